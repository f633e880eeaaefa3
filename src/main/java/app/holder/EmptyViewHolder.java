package app.holder;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import cc.youshu.gongdu.R;

/**
 * Holder of a list's empty view: a full-size FrameLayout that the empty view is put into.
 */
public final class EmptyViewHolder extends RecyclerView.ViewHolder {
    /** The view type the adapters give this holder. */
    public static final int layoutId = R.id.BaseQuickAdapter_empty_view;

    public final FrameLayout frameLayout;

    public EmptyViewHolder(ViewGroup parent) {
        this(new FrameLayout(parent.getContext()));
    }

    private EmptyViewHolder(FrameLayout frameLayout) {
        super(frameLayout);
        frameLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.frameLayout = frameLayout;
    }
}
