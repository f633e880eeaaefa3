/*
 * Acts as an androidx Observer that shows article data in one of two dialogs: type 0 writes to a
 * ConfirmDialog, any other type to a CaptchaDialog. In both paths the article's HTML content has
 * its list tags rewritten into div blocks with a red bullet. The result is logged and rendered
 * with Html.fromHtml into a body TextView, while the plain title goes to a title TextView. Values
 * that are not ArticleInfoBean leave the dialog unchanged.
 */
package app.dialog;

import android.app.Dialog;
import android.text.Html;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.cylatia.gongduhaoshu.bean.ArticleInfoBean;

import app.checks.AppUtils;
import app.core.AppLog;
import app.text.StringUtils;

/**
 * 文章内容观察者，用于观察ArticleInfoBean的变化并更新UI
 */
public final class ArticleObserver implements Observer {
    /**
     * Selects the host dialog class: 0 means ConfirmDialog and every other value means
     * CaptchaDialog. The dialog field must match this choice, or the cast in onChanged throws
     * ClassCastException.
     */
    public final int type;
    public final Dialog dialog;

    public ArticleObserver(Dialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(Object obj) {
        int callType = this.type;
        Dialog dialog = this.dialog;
        String replace$default;
        String replace$default2;
        String replace$default3;
        String replace$default4;
        boolean logEnabled;
        switch(callType){
            case 0:
                // The cast runs before the instanceof check, so a mismatched dialog fails even for
                // values that would otherwise be ignored.
                ConfirmDialog dialog2 = (ConfirmDialog) dialog;
                AppUtils.checkNotNullParameter(dialog2, "this$0");
                if (obj instanceof ArticleInfoBean) {
                     // Example: <ul><li>A</li></ul> becomes a flex column div holding <div><span
                     // style="color:red;">• </span>A</div></div>. The four replacements match
                     // distinct tags, so their order does not change the result.
                     replace$default = StringUtils.replaceAll(((ArticleInfoBean) obj).getContent(), "<ul>", "<div style=\"display:flex;flex-direction: column;\">");
                     replace$default2 = StringUtils.replaceAll(replace$default, "</ul>", "</div>");
                     replace$default3 = StringUtils.replaceAll(replace$default2, "<li>", "<div><span style=\"color:red;\">• </span>");
                     replace$default4 = StringUtils.replaceAll(replace$default3, "</li>", "</div>");
                     logEnabled = AppLog.enabled;
                    AppLog.logError("info content:".concat(replace$default4));
                    // In this dialog the field confirmText serves as the title view and onConfirm
                    // as the body view, as the names passed to throwUninitialized show.
                    if (dialog2.confirmText == null) {
                        AppUtils.throwUninitialized("titleView");
                        throw null;
                    }
                    ((TextView) dialog2.confirmText).setText(((ArticleInfoBean) obj).getTitle());
                    if (dialog2.onConfirm == null) {
                        AppUtils.throwUninitialized("bodyTv");
                        throw null;
                    }
                    ((TextView) dialog2.onConfirm).setText(Html.fromHtml(replace$default4, 63));
                    return;
                }
            // Reached only for non-article values, which leave the dialog untouched.
            break;
            default:
                CaptchaDialog dialog3 = (CaptchaDialog) dialog;
                int i = CaptchaDialog.DEFAULT_MODE;
                AppUtils.checkNotNullParameter(dialog3, "this$0");
                if (obj instanceof ArticleInfoBean) {
                     replace$default = StringUtils.replaceAll(((ArticleInfoBean) obj).getContent(), "<ul>", "<div style=\"display:flex;flex-direction: column;\">");
                     replace$default2 = StringUtils.replaceAll(replace$default, "</ul>", "</div>");
                     replace$default3 = StringUtils.replaceAll(replace$default2, "<li>", "<div><span style=\"color:red;\">• </span>");
                     replace$default4 = StringUtils.replaceAll(replace$default3, "</li>", "</div>");
                     logEnabled = AppLog.enabled;
                    AppLog.logError("info content:".concat(replace$default4));
                    // This path repeats case 0 for CaptchaDialog, writing the title into webView
                    // and the body into bodyText.
                    if (dialog3.webView == null) {
                        AppUtils.throwUninitialized("titleView");
                        throw null;
                    }
                    ((TextView) dialog3.webView).setText(((ArticleInfoBean) obj).getTitle());
                    if (dialog3.bodyText == null) {
                        AppUtils.throwUninitialized("bodyTv");
                        throw null;
                    }
                    ((TextView) dialog3.bodyText).setText(Html.fromHtml(replace$default4, 63));
                    return;
                }
            break;
        }
    }
}
