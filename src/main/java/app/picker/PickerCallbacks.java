/*
 * Adapts one fragment to three listener interfaces. A loaded list is applied with false as the
 * final argument. A single result is cast to MediaEvent and passed to the media handler. Resume
 * restarts paused Glide requests.
 */
package app.picker;

import android.content.Context;

import app.checks.AppLog;
import app.entity.MediaEvent;
import app.listeners.LoadListener;
import app.listeners.RefreshListener;
import app.listeners.ResumeListener;
import app.ui.ImageLoader;

import com.bumptech.glide.Glide;

import java.util.List;

public final class PickerCallbacks implements LoadListener, RefreshListener, ResumeListener {
    public final CommentAdapter fragment;

    public PickerCallbacks(CommentAdapter videoPlayerFragment) {
        this.fragment = videoPlayerFragment;
    }

    @Override
    public void onListLoaded(List list) {
        CommentAdapter.applyLoadedList(this.fragment, list, false);
    }

    @Override
    public void onResult(Object obj) {
        MediaEvent mediaEvent = (MediaEvent) obj;
        Object obj2 = CommentAdapter.LOCK;
        this.fragment.handleMediaItem(mediaEvent);
    }

    public void resumeImageLoading() {
        Object obj = CommentAdapter.LOCK;
        CommentAdapter videoPlayerFragment = this.fragment;
        ImageLoader imageLoader = videoPlayerFragment.config.imageLoader;
        // Glide is resumed only when an image loader is configured and the context passes the
        // validity check; otherwise the call does nothing.
        if (imageLoader != null) {
            Context context = videoPlayerFragment.getContext();
            if (AppLog.isValidContext(context)) {
                Glide.with(context).resumeRequests();
            }
        }
    }
}
