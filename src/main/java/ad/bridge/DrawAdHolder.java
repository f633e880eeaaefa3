package ad.bridge;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsDrawAd;

import java.lang.ref.WeakReference;

/**
 * A loaded Kuaishou draw ad: the context it is shown in (held weakly), its view once built, and the
 * size the slot asks for.
 */
public final class DrawAdHolder {
    public KsDrawAd drawAd;
    public WeakReference<Context> contextRef;
    public View drawView;
    public AdSize adConfig;

    /** Gives the built view the slot's size (px; 0 or less keeps it matching its parent). */
    public void showDrawView(int width, int height) {
        if (drawView == null) {
            return;
        }
        ViewGroup.LayoutParams params = drawView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        params.width = width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = height > 0 ? height : ViewGroup.LayoutParams.MATCH_PARENT;
        drawView.setLayoutParams(params);
    }

    /** The draw slot's size in px. */
    public static final class AdSize {
        public final int width;
        public final int height;

        public AdSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getAdWidth() {
            return width;
        }

        public int getAdHeight() {
            return height;
        }
    }
}
