/*
 * Shares images and web pages to WeChat through one API handle that is created and registered when
 * the class loads. Web pages, and images at http URLs, are handed to background tasks. Local files
 * and android.resource URIs are decoded here, given a 150×150 PNG thumbnail and sent at once. Each
 * share first stores its chapter id in lastChapterId, a single static slot that the latest share
 * overwrites.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import app.checks.AppUtils;
import app.config.url.AppContextHolder;
import com.cylatia.gongduhaoshu.bean.ShareInfoBean;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import logging.LogBuilder;
import app.text.StringUtils;
import util.AdUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;

public final class WeChatShareHelper {
    public static final IWXAPI api;
    /**
     * Holds only the most recent share's chapter id. It starts empty and is never cleared here.
     */
    public static String lastChapterId = "";

    static {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(AppContextHolder.getContext(), "YOUR_WECHAT_APP_ID");
        AppUtils.requireNotNull(iwxapi, "createWXAPI(...)");
        api = iwxapi;
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    public static byte[] toPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        AppUtils.requireNotNull(byteArray, "toByteArray(...)");
        return byteArray;
    }

    public static String buildTransaction(String prefix) {
        // Combines the prefix with the current time in milliseconds, so each request gets its own
        // transaction string.
        return LogBuilder.newBuilder(prefix).append(System.currentTimeMillis()).toString();
    }

    public static void shareImage(int scene, String imagePath, String chapterId) {
        try {
            // An empty path returns before lastChapterId changes, so a skipped share leaves the
            // previous id in place.
            if (android.text.TextUtils.isEmpty(imagePath)) {
                return;
            }
            lastChapterId = chapterId;
            Bitmap bitmap = null;
            if (StringUtils.startsWith(imagePath, "http", false)) {
                // Remote images are fetched and sent by RemoteImageShareTask off this thread; this
                // method itself sends nothing.
                AdUtils.runAsync(true, new RemoteImageShareTask(imagePath, scene), 30);
                return;
            }
            if (!android.text.TextUtils.isEmpty(imagePath)) {
                // android.resource URIs go through the content resolver, and everything else is
                // opened as a file path. Try-with-resources closes the stream even if decoding
                // fails.
                try (InputStream openInputStream = StringUtils.startsWith(imagePath, "android.resource", false) ? AppContextHolder.getContext().getContentResolver().openInputStream(Uri.parse(imagePath)) : new FileInputStream(imagePath)) {
                    bitmap = BitmapFactory.decodeStream(openInputStream);
                }
            }
            WXImageObject wXImageObject = new WXImageObject(bitmap);
            WXMediaMessage wXMediaMessage = new WXMediaMessage();
            wXMediaMessage.mediaObject = wXImageObject;
            Bitmap thumbBitmap;
            if (bitmap != null) {
                thumbBitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
            } else {
                thumbBitmap = null;
            }
            // The full bitmap is recycled only after the image object and the thumbnail have been
            // built from it, because createScaledBitmap must not receive a recycled source.
            if (bitmap != null) {
                bitmap.recycle();
            }
            // If decoding failed the bitmap is null, so no thumbnail is made and the request is
            // still sent.
            wXMediaMessage.thumbData = thumbBitmap != null ? toPngBytes(thumbBitmap) : null;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("imgshareappdata");
            req.message = wXMediaMessage;
            req.scene = scene;
            api.sendReq(req);
        } catch (Throwable thrown) {
            // A missing file surfaces as FileNotFoundException, which is rethrown unchecked to the
            // caller.
            throw sneakyThrow(thrown);
        }
    }

    public static void shareWebPage(ShareInfoBean shareInfoBean, int scene, String chapterId) {
        // shareInfoBean must be non-null. An empty URL returns without touching lastChapterId.
        if (android.text.TextUtils.isEmpty(shareInfoBean.getUrl())) {
            return;
        }
        lastChapterId = chapterId;
        AdUtils.runAsync(true, new ShortVideoCallback(shareInfoBean, scene), 30);
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
