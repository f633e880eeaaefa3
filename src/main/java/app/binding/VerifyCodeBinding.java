/*
 * Binds a LinearLayout-rooted screen with description and subtitle text, one EditText, four code
 * TextViews numbered 1 to 4, forget-password and next text views, and a nested title bar. The
 * inflate overloads create the tree and pass it to bind. bind checks ten IDs in order and keeps
 * every view it finds as a field. The title_view child is wrapped in a TopBarBinding before the
 * binding is constructed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

public final class VerifyCodeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView descTv;

    /**
     * Only editEt is typed EditText. The four etCode fields are TextViews despite their prefix, so
     * EditText-only methods need a cast.
     */
    @NonNull
    public final EditText editEt;

    @NonNull
    public final TextView etCode1;

    @NonNull
    public final TextView etCode2;

    @NonNull
    public final TextView etCode3;

    @NonNull
    public final TextView etCode4;

    @NonNull
    public final TextView forgetPasswordTv;

    @NonNull
    public final TextView nextBtn;

    @NonNull
    public final TextView subTitleTv;

    /**
     * A nested binding built by TopBarBinding.bind from the view found under title_view, not a
     * view itself.
     */
    @NonNull
    public final TopBarBinding titleView;

    /**
     * Performs no checks; bind is the only path shown that guarantees all arguments were found.
     */
    public VerifyCodeBinding(@NonNull LinearLayout root, @NonNull TextView descTv,
            @NonNull EditText editEt, @NonNull TextView etCode1, @NonNull TextView etCode2,
            @NonNull TextView etCode3, @NonNull TextView etCode4,
            @NonNull TextView forgetPasswordTv, @NonNull TextView nextBtn,
            @NonNull TextView subTitleTv, @NonNull TopBarBinding titleView) {
        this.root = root;
        this.descTv = descTv;
        this.editEt = editEt;
        this.etCode1 = etCode1;
        this.etCode2 = etCode2;
        this.etCode3 = etCode3;
        this.etCode4 = etCode4;
        this.forgetPasswordTv = forgetPasswordTv;
        this.nextBtn = nextBtn;
        this.subTitleTv = subTitleTv;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static VerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so its LayoutParams are generated, but attaching is manual. A null
        // parent with attachToParent true would reach addView on null.
        View root = inflater.inflate(R.layout.b9, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VerifyCodeBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup that fails breaks out with id on that view's ID. For example, if et_code_3
        // is missing, the first four lookups pass, id equals R.id.et_code_3 at the break, and the
        // exception names it even if later views are also absent.
        missingId: {
            id = R.id.desc_tv;
            TextView descTv = ViewBindings.findChildViewById(rootView, id);
            if (descTv == null) {
                break missingId;
            }

            id = R.id.edit_et;
            EditText editEt = ViewBindings.findChildViewById(rootView, id);
            if (editEt == null) {
                break missingId;
            }

            id = R.id.et_code_1;
            TextView etCode1 = ViewBindings.findChildViewById(rootView, id);
            if (etCode1 == null) {
                break missingId;
            }

            id = R.id.et_code_2;
            TextView etCode2 = ViewBindings.findChildViewById(rootView, id);
            if (etCode2 == null) {
                break missingId;
            }

            id = R.id.et_code_3;
            TextView etCode3 = ViewBindings.findChildViewById(rootView, id);
            if (etCode3 == null) {
                break missingId;
            }

            id = R.id.et_code_4;
            TextView etCode4 = ViewBindings.findChildViewById(rootView, id);
            if (etCode4 == null) {
                break missingId;
            }

            id = R.id.forget_password_tv;
            TextView forgetPasswordTv = ViewBindings.findChildViewById(rootView, id);
            if (forgetPasswordTv == null) {
                break missingId;
            }

            id = R.id.next_btn;
            TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
            if (nextBtn == null) {
                break missingId;
            }

            id = R.id.sub_title_tv;
            TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (subTitleTv == null) {
                break missingId;
            }

            id = R.id.title_view;
            // Fetched as plain View since it is only handed to TopBarBinding.bind.
            View titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            // This nested bind runs after all ten lookups succeed. If it throws, that happens
            // before the root cast below.
            TopBarBinding binding_titleView = TopBarBinding.bind(titleView);

            // The root cast is the last step, so a non-LinearLayout root throws ClassCastException
            // only once every child has been found.
            return new VerifyCodeBinding((LinearLayout) rootView, descTv, editEt, etCode1, etCode2,
                    etCode3, etCode4, forgetPasswordTv, nextBtn, subTitleTv, binding_titleView);
        }
        // getResourceName produces the package:type/entry form of the ID left in id, which is
        // appended to the fixed message prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
