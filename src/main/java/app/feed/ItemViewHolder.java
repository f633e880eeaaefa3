/*
 * RecyclerView holder whose item view is the root of a CommentItemBinding2; the binding is kept so
 * its child views can be filled.
 */
package app.feed;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CommentItemBinding2;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final CommentItemBinding2 binding;

    public ItemViewHolder(CommentItemBinding2 commentItemBinding2) {
        super(commentItemBinding2.rootView);
        this.binding = commentItemBinding2;
    }
}
