/*
 * Binds the kv layout, whose root is a FrameLayout, to fields for its content text, left button,
 * right button and title text. Both inflate overloads lead to bind. bind finds content_tv,
 * left_bt, right_bt and title_tv in that order and throws NullPointerException naming the first
 * absent id. All four children are TextViews, so the constructor's parameter order is what ties
 * each field to its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

/**
 * 双按钮弹窗的视图绑定（{@code R.layout.kv}）。
 */
public final class TwoButtonDialogBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView leftButton;

    @NonNull
    public final TextView rightButton;

    @NonNull
    public final TextView titleText;

    /**
     * The four TextView parameters follow the order content, left, right, title, and bind passes
     * them in that order. Swapping two would compile but wire the wrong views.
     */
    public TwoButtonDialogBinding(@NonNull FrameLayout rootLayout,
            @NonNull TextView contentText,
            @NonNull TextView leftButton,
            @NonNull TextView rightButton,
            @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.contentText = contentText;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TwoButtonDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TwoButtonDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching is done by addView below and needs a
        // non-null parent.
        android.view.View root = inflater.inflate(R.layout.kv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TwoButtonDialogBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress. If right_bt is missing, the thrown message contains
        // the resource name of R.id.right_bt.
        int id;

        // 任一必需子视图缺失时跳出，并以该 id 报错
        missingId: {
            id = R.id.content_tv;
            TextView contentTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.left_bt;
            TextView leftBt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (leftBt == null) {
                break missingId;
            }

            id = R.id.right_bt;
            TextView rightBt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rightBt == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // The root is cast to FrameLayout, so a kv layout with another root type throws
            // ClassCastException.
            return new TwoButtonDialogBinding((FrameLayout) rootView, contentTv, leftBt, rightBt,
                    titleTv);
        }
        // Reached only after a break; getResourceName converts the numeric id for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
