/*
 * Binds a dialog layout rooted in a LinearLayout that holds a body TextView and two ImageViews.
 * inflate creates the tree from a layout resource and passes it to bind. bind checks for body_tv,
 * close_iv and receive_iv in that order, throwing with the name of the first one absent. Only a
 * fully matched layout yields an instance.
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

public final class ReceiveDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView bodyTv;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final ImageView receiveIv;

    /**
     * The constructor takes the two ImageViews first and the root third, unlike the field order.
     * closeIv and receiveIv share a type, so swapping them in bind's call would compile and point
     * each field at the wrong image.
     */
    public ReceiveDialogBinding(@NonNull ImageView closeIv, @NonNull ImageView receiveIv,
            @NonNull LinearLayout rootView, @NonNull TextView bodyTv) {
        this.rootView = rootView;
        this.bodyTv = bodyTv;
        this.closeIv = closeIv;
        this.receiveIv = receiveIv;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ReceiveDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReceiveDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated against parent without attaching; attachToParent true then needs a non-null
        // parent for the addView call.
        View root = inflater.inflate(R.layout.ct, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReceiveDialogBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id at the ID that failed. For example, with body_tv present and close_iv
        // absent, the message names close_iv and receive_iv is never looked up.
        missingId: {
            id = R.id.body_tv;
            TextView bodyTv = ViewBindings.findChildViewById(rootView, id);
            if (bodyTv == null) {
                break missingId;
            }

            id = R.id.close_iv;
            ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.receive_iv;
            ImageView receiveIv = ViewBindings.findChildViewById(rootView, id);
            if (receiveIv == null) {
                break missingId;
            }

            // The root cast needs a LinearLayout; any other root class throws ClassCastException
            // here, after all three children were found.
            return new ReceiveDialogBinding(closeIv, receiveIv, (LinearLayout) rootView, bodyTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
