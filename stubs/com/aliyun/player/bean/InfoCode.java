// Stand-in for the Aliyun player SDK's com.aliyun.player.bean.InfoCode (not served by the
// registry): the info kinds the app reads (2: the current position).
package com.aliyun.player.bean;

public enum InfoCode {
  CurrentPosition(2);

  private final int value;

  InfoCode(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }
}
