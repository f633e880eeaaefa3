/*
 * Binds the d_ layout, but only its LinearLayout root becomes a field. bind still requires six
 * children: body_tv, bt_iv, bt_tv, close_iv, desc_tv and sub_title_tv. They are checked in that
 * order with their declared types. bind throws NullPointerException naming the first missing one.
 * Code that needs those views has to look them up from getRoot.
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
 * {@code R.layout.d_} 的视图绑定，只保留根视图，子视图仅做存在性检查。
 */
public final class PopupContentBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    public PopupContentBinding(@NonNull LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PopupContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is neither given container layout params nor
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(R.layout.d_, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupContentBinding bind(@NonNull View rootView) {
        // With six checks, the error names the earliest missing id in the order below. If bt_tv
        // and desc_tv are both absent, id is R.id.bt_tv when the break happens.
        int id;

        // 任一必需子视图缺失时跳出，并以该 id 报错
        missingId: {
            id = R.id.body_tv;
            TextView bodyText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }

            id = R.id.bt_iv;
            // The casts still apply although nothing is stored: a view at bt_iv that is not an
            // ImageView throws ClassCastException instead of the missing-view error.
            ImageView buttonIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (buttonIcon == null) {
                break missingId;
            }

            id = R.id.bt_tv;
            TextView buttonText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (buttonText == null) {
                break missingId;
            }

            id = R.id.close_iv;
            ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.desc_tv;
            TextView descText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.sub_title_tv;
            TextView subTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subTitleText == null) {
                break missingId;
            }

            // Only the root is passed on, cast to LinearLayout; the six local references found
            // above are discarded here.
            return new PopupContentBinding((LinearLayout) rootView);
        }
        // Reached only through a break, with id set to the first child that was not found.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
