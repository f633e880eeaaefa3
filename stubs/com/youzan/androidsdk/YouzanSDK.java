// Stand-in for the Youzan shop SDK's com.youzan.androidsdk.YouzanSDK (not served by the registry).
// A sign-in service, so a plain stand-in: the shop login always fails through the callback (no
// Youzan account is reached), and logout has no session to end.
package com.youzan.androidsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class YouzanSDK {
  private YouzanSDK() {
  }

  /** Answers on the main thread: onFail, not logged in. */
  public static void yzlogin(String openUserId, String avatar, String extra, String nickName, String gender,
      final YzLoginCallback callback) {
    if (callback != null) {
      new Handler(Looper.getMainLooper()).post(() -> callback.onFail("Youzan login unavailable: not logged in"));
    }
  }

  public static void userLogout(Context context) {
  }
}
