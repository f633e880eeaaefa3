/*
 * Clears any render effect on an image view; View.setRenderEffect exists only from API level 31.
 */
package app.player2;

import android.widget.ImageView;

public abstract class RenderEffectUtils {
    public static void clearRenderEffect(ImageView view) {
        view.setRenderEffect(null);
    }
}
