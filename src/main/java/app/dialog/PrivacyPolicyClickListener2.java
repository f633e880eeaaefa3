/*
 * A click handler for the privacy-policy dialog on the launch page. Action 0 is the close button:
 * it logs the click, dismisses the dialog, finishes the host activity and kills the app process.
 * Any other value is the agree button. It dismisses the dialog and, when a SplashHolder is
 * attached, runs the Umeng pre-initialisation and the app's SDK setup, then saves the agreement
 * flags, calls createEquipment and requests the app config.
 */
package app.dialog;

import android.app.Application;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import app.ad2.SessionCallback;
import app.checks.AppUtils;
import app.network2.ApiClient;
import app.callback2.SplashHolder;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.SplashActivity;
import com.cylatia.gongduhaoshu.bean.AppConfigBean;
import com.umeng.commonsdk.UMConfigure;

import java.util.LinkedHashMap;

public final class PrivacyPolicyClickListener2 implements View.OnClickListener {

    public final int action;

    public final PrivacyDialog owner;

    public PrivacyPolicyClickListener2(PrivacyDialog privacyDialog, int i) {
        this.action = i;
        this.owner = privacyDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        PrivacyDialog owner = this.owner;
        switch (i) {
            case 0:
                int i2 = PrivacyDialog.DEFAULT_MODE;
                AppUtils.checkNotNullParameter(owner, "this$0");
                app.analytics.PopupTracker.trackPopupClick("launchPage", "privacy_policy", "close_btn", null, null, 56);
                owner.dismiss();
                android.app.Activity activity = owner.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                // Declining ends the app process outright rather than leaving it in the
                // background.
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
            default:
                int i3 = PrivacyDialog.DEFAULT_MODE;
                AppUtils.checkNotNullParameter(owner, "this$0");
                app.analytics.PopupTracker.trackPopupClick("launchPage", "privacy_policy", "agree_btn", null, null, 56);
                owner.dismiss();
                SplashHolder holder = owner.splashHolder;
                // Without a SplashHolder, agreeing only closes the dialog; no SDK setup runs and
                // no flags are saved.
                if (holder == null) {
                    return;
                }
                Toast toast = app.core.YuanPriceUtils.currentToast;
                // A second tap inside the 1000 window of isRapidRepeat is ignored, so the setup
                // below is not started twice by a double tap.
                if (app.ui.AppUtils.isRapidRepeat(1000)) {
                    return;
                }
                app.core.SdkInitializer sdkInitializer = app.core.SdkInitializer.INSTANCE;
                SplashActivity context = holder.activity;
                AppUtils.checkNotNullParameter(context, "context");
                // Logging is enabled and preInit is called with the key from a string resource
                // before initSdks and initPushSdks run. This keeps Umeng's order of
                // pre-initialisation before full initialisation.
                UMConfigure.setLogEnabled(true);
                UMConfigure.preInit(context, context.getResources().getString(R.string.qj), null);
                Application application = context.getApplication();
                AppUtils.requireNotNull(application, "getApplication(...)");
                sdkInitializer.initSdks(application);
                Application application2 = context.getApplication();
                AppUtils.requireNotNull(application2, "getApplication(...)");
                app.core.SdkInitializer.initPushSdks(application2);
                SharedPreferences prefs = app.core.PreferenceStore.prefs;
                // These flags are written only after the SDK calls return, so an exception during
                // setup leaves is_agree unsaved.
                app.core.PreferenceStore.putBoolean("is_agree", true);
                app.core.PreferenceStore.putBoolean("pending_notification_permission", true);
                app.ad2.AppRepository mvm = context.getMVM();
                // getMVM may return null; createEquipment is then skipped, but the config request
                // below is still sent.
                if (mvm != null) {
                    mvm.createEquipment();
                }
                app.ad2.CommonApi api = app.ad2.WebRepository.api;
                // Requests the app configuration with an empty parameter map. The reply is parsed
                // as AppConfigBean and passed to a SessionCallback built with 0 and null.
                ApiClient.INSTANCE.request("/api/v1/Common/GetAppConfig", new LinkedHashMap(), AppConfigBean.class, new SessionCallback(0, null));
                return;
        }
    }
}
