/*
 * Minimal holder that stores the row view in its own itemView field. It serves image rows and
 * BookListAdapter's divider rows.
 */
package app.adapter2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public final View itemView;

    public ImageViewHolder(View view) {
        super(view);
        this.itemView = view;
    }
}
