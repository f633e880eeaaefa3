/*
 * Holds typed references to the views of the permission dialog layout so callers avoid repeated
 * lookups. Either inflate overload inflates R.layout.n5 without attaching, adds the result to the
 * parent only when asked, then hands it to bind. bind resolves each child id and builds the
 * instance. The constructor only stores the views it is given, so a binding made through bind
 * holds views that were all found under one root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

/**
 * Every field is final and is set once in the constructor.
 */
public final class PermissionDialogBinding implements ViewBinding {

    /**
     * The layout's top-level view. bind casts the inflated root to LinearLayout, so the layout's
     * root must be one or a ClassCastException follows.
     */
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final Button negativeBtn;
    @NonNull
    public final LinearLayout negativeLayout;
    @NonNull
    public final LinearLayout permissionsLayout;
    @NonNull
    public final Button positiveBtn;

    public PermissionDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView messageText, @NonNull Button negativeBtn, @NonNull LinearLayout negativeLayout, @NonNull LinearLayout permissionsLayout, @NonNull Button positiveBtn) {
        this.root = rootView;
        this.messageText = messageText;
        this.negativeBtn = negativeBtn;
        this.negativeLayout = negativeLayout;
        this.permissionsLayout = permissionsLayout;
        this.positiveBtn = positiveBtn;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent with attach false, so the root gets no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the view by hand keeps the return value the
        // inflated root rather than the parent. attachToParent true with a null parent fails at
        // addView with a NullPointerException.
        View root = inflater.inflate(R.layout.n5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PermissionDialogBinding bind(@NonNull View rootView) {
        // id always holds the last id looked up, so after a failed lookup it names the missing
        // view in the exception message.
        int id;
        // Each lookup runs only if the previous one succeeded; reaching the end of the block means
        // one lookup returned null.
        missingId:
        {
            id = R.id.messageText;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText != null) {
                id = R.id.negativeBtn;
                Button negativeBtn = ViewBindings.findChildViewById(rootView, id);
                if (negativeBtn != null) {
                    id = R.id.negativeLayout;
                    LinearLayout negativeLayout = ViewBindings.findChildViewById(rootView, id);
                    if (negativeLayout != null) {
                        id = R.id.permissionsLayout;
                        LinearLayout permissionsLayout = ViewBindings.findChildViewById(rootView, id);
                        if (permissionsLayout != null) {
                            id = R.id.positiveBtn;
                            Button positiveBtn = ViewBindings.findChildViewById(rootView, id);
                            if (positiveBtn != null) {
                                // positiveLayout must also be found for bind to succeed.
                                id = R.id.positiveLayout;
                                LinearLayout positiveLayout = ViewBindings.findChildViewById(rootView, id);
                                if (positiveLayout != null) {
                                    return new PermissionDialogBinding((LinearLayout) rootView, messageText, negativeBtn, negativeLayout, permissionsLayout, positiveBtn);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name (package, type and
        // entry) for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
