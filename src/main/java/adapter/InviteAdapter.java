/*
 * Binds each invited friend's row from an InviterInfoBean. The base BindingAdapter inflates rows
 * through INFLATER. bindItem then sets the nickname and invite time, hides the divider on the last
 * row, and queues the avatar image through Coil with a placeholder.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.bean.InviterInfoBean;

import app.binding.AvatarItemBinding;
import app.imagerequest.ImageRequestBuilder;
import app.viewmodel.BindingAdapter;
import app.viewmodel.BindingViewHolder;
import coil.Coil;
import kotlin.jvm.functions.Function3;

/**
 * Rows of the invite relation page: each invited friend's avatar, nickname and invite time.
 */
public final class InviteAdapter extends BindingAdapter {
    /**
     * Holds no state and is shared by every instance; it passes the attach flag straight to
     * AvatarItemBinding.inflate.
     */
    static final Function3<LayoutInflater, ViewGroup, Boolean, AvatarItemBinding> INFLATER =
            new Function3<LayoutInflater, ViewGroup, Boolean, AvatarItemBinding>() {
                @Override
                public AvatarItemBinding invoke(LayoutInflater inflater, ViewGroup parent, Boolean attach) {
                    return AvatarItemBinding.inflate(inflater, parent, attach);
                }
            };

    public InviteAdapter() {
        super(INFLATER);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int position, Object obj) {
        InviterInfoBean item = (InviterInfoBean) obj;
        // A null item returns before any view is touched, so a recycled row keeps the values of
        // its previous item.
        if (item == null) {
            return;
        }
        // Assumes the base class created a BindingViewHolder whose binding is an
        // AvatarItemBinding.
        AvatarItemBinding binding = (AvatarItemBinding) ((BindingViewHolder) viewHolder).binding;
        binding.userNameTv.setText(item.getNickname());
        binding.timeTv.setText(item.getInvite_time());
        // The divider is hidden under the last row.
        binding.line.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        // The request uses the avatar view's context and is enqueued, so the image loads
        // asynchronously with the placeholder shown meanwhile.
        ImageRequestBuilder request = new ImageRequestBuilder(binding.avatarIv.getContext());
        request.data = item.getAvatar();
        request.target(binding.avatarIv);
        request.placeholder(R.mipmap.cl);
        Coil.imageLoader(binding.avatarIv.getContext()).enqueue(request.build());
    }
}
