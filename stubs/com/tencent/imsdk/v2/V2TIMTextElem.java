// Stand-in for the Tencent IM SDK's com.tencent.imsdk.v2.V2TIMTextElem (not served by the
// registry): the text part of a message.
package com.tencent.imsdk.v2;

public class V2TIMTextElem {
  private final String text;

  public V2TIMTextElem(String text) {
    this.text = text;
  }

  public String getText() {
    return text;
  }
}
