/*
 * Runs one action on a banner slot. Type 0 destroys the slot's view if one exists, and any other
 * type sends the SDK a win notification.
 */
package ads.adapter;

public final class BannerTask implements Runnable {
    public final int type;
    public final BannerAdSlot banner;

    public BannerTask(BannerAdSlot banner, int type) {
        this.type = type;
        this.banner = banner;
    }

    @Override
    public final void run() {

        if (this.type != 0) {
            // The price is cast to int, so any fractional part is dropped.
            this.banner.view.sendWinNotification((int) this.banner.getPrice());
            return;
        }
        if (this.banner.view != null) {
            this.banner.view.destroy();
        }
    }

}
