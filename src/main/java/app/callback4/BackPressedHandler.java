/*
 * Handles the system back action for several activities and one picture-picker fragment, picking
 * the behaviour by a kind number and casting the stored target to the matching class. Both
 * constructors call super(true), so the callback is enabled and intercepts back presses as soon as
 * it is added to a dispatcher. The three web-page screens may first report a page_back event. Two
 * of them then step back through their web view history and finish only when they cannot go back,
 * and YouzanShopActivity hands the back action to its own handleBackAction.
 */
package app.callback4;

import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;

import com.cylatia.gongduhaoshu.activity.live.LiveRoomActivity;
import com.cylatia.gongduhaoshu.activity.pay.PayActivity;
import com.cylatia.gongduhaoshu.activity.player.VideoPlayerActivity;
import com.cylatia.gongduhaoshu.activity.webview.MyWebViewActivity;
import com.cylatia.gongduhaoshu.activity.webview.SystemWebViewActivity;
import com.cylatia.gongduhaoshu.activity.webview.YouzanShopActivity;
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity;
import com.cylatia.gongduhaoshu.view.MyWebView;

import com.luck.picture.lib.basic.PictureCommonFragment;

import app.binding.WebPageBinding;
import app.binding.WebPageBinding3;
import app.analytics.WebViewTracker;
import app.core.AppLog;

public final class BackPressedHandler extends OnBackPressedCallback {
    /**
     * 0 is the live room, 1 pay, 2 video player, 3 MyWebViewActivity, 4 SystemWebViewActivity, 5
     * YouzanShopActivity, and any other value the picture fragment. The value must agree with the
     * target's real class, or the cast in handleOnBackPressed throws ClassCastException.
     */
    public final int kind;
    /**
     * Typed as Object so one field can hold either an activity or a fragment; each branch casts it
     * to the class its kind expects.
     */
    public final Object target;

    /**
     * Accepts any BaseMVVMActivity, so the caller must pair it with the kind that matches its
     * subclass.
     */
    public BackPressedHandler(BaseMVVMActivity baseMVVMActivity, int i) {
        super(true);
        this.kind = i;
        this.target = baseMVVMActivity;
    }

    @Override
    public final void handleOnBackPressed() {
        WebView webView2;
        MyWebView myWebView;
        Object result;
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((LiveRoomActivity) obj).handleBackNavigation();
                return;
            case 1:
                ((PayActivity) obj).showRetentionDialog();
                return;
            case 2:
                // The back press is logged, then the player's cache is reset before the activity
                // finishes.
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) obj;
                AppLog.logError("handleOnBackPressed---------------");
                videoPlayerActivity.resetCache();
                videoPlayerActivity.finish();
                return;
            case 3:
                MyWebViewActivity myWebViewActivity = (MyWebViewActivity) obj;
                // Reporting only happens when the activity's flag is set, and the event carries
                // the page URL, item type and item value.
                if (myWebViewActivity.reportWebViewEvent) {
                    Object obj2 = WebViewTracker.lock;
                    WebViewTracker.reportWebViewClick(myWebViewActivity.pageUrl, "page_back", myWebViewActivity.itemType, myWebViewActivity.itemValue);
                }
                WebPageBinding3 mBinding = myWebViewActivity.getMBinding();
                // A false result from goBack finishes the activity, so the screen closes once the
                // web view has nothing left to go back to.
                if (mBinding != null && (myWebView = mBinding.webView) != null) {
                    if (!myWebView.goBack()) {
                        myWebViewActivity.finish();
                    }
                    result = kotlin.Unit.INSTANCE;
                } else {
                    result = null;
                }
                // result stays null only when the binding or its web view is missing. That case
                // also finishes, so a missing web view still closes the screen.
                if (result == null) {
                    myWebViewActivity.finish();
                    return;
                }
                return;
            case 4:
                SystemWebViewActivity systemWebViewActivity = (SystemWebViewActivity) obj;
                if (systemWebViewActivity.reportWebViewEvent) {
                    Object obj3 = WebViewTracker.lock;
                    WebViewTracker.reportWebViewClick(systemWebViewActivity.pageUrl, "page_back", systemWebViewActivity.itemType, systemWebViewActivity.itemValue);
                }
                WebPageBinding mBinding2 = systemWebViewActivity.getMBinding();
                if (mBinding2 != null) {
                    webView2 = mBinding2.webview;
                } else {
                    webView2 = null;
                }
                // This branch uses the platform WebView: it checks canGoBack before calling
                // goBack, and otherwise finishes, which includes the case where the binding is
                // null.
                if (webView2 != null && webView2.canGoBack()) {
                    webView2.goBack();
                    return;
                } else {
                    systemWebViewActivity.finish();
                    return;
                }
            case 5:
                YouzanShopActivity youzanShopActivity = (YouzanShopActivity) obj;
                // YouzanShopActivity exposes the same reporting state through getters instead of
                // fields.
                if (youzanShopActivity.getReportWebViewEvent()) {
                    Object obj4 = WebViewTracker.lock;
                    WebViewTracker.reportWebViewClick(youzanShopActivity.getPageUrl(), "page_back", youzanShopActivity.getItemType(), youzanShopActivity.getItemValue());
                }
                youzanShopActivity.handleBackAction();
                return;
            default:
                ((PictureCommonFragment) obj).onKeyBackFragmentFinish();
                return;
        }
    }

    /**
     * Fixes kind 6, which reaches the default branch and calls onKeyBackFragmentFinish on the
     * fragment.
     */
    public BackPressedHandler(PictureCommonFragment permissionBaseFragment) {
        super(true);
        this.kind = 6;
        this.target = permissionBaseFragment;
    }
}
