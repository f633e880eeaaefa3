// Stand-in for the Youzan shop SDK's com.youzan.androidsdk.YouzanLog (not served by the registry):
// its log call (obfuscated name b) hands on to android.util.Log.
package com.youzan.androidsdk;

import android.util.Log;

public final class YouzanLog {
  private YouzanLog() {
  }

  public static void b(String msg) {
    Log.i("YouzanSDK", String.valueOf(msg));
  }
}
