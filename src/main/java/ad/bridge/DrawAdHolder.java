package ad.bridge;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsDrawAd;

import java.lang.ref.WeakReference;
import java.util.function.Function;

import adbase.AdContext;

/**
 * A loaded Kuaishou draw ad: the context it is shown in (held weakly), its view once built, and the
 * size the slot asks for. The view is shown in the container it is given; the ad's show, click,
 * video end and error go to its listener (1008, 1009, 1026, 1021).
 */
public final class DrawAdHolder extends KsAdHolder implements KsDrawAd.AdInteractionListener {
    public KsDrawAd drawAd;
    public WeakReference<Context> contextRef;
    public View drawView;
    public AdSize adConfig;

    public DrawAdHolder(AdContext loader, Function adCallback) {
        super(loader, adCallback);
    }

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

    public void show(ViewGroup container) {
        if (drawView != null) {
            showIn(container, drawView);
        }
    }

    @Override
    public void onAdClicked() {
        send(1009);
    }

    @Override
    public void onAdShow() {
        send(1008);
    }

    @Override
    public void onVideoPlayStart() {
    }

    @Override
    public void onVideoPlayEnd() {
        send(1026);
    }

    @Override
    public void onVideoPlayError() {
        send(1021);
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
