/*
 * Fragment that lists the user's VIP invites page by page, sortable by registration date or by
 * coin reward. loadInvites sends /api/v1/User/VipInviteList with page, register_time and
 * reward_gold through the view model, guarded by the requesting flag; a refresh resets paging and
 * copies dateSort and coinSort into the sort values sent. Further pages load through
 * maybeLoadMore, called from the list's scroll and child-attach listeners and from checkLoadMore.
 * It loads only when a downward scroll armed pendingRefresh, the list ends near the visible bottom
 * and the current page was not already requested.
 */
package app.ui.listener;

import android.graphics.Rect;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatia.gongduhaoshu.bean.VipInviteListBean;

import app.adapter.BaseListAdapter;
import app.api.CallbackDispatcher;
import app.benefit2.IncomeViewModel;
import app.binding.InviteListBinding;
import app.callback2.CallbackAdapter;
import app.core.AppLog;
import app.adapter2.VipInviteItemDelegate;
import app.income.IncomeTaskRunner;
import app.ui.listeners.GuideClickListener;
import collections.MapUtils;
import app.network2.ApiClient;
import app.tuple.KeyValuePair;
import logging.LogBuilder;
import app.viewmodel.BaseFragment;
import wechat.BindWxCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class VipInviteFragment extends BaseFragment<InviteListBinding, IncomeViewModel> {
    public static final int tabKey = 0;
    /**
     * Coin sort as toggled by DateCoinToggleListener: 0 off, otherwise 1 or 2; starts at 0.
     */
    public int coinSort;
    public boolean requesting;
    public boolean noMore;
    /**
     * Armed by a downward scroll in InviteScrollListener and cleared when maybeLoadMore loads or a
     * refresh starts.
     */
    public boolean pendingRefresh;
    /**
     * Page last requested by maybeLoadMore; when it equals page, that page was already requested
     * and no second load happens.
     */
    public int lastPage;
    public VipInviteItemDelegate adapter;
    public IncomeTaskRunner scrollListener;
    /** The view tree's scroll listener that runs scrollListener; onDestroyView removes this one. */
    public ScrollChangeListener scrollChangedListener;
    public int dateSort = 2;
    /**
     * registerSort and rewardSort hold the sort values sent with each page; they are copied from
     * dateSort and coinSort only on refresh, so later pages keep the sort the first page used.
     */
    public int registerSort = 2;
    /**
     * Initialized from coinSort while that field is still 0, so rewardSort starts at 0.
     */
    public int rewardSort = coinSort;
    public int page = 1;
    public int totalCount = Integer.MAX_VALUE;
    public final int pageSize;
    public final ArrayList inviteList;

    public VipInviteFragment() {
        super(null, null);
        pageSize = 20;
        inviteList = new ArrayList<>();
    }

    @Override
    public final void onShow() {
        loadInvites(true);
    }

    @Override
    public final void initViews() {
        // onShow and initViews both start a refresh; if the first is still requesting, the second
        // returns early.
        loadInvites(true);
    }

    @Override
    public final void initData() {
        IncomeViewModel incomeViewModel = viewModel;
        if (incomeViewModel != null) {
            LiveData liveData = incomeViewModel.vipBannerList;
            CallbackAdapter callbackAdapter = new CallbackAdapter(this, 16);
            liveData.observe(this, new LiveDataObserver(11, callbackAdapter));
        }
        InviteListBinding binding = this.binding;
        if (binding != null) {
            View inviteText = binding.inviteTv;
            if (inviteText != null) {
                inviteText.setOnClickListener(new GuideClickListener(5));
            }
        }
    }

    @Override
    public final void initListeners() {
        InviteListBinding invitelistbinding = binding;
        if (invitelistbinding != null) {
            RecyclerView recyclerView = invitelistbinding.recyclerView;
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            VipInviteItemDelegate vipInviteItemDelegate = new VipInviteItemDelegate();
            this.adapter = vipInviteItemDelegate;
            recyclerView.setAdapter(vipInviteItemDelegate);
            recyclerView.addOnChildAttachStateChangeListener(new InviteChildAttachListener(this, invitelistbinding));
            recyclerView.addOnScrollListener(new InviteScrollListener(this));
            // The view-tree listener wraps the IncomeTaskRunner built with this fragment and
            // binding; the wrapper instance is kept so onDestroyView can remove that same object.
            IncomeTaskRunner incometaskrunner = new IncomeTaskRunner(6, this, invitelistbinding);
            this.scrollListener = incometaskrunner;
            this.scrollChangedListener = new ScrollChangeListener(incometaskrunner, 0);
            recyclerView.getViewTreeObserver().addOnScrollChangedListener(this.scrollChangedListener);
            DateCoinToggleListener datecointogglelistener = new DateCoinToggleListener(this, invitelistbinding, 0);
            invitelistbinding.registerTimeTv.setOnClickListener(datecointogglelistener);
            DateCoinToggleListener datecointogglelistener2 = new DateCoinToggleListener(this, invitelistbinding, 1);
            invitelistbinding.contributeCoinTv.setOnClickListener(datecointogglelistener2);
        }
    }

    public final void maybeLoadMore(RecyclerView recyclerView) {
        int listBottom;
        if (recyclerView == null) {
            return;
        }
        if (!isAdded()) {
            return;
        }
        if (this.requesting || this.noMore) {
            return;
        }
        BaseListAdapter baseListAdapter = this.adapter;
        // An empty or missing adapter stops the check; loading more needs at least one row.
        if (baseListAdapter == null || baseListAdapter.getItemCount() <= 0) {
            return;
        }
        try {
            int[] location = new int[2];
            recyclerView.getLocationOnScreen(location);
            listBottom = location[1] + recyclerView.getHeight();
        } catch (Throwable unused) {
            // MAX_VALUE marks a failed measurement; either sentinel below makes the check return
            // without loading.
            listBottom = Integer.MAX_VALUE;
        }
        int visibleBottom = Integer.MAX_VALUE;
        try {
            Rect rect = new Rect();
            recyclerView.getWindowVisibleDisplayFrame(rect);
            visibleBottom = rect.bottom;
        } catch (Throwable unused2) {
        }
        if (listBottom == Integer.MAX_VALUE) {
            return;
        }
        if (visibleBottom == Integer.MAX_VALUE) {
            return;
        }
        // the list counts as near the bottom while it ends within 120dp below the visible frame
        int threshold = (int) (recyclerView.getResources().getDisplayMetrics().density * 120.0f);
        // With density 3 the threshold is 360 px; a list ending at 2200 px on screen, with the
        // visible frame ending at 1920, counts as near, since 2200 <= 2280.
        boolean nearBottom = listBottom <= visibleBottom + threshold;
        // Both conditions are needed: a load waits for a downward scroll even when the list
        // already ends near the bottom.
        if (!this.pendingRefresh) {
            return;
        }
        if (!nearBottom) {
            return;
        }
        int previousPage = this.lastPage;
        int currentPage = this.page;
        if (previousPage == currentPage) {
            return;
        }
        // lastPage and pendingRefresh are updated before the request, so later scroll events
        // return early until page changes and another downward scroll arms the load.
        this.lastPage = currentPage;
        this.pendingRefresh = false;
        loadInvites(false);
    }

    public final void loadInvites(boolean isRefresh) {
        boolean enabled = AppLog.enabled;
        AppLog.logError(LogBuilder.builderOf("邀请列表发起请求 isRefresh=", isRefresh, " isRequesting=").append(this.requesting)
                .append(" tokenEmpty=").append(!checkLogin(false)).append(" vmNull=").append(this.viewModel == null).toString());
        // Nothing is sent and no field changes for a logged-out user or while a request runs, so a
        // refresh asked for then is dropped.
        if (!checkLogin(false)) {
            return;
        }
        if (this.requesting) {
            return;
        }
        // A refresh restarts at page 1 with lastPage 0 and hides both footer views.
        if (isRefresh) {
            this.page = 1;
            this.noMore = false;
            this.pendingRefresh = false;
            this.lastPage = 0;
            this.registerSort = this.dateSort;
            this.rewardSort = this.coinSort;
            setEndVisible(false);
            setLoadingVisible(false);
        }
        this.requesting = true;
        // Only a next-page load shows the loading footer; a refresh leaves it hidden.
        if (!isRefresh) {
            setEndVisible(false);
            setLoadingVisible(true);
        }
        IncomeViewModel incomeViewModel = viewModel;
        if (incomeViewModel != null) {
            KeyValuePair[] params = new KeyValuePair[3];
            int page = this.page;
            int registerSort = this.registerSort;
            int rewardSort = this.rewardSort;
            BindWxCallback callback = new BindWxCallback(this, 10);
            Integer pageValue = page;
            params[0] = new KeyValuePair("page", pageValue);
            Integer registerValue = registerSort;
            params[1] = new KeyValuePair("register_time", registerValue);
            Integer rewardValue = rewardSort;
            params[2] = new KeyValuePair("reward_gold", rewardValue);
            // For example, the first refresh after a date toggle to 1 sends page 1, register_time
            // 1 and reward_gold 0.
            LinkedHashMap map = MapUtils.linkedMapOf(params);
            ApiClient.INSTANCE.request("/api/v1/User/VipInviteList", map, VipInviteListBean.class, new CallbackDispatcher(8, incomeViewModel, callback));
        }
    }

    public final void setLoadingVisible(boolean visible) {
        InviteListBinding binding = this.binding;
        if (binding != null) {
            View loading = binding.loadMoreLoadingLl;
            if (loading != null) {
                loading.setVisibility(visible ? 0 : 8);
            }
        }
    }

    public final void setEndVisible(boolean visible) {
        InviteListBinding binding = this.binding;
        if (binding != null) {
            View noMoreText = binding.noMoreTv;
            if (noMoreText != null) {
                noMoreText.setVisibility(visible ? 0 : 8);
            }
        }
    }

    @Override
    public final void onDestroyView() {
        IncomeTaskRunner incometaskrunner = this.scrollListener;
        InviteListBinding binding = this.binding;
        View recyclerView;
        if (binding != null) {
            recyclerView = binding.recyclerView;
        } else {
            recyclerView = null;
        }
        // Removal happens only when the runner was set up and the list still exists; a failure to
        // remove is ignored, and scrollListener is cleared before the base class destroys the
        // view.
        if (incometaskrunner != null && recyclerView != null) {
            try {
                recyclerView.getViewTreeObserver().removeOnScrollChangedListener(this.scrollChangedListener);
            } catch (Throwable unused) {
            }
        }
        this.scrollListener = null;
        super.onDestroyView();
    }

    /** The outer scroller reached the end of the page: loads the next page when the list allows. */
    public final void checkLoadMore(View footer) {
        // The footer argument is not read; the check runs on the invite list, or returns at once
        // when the binding is gone.
        InviteListBinding binding = this.binding;
        maybeLoadMore(binding != null ? binding.recyclerView : null);
    }

    public boolean isLoadingMore;
    public int failCount;
    public int pageIndex = Integer.MAX_VALUE;
}
