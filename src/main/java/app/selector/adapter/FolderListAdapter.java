/*
 * Shows a list of folders as plain text rows and hands a tap on a row to the listener with that
 * row's folder. folders is read on every bind and count, so it must hold only ImageFolder entries,
 * and the caller sets the public fields before the list is shown.
 */
package app.selector.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import app.selector.FolderClickListener;
import app.selector.entity.ImageFolder;

/** The selector's folder list: one row per folder with its name and picture count. */
public final class FolderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public RequestOptions options;
    public Context context;
    public ArrayList folders;
    public LayoutInflater inflater;
    public FolderClickListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are built in code from context, so context must be set before the first row is
        // created; the padding values are in pixels.
        TextView view = new TextView(context);
        view.setPadding(32, 24, 32, 24);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageFolder folder = (ImageFolder) folders.get(position);
        ((TextView) holder.itemView).setText(folder.name + " (" + folder.images.size() + ")");
        // The folder is captured at bind time but listener is read at tap time, so a listener set
        // after binding still gets the taps.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onFolderClick(folder);
            }
        });
    }

    @Override
    public int getItemCount() {
        return folders == null ? 0 : folders.size();
    }
}
