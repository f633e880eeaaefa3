/*
 * Shows a list of image URL strings, one row per entry. onCreateViewHolder inflates the row layout
 * with this adapter's own context. onBindViewHolder finds the row's img view and loads the string
 * at that position with Glide. The list is kept by reference, so later changes to it reach the
 * screen only through RecyclerView's usual change notifications.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cc.youshu.gongdu.R;

import com.bumptech.glide.Glide;

import java.util.List;

public final class ImageListAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List imageList;

    public ImageListAdapter(Context context, List<String> list) {
        super();
        app.checks.AppUtils.checkNotNullParameter(list, "imageList");
        this.imageList = list;
        this.context = context;
    }

    public final int getItemCount() {
        return this.imageList.size();
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;
        app.checks.AppUtils.checkNotNullParameter(imageViewHolder, "holder");
        // Looks the image view up on every bind instead of caching it in the holder.
        ImageView imageView = (ImageView) imageViewHolder.itemView.findViewById(R.id.img);
        Glide.with(imageView.getContext()).load((String) this.imageList.get(i)).into(imageView);
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        app.checks.AppUtils.checkNotNullParameter(viewGroup, "parent");
        // Inflates with the context given to the constructor rather than the parent's, and with
        // attachToRoot false because RecyclerView attaches rows itself.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.eg, viewGroup, false);
        app.checks.AppUtils.checkNotNull(inflate);
        return new ImageViewHolder(inflate);
    }
}
