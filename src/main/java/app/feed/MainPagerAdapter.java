/*
 * Supplies the main ViewPager2 tabs from a fixed list of fragment instances built once in the
 * constructor. Four tabs always exist. A fifth is appended only when the
 * "switch_mine_build_together_tab" preference is true (default false), and that preference is read
 * only at construction. createFragment returns the stored instance at that index, so positions
 * follow insertion order.
 */
package app.feed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

import app.core.PreferenceStore;
import app.ui.listener.BookHistoryFragment;
import app.ui.listener.CollectFragment;
import app.ui.listener.DpValueFragment;
import app.ui.listener.MineFragment;
import app.ui.listener.PosterFragment;

public final class MainPagerAdapter extends FragmentStateAdapter {
    public final ArrayList fragments;

    public MainPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.fragments = new ArrayList();
        CollectFragment collectListFragment = new CollectFragment();
        // Insertion order here is tab order: history, collect, poster, mine.
        this.fragments.add(new BookHistoryFragment());
        this.fragments.add(collectListFragment);
        this.fragments.add(new PosterFragment());
        this.fragments.add(new MineFragment());
        if (PreferenceStore.getBooleanOr("switch_mine_build_together_tab", false)) {
            this.fragments.add(new DpValueFragment());
        }
    }

    @Override
    public final Fragment createFragment(int position) {
        return (Fragment) this.fragments.get(position);
    }

    @Override
    public final int getItemCount() {
        return this.fragments.size();
    }
}
