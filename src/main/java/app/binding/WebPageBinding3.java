/*
 * Binds a web page rooted at a LinearLayout to a title bar and a MyWebView. The title bar is
 * wrapped in a nested TopBarBinding built from the view with id titleLayout. Both inflate
 * overloads inflate R.layout.aq and delegate to bind, which checks the title layout and then the
 * web view. A missing view is reported by resource name in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.view.MyWebView;

public final class WebPageBinding3 implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Held as a nested binding, so the title bar's views are reached through this object rather than
   * through separate fields here.
   */
  @NonNull
  public final TopBarBinding titleBar;

  @NonNull
  public final MyWebView webView;

  public WebPageBinding3(@NonNull LinearLayout root, @NonNull TopBarBinding titleBar,
      @NonNull MyWebView webView) {
    this.root = root;
    this.titleBar = titleBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static WebPageBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebPageBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebPageBinding3 bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // TopBarBinding.bind runs before the web view is searched, so it is called even when webview
      // later turns out missing. If it throws, that exception leaves this method instead of the
      // message below.
      TopBarBinding binding_titleBar = TopBarBinding.bind(titleLayout);

      id = R.id.webview;
      MyWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, or ClassCastException is thrown
      // here.
      return new WebPageBinding3((LinearLayout) rootView, binding_titleBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
