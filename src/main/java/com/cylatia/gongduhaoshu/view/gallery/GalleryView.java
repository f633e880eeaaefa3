package com.cylatia.gongduhaoshu.view.gallery;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ImageListAdapter;
import app.gallery2.GalleryScrollListener;
import app.gallery2.ItemClickListener;

import java.util.List;

/**
 * The invite page's poster carousel: one poster snaps to the centre, the others shrink beside it,
 * and selectedListener hears which poster the user settled on.
 */
public final class GalleryView extends RecyclerView {
    public GalleryLayoutManager layoutManager;
    public PagerSnapHelper snapHelper;
    public ImageListAdapter adapter;
    public ItemClickListener selectedListener;
    public int selectedPosition = -1;
    public int initialPosition;

    public GalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the posters and moves to initialPosition. */
    public void setImageList(List<String> urls) {
        if (layoutManager == null) {
            layoutManager = new GalleryLayoutManager(getContext());
            setLayoutManager(layoutManager);
            snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(this);
            addOnScrollListener(new GalleryScrollListener(this));
        }
        adapter = new ImageListAdapter(getContext(), urls);
        setAdapter(adapter);
        selectedPosition = initialPosition;
        scrollToPosition(initialPosition);
        // Once laid out, room on both sides lets the first poster (and the last) sit in the centre,
        // so the carousel shows centred before the first swipe, not only after it.
        post(() -> {
            int side = getChildCount() == 0 ? 0 : (getWidth() - getChildAt(0).getWidth()) / 2;
            setPadding(side, 0, side, 0);
            setClipToPadding(false);
            scrollToPosition(initialPosition);
        });
    }
}
