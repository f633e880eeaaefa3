/*
 * Forwards a listener result to the fragment's media handler after casting it to MediaEvent; any
 * other object type throws ClassCastException.
 */
package app.picker;

import app.entity.MediaEvent;
import app.listeners.ErrorListener;
import app.listeners.LoadListener;

public final class FragmentCallbacks implements LoadListener, ErrorListener {
    public final CommentAdapter fragment;

    public FragmentCallbacks(CommentAdapter videoPlayerFragment) {
        this.fragment = videoPlayerFragment;
    }

    @Override
    public final void onResult(Object obj) {
        MediaEvent mediaEvent = (MediaEvent) obj;
        Object obj2 = CommentAdapter.LOCK;
        this.fragment.handleMediaItem(mediaEvent);
    }
}
