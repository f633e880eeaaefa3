/*
 * invoke builds a WeChat webpage message from the ShareInfoBean and tries to attach a 150x150
 * thumbnail downloaded from the bean's image address. It then sends the request through
 * WeChatShareHelper.api. It opens a network stream, so it is meant for a background thread. The
 * thumbnail only adds data: the message is sent with it or without it.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.cylatia.gongduhaoshu.bean.ShareInfoBean;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.InputStream;
import java.net.URL;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Background half of WeChatShareHelper.shareWebPage: loads the share image as the thumbnail
 * (none if it cannot be had), then sends the page link with its title and text to the scene.
 */
public final class ShortVideoCallback implements Function0<Unit> {
    public final ShareInfoBean shareInfo;
    public final int scene;

    public ShortVideoCallback(ShareInfoBean shareInfo, int scene) {
        this.shareInfo = shareInfo;
        this.scene = scene;
    }

    @Override
    public final Unit invoke() {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareInfo.getUrl();
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = shareInfo.getTitle();
        message.description = shareInfo.getDesc();
        // An empty or null image address skips the download, so the link goes out with no
        // thumbnail.
        if (!TextUtils.isEmpty(shareInfo.getImg())) {
            try (InputStream in = new URL(shareInfo.getImg()).openStream()) {
                // decodeStream gives null for data that is not an image, which also leaves the
                // thumbnail out.
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    // WeChat takes a small thumbnail only.
                    Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                    bitmap.recycle();
                    // toPngBytes turns the scaled copy into the byte form that thumbData holds.
                    message.thumbData = WeChatShareHelper.toPngBytes(thumb);
                }
            } catch (Exception e) {
                // Network and decode errors are only logged; the request below is still sent.
                AppLog.logError("WeChat share thumbnail failed: " + e);
            }
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = WeChatShareHelper.buildTransaction("webpage");
        req.message = message;
        // scene selects the WeChat target the caller chose, such as a chat or Moments.
        req.scene = scene;
        WeChatShareHelper.api.sendReq(req);
        return Unit.INSTANCE;
    }
}
