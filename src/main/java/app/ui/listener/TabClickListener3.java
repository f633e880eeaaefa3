/*
 * Click handler for one tab of the mine page: it updates the tab colors for the clicked position,
 * notifies MineFragment2 of the selection, reports the click, and moves the ViewPager to that
 * page. Both modes run the same steps; the mode is only stored.
 */
package app.ui.listener;

import android.view.View;

import app.binding.MinePageBinding;
import app.checks.AppUtils;

public final class TabClickListener3 implements View.OnClickListener {
    public final int mode;
    public final MineFragment2 owner;
    public final int position;
    public final MinePageBinding binding;

    public TabClickListener3(MineFragment2 owner, int pos, MinePageBinding binding, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.position = pos;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        int pos = this.position;
        MinePageBinding minepagebinding = this.binding;
        MineFragment2 minefragment2 = this.owner;
        switch (mode) {
            case 0:
                int i = MineFragment2.TAB_NONE;
                AppUtils.checkNotNullParameter(minefragment2, "this$0");
                AppUtils.checkNotNullParameter(minepagebinding, "$this_apply");
                minefragment2.updateTabColors(pos);
                minefragment2.onSubTabSelected(pos);
                minefragment2.reportTabClick(pos);
                // Passing false jumps to the page without the smooth-scroll animation; it runs
                // after the fragment's own updates, so the page change comes last.
                minepagebinding.viewPager.setCurrentItem(pos, false);
                return;
            default:
                int j = MineFragment2.TAB_NONE;
                AppUtils.checkNotNullParameter(minefragment2, "this$0");
                AppUtils.checkNotNullParameter(minepagebinding, "$this_apply");
                minefragment2.updateTabColors(pos);
                minefragment2.onSubTabSelected(pos);
                minefragment2.reportTabClick(pos);
                minepagebinding.viewPager.setCurrentItem(pos, false);
                return;
        }
    }
}
