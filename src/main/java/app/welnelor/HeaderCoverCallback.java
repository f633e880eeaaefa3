/*
 * Captures a cover view, a Rect and the activity. On each app bar offset change it forwards those
 * three values, plus the layout and the vertical offset, to the static
 * WelneLorActivity.onAppBarOffsetChanged.
 */
package app.welnelor;

import android.graphics.Rect;

import com.cylatia.gongduhaoshu.activity.welnelor.WelneLorActivity;

import com.makeramen.roundedimageview.RoundedImageView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds the cover view, its bounds and the activity for a header cover load.
 */
public final class HeaderCoverCallback implements AppBarLayout.OnOffsetChangedListener {

    public final RoundedImageView coverView;
    /**
     * The same Rect instance is passed on every offset event, so any change made to it carries
     * over to the next call.
     */
    public final Rect bounds;
    public final WelneLorActivity activity;

    public HeaderCoverCallback(RoundedImageView coverView, Rect bounds,
                               WelneLorActivity activity) {
        this.coverView = coverView;
        this.bounds = bounds;
        this.activity = activity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        WelneLorActivity.onAppBarOffsetChanged(this.coverView, this.bounds, this.activity, appBarLayout, verticalOffset);
    }
}
