/*
 * Shares a chapter from a share dialog through WeChatShareHelper. Kind 0 passes scene 0 and
 * reports the channel wechat; any other kind passes scene 1 and reports wechat_moments. Each click
 * reports the share click with the chapter id and page name, sends either a web page or an image
 * depending on whether the share info has a URL, and then dismisses the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import app.analytics.ShareTracker;
import app.checks.AppUtils;
import app.core.WeChatShareHelper;

import com.cylatia.gongduhaoshu.bean.ShareInfoBean;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public final class ShareChannelClickListener implements View.OnClickListener {
    public final int kind;
    public final String chapterId;
    public final String pageName;
    public final ShareInfoBean shareInfo;
    public final Dialog dialog;

    /**
     * All four captured values are fixed here and read on every click. The same instance can be
     * clicked more than once.
     */
    public ShareChannelClickListener(String chapterId, String pageName, ShareInfoBean shareInfoBean, Dialog dialog, int kind) {
        this.kind = kind;
        this.chapterId = chapterId;
        this.pageName = pageName;
        this.shareInfo = shareInfoBean;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Dialog dialog = this.dialog;
        ShareInfoBean shareInfoBean = this.shareInfo;
        String pageName = this.pageName;
        String chapterId = this.chapterId;
        switch (kind) {
            case 0:
                // All four captured values are checked non-null before any tracking or sharing
                // starts.
                AppUtils.checkNotNullParameter(chapterId, "$chapterId");
                AppUtils.checkNotNullParameter(pageName, "$pageName");
                AppUtils.checkNotNullParameter(shareInfoBean, "$shareInfo");
                AppUtils.checkNotNullParameter(dialog, "$dialog");
                ShareTracker.reportShareClick("wechat", "chapter", chapterId, pageName);
                // TextUtils.isEmpty is true for both null and "", so a missing URL falls back to
                // sharing the image. Otherwise the whole bean goes to shareWebPage.
                if (TextUtils.isEmpty(shareInfoBean.getUrl())) {
                    IWXAPI api = WeChatShareHelper.api;
                    // The scene argument 0 pairs with the wechat channel reported above; the other
                    // case passes 1.
                    WeChatShareHelper.shareImage(0, shareInfoBean.getImg(), chapterId);
                } else {
                    IWXAPI api = WeChatShareHelper.api;
                    WeChatShareHelper.shareWebPage(shareInfoBean, 0, chapterId);
                }
                // Dismissal runs after the share call returns, whichever branch was taken.
                dialog.dismiss();
                return;
            default:
                AppUtils.checkNotNullParameter(chapterId, "$chapterId");
                AppUtils.checkNotNullParameter(pageName, "$pageName");
                AppUtils.checkNotNullParameter(shareInfoBean, "$shareInfo");
                AppUtils.checkNotNullParameter(dialog, "$dialog");
                // Same flow as kind 0, with the wechat_moments channel and scene 1.
                ShareTracker.reportShareClick("wechat_moments", "chapter", chapterId, pageName);
                if (TextUtils.isEmpty(shareInfoBean.getUrl())) {
                    IWXAPI api = WeChatShareHelper.api;
                    WeChatShareHelper.shareImage(1, shareInfoBean.getImg(), chapterId);
                } else {
                    IWXAPI api = WeChatShareHelper.api;
                    WeChatShareHelper.shareWebPage(shareInfoBean, 1, chapterId);
                }
                dialog.dismiss();
                return;
        }
    }
}
