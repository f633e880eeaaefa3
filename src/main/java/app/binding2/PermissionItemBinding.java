/*
 * Gives typed access to the icon and text of one permission row inflated from R.layout.n6. The
 * inflate overloads build the view tree and pass its root to bind. bind looks up both children and
 * throws a NullPointerException naming the first id it cannot find.
 */
package app.binding2;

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

public final class PermissionItemBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView permissionIcon;
    @NonNull
    public final TextView permissionText;

    /**
     * Stores the views as given. No lookup or check happens here, so a direct caller must supply
     * views that match the layout.
     */
    public PermissionItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView permissionIcon, @NonNull TextView permissionText) {
        this.root = rootView;
        this.permissionIcon = permissionIcon;
        this.permissionText = permissionText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static PermissionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PermissionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params. Attaching happens afterwards, so the
        // inflated row itself is what reaches bind.
        View root = inflater.inflate(R.layout.n6, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PermissionItemBinding bind(@NonNull View rootView) {
        // Lookup starts at permissionIcon. If that fails, the message names permissionIcon and
        // permissionText is never looked up.
        int id;
        missingId:
        {
            id = R.id.permissionIcon;
            ImageView permissionIcon = ViewBindings.findChildViewById(rootView, id);
            if (permissionIcon != null) {
                id = R.id.permissionText;
                TextView permissionText = ViewBindings.findChildViewById(rootView, id);
                if (permissionText != null) {
                    // The cast requires the row layout's root to be a LinearLayout.
                    return new PermissionItemBinding((LinearLayout) rootView, permissionIcon, permissionText);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
