// Stand-in for the Tencent X5 web view's com.tencent.smtt.sdk.CookieManager (not served by the
// registry): hands on to the platform's android.webkit.CookieManager.
package com.tencent.smtt.sdk;

public class CookieManager {
  private static CookieManager instance;
  private final android.webkit.CookieManager platform;

  private CookieManager(android.webkit.CookieManager platform) {
    this.platform = platform;
  }

  public static synchronized CookieManager getInstance() {
    if (instance == null) {
      instance = new CookieManager(android.webkit.CookieManager.getInstance());
    }
    return instance;
  }

  public void setAcceptCookie(boolean accept) {
    platform.setAcceptCookie(accept);
  }

  public void removeSessionCookies(ValueCallback<Boolean> callback) {
    platform.removeSessionCookies(callback);
  }

  public void setCookie(String url, String value) {
    platform.setCookie(url, value);
  }

  public void flush() {
    platform.flush();
  }
}
