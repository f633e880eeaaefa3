package app.ui.listener;

/**
 * Posted on the poster page's view when its tab is selected; kind 0 refreshes the page as shown.
 */
public final class PosterRunnable implements Runnable {
    public final PosterFragment fragment;
    public final int kind;

    public PosterRunnable(PosterFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0 && fragment.isAdded()) {
            fragment.onShow();
        }
    }
}
