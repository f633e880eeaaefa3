/*
 * Handles two share-menu entries, chosen by which constructor ran. The ShareInfoBean constructor
 * sets kind 0, which copies the chapter link. The String constructor sets kind 1, which opens
 * ShareCopywritingDialog. Both store their extra argument in the single Serializable payload
 * field, and onClick casts it back according to kind. Each click reports a share click with the
 * chapter id and page name before acting, and dismisses the share dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.analytics.ShareTracker;
import app.checks.AppUtils;
import ui.ToastUtils;
import app.core.YuanPriceUtils;

import com.cylatia.gongduhaoshu.bean.ShareInfoBean;

import java.io.Serializable;

public final class ShareMenuClickListener implements View.OnClickListener {
    public final int kind;
    public final String chapterId;
    public final String pageName;
    /**
     * Holds a ShareInfoBean when kind is 0 and a String when kind is 1. The cast in onClick relies
     * on this pairing.
     */
    public final Serializable payload;
    public final Dialog dialog;
    public final Context context;

    public ShareMenuClickListener(String chapterId, String pageName, Context context, ShareInfoBean shareInfoBean, Dialog dialog) {
        this.kind = 0;
        this.chapterId = chapterId;
        this.pageName = pageName;
        this.context = context;
        this.payload = shareInfoBean;
        this.dialog = dialog;
    }

    /**
     * The parameter order differs from the other constructor (dialog before context). The last
     * argument is the page name handed on to ShareCopywritingDialog.
     */
    public ShareMenuClickListener(String chapterId, String pageName, Dialog dialog, Context context, String shareCopywritingPageName) {
        this.kind = 1;
        this.chapterId = chapterId;
        this.pageName = pageName;
        this.dialog = dialog;
        this.context = context;
        this.payload = shareCopywritingPageName;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Context context = this.context;
        Dialog dialog = this.dialog;
        String pageName = this.pageName;
        String chapterId = this.chapterId;
        Serializable payload = this.payload;
        switch (kind) {
            case 0:
                ShareInfoBean shareInfoBean = (ShareInfoBean) payload;
                AppUtils.checkNotNullParameter(chapterId, "$chapterId");
                AppUtils.checkNotNullParameter(pageName, "$pageName");
                AppUtils.checkNotNullParameter(context, "$context");
                AppUtils.checkNotNullParameter(shareInfoBean, "$shareInfo");
                AppUtils.checkNotNullParameter(dialog, "$dialog");
                ShareTracker.reportShareClick("copy_link", "chapter", chapterId, pageName);
                Toast toast = ToastUtils.toast;
                // The success toast 链接复制成功! appears only when copyToClipboard returns true. On
                // false the dialog still closes, with no message.
                if (app.ui.AppUtils.copyToClipboard(context, shareInfoBean.getUrl())) {
                    app.ui.AppUtils.showToastText("链接复制成功!");
                }
                dialog.dismiss();
                return;
            default:
                String shareCopywritingPageName = (String) payload;
                AppUtils.checkNotNullParameter(chapterId, "$chapterId");
                AppUtils.checkNotNullParameter(pageName, "$pageName");
                AppUtils.checkNotNullParameter(dialog, "$dialog");
                AppUtils.checkNotNullParameter(context, "$context");
                AppUtils.checkNotNullParameter(shareCopywritingPageName, "$shareCopywritingPageName");
                ShareTracker.reportShareClick("share_text", "chapter", chapterId, pageName);
                // The menu is dismissed first. Then a new ShareCopywritingDialog is built with the
                // same context and chapter id and shown.
                dialog.dismiss();
                new ShareCopywritingDialog(context, chapterId, 1, shareCopywritingPageName).show();
                return;
        }
    }
}
