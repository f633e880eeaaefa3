/*
 * Runnable wrapper that calls refresh on one BaseDisplayView when run.
 */
package player.display;

final public class RefreshTask implements Runnable {
    public final BaseDisplayView target;
    public RefreshTask(BaseDisplayView target) {
        this.target = target;
    }
    @Override
    public final void run() {
        target.refresh();
    }
}
