/*
 * Binds the es layout, a LinearLayout tab item, keeping the root and the tab line view. bind
 * requires both mineCollectMTab, which must be a TextView, and mineCollectMTabLine to be present.
 * Only the line is stored. A missing view raises NullPointerException naming its id.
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
 * 我的收藏页标签项的视图绑定（{@code R.layout.es}）。
 */
public final class MineCollectTabBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * tabLine is typed as a plain View, so any view class at mineCollectMTabLine is accepted.
     */
    @NonNull
    public final View tabLine;

    /**
     * tabLine comes before the root in the parameters, the reverse of the field order; bind calls
     * it in this order.
     */
    public MineCollectTabBinding(@NonNull View tabLine,
            @NonNull LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
        this.tabLine = tabLine;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MineCollectTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MineCollectTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the addView below, so an attachToParent of true needs a non-null
        // parent.
        android.view.View root = inflater.inflate(R.layout.es, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MineCollectTabBinding bind(@NonNull View rootView) {

        int id;

        // 任一必需子视图缺失时跳出，并以该 id 报错
        missingId: {
            id = R.id.mineCollectMTab;
            // This view must be present and a TextView for bind to succeed, though no field
            // receives it.
            TextView tab = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tab == null) {
                break missingId;
            }

            id = R.id.mineCollectMTabLine;
            View tabLine = ViewBindings.findChildViewById(rootView, id);
            if (tabLine == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so es must have a LinearLayout at its top or this
            // throws ClassCastException.
            return new MineCollectTabBinding(tabLine, (LinearLayout) rootView);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
