/*
 * Binds a LinearLayout-rooted layout holding cancel and save text views and an input EditText. The
 * inflate overloads create the tree and hand it to bind. bind checks four IDs in order and stores
 * three of them; title_tv must be present but is not kept.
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

public final class InputDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView cancelTv;

    @NonNull
    public final EditText inputEt;

    @NonNull
    public final TextView saveTv;

    public InputDialogBinding(@NonNull LinearLayout root, @NonNull TextView cancelTv,
            @NonNull EditText inputEt, @NonNull TextView saveTv) {
        this.root = root;
        this.cancelTv = cancelTv;
        this.inputEt = inputEt;
        this.saveTv = saveTv;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static InputDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InputDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams here, and attaching happens below. Parent must
        // therefore be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.cn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputDialogBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id still set to that view's ID. The exception therefore
        // names the first absent view in the order cancel, input, save, title.
        missingId: {
            id = R.id.cancel_tv;
            TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
            if (cancelTv == null) {
                break missingId;
            }

            id = R.id.input_et;
            EditText inputEt = ViewBindings.findChildViewById(rootView, id);
            if (inputEt == null) {
                break missingId;
            }

            id = R.id.save_tv;
            TextView saveTv = ViewBindings.findChildViewById(rootView, id);
            if (saveTv == null) {
                break missingId;
            }

            // Presence of title_tv is required for bind to succeed, yet the constructor takes no
            // title argument.
            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // The root cast runs only after all four lookups pass, so a wrong root type surfaces
            // as ClassCastException.
            return new InputDialogBinding((LinearLayout) rootView, cancelTv, inputEt, saveTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
