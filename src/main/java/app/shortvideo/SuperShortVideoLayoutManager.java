/*
 * Vertical, non-reversed linear layout for the video feed. Its vertical scrolling can be switched
 * off through the view's isUserScrollEnabled flag, which is read on each call together with the
 * base class check.
 */
package app.shortvideo;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cylatia.gongduhaoshu.view.SuperShortVideoView;

public final class SuperShortVideoLayoutManager extends LinearLayoutManager {
    public final SuperShortVideoView videoView;

    public SuperShortVideoLayoutManager(SuperShortVideoView superShortVideoView, Context context) {
        super(context, 1, false);
        this.videoView = superShortVideoView;
    }

    @Override
    public final boolean canScrollVertically() {
        return this.videoView.isUserScrollEnabled && super.canScrollVertically();
    }
}
