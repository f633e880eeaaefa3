/*
 * Works out a banner slot's status for a caller that runs it as a Callable. Type 0 checks the
 * slot's view directly, and any other type uses the slot's own getStatus().
 */
package ads.adapter;

import com.qq.e.ads.banner2.UnifiedBannerView;

import java.util.concurrent.Callable;

public final class BannerStatusCallable implements Callable {
    public final int type;
    public final BannerAdSlot banner;

    public BannerStatusCallable(BannerAdSlot banner, int type) {
        this.type = type;
        this.banner = banner;
    }


    @Override
    public final Object call() {

        if (this.type != 0) {
            return this.banner.getStatus();
        }
        final UnifiedBannerView view = this.banner.view;
        // A missing or invalid view gives 4, and a live, valid view gives 2.
        return (view == null || !view.isValid()) ? 4 : 2;
    }

}
