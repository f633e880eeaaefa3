/*
 * Keeps the SingleTextBinding3 for a BookListAdapter section row so the adapter can set the title
 * text. The binding's textView serves as the row's itemView.
 */
package app.adapter2;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.SingleTextBinding3;

public final class SectionViewHolder extends RecyclerView.ViewHolder {
    public final SingleTextBinding3 binding;

    public SectionViewHolder(SingleTextBinding3 singleTextBinding) {
        super(singleTextBinding.textView);
        this.binding = singleTextBinding;
    }
}
