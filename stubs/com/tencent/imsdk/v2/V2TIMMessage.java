// Stand-in for the Tencent IM SDK's com.tencent.imsdk.v2.V2TIMMessage (not served by the
// registry): a received message, its sender and its text or custom part.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
  private final String msgID;
  private final String sender;
  private final String nickName;
  private final String nameCard;
  private final String faceUrl;
  private final V2TIMTextElem textElem;
  private final V2TIMCustomElem customElem;

  public V2TIMMessage(String msgID, String sender, String nickName, String nameCard, String faceUrl,
      V2TIMTextElem textElem, V2TIMCustomElem customElem) {
    this.msgID = msgID;
    this.sender = sender;
    this.nickName = nickName;
    this.nameCard = nameCard;
    this.faceUrl = faceUrl;
    this.textElem = textElem;
    this.customElem = customElem;
  }

  public String getMsgID() {
    return msgID;
  }

  public String getSender() {
    return sender;
  }

  public String getNickName() {
    return nickName;
  }

  public String getNameCard() {
    return nameCard;
  }

  public String getFaceUrl() {
    return faceUrl;
  }

  public V2TIMTextElem getTextElem() {
    return textElem;
  }

  public V2TIMCustomElem getCustomElem() {
    return customElem;
  }
}
