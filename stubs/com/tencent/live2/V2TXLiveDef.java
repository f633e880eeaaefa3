// Stand-in for the Tencent live SDK's com.tencent.live2.V2TXLiveDef (not served by the registry):
// the render settings the app passes to the live player.
package com.tencent.live2;

public final class V2TXLiveDef {
  private V2TXLiveDef() {
  }

  public enum V2TXLiveFillMode { V2TXLiveFillModeFit }

  public enum V2TXLiveRotation { V2TXLiveRotation0 }
}
