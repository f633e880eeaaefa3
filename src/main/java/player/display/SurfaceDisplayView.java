/*
 * Display view backed by a SurfaceView, whose surface events go to a SurfaceHolderCallback
 * registered in createView; mirroring, rotation, pausing and capture are not handled by this type.
 */
package player.display;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceView;
import android.view.View;

import com.aliyun.player.IPlayer;
import com.aliyun.player.videoview.AliDisplayView;

final public class SurfaceDisplayView extends BaseDisplayView{

    public static final String TAG = "AliDisplayView_" + SurfaceDisplayView.class.getSimpleName();
    public SurfaceView surfaceView;

    public SurfaceDisplayView(AliDisplayView container) {
        super(container);
    }

    public final View createView(Context context) {
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolderCallback(this));
        return surfaceView;
    }

    /**
     * Mirroring is not applied to a SurfaceView here; false reports the request as unhandled,
     * while TextureDisplayView returns true.
     */
    @Override
    public final boolean setMirrorMode(IPlayer.MirrorMode mirrorMode) {
        return false;
    }

    @Override
    public final boolean setRotateMode(IPlayer.RotateMode rotateMode) {
        return false;
    }

    @Override
    public final void setPaused(boolean paused) {
    }

    /**
     * Frame capture is not offered for this view type and always yields null, so callers get no
     * bitmap from it.
     */
    @Override
    public final Bitmap captureFrame() {
        return null;
    }
}
