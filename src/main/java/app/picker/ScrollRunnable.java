/*
 * Runs one of two fragment actions. Mode 0 scrolls the list to the saved scrollPosition and
 * records that position as the last visible one. Any other mode runs the pending load.
 */
package app.picker;

public final class ScrollRunnable implements Runnable {

    public final int mode;
    public final CommentAdapter fragment;

    public ScrollRunnable(CommentAdapter videoPlayerFragment, int i) {
        this.mode = i;
        this.fragment = videoPlayerFragment;
    }

    @Override
    public final void run() {
        int i = this.mode;
        CommentAdapter videoPlayerFragment = this.fragment;
        switch (i) {
            case 0:
                // Both calls use the same saved position, so the view and its tracked last-visible
                // index agree.
                videoPlayerFragment.recyclerView.scrollToPosition(videoPlayerFragment.scrollPosition);
                videoPlayerFragment.recyclerView.setLastVisiblePosition(videoPlayerFragment.scrollPosition);
                return;
            default:
                videoPlayerFragment.runPendingLoad();
                return;
        }
    }
}
