/*
 * Binds a web page layout to typed references for its back image, title text and Tencent SDK
 * WebView. The inflate overloads create the tree detached and hand its root to bind, which checks
 * four children in a fixed order. The first missing child causes an exception naming its id;
 * otherwise the binding holds three of them plus the LinearLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

import com.tencent.smtt.sdk.WebView;

public final class WebPageBinding4 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView backIv;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final WebView webview;

    public WebPageBinding4(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
            @NonNull TextView titleTv, @NonNull WebView webview) {
        this.rootView = rootView;
        this.backIv = backIv;
        this.titleTv = titleTv;
        this.webview = webview;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static WebPageBinding4 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebPageBinding4 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind gets the page root; a non-null parent only contributes layout
        // params.
        View root = inflater.inflate(R.layout.ar, parent, false);
        // Attaching needs a non-null parent, since addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebPageBinding4 bind(@NonNull View rootView) {
        // Every required child must be present; the first missing one is reported by name.
        int id;
        // id is set before each lookup, so a break leaves it at the child not found and skips the
        // return.
        missingId: {
            id = R.id.backIv;
            ImageView backIv = ViewBindings.findChildViewById(rootView, id);
            if (backIv == null) {
                break missingId;
            }

            // The progress bar must be present for binding to succeed, even though the constructor
            // takes only the back image, title and web view.
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.webview;
            // The lookup's type is the com.tencent.smtt.sdk WebView, so the layout must declare
            // that class rather than android.webkit's.
            WebView webview = ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other type throws
            // ClassCastException here.
            return new WebPageBinding4((LinearLayout) rootView, backIv, titleTv, webview);
        }
        // For example, without titleTv the break leaves id at R.id.titleTv, and its full resource
        // name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
