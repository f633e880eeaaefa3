// Stand-in for the Aliyun player SDK's com.aliyun.player.nativeclass.TrackInfo (not served by the
// registry): one stream track of a media; the app's code makes arrays of them
// from the platform player's tracks.
package com.aliyun.player.nativeclass;

public class TrackInfo {
  public int index;
  public String description;
}
