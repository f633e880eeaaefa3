/*
 * Handles TextureView surface events for three kinds of owner, picked by the mode given at
 * construction. For a TextureDisplayView it maintains the view's SurfaceTexture and Surface and
 * forwards events to the view's SurfaceCallback. For a BookFloatingPlayerService or an
 * AliPlayerView it wraps the texture in a Surface kept in playerSurface and binds that Surface to
 * the owner's player. The available and destroyed callbacks share that field and release the old
 * Surface before dropping or replacing it, so each listener holds at most one. Errors in the
 * AliPlayerView branch are caught and reported instead of thrown.
 */
package player.display;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.aliyun.player.IPlayer;
import com.cicada.player.utils.Logger;
import com.cylatia.gongduhaoshu.activity.player.BookFloatingPlayerService;
import com.cylatia.gongduhaoshu.view.AliPlayerView;
import com.kwad.components.ad.feed.widget.s_2;

import app.core.AppLog;

import app.ad2.CommonApi;
import app.ad2.WebRepository;

final public class TextureListener implements TextureView.SurfaceTextureListener {

    // 0: target is a TextureDisplayView, 1: a BookFloatingPlayerService, otherwise an AliPlayerView
    public final int mode;

    /**
     * Owner object; each callback casts it to the type that mode implies, so mode and target must
     * match.
     */
    public final Object target;

    // Surface currently bound to the player (the floating player, or AliPlayerView).
    private Surface playerSurface;

    public TextureListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture t, int width, int height) {
        int i = mode;
        Object obj = target;
        switch (i) {
            case 0:
                TextureDisplayView textureDisplayView = (TextureDisplayView) obj;
                // There are three cases. On first availability the view adopts t. A paused view
                // gets its previous texture put back, so its existing Surface and content survive.
                // Otherwise the old Surface and texture are released and t replaces them.
                SurfaceTexture st = textureDisplayView.surfaceTexture;
                Surface surface;
                if (st == null) {
                    textureDisplayView.surfaceTexture = t;
                    surface = new Surface(t);
                    textureDisplayView.surface = surface;
                } else if (textureDisplayView.paused) {
                    // The retained texture can be reattached because onSurfaceTextureDestroyed
                    // returns false in this mode, so the TextureView did not release it.
                    textureDisplayView.textureView.setSurfaceTexture(st);
                    surface = textureDisplayView.surface;
                } else {
                    textureDisplayView.surface.release();
                    // If the incoming texture is the one already held, it must not be released,
                    // because it is wrapped again just below.
                    if (st != t) {
                        st.release();
                    }
                    textureDisplayView.surfaceTexture = t;
                    Surface surface2 = new Surface(t);
                    textureDisplayView.surface = surface2;
                    surface = surface2;
                }
                Logger.i(TextureDisplayView.TAG, textureDisplayView.textureView + " onSurfaceTextureAvailable  " + t);
                SurfaceCallback surfaceCallback = textureDisplayView.callback;
                if (surfaceCallback != null) {
                    // The callback fires unless the surface was already reported and the view is
                    // ready. The first call, with surfaceCreated false, fires. A later call with
                    // ready true is skipped, and one with ready false fires again.
                    if (!textureDisplayView.surfaceCreated || textureDisplayView.surface == null || !textureDisplayView.ready) {
                        if (textureDisplayView.surface != null) {
                            textureDisplayView.surfaceCreated = true;
                        }
                        surfaceCallback.onSurfaceCreated(surface);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // Only a non-null player gets a Surface; any earlier one is released first so
                // replaced surfaces are not leaked.
                IPlayer iPlayer = ((BookFloatingPlayerService) obj).player;
                if (iPlayer != null) {
                    if (playerSurface != null) {
                        playerSurface.release();
                    }
                    playerSurface = new Surface(t);
                    iPlayer.setSurface(playerSurface);
                    return;
                }
                return;
            default:
                // This is the same binding as mode 1, but a failure is logged and sent as a
                // crash_guard report rather than propagated.
                try {
                    IPlayer iPlayer2 = ((AliPlayerView) obj).player;
                    if (iPlayer2 != null) {
                        if (playerSurface != null) {
                            playerSurface.release();
                        }
                        playerSurface = new Surface(t);
                        iPlayer2.setSurface(playerSurface);
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    boolean logEnabled = AppLog.enabled;
                    s_2.n(e2, new StringBuilder("AliPlayerView setSurface available err="));
                    CommonApi.sendLogDefaults(WebRepository.api, "crash_guard",
                            s_2.g(e2, new StringBuilder("AliPlayer 绑定渲染 Surface 异常：")), "ERR",
                            null, null, 56);
                    return;
                }
        }
    }

    /**
     * The return value tells the TextureView whether it may release the SurfaceTexture. Mode 0
     * returns false so the display view can reuse it, and the other modes return true.
     */
    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture t) {
        int i = mode;
        Object obj = target;
        switch (i) {
            case 0:
                TextureDisplayView textureDisplayView = (TextureDisplayView) obj;
                Logger.i(TextureDisplayView.TAG, textureDisplayView.textureView + " onSurfaceTextureDestroyed  ");
                SurfaceCallback surfaceCallback = textureDisplayView.callback;
                if (surfaceCallback != null) {
                    surfaceCallback.onSurfaceDestroy();
                    return false;
                }
                return false;
            case 1:
                IPlayer iPlayer = ((BookFloatingPlayerService) obj).player;
                // The player is detached before the Surface is released, so it never keeps a
                // reference to a released Surface.
                if (iPlayer != null) {
                    iPlayer.setSurface(null);
                }
                if (playerSurface != null) {
                    playerSurface.release();
                    playerSurface = null;
                }
                return true;
            default:
                try {
                    IPlayer iPlayer2 = ((AliPlayerView) obj).player;
                    if (iPlayer2 != null) {
                        iPlayer2.setSurface(null);
                    }
                    if (playerSurface != null) {
                        playerSurface.release();
                        playerSurface = null;
                    }
                    return true;
                } catch (Exception e2) {
                    boolean logEnabled = AppLog.enabled;
                    s_2.n(e2, new StringBuilder("AliPlayerView setSurface destroyed err="));
                    CommonApi.sendLogDefaults(WebRepository.api, "crash_guard",
                            s_2.g(e2, new StringBuilder("AliPlayer 解绑渲染 Surface 异常：")), "ERR",
                            null, null, 56);
                    return true;
                }
        }
    }

    /**
     * Mode 0 forwards the change to the view's callback; the other modes ask the player to adapt
     * to the new surface size.
     */
    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture t, int width, int height) {
        int i = mode;
        Object obj = target;
        switch (i) {
            case 0:
                TextureDisplayView textureDisplayView = (TextureDisplayView) obj;
                Logger.i(TextureDisplayView.TAG, textureDisplayView.textureView + " onSurfaceTextureSizeChanged  ");
                SurfaceCallback surfaceCallback = textureDisplayView.callback;
                if (surfaceCallback != null) {
                    surfaceCallback.onSurfaceSizeChanged();
                    return;
                }
                return;
            case 1:
                IPlayer iPlayer = ((BookFloatingPlayerService) obj).player;
                if (iPlayer != null) {
                    iPlayer.surfaceChanged();
                    return;
                }
                return;
            default:
                try {
                    IPlayer iPlayer2 = ((AliPlayerView) obj).player;
                    if (iPlayer2 != null) {
                        iPlayer2.surfaceChanged();
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    boolean logEnabled = AppLog.enabled;
                    s_2.n(e2, new StringBuilder("AliPlayerView surfaceChanged err="));
                    CommonApi.sendLogDefaults(WebRepository.api, "crash_guard",
                            s_2.g(e2, new StringBuilder("AliPlayer Surface 尺寸变化回调异常：")),
                            "ERR", null, null, 56);
                    return;
                }
        }
    }

    /**
     * Runs for every new frame, and only mode 1 acts. While the service is waiting for a frame,
     * each update increments readyCount and calls tryRevealCover, so several frames can add to the
     * count before waiting ends.
     */
    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture t) {
        switch (mode) {
            case 0:
                return;
            case 1:
                BookFloatingPlayerService bookFloatingPlayerService = (BookFloatingPlayerService) target;
                if (!bookFloatingPlayerService.waitingForFrame) {
                    return;
                }
                bookFloatingPlayerService.readyCount++;
                bookFloatingPlayerService.tryRevealCover();
                return;
            default:
                return;
        }
    }
}
