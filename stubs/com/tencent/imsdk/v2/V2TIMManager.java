// Stand-in for the Tencent IM SDK's com.tencent.imsdk.v2.V2TIMManager (not served by the
// registry). An IM service, so a plain stand-in: initSDK records the app id, login always fails
// through its callback (no IM server is reached), and joining a group fails as not logged in. The
// app calls these by reflection.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class V2TIMManager {
  static final int ERR_SDK_NOT_INITIALIZED = 6013;
  static final int ERR_SDK_NOT_LOGGED_IN = 6014;

  private static final V2TIMManager INSTANCE = new V2TIMManager();
  private static final Handler MAIN = new Handler(Looper.getMainLooper());

  private final V2TIMMessageManager messageManager = new V2TIMMessageManager();
  private int sdkAppID;

  private V2TIMManager() {
  }

  public static V2TIMManager getInstance() {
    return INSTANCE;
  }

  static void post(Runnable r) {
    MAIN.post(r);
  }

  public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
    if (context == null || sdkAppID <= 0) {
      return false;
    }
    this.sdkAppID = sdkAppID;
    return true;
  }

  /** Always answers onError: with no IM server the user is never logged in. */
  public void login(String userID, String userSig, V2TIMCallback callback) {
    final int code = sdkAppID == 0 ? ERR_SDK_NOT_INITIALIZED : ERR_SDK_NOT_LOGGED_IN;
    post(() -> {
      if (callback != null) {
        callback.onError(code, code == ERR_SDK_NOT_INITIALIZED ? "sdk not initialized" : "login failed: no IM service");
      }
    });
  }

  public void joinGroup(String groupID, String message, V2TIMCallback callback) {
    post(() -> {
      if (callback != null) {
        callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in");
      }
    });
  }

  public V2TIMMessageManager getMessageManager() {
    return messageManager;
  }
}
