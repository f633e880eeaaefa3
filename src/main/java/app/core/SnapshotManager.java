/*
 * Makes TransitionSnapshot values from a bitmap and a rectangle, and opens the page stored under
 * buy_vip_url for a logged-in user. lastSnapshot and lastSnapshotBackup are not written here.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;

import com.cylatia.gongduhaoshu.activity.webview.MyWebViewActivity;

import app.ad2.AppRepository;
import app.api.CallbackDispatcher;
import app.checks.AppUtils;
import app.config.url.AppContextHolder;
import app.text.StringUtils;

/* 核心-截图管理器 */
public final class SnapshotManager {
    public static final SnapshotManager instance = new SnapshotManager();
    public static TransitionSnapshot lastSnapshot;
    public static TransitionSnapshot lastSnapshotBackup;

    /**
     * Returns null for a non-positive width or height. A bitmap with a side over 720 px is scaled
     * so its longer side becomes 720, keeping the ratio. 1440x1080 gives 720x540, and 3000x2 gives
     * 720x0, raised to 1. The rectangle stays as given, not scaled.
     */
    public static TransitionSnapshot createSnapshot(Bitmap bitmap, int x, int y, int width, int height) {
        if (width <= 0 || height <= 0) {
            return null;
        }

        int bmpW = bitmap.getWidth();
        int bmpH = bitmap.getHeight();
        int maxSize = Math.max(bmpW, bmpH);
        Bitmap processedBitmap = bitmap;
        // 长边超过 720 时等比缩小
        if (maxSize > 720) {
            float scale = 720.0f / maxSize;
            int newW = (int) (bmpW * scale);
            int newH = (int) (bmpH * scale);
            if (newW < 1) {
                newW = 1;
            }
            if (newH < 1) {
                newH = 1;
            }
            processedBitmap = Bitmap.createScaledBitmap(bitmap, newW, newH, true);
            AppUtils.requireNotNull(processedBitmap, "createScaledBitmap(...)");
        }
        return new TransitionSnapshot(processedBitmap, x, y, width, height, System.currentTimeMillis());
    }

    public static void openBuyVip(Context context) {
        AppUtils.checkNotNullParameter(context, "context");
        // When checkLogin returns false nothing opens. A blank stored URL makes it fetch user info
        // instead, with the reply going to a CallbackDispatcher built with 11.
        if (AppContextHolder.checkLogin(context, true)) {
            String trimmed = StringUtils.trim(PreferenceStore.getStringValue("buy_vip_url")).toString();
            if (trimmed.length() > 0) {
                MyWebViewActivity.Companion.openUrl(context, trimmed, "");
            } else {
                new AppRepository().fetchUserInfo(new CallbackDispatcher(11, context, ""));
            }
        }
    }
}
