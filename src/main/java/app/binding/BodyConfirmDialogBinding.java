/*
 * Wraps the ck layout, a LinearLayout holding a body text, a close icon and a confirm text, in
 * final fields. The inflate overloads inflate ck and hand the root to bind. bind finds the three
 * children by id in a fixed order and throws NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

/**
 * 弹窗视图绑定（{@code R.layout.ck}）。
 */
public final class BodyConfirmDialogBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView bodyText;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final TextView confirmText;

    /**
     * The constructor takes closeIcon before the root, unlike the field order. bind passes its
     * arguments in this same order, so a new caller must follow the signature, not the fields.
     */
    public BodyConfirmDialogBinding(@NonNull ImageView closeIcon, @NonNull LinearLayout rootLayout,
            @NonNull TextView bodyText,
            @NonNull TextView confirmText) {
        this.rootLayout = rootLayout;
        this.bodyText = bodyText;
        this.closeIcon = closeIcon;
        this.confirmText = confirmText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static BodyConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BodyConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so that attaching happens only through addView below,
        // which needs a non-null parent when attachToParent is true.
        android.view.View root = inflater.inflate(R.layout.ck, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BodyConfirmDialogBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a break it holds the id that was not
        // found. For example, it is R.id.close_iv when body_tv exists but close_iv does not.
        int id;

        // 任一必需子视图缺失时跳出，并以该 id 报错
        missingId: {
            id = R.id.body_tv;
            TextView bodyText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }

            id = R.id.close_iv;
            ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.confirm_tv;
            TextView confirmText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (confirmText == null) {
                break missingId;
            }

            // The root is cast to LinearLayout; a ck layout with another root type fails here with
            // ClassCastException.
            return new BodyConfirmDialogBinding(closeIcon, (LinearLayout) rootView, bodyText, confirmText);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
