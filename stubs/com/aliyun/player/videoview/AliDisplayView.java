// Stand-in for the Aliyun player SDK's com.aliyun.player.videoview.AliDisplayView (not served by
// the registry): the container the display views (surface or texture) are added to.
package com.aliyun.player.videoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AliDisplayView extends FrameLayout {

  /** The kind of view a display uses. */
  public enum DisplayViewType { SurfaceView, TextureView }

  public AliDisplayView(Context context) {
    super(context);
  }

  public AliDisplayView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
