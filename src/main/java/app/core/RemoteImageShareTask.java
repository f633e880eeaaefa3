/*
 * invoke opens a network stream, so it is meant for a background thread. It writes the download
 * into a cache file, then calls WeChatShareHelper.shareImage with that local path, the scene and
 * the helper's lastChapterId.
 */
package app.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import app.config.url.AppContextHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Background half of WeChatShareHelper.shareImage for a remote image: downloads it to the cache
 * folder, then shares that file to the same scene.
 */
public final class RemoteImageShareTask implements Function0<Unit> {
    public final String imageUrl;
    public final int scene;

    public RemoteImageShareTask(String imageUrl, int scene) {
        this.imageUrl = imageUrl;
        this.scene = scene;
    }

    @Override
    public final Unit invoke() {
        // The name comes from the URL's hash, so sharing the same URL again overwrites the same
        // cache file instead of adding one.
        File file = new File(AppContextHolder.getContext().getCacheDir(), "wx_share_" + imageUrl.hashCode() + ".img");
        try (InputStream in = new URL(imageUrl).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            AppLog.logError("WeChat share image download failed: " + e);
            // Any failed download or write is logged, and nothing is shared.
            return Unit.INSTANCE;
        }
        WeChatShareHelper.shareImage(scene, file.getAbsolutePath(), WeChatShareHelper.lastChapterId);
        return Unit.INSTANCE;
    }
}
