/*
 * Binds a web page screen that has a LinearLayout root, a progress bar, a title bar with its own
 * binding, and a WebView from com.tencent.smtt.sdk rather than android.webkit. inflate creates the
 * layout and passes its root to bind. bind looks up the progress bar, then the title layout, which
 * it binds through TopBarBinding, then the web view, throwing on the first that is missing. Only
 * the title bar binding and the web view are kept, besides the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

import com.tencent.smtt.sdk.WebView;

public final class WebPageBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TopBarBinding titleBar;

  /**
   * Typed as the com.tencent.smtt.sdk WebView, so the view with this id must be that class for the
   * lookup to succeed.
   */
  @NonNull
  public final WebView webView;

  public WebPageBinding2(@NonNull LinearLayout rootView, @NonNull TopBarBinding titleBar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static WebPageBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebPageBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind starts from the page root; addView runs only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.b4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebPageBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The progress bar must exist for bind to succeed, but it is not passed to the constructor,
      // so the binding exposes no field for it.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested bind runs before the web view lookup, so an error inside the title bar is
      // thrown even when the web view is also missing.
      TopBarBinding binding_titleLayout = TopBarBinding.bind(titleLayout);

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The title binding is stored under the field name titleBar, even though its id is
      // titleLayout.
      return new WebPageBinding2((LinearLayout) rootView, binding_titleLayout, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
