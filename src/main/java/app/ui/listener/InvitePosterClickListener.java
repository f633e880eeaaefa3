/*
 * Handles clicks on the invite poster page's share controls, with the type number from the
 * constructor picking which control was tapped. Types 0 and 1 send the fragment's selected image
 * through WeChatShareHelper. Type 2 copies the invite text to the clipboard, and any other type
 * opens a ShareCopywritingDialog. Each report goes through ShareTracker.reportShareClick with the
 * channel name first, the fixed "invite_poster" and "minePage" labels, and the fragment's
 * posterId.
 */
package app.ui.listener;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.Set;

import app.analytics.ShareTracker;

import app.checks.AppUtils;

import app.core.YuanPriceUtils;
import app.core.WeChatShareHelper;

import app.dialog.ShareCopywritingDialog;


public final class InvitePosterClickListener implements View.OnClickListener {
    public final int type;
    public final PosterFragment fragment;

    public InvitePosterClickListener(PosterFragment posterFragment, int i2) {
        this.type = i2;
        this.fragment = posterFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        PosterFragment fragment = this.fragment;
        switch (type) {
            case 0: {
                int defaultValue = PosterFragment.DEFAULT_VALUE;
                AppUtils.checkNotNullParameter(fragment, "this$0");
                Set trackedEvents = ShareTracker.shareChannels;
                // The click is reported before the URL check, so a tap with no selected image is
                // still counted even though nothing is shared.
                ShareTracker.reportShareClick("wechat", "invite_poster", fragment.posterId, "minePage");
                if (!TextUtils.isEmpty(fragment.selectedUrl)) {
                    IWXAPI api = WeChatShareHelper.api;
                    // The first argument is 0 here and 1 in the moments branch; apart from the
                    // reported channel name, that is the only difference between the two share
                    // paths.
                    WeChatShareHelper.shareImage(0, fragment.selectedUrl, "");
                }
                return;
            }
            case 1: {
                int defaultValue = PosterFragment.DEFAULT_VALUE;
                AppUtils.checkNotNullParameter(fragment, "this$0");
                Set trackedEvents = ShareTracker.shareChannels;
                ShareTracker.reportShareClick("wechat_moments", "invite_poster", fragment.posterId, "minePage");
                if (!TextUtils.isEmpty(fragment.selectedUrl)) {
                    IWXAPI api = WeChatShareHelper.api;
                    WeChatShareHelper.shareImage(1, fragment.selectedUrl, "");
                }
                return;
            }
            case 2: {
                int defaultValue = PosterFragment.DEFAULT_VALUE;
                AppUtils.checkNotNullParameter(fragment, "this$0");
                // Here the report sits inside the empty-text check, so a tap with no invite text
                // is neither reported nor copied.
                if (!TextUtils.isEmpty(fragment.inviteText)) {
                    Set trackedEvents = ShareTracker.shareChannels;
                    ShareTracker.reportShareClick("copy_invite_code", "invite_poster", fragment.posterId, "minePage");
                    Toast toast = YuanPriceUtils.currentToast;
                    Context context = fragment.requireContext();
                    AppUtils.checkNotNullExpressionValue(context, "requireContext(...)");
                    // The toast appears only when copyToClipboard returns true; a false result
                    // leaves the tap without any feedback.
                    if (app.ui.AppUtils.copyToClipboard(context, fragment.inviteText)) {
                        app.ui.AppUtils.showToastText("\u590d\u5236\u6210\u529f\uff01");
                    }
                }
                return;
            }
            default: {
                int defaultValue = PosterFragment.DEFAULT_VALUE;
                AppUtils.checkNotNullParameter(fragment, "this$0");
                // An empty posterId shows a toast and stops, with no report and no dialog.
                // Otherwise the dialog gets posterId as its text, the number 2 and the "minePage"
                // label.
                if (fragment.posterId.length() == 0) {
                    Toast toast = YuanPriceUtils.currentToast;
                    app.ui.AppUtils.showToastText("\u5f53\u524d\u6d77\u62a5\u6682\u4e0d\u652f\u6301\u5206\u4eab\u6587\u6848");
                } else {
                    Set trackedEvents = ShareTracker.shareChannels;
                    ShareTracker.reportShareClick("share_text", "invite_poster", fragment.posterId, "minePage");
                    Context context = fragment.requireContext();
                    AppUtils.checkNotNullExpressionValue(context, "requireContext(...)");
                    String shareText = fragment.posterId;
                    new ShareCopywritingDialog(context, shareText, 2, "minePage").show();
                }
                return;
            }
        }
    }
}
