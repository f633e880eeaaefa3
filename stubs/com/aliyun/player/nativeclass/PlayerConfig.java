// Stand-in for the Aliyun player SDK's com.aliyun.player.nativeclass.PlayerConfig (not served by
// the registry): the network settings the app writes; the stand-in player loads nothing.
package com.aliyun.player.nativeclass;

public class PlayerConfig {
  public int mNetworkTimeout;
  public int mNetworkRetryCount;
  public int mSelectTrackBufferMode;
  public String mReferrer;
}
