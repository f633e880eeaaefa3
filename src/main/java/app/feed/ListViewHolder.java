/*
 * RecyclerView holder for a ContentItemBinding row. It uses the binding's root as the item view
 * and keeps both the binding and the owning LiveCommentAdapter.
 */
package app.feed;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ContentItemBinding;

public final class ListViewHolder extends RecyclerView.ViewHolder {
    public final LiveCommentAdapter adapterRef;
    public final ContentItemBinding binding;

    public ListViewHolder(LiveCommentAdapter adapter, ContentItemBinding contentItemBinding) {
        super(contentItemBinding.rootView);
        this.adapterRef = adapter;
        this.binding = contentItemBinding;
    }
}
