/*
 * Binds a comment row whose root is a ConstraintLayout. The row holds an author label, a rounded
 * avatar, nickname, time and content texts, a like control and a like count. Both inflate
 * overloads end in bind. bind resolves each child id in a fixed order and throws on the first one
 * that is missing. Otherwise it hands the root and all seven child views to the constructor, whose
 * public final fields are the only state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

import com.makeramen.roundedimageview.RoundedImageView;

public final class CommentItemBinding3 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView authorText;

    @NonNull
    public final TextView likeButton;

    @NonNull
    public final RoundedImageView avatar;

    @NonNull
    public final TextView likeCountText;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView nicknameText;

    @NonNull
    public final TextView timeText;

    /**
     * Arguments are positional and six of them are TextViews, so swapping two compiles silently.
     * Callers other than bind must keep this exact order.
     */
    public CommentItemBinding3(@NonNull ConstraintLayout rootLayout, @NonNull TextView authorText,
            @NonNull TextView likeButton, @NonNull RoundedImageView avatar,
            @NonNull TextView likeCountText, @NonNull TextView contentText,
            @NonNull TextView nicknameText, @NonNull TextView timeText) {
        this.rootLayout = rootLayout;
        this.authorText = authorText;
        this.likeButton = likeButton;
        this.avatar = avatar;
        this.likeCountText = likeCountText;
        this.contentText = contentText;
        this.nicknameText = nicknameText;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CommentItemBinding3 inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent, so the root's layout_* attributes are
        // not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentItemBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the root manually yields the same tree as
        // attaching in inflate. attachToParent true with a null parent throws NullPointerException
        // at addView.
        View root = inflater.inflate(R.layout.eb, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommentItemBinding3 bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so a break leaves it naming the first missing view.
        // For example, if author_tv and commentPopupListItemBtnLike resolve but the avatar does
        // not, the message names commentPopupListItemImgAvatar.
        missingId: {
            id = R.id.author_tv;
            // findChildViewById is generic, so a view of the wrong class under this id throws
            // ClassCastException here instead of reaching the missing-id path.
            TextView authorText = ViewBindings.findChildViewById(rootView, id);
            if (authorText == null) {
                break missingId;
            }

            // This cast sits after the first lookup but before the rest. A root that is not a
            // ConstraintLayout fails here with ClassCastException once author_tv is found, even if
            // later ids are missing.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.commentPopupListItemBtnLike;
            TextView likeButton = ViewBindings.findChildViewById(rootView, id);
            if (likeButton == null) {
                break missingId;
            }

            id = R.id.commentPopupListItemImgAvatar;
            RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.commentPopupListItemLikeNum;
            TextView likeCountText = ViewBindings.findChildViewById(rootView, id);
            if (likeCountText == null) {
                break missingId;
            }

            id = R.id.commentPopupListItemTxtContent;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.commentPopupListItemTxtNickname;
            TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
            if (nicknameText == null) {
                break missingId;
            }

            id = R.id.commentPopupListItemTxtTime;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            return new CommentItemBinding3(rootLayout, authorText, likeButton, avatar, likeCountText, contentText, nicknameText, timeText);
        }
        // Reached only through a break. The integer id is turned into its full package:type/entry
        // resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
