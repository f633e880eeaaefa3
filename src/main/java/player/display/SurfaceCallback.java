/*
 * Receives lifecycle events of a display view's drawing surface; TextureListener forwards
 * creation, size changes and destruction of a TextureDisplayView's surface to it.
 */
package player.display;

import android.view.Surface;

import com.aliyun.player.videoview.AliDisplayView;

public interface SurfaceCallback {

    /**
     * View创建
     */
    void onViewCreated(AliDisplayView.DisplayViewType viewType);

    /**
     * Surface创建
     */
    void onSurfaceCreated(Surface surface);

    /**
     * Surface尺寸变化
     */
    void onSurfaceSizeChanged();

    /**
     * Surface销毁
     */
    void onSurfaceDestroy();
}
