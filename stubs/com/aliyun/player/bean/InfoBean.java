// Stand-in for the Aliyun player SDK's com.aliyun.player.bean.InfoBean (not served by the
// registry): an info event, its kind and value (for CurrentPosition, the position in ms).
package com.aliyun.player.bean;

public class InfoBean {
  private final InfoCode code;
  private final long extraValue;

  public InfoBean(InfoCode code, long extraValue) {
    this.code = code;
    this.extraValue = extraValue;
  }

  public InfoCode getCode() {
    return code;
  }

  public long getExtraValue() {
    return extraValue;
  }
}
