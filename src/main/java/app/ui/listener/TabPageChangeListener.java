/*
 * Keeps BookStackFragment in step with its ViewPager2. Scroll-state changes maintain userDragging.
 * Each selected page reports a tab sort when it was reached by dragging, and a list-type 1 page is
 * reset to sub-tab type 3. A selection at the fragment's suppressIndex is consumed once and
 * skipped, which keeps the sub-tab type that selectTab chose.
 */
package app.ui.listener;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.collections.CollectionUtils2;

public final class TabPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final BookStackFragment fragment;

    public TabPageChangeListener(BookStackFragment bookStackFragment) {
        this.fragment = bookStackFragment;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        // State 0 is idle and 1 is dragging; the settling state leaves the flag unchanged, so a
        // swipe stays marked until the pager comes to rest.
        if (state == 0) {
            this.fragment.userDragging = false;
        } else if (state == 1) {
            this.fragment.userDragging = true;
        }
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        if (this.fragment.userDragging) {
            this.fragment.reportTabSort(position);
        }
        // The mark is cleared before returning, so only one selection of that index is skipped.
        if (this.fragment.suppressIndex == position) {
            this.fragment.suppressIndex = -1;
            return;
        }
        Object page = CollectionUtils2.getOrNull(position, this.fragment.pages);
        TagBookListFragment tagBookListFragment = page instanceof TagBookListFragment ? (TagBookListFragment) page : null;
        if (tagBookListFragment != null && tagBookListFragment.listType == 1) {
            // A page already on type 3 only refreshes its sub-tab row and selection without
            // reloading; any other type is switched to 3 and reloaded, at once if the page is
            // resumed and otherwise through the pending flag.
            if (tagBookListFragment.tagType == 3) {
                View subTabLayout = tagBookListFragment.subTabLayout;
                if (subTabLayout != null) {
                    subTabLayout.setVisibility(tagBookListFragment.tagId != 1 ? 0 : 8);
                }
                tagBookListFragment.updateTabSelection();
                return;
            }
            tagBookListFragment.tagType = 3;
            View subTabLayout2 = tagBookListFragment.subTabLayout;
            if (subTabLayout2 != null) {
                subTabLayout2.setVisibility(tagBookListFragment.tagId != 1 ? 0 : 8);
            }
            tagBookListFragment.updateTabSelection();
            tagBookListFragment.pendingRefresh = true;
            tagBookListFragment.needsReload = false;
            if (tagBookListFragment.isResumed()) {
                tagBookListFragment.pendingRefresh = false;
                tagBookListFragment.resetAndLoad();
            }
        }
    }
}
