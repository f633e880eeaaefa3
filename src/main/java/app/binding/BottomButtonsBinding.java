/*
 * Gives typed access to the ab layout: its LinearLayout root, the btn_ll container and the title
 * bar, which is kept as a nested TopBarBinding. inflate produces the view tree and passes it to
 * bind. bind checks btn_ll, then title_view, and throws NullPointerException with the resource
 * name of the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

/**
 * View Binding：{@code R.layout.ab}，根视图为 LinearLayout。<br>
 * 绑定按钮容器 btn_ll 与标题栏 title_view。
 */
public final class BottomButtonsBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout buttonsLayout;

    @NonNull
    public final TopBarBinding titleView;

    public BottomButtonsBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout buttonsLayout,
            @NonNull TopBarBinding titleView) {
        this.rootLayout = rootLayout;
        this.buttonsLayout = buttonsLayout;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static BottomButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and never attaches, by passing null and false to the overload
        // below.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomButtonsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(R.layout.ab, parent, false);
        if (attachToParent) {
            // An attachToParent of true needs a non-null parent, because addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomButtonsBinding bind(@NonNull View rootView) {
        int id;

        // 任一必需子视图缺失时跳出，并以该 id 报错
        missingId: {
            // Lookup order decides the error: if both views are missing, the message names btn_ll
            // because it is tried first.
            id = R.id.btn_ll;
            LinearLayout buttonsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (buttonsLayout == null) {
                break missingId;
            }

            id = R.id.title_view;
            View titleViewRaw = ViewBindings.findChildViewById(rootView, id);
            if (titleViewRaw == null) {
                break missingId;
            }

            // The whole title view is handed to TopBarBinding.bind, and only the resulting binding
            // is stored.
            TopBarBinding titleViewBind = TopBarBinding.bind(titleViewRaw);

            return new BottomButtonsBinding((LinearLayout) rootView, buttonsLayout, titleViewBind);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
