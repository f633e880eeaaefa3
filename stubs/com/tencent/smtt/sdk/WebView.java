// Stand-in for the Tencent X5 web view's com.tencent.smtt.sdk.WebView (not served by the
// registry): like X5 on a device without its core, a FrameLayout around the platform
// android.webkit.WebView, to which every call is handed on.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose only child is a platform WebView that fills it; calls go straight to that
 * child, settings are wrapped once and cached, and clients are adapted so their callbacks receive
 * this view.
 */
public class WebView extends FrameLayout {
  private final android.webkit.WebView platform;
  private WebSettings settings;

  public WebView(Context context) {
    this(context, null);
  }

  public WebView(Context context, AttributeSet attrs) {
    super(context, attrs);
    platform = new android.webkit.WebView(context);
    addView(platform, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
  }

  public static void setWebContentsDebuggingEnabled(boolean enabled) {
    android.webkit.WebView.setWebContentsDebuggingEnabled(enabled);
  }

  public WebSettings getSettings() {
    if (settings == null) {
      settings = new WebSettings(platform.getSettings());
    }
    return settings;
  }

  public void setWebViewClient(WebViewClient client) {
    platform.setWebViewClient(client != null ? client.toPlatform(this) : null);
  }

  public void setWebChromeClient(WebChromeClient client) {
    platform.setWebChromeClient(client != null ? client.toPlatform(this) : null);
  }

  public void addJavascriptInterface(Object bridge, String name) {
    platform.addJavascriptInterface(bridge, name);
  }

  public void loadUrl(String url) {
    platform.loadUrl(url);
  }

  public void evaluateJavascript(String script, ValueCallback<String> callback) {
    platform.evaluateJavascript(script, callback);
  }

  public String getUrl() {
    return platform.getUrl();
  }

  public String getTitle() {
    return platform.getTitle();
  }

  public boolean canGoBack() {
    return platform.canGoBack();
  }

  public void goBack() {
    platform.goBack();
  }

  public void stopLoading() {
    platform.stopLoading();
  }

  public void destroy() {
    platform.destroy();
  }

  @Override
  public void setOverScrollMode(int mode) {
    super.setOverScrollMode(mode);
    // Called by View's constructor too, before the platform view exists.
    if (platform != null) {
      platform.setOverScrollMode(mode);
    }
  }

  @Override
  public void setOnTouchListener(OnTouchListener listener) {
    platform.setOnTouchListener(listener);
  }
}
