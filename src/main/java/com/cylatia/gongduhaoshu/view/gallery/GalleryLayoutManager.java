package com.cylatia.gongduhaoshu.view.gallery;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal carousel of the poster gallery: the item at the centre is full size and the others
 * shrink the further they are from it, down to MIN_SCALE one item width away.
 */
public final class GalleryLayoutManager extends LinearLayoutManager {
    private static final float MIN_SCALE = 0.85f;

    public GalleryLayoutManager(Context context) {
        super(context, RecyclerView.HORIZONTAL, false);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        applyCarouselTransform();
    }

    /** Scales every visible item by its distance from the centre. */
    public void applyCarouselTransform() {
        float center = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == null || child.getWidth() == 0) {
                continue;
            }
            float childCenter = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;
            float fraction = Math.min(1f, Math.abs(center - childCenter) / child.getWidth());
            float scale = 1f - (1f - MIN_SCALE) * fraction;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
