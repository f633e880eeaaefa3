// Stand-in for the Aliyun player SDK's com.aliyun.player.nativeclass.MediaInfo (not served by the
// registry): a media's tracks and duration as an external player reports them.
package com.aliyun.player.nativeclass;

public class MediaInfo {
  private TrackInfo[] trackInfos;
  private int duration;

  public void setTrackInfos(TrackInfo[] trackInfos) {
    this.trackInfos = trackInfos;
  }

  public void setDuration(int duration) {
    this.duration = duration;
  }
}
