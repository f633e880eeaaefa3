/*
 * Maps the da layout, a LinearLayout with a close icon and three texts, onto final fields.
 * Inflation always goes through bind. bind looks up close_iv, desc_tv, know_tv and title_tv in
 * that order and casts each to its declared widget type. It throws NullPointerException with the
 * resource name of the first id it cannot find.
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

/**
 * 提示弹窗的视图绑定（{@code R.layout.da}）。
 */
public final class KnowDialogBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView knowText;

    @NonNull
    public final TextView titleText;

    /**
     * closeIcon comes before rootLayout in the parameter list. The three TextView parameters share
     * a type, so a swap among desc, know and title would compile but wire the wrong views; callers
     * must keep that order.
     */
    public KnowDialogBinding(@NonNull ImageView closeIcon, @NonNull LinearLayout rootLayout,
            @NonNull TextView descText,
            @NonNull TextView knowText,
            @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.closeIcon = closeIcon;
        this.descText = descText;
        this.knowText = knowText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static KnowDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KnowDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens in the addView call below
        // and requires a non-null parent.
        android.view.View root = inflater.inflate(R.layout.da, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KnowDialogBinding bind(@NonNull View rootView) {
        // Holds the id being looked up; after a break it names the missing view. For example, it
        // is R.id.know_tv when close_iv and desc_tv were found but know_tv was not.
        int id;

        // 任一必需子视图缺失时跳出，并以该 id 报错
        missingId: {
            id = R.id.close_iv;
            ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.desc_tv;
            TextView descText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.know_tv;
            TextView knowText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (knowText == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root must be a LinearLayout; the cast throws ClassCastException otherwise.
            return new KnowDialogBinding(closeIcon, (LinearLayout) rootView, descText, knowText,
                    titleText);
        }
        // Only reached after a break; the numeric id is turned into its resource name for the
        // exception message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
