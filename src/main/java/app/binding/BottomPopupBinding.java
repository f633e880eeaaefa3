/*
 * Wraps a popup layout rooted in a LinearLayout. inflate builds the view tree from a layout
 * resource and passes it to bind. bind checks that two required TextView children are present and
 * only then returns a holder for the root, so an instance exists only when the layout matched.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

public final class BottomPopupBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public BottomPopupBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated against parent without attaching, so the parent can supply layout
        // parameters while attaching stays under this method's control. attachToParent true needs
        // a non-null parent, because addView is then called on it.
        View root = inflater.inflate(R.layout.c4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomPopupBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still holding the ID just tried, so the
        // exception below names the first view found missing.
        missingId: {
            id = R.id.bottomPopupBtnAction;
            TextView bottomPopupBtnAction = ViewBindings.findChildViewById(rootView, id);
            if (bottomPopupBtnAction == null) {
                break missingId;
            }

            id = R.id.bottomPopupBtnCancel;
            TextView bottomPopupBtnCancel = ViewBindings.findChildViewById(rootView, id);
            if (bottomPopupBtnCancel == null) {
                break missingId;
            }

            // The cast needs a LinearLayout root; any other root type fails here with
            // ClassCastException.
            return new BottomPopupBinding((LinearLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
