/*
 * Binds the bottom popup menu layout to a typed holder. inflate loads the layout and hands its
 * root to bind. bind confirms that four required text-view buttons (block, cancel, copy, report)
 * exist, then wraps the root. Only the root is kept, so callers reach the buttons through
 * getRoot().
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

public final class BottomPopupMenuBinding implements ViewBinding {
    public final LinearLayout rootView;

    public BottomPopupMenuBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static BottomPopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomPopupMenuBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params suited to
        // parent while still returning the inflated root rather than parent; attaching is done
        // explicitly below.
        View root = inflater.inflate(R.layout.bottom_popup_menu, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomPopupMenuBinding bind(@NonNull View rootView) {
        int id;
        // Any missing view breaks out of this block to the throw below. id still holds the id that
        // failed, so the message names the first absent view; for example, a missing cancel button
        // reports R.id.bottomPopupBtnCancel even if copy and report are also absent.
        missingId: {
            id = R.id.bottomPopupBtnBlock;
            TextView bottomPopupBtnBlock = ViewBindings.findChildViewById(rootView, id);
            if (bottomPopupBtnBlock == null) {
                break missingId;
            }

            id = R.id.bottomPopupBtnCancel;
            TextView bottomPopupBtnCancel = ViewBindings.findChildViewById(rootView, id);
            if (bottomPopupBtnCancel == null) {
                break missingId;
            }

            id = R.id.bottomPopupBtnCopy;
            TextView bottomPopupBtnCopy = ViewBindings.findChildViewById(rootView, id);
            if (bottomPopupBtnCopy == null) {
                break missingId;
            }

            id = R.id.bottomPopupBtnReport;
            TextView bottomPopupBtnReport = ViewBindings.findChildViewById(rootView, id);
            if (bottomPopupBtnReport == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new BottomPopupMenuBinding((LinearLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
