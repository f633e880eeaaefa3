/*
 * Handles tab selection for several screens, chosen by a kind number. Kind 0 covers the live
 * room's comment tabs and kind 1 the main screen's bottom navigation. Kinds 2 to 4 restyle tabs in
 * three fragments, and any other kind pages a ViewPager to the selected tab. For the bottom
 * navigation it reports user tab changes to PageTabTracker, switches the shown fragment and
 * dispatches popups for the new tab. On reselection it turns a quick second tap on the first tab
 * into a double-click action. While MainActivity's suppressBottomTabCallback flag is set, both
 * bottom-navigation paths skip all work.
 */
package app.callback4;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cylatia.gongduhaoshu.activity.live.LiveRoomActivity;
import com.cylatia.gongduhaoshu.activity.main.MainActivity;

import app.viewmodel.BaseFragment;

import app.ui.listener.BookStackFragment;
import app.ui.listener.DiscoveryFragment;
import app.ui.listener.MineFragment;
import app.ui.listener.MineFragment2;

import app.analytics.PageTabTracker;
import app.checks.AppUtils;
import app.constants.TabConstants;

import com.google.android.material.tabs.TabLayout;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TabSelectListener implements TabLayout.OnTabSelectedListener {
    /**
     * 0 is LiveRoomActivity, 1 MainActivity, 2 MineFragment2, 3 BookStackFragment, 4 MineFragment,
     * and any other value a ViewPager. target must be of that class, or the cast fails.
     */
    public final int kind;
    public final Object target;

    public TabSelectListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Losing selection triggers nothing, for any kind.
     */
    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tabItem) {
        Object obj;
        Object obj2 = this.target;
        // Only kind 1 reacts to reselection; every other kind falls out of the switch without
        // doing anything.
        switch (this.kind) {
            case 1:
                MainActivity mainActivity = (MainActivity) obj2;
                if (!mainActivity.suppressBottomTabCallback && tabItem != null) {
                    long currentTimeMillis = System.currentTimeMillis();
                    int i = tabItem.getPosition();
                    if (i == 0) {
                        // Reselecting the first tab moves the discovery fragment, if it is found
                        // under tag fragment0, to its recommend tab, and then checks for a double
                        // tap.
                        Fragment findFragmentByTag = mainActivity.getSupportFragmentManager().findFragmentByTag("fragment0");
                        DiscoveryFragment discoveryFragment = findFragmentByTag instanceof DiscoveryFragment ? (DiscoveryFragment) findFragmentByTag : null;
                        if (discoveryFragment != null) {
                            discoveryFragment.forceSelectRecommend();
                        }
                        long[] jArr = mainActivity.tabReselectTimeMs;
                        AppUtils.checkNotNullParameter(jArr, "<this>");
                        // An index outside the array reads as no entry, and a missing entry counts
                        // as an earlier tap time of 0.
                        if (i < 0 || i > jArr.length - 1) {
                            obj = null;
                        } else {
                            obj = jArr[i];
                        }
                        long longValue = obj != null ? ((Long) obj).longValue() : 0L;
                        // The current time is stored before the comparison, so the next tap
                        // measures from this one.
                        mainActivity.tabReselectTimeMs[i] = currentTimeMillis;
                        long j = currentTimeMillis - longValue;
                        // a second tap on the first tab within this window counts as a double click
                        if (80 <= j && j < 401) {
                            mainActivity.tabReselectTimeMs[i] = 0;
                            mainActivity.handleBottomTabDoubleClick(i);
                            return;
                        }
                        return;
                    }
                    // Of the remaining positions, only 1 reacts, by moving the book stack fragment
                    // (tag fragment1) back to its first tab.
                    if (i != 1) {
                        return;
                    }
                    Fragment findFragmentByTag2 = mainActivity.getSupportFragmentManager().findFragmentByTag("fragment1");
                    BookStackFragment bookStackFragment = findFragmentByTag2 instanceof BookStackFragment ? (BookStackFragment) findFragmentByTag2 : null;
                    if (bookStackFragment != null) {
                        bookStackFragment.selectFirstTab();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tabItem) {
        Integer num = null;
        int i2 = this.kind;
        Object obj = this.target;
        switch (i2) {
            case 0:
                if (tabItem != null) {
                    num = tabItem.getPosition();
                }
                // In the live room, tabs 1 and 2 add a system message to the comment list that
                // quotes the tab's text. Tab 0 and a null tab add nothing.
                if (num != null && num.intValue() == 1 || num != null && num.intValue() == 2) {
                    ((LiveRoomActivity) obj).commentAdapter.addSystemMessage("【" + tabItem.getText() + "】模块开发中，敬请期待~");
                }
                return;
            case 1:
                MainActivity mainActivity2 = (MainActivity) obj;
                AppUtils.checkNotNullParameter(tabItem, "tab");
                if (!mainActivity2.suppressBottomTabCallback) {
                    // A hidden tab cannot be chosen: selection goes back to the previous position
                    // proPosition, with false passed instead of true.
                    if (mainActivity2.isTabHidden(tabItem.getPosition())) {
                        mainActivity2.setSelectTabInternal(mainActivity2.proPosition, false);
                    } else {
                        // A click is reported only when three things hold: the bar has finished
                        // its first selection, the change is a user operation, and it moves to a
                        // different tab. The previous page's tip text, or an empty string if none,
                        // is sent as the source page.
                        if (mainActivity2.isBottomTabInited && mainActivity2.isBottomTabUserOperation() && tabItem.getPosition() != mainActivity2.proPosition) {
                            Fragment fragment = null;
                            String pageName = null;
                            List list = mainActivity2.fragmentList;
                            if (list != null) {
                                fragment = (Fragment) app.collections.CollectionUtils2.getOrNull(mainActivity2.proPosition, list);
                            }
                            BaseFragment baseFragment = fragment instanceof BaseFragment ? (BaseFragment) fragment : null;
                            if (baseFragment != null) {
                                pageName = baseFragment.getTipText();
                            }
                            if (pageName == null) {
                                pageName = "";
                            }
                            // The tab name is looked up by position and is null when the position
                            // is out of range. A null key from buildTabKey is reported as an empty
                            // string.
                            String str2 = (String) app.collections.CollectionUtils2.getOrNull(tabItem.getPosition(), TabConstants.tabNames);
                            AtomicBoolean atomicBoolean = PageTabTracker.initialized;
                            String buildTabKey = PageTabTracker.buildTabKey(str2, "tab", null);
                            PageTabTracker.reportPageTabClick(System.currentTimeMillis(), pageName, "navigation", buildTabKey == null ? "" : buildTabKey);
                        }
                        // Passing true here, against false for a hidden tab, is the only
                        // difference between the two setSelectTabInternal calls.
                        mainActivity2.setSelectTabInternal(tabItem.getPosition(), true);
                        if (tabItem.getPosition() == 1) {
                            Fragment findFragmentByTag = mainActivity2.getSupportFragmentManager().findFragmentByTag("fragment1");
                            BookStackFragment bookStackFragment = findFragmentByTag instanceof BookStackFragment ? (BookStackFragment) findFragmentByTag : null;
                            if (bookStackFragment != null) {
                                bookStackFragment.selectFirstTab();
                            }
                        }
                        // The first accepted selection marks the bar as initialized, which enables
                        // click reporting from then on.
                        if (!mainActivity2.isBottomTabInited) {
                            mainActivity2.isBottomTabInited = true;
                        }
                        // Popups for the new tab are dispatched on every accepted selection,
                        // together with whether the activity has resumed before.
                        mainActivity2.dispatchPagePopupsByTab(tabItem.getPosition(), mainActivity2.hasResumedOnce);
                    }
                }
                return;
            case 2:
                if (tabItem != null) {
                    // Kinds 2 to 4 restyle the fragment's tabs for the new position and ignore a
                    // null tab.
                    int initFlag = MineFragment2.initFlag;
                    ((MineFragment2) obj).updateTabColors(tabItem.getPosition());
                    return;
                }
                return;
            case 3:
                if (tabItem != null) {
                    int initFlag = BookStackFragment.initFlag;
                    ((BookStackFragment) obj).updateTabViews(tabItem.getPosition());
                    return;
                }
                return;
            case 4:
                if (tabItem != null) {
                    int initFlag = MineFragment.initFlag;
                    ((MineFragment) obj).updateTabStyles(tabItem.getPosition());
                    return;
                }
                return;
            default:
                ((ViewPager) obj).setCurrentItem(tabItem.getPosition());
                return;
        }
    }
}
