/*
 * Keeps a BookStackTabItemBinding for a recycler row and uses its root view as itemView, so
 * binding code can reach the tab item's child views directly.
 */
package app.adapter2;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.BookStackTabItemBinding;

public final class GenericViewHolder extends RecyclerView.ViewHolder {
    public final BookStackTabItemBinding binding;

    public GenericViewHolder(BookStackTabItemBinding bookStackTabItemBinding) {
        super(bookStackTabItemBinding.getRoot());
        this.binding = bookStackTabItemBinding;
    }
}
