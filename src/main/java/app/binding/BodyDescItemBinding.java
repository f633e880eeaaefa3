/*
 * Binds a row layout whose root must be a LinearLayout. Callers reach bind either through the
 * inflate factories or by passing an existing view. bind requires four child ids to be present
 * before it builds the object, which keeps the root and the FrameLayout child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

public final class BodyDescItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final FrameLayout bodyFrame;

    public BodyDescItemBinding(@NonNull LinearLayout rootLayout, @NonNull FrameLayout bodyFrame) {
        this.rootLayout = rootLayout;
        this.bodyFrame = bodyFrame;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static BodyDescItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build layout params from, so the root's
        // layout_* attributes are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BodyDescItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done by addView below. Passing
        // attachToParent true with a null parent throws NullPointerException on that call.
        View root = inflater.inflate(R.layout.f2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BodyDescItemBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block while id still holds the id just
        // tried. For example, if body_fl is found but body_tv is absent, the exception names
        // body_tv.
        missingId: {
            id = R.id.body_fl;
            FrameLayout bodyFrame = ViewBindings.findChildViewById(rootView, id);
            if (bodyFrame == null) {
                break missingId;
            }

            id = R.id.body_tv;
            TextView bodyText = ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }

            id = R.id.desc_tv;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.icon_iv;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            // The cast runs only after every lookup succeeds. A non-LinearLayout root therefore
            // raises ClassCastException rather than the missing-id error.
            return new BodyDescItemBinding((LinearLayout) rootView, bodyFrame);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
