/*
 * Serves as the callback for several dialog and value interfaces from one object, using the action
 * code and the concrete type of the hosting activity to pick the work. onValue refreshes an apply
 * list on the mine or VIP income screen, or re-checks phone binding on the account-safety screen.
 * onAction either requests image or storage permissions, flushes account records under "logout",
 * or opens the system location settings, and then dismisses the dialog. onConfirm has no effect.
 */
package app.income;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.cylatia.gongduhaoshu.activity.income.MineIncomeActivity;
import com.cylatia.gongduhaoshu.activity.income.VipIncomeActivity;
import com.cylatia.gongduhaoshu.activity.setting.AccountSafeActivity;
import com.cylatia.gongduhaoshu.activity.setting.SettingActivity;
import com.cylatia.gongduhaoshu.activity.setting.profile.EditAreaActivity;
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity;

import app.ad2.RewardViewModel;
import app.checks.AppUtils;
import app.core.RecordProgressLocal;
import app.listener.DialogCallback;
import app.dialog.MessageDialogItem;
import app.dialog.SimpleDialogCallback;
import app.dialog.ValueCallback2;
import app.permission.BaseCallback;
import permission.PermissionHelper;
import app.permission.PermissionRequestCallback;
import activity.listener.SettingActionHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;

// Shared callback whose behaviour depends on action and the hosting activity.
public final class ActivityCallbacks implements ValueCallback2, SimpleDialogCallback, DialogCallback, BaseCallback {

    /**
     * Each branch casts this to a concrete activity, and onValue and onAction expect different
     * activities for the same action, so an instance works only for the method and action it was
     * built for; any mismatch throws ClassCastException.
     */
    public final BaseMVVMActivity activity;
    public final int action;

    public ActivityCallbacks(BaseMVVMActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onValue(String phone) {
        // The phone argument is never read; each branch only triggers a refresh on the activity.
        switch (action) {
            case 0:
                {
                    RewardViewModel mvm = ((MineIncomeActivity) activity).getMVM();
                    if (mvm != null) {
                        mvm.loadApplyList();
                    }
                    return;
                }
            case 1:
                {
                    RewardViewModel mvm = ((VipIncomeActivity) activity).getMVM();
                    if (mvm != null) {
                        mvm.loadVipApplyList();
                    }
                    return;
                }
            default:
                ((AccountSafeActivity) activity).initIsBindPhone();
                return;
        }
    }

    @Override
    public final void onConfirm() {
    }

    @Override
    public void onAction(MessageDialogItem dialog) {
        switch (action) {
            case 0:
                SettingActivity settingActivity = (SettingActivity) activity;
                ArrayList arrayList = new ArrayList();
                // Android 13 (API 33) split storage access into per-media permissions, so newer
                // devices ask only for image reads while older ones need both read and write
                // storage.
                if (Build.VERSION.SDK_INT >= 33) {
                    arrayList.add("android.permission.READ_MEDIA_IMAGES");
                } else {
                    arrayList.add("android.permission.READ_EXTERNAL_STORAGE");
                    arrayList.add("android.permission.WRITE_EXTERNAL_STORAGE");
                }

                LinkedHashMap linkedHashMap = PermissionHelper.permissionDescriptions;
                Context mContext = settingActivity.getMContext();
                // Throws before any permission request starts if the activity has no context yet.
                AppUtils.checkNotNull(mContext);
                PermissionHelper.INSTANCE.requestPermissions(mContext, new PermissionRequestCallback(settingActivity, 1), arrayList);
                // The dialog is dismissed as soon as the request is launched; the permission
                // outcome arrives later through the PermissionRequestCallback.
                dialog.dismiss();
                return;
            case 1:
                SettingActionHandler settingActionHandler = new SettingActionHandler((SettingActivity) activity, 0);
                // The handler built above is passed along with the "logout" key, and the dialog
                // closes without waiting for it to run.
                RecordProgressLocal.flushAccountRecords("logout", settingActionHandler);
                dialog.dismiss();
                return;
            default:
                // Any exception from launching the settings screen, such as no activity handling
                // the intent, is ignored so the dialog is still dismissed.
                try {
                    ((EditAreaActivity) activity).startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                } catch (Exception e) {
                }
                dialog.dismiss();
                return;
        }
    }
}
