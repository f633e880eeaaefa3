// Stand-in for the Tencent X5 web view's com.tencent.smtt.sdk.WebChromeClient (not served by the
// registry): the page's dialogs, progress and file choosers with X5's types, fed by a platform
// android.webkit client.
package com.tencent.smtt.sdk;

import android.net.Uri;

import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;

public class WebChromeClient {

  /** What the page asks a file chooser for; the app's code passes it on unread. */
  public static class FileChooserParams {
    FileChooserParams() {
    }
  }

  /** false lets the platform show its own dialog. */
  public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
    return false;
  }

  public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
    return false;
  }

  public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
    return false;
  }

  public void onProgressChanged(WebView view, int newProgress) {
  }

  /** false: no chooser is shown and the callback is not kept. */
  public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
    return false;
  }

  /** X5 calls this one on systems older than Android 5; the platform here never does. */
  public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
  }

  /** The platform client that reports the wrapped view's events here, for owner. */
  android.webkit.WebChromeClient toPlatform(final WebView owner) {
    final WebChromeClient client = this;
    return new android.webkit.WebChromeClient() {
      @Override
      public boolean onJsAlert(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
        return client.onJsAlert(owner, url, message, wrap(result));
      }

      @Override
      public boolean onJsConfirm(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
        return client.onJsConfirm(owner, url, message, wrap(result));
      }

      @Override
      public boolean onJsPrompt(android.webkit.WebView view, String url, String message, String defaultValue,
          final android.webkit.JsPromptResult result) {
        return client.onJsPrompt(owner, url, message, defaultValue, new JsPromptResult() {
          @Override
          public void cancel() {
            result.cancel();
          }

          @Override
          public void confirm() {
            result.confirm();
          }
        });
      }

      @Override
      public void onProgressChanged(android.webkit.WebView view, int newProgress) {
        client.onProgressChanged(owner, newProgress);
      }

      @Override
      public boolean onShowFileChooser(android.webkit.WebView view, final android.webkit.ValueCallback<Uri[]> callback,
          android.webkit.WebChromeClient.FileChooserParams params) {
        return client.onShowFileChooser(owner, callback::onReceiveValue,
            new com.tencent.smtt.sdk.WebChromeClient.FileChooserParams());
      }
    };
  }

  private static JsResult wrap(final android.webkit.JsResult result) {
    return new JsResult() {
      @Override
      public void cancel() {
        result.cancel();
      }

      @Override
      public void confirm() {
        result.confirm();
      }
    };
  }
}
