// Stand-in for the Tencent IM cloud service (its server side, which the app's servers reach by
// REST and the SDK by network): per app a secret key, the user sigs signed with it, the groups
// that exist and the messages sent to them, which go on to the SDK stand-in (V2TIMManager).
package com.tencent.imsdk.v2;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class ImService {
  private static final Map<Integer, byte[]> KEYS = new ConcurrentHashMap<>();
  private static final Set<String> GROUPS = ConcurrentHashMap.newKeySet();

  private ImService() {
  }

  /** The user sig of userID in the app: an HMAC of both under the app's secret key. */
  public static String userSig(int sdkAppID, String userID) {
    byte[] key = KEYS.computeIfAbsent(sdkAppID, id -> {
      byte[] k = new byte[32];
      new SecureRandom().nextBytes(k);
      return k;
    });
    try {
      Mac mac = Mac.getInstance("HmacSHA256");
      mac.init(new SecretKeySpec(key, "HmacSHA256"));
      StringBuilder sig = new StringBuilder();
      for (byte b : mac.doFinal((sdkAppID + ":" + userID).getBytes(StandardCharsets.UTF_8))) {
        sig.append(String.format("%02x", b));
      }
      return sig.toString();
    } catch (java.security.GeneralSecurityException e) {
      throw new IllegalStateException(e);
    }
  }

  public static void createGroup(int sdkAppID, String groupID) {
    GROUPS.add(sdkAppID + "/" + groupID);
  }

  static boolean hasGroup(int sdkAppID, String groupID) {
    return GROUPS.contains(sdkAppID + "/" + groupID);
  }

  /** Sends a custom message (its data, e.g. JSON) from sender to the group's members. */
  public static void sendGroupMessage(int sdkAppID, String groupID, String msgID, String sender, byte[] data) {
    if (hasGroup(sdkAppID, groupID)) {
      V2TIMManager.getInstance().receive(sdkAppID, groupID,
          new V2TIMMessage(msgID, sender, "", "", "", null, new V2TIMCustomElem(data)));
    }
  }
}
