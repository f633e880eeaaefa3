/*
 * Holds the inflated comment item binding and passes its root to RecyclerView.ViewHolder, so
 * CommentAdapter binds the row through binding.
 */
package app.feed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CommentItemBinding3;

public final class CommentViewHolder extends RecyclerView.ViewHolder {

    @NonNull
    public final CommentItemBinding3 binding;

    public CommentViewHolder(@NonNull CommentItemBinding3 binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
