/*
 * Runs the settings screen: it wires each row to a page, a confirmation dialog or a click-tracking
 * event, shows the saved-image size and the young mode status, and drives two image switches. The
 * picture-in-picture switch is stored in preferences, and turning it on requires login and overlay
 * permission. The notification switch only mirrors the system's notification state. A click on it
 * sends the user to the system settings page and sets a flag, so the next onResume re-reads that
 * state at once and schedules two more delayed reads. The two syncing flags are raised while code
 * sets a switch, and the click handlers return early while a flag is set.
 */
package com.cylatia.gongduhaoshu.activity.setting;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.NotificationManagerCompat;

import com.cylatia.gongduhaoshu.App;
import com.cylatia.gongduhaoshu.activity.young.YoungModelActivity;
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity;

import app.analytics.PageClickTracker;
import app.binding.SettingPageBinding;
import app.binding.TopBarBinding;
import app.income.ActivityCallbacks;
import app.ui.ActivityCloseEvent;
import app.ui.AppUtils;
import core.EventDispatcher;
import app.core.AppLog;
import app.core.PreferenceStore;
import app.dialog.ConfirmDialog;
import app.dialog.MessageDialogItem;
import rx.RxSubscription;
import activity.listener.SettingActionHandler;
import activity.listener.SettingBindingInflater;
import listener.SettingClickListener;
import activity.listener.SettingRunnable;
import app.push2.PushUtils;
import kotlin.Result.Failure;
import app.tuple.KeyValuePair;
import kotlin.Unit;
import app.benefit2.UserViewModel;

import java.util.ArrayList;

import okhttp3.PushChannels;

/**
 * 设置界面
 */
public final class SettingActivity extends BaseMVVMActivity<SettingPageBinding, UserViewModel> implements View.OnClickListener {
    /**
     * True only while syncGetuiNotificationSwitchState is writing the notification switch;
     * onGetuiNotificationSwitchClick returns early while it is set.
     */
    private boolean isSyncingGetuiNotificationSwitch;
    /**
     * Same guard for the picture-in-picture switch, raised by syncPipSwitchState and
     * updatePipSwitchChecked.
     */
    private boolean isSyncingPipSwitch;
    // 从系统通知设置页返回后需要重新同步开关状态
    private boolean pendingGetuiNotificationSettingsReturn;
    /**
     * Found by resource name in initView, so it can stay null; every later use checks for null
     * first.
     */
    private AppCompatImageView settingGetuiNotificationSwitch;
    /**
     * Also found by resource name and possibly null; its selected state holds the stored
     * preference.
     */
    private AppCompatImageView settingPipPlaySwitch;

    /**
     * 初始化设置界面
     */
    public SettingActivity() {
        // Hands the binding inflater and the view model class to the base activity, which owns the
        // binding returned by getMBinding.
        super(SettingBindingInflater.INSTANCE, UserViewModel.class);
    }

    /**
     * 小窗播放开关点击
     */
    public static void onPipSwitchClick(SettingActivity activity, View view) {
        // Ignores clicks while the switch is being set by code.
        if (activity.isSyncingPipSwitch) {
            return;
        }
        View switchView = activity.settingPipPlaySwitch;
        // The requested state is the opposite of what the switch shows: a switch shown off asks to
        // turn on, and a null switch also counts as off, so it requests true.
        activity.handlePipSwitchChanged(!(switchView != null ? switchView.isSelected() : false));
    }

    /**
     * 消息通知开关点击
     */
    public static void onGetuiNotificationSwitchClick(SettingActivity activity, View view) {
        // Returns early while syncGetuiNotificationSwitchState is running.
        if (activity.isSyncingGetuiNotificationSwitch) {
            return;
        }
        View switchView = activity.settingGetuiNotificationSwitch;
        // Requests the inverse of the shown state, but the handler never sets the switch itself;
        // the switch changes only when the system state is read again.
        activity.handleGetuiNotificationSwitchChanged(!(switchView != null ? switchView.isSelected() : false));
    }

    /**
     * 从通知设置页返回后的第一次同步
     */
    public static void syncGetuiNotificationSwitchFirstPass(SettingActivity activity) {
        // Static entry point that takes the activity as an argument. It does the same work as the
        // second pass and re-reads the system notification state.
        activity.syncGetuiNotificationSwitchState();
    }

    /**
     * 从通知设置页返回后的第二次同步
     */
    public static void syncGetuiNotificationSwitchSecondPass(SettingActivity activity) {
        // Identical to the first pass. Both exist so the state can be read again at two different
        // times.
        activity.syncGetuiNotificationSwitchState();
    }

    /**
     * 绑定数据
     */
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    @Override
    public void initData() {
        // The size in bytes of saved images. Zero hides the label instead of showing "0 B".
        long totalCacheSize = AppUtils.getSavedImagesSize();
        if (totalCacheSize != 0) {
            // The binding may be null, so each access re-reads it and checks for null.
            SettingPageBinding binding = getMBinding();
            android.view.View view2 = binding == null ? null : binding.txtCacheSize;
            if (view2 != null) {
                view2.setVisibility(android.view.View.VISIBLE);
            }
            SettingPageBinding binding2 = getMBinding();
            TextView view = binding2 == null ? null : binding2.txtCacheSize;
            if (view != null) {
                String sizeStr;
                // Picks the largest unit that keeps the value at 1 or more. For example, 1572864
                // bytes gives "1.50 MB", 2048 gives "2.00 KB" and 512 gives "512 B". String.format
                // uses the device locale, so the decimal separator can differ.
                if (totalCacheSize >= 1024 * 1024) {
                    // MB
                    sizeStr = String.format("%.2f MB", totalCacheSize / 1024.0 / 1024.0);
                } else if (totalCacheSize >= 1024) {
                    // KB
                    sizeStr = String.format("%.2f KB", totalCacheSize / 1024.0);
                } else {
                    // B
                    sizeStr = totalCacheSize + " B";
                }

                // Wraps the size in full-width parentheses so it sits beside the row title.
                view.setText("（" + sizeStr + "）");
            }
        } else {
            SettingPageBinding binding4 = getMBinding();
            android.view.View view2 = binding4 == null ? null : binding4.txtCacheSize;
            if (view2 != null) {
                // With no saved images, the size label takes no space.
                view2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 状态监听
     */
    @Override
    public void initObserve() {
        // 关闭当前界面事件
        RxSubscription subscription = EventDispatcher.getInstance()
                .createObservable(ActivityCloseEvent.class)
                .subscribe(event -> {
                    // Only events whose flag asks to finish close this screen; other close events
                    // are ignored.
                    if (event.shouldFinish) {
                        finish();
                    }
                });
        // Keeps the subscription in the base activity's list rather than a local variable.
        getRxBusList().add(subscription);
    }

    /**
     * 初始化界面
     */
    @Override
    public void initView() {
        // If the binding is null, no listener is attached and both switch fields stay null.
        SettingPageBinding binding = getMBinding();
        if (binding != null) {
            // 设置标题
            TopBarBinding title = binding.title;
            title.titleTv.setText("设置");
            // 设置监听
            title.backIv.setOnClickListener(this);
            // 帮助与反馈
            binding.btnHelp.setOnClickListener(this);
            // 关于
            binding.btnAbout.setOnClickListener(this);
            // 清除缓存
            binding.btnClearCache.setOnClickListener(this);
            // 账号与安全
            binding.btnAccountSafe.setOnClickListener(this);

            // 退出登录
            binding.btnLogout.setOnClickListener(this);
            // 邀请关系
            binding.btnInviteRelation.setOnClickListener(this);
            // 黑名单管理
            binding.btnBlockUser.setOnClickListener(this);
            // 青少年模式入口开关
            boolean bootData = PreferenceStore.getBooleanOr("switch_setting_young_mode_entry",
                    true);

            // The young mode row is shown unless the preference is explicitly false; it defaults
            // to visible.
            int visibility = bootData ? View.VISIBLE : View.GONE;
            // 青少年模式
            android.view.View bView = binding.btnYoungMode;
            bView.setVisibility(visibility);
            // 设置客服
            android.view.View serviceView = binding.btnCustomerService;
            // The customer service row is always shown, whatever any preference says.
            serviceView.setVisibility(View.VISIBLE);
            // Reads the same preference a second time, so a hidden young mode row also gets no
            // click listener.
            if (PreferenceStore.getBooleanOr("switch_setting_young_mode_entry", true)) {
                bView.setOnClickListener(this);
            }
            serviceView.setOnClickListener(this);
            // Looks up the id by name at run time instead of through the binding, so the switch is
            // optional in the layout.
            int pipPlaySwitchId = getResources().getIdentifier("settingPagePipPlaySwitch", "id",
                    getPackageName());
            android.view.View view = binding.rootView;
            settingPipPlaySwitch = (AppCompatImageView) view.findViewById(pipPlaySwitchId);
            // Sets the switch from the stored preference before its listener is attached, so the
            // first frame shows the saved state.
            syncPipSwitchState();
            AppCompatImageView appCompatImageView = settingPipPlaySwitch;
            if (appCompatImageView != null) {
                // The integer picks which switch this listener handles: 0 here for
                // picture-in-picture, 1 below for notifications.
                appCompatImageView.setOnClickListener(new SettingClickListener(this, 0));
            }
            int getuiSwitchId = getResources().getIdentifier("settingPageGetuiNotificationSwitch",
                    "id", getPackageName());
            settingGetuiNotificationSwitch = (AppCompatImageView) view.findViewById(getuiSwitchId);
            // Sets the initial state from the system before the switch listener is attached.
            syncGetuiNotificationSwitchState();
            AppCompatImageView appCompatImageView1 = settingGetuiNotificationSwitch;
            if (appCompatImageView1 != null) {
                appCompatImageView1.setOnClickListener(new SettingClickListener(this, 1));
            }
        }
    }

    /**
     * 分析页面名称
     */
    @Override
    public String analyticsPageName() {
        // Used as the page name for analytics; the same string is passed to every click report
        // below.
        return "mineSettingPage";
    }

    /**
     * 点击事件
     *
     * @param v 界面
     */
    @Override
    public void onClick(View v) {
        // Checks v against each bound view in a fixed order, and the first match wins. A view that
        // matches nothing does nothing.
        SettingPageBinding binding = getMBinding();
        android.view.View view = null;
        android.view.View topBar = binding == null || binding.title == null ? null : binding.title.backIv;
        if (app.checks.AppUtils.areEqual(v, topBar)) {
            finish();
        } else {
            SettingPageBinding binding2 = getMBinding();

            if (app.checks.AppUtils.areEqual(v, binding2 == null ? null : binding2.btnHelp)) {
                PageClickTracker.reportPageClick("mineSettingPage",
                        "help_feedback", null, null, 28);
                startActivity(HelpActivity.class);
            } else {
                SettingPageBinding binding3 = getMBinding();
                if (app.checks.AppUtils.areEqual(v, binding3 == null ? null : binding3.btnAbout)) {
                    PageClickTracker.reportPageClick("mineSettingPage",
                            "about_ysgd", null, null, 28);
                    startActivity(AboutActivity.class);
                } else {
                    SettingPageBinding binding4 = getMBinding();
                    if (app.checks.AppUtils.areEqual(v, binding4 == null ? null : binding4.btnClearCache)) {
                        PageClickTracker.reportPageClick("mineSettingPage",
                                "clear_cache", null, null, 28);
                        // Shows a confirmation dialog; the clearing itself happens in the callback
                        // built with action 0 on confirm.
                        new MessageDialogItem("安全提示", "是否清除缓存", "确认清除",
                                new ActivityCallbacks(this, 0)).show(
                                getSupportFragmentManager(), "CommonDialog");
                    } else {
                        SettingPageBinding binding5 = getMBinding();
                        if (app.checks.AppUtils.areEqual(v, binding5 == null ? null : binding5.btnAccountSafe)) {
                            PageClickTracker.reportPageClick("mineSettingPage",
                                    "account_security", null, null, 28);
                            startActivity(AccountSafeActivity.class);
                        } else {
                            SettingPageBinding binding6 = getMBinding();
                            if (app.checks.AppUtils.areEqual(v, binding6 == null ? null : binding6.btnLogout)) {
                                PageClickTracker.reportPageClick("mineSettingPage", "logout",
                                        null, null, 28);
                                // The logout confirmation uses action 1 on the same callback type.
                                new MessageDialogItem("退出登录", "退出后将无法刷视频读书", "确认退出",
                                        new ActivityCallbacks(this, 1)).show(
                                        getSupportFragmentManager(), "clearCache");
                            } else {
                                SettingPageBinding binding7 = getMBinding();
                                if (app.checks.AppUtils.areEqual(v,
                                        binding7 == null ? null : binding7.btnInviteRelation)) {
                                    PageClickTracker.reportPageClick("mineSettingPage",
                                            "invite_relation", null, null, 28);
                                    startActivity(InviteActivity.class);
                                } else {
                                    SettingPageBinding binding8 = getMBinding();
                                    if (app.checks.AppUtils.areEqual(v,
                                            binding8 == null ? null : binding8.btnYoungMode)) {
                                        PageClickTracker.reportPageClick("mineSettingPage",
                                                "teen_mode", null, null, 28);
                                        // YoungModelActivity gets "type" 1 when
                                        // App.youngModeOn is true and 0 otherwise. The same
                                        // flag drives the status text in onResume.
                                        int type = App.youngModeOn ? 1 : 0;
                                        Intent intent = new Intent(this, YoungModelActivity.class);
                                        intent.putExtra("type", type);
                                        startActivity(intent);
                                    } else {
                                        SettingPageBinding binding9 = getMBinding();
                                        if (app.checks.AppUtils.areEqual(v,
                                                binding9 == null ? null : binding9.btnCustomerService)) {
                                            PageClickTracker.reportPageClick(
                                                    "mineSettingPage", "customer_service", null, null, 28);
                                            startActivity(ClienteleServicesActivity.class);
                                        } else {
                                            SettingPageBinding binding10 = getMBinding();
                                            if (binding10 != null) {
                                                view = binding10.btnBlockUser;
                                            }
                                            // Block list clicks open the page without sending a
                                            // tracking event, unlike the other rows.
                                            if (app.checks.AppUtils.areEqual(v, view)) {
                                                startActivity(BlockUserListActivity.class);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Re-syncs everything that can change while the user is on another page: the young mode label,
     * both switches and, after a trip to the system notification page, two delayed re-syncs.
     */
    @Override
    public void onResume() {
        super.onResume();
        SettingPageBinding binding = getMBinding();
        TextView statusView = null;

        if (binding != null) {
            statusView = binding.txtYoungStatus;
        }
        TextView textView2 = statusView;
        if (textView2 != null) {
            String text;
            Context context = App.appContext;
            // The young mode status label follows App.youngModeOn and is refreshed on every
            // resume.
            if (App.youngModeOn) {
                text = "已开启";
            } else {
                text = "未开启";
            }
            textView2.setText(text);
        }
        syncPipSwitchState();
        syncGetuiNotificationSwitchState();
        // Clearing the flag first means only the first resume after opening the settings page
        // schedules the delayed syncs.
        if (pendingGetuiNotificationSettingsReturn) {
            pendingGetuiNotificationSettingsReturn = false;
            SettingPageBinding binding2 = getMBinding();
            if (binding2 != null && binding2.rootView != null) {
                // The posts run on the root view 500 ms and 1500 ms after resume, so a
                // notification change the system reports late still reaches the switch. Each post
                // is skipped if the binding or root view is null.
                binding2.rootView.postDelayed(new SettingRunnable(this, 0),
                        500L);
            }
            SettingPageBinding binding3 = getMBinding();
            if (binding3 != null && binding3.rootView != null) {
                binding3.rootView.postDelayed(new SettingRunnable(this, 1),
                        1500L);
            }
        }
    }

    /**
     * 处理Getui通知开关变更
     *
     * @param enabled 是否启用
     */
    private void handleGetuiNotificationSwitchChanged(boolean enabled) {
        String message;

        String message2;
        // The app cannot turn notifications on or off by itself. Both directions only show a hint
        // and open the system page, and the switch follows whatever the user chooses there.
        if (enabled) {
            message2 = "请在系统设置中开启消息通知";
            AppUtils.showToastText(message2);
        } else {
            message = "请在系统设置中关闭消息通知";
            AppUtils.showToastText(message);
        }
        // 打开系统通知设置页
        openGetuiNotificationSettingsPage();
    }

    /**
     * 处理PIP开关变更
     */
    private void handlePipSwitchChanged(boolean enabled) {
        String message = "";
        // Only turning on needs login; turning off is always allowed. checkIsLogin(true) decides
        // the login result, and the switch is forced back off if it fails.
        if (enabled) {
            Context context = App.appContext;
            if (!checkIsLogin(true)) {
                AppLog.logError("FloatPlaySwitch: setting enable blocked, user not login");
                updatePipSwitchChecked(false);
                return;
            }
        }
        // Turning on also needs permission to draw over other apps. Without it, the switch reverts
        // to off and a guide dialog is shown instead of saving.
        if (enabled && !Settings.canDrawOverlays(this)) {
            AppLog.logError(
                    "FloatPlaySwitch: setting enable blocked, overlay permission denied");
            updatePipSwitchChecked(false);
            showOverlayPermissionGuideDialog();
            return;
        }
        // 保存小窗播放开关
        PreferenceStore.putBoolean("book_player_pip_enable", enabled);
        updatePipSwitchChecked(enabled);
        // 埋点上报
        PageClickTracker.reportPageClick("mineSettingPage",
                enabled ? "small_window_on" : "small_window_off", null, null, 28);
        AppLog.logError("FloatPlaySwitch: setting changed=" + enabled);
        if (enabled) {
            message = "已开启小窗播放，App切到后台将开始小窗播放";
            AppUtils.showToastText(message);
        } else {
            message = "已关闭小窗播放";
            AppUtils.showToastText(message);
        }
    }

    /**
     * 打开系统通知设置页，依次尝试可用的入口
     */
    private void openGetuiNotificationSettingsPage() {
        // Set before any start attempt, so the next onResume triggers the follow-up syncs.
        pendingGetuiNotificationSettingsReturn = true;
        // Creates the push channel first, so the channel settings page below has a channel to
        // open.
        PushUtils.createPushChannel(this);
        boolean notificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        ArrayList<KeyValuePair> candidates = new ArrayList<>();
        // On API 26 and above there are app-level and channel-level pages. If app notifications
        // are already on, the channel page goes first, giving CHANNEL, APP, DETAIL; otherwise the
        // order is APP, CHANNEL, DETAIL.
        if (Build.VERSION.SDK_INT >= 26) {
            Intent appIntent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
            appIntent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
            candidates.add(new KeyValuePair("APP", appIntent));
            Intent channelIntent = new Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
            channelIntent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
            channelIntent.putExtra("android.provider.extra.CHANNEL_ID", "gd_getui_push");
            if (notificationsEnabled) {
                candidates.add(0, new KeyValuePair("CHANNEL", channelIntent));
            } else {
                candidates.add(new KeyValuePair("CHANNEL", channelIntent));
            }
        } else {
            // Before API 26 the app page is reached with package and uid extras, followed by the
            // details page.
            Intent legacyIntent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
            legacyIntent.putExtra("app_package", getPackageName());
            legacyIntent.putExtra("app_uid", getApplicationInfo().uid);
            candidates.add(new KeyValuePair("LEGACY", legacyIntent));
        }
        Intent detailIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        detailIntent.setData(Uri.parse("package:" + getPackageName()));
        // The app details page is always the last fallback.
        candidates.add(new KeyValuePair("DETAIL", detailIntent));
        for (KeyValuePair candidate : candidates) {
            Intent intent = (Intent) candidate.second;
            // Skips any page that no activity on the device can handle.
            if (intent.resolveActivity(getPackageManager()) == null) {
                continue;
            }
            Object result;
            try {
                startActivity(intent);
                result = Unit.INSTANCE;
            } catch (Throwable e) {
                // A thrown start is turned into a failure value so the loop moves on to the next
                // page.
                result = app.checks.AppUtils.createFailure(e);
            }
            // 成功打开即停止尝试
            if (!(result instanceof Failure)) {
                break;
            }
        }
    }

    /**
     * 打开OverlayPermission页面
     */
    public final void openOverlayPermissionPage() {
        // Opens the overlay permission screen for this package directly, with no resolve check and
        // no catch.
        Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * 展示OverlayPermissionGuide弹窗
     */
    private void showOverlayPermissionGuideDialog() {
        // The handler created with action 1 runs when the dialog is confirmed.
        ConfirmDialog dialog = new ConfirmDialog(this, null, null,
                new SettingActionHandler(this, 1), 14);
        dialog.show();
    }

    /**
     * The switch shows on only if app notifications are enabled and, on API 26 and above, the push
     * channel has not been set to importance 0 (IMPORTANCE_NONE). A missing channel or manager
     * still counts as on. For example, notifications enabled with a channel at importance 0 shows
     * off.
     */
    private void syncGetuiNotificationSwitchState() {
        boolean notificationEnabled = true;
        isSyncingGetuiNotificationSwitch = true;
        // Creates the channel before the lookup, so a fresh install finds it.
        PushUtils.createPushChannel(this);
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationManager notificationManager = getSystemService(NotificationManager.class);
                if (notificationManager != null) {
                    NotificationChannel channel = PushChannels.findPushChannel(notificationManager);
                    // 渠道被关闭时视为未开启
                    if (channel != null && channel.getImportance() == 0) {
                        notificationEnabled = false;
                    }
                }
            }
        } else {
            notificationEnabled = false;
        }
        android.view.View view = settingGetuiNotificationSwitch;
        if (view != null) {
            view.setSelected(notificationEnabled);
        }
        // Lowered again after the switch is written, so user clicks are handled again.
        isSyncingGetuiNotificationSwitch = false;
    }

    /**
     * Shows the stored picture-in-picture preference, defaulting to off, without saving anything.
     */
    private void syncPipSwitchState() {
        boolean enable = false;

        isSyncingPipSwitch = true;
        android.view.View view = settingPipPlaySwitch;
        if (view != null) {
            view.setSelected(PreferenceStore.getBooleanOr(
                    "book_player_pip_enable", enable));
        }
        isSyncingPipSwitch = false;
    }

    /**
     * Changes only the shown state. Callers that want it kept must also write the preference, as
     * handlePipSwitchChanged does when enabling succeeds.
     */
    private void updatePipSwitchChecked(boolean enable) {
        isSyncingPipSwitch = true;
        android.view.View pipView = settingPipPlaySwitch;
        if (pipView != null) {
            pipView.setSelected(enable);
        }
        isSyncingPipSwitch = false;
    }

}
