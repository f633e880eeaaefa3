/*
 * Binds a layout whose root is a LinearLayout and exposes only that root. bind still requires
 * three children, two ImageViews and a TextView, before it constructs the binding. An instance
 * therefore shows those views existed at bind time, though callers must look them up again to use
 * them.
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

public final class MainTabItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    public MainTabItemBinding(@NonNull LinearLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static MainTabItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainTabItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams, and attaching is done manually afterwards. Parent
        // must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.e4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainTabItemBinding bind(@NonNull View rootView) {
        int id;
        // The three lookups act purely as presence checks, since their results are discarded once
        // found. A missing one leaves its ID in id and leads to the exception below.
        missingId: {
            id = R.id.mainTabItemDotUnread;
            ImageView mainTabItemDotUnread = ViewBindings.findChildViewById(rootView, id);
            if (mainTabItemDotUnread == null) {
                break missingId;
            }

            id = R.id.mainTabItemImgIcon;
            ImageView mainTabItemImgIcon = ViewBindings.findChildViewById(rootView, id);
            if (mainTabItemImgIcon == null) {
                break missingId;
            }

            id = R.id.mainTabItemTxtTitle;
            TextView mainTabItemTxtTitle = ViewBindings.findChildViewById(rootView, id);
            if (mainTabItemTxtTitle == null) {
                break missingId;
            }

            // The cast happens after all checks, so a root of another class fails with
            // ClassCastException.
            return new MainTabItemBinding((LinearLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
