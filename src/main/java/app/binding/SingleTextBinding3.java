/*
 * Binds the e3 layout, whose root is itself a TextView. No child lookup takes place: bind only
 * checks for null and casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cc.youshu.gongdu.R;

/**
 * 单个 {@link TextView} 作根视图：{@code textView} 与 {@code rootTextView} 指向同一 TextView。
 */
public final class SingleTextBinding3 implements ViewBinding {

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView rootTextView;

    public SingleTextBinding3(@NonNull TextView textView, @NonNull TextView rootTextView) {
        this.textView = textView;
        this.rootTextView = rootTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same object as rootTextView, since bind stores one TextView in both fields.
        return textView;
    }

    @NonNull
    public static SingleTextBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SingleTextBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // An attachToParent of true requires a non-null parent because addView is called on it.
        View root = inflater.inflate(R.layout.e3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleTextBinding3 bind(@NonNull View rootView) {

        // Casting null would succeed and yield a binding with null fields; this check makes bind
        // fail at once instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any type other than TextView throws ClassCastException.
        TextView tv = (TextView) rootView;
        return new SingleTextBinding3(tv, tv);
    }
}
