/*
 * Keeps a TextItemBinding and uses its primaryText view as the whole row.
 */
package app.adapter2;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.TextItemBinding;

public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public final TextItemBinding binding;

    public TitleViewHolder(TextItemBinding textItemBinding) {
        super(textItemBinding.primaryText);
        this.binding = textItemBinding;
    }
}
