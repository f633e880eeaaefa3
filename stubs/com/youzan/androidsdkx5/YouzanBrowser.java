// Stand-in for the Youzan shop SDK's com.youzan.androidsdkx5.YouzanBrowser (not served by the
// registry): as in the SDK, the X5 WebView (here the stand-in over the platform WebView) that
// shows the shop pages, with its own back navigation and the login session it was synced with.
package com.youzan.androidsdkx5;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.smtt.sdk.WebView;
import com.youzan.androidsdk.YouzanToken;

public class YouzanBrowser extends WebView {
  private YouzanToken token;

  public YouzanBrowser(Context context) {
    super(context);
  }

  public YouzanBrowser(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** Takes the shop session that pages loaded from now on belong to. */
  public void sync(YouzanToken token) {
    this.token = token;
  }

  public boolean pageCanGoBack() {
    return canGoBack();
  }

  public boolean pageGoBack() {
    if (!canGoBack()) {
      return false;
    }
    goBack();
    return true;
  }

  /** The browser's long-press handler: the stand-in offers nothing (such as saving an image), so the press is not consumed. */
  public static boolean k(YouzanBrowser browser, View view) {
    return false;
  }
}
