/*
 * Binds the launch-page popup layout, keeping typed references to its cancel and confirm buttons
 * and its content text. The inflate overloads create the view tree and hand its root to bind,
 * which checks four required children in order and throws on the first one missing. A returned
 * binding is therefore complete, and callers work with the popup only through its public final
 * fields.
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

public final class LaunchPagePopupBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView launchPagePopupBtnCancel;

    @NonNull
    public final TextView launchPagePopupBtnConfirm;

    @NonNull
    public final TextView launchPagePopupTxtContent;

    public LaunchPagePopupBinding(@NonNull LinearLayout rootView,
            @NonNull TextView launchPagePopupBtnCancel, @NonNull TextView launchPagePopupBtnConfirm,
            @NonNull TextView launchPagePopupTxtContent) {
        this.rootView = rootView;
        this.launchPagePopupBtnCancel = launchPagePopupBtnCancel;
        this.launchPagePopupBtnConfirm = launchPagePopupBtnConfirm;
        this.launchPagePopupTxtContent = launchPagePopupTxtContent;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LaunchPagePopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LaunchPagePopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that bind gets the popup's own root; a non-null parent only
        // contributes layout params.
        View root = inflater.inflate(R.layout.l8, parent, false);
        // Attaching happens only on request and then needs a non-null parent, since addView is
        // called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LaunchPagePopupBinding bind(@NonNull View rootView) {
        // Every required child must be present; the first missing one is reported by name.
        int id;
        // id is reassigned before every lookup, so a break leaves it naming the child that could
        // not be found.
        missingId: {
            id = R.id.launchPagePopupBtnCancel;
            TextView launchPagePopupBtnCancel = ViewBindings.findChildViewById(rootView, id);
            if (launchPagePopupBtnCancel == null) {
                break missingId;
            }

            // The close ImageView is required as well: a layout without it fails here, although
            // the constructor receives just the two buttons and the content text.
            id = R.id.launchPagePopupBtnClose;
            ImageView launchPagePopupBtnClose = ViewBindings.findChildViewById(rootView, id);
            if (launchPagePopupBtnClose == null) {
                break missingId;
            }

            id = R.id.launchPagePopupBtnConfirm;
            TextView launchPagePopupBtnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (launchPagePopupBtnConfirm == null) {
                break missingId;
            }

            id = R.id.launchPagePopupTxtContent;
            TextView launchPagePopupTxtContent = ViewBindings.findChildViewById(rootView, id);
            if (launchPagePopupTxtContent == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed; the cast requires the layout root to be
            // a LinearLayout.
            return new LaunchPagePopupBinding((LinearLayout) rootView, launchPagePopupBtnCancel,
                    launchPagePopupBtnConfirm, launchPagePopupTxtContent);
        }
        // For example, a missing launchPagePopupTxtContent leaves id at that resource, and the
        // message carries its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
