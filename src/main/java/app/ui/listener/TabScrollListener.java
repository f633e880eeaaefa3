/*
 * Serves the mine page's tab strip in two roles. It builds each tab's custom view for a
 * TabLayoutMediator, and it watches the outer NestedScrollView so the invite list page can react
 * to downward scrolls and to reaching the bottom. Both roles read state kept on the fragment: the
 * tab titles, the page list, the invite fragment and the last log time. Failures while building a
 * tab are caught and sent as a crash_guard log instead of being thrown.
 */
package app.ui.listener;

import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.ad2.WebRepository;
import app.ad2.CommonApi;
import app.binding.InviteListBinding;
import app.binding.MinePageBinding2;
import app.collections.ArgsAccess;
import app.core.AppLog;
import logging.LogBuilder;
import com.google.android.material.tabs.TabLayoutMediator;

import cc.youshu.gongdu.R;

import com.google.android.material.tabs.TabLayout;

public final class TabScrollListener implements TabLayoutMediator.TabConfigurationStrategy, NestedScrollView.OnScrollChangeListener {

    public final MineFragment fragment;

    public final MinePageBinding2 binding;

    public TabScrollListener(MineFragment fragment, MinePageBinding2 binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    /**
     * The mediator calls this for each position. It inflates a fresh tab view, wires its click to
     * a TabClickListener for that position, then sets the title, id and selected state.
     */
    @Override // app.tabs.TabLayoutMediator.TabConfigurationStrategy
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        MineFragment fragment = this.fragment;
        String[] titles = fragment.tabTitles;
        MinePageBinding2 binding = this.binding;
        try {
            View view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.er, null);
            boolean selected = true;
            view.setOnClickListener(new TabClickListener(fragment, position, binding, 1));
            TextView titleView = (TextView) view.findViewById(R.id.mineTabTv);
            View lineView = view.findViewById(R.id.mineTabLine);
            // A position past the end of the titles yields null instead of throwing. That case is
            // logged with the position, the title count and the page count, and the tab then shows
            // an empty title.
            String title = (String) ArgsAccess.getOrNull(position, titles);
            if (title == null) {
                CommonApi.sendLogDefaults(WebRepository.api, "crash_guard",
                        "\u65f6\u5149\u8fbe\u4ebaTab\u6807\u9898\u7d22\u5f15\u8d8a\u754c\uff1aposition=" + position
                        + " titles=" + titles.length + " fragments=" + fragment.pages.size(), "ERR", null, null, 56);
            }
            titleView.setText(title == null ? "" : title);
            // 4 is View.INVISIBLE, so the underline keeps its layout space while hidden.
            lineView.setVisibility(4);
            // Known tabs get fixed ids, the rest a generated one
            int tabId;
            if (title == null) {
                tabId = View.generateViewId();
            } else {
                switch (title) {
                    case "\u9080\u8bf7\u5217\u8868":
                        tabId = R.id.minePageGDDRMTabButInviteListTab;
                        break;
                    case "\u73b0\u91d1\u8bb0\u5f55":
                        tabId = R.id.minePageGDDRMTabCashListTab;
                        break;
                    case "\u5171\u5efa\u5e01\u8bb0\u5f55":
                        tabId = R.id.minePageGDDRMTabCoinListTab;
                        break;
                    default:
                        tabId = View.generateViewId();
                        break;
                }
            }
            // The id goes on the custom view root, replacing whatever id the inflated layout
            // carried.
            view.setId(tabId);
            tab.setCustomView(view);
            TabLayout.TabView tabView = tab.view;
            // The view is marked selected only when it is bound to a tab whose position equals the
            // layout's selected position. An unbound view, or no selection (-1), leaves it
            // unselected.
            if (tabView != null) {
                com.google.android.material.tabs.TabViewAccess.update(tabView);
                TabLayout.Tab boundTab = tabView.getTab();
                if (boundTab != null) {
                    TabLayout parent = boundTab.parent;
                    if (parent == null) {
                        // A bound tab without a parent layout ends in the catch below, so only the
                        // error log is sent for that position.
                        throw new IllegalArgumentException("Tab not attached to a TabLayout");
                    }
                    int selectedTabPosition = parent.getSelectedTabPosition();
                    if (selectedTabPosition == -1 || selectedTabPosition != boundTab.getPosition()) {
                        selected = false;
                    }
                } else {
                    selected = false;
                }
                tabView.setSelected(selected);
            }
        } catch (Exception e) {
            CommonApi.sendLogDefaults(WebRepository.api, "crash_guard",
                    com.kwad.components.ad.feed.widget.s_2.g(e,
                    LogBuilder.builderOf("\u65f6\u5149\u8fbe\u4ebaTab\u521d\u59cb\u5316\u5f02\u5e38\uff1aposition=", position, " err=")),
                    "ERR", null, null, 56);
        }
    }

    @Override // androidx.core.widget.NestedScrollView.OnScrollChangeListener
    public final void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        MineFragment fragment = this.fragment;
        MinePageBinding2 binding = this.binding;
        if (scrollY > oldScrollY) {
            boolean isBottom = false;
            View child = v.getChildAt(0);
            if (child != null) {
                // The range is the largest reachable scrollY. For example, a 3000 px child in a
                // 1000 px view gives 2000.
                int range = child.getMeasuredHeight() - v.getMeasuredHeight();
                // Within 2dp of the end counts as the bottom
                if (scrollY >= range - (int) (fragment.getResources().getDisplayMetrics().density * 2.0F)) {
                    // With a density of 3.0 the slack is 6 px, so in the example above any scrollY
                    // of 1994 or more counts as the bottom.
                    isBottom = true;
                }
                int currentItem = binding.viewPage.getCurrentItem();
                // Page index 2 is the invite list. Every downward scroll marks it for refresh, and
                // reaching the bottom asks it to check for more, passing its loading row, or null
                // when its binding is gone.
                if (currentItem == 2) {
                    VipInviteFragment inviteList = fragment.inviteFragment;
                    if (inviteList != null) {
                        if (scrollY > oldScrollY) {
                            inviteList.pendingRefresh = true;
                        }
                        if (isBottom) {
                            InviteListBinding inviteBinding = (InviteListBinding) inviteList.binding;
                            inviteList.checkLoadMore(inviteBinding != null ? inviteBinding.loadMoreLoadingLl : null);
                        }
                    }
                }
                if (currentItem == 2) {
                    // The debug line is throttled to once per 250 ms of uptime, except that bottom
                    // hits are always logged. lastUpdateTime lives on the fragment, so the
                    // throttle persists across callbacks.
                    long now = SystemClock.uptimeMillis();
                    if (isBottom || now - fragment.lastUpdateTime >= 250L) {
                        fragment.lastUpdateTime = now;
                        StringBuilder builder = androidx.core.app.StringHashSteps.startLogLine("\u9080\u8bf7\u5217\u8868\u7236\u6eda\u52a8 tab=",
                                currentItem, " scrollY=", scrollY, " old=");
                        androidx.core.app.StringHashSteps.continueLogLine(builder, oldScrollY, " range=", range, " isBottom=");
                        AppLog.logDebug(builder.append(isBottom).toString());
                    }
                }
            }
        }
    }
}
