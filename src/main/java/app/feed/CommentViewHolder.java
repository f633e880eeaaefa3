package app.feed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CommentItemBinding;

/**
 * Holds the inflated comment row binding, whose root is the item view.
 */
public final class CommentViewHolder extends RecyclerView.ViewHolder {

    @NonNull
    public final CommentItemBinding binding;

    public CommentViewHolder(@NonNull CommentItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
