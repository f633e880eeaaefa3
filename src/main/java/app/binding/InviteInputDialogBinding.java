/*
 * Binds the cl layout to final fields: a LinearLayout root holding a close icon, a confirm text
 * and an EditText. The inflate path inflates cl and calls bind. bind finds close_iv, confirm_tv
 * and input_invite_et in that order. It throws NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

/**
 * 邀请码输入弹窗的视图绑定（{@code R.layout.cl}）。
 */
public final class InviteInputDialogBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final TextView confirmText;

    /**
     * The view at input_invite_et must be an EditText or a subclass of it, otherwise the cast in
     * bind throws ClassCastException.
     */
    @NonNull
    public final EditText inviteInput;

    public InviteInputDialogBinding(@NonNull LinearLayout rootLayout,
            @NonNull ImageView closeIcon,
            @NonNull TextView confirmText,
            @NonNull EditText inviteInput) {
        this.rootLayout = rootLayout;
        this.closeIcon = closeIcon;
        this.confirmText = confirmText;
        this.inviteInput = inviteInput;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static InviteInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InviteInputDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done only by the addView call below, so an attachToParent of true with a
        // null parent fails there.
        android.view.View root = inflater.inflate(R.layout.cl, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InviteInputDialogBinding bind(@NonNull View rootView) {
        // id carries the id under test, so the message after a break names the missing view. If
        // only input_invite_et is absent, id is R.id.input_invite_et.
        int id;

        // 任一必需子视图缺失时跳出，并以该 id 报错
        missingId: {
            id = R.id.close_iv;
            ImageView closeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.confirm_tv;
            TextView confirmTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (confirmTv == null) {
                break missingId;
            }

            id = R.id.input_invite_et;
            EditText et = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (et == null) {
                break missingId;
            }

            // The arguments follow the constructor order (root, close icon, confirm text, input),
            // which here matches the field order.
            return new InviteInputDialogBinding((LinearLayout) rootView, closeIv, confirmTv, et);
        }
        // Reached only after a break; the id is turned into its resource name for the exception
        // message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
