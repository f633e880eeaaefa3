// Stand-in for the Tencent X5 web view's com.tencent.smtt.sdk.WebSettings (not served by the
// registry): hands the settings on to the wrapped platform WebView's android.webkit.WebSettings.
package com.tencent.smtt.sdk;

public class WebSettings {
  public static final int LOAD_DEFAULT = android.webkit.WebSettings.LOAD_DEFAULT;

  private final android.webkit.WebSettings platform;

  WebSettings(android.webkit.WebSettings platform) {
    this.platform = platform;
  }

  public void setJavaScriptEnabled(boolean enabled) {
    platform.setJavaScriptEnabled(enabled);
  }

  public void setDomStorageEnabled(boolean enabled) {
    platform.setDomStorageEnabled(enabled);
  }

  /** The platform WebView dropped the application cache (API 33), so it stays off either way. */
  public void setAppCacheEnabled(boolean enabled) {
  }

  public void setCacheMode(int mode) {
    platform.setCacheMode(mode);
  }

  public void setMixedContentMode(int mode) {
    platform.setMixedContentMode(mode);
  }

  public void setUseWideViewPort(boolean use) {
    platform.setUseWideViewPort(use);
  }

  public void setLoadWithOverviewMode(boolean overview) {
    platform.setLoadWithOverviewMode(overview);
  }

  public void setTextZoom(int percent) {
    platform.setTextZoom(percent);
  }

  public void setBlockNetworkImage(boolean block) {
    platform.setBlockNetworkImage(block);
  }
}
