/*
 * Display view backed by a TextureView that mirrors, rotates and captures frames through the
 * view's own scale and rotation properties. createView builds the view and attaches a
 * TextureListener in mode 0. That listener manages the surface, surfaceTexture and surfaceCreated
 * fields and reads paused when the texture becomes available again.
 */
package player.display;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.aliyun.player.IPlayer;
import com.aliyun.player.videoview.AliDisplayView;

final public class TextureDisplayView extends BaseDisplayView {

    public static final String TAG = "AliDisplayView_" + TextureDisplayView.class.getSimpleName();
    public TextureView textureView;
    public Surface surface;
    public SurfaceTexture surfaceTexture;

    /**
     * Set through setPaused; when true, TextureListener puts the retained SurfaceTexture back
     * instead of replacing it, so the same Surface stays in use.
     */
    public boolean paused;
    /**
     * Becomes true once onSurfaceCreated has been delivered for this view; createView resets it so
     * a new TextureView reports its surface again.
     */
    public boolean surfaceCreated;

    public TextureDisplayView(AliDisplayView container) {
        super(container);
    }

    /**
     * Horizontal flips X only and vertical flips Y only; any other value, including null, resets
     * both scales to 1.
     */
    @Override
    public final boolean setMirrorMode(IPlayer.MirrorMode mirrorMode) {
        if (mirrorMode == IPlayer.MirrorMode.MIRROR_MODE_HORIZONTAL) {
            textureView.setScaleX(-1);
            textureView.setScaleY(1);
        } else {
            if (mirrorMode == IPlayer.MirrorMode.MIRROR_MODE_VERTICAL) {
                textureView.setScaleY(-1);
            } else {
                textureView.setScaleY(1);
            }
            textureView.setScaleX(1);
        }
        return true;
    }

    /**
     * ROTATE_90, ROTATE_180 and ROTATE_270 map to those degrees; anything else, including null,
     * resets rotation to 0.
     */
    @Override
    public final boolean setRotateMode(IPlayer.RotateMode rotateMode) {
        if (rotateMode == IPlayer.RotateMode.ROTATE_90) {
            textureView.setRotation(90);
        } else if (rotateMode == IPlayer.RotateMode.ROTATE_180) {
            textureView.setRotation(180);
        } else if (rotateMode == IPlayer.RotateMode.ROTATE_270) {
            textureView.setRotation(270);
        } else {
            textureView.setRotation(0);
        }
        return true;
    }

    @Override
    public final void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * getBitmap returns the texture content without the view's rotation and scale properties, so
     * they are reapplied here. For example, with a horizontal mirror and ROTATE_90 the matrix
     * flips X first and then rotates by 90 degrees. Returns null when no bitmap is available, and
     * recycles the intermediate copy.
     */
    @Override
    public final Bitmap captureFrame() {
        Bitmap bitmap = textureView.getBitmap();
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.preRotate(textureView.getRotation());
        matrix.preScale(textureView.getScaleX(), textureView.getScaleY());
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        bitmap.recycle();
        return newBitmap;
    }

    public final View createView(Context context) {
        textureView = new TextureView(context);
        surfaceCreated = false;
        textureView.setSurfaceTextureListener(new TextureListener(this, 0));
        return textureView;
    }
}
