/*
 * Holds the inflated blocked-user item binding and hands its root view to RecyclerView.ViewHolder,
 * so the adapter reaches the row's views through binding.
 */
package app.feed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BlockUserItemBinding;

public final class BlockUserViewHolder extends RecyclerView.ViewHolder {

    @NonNull
    public final BlockUserItemBinding binding;

    public BlockUserViewHolder(@NonNull BlockUserItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
