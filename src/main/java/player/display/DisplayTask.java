/*
 * Runnable that performs one action on a BaseDisplayView, chosen by an integer mode fixed at
 * construction.
 */
package player.display;

final public class DisplayTask implements Runnable {

    public final int mode;
    public final BaseDisplayView target;

    public DisplayTask(BaseDisplayView target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = mode;
        BaseDisplayView baseDisplayView = target;
        // Modes 0, 1 and 2 all just refresh the view; any other value, such as 3 or -1, detaches
        // it instead.
        switch (i) {
            case 0:
                baseDisplayView.refresh();
                return;
            case 1:
                baseDisplayView.refresh();
                return;
            case 2:
                baseDisplayView.refresh();
                return;
            default:
                // The view is removed only while this container is still its parent, so a view
                // that is already detached or was moved elsewhere is left alone.
                if (baseDisplayView.view.getParent() == baseDisplayView.container) {
                    baseDisplayView.container.removeView(baseDisplayView.view);
                    return;
                }
                return;
        }
    }
}
