/*
 * Supplies ViewPager2 pages from a host fragment's pages list: kind 0 reads a BookStackFragment
 * and any other kind a MineFragment. The item count is the list size, and createFragment returns
 * the list entry for the requested position.
 */
package app.ui.listener;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.viewmodel.BaseFragment;

import app.collections.CollectionUtils2;

public final class TabPagerStateAdapter extends FragmentStateAdapter {
    public final int kind;
    public final BaseFragment holder;

    public TabPagerStateAdapter(BaseFragment baseFragment, FragmentManager fragmentManager, Lifecycle lifecycle, int i2) {
        super(fragmentManager, lifecycle);
        this.kind = i2;
        this.holder = baseFragment;
    }

    @Override
    public final Fragment createFragment(int position) {
        int i2 = this.kind;
        BaseFragment baseFragment = this.holder;
        switch (i2) {
            case 0:
                BookStackFragment bookStackFragment = (BookStackFragment) baseFragment;
                // When getOrNull gives no page for the position, the first page is used, and when
                // there is none, a new blank Fragment is returned, so this method never returns
                // null.
                Fragment fragment = (Fragment) CollectionUtils2.getOrNull(position, bookStackFragment.pages);
                if (fragment != null) {
                    return fragment;
                }
                Fragment fragment2 = (Fragment) CollectionUtils2.firstOrNull(bookStackFragment.pages);
                return fragment2 == null ? new Fragment() : fragment2;
            default:
                MineFragment mineFragment = (MineFragment) baseFragment;
                Fragment fragment3 = (Fragment) CollectionUtils2.getOrNull(position, mineFragment.pages);
                if (fragment3 != null) {
                    return fragment3;
                }
                Fragment fragment4 = (Fragment) CollectionUtils2.firstOrNull(mineFragment.pages);
                return fragment4 == null ? new Fragment() : fragment4;
        }
    }

    @Override
    public final int getItemCount() {
        int i2 = this.kind;
        BaseFragment baseFragment = this.holder;
        switch (i2) {
            case 0:
                // The count is read from the live list on each call, but the pager only reacts to
                // pages added or removed later once the adapter is told of the change.
                return ((BookStackFragment) baseFragment).pages.size();
            default:
                return ((MineFragment) baseFragment).pages.size();
        }
    }
}
