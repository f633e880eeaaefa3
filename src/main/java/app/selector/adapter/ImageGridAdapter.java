/*
 * Shows the pictures of images in a grid and keeps the picked ones in selectedImages, drawing each
 * picked cell at half alpha. A tap applies the pick rules and then rebinds every cell, so the
 * alpha of all cells follows the new selection.
 */
package app.selector.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.selector.entity.ImageItem;

/**
 * The selector's picture grid: images of the open folder, selectedImages the picked ones; at most
 * one with singleSelect, at most maxCount when it is above 0. A click picks or unpicks a picture.
 */
public final class ImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList images;
    public final ArrayList selectedImages = new ArrayList();
    public boolean singleSelect;
    public int maxCount;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageItem image = (ImageItem) images.get(position);
        ImageView view = (ImageView) holder.itemView;
        view.setImageURI(image.uri);
        // contains goes through ImageItem.equals, so any entry with the same path as a picked one
        // shows as picked.
        view.setAlpha(selectedImages.contains(image) ? 0.5F : 1.0F);
        view.setOnClickListener(v -> {
            if (selectedImages.contains(image)) {
                selectedImages.remove(image);
            } else if (singleSelect) {
                selectedImages.clear();
                selectedImages.add(image);
            } else if (maxCount <= 0 || selectedImages.size() < maxCount) {
                selectedImages.add(image);
            }
            // Rebinding all cells, not just this one, is what brings back full alpha on the cell
            // that single select just dropped.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.size();
    }
}
