package app.feed;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.SystemMsgBinding;

/**
 * RecyclerView holder for a SystemMsgBinding row; the binding is kept so its child views can be
 * filled on bind.
 */
public final class SectionViewHolder extends RecyclerView.ViewHolder {
    public final SystemMsgBinding binding;

    /**
     * The item view is the layout root, rootView.
     */
    public SectionViewHolder(SystemMsgBinding systemMsgBinding) {
        super(systemMsgBinding.rootView);
        this.binding = systemMsgBinding;
    }
}
