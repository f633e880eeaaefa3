/*
 * Binds the load-more footer layout. inflate loads it, and bind checks that the arrow image, the
 * lookMore row, and the noMoreTv and tips text views are all present before wrapping the root.
 * Only the root is stored, so the four children are reached through getRoot().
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

public final class LoadMoreFooterBinding implements ViewBinding {
    public final LinearLayout rootView;

    public LoadMoreFooterBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static LoadMoreFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadMoreFooterBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach set to false gives parent-specific layout params
        // while returning the root; attachment, if requested, happens next and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.load_more_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadMoreFooterBinding bind(@NonNull View rootView) {
        int id;
        // Example: if arrow exists but lookMore does not, id is R.id.lookMore at the break, so the
        // thrown message names lookMore and the later checks never run.
        missingId: {
            id = R.id.arrow;
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.lookMore;
            LinearLayout lookMore = ViewBindings.findChildViewById(rootView, id);
            if (lookMore == null) {
                break missingId;
            }

            id = R.id.noMoreTv;
            TextView noMoreTv = ViewBindings.findChildViewById(rootView, id);
            if (noMoreTv == null) {
                break missingId;
            }

            id = R.id.tips;
            TextView tips = ViewBindings.findChildViewById(rootView, id);
            if (tips == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; otherwise
            // ClassCastException is thrown.
            return new LoadMoreFooterBinding((LinearLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
