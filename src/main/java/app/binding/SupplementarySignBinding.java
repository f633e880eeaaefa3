/*
 * Binds the supplementary sign layout to six public view fields plus its root. inflate loads the
 * layout and hands the root to bind. bind requires all six children and throws
 * NullPointerException naming the first one absent. Field names are camel-case renames of
 * snake-case ids, so each non-root field is non-null once construction succeeds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

public final class SupplementarySignBinding implements ViewBinding {
    public final LinearLayout rootView;

    /**
     * From R.id.body_fl.
     */
    public final FrameLayout bodyFrame;

    /**
     * From R.id.body_tv.
     */
    public final TextView bodyText;

    /**
     * From R.id.desc_tv.
     */
    public final TextView descText;

    /**
     * From R.id.supplementary_ll.
     */
    public final LinearLayout supplementaryLayout;

    /**
     * From R.id.supplementary_num_tv.
     */
    public final TextView supplementaryNumText;

    /**
     * From R.id.supplementary_sign_btn; unlike the other text fields, its name matches the id
     * apart from case style.
     */
    public final TextView supplementarySignBtn;

    /**
     * bind passes arguments by position, and five of them are TextViews, so swapping two TextView
     * parameters would compile yet bind the wrong views.
     */
    public SupplementarySignBinding(LinearLayout rootView, FrameLayout bodyFrame, TextView bodyText,
            TextView descText, LinearLayout supplementaryLayout, TextView supplementaryNumText,
            TextView supplementarySignBtn) {
        this.rootView = rootView;
        this.bodyFrame = bodyFrame;
        this.bodyText = bodyText;
        this.descText = descText;
        this.supplementaryLayout = supplementaryLayout;
        this.supplementaryNumText = supplementaryNumText;
        this.supplementarySignBtn = supplementarySignBtn;
    }

    @NonNull
    public static SupplementarySignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SupplementarySignBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach set to false gives the root parent-appropriate
        // layout params while returning the root itself; attachment happens next and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.supplementary_sign, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SupplementarySignBinding bind(@NonNull View rootView) {
        int id;
        // Checks run in layout-id order, and id keeps the one that failed. For example, if body_fl
        // and body_tv exist but desc_tv does not, the break leaves id as R.id.desc_tv and the
        // message names it.
        missingId: {
            id = R.id.body_fl;
            FrameLayout bodyFl = ViewBindings.findChildViewById(rootView, id);
            if (bodyFl == null) {
                break missingId;
            }

            id = R.id.body_tv;
            TextView bodyTv = ViewBindings.findChildViewById(rootView, id);
            if (bodyTv == null) {
                break missingId;
            }

            id = R.id.desc_tv;
            TextView descTv = ViewBindings.findChildViewById(rootView, id);
            if (descTv == null) {
                break missingId;
            }

            id = R.id.supplementary_ll;
            LinearLayout supplementaryLl = ViewBindings.findChildViewById(rootView, id);
            if (supplementaryLl == null) {
                break missingId;
            }

            id = R.id.supplementary_num_tv;
            TextView supplementaryNumTv = ViewBindings.findChildViewById(rootView, id);
            if (supplementaryNumTv == null) {
                break missingId;
            }

            id = R.id.supplementary_sign_btn;
            TextView supplementarySignBtn = ViewBindings.findChildViewById(rootView, id);
            if (supplementarySignBtn == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; otherwise
            // ClassCastException is thrown before any field is set.
            return new SupplementarySignBinding((LinearLayout) rootView, bodyFl, bodyTv, descTv,
                    supplementaryLl, supplementaryNumTv, supplementarySignBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
