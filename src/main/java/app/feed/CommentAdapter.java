/*
 * Drives a comment list in a RecyclerView, with a specially styled first row and an optional
 * footer row. Comments enter through addItems and leave through removeComment or
 * removeCommentsByUser, each sending the matching RecyclerView notification. While attached, the
 * adapter holds a CommentDeleteEvent subscription from EventDispatcher, made in
 * onAttachedToRecyclerView and disposed in onDetachedFromRecyclerView. A full bind draws avatar,
 * name, text, time and like state, while a bind carrying the "payload_like" payload redraws only
 * the like icon and count. Long clicks reach longClickListener through CommentLongClickHandler,
 * and DeleteCommentCallback clears isRequesting when its request returns.
 */
package app.feed;

import app.adapter2.ImageViewHolder;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.bean.CommentBean;
import com.cylatia.gongduhaoshu.bean.VideoBean;
import com.makeramen.roundedimageview.RoundedImageView;

import app.binding.CommentItemBinding3;
import app.binding.SimpleTextBinding;
import app.checks.AppUtils;
import app.collections.CollectionUtils;
import app.compat.ApiCompat;
import app.config.url.AppContextHolder;
import core.EventDispatcher;
import app.core.DisplayUtils;
import app.dialog.ItemClickListener;
import coil.ImageLoader;
import coil.Coil;
import app.imagerequest.ImageRequestBuilder;
import rx.RxSubscription;
import app.ui.CommentDeleteEvent;

import java.util.ArrayList;
import java.util.List;

final public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Appends at the end and notifies only the new range; example: 5 existing plus 3 new gives
     * notifyItemRangeInserted(5, 3). An empty list returns before any change or notification.
     */
    public final void addItems(List<? extends CommentBean> collection) {
        AppUtils.checkNotNullParameter(collection, "collection");
        if (collection.isEmpty()) return;

        ArrayList<CommentBean> items = this.items;
        int index = items.size();
        if (items.addAll(collection)) {
            this.notifyItemRangeInserted(index, collection.size());
        }
    }

    /**
     * Finds the comment through indexOf, so by equals; an absent comment returns with no change,
     * and a found one is removed and notified at its own index.
     */
    public final void removeComment(CommentBean comment) {
        AppUtils.checkNotNullParameter(comment, "data");
        ArrayList<CommentBean> items = this.items;
        int index = items.indexOf(comment);
        if (index == -1) return;
        if (index >= items.size()) {
            throw new IndexOutOfBoundsException("position: " + index + ". size:" + items.size());
        }
        items.remove(index);
        notifyItemRemoved(index);
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void removeCommentsByUser(String userId) {
        AppUtils.checkNotNullParameter(userId, "userId");
        ArrayList<CommentBean> items = this.items;
        ArrayList<CommentBean> matches = new ArrayList<>();
        for (CommentBean item : items) {
            if (AppUtils.objectsEqual(item.getUser_id(), userId)) {
                matches.add(item);
            }
        }
        if (matches.isEmpty()) {
            return;
        }
        items.removeAll(CollectionUtils.toSet(matches));
        notifyDataSetChanged();
    }

    /**
     * Positions in this list match adapter positions; when the footer is shown it sits one past
     * the last index.
     */
    public final ArrayList<CommentBean> items;
    /**
     * Starts as an empty string; DeleteCommentCallback reports only when this is non-empty and
     * video is set.
     */
    @Nullable
    public String videoId;
    @Nullable
    public VideoBean video;

    public CommentAdapter() {
        super();
        this.items = new ArrayList<>();
        this.videoId = "";
    }

    /**
     * When true, one extra row past the last comment is counted and typed 1; setting it does not
     * notify the RecyclerView.
     */
    public boolean showFooter = false;
    /**
     * Cleared by DeleteCommentCallback on both a successful and a failed delete reply.
     */
    public boolean isRequesting = false;
    /**
     * Non-null only between attach and detach to a RecyclerView.
     */
    @Nullable
    public RxSubscription subscription;
    @Nullable
    public CommentLongClickListener longClickListener;

    public int getItemCount() {
        return showFooter ? (items.size() + 1) : items.size();
    }

    /**
     * Example: 4 comments with showFooter true give 5 rows, and only position 4 is type 1.
     */
    public int getItemViewType(int position) {
        return (position == getItemCount() - 1) && showFooter ? 1 : 0;
    }

    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        AppUtils.checkNotNullParameter(recyclerView, "recyclerView");
        super.onAttachedToRecyclerView(recyclerView);
        // A new subscription is made on each attach, with a callback built from this adapter; it
        // is kept so that detach can dispose it.
        subscription = EventDispatcher.getInstance()
                .createObservable(CommentDeleteEvent.class)
                .subscribe(new androidx.constraintlayout.core.state.KindCallback(this, 21));
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AppUtils.checkNotNullParameter(parent, "parent");
        return ((viewType == 1)
                ? new ImageViewHolder(SimpleTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot())
                : new CommentViewHolder(CommentItemBinding3.inflate(LayoutInflater.from(parent.getContext()), parent, false)));
    }

    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        AppUtils.checkNotNullParameter(recyclerView, "recyclerView");
        super.onDetachedFromRecyclerView(recyclerView);
        // Disposes only a subscription that exists and is not yet disposed, then clears the field
        // either way so the next attach starts fresh.
        if (subscription != null && !(subscription != null && subscription.isDisposed())) {
            subscription.dispose();
        }

        subscription = null;
    }

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position, @NonNull List<Object> payloads) {
        AppUtils.checkNotNullParameter(holder, "holder");
        AppUtils.checkNotNullParameter(payloads, "payloads");
        // The partial path runs only for a like payload on a comment row other than the first.
        // Everything else, the first row included, goes to the base method, which falls through to
        // the full bind below.
        boolean hasLikePayload = payloads.contains("payload_like");
        if (!hasLikePayload || !(holder instanceof CommentViewHolder) || 0 == position) {
            super.onBindViewHolder(holder, position, payloads);

        } else {
            final CommentBean item = items.get(position);
            CommentItemBinding3 binding = ((CommentViewHolder) holder).binding;
            // Only the like icon and count are touched, so a like toggle does not reload the
            // avatar or reset the text styling.
            binding.likeButton.setCompoundDrawablesWithIntrinsicBounds(0,
                    item.is_like() ? R.drawable.vs : R.drawable.vu, 0, 0);
            binding.likeCountText.setText(item.getLike_count());

        }
    }

    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        AppUtils.checkNotNullParameter(holder, "holder");
        if (holder instanceof CommentViewHolder) {
            // The footer is an ImageViewHolder, so this branch only sees positions inside items.
            final CommentBean item = items.get(position);
            CommentItemBinding3 binding = ((CommentViewHolder) holder).binding;
            RoundedImageView avatar = binding.avatar;
            AppUtils.checkNotNullExpressionValue(avatar, "commentPopupListItemImgAvatar");
            String userImg = item.getUser_img();
            ImageLoader imageLoader = Coil.imageLoader(avatar.getContext());
            ImageRequestBuilder request = new ImageRequestBuilder(avatar.getContext());
            request.data = userImg;
            request.target(avatar);
            request.placeholder(R.mipmap.cl);
            request.error(R.mipmap.cl);
            ((ImageLoader) imageLoader).enqueue(request.build());

            String userName = item.getUser_name();
            TextView nicknameText = binding.nicknameText;
            nicknameText.setText(userName);

            // The first row gets a larger, darker nickname with no line limit. The else branch
            // resets each of the same properties, because a recycled holder can come from either
            // kind of row.
            if (0 == position) {
                AppUtils.checkNotNullExpressionValue(nicknameText, "commentPopupListItemTxtNickname");
                nicknameText.setTextColor(Color.parseColor("#181818"));
                nicknameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F);
                // From API 28 (P) the typeface is derived from normal sans-serif through
                // ApiCompat; below it, bold sans-serif-medium is used and fake bold is also
                // switched on.
                nicknameText.setTypeface(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ?
                        ApiCompat.deriveTypeface(Typeface.create("sans-serif", Typeface.NORMAL )) :
                        Typeface.create("sans-serif-medium", Typeface.BOLD ));
                nicknameText.getPaint().setFakeBoldText(Build.VERSION.SDK_INT < Build.VERSION_CODES.P);
                nicknameText.setLetterSpacing(0.017f);
                TextViewCompat.setLineHeight(nicknameText, DisplayUtils.dp2px(20));
                nicknameText.setEllipsize(null);
                nicknameText.setSingleLine(false);
                nicknameText.setMaxLines(Integer.MAX_VALUE);
                nicknameText.setMaxWidth(Integer.MAX_VALUE);

                // Posts a runnable built from the holder and this view, so it runs on the view's
                // message queue after this bind returns.
                nicknameText.post(new androidx.constraintlayout.motion.widget.DispatchRunnable(23, holder, nicknameText));

                ViewGroup.LayoutParams params = nicknameText.getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                nicknameText.setLayoutParams(params);
            } else {
                AppUtils.checkNotNullExpressionValue(nicknameText, "commentPopupListItemTxtNickname");
                nicknameText.setTextColor(Color.parseColor("#ff999999"));
                nicknameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F);
                nicknameText.setTypeface(Typeface.DEFAULT);
                nicknameText.getPaint().setFakeBoldText(false);
                nicknameText.setLetterSpacing(0F);
                TextViewCompat.setLineHeight(nicknameText, DisplayUtils.dp2px(16));
                nicknameText.setEllipsize(TextUtils.TruncateAt.END);
                nicknameText.setSingleLine(true);
                nicknameText.setMaxLines(1);
                // In every row but the first, long names stay on one line and end in an ellipsis
                // at 200 dp wide.
                nicknameText.setMaxWidth(DisplayUtils.dp2px(200));

                ViewGroup.LayoutParams params = nicknameText.getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                nicknameText.setLayoutParams(params);
            }

            String userId = item.getUser_id();

            // The author label shows only when the comment's user id equals the id held by
            // AppContextHolder.
            boolean flag = AppUtils.objectsEqual(userId, AppContextHolder.getUserId());

            int isAuthorTxtVisibility = flag ? View.VISIBLE : View.GONE;
            binding.authorText.setVisibility(isAuthorTxtVisibility);
            binding.contentText.setText(item.getContent());
            binding.timeText.setText(item.getRelative_time());

            TextView likeCountText = binding.likeCountText;
            TextView likeButton = binding.likeButton;

            // The first row has no like controls, and its click listener is removed so a recycled
            // holder keeps no like handler from an earlier comment row.
            if (0 == position) {
                likeButton.setVisibility(View.GONE);
                likeCountText.setVisibility(View.GONE);
                likeButton.setOnClickListener(null);
            } else {
                likeButton.setVisibility(View.VISIBLE);
                likeCountText.setVisibility(View.VISIBLE);
                likeButton.setCompoundDrawablesWithIntrinsicBounds(0,
                        item.is_like() ? R.drawable.vs : R.drawable.vu, 0, 0);
                likeCountText.setText(item.getLike_count());

                // A fresh listener on each bind ties the click to this holder, this adapter and
                // the current comment.
                View.OnClickListener likeButtonListener = new ItemClickListener(5, holder, this, item);
                likeButton.setOnClickListener(likeButtonListener);

            }

            // The handler keeps the position and comment from this bind and passes both on a long
            // click.
            CommentLongClickHandler longClickHandler = new CommentLongClickHandler(this, item, position);
            binding.getRoot().setOnLongClickListener(longClickHandler);



            return;
        }

        boolean isFooter = holder instanceof ImageViewHolder;
    }

    /** Set while a like or unlike request is on its way; one flag for the whole list. */
    public boolean isLiking = false;
}
