/*
 * Builds the user's income page: a login-gated body holding a three-tab pager of income and invite
 * lists, with income and banner data fetched each time the page is shown. onShow switches between
 * the body and the logged-out view and sends the two requests through the view model's callbacks.
 * initData observes the resulting LiveData, and initListeners rebuilds the pager, the tab mediator
 * and the listeners from scratch. updateTabStyles styles the selected tab, and reportTabSwitch
 * records tab changes, which PageChangeListener calls only while the user is dragging.
 */
package app.ui.listener;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.bean.BannerListBean;
import com.cylatia.gongduhaoshu.bean.IncomeData;
import com.google.android.material.tabs.TabLayout;

import app.analytics.PageTabTracker;
import app.benefit2.IncomeCallback;
import app.benefit2.IncomeViewModel;
import app.binding.MinePageBinding2;
import app.callback4.TabSelectListener;
import app.checks.FileUtils;
import app.network2.ApiClient;
import app.viewmodel.BaseFragment;

import com.google.android.material.tabs.TabLayoutMediator;

import app.tuple.KeyValuePair;
import app.collections.ArgsAccess;
import collections.MapUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MineFragment extends BaseFragment<MinePageBinding2, IncomeViewModel> {
    public static final int DEFAULT_TAB;
    /**
     * Kept so that initListeners can detach the previous mediator before it attaches a new one.
     */
    public TabLayoutMediator tabMediator;
    public IncomeData incomeData;
    /**
     * Set by PageChangeListener while a drag is in progress. A selected page is reported only
     * while this is true.
     */
    public boolean userDragging;
    /**
     * Points to the invite page created by the latest initListeners call. It is cleared before the
     * pages are rebuilt.
     */
    public VipInviteFragment inviteFragment;
    public long lastUpdateTime;

    /**
     * Index-aligned with pages. These are the names that reportTabSwitch reports for each
     * position.
     */
    public final String[] tabTitles = {"共建币记录", "现金记录", "邀请列表"};
    /**
     * Filled and cleared only by initListeners within this class.
     */
    public final ArrayList pages = new ArrayList<>();
    public final String title = "共读达人";

    public MineFragment() {
        super(BindingInflater.INSTANCE, IncomeViewModel.class);
        Integer valueOf = Integer.valueOf(R.mipmap.eq);
        Integer valueOf2 = Integer.valueOf(R.mipmap.ep);
        Integer valueOf3 = Integer.valueOf(R.mipmap.er);
        // Three drawable resources are preloaded at construction, before any view exists.
        FileUtils.preloadImages(new Integer[]{valueOf, valueOf2, valueOf3});
    }

    @Override
    public final void onShow() {
        MinePageBinding2 minePageBinding2 = (MinePageBinding2) this.binding;
        if (minePageBinding2 != null) {
            // checkLogin(false) is evaluated twice: first to switch visibility between the body
            // and the logged-out view (0 is VISIBLE, 8 is GONE), then to gate the network
            // requests.
            if (checkLogin(false)) {
                View view = minePageBinding2.bodyView;
                view.setVisibility(0);
                minePageBinding2.noLoginView.setVisibility(8);
            } else {
                View view2 = minePageBinding2.bodyView;
                view2.setVisibility(8);
                minePageBinding2.noLoginView.setVisibility(0);
            }
        }
        if (checkLogin(false)) {
            IncomeViewModel incomeViewModel = (IncomeViewModel) this.viewModel;
            ApiClient apiClient = ApiClient.instance;
            // Each request is sent only if the view model exists. The two IncomeCallback instances
            // differ only by their int: 1 for the income request and 0 for the banner request.
            if (incomeViewModel != null) {
                apiClient.request("/api/v1/Vip/UserVipIncomeData", new LinkedHashMap<>(), IncomeData.class, new IncomeCallback(incomeViewModel, 1));
            }
            IncomeViewModel incomeViewModel2 = (IncomeViewModel) this.viewModel;
            if (incomeViewModel2 != null) {
                // Banners are requested for show_position 2.
                KeyValuePair[] pairArr = {new KeyValuePair("show_position", 2)};
                apiClient.request("/api/v1/Common/GetBannerList", MapUtils.mapOf(pairArr), BannerListBean.class, new IncomeCallback(incomeViewModel2, 0));
            }
        }
    }

    @Override
    public final void initViews() {}

    @Override
    public final void initData() {
        IncomeViewModel incomeViewModel = (IncomeViewModel) this.viewModel;
        if (incomeViewModel != null) {
            LiveData incomeLiveData = incomeViewModel.incomeData;
            if (incomeLiveData != null) {
                // The observers use this fragment as their lifecycle owner, so LiveData removes
                // them when it is destroyed.
                incomeLiveData.observe(this, new LiveDataObserver(9, new HomeUpdateCallback(this, 0)));
            }
        }
        IncomeViewModel incomeViewModel2 = (IncomeViewModel) this.viewModel;
        if (incomeViewModel2 != null) {
            LiveData bannerLiveData = incomeViewModel2.bannerList;
            if (bannerLiveData != null) {
                bannerLiveData.observe(this, new LiveDataObserver(10, new HomeUpdateCallback(this, 1)));
            }
        }
    }

    @Override
    public final void initListeners() {
        // Running this method again first detaches the old mediator and clears pages, so repeated
        // calls do not leave stale tabs or duplicate fragments in the list.
        TabLayoutMediator tabLayoutMediator = this.tabMediator;
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
        this.tabMediator = null;
        ArrayList arrayList = this.pages;
        arrayList.clear();
        this.inviteFragment = null;
        // The order of adding sets the tab positions: income type 2, income type 1, then the
        // invite list.
        VipIncomeFragment vipIncomeFragment = new VipIncomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        vipIncomeFragment.setArguments(bundle);
        arrayList.add(vipIncomeFragment);
        VipIncomeFragment vipIncomeFragment2 = new VipIncomeFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 1);
        vipIncomeFragment2.setArguments(bundle2);
        arrayList.add(vipIncomeFragment2);
        VipInviteFragment vipInviteFragment = new VipInviteFragment();
        this.inviteFragment = vipInviteFragment;
        arrayList.add(vipInviteFragment);
        final MinePageBinding2 minePageBinding22 = (MinePageBinding2) this.binding;
        if (minePageBinding22 != null) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            Lifecycle lifecycle = getLifecycle();
            TabPagerStateAdapter tabPagerStateAdapter2 = new TabPagerStateAdapter(this, childFragmentManager, lifecycle, 1);
            ViewPager2 viewPager2 = minePageBinding22.viewPage;
            viewPager2.setAdapter(tabPagerStateAdapter2);
            // Serves as the TabLayoutMediator's tab configuration strategy. A second instance
            // later serves as the scroll view's scroll listener.
            TabScrollListener tabScrollListener = new TabScrollListener(this, minePageBinding22);
            TabLayout tabLayout = minePageBinding22.tabLayout;
            TabLayoutMediator tabLayoutMediator2 = new TabLayoutMediator(tabLayout, viewPager2, tabScrollListener);
            this.tabMediator = tabLayoutMediator2;
            // attach creates the tabs from the adapter. The page callback and tab listener are
            // registered after that, and updateTabStyles(0) then marks the first tab as selected.
            tabLayoutMediator2.attach();
            viewPager2.registerOnPageChangeCallback(new PageChangeListener(this));
            tabLayout.addOnTabSelectedListener(new TabSelectListener(this, 4));
            updateTabStyles(0);
            TabScrollListener tabScrollListener2 = new TabScrollListener(this, minePageBinding22);
            minePageBinding22.scrollView.setOnScrollChangeListener(tabScrollListener2);
        }
        MinePageBinding2 minePageBinding23 = (MinePageBinding2) this.binding;
        if (minePageBinding23 != null) {
            minePageBinding23.minePageGDDRMTabButTX.setOnClickListener(new MineClickListener(this, 0));
        }
    }

    public final void reportTabSwitch(int position) {
        // The title at this position forms the tab key together with "mtab" and the page title. A
        // null key is reported as an empty string.
        String str = (String) ArgsAccess.elementAt(position, this.tabTitles);
        AtomicBoolean atomicBoolean = PageTabTracker.initialized;
        String buildTabKey = PageTabTracker.buildTabKey(str, "mtab", this.title);
        if (buildTabKey == null) {
            buildTabKey = "";
        }
        PageTabTracker.reportPageTabClick(System.currentTimeMillis(), "minePage", "page_navigation", buildTabKey);
    }

    /**
     * Walks every tab. The one at position gets color au and a visible underline; the others get
     * color b3 and an INVISIBLE (4) underline, which keeps its layout space. Tabs without a custom
     * view are left unchanged.
     */
    public final void updateTabStyles(int position) {
        MinePageBinding2 minePageBinding2 = (MinePageBinding2) this.binding;
        if (minePageBinding2 != null) {
            TabLayout tabLayout = minePageBinding2.tabLayout;
            int tabCount = tabLayout.getTabCount();
            for (int i = 0; i < tabCount; i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    View view = tab.getCustomView();
                    TextView textView2 = view != null ? (TextView) view.findViewById(R.id.mineTabTv) : null;
                    View findViewById = view != null ? view.findViewById(R.id.mineTabLine) : null;
                    if (tab.getPosition() == position) {
                        if (textView2 != null) {
                            textView2.setTextColor(getResources().getColor(R.color.au));
                        }
                        if (findViewById != null) {
                            findViewById.setVisibility(0);
                        }
                    } else {
                        if (textView2 != null) {
                            textView2.setTextColor(getResources().getColor(R.color.b3));
                        }
                        if (findViewById != null) {
                            findViewById.setVisibility(4);
                        }
                    }
                }
            }
        }
    }

    static {
        DEFAULT_TAB = 0;
    }

    public static final int initFlag = 0;
}
