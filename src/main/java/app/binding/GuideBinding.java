/*
 * Binds a layout whose root is a FrameLayout and exposes that root plus the guide_fl child. The
 * inflate overloads build the view tree and pass it to bind. bind confirms the required children
 * exist before it constructs the holder, so any instance it returns has both fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

public final class GuideBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final FrameLayout guideFl;

    public GuideBinding(@NonNull FrameLayout root, @NonNull FrameLayout guideFl) {
        this.root = root;
        this.guideFl = guideFl;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static GuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed so it can generate LayoutParams from the layout's attributes, but
        // attaching is left to the next step. As a result, parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.ky, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuideBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id still naming that view, so the error reports the
        // first missing ID. body_Ll must exist even though no field keeps it.
        missingId: {
            id = R.id.body_Ll;
            LinearLayout bodyLl = ViewBindings.findChildViewById(rootView, id);
            if (bodyLl == null) {
                break missingId;
            }

            id = R.id.guide_fl;
            FrameLayout guideFl = ViewBindings.findChildViewById(rootView, id);
            if (guideFl == null) {
                break missingId;
            }

            return new GuideBinding((FrameLayout) rootView, guideFl);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
