/*
 * Binds R.layout.az: a LinearLayout root containing a ProgressBar, a WebView and a title child
 * that is wrapped in its own TopBarBinding. bind resolves progressBar, titleLayout and webview in
 * that order, and builds the nested title binding as soon as that view is found. It throws with
 * the first absent ID, and all three children are kept as fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

public final class WebPageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * This field holds a nested binding. Use titleLayout.getRoot() to reach the underlying view.
   */
  @NonNull
  public final TopBarBinding titleLayout;

  @NonNull
  public final WebView webview;

  public WebPageBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TopBarBinding titleLayout,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.titleLayout = titleLayout;
    this.webview = webview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WebPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching, then adding by hand, makes the call return the root rather than
    // the parent. A null parent must not be paired with attachToParent true.
    View root = inflater.inflate(R.layout.az, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebPageBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing child view.
    int id;
    // Worked case: if webview is absent, progressBar and titleLayout succeed and the nested
    // binding is already built, then the break leaves id equal to R.id.webview and the message
    // names webview.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      // The lookup is typed as plain View because TopBarBinding.bind takes a View. Any exception
      // from that call propagates unchanged rather than through the missingId message.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      TopBarBinding binding_titleLayout = TopBarBinding.bind(titleLayout);

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type throws
      // ClassCastException here after every lookup has passed.
      return new WebPageBinding((LinearLayout) rootView, progressBar, binding_titleLayout, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
