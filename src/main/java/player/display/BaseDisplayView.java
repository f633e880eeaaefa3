package player.display;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.aliyun.player.IPlayer;
import com.aliyun.player.videoview.AliDisplayView;

/**
 * A display (surface or texture) inside an AliDisplayView container. Keeps the modes last set so
 * that refresh() can apply them again once the view is attached.
 */
public abstract class BaseDisplayView {

    public final AliDisplayView container;
    public final View view;
    public IPlayer.MirrorMode mirrorMode;
    public IPlayer.ScaleMode scaleMode;
    public IPlayer.RotateMode rotateMode;
    public SurfaceCallback callback;
    public boolean ready;

    public BaseDisplayView(AliDisplayView container) {
        this.container = container;
        this.view = createView(container.getContext());
    }

    public abstract View createView(Context context);

    public abstract boolean setMirrorMode(IPlayer.MirrorMode mirrorMode);

    public abstract boolean setRotateMode(IPlayer.RotateMode rotateMode);

    public abstract void setPaused(boolean paused);

    public abstract Bitmap captureFrame();

    /** Applies the kept modes to the view and lays it out again. */
    public void refresh() {
        if (mirrorMode != null) {
            setMirrorMode(mirrorMode);
        }
        if (rotateMode != null) {
            setRotateMode(rotateMode);
        }
        view.requestLayout();
    }
}
