/*
 * Click listener for the discovery fragment's two top tabs: mode 0 switches to BOOK_LIST and any
 * other mode switches to RECOMMEND, each reporting the click to PageTabTracker first. Clicking the
 * tab that is already current does nothing, so no repeat report or switch happens.
 */
package app.ui.listener;

import android.view.View;

import app.analytics.PageTabTracker;
import app.checks.AppUtils;

public final class TopTabClickListener implements View.OnClickListener {
    public final int mode;
    public final DiscoveryFragment fragment;

    public TopTabClickListener(DiscoveryFragment discoveryFragment, int i) {
        this.mode = i;
        this.fragment = discoveryFragment;
    }

    @Override
    public final void onClick(View v) {
        int i = this.mode;
        DiscoveryFragment discoveryFragment = this.fragment;
        switch (i) {
            case 0:
                int i2 = DiscoveryFragment.INIT_FLAG;
                AppUtils.checkNotNullParameter(discoveryFragment, "this$0");
                // The report uses the tab's tracking key and goes out before switchTopTab, and
                // only when the tab actually changes.
                if (discoveryFragment.currentTab != ListKind.BOOK_LIST) {
                    PageTabTracker.reportDiscoveryTabClick("shudan_tab");
                    discoveryFragment.switchTopTab(ListKind.BOOK_LIST);
                    break;
                }
                break;
            default:
                int i3 = DiscoveryFragment.INIT_FLAG;
                AppUtils.checkNotNullParameter(discoveryFragment, "this$0");
                // Same guard as the book-list branch: a repeat click on the recommend tab is
                // neither reported nor switched.
                if (discoveryFragment.currentTab != ListKind.RECOMMEND) {
                    PageTabTracker.reportDiscoveryTabClick("tuijian_tab");
                    discoveryFragment.switchTopTab(ListKind.RECOMMEND);
                    break;
                }
                break;
        }
    }
}
