// Stand-in for the Tencent IM SDK's com.tencent.imsdk.v2.V2TIMMessageManager (not served by the
// registry). An IM service, so a plain stand-in: listeners are kept until removed and get each
// message that reaches a joined group; history requests fail with "not logged in" (the app finds
// both by reflection).
package com.tencent.imsdk.v2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {
  private final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();

  V2TIMMessageManager() {
  }

  public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
    if (listener != null && !listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
    listeners.remove(listener);
  }

  public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg,
      V2TIMValueCallback<List<V2TIMMessage>> callback) {
    V2TIMManager.post(() -> {
      if (callback != null) {
        callback.onError(V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
      }
    });
  }

  void deliver(V2TIMMessage msg) {
    V2TIMManager.post(() -> {
      for (V2TIMAdvancedMsgListener listener : listeners) {
        listener.onRecvNewMessage(msg);
      }
    });
  }
}
