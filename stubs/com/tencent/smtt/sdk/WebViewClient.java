// Stand-in for the Tencent X5 web view's com.tencent.smtt.sdk.WebViewClient (not served by the
// registry): the page-load callbacks with X5's types, fed by a platform android.webkit client.
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

public class WebViewClient {

  public void onPageStarted(WebView view, String url, Bitmap favicon) {
  }

  public void onPageFinished(WebView view, String url) {
  }

  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
  }

  /** As on the platform, the load is cancelled unless a subclass decides otherwise. */
  public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    handler.cancel();
  }

  public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
    return false;
  }

  /** The platform client that reports the wrapped view's events here, for owner. */
  android.webkit.WebViewClient toPlatform(final WebView owner) {
    final WebViewClient client = this;
    return new android.webkit.WebViewClient() {
      @Override
      public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
        client.onPageStarted(owner, url, favicon);
      }

      @Override
      public void onPageFinished(android.webkit.WebView view, String url) {
        client.onPageFinished(owner, url);
      }

      @SuppressWarnings("deprecation")
      @Override
      public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
        client.onReceivedError(owner, errorCode, description, failingUrl);
      }

      @Override
      public void onReceivedSslError(android.webkit.WebView view, final android.webkit.SslErrorHandler handler,
          android.net.http.SslError error) {
        client.onReceivedSslError(owner, handler::cancel, new SslError() {
        });
      }

      @Override
      public boolean shouldOverrideUrlLoading(android.webkit.WebView view, final android.webkit.WebResourceRequest request) {
        return client.shouldOverrideUrlLoading(owner, request::getUrl);
      }
    };
  }
}
