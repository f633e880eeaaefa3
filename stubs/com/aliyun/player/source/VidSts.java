// Stand-in for the Aliyun player SDK's com.aliyun.player.source.VidSts (not served by the
// registry): a video id with the STS credentials and region to fetch it with, and the quality.
package com.aliyun.player.source;

public class VidSts {
  private String vid;
  private String accessKeyId;
  private String accessKeySecret;
  private String securityToken;
  private String region;
  private String quality;
  private boolean forceQuality;

  public String getVid() {
    return vid;
  }

  public void setVid(String vid) {
    this.vid = vid;
  }

  public String getAccessKeyId() {
    return accessKeyId;
  }

  public void setAccessKeyId(String accessKeyId) {
    this.accessKeyId = accessKeyId;
  }

  public String getAccessKeySecret() {
    return accessKeySecret;
  }

  public void setAccessKeySecret(String accessKeySecret) {
    this.accessKeySecret = accessKeySecret;
  }

  public String getSecurityToken() {
    return securityToken;
  }

  public void setSecurityToken(String securityToken) {
    this.securityToken = securityToken;
  }

  public String getRegion() {
    return region;
  }

  public void setRegion(String region) {
    this.region = region;
  }

  /** The quality label to play; with forceQuality, no other quality stands in for it. */
  public void setQuality(String quality, boolean forceQuality) {
    this.quality = quality;
    this.forceQuality = forceQuality;
  }
}
