// Stand-in for the Aliyun player SDK's com.aliyun.player.AliPlayerFactory (not served by the
// registry): makes the stand-in AliPlayer.
package com.aliyun.player;

import android.content.Context;

public final class AliPlayerFactory {
  private AliPlayerFactory() {
  }

  public static AliPlayer createAliPlayer(Context context) {
    return new AliPlayer(context);
  }
}
