/*
 * Binds the new-user guide popup layout. inflate loads it, and bind requires both a claim button
 * and a close button before wrapping the root. Only the root and the claim button are stored; the
 * close button is checked for presence and reached through getRoot().
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

public final class NewUserRedPkgGuideBinding implements ViewBinding {
    public final LinearLayout rootView;

    /**
     * The FrameLayout at R.id.newUserRedPkgGuidePopBtnClaim; bind guarantees it is non-null.
     */
    public final FrameLayout claimBtn;

    public NewUserRedPkgGuideBinding(LinearLayout rootView, FrameLayout claimBtn) {
        this.rootView = rootView;
        this.claimBtn = claimBtn;
    }

    @NonNull
    public static NewUserRedPkgGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static NewUserRedPkgGuideBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params; the root is attached below, and only when
        // attachToParent is true, which also requires parent to be non-null.
        View root = inflater.inflate(R.layout.new_user_red_pkg_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewUserRedPkgGuideBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.newUserRedPkgGuidePopBtnClaim;
            FrameLayout claimBtn = ViewBindings.findChildViewById(rootView, id);
            if (claimBtn == null) {
                break missingId;
            }

            // The close image must exist, or bind throws naming it, but it is not passed to the
            // constructor.
            id = R.id.newUserRedPkgGuidePopBtnClose;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; otherwise
            // ClassCastException is thrown.
            return new NewUserRedPkgGuideBinding((LinearLayout) rootView, claimBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
