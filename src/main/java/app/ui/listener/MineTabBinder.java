/*
 * Builds the custom view for each tab of the mine page's TabLayout when TabLayoutMediator
 * configures it. Each tab gets an inflated layout with its title from MineFragment2.tabTitles, a
 * hidden underline, a view id chosen from its position and a TabClickListener3 for that position.
 * The tab view's selected state is then refreshed from the parent TabLayout. The two modes are
 * identical except for the mode passed to TabClickListener3: mode 0 passes 1, and any other mode
 * passes 0.
 */
package app.ui.listener;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cc.youshu.gongdu.R;

import com.google.android.material.tabs.TabLayout;

import app.binding.MinePageBinding;
import app.checks.AppUtils;
import com.google.android.material.tabs.TabLayoutMediator;

public final class MineTabBinder implements TabLayoutMediator.TabConfigurationStrategy {
    public final int mode;
    public final MineFragment2 owner;
    public final MinePageBinding binding;

    public MineTabBinder(MineFragment2 owner, MinePageBinding binding, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.binding = binding;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int pos) {
        boolean selected = false;
        int mode = this.mode;
        MinePageBinding minepagebinding = this.binding;
        MineFragment2 minefragment2 = this.owner;
        switch (mode) {
            case 0:
                int i = MineFragment2.TAB_NONE;
                AppUtils.checkNotNullParameter(minefragment2, "this$0");
                AppUtils.checkNotNullParameter(minepagebinding, "$this_apply");
                View customView = LayoutInflater.from(minefragment2.getContext()).inflate(R.layout.er, null);
                // The click listener captures pos, so each tab acts on its own position when
                // tapped.
                customView.setOnClickListener(new TabClickListener3(minefragment2, pos, minepagebinding, 1));
                TextView textView = (TextView) customView.findViewById(R.id.mineTabTv);
                View tabLine = customView.findViewById(R.id.mineTabLine);
                // tabTitles must hold an entry for every position the mediator passes.
                textView.setText((CharSequence) minefragment2.tabTitles.get(pos));
                // The underline starts INVISIBLE, keeping its space, on every tab, the selected
                // one included.
                tabLine.setVisibility(4);
                // Positions map to ids as 0 History, 1 Collect, 2 Invite, 3 GDDR, and any other
                // position, such as 4, to the Score tab id.
                customView.setId(pos != 0 ? pos != 1 ? pos != 2 ? pos != 3 ? R.id.minePageScoreMTab : R.id.minePageGDDRMTab : R.id.minePageInviteMTab : R.id.minePageCollectMTab : R.id.minePageHistoryMTab);
                // attach the custom view and refresh the tab view's selected state
                tab.setCustomView(customView);
                TabLayout.TabView tabView = tab.view;
                if (tabView != null) {
                    com.google.android.material.tabs.TabViewAccess.update(tabView);
                    TabLayout.Tab attachedTab = tabView.getTab();
                    if (attachedTab != null) {
                        TabLayout parent = attachedTab.parent;
                        if (parent == null) {
                            // A tab view bound to a Tab that has no parent TabLayout is treated as
                            // an error.
                            throw new IllegalArgumentException("Tab not attached to a TabLayout");
                        }
                        int selectedTabPosition = parent.getSelectedTabPosition();
                        // getSelectedTabPosition returns -1 when nothing is selected, so no tab is
                        // marked then; otherwise only the tab at the selected position is marked,
                        // for example selected 2 marks just the Invite tab.
                        if (selectedTabPosition != -1 && selectedTabPosition == attachedTab.getPosition()) {
                            selected = true;
                        }
                    }
                    // setSelected(false) is applied too when the tab is not the selected one or
                    // has no bound Tab.
                    tabView.setSelected(selected);
                }
                return;
            default:
                int j = MineFragment2.TAB_NONE;
                AppUtils.checkNotNullParameter(minefragment2, "this$0");
                AppUtils.checkNotNullParameter(minepagebinding, "$this_apply");
                View customView2 = LayoutInflater.from(minefragment2.getContext()).inflate(R.layout.er, null);
                // This branch differs from mode 0 only in passing mode 0 to TabClickListener3.
                customView2.setOnClickListener(new TabClickListener3(minefragment2, pos, minepagebinding, 0));
                TextView textView2 = (TextView) customView2.findViewById(R.id.mineTabTv);
                View tabLine2 = customView2.findViewById(R.id.mineTabLine);
                textView2.setText((CharSequence) minefragment2.tabTitles.get(pos));
                tabLine2.setVisibility(4);
                customView2.setId(pos != 0 ? pos != 1 ? pos != 2 ? pos != 3 ? R.id.minePageScoreMTab : R.id.minePageGDDRMTab : R.id.minePageInviteMTab : R.id.minePageCollectMTab : R.id.minePageHistoryMTab);
                // attach the custom view and refresh the tab view's selected state
                tab.setCustomView(customView2);
                TabLayout.TabView tabView2 = tab.view;
                if (tabView2 != null) {
                    com.google.android.material.tabs.TabViewAccess.update(tabView2);
                    TabLayout.Tab attachedTab2 = tabView2.getTab();
                    if (attachedTab2 != null) {
                        TabLayout parent2 = attachedTab2.parent;
                        if (parent2 == null) {
                            throw new IllegalArgumentException("Tab not attached to a TabLayout");
                        }
                        int selectedTabPosition2 = parent2.getSelectedTabPosition();
                        if (selectedTabPosition2 != -1 && selectedTabPosition2 == attachedTab2.getPosition()) {
                            selected = true;
                        }
                    }
                    tabView2.setSelected(selected);
                }
                return;
        }
    }
}
