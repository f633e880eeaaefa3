/*
 * Binds the b7 layout: a LinearLayout root with one button text and a title bar held as a nested
 * TopBarBinding. inflate creates the tree and bind checks btn before title_view. bind raises
 * NullPointerException with the resource name of the first missing id.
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

/**
 * View Binding：{@code R.layout.b7}，根视图为 LinearLayout。<br>
 * 绑定按钮 btn 与标题栏 title_view。
 */
public final class SingleButtonBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * The view with id btn must be a TextView or a subclass of it, or the cast in bind fails with
     * ClassCastException.
     */
    @NonNull
    public final TextView button;

    @NonNull
    public final TopBarBinding titleView;

    public SingleButtonBinding(@NonNull LinearLayout rootLayout, @NonNull TextView button,
            @NonNull TopBarBinding titleView) {
        this.rootLayout = rootLayout;
        this.button = button;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SingleButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SingleButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching happens only through addView below, so an attachToParent of true with a null
        // parent fails there.
        android.view.View root = inflater.inflate(R.layout.b7, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleButtonBinding bind(@NonNull View rootView) {

        // If both btn and title_view are missing, id is R.id.btn at the break, since that lookup
        // runs first.
        int id;

        // 任一必需子视图缺失时跳出，并以该 id 报错
        missingId: {
            id = R.id.btn;
            TextView button = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.title_view;
            View titleViewRaw = ViewBindings.findChildViewById(rootView, id);
            if (titleViewRaw == null) {
                break missingId;
            }

            // Called only after title_view is confirmed present, so TopBarBinding.bind never
            // receives null from this method.
            TopBarBinding titleViewBind = TopBarBinding.bind(titleViewRaw);

            // The root is cast to LinearLayout; b7 with another root type throws
            // ClassCastException.
            return new SingleButtonBinding((LinearLayout) rootView, button, titleViewBind);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
