// Stand-in for the Aliyun player SDK's com.aliyun.player.bean.ErrorCode (not served by the
// registry): the error codes the app compares against, plus the one the stand-in player reports
// for a missing source. The numbers are this stand-in's own.
package com.aliyun.player.bean;

public enum ErrorCode {
  ERROR_UNKNOWN(0x20000000),
  ERROR_DATASOURCE_EMPTY(0x20000001),
  ERROR_NO_MATCH_QUALITY(0x20000002),
  ERROR_SERVER_POP_TOKEN_EXPIRED(0x20000003);

  private final int value;

  ErrorCode(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }
}
