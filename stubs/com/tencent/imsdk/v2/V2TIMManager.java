// Stand-in for the Tencent IM SDK's com.tencent.imsdk.v2.V2TIMManager (not served by the
// registry). An IM service, so a plain stand-in: initSDK records the app id; login succeeds only
// with the user sig that the IM service (ImService) issued for that user and app; joining needs a
// login and a group that the service has; messages sent to a joined group reach the message
// manager's listeners. The app calls these by reflection; callbacks arrive on the main thread.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class V2TIMManager {
  static final int ERR_SDK_NOT_INITIALIZED = 6013;
  static final int ERR_SDK_NOT_LOGGED_IN = 6014;
  static final int ERR_USER_SIG_INVALID = 70003;
  static final int ERR_GROUP_NOT_FOUND = 10010;

  private static final V2TIMManager INSTANCE = new V2TIMManager();
  private static final Handler MAIN = new Handler(Looper.getMainLooper());

  private final V2TIMMessageManager messageManager = new V2TIMMessageManager();
  private final Set<String> joined = new CopyOnWriteArraySet<>();
  private int sdkAppID;
  private String loginUser;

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

  public void login(String userID, String userSig, V2TIMCallback callback) {
    final int code;
    if (sdkAppID == 0) {
      code = ERR_SDK_NOT_INITIALIZED;
    } else if (!ImService.userSig(sdkAppID, userID).equals(userSig)) {
      code = ERR_USER_SIG_INVALID;
    } else {
      code = 0;
      loginUser = userID;
      joined.clear();
    }
    post(() -> {
      if (callback == null) {
        return;
      }
      if (code == 0) {
        callback.onSuccess();
      } else {
        callback.onError(code, code == ERR_SDK_NOT_INITIALIZED ? "sdk not initialized" : "userSig invalid");
      }
    });
  }

  public void joinGroup(String groupID, String message, V2TIMCallback callback) {
    final int code = loginUser == null ? ERR_SDK_NOT_LOGGED_IN : ImService.hasGroup(sdkAppID, groupID) ? 0 : ERR_GROUP_NOT_FOUND;
    if (code == 0) {
      joined.add(groupID);
    }
    post(() -> {
      if (callback == null) {
        return;
      }
      if (code == 0) {
        callback.onSuccess();
      } else {
        callback.onError(code, code == ERR_SDK_NOT_LOGGED_IN ? "not logged in" : "group not found: " + groupID);
      }
    });
  }

  public V2TIMMessageManager getMessageManager() {
    return messageManager;
  }

  /** A message the service delivers to a group of this app: members get it. */
  void receive(int appID, String groupID, V2TIMMessage msg) {
    if (appID == sdkAppID && loginUser != null && joined.contains(groupID)) {
      messageManager.deliver(msg);
    }
  }
}
