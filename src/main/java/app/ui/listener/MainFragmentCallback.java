/*
 * Handles pull-to-refresh and event callbacks for the discovery fragment; the mode given at
 * construction picks the behaviour. As a refresh listener, mode 0 reloads the book list from page
 * 1 unless a load is already running. Any other mode reloads recommended videos from page 1,
 * unless wasShown is set or the last load was under a second ago. Each path that skips a load
 * stops the spinner itself, so it never keeps spinning. As an event consumer, mode 3 reacts to a
 * settlement event by reloading videos and possibly queueing a money popup, and the default branch
 * reacts to an activity-close event by requesting the app config.
 */
package app.ui.listener;

import android.app.Dialog;
import android.os.SystemClock;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ad2.SessionCallback;
import app.ad2.CommonApi;
import app.ad2.WebRepository;
import app.benefit2.IndexBookListViewModel;
import app.binding.HomeTabFragmentBinding;
import app.event.Callback2;
import app.checks.AppUtils;
import ui.ToastUtils;
import app.network2.ApiClient;
import app.popup.PopupDispatcher;
import app.ui.ActivityCloseEvent;
import app.ui.SettleEvent;
import app.core.YuanPriceUtils;
import com.cylatia.gongduhaoshu.App;
import com.cylatia.gongduhaoshu.bean.AppConfigBean;
import com.cylatia.gongduhaoshu.bean.UserBean;

import java.util.LinkedHashMap;

public final class MainFragmentCallback implements SwipeRefreshLayout.OnRefreshListener, Callback2 {
    /**
     * onRefresh and accept read this separately, 0 against any other value and 3 against the
     * default, so one value picks one branch in each method.
     */
    public final int mode;
    public final DiscoveryFragment fragment;

    public MainFragmentCallback(DiscoveryFragment discoveryFragment, int i) {
        this.mode = i;
        this.fragment = discoveryFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        int i = this.mode;
        DiscoveryFragment discoveryFragment = this.fragment;
        switch (i) {
            case 0:
                int i2 = DiscoveryFragment.INIT_FLAG;
                AppUtils.checkNotNullParameter(discoveryFragment, "this$0");
                // A refresh only loads on the book-list tab; on any other tab the book-list
                // spinner is just stopped.
                if (discoveryFragment.currentTab == ListKind.BOOK_LIST) {
                    IndexBookListViewModel indexBookListViewModel = discoveryFragment.bookListModel;
                    // bookListModel must be set before a refresh reaches here; throwUninitialized
                    // throws, so the following throw is never reached.
                    if (indexBookListViewModel == null) {
                        AppUtils.throwUninitialized("bookListModel");
                        throw null;
                    }
                    // While a book-list load is in flight, the gesture only stops the spinner, so
                    // no second request is started.
                    if (AppUtils.objectsEqual(indexBookListViewModel.indexBookListLoading.getValue(), Boolean.TRUE)) {
                        HomeTabFragmentBinding homeTabFragmentBinding = (HomeTabFragmentBinding) discoveryFragment.binding;
                        SwipeRefreshLayout swipeRefreshLayout = homeTabFragmentBinding != null ? homeTabFragmentBinding.bookListRefresh : null;
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                            return;
                        }
                        return;
                    }
                    // Paging state is reset before the load, so later page loads count on from
                    // page 1 and are not blocked by an earlier end-of-list.
                    discoveryFragment.bookListFirstPage = 1;
                    discoveryFragment.hasMore = true;
                    discoveryFragment.loadBookList(1, true);
                    return;
                }
                HomeTabFragmentBinding homeTabFragmentBinding2 = (HomeTabFragmentBinding) discoveryFragment.binding;
                SwipeRefreshLayout swipeRefreshLayout2 = homeTabFragmentBinding2 != null ? homeTabFragmentBinding2.bookListRefresh : null;
                if (swipeRefreshLayout2 != null) {
                    swipeRefreshLayout2.setRefreshing(false);
                    return;
                }
                return;
            default:
                int i3 = DiscoveryFragment.INIT_FLAG;
                AppUtils.checkNotNullParameter(discoveryFragment, "this$0");
                // When wasShown is set, the gesture only stops the recommend spinner and does not
                // load.
                if (discoveryFragment.wasShown) {
                    HomeTabFragmentBinding homeTabFragmentBinding3 = (HomeTabFragmentBinding) discoveryFragment.binding;
                    SwipeRefreshLayout swipeRefreshLayout3 = homeTabFragmentBinding3 != null ? homeTabFragmentBinding3.refreshLayout : null;
                    if (swipeRefreshLayout3 != null) {
                        swipeRefreshLayout3.setRefreshing(false);
                        return;
                    }
                    return;
                }
                long uptimeMillis = SystemClock.uptimeMillis();
                long j = discoveryFragment.lastLoadMs;
                // Throttles reloads to one per second: with lastLoadMs 5000, a refresh at 5600 is
                // 600 ms later and is refused, while one at 6200 reloads. A lastLoadMs of 0 or
                // less means no load is recorded, so the first refresh always loads.
                if (j <= 0 || uptimeMillis - j >= 1000) {
                    discoveryFragment.startPage = 1;
                    // Page-1 load with a last argument of 1, where the settlement handler passes
                    // 0.
                    discoveryFragment.loadRecommendVideos(1, 1, 1);
                    return;
                }
                HomeTabFragmentBinding homeTabFragmentBinding4 = (HomeTabFragmentBinding) discoveryFragment.binding;
                SwipeRefreshLayout swipeRefreshLayout4 = homeTabFragmentBinding4 != null ? homeTabFragmentBinding4.refreshLayout : null;
                if (swipeRefreshLayout4 != null) {
                    swipeRefreshLayout4.setRefreshing(false);
                }
                Toast toast = ToastUtils.toast;
                // The spinner was already stopped just above, so the user sees only this toast and
                // no reload.
                app.core.CommonUtils.showToast("操作频繁，请稍后再试！");
                return;
        }
    }

    @Override // app.callback.Callback2
    public final void accept(Object obj) {
        int i = this.mode;
        DiscoveryFragment discoveryFragment = this.fragment;
        switch (i) {
            case 2:
                com.kwad.components.ad.feed.widget.s_2.p(obj);
                int i2 = DiscoveryFragment.INIT_FLAG;
                AppUtils.checkNotNullParameter(discoveryFragment, "this$0");
                AppUtils.checkNotNullParameter(null, "value");
                throw null;
            case 3:
                SettleEvent settleEvent = (SettleEvent) obj;
                int i3 = DiscoveryFragment.INIT_FLAG;
                AppUtils.checkNotNullParameter(discoveryFragment, "this$0");
                AppUtils.checkNotNullParameter(settleEvent, "value");
                // Recommended videos are reloaded from page 1 on every settlement event, before
                // any check of the user.
                discoveryFragment.startPage = 1;
                discoveryFragment.loadRecommendVideos(1, 1, 0);
                // When debugEnabled is set, the reload still runs but the popup check is skipped.
                if (App.debugEnabled) {
                    return;
                }
                UserBean userBean = settleEvent.user;
                // Queues the popup only for a user who is not is_cash and has a draw amount above
                // 0; for example, an amount of 0 queues nothing. The amount goes into the
                // ShowDialogCallback, and PopupDispatcher queues it under the home_tab key rather
                // than showing it at once.
                if (!userBean.is_cash() && userBean.getIncome_draw_money() > 0) {
                    PopupDispatcher.enqueueOther("home_tab", "old_user_receive_money", new ShowDialogCallback(userBean.getIncome_draw_money(), 0, discoveryFragment));
                    return;
                }
                return;
            default:
                ActivityCloseEvent activityCloseEvent = (ActivityCloseEvent) obj;
                int i4 = DiscoveryFragment.INIT_FLAG;
                AppUtils.checkNotNullParameter(discoveryFragment, "this$0");
                AppUtils.checkNotNullParameter(activityCloseEvent, "<anonymous parameter 0>");
                // The dialog is dismissed only when youngModeOn is set. The config request
                // below runs either way.
                if (App.youngModeOn) {
                    Dialog dialog = discoveryFragment.withdrawDialog;
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                CommonApi webApi = WebRepository.api;
                // The config response is parsed as AppConfigBean and delivered through a
                // SessionCallback that wraps this fragment callback in mode 1; the request sends
                // an empty parameter map.
                UserInfoCallback userInfoCallback = new UserInfoCallback(discoveryFragment, 1);
                ApiClient.instance.request("/api/v1/Common/GetAppConfig", new LinkedHashMap(), AppConfigBean.class, new SessionCallback(0, userInfoCallback));
                return;
        }
    }
}
