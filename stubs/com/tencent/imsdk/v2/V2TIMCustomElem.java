// Stand-in for the Tencent IM SDK's com.tencent.imsdk.v2.V2TIMCustomElem (not served by the
// registry): the custom data part of a message (the app reads getData by reflection).
package com.tencent.imsdk.v2;

public class V2TIMCustomElem {
  private final byte[] data;

  public V2TIMCustomElem(byte[] data) {
    this.data = data;
  }

  public byte[] getData() {
    return data;
  }
}
