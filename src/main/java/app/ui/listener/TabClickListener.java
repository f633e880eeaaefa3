/*
 * Serves as one click listener for three kinds of target: a tab on the book stack page, a tab on
 * the mine page, and a banner item. The kind field decides how the two untyped fields, target and
 * data, are cast, so the constructor must match it. The banner constructor always sets kind 2. The
 * fragment constructor must be given 0 or 1, because any other value would send a fragment into
 * the banner cast and fail.
 */
package app.ui.listener;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.youth.banner.adapter.BannerAdapter;

import app.binding.MinePageBinding2;
import app.binding.StackPageBinding;

import app.checks.AppUtils;

import app.viewmodel.BaseFragment;

public final class TabClickListener implements View.OnClickListener {
    public final int kind;
    public final Object data;
    public final Object target;
    public final int position;

    public TabClickListener(BannerAdapter obj, Object obj2, int i2) {
        this.kind = 2;
        this.target = obj;
        this.data = obj2;
        this.position = i2;
    }

    public TabClickListener(BaseFragment baseFragment, int i2, ViewBinding viewBinding, int i3) {
        this.kind = i3;
        this.target = baseFragment;
        this.position = i2;
        this.data = viewBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i3 = this.kind;
        int i4 = this.position;
        Object obj = this.data;
        Object obj2 = this.target;
        switch (i3) {
            case 0: {
                BookStackFragment fragment = (BookStackFragment) obj2;
                StackPageBinding binding = (StackPageBinding) obj;
                int defaultTab = BookStackFragment.DEFAULT_VALUE;
                AppUtils.checkNotNullParameter(fragment, "this$0");
                AppUtils.checkNotNullParameter(binding, "$this_apply");
                // Tab styling and the report come first. Then the pager jumps to the same
                // position, and the false argument turns smooth scrolling off.
                fragment.updateTabViews(i4);
                fragment.reportTabSort(i4);
                binding.viewPager.setCurrentItem(i4, false);
                break;
            }
            case 1: {
                MineFragment fragment = (MineFragment) obj2;
                MinePageBinding2 binding = (MinePageBinding2) obj;
                int defaultTab = MineFragment.DEFAULT_TAB;
                AppUtils.checkNotNullParameter(fragment, "this$0");
                AppUtils.checkNotNullParameter(binding, "$this_apply");
                fragment.updateTabStyles(i4);
                fragment.reportTabSwitch(i4);
                binding.viewPage.setCurrentItem(i4, false);
                break;
            }
            default:
                // Passes the adapter, the item data, the position and the clicked view on to
                // BannerClickAccess.b unchanged.
                com.youth.banner.adapter.BannerClickAccess.b((BannerAdapter) obj2, obj, i4, view);
                break;
        }
    }
}
