/*
 * Bundles several unrelated callbacks into one class that holds two untyped references, whose real
 * types depend on the callback being served. The withdraw list click expects a VIP income activity
 * and its binding. Tab setup expects a book stack fragment and its page binding. The permission
 * dialog expects a context and a permission callback, and the one-key login click expects an auth
 * helper and an activity. The quality menu expects a list and a live room activity. Each instance
 * is only usable for the callback matching its constructor arguments, because the others cast the
 * fields and would throw.
 */
package app.income;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentActivity;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.activity.income.VipIncomeActivity;
import com.cylatia.gongduhaoshu.activity.live.LiveRoomActivity;
import com.cylatia.gongduhaoshu.activity.login.PhoneCodeLoginActivity;
import com.cylatia.gongduhaoshu.bean.TabItemBean;
import com.google.android.material.tabs.TabLayout;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import app.adapter.BaseListAdapter;
import app.adapter.ItemClickCallback;
import app.analytics.PageClickTracker;
import app.ad2.WebRepository;
import app.ad2.CommonApi;
import app.binding.StackPageBinding;
import app.binding.WithdrawBinding;
import app.checks.AppUtils;
import dialogfactory.PrivacyDialogFactory;
import app.core.ProtocolCheckCallback;
import app.coroutine.Scope;
import app.dialog.MessageDialogItem;
import app.dialog.PrivacyPolicyDialog;
import logging.LogBuilder;
import com.google.android.material.tabs.TabViewAccess;
import permission.PermissionCallback;
import app.permission.PermissionDialogCallback;
import permission.PermissionHelper;
import kotlin.Result.Failure;
import com.google.android.material.tabs.TabLayoutMediator;
import app.ui.listener.BookStackFragment;
import app.ui.listener.TabClickListener;
import app.collections.CollectionUtils2;

import java.util.LinkedHashMap;
import java.util.List;

// Shared handler; the meaning of first and second depends on which callback is invoked.
public final class ActivityEventHandler implements ItemClickCallback, PopupMenu.OnMenuItemClickListener, TabLayoutMediator.TabConfigurationStrategy, AuthUIControlClickListener {

    /**
     * The types of first and second are fixed only by the callback in use; see each method's casts
     * for the pair it expects.
     */
    public final Object first;
    public final Object second;

    public ActivityEventHandler(Object obj, Object obj2) {
        this.first = obj;
        second = obj2;
    }

    @Override
    public final void onItemClick(BaseListAdapter baseListAdapter, View view, int position) {
        VipIncomeActivity.onWithdrawItemClick((VipIncomeActivity) first, (WithdrawBinding) second, baseListAdapter, view, position);
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tabItem, int position) {
        BookStackFragment bookStackFragment = (BookStackFragment) first;
        StackPageBinding stackPageBinding = (StackPageBinding) second;
        int defaultTab = BookStackFragment.DEFAULT_VALUE;
        // Throws if either captured reference is null, before any tab view is inflated.
        AppUtils.checkNotNullParameter(bookStackFragment, "this$0");
        AppUtils.checkNotNullParameter(stackPageBinding, "$this_apply");
        try {
            // Inflating with a null root means the layout's root parameters are not applied until
            // the view is attached as the tab's custom view.
            View inflate = LayoutInflater.from(bookStackFragment.getContext()).inflate(R.layout.f6, null);
            String title = null;
            boolean selected = false;
            inflate.setOnClickListener(new TabClickListener(bookStackFragment, position, stackPageBinding, 0));

            TextView titleView = (TextView) inflate.findViewById(R.id.bookStackPageMTab);
            // A position outside the tabs list, a missing bean and a bean with a null title all
            // leave title null.
            TabItemBean bean = (TabItemBean) CollectionUtils2.getOrNull(position, bookStackFragment.tabs);
            if (bean != null) {
                title = bean.getTitle();
            }
            // A missing title is reported rather than thrown; for example, position 5 with four
            // titles logs "position=5 titles=4" plus the page count, and the tab is still built
            // with an empty label.
            if (title == null) {
                CommonApi.sendLogDefaults(WebRepository.api, "crash_guard",
                        "书架Tab标题索引越界：position=" + position + " titles="
                        + bookStackFragment.tabs.size() + " fragments=" + bookStackFragment.pages.size(), "ERR", null, null, 56);
            }
            titleView.setText(title == null ? "" : title);
            ((ImageView) inflate.findViewById(R.id.stackTabItemIndIv)).setVisibility(4);
            tabItem.setCustomView(inflate);
            // Refresh the tab view and sync its selected state with the parent TabLayout
            TabLayout.TabView tabView = tabItem.view;
            if (tabView != null) {
                TabViewAccess.update(tabView);
                TabLayout.Tab tab = tabView.getTab();
                if (tab != null) {
                    TabLayout parent = tab.parent;
                    if (parent == null) {
                        // This throw is caught below and logged, which leaves the tab view's
                        // selected state untouched.
                        throw new IllegalArgumentException("Tab not attached to a TabLayout");
                    }
                    int selectedTabPosition = parent.getSelectedTabPosition();
                    // A selected position of -1 means no tab is selected, so none is marked; with
                    // tab 2 selected, only the tab at position 2 gets selected=true.
                    if (selectedTabPosition != -1 && selectedTabPosition == tab.getPosition()) {
                        selected = true;
                    }
                }
                tabView.setSelected(selected);
            }
        } catch (Exception e) {
            CommonApi.sendLogDefaults(WebRepository.api, "crash_guard",
                    com.kwad.components.ad.feed.widget.s_2.g(e,
                    LogBuilder.builder("书架Tab初始化异常：position=", position, " err=")), "ERR", null, null, 56);
        }
    }

    public final void showPermissionDialog(Scope scope, List list) {
        // first must be a FragmentActivity, not just any Context, because the dialog is shown
        // through its support fragment manager.
        Context context = (Context) first;
        PermissionCallback permissionCallback = (PermissionCallback) second;
        LinkedHashMap linkedHashMap = PermissionHelper.permissionDescriptions;
        AppUtils.checkNotNullParameter(context, "$context");
        AppUtils.checkNotNullParameter(scope, "scope");
        // The dialog's action receives the context, the caller's callback and the pending
        // permission list, so granting or declining is handled there rather than here.
        PermissionDialogCallback permissionDialogCallback = new PermissionDialogCallback(context, permissionCallback, list);
        MessageDialogItem messageDialogItem = new MessageDialogItem("权限申请", "需要授予相关权限，才能完成操作", "去授权", permissionDialogCallback);
        messageDialogItem.show(((FragmentActivity) context).getSupportFragmentManager(), "permissionDialog");
    }

    @Override
    public final void onClick(String code, Context context, String jsonObj) {
        PhoneNumberAuthHelper authHelper = (PhoneNumberAuthHelper) first;
        FragmentActivity fragmentActivity = (FragmentActivity) second;
        AppUtils.checkNotNullParameter(fragmentActivity, "$activity");
        Object checkedResult;
        // A thrown error becomes a Failure value, which maps to null, so the log line shows
        // protocolChecked=null instead of crashing.
        try {
            checkedResult = authHelper.queryCheckBoxIsChecked();
        } catch (Throwable e) {
            checkedResult = AppUtils.createFailure(e);
        }
        Boolean checked = (Boolean) (checkedResult instanceof Failure ? null : checkedResult);
        if ((AppUtils.objectsEqual(code, "600001") || AppUtils.objectsEqual(code, "700006")) && (context instanceof Activity)) {
            Activity activity = (Activity) context;
        }
        Log.i("AliOneKeyLogin", "ui click code=" + code + " protocolChecked=" + checked);
        // A null code is only logged, and any code not listed below, such as "600001", is ignored
        // after logging.
        if (code != null) {
            switch (code) {
                case "700001":
                    {
                        PageClickTracker.reportPageClick("userPhoneLoginPage", "phone_code_login_btn", null, null, 28);
                        // The one-key auth page is closed before the SMS code login screen starts,
                        // so the two pages are not shown together.
                        authHelper.quitLoginPage();
                        PhoneCodeLoginActivity.Companion.getClass();
                        fragmentActivity.startActivity(new Intent(fragmentActivity, PhoneCodeLoginActivity.class));
                        return;
                    }
                case "700002":
                    {
                        PageClickTracker.reportPageClick("userPhoneLoginPage", "one_tap_login_btn", null, null, 28);
                        // The clicking context is preferred when it is a FragmentActivity;
                        // otherwise the captured activity hosts the privacy dialog.
                        if (context instanceof FragmentActivity) {
                            fragmentActivity = (FragmentActivity) context;
                        }

                        int mode = PrivacyPolicyDialog.STATIC_INIT;
                        PrivacyPolicyDialog dialog = PrivacyDialogFactory.create("userPhoneLoginPage");
                        // This branch and the "700004" branch differ only in the click report and
                        // in the mode passed to ProtocolCheckCallback (0 here, 1 there).
                        dialog.listener = new ProtocolCheckCallback(authHelper, 0);

                        dialog.show(fragmentActivity.getSupportFragmentManager(), "userDialog");
                        return;
                    }
                case "700004":
                    {
                        if (context instanceof FragmentActivity) {
                            fragmentActivity = (FragmentActivity) context;
                        }

                        int mode = PrivacyPolicyDialog.STATIC_INIT;
                        PrivacyPolicyDialog dialog = PrivacyDialogFactory.create("userPhoneLoginPage");
                        dialog.listener = new ProtocolCheckCallback(authHelper, 1);

                        dialog.show(fragmentActivity.getSupportFragmentManager(), "userDialog");
                        return;
                    }
                default:
                    return;
            }
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // first must be the list of quality options and second the live room activity; the menu's
        // consumed/not-consumed answer comes from that handler.
        return LiveRoomActivity.showQualitySelector$lambda$90((List) first, (LiveRoomActivity) second, menuItem);
    }

    /**
     * A permission request ended: the caller hears whether everything asked for was granted. first
     * is set when the request had nothing to ask and the caller was already answered.
     */
    public final void onPermissionResult(boolean allGranted, List granted, List denied) {
        // the request ended: the note shown while it asked goes
        if (PermissionHelper.INSTANCE.getExplainPopup() != null) {
            PermissionHelper.INSTANCE.getExplainPopup().dismiss();
            PermissionHelper.INSTANCE.setExplainPopup(null);
        }
        // A null first, any other object type or a false flag lets the result through to the
        // caller.
        if (first instanceof kotlin.jvm.internal.Ref.BooleanRef && ((kotlin.jvm.internal.Ref.BooleanRef) first).element) {
            return;
        }
        // When no callback was supplied, the result is dropped after the popup is cleared.
        PermissionCallback callback = (PermissionCallback) second;
        if (callback != null) {
            callback.onResult(allGranted);
        }
    }
}
