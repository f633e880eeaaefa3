/*
 * Adjusts the custom overlay on the one-tap phone login page once its view exists. It wires the
 * close button and the onekeyLoginBtnWechat button to click handlers bound to the auth helper, and
 * moves the title, logo and that button by density-scaled margins. Any exception becomes a failure
 * result that is only logged. A failure part way through therefore leaves the later views
 * unadjusted and does not stop the page.
 */
package app.core;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.checks.AppUtils;
import app.income.ClickDispatcher;
import app.ui.listeners.ViewClickListener;
import cc.youshu.gongdu.R;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

import result.ResultUtils;
import kotlin.Unit;

public final class AuthOverlayDelegate extends AbstractPnsViewDelegate {

    public final Activity activity;

    public final PhoneNumberAuthHelper authHelper;
    /**
     * Offset added to the title and logo top margins. It is summed with values already converted
     * to pixels, so callers must pass pixels.
     */
    public final int topOffset;

    public AuthOverlayDelegate(PhoneNumberAuthHelper authHelper, Activity activity, int topOffset) {
        super();
        this.authHelper = authHelper;
        this.activity = activity;
        this.topOffset = topOffset;
    }

    @Override
    public final void onViewCreated(View view) {
        Activity activity = this.activity;
        int topOffset = this.topOffset;
        PhoneNumberAuthHelper authHelper = this.authHelper;
        Object result = null;

        try {
            View findViewById = findViewById(R.id.onekeyLoginBtnClose);
            if (findViewById != null) {
                findViewById.setOnClickListener(new ViewClickListener(authHelper, 23));
            }

            View titleView = findViewById(R.id.onekeyLoginTxtTitle);
            FrameLayout.LayoutParams titleParams = null;
            ViewGroup.LayoutParams titleLp = titleView != null ? titleView.getLayoutParams() : null;
            // Only FrameLayout parameters get the margins set here. A view with another parameter
            // type, or a missing view, stays where the layout put it.
            if (titleLp instanceof FrameLayout.LayoutParams) {
                titleParams = (FrameLayout.LayoutParams) titleLp;
            }
            if (titleParams != null) {
                // Margins are written in dp and scaled by display density. For example, with
                // density 3.0 and topOffset 60 the title gets 60 + 156 = 216 px, and the logo
                // below gets 60 + 339 = 399 px.
                titleParams.topMargin = topOffset + (int) (52 * activity.getResources().getDisplayMetrics().density);
                titleView.setLayoutParams(titleParams);
            }

            View logoView = findViewById(R.id.onekeyLoginBrand);
            FrameLayout.LayoutParams logoParams = null;
            ViewGroup.LayoutParams logoLp = logoView != null ? logoView.getLayoutParams() : null;
            if (logoLp instanceof FrameLayout.LayoutParams) {
                logoParams = (FrameLayout.LayoutParams) logoLp;
            }
            if (logoParams != null) {
                logoParams.topMargin = topOffset + (int) (113 * activity.getResources().getDisplayMetrics().density);
                logoView.setLayoutParams(logoParams);
            }

            View wechatBtnRoot = findViewById(R.id.onekeyLoginBtnWechat);
            FrameLayout.LayoutParams wechatLayoutParams = null;
            ViewGroup.LayoutParams wechatLp = wechatBtnRoot != null ? wechatBtnRoot.getLayoutParams() : null;
            if (wechatLp instanceof FrameLayout.LayoutParams) {
                wechatLayoutParams = (FrameLayout.LayoutParams) wechatLp;
            }
            if (wechatLayoutParams != null) {
                // This bottom margin ignores topOffset; at density 3.0 it is 333 px.
                wechatLayoutParams.bottomMargin = (int) (111 * activity.getResources().getDisplayMetrics().density);
                wechatBtnRoot.setLayoutParams(wechatLayoutParams);
            }
            if (wechatBtnRoot != null) {
                wechatBtnRoot.setOnClickListener(new ClickDispatcher(20, authHelper, activity));
                // result stays null when the button is absent. Null and Unit both carry no
                // exception, so only the catch path reaches the log below.
                result = Unit.INSTANCE;
            }
        } catch (Throwable e) {
            result = AppUtils.createFailure(e);
        }

        Throwable error = ResultUtils.exceptionOrNull(result);
        if (error != null) {
            Log.e("AliOneKeyLogin", "overlay onViewCreated error", error);
        }
    }
}
