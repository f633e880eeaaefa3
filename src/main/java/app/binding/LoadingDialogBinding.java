/*
 * Wraps the loading-dialog layout and exposes only its LinearLayout root through getRoot. bind
 * still verifies five descendants: a close image, content text, a loading image, a loading layout
 * and a Tencent SDK WebView. If any of them is absent it throws naming that id, so a binding
 * exists only for a complete layout.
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

import com.tencent.smtt.sdk.WebView;

public final class LoadingDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public LoadingDialogBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; attaching, when asked, is done afterwards so that bind always
        // receives the dialog root rather than the parent.
        View root = inflater.inflate(R.layout.c9, parent, false);
        // A true flag with a null parent fails at addView, so callers attaching must pass a
        // container.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingDialogBinding bind(@NonNull View rootView) {
        // Every required child must be present; the first missing one is reported by name.
        int id;
        // Lookups run in the order below, and the first null breaks out with id set to that view's
        // resource.
        missingId: {
            id = R.id.close_iv;
            ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.content_tv;
            TextView contentTv = ViewBindings.findChildViewById(rootView, id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.loading_iv;
            ImageView loadingIv = ViewBindings.findChildViewById(rootView, id);
            if (loadingIv == null) {
                break missingId;
            }

            id = R.id.loading_ll;
            LinearLayout loadingLl = ViewBindings.findChildViewById(rootView, id);
            if (loadingLl == null) {
                break missingId;
            }

            id = R.id.webview;
            // The WebView type comes from the com.tencent.smtt.sdk package, not android.webkit, so
            // the layout must declare that class for the lookup's type to match.
            WebView webview = ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }

            // Only the root is stored; children checked above are reached again through the root
            // if callers need them.
            return new LoadingDialogBinding((LinearLayout) rootView);
        }
        // For example, without loading_ll the break leaves id at R.id.loading_ll, and that
        // resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
