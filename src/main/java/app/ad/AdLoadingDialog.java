/*
 * Shows a modal loading dialog and then starts the ad activity for the given ad type, task id,
 * auto-reward flag and chapter id. For the "ad_play_page" type it first checks the shared static
 * reward flags under the singleton's lock. If a reward started less than 10 seconds ago is still
 * marked as processing, it shows a toast and returns without launching. Otherwise it clears the
 * stale flag. The dialog lives in the static loadingDialog field, is shown only while the activity
 * is alive, and is dismissed right after startActivity returns.
 */
package app.ad;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.checks.AppUtils;

import app.core.YuanPriceUtils;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.ad.AdActivity;

public final class AdLoadingDialog {
    /**
     * Only used as the lock that guards reading and resetting the two reward flags below.
     */
    public static final AdLoadingDialog instance = new AdLoadingDialog();
    public static volatile boolean rewardProcessing;
    /**
     * Compared against SystemClock.elapsedRealtime, so it must be set from that same clock in
     * milliseconds.
     */
    public static volatile long lastRewardStartTime;
    /**
     * Replaced by a new Dialog on every call; the latest one is the one dismissed at the end.
     */
    public static Dialog loadingDialog;

    /**
     * Example: i2 = 12 sets bits 4 and 8, so the task id becomes "0" and autoReward becomes true,
     * while chapterId is kept as passed.
     */
    public static void show(Activity activity, String adType, String taskId, boolean z, String chapterId, int i2) {
        // set bits of i2 mark arguments that take their default value
        String str;
        String adType2 = (i2 & 4) != 0 ? "0" : taskId;
        boolean autoReward = (i2 & 8) != 0 ? true : z;
        if ((i2 & 16) != 0) {
            str = "";
        } else {
            str = chapterId;
        }
        AppUtils.checkNotNullParameter(activity, "context");
        AppUtils.checkNotNullParameter(adType, "adType");
        AppUtils.checkNotNullParameter(adType2, "taskId");
        AppUtils.checkNotNullParameter(str, "chapterId");
        if (AppUtils.objectsEqual(adType, "ad_play_page")) {
            AdLoadingDialog adLoadingDialog = instance;
            synchronized (adLoadingDialog) {
                // a reward still being processed blocks a new ad for up to 10 seconds
                if (rewardProcessing) {
                    // Example: a reward that started 4,000 ms ago gets the 3-second toast and no
                    // ad; one that started 12,000 ms ago falls through, and the flags are reset.
                    if (SystemClock.elapsedRealtime() - lastRewardStartTime < 10000) {
                        Toast t = YuanPriceUtils.currentToast;
                        app.ui.AppUtils.showToast2(3*1000, "广告奖励处理中，请稍候");
                        return;
                    }
                    // Past the window the flag is treated as stale and cleared, so this call and
                    // later calls are not blocked again.
                    rewardProcessing = false;
                    lastRewardStartTime = 0;
                }
            }
        }
        loadingDialog = new Dialog(activity, R.style.a4q);
        Dialog dialog = loadingDialog;
        dialog.setContentView(R.layout.cm);
        Dialog dialog2 = loadingDialog;
        AppUtils.checkNotNull(dialog2);
        dialog2.setCanceledOnTouchOutside(false);
        Dialog dialog3 = loadingDialog;
        AppUtils.checkNotNull(dialog3);
        View findViewById = dialog3.findViewById(R.id.content_tv);
        ((TextView) findViewById).setText("加载中...");
        Dialog dialog4 = loadingDialog;
        AppUtils.checkNotNull(dialog4);
        View findViewById2 = dialog4.findViewById(R.id.loading_iv);
        ((ImageView) findViewById2).startAnimation(AnimationUtils.loadAnimation(activity, R.anim.bv));
        // Skips showing the dialog when the activity is finishing or destroyed, so it never tries
        // to attach to a window that is going away.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            Dialog dialog5 = loadingDialog;
            AppUtils.checkNotNull(dialog5);
            dialog5.show();
        }
        AdIntents companion = null;
        activity.startActivity(AdIntents.createIntent(companion, activity, adType, adType2, autoReward, str, false, 96));
        Dialog dialog6 = loadingDialog;
        // startActivity only queues the launch, so the dialog is dismissed almost at once and only
        // covers the moment before the ad screen appears.
        if (dialog6 != null && dialog6.isShowing() && (dialog = loadingDialog) != null) {
            dialog.dismiss();
        }
    }
}
