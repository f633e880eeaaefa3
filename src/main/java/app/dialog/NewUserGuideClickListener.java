/*
 * Handles the claim and close buttons of NewUserGuideDialog. Claim (kind 0) first checks for a
 * stored remember_token. With a token, it finds the hosting Activity and posts to the NoviceModule
 * endpoint with an empty body, handing the dialog and activity to a CallbackDispatcher. Without a
 * token, it saves the red-package flags, starts LoginActivity and dismisses. Close (any other
 * kind) sets is_show_red_package to false and dismisses.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import app.api.CallbackDispatcher;
import app.checks.AppUtils;
import app.core.PreferenceStore;
import ui.ToastUtils;
import app.network2.ApiClient;
import app.core.YuanPriceUtils;

import com.cylatia.gongduhaoshu.activity.login.LoginActivity;
import com.cylatia.gongduhaoshu.bean.NewUserBenefitDataBean;

import java.util.LinkedHashMap;

public final class NewUserGuideClickListener implements View.OnClickListener {
    public final int kind;
    public final NewUserGuideDialog dialog;

    public NewUserGuideClickListener(NewUserGuideDialog newUserGuideDialog, int kind) {
        this.kind = kind;
        this.dialog = newUserGuideDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        NewUserGuideDialog newUserGuideDialog = this.dialog;
        switch (kind) {
            case 0:
                AppUtils.checkNotNullParameter(newUserGuideDialog, "this$0");
                SharedPreferences preferences = PreferenceStore.preferences;
                // A non-empty token takes the request path; an empty one sends the user to
                // LoginActivity instead.
                if (PreferenceStore.getStringValue("remember_token").length() != 0) {
                    Context context = newUserGuideDialog.getContext();
                    AppUtils.checkNotNullExpressionValue(context, "getContext(...)");
                    Activity activity;
                    // Unwrap the context until an Activity is found
                    while (true) {
                        // The loop walks getBaseContext down the wrapper chain until it reaches an
                        // Activity, or a context that is not a ContextWrapper, which yields null.
                        if (!(context instanceof ContextWrapper)) {
                            if (context instanceof Activity) {
                                activity = (Activity) context;
                            } else {
                                activity = null;
                            }
                            break;
                        }
                        if (context instanceof Activity) {
                            activity = (Activity) context;
                            break;
                        }
                        context = ((ContextWrapper) context).getBaseContext();
                    }
                    // The request is sent only while the activity is neither finishing nor
                    // destroyed. Otherwise a toast asks the user to retry (页面异常，请重试) and the
                    // dialog stays open.
                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                        ApiClient.INSTANCE.post("/api/v1/Task/NoviceModule", new LinkedHashMap<>(), NewUserBenefitDataBean.class,
                                new CallbackDispatcher(7, newUserGuideDialog, activity));
                        // The dialog is not dismissed on this path; the dialog and activity are
                        // handed to the CallbackDispatcher instead.
                        return;
                    }
                    Toast toast = ToastUtils.toast;
                    app.ui.AppUtils.showToastText("页面异常，请重试");
                    return;
                }
                // Both flags are saved as true before LoginActivity is started and the dialog
                // dismissed.
                PreferenceStore.putBoolean("is_show_red_package", true);
                PreferenceStore.putBoolean("has_clicked_guide_red_pkg", true);
                newUserGuideDialog.getContext().startActivity(new Intent(newUserGuideDialog.getContext(), (Class<?>) LoginActivity.class));
                newUserGuideDialog.dismiss();
                return;
            default:
                AppUtils.checkNotNullParameter(newUserGuideDialog, "this$0");
                SharedPreferences store = PreferenceStore.preferences;
                // Closing sets is_show_red_package to false, the opposite of the value saved on
                // the claim-without-token path.
                PreferenceStore.putBoolean("is_show_red_package", false);
                newUserGuideDialog.dismiss();
                return;
        }
    }
}
