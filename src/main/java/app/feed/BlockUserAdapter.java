/*
 * Shows blocked-user entries in a RecyclerView, with an optional footer row after the last entry.
 * setItems replaces the backing list and redraws every row. getItemCount and getItemViewType add
 * the footer as view type 1 when showFooter is true, and onCreateViewHolder picks the holder class
 * from that type. onBindViewHolder fills each entry row with avatar, nickname, block-time text and
 * an action button styled by the item's block state. It then wires the button's click to an
 * ItemClickListener built from this adapter, the item and the holder.
 */
package app.feed;

import app.adapter2.ImageViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.bean.BlockUserItemBean;
import com.makeramen.roundedimageview.RoundedImageView;

import activity.listener.BlockUserListHolder;
import app.binding.BlockUserItemBinding;
import app.binding.SimpleTextBinding;
import app.checks.AppUtils;
import app.dialog.ItemClickListener;
import coil.ImageLoader;
import coil.Coil;
import app.imagerequest.ImageRequestBuilder;
import app.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

final public class BlockUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list, created once in the constructor; this class only clears and refills it, so a
     * caller holding the reference sees each update.
     */
    @NonNull
    public final ArrayList<BlockUserItemBean> items;

    public BlockUserAdapter() {
        super();
        this.items = new ArrayList<>();
    }

    /**
     * Replaces the whole contents and calls notifyDataSetChanged, so every visible row is rebound;
     * an empty collection just leaves the list empty.
     */
    public final void setItems(@NonNull List<? extends BlockUserItemBean> collection) {
        AppUtils.checkNotNullParameter(collection, "collection");
        this.items.clear();
        if (!collection.isEmpty()) {
            this.items.addAll(collection);
        }
        notifyDataSetChanged();
    }

    /**
     * When true, one extra row past the last item is counted and typed 1; changing the field does
     * not notify the RecyclerView by itself.
     */
    public boolean showFooter = false;

    public BlockUserListHolder listener;

    @Override
    public int getItemCount() {
        return this.showFooter ? (this.items.size() + 1) : (this.items.size());
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 items and showFooter true, the count is 4 and only position 3 returns 1;
        // with showFooter false every position returns 0.
        return (position == (this.getItemCount() - 1) && this.showFooter) ? 1 : 0;
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AppUtils.checkNotNullParameter(parent, "parent");
        return viewType == 1 ? new ImageViewHolder(SimpleTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot()) : new BlockUserViewHolder(BlockUserItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AppUtils.checkNotNullParameter(holder, "holder");
        if (holder instanceof BlockUserViewHolder) {
            // The footer row is an ImageViewHolder, so this branch only sees positions below
            // items.size() and the get stays inside the list.
            final BlockUserItemBean item = this.items.get(position);
            boolean isBlock = item.is_block();
            BlockUserItemBinding binding = ((BlockUserViewHolder) holder).binding;
            RoundedImageView avatar = binding.imgAvatar;
            AppUtils.checkNotNullExpressionValue(avatar, "blockUserPageListItemImgAvatar");
            String avatarUrl = item.getBlock_user_avatar();
            // Loads the avatar URL into the rounded image through Coil's shared loader; the same
            // mipmap is used as placeholder and error image, so a failed load still shows it.
            ImageLoader imageLoader = Coil.imageLoader(avatar.getContext());
            ImageRequestBuilder request = new ImageRequestBuilder(avatar.getContext());
            request.data = avatarUrl;
            request.target(avatar);
            request.placeholder(R.mipmap.cl);
            request.error(R.mipmap.cl);
            ((ImageLoader) imageLoader).enqueue(request.build());
            binding.txtName.setText(item.getBlock_user_nickname());
            // With an empty block time the label is the fixed text alone; otherwise the time comes
            // first, then a space, then that text.
            String tip = StringUtils.isEmpty(item.getBlock_time()) ? "\u88ab\u5c4f\u853d" : item.getBlock_time() + " \u88ab\u5c4f\u853d";
            binding.txtTime.setText(tip);
            // Both branches set background, icon visibility and label, so a recycled holder never
            // keeps the look of the other block state.
            if (isBlock) {
                binding.btnAction.setBackgroundResource(R.drawable.fs);
                binding.imgAction.setVisibility(View.GONE);
                binding.txtAction.setText("\u53d6\u6d88\u5c4f\u853d");
            } else {
                binding.btnAction.setBackgroundResource(R.drawable.gl);
                binding.imgAction.setVisibility(View.VISIBLE);
                binding.txtAction.setText("\u5c4f\u853d");
            }

            // A new listener is set on every bind, so a click always carries the item and holder
            // from the latest bind.
            binding.btnAction.setOnClickListener(new ItemClickListener(4, this, item, holder));

        } else if (holder instanceof ImageViewHolder) {

        }

    }
}
