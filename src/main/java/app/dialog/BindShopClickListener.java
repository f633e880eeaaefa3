/*
 * Handles a tap on the shop entry bound to a video in the comment dialog. It requires a logged-in
 * user, reports the click, and then opens either a goods page or a general shop or web page,
 * depending on whether a goods id is present. Any exception along the way is caught and logged, so
 * a bad link cannot crash the tap.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import com.cylatia.gongduhaoshu.App;
import com.cylatia.gongduhaoshu.activity.webview.YouzanShopActivity;
import com.cylatia.gongduhaoshu.bean.BindShopInfo;
import com.cylatia.gongduhaoshu.bean.VideoBean;

import app.analytics.CommentTracker;
import app.checks.AppUtils;
import app.config.url.AppContextHolder;
import app.core.AppLog;
import app.text.StringUtils;
import app.webview.YouzanUrlHelper;

import java.util.Set;

public final class BindShopClickListener implements View.OnClickListener {
    public final CommentDialog dialog;
    public final String pageName;
    public final VideoBean item;
    public final BindShopInfo shopInfo;

    public BindShopClickListener(CommentDialog commentDialog, String str, VideoBean videoBean, BindShopInfo bindShopInfo) {
        this.dialog = commentDialog;
        this.pageName = str;
        this.item = videoBean;
        this.shopInfo = bindShopInfo;
    }

    @Override
    public final void onClick(View view) {
        BindShopInfo bindShopInfo = this.shopInfo;
        CommentDialog commentDialog = this.dialog;
        AppUtils.checkNotNullParameter(commentDialog, "this$0");
        String str = this.pageName;
        AppUtils.checkNotNullParameter(str, "$pageName");
        VideoBean videoBean = this.item;
        AppUtils.checkNotNullParameter(videoBean, "$item");
        try {
            Context appContext = App.appContext;
            Context context = commentDialog.context;
            // The dialog's context must be set before the click; a missing context ends in a throw
            // and nothing opens.
            if (context != null) {
                // If the login check fails the tap stops here, before any tracking, so taps by
                // logged-out users are not reported.
                if (!AppContextHolder.checkLogin(context, true)) {
                    return;
                }
                Set set = CommentTracker.commentPageNames;
                CommentTracker.reportCommentListClick(str, videoBean, "buy_yz_shop", null, bindShopInfo.getGoods_id(), 40);
                String goods_id = bindShopInfo.getGoods_id();
                String str2;
                // A null goods id and one that is only whitespace both become a blank string. For
                // example, "  123 " becomes "123" and "   " becomes "".
                if (goods_id == null || (str2 = StringUtils.trim(goods_id).toString()) == null) {
                    str2 = "";
                }
                // With a goods id, that goods page opens; without one, only the shop's app URL and
                // title are used. In both branches a null URL or title is replaced with an empty
                // string.
                if (true ^ StringUtils.isBlank(str2)) {
                    YouzanShopActivity.Companion.getClass();
                    String app_url = bindShopInfo.getApp_url();
                    String str3 = "";
                    if (app_url == null) {
                        app_url = str3;
                    }
                    String title = bindShopInfo.getTitle();
                    if (title != null) {
                        str3 = title;
                    }
                    YouzanUrlHelper.openYouzanGoods(context, app_url, str2, str3);
                } else {
                    YouzanShopActivity.Companion.getClass();
                    String app_url2 = bindShopInfo.getApp_url();
                    String str4 = "";
                    if (app_url2 == null) {
                        app_url2 = str4;
                    }
                    String title2 = bindShopInfo.getTitle();
                    if (title2 != null) {
                        str4 = title2;
                    }
                    YouzanUrlHelper.openYouzanOrWeb(context, app_url2, str4);
                }
            } else {
                AppUtils.throwUninitialized("context");
                throw null;
            }
        } catch (Exception e) {
            boolean z = AppLog.enabled;
            com.kwad.components.ad.feed.widget.s_2.n(e, new StringBuilder("bind_shop_info schema jump error: "));
        }
    }
}
