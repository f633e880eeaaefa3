/*
 * Displays income details under two tabs, the coin container coinLl and the cash container cashLl,
 * chosen by the static tabIndex: 2 picks coinLl, anything else picks cashLl. initView hides the
 * balance tip, restores the last tab through initTab, which highlights it and calls
 * loadIncomeLog(tabIndex), builds the list adapter and then requests income data. initObserve
 * binds the back, cash and coin listeners and observes incomeData and incomeLog through
 * AccountDetailUpdater modes 0 and 1. selectPayTab and selectIncomeTab switch to tab 1 or 2,
 * ignore a tap on the tab already chosen, reload the log and then record the new tab.
 */
package com.cylatia.gongduhaoshu.activity.income;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.benefit2.BenefitViewModel;
import app.binding.AccountDetailBinding;
import app.callback2.ActionObserver;
import app.checks.AppUtils;
import app.ad2.RewardViewModel;
import app.income.AccountDetailClickListener;
import income.AccountDetailCompanion;
import app.income.AccountDetailInflater;
import app.income.AccountDetailUpdater;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.base.BaseMVVMActivity;

import kotlin.jvm.functions.Function1;

import listitem.AccountDetailAdapter;

/**
 * 账户明细页面
 *
 * 关联MVVM文件:
 * 1.[RewardViewModel]-对应ViewModel层;
 * 2.[AccountDetailBinding]-对应布局层;
 * 3.[AccountDetailAdapter]-对应记录列表适配器;
 */
public final class AccountDetailActivity extends BaseMVVMActivity<AccountDetailBinding, RewardViewModel> {

    /**
     * Static, so the chosen tab outlives this activity instance and a later page opens on it;
     * initTab reads it and the two select handlers write it. It starts at 2, the coin tab.
     */
    static int tabIndex = 2;

    public static final AccountDetailCompanion Companion = new AccountDetailCompanion();

    /**
     * Assigned in initRecyclerView only when the binding exists, so it stays null if the binding
     * is missing.
     */
    public AccountDetailAdapter accountDetailAdapter;

    public AccountDetailActivity() {
        super(AccountDetailInflater.INSTANCE, RewardViewModel.class);
    }

    // --------------------- 供回调类调用的静态入口 ---------------------
    public static void accessSelectIncomeTab(AccountDetailActivity activity, View view) {
        selectIncomeTab(activity, view);
    }

    public static void accessDispatchEvent(Function1 function, Object value) {
        dispatchEvent(function, value);
    }

    public static void accessDispatchValue(Function1 function, Object value) {
        dispatchValue(function, value);
    }

    public static void accessSelectPayTab(AccountDetailActivity activity, View view) {
        selectPayTab(activity, view);
    }

    public static void accessFinishActivity(AccountDetailActivity activity, View view) {
        finishActivity(activity, view);
    }

    /**
     * Gives code outside this class the current shared tabIndex, read at call time.
     */
    public static final int access$getTabIndex$cp() {
        return tabIndex;
    }

    @Override
    public void initData() {}

    @Override
    public void initObserve() {
        // --------------------- 注册当前操作事件(返回\提现\金币) ---------------------
        AccountDetailBinding binding = this.getMBinding();
        if (binding != null) {
            AccountDetailClickListener backListener = new AccountDetailClickListener(this, 0);
            // All three listeners are the same class bound to this activity; the mode values 0, 1
            // and 2 are the only difference between them.
            binding.backIv.setOnClickListener(backListener);

            AccountDetailClickListener cashListener = new AccountDetailClickListener(this, 1);
            binding.cashLl.setOnClickListener(cashListener);

            AccountDetailClickListener coinListener = new AccountDetailClickListener(this, 2);
            binding.coinLl.setOnClickListener(coinListener);
        }

        // --------------------- 观察列表数据和明细数据 ---------------------
        RewardViewModel mvm = this.getMVM();
        if (mvm != null) {
            LiveData a = mvm.incomeData;
            AccountDetailUpdater listUpdater = new AccountDetailUpdater(this, 0);
            // Unlike the binding, incomeData and incomeLog are used without a null check, so both
            // must be set on the view model before initObserve runs, or observe throws
            // NullPointerException.
            a.observe(this, new ActionObserver(7, listUpdater));

            LiveData detail = mvm.incomeLog;
            AccountDetailUpdater detailUpdater = new AccountDetailUpdater(this, 1);
            // The detail stream goes to updater mode 1; both observers use this activity as owner,
            // so delivery stops when it is destroyed.
            detail.observe(this, new ActionObserver(8, detailUpdater));
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initView() {
        // --------------------- 隐藏视图 ---------------------
        AccountDetailBinding binding = this.getMBinding();
        View hiddenView = null;
        if (binding != null) hiddenView = binding.balanceTipTv;
        if (hiddenView != null) {
            // GONE takes the tip out of the layout altogether, so the views after it move up into
            // its space.
            hiddenView.setVisibility(View.GONE);
        }

        // --------------------- 初始化切换Tab-金币\现金 ---------------------
        this.initTab();

        // --------------------- 初始化收益列表Adapter ---------------------
        this.initRecyclerView();

        // --------------------- 加载数据 ---------------------
        BenefitViewModel vm = this.getMVM();
        // This runs after initTab has already asked for the log of the current tab, so two
        // requests go out at startup: the log for tabIndex and the overall income data.
        if (vm != null) {
            vm.getIncomeData();
        }
    }

    @Override
    public boolean statusBarDarkFont() {
        return false;
    }

    /**
     * 监听事件 - 点击事件:(关闭退出当前页面)
     */
    private static final void finishActivity(AccountDetailActivity activity, View view) {
        AppUtils.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    /**
     * 监听事件 - 点击事件:(点击提现切换)
     */
    private static final void selectPayTab(AccountDetailActivity activity, View view) {
        AppUtils.checkNotNullParameter(activity, "this$0");

        // 不可重复点击
        if (tabIndex == 1) return;

        // Reached only when the tab actually changes. With tabIndex 2, a tap highlights the tapped
        // view, calls loadIncomeLog(1) and leaves tabIndex at 1, so a second tap stops at the
        // guard above.
        AppUtils.checkNotNull(view);
        activity.setTabSelect(view);

        RewardViewModel mvm = activity.getMVM();
        if (mvm != null) {
            mvm.loadIncomeLog(1);
        }

        // Written last, and even when getMVM returned null, so the guard blocks repeat taps
        // whether or not a load was sent.
        tabIndex = 1;
    }

    /**
     * 监听事件 - 点击事件:(点击金币切换)
     */
    private static final void selectIncomeTab(AccountDetailActivity activity, View view) {
        AppUtils.checkNotNullParameter(activity, "this$0");

        // 不可重复点击
        if (tabIndex == 2) return;

        // Mirror of selectPayTab for tab 2: with tabIndex 1, a tap highlights the view, requests
        // loadIncomeLog(2) and sets tabIndex to 2.
        AppUtils.checkNotNull(view);
        activity.setTabSelect(view);

        RewardViewModel mvm = activity.getMVM();
        if (mvm != null) {
            mvm.loadIncomeLog(2);
        }

        tabIndex = 2;
    }

    /**
     * 监听事件 - 将列表数据转交给回调
     */
    private static final void dispatchValue(Function1 function, Object value) {
        // dispatchValue and dispatchEvent both pass the observed value to the function unchanged;
        // only their callers differ.
        AppUtils.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    /**
     * 监听事件 - 将明细数据转交给回调
     */
    private static final void dispatchEvent(Function1 function, Object value) {
        AppUtils.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    /**
     * 初始化收益列表
     */
    private final void initRecyclerView() {
        AccountDetailBinding binding = this.getMBinding();
        if (binding != null) {
            // Each call makes a new adapter and replaces any earlier one held in the field.
            this.accountDetailAdapter = new AccountDetailAdapter();

            // Vertical and not reversed, so the first record sits at the top.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

            RecyclerView recyclerView = binding.recyclerView;
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(this.accountDetailAdapter);
        }
    }

    /**
     * 初始化切换Tab
     */
    private final void initTab() {
        AccountDetailBinding binding = this.getMBinding();
        if (binding != null) {
            LinearLayout tabCoin;
            // Any value other than 2 selects the cash container, so both 1 and an unexpected value
            // end up there.
            if (tabIndex == 2) {
                tabCoin = binding.coinLl;
            } else {
                tabCoin = binding.cashLl;
            }

            AppUtils.checkNotNull(tabCoin);
            // The tab is highlighted before the load request, so it shows as selected even when
            // getMVM is null and nothing loads.
            this.setTabSelect(tabCoin);

            RewardViewModel mvm = this.getMVM();
            if (mvm != null) {
                mvm.loadIncomeLog(tabIndex);
            }
        }
    }

    /**
     * 设置Tab选中状态:选中的Tab文字高亮并显示指示器
     */
    private final void setTabSelect(View view) {
        AccountDetailBinding binding = this.getMBinding();
        if (binding != null) {
            Resources resources = this.getResources();
            LinearLayout coinTab = binding.coinLl;
            // The same view is compared to each container in turn: the match gets colour au and a
            // VISIBLE (0) indicator, the other gets b0 and INVISIBLE (4), which hides the bar but
            // keeps its space so the tabs do not shift. For example, passing cashLl leaves
            // coinDetailTv in b0 with its bar hidden, and gives cashDetailTv au with its bar
            // shown. A view matching neither leaves both tabs unselected.
            int color = resources.getColor(AppUtils.areEqual(view, coinTab) ? R.color.au : R.color.b0);
            binding.coinDetailTv.setTextColor(color);
            int coinVisibility = AppUtils.areEqual(view, coinTab) ? 0 : 4;
            binding.coinSelectView.setVisibility(coinVisibility);

            Resources resources1 = this.getResources();
            LinearLayout cashTab = binding.cashLl;
            int color1 = resources1.getColor(AppUtils.areEqual(view, cashTab) ? R.color.au : R.color.b0);
            binding.cashDetailTv.setTextColor(color1);
            int cashVisibility = AppUtils.areEqual(view, cashTab) ? 0 : 4;
            binding.cashSelectView.setVisibility(cashVisibility);
        }
    }
}
