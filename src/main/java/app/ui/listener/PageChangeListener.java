/*
 * Tracks ViewPager2 drag state for a MineFragment, so tab-switch reports fire only for pages the
 * user reached by dragging.
 */
package app.ui.listener;

import androidx.viewpager2.widget.ViewPager2;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final MineFragment owner;

    public PageChangeListener(MineFragment mineFragment) {
        this.owner = mineFragment;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        super.onPageScrollStateChanged(i);
        MineFragment mineFragment = this.owner;
        // State 1 is dragging and 0 is idle. State 2, settling, leaves the flag unchanged, so a
        // drag stays flagged until the pager comes to rest.
        if (i != 0) {
            if (i == 1) {
                mineFragment.userDragging = true;
                return;
            }
            return;
        }
        mineFragment.userDragging = false;
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        MineFragment mineFragment = this.owner;
        // Pages selected while no drag is in progress, such as by a tab tap or by code, are not
        // reported.
        if (mineFragment.userDragging) {
            mineFragment.reportTabSwitch(position);
        }
    }
}
