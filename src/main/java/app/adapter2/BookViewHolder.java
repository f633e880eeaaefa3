/*
 * Holds one BookListAdapter book row: the inflated item binding, whose root becomes itemView, and
 * the click callback. The constructor rejects a null callback.
 */
package app.adapter2;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.WelneLorItemBinding;

import kotlin.jvm.functions.Function1;

public final class BookViewHolder extends RecyclerView.ViewHolder {
    public final WelneLorItemBinding binding;
    public final Function1 onBookClick;
    public static final int BOOK_TYPE = 0;

    public BookViewHolder(WelneLorItemBinding welneLorItemBinding, Function1 onBookClick) {
        super(welneLorItemBinding.getRoot());
        app.checks.AppUtils.checkNotNullParameter(onBookClick, "onBookClick");
        this.binding = welneLorItemBinding;
        this.onBookClick = onBookClick;
    }
}
