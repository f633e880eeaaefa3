// Stand-in for the Aliyun/Cicada player SDK's com.cicada.player.utils.Logger (not served by the
// registry): its log calls hand on to android.util.Log.
package com.cicada.player.utils;

import android.util.Log;

public final class Logger {
  private Logger() {
  }

  public static void v(String tag, String msg) {
    Log.v(tag, String.valueOf(msg));
  }

  public static void i(String tag, String msg) {
    Log.i(tag, String.valueOf(msg));
  }

  public static void w(String tag, String msg) {
    Log.w(tag, String.valueOf(msg));
  }

  public static void e(String tag, String msg) {
    Log.e(tag, String.valueOf(msg));
  }
}
