/*
 * Runs a two-tab home screen: a recommend tab that plays a short-video feed in superVideoView, and
 * a book-list tab that shows a paged RecyclerView backed by IndexBookListViewModel. initListeners
 * creates bookListModel and wires the lists, tab clicks and touch handling. initData observes the
 * view models and event streams and reads bookListModel, so initListeners must run before it.
 * initViews sends the first recommend-video, app-config and user-info requests. switchTopTab
 * handles tab changes from swipes, the launch argument and forceSelectRecommend: it swaps the two
 * containers, starts or stops video, restyles the top bar and loads the first book-list page once.
 * Hidden, pause and resume changes pass through updateVideoPlayback.
 */
package app.ui.listener;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.App;
import com.cylatia.gongduhaoshu.activity.main.MainActivity;
import com.cylatia.gongduhaoshu.bean.AppConfigBean;
import com.cylatia.gongduhaoshu.bean.BookInfoBean;
import com.cylatia.gongduhaoshu.bean.IndexWidgetBean;
import com.cylatia.gongduhaoshu.view.AliPlayerView;
import com.cylatia.gongduhaoshu.view.CoinReceiveView;
import com.cylatia.gongduhaoshu.view.SuperShortVideoView;

import app.binding.HomeTabFragmentBinding;
import app.checks.AppUtils;
import app.viewmodel.BaseFragment;
import app.core.AppLog;
import core.EventDispatcher;
import app.core.CommonUtils;
import app.core.DisplayUtils;
import app.core.PreferenceStore;
import app.analytics.PageTabTracker;
import app.popup.PopupDispatcher;
import app.ui.MathUtils;
import app.ui.SettleEvent;
import app.ui.ActivityCloseEvent;
import app.benefit2.IndexBookListViewModel;
import app.benefit2.PairLiveDataViewModel;
import app.adapter.BaseListAdapter;
import app.adapter2.IndexBookListAdapter;
import app.dialog.WithdrawDialog;
import app.network2.ApiClient;
import app.callback2.ResponseCallback;
import app.ad2.SessionCallback;
import app.income.ClickDispatcher;
import app.player2.ActionRunnable;
import app.callback4.MultiTouchListener;
import wechat.BindWxCallback;
import coil.ImageLoader;
import coil.Coil;
import app.imagerequest.ImageRequestBuilder;
import coil.request.ImageRequest;
import app.tuple.KeyValuePair;
import app.lazy.LazyHolder;
import collections.MapUtils;
import app.text.StringUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The binding and the base view model may be null in any method, so every view access below goes
 * through a null check and is skipped when the view is absent.
 */
public final class DiscoveryFragment extends BaseFragment<HomeTabFragmentBinding, PairLiveDataViewModel> {
    public static final int INIT_FLAG = 0;
    public boolean tabSwitching;
    /**
     * Set by loadBookList when it requests page 1 without turning on the book-list spinner because
     * the spinner is not already showing.
     */
    public boolean pendingRefresh;
    public boolean wasShown;
    public long lastShownMs;
    public long lastLoadMs;
    /**
     * The is_refresh value of the last recommend request, stored by loadRecommendVideos; initViews
     * passes 0.
     */
    public int isRefresh;
    /**
     * Mirrors the flag from onHiddenChanged; onResume, updateVideoPlayback and the tab-switch logs
     * read it.
     */
    public boolean isHidden;
    public WithdrawDialog withdrawDialog;
    /**
     * Set the first time the book-list tab is entered, so the automatic page-1 load in
     * switchTopTab runs only once per fragment instance.
     */
    public boolean bookListLoaded;
    /**
     * Assigned in initListeners; initData and loadBookList call throwUninitialized while it is
     * still null.
     */
    public IndexBookListViewModel bookListModel;
    /**
     * Once set, onTabSwipe returns false at once, so one gesture switches tabs at most one time.
     */
    public boolean swipeConsumed;
    /**
     * startPage and pageSize are the arguments initViews passes to loadRecommendVideos, so the
     * first recommend request asks for page 1 with size 2.
     */
    public int startPage = 1;
    public int pageSize = 2;
    public int currentPage = 1;
    /**
     * Joined with "_" and the stored user id in getOldUserReceiveKey, which gives each user a
     * separate preference key.
     */
    public final String oldUserReceiveKeyPrefix;
    /**
     * Joined with "_" and the user id in getRedPkgKey, in the same way as oldUserReceiveKeyPrefix.
     */
    public final String redPkgKeyPrefix;
    /**
     * Starts as RECOMMEND. The constructor does not call switchTopTab, so the style and visibility
     * updates run only when a tab is switched.
     */
    public ListKind currentTab;
    public final IndexBookListAdapter adapter;
    /**
     * Minimum horizontal travel for a tab swipe, in dp; onTabSwipe converts it with
     * DisplayUtils.dp2px before comparing.
     */
    public final int swipeThresholdDp;
    /**
     * A swipe needs |dx| to be at least this share of |dy|, so mostly vertical drags such as feed
     * scrolling do not switch tabs.
     */
    public final float swipeRatio;
    public int bookListFirstPage;
    /**
     * The page number of the latest book-list request, recorded before the request is sent.
     */
    public int lastRequestPage;
    /**
     * While false, loadBookList drops requests for pages above 1; page 1 is still allowed.
     */
    public boolean hasMore;
    public final LazyHolder scheduler;
    /**
     * A single instance, because View.removeCallbacks matches by object identity and switchTopTab
     * cancels pending posts of exactly this runnable.
     */
    public final StartPlayRunnable playRunnable;

    public DiscoveryFragment() {
        // The binding inflater and view-model class go to BaseFragment, which supplies the binding
        // and viewModel fields used throughout.
        super(HomeTabBindingInflater.INSTANCE, PairLiveDataViewModel.class);
        oldUserReceiveKeyPrefix = "pending_old_user_receive_money";
        redPkgKeyPrefix = "pending_red_pkg_task_data";
        currentTab = ListKind.RECOMMEND;
        // The book-list adapter is created once here and attached to bookListRecycler in
        // initListeners.
        adapter = new IndexBookListAdapter(new BookListCallback(this, 0));
        swipeThresholdDp = 32;
        swipeRatio = 0.35f;
        bookListFirstPage = 1;
        lastRequestPage = 1;
        hasMore = true;
        BindWxCallback initializer = new BindWxCallback(this, 9);
        scheduler = new LazyHolder(initializer);
        playRunnable = new StartPlayRunnable(this, 2);
    }

    // A horizontal swipe in the upper half of the screen switches between the top tabs.
    public static final boolean onTabSwipe(DiscoveryFragment fragment, MotionEvent ev, MotionEvent ev2) {
        // After one swipe has switched tabs, later motion events from the same gesture are
        // ignored.
        if (fragment.swipeConsumed) {
            return false;
        }
        int heightPixels = fragment.getResources().getDisplayMetrics().heightPixels;
        // Only gestures that start in the top half count. On a screen 2000 px tall, a start at
        // rawY 1200 is rejected because it is greater than 1000. A height of zero or less also
        // rejects.
        if (heightPixels <= 0 || ev.getRawY() > heightPixels * 0.5f) {
            return false;
        }
        float dx = ev2.getRawX() - ev.getRawX();
        float dy = ev2.getRawY() - ev.getRawY();
        // Both checks must pass. With dx = 80 and dy = 250, the ratio needs |dx| ≥ 250 × 0.35 =
        // 87.5, so the swipe fails. With dx = 100 and the same dy it passes, provided 100 px also
        // reaches the 32 dp threshold.
        if (Math.abs(dx) < DisplayUtils.dp2px(fragment.swipeThresholdDp) || Math.abs(dx) < Math.abs(dy) * fragment.swipeRatio) {
            return false;
        }
        // A rightward swipe (positive dx) moves from RECOMMEND to BOOK_LIST; tabSwitching is
        // raised before the switch happens.
        if (dx > 0.0f && fragment.currentTab == ListKind.RECOMMEND) {
            fragment.swipeConsumed = true;
            fragment.tabSwitching = true;
            PageTabTracker.reportDiscoveryTabClick("shudan_tab");
            fragment.switchTopTab(ListKind.BOOK_LIST);
            return true;
        } else if (!(dx < 0.0f) || fragment.currentTab != ListKind.BOOK_LIST) {
            return false;
        } else {
            fragment.swipeConsumed = true;
            fragment.tabSwitching = true;
            PageTabTracker.reportDiscoveryTabClick("tuijian_tab");
            fragment.switchTopTab(ListKind.RECOMMEND);
            return true;
        }
    }

    /**
     * Each call starts a new thread for DebugEventLogger, so the caller (the UI thread during tab
     * switches) does not wait for it.
     */
    public static void postLogAsync(String runId, String hypothesisId, Map map) {
        Thread thread = new Thread(new DebugEventLogger(runId, 0, map, hypothesisId));
        thread.start();
    }

    @Override
    public final String getTipText() {
        return "discoveryPage";
    }

    @Override
    public final void onShow() {
        // Passes the show event to the coin-receive view inside the video view, if the binding and
        // that view exist.
        SuperShortVideoView superVideoView;
        HomeTabFragmentBinding homeTabFragmentBinding = this.binding;
        CoinReceiveView coinReceiveView = null;
        if (homeTabFragmentBinding != null && (superVideoView = homeTabFragmentBinding.superVideoView) != null) {
            coinReceiveView = superVideoView.getCoinReceiveView();
        }
        if (coinReceiveView != null) {
            coinReceiveView.getReadBookBenefitData();
        }
    }

    @Override
    public final void initViews() {
        // First recommend request: page startPage (1), size pageSize (2), isRefresh 0.
        loadRecommendVideos(this.startPage, this.pageSize, 0);
        UserInfoCallback activity = new UserInfoCallback(this, 1);
        // App config is requested with no parameters; SessionCallback passes the result to
        // UserInfoCallback tag 1.
        ApiClient.instance.request("/api/v1/Common/GetAppConfig", new LinkedHashMap<>(), AppConfigBean.class, new SessionCallback(0, activity));
        // User info is fetched only when checkLogin(false) reports a logged-in user and the base
        // view model exists.
        if (checkLogin(false)) {
            PairLiveDataViewModel pairLiveDataViewModel = (PairLiveDataViewModel) this.viewModel;
            if (pairLiveDataViewModel != null) {
                UserInfoCallback activity2 = new UserInfoCallback(this, 0);
                pairLiveDataViewModel.fetchUserInfo(activity2);
            }
        }
    }

    @Override
    public final void initData() {
        IndexBookListViewModel indexBookListViewModel = this.bookListModel;
        // bookListModel comes from initListeners. If it is still null, throwUninitialized is
        // called, and throw null ends the branch even if that helper returns.
        if (indexBookListViewModel == null) {
            AppUtils.throwUninitialized("bookListModel");
            throw null;
        }
        LiveData loading = indexBookListViewModel.indexBookListLoading;
        // Each LiveDataObserver pairs a numeric tag with a BookListCallback of the same tag. The
        // fragment is the lifecycle owner, so updates are delivered only while it is at least
        // started and stop when it is destroyed.
        loading.observe(this, new LiveDataObserver(1, new BookListCallback(this, 1)));
        IndexBookListViewModel indexBookListViewModel2 = this.bookListModel;
        if (indexBookListViewModel2 == null) {
            AppUtils.throwUninitialized("bookListModel");
            throw null;
        }
        LiveData bookList = indexBookListViewModel2.indexBookList;
        bookList.observe(this, new LiveDataObserver(2, new BookListCallback(this, 2)));
        HomeTabFragmentBinding binding = this.binding;
        if (binding != null) {
            SwipeRefreshLayout bookListRefresh = binding.bookListRefresh;
            if (bookListRefresh != null) {
                // The book-list pull-to-refresh uses MainFragmentCallback tag 0; the recommend
                // refresh below uses tag 1.
                bookListRefresh.setOnRefreshListener(new MainFragmentCallback(this, 0));
            }
        }
        HomeTabFragmentBinding binding2 = this.binding;
        if (binding2 != null) {
            SwipeRefreshLayout refreshLayout = binding2.refreshLayout;
            if (refreshLayout != null) {
                refreshLayout.setOnRefreshListener(new MainFragmentCallback(this, 1));
            }
        }
        HomeTabFragmentBinding binding3 = this.binding;
        if (binding3 != null) {
            SuperShortVideoView superVideoView1 = binding3.superVideoView;
            if (superVideoView1 != null) {
                // OwnerRef passes video-view events back to this fragment.
                superVideoView1.setSuperShortVideoListener(new OwnerRef(this));
            }
        }
        PairLiveDataViewModel pairLiveDataViewModel = (PairLiveDataViewModel) this.viewModel;
        if (pairLiveDataViewModel != null) {
            LiveData firstData = pairLiveDataViewModel.firstData;
            if (firstData != null) {
                firstData.observe(this, new LiveDataObserver(3, new BookListCallback(this, 3)));
            }
        }
        PairLiveDataViewModel pairLiveDataViewModel2 = (PairLiveDataViewModel) this.viewModel;
        if (pairLiveDataViewModel2 != null) {
            LiveData secondData = pairLiveDataViewModel2.secondData;
            if (secondData != null) {
                // secondData is the flag loadRecommendVideos posts TRUE to before each recommend
                // request; tag 4 handles it.
                secondData.observe(this, new LiveDataObserver(4, new BookListCallback(this, 4)));
            }
        }
        // These subscriptions are made on every initData call and disposed with the view.
        getPendingTasks().add(EventDispatcher.getInstance().createObservable(MathUtils.class).subscribe(new MainFragmentCallback(this, 2)));
        getPendingTasks().add(EventDispatcher.getInstance().createObservable(SettleEvent.class).subscribe(new MainFragmentCallback(this, 3)));
        getPendingTasks().add(EventDispatcher.getInstance().createObservable(ActivityCloseEvent.class).subscribe(new MainFragmentCallback(this, 4)));
    }

    @Override
    public final void initListeners() {
        SuperShortVideoView fl;
        SuperShortVideoView fl2;
        initImmersionBar(true, false);
        // Scoped to this fragment through ViewModelProvider(this), so the same
        // IndexBookListViewModel is returned while the fragment's view-model store lives.
        this.bookListModel = new ViewModelProvider(this).get(IndexBookListViewModel.class);
        HomeTabFragmentBinding binding0 = this.binding;
        RecyclerView recyclerView = binding0 != null ? binding0.bookListRecycler : null;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        }
        HomeTabFragmentBinding binding = this.binding;
        RecyclerView recyclerView1 = binding != null ? binding.bookListRecycler : null;
        if (recyclerView1 != null) {
            recyclerView1.setAdapter(this.adapter);
        }
        HomeTabFragmentBinding binding2 = this.binding;
        if (binding2 != null) {
            RecyclerView bookListRecycler = binding2.bookListRecycler;
            if (bookListRecycler != null) {
                // LoadMoreScrollListener handles paging of the book list as it scrolls.
                bookListRecycler.addOnScrollListener(new LoadMoreScrollListener(this));
            }
        }
        HomeTabFragmentBinding binding3 = this.binding;
        if (binding3 != null) {
            TextView bookListText = binding3.homeTabBookListText;
            if (bookListText != null) {
                // Tab texts use TopTabClickListener: tag 0 for the book-list text, tag 1 for the
                // recommend text.
                bookListText.setOnClickListener(new TopTabClickListener(this, 0));
            }
        }
        HomeTabFragmentBinding binding4 = this.binding;
        if (binding4 != null) {
            TextView recommendText = binding4.homeTabRecommendText;
            if (recommendText != null) {
                recommendText.setOnClickListener(new TopTabClickListener(this, 1));
            }
        }
        HomeTabFragmentBinding binding5 = this.binding;
        // Each container gets its own MultiTouchListener. An OnTouchListener on a ViewGroup sees
        // only touches its children do not consume, so several layers are covered.
        bindTouchListener(binding5 != null ? binding5.root : null);
        HomeTabFragmentBinding binding6 = this.binding;
        bindTouchListener(binding6 != null ? binding6.refreshLayout : null);
        HomeTabFragmentBinding binding7 = this.binding;
        bindTouchListener(binding7 != null ? binding7.superVideoView : null);
        HomeTabFragmentBinding binding8 = this.binding;
        // The feed's inner RecyclerView is found by id inside the video view, because the binding
        // does not expose it.
        bindTouchListener((binding8 == null || (fl = binding8.superVideoView) == null) ? null : (RecyclerView) fl.findViewById(R.id.recycler_view));
        HomeTabFragmentBinding binding9 = this.binding;
        bindTouchListener(binding9 != null ? binding9.bookListContainer : null);
        HomeTabFragmentBinding binding10 = this.binding;
        bindTouchListener(binding10 != null ? binding10.bookListRefresh : null);
        HomeTabFragmentBinding binding11 = this.binding;
        bindTouchListener(binding11 != null ? binding11.bookListRecycler : null);
        HomeTabFragmentBinding binding12 = this.binding;
        RecyclerView recyclerView2 = (binding12 == null || (fl2 = binding12.superVideoView) == null) ? null : (RecyclerView) fl2.findViewById(R.id.recycler_view);
        if (recyclerView2 != null) {
            // An item touch listener sees touches before the list's children handle them, so
            // swipes that start on a feed item or book row can still reach the tab handling.
            recyclerView2.addOnItemTouchListener(new TabTouchInterceptor(this));
        }
        HomeTabFragmentBinding binding13 = this.binding;
        RecyclerView recyclerView3 = binding13 != null ? binding13.bookListRecycler : null;
        if (recyclerView3 != null) {
            recyclerView3.addOnItemTouchListener(new TabTouchInterceptor(this));
        }
        BaseBundle arguments = getArguments();
        // Optional launch argument choosing the starting tab. A missing value becomes "" and
        // matches neither case, so the tab stays RECOMMEND and no switch runs.
        String tab = arguments != null ? arguments.getString("home_top_tab") : null;
        if (tab == null) {
            tab = "";
        }
        // Locale.ROOT keeps lowercasing independent of the device language, so the comparisons
        // below behave the same on every locale.
        String lowerTab = tab.toLowerCase(Locale.ROOT);
        AppLog.logError("MainFragment initView home_top_tab=" + lowerTab);
        // "shudan" opens the book list and "tuijian" selects recommend; other values are ignored.
        if (AppUtils.objectsEqual(lowerTab, "shudan")) {
            switchTopTab(ListKind.BOOK_LIST);
        } else if (AppUtils.objectsEqual(lowerTab, "tuijian")) {
            switchTopTab(ListKind.RECOMMEND);
        }
        HomeTabFragmentBinding binding14 = this.binding;
        if (binding14 != null) {
            View root = binding14.root;
            if (root != null) {
                // Posted to the root view, so StartPlayRunnable tag 1 runs on a later pass of the
                // main-thread queue, after this setup returns.
                root.post(new StartPlayRunnable(this, 1));
            }
        }
    }

    public final void switchTopTab(ListKind tab) {
        SuperShortVideoView superVideoView;
        SuperShortVideoView superVideoView2;
        SuperShortVideoView superVideoView3;
        SuperShortVideoView superVideoView4;
        SuperShortVideoView superVideoView5;
        // currentTab is assigned first, because refreshWidget, updateTabStyle and loadBookList all
        // read it, and loadBookList returns early unless it is BOOK_LIST.
        this.currentTab = tab;
        boolean z = tab == ListKind.RECOMMEND;
        if (z) {
            HomeTabFragmentBinding binding = this.binding;
            View view = binding != null ? binding.bookListContainer : null;
            if (view != null) {
                // 8 is View.GONE and 0 is View.VISIBLE; exactly one of the two containers ends up
                // shown.
                view.setVisibility(8);
            }
            HomeTabFragmentBinding binding2 = this.binding;
            View view2 = binding2 != null ? binding2.refreshLayout : null;
            if (view2 != null) {
                view2.setVisibility(0);
            }
        } else {
            HomeTabFragmentBinding binding3 = this.binding;
            View view3 = binding3 != null ? binding3.refreshLayout : null;
            if (view3 != null) {
                view3.setVisibility(8);
            }
            HomeTabFragmentBinding binding4 = this.binding;
            View view4 = binding4 != null ? binding4.bookListContainer : null;
            if (view4 != null) {
                view4.setVisibility(0);
            }
        }
        // The floating widget image is shown only on RECOMMEND, so it is re-evaluated on every
        // switch.
        refreshWidget();
        if (z) {
            KeyValuePair[] keyValuePairArr = new KeyValuePair[2];
            keyValuePairArr[0] = new KeyValuePair("isHidden", Boolean.valueOf(this.isHidden));
            HomeTabFragmentBinding binding5 = this.binding;
            keyValuePairArr[1] = new KeyValuePair("isPlayingBeforePost", Boolean.valueOf((binding5 == null || (superVideoView5 = binding5.superVideoView) == null) ? false : superVideoView5.isPlaying()));
            postLogAsync("B", "switchToRecommend.postStartPlay", MapUtils.mapOf(keyValuePairArr));
            HomeTabFragmentBinding binding6 = this.binding;
            if (binding6 != null && (superVideoView4 = binding6.superVideoView) != null) {
                // Cancels any pending post of playRunnable before the new start is posted, so an
                // older start request cannot run as well.
                superVideoView4.removeCallbacks(this.playRunnable);
            }
            HomeTabFragmentBinding binding7 = this.binding;
            if (binding7 != null && (superVideoView3 = binding7.superVideoView) != null) {
                superVideoView3.setVideoPlayIsVisibility(true);
            }
            HomeTabFragmentBinding binding8 = this.binding;
            if (binding8 != null && (superVideoView2 = binding8.superVideoView) != null) {
                // Playback starts through a posted StartPlayRunnable tag 0 rather than right away,
                // after the play-visibility flag is raised.
                superVideoView2.post(new StartPlayRunnable(this, 0));
            }
        } else {
            KeyValuePair[] keyValuePairArr2 = new KeyValuePair[2];
            keyValuePairArr2[0] = new KeyValuePair("isHidden", Boolean.valueOf(this.isHidden));
            HomeTabFragmentBinding binding9 = this.binding;
            keyValuePairArr2[1] = new KeyValuePair("isPlayingBefore", Boolean.valueOf((binding9 == null || (superVideoView2 = binding9.superVideoView) == null) ? false : superVideoView2.isPlaying()));
            postLogAsync("A", "switchToBookList.enter", MapUtils.mapOf(keyValuePairArr2));
            HomeTabFragmentBinding binding10 = this.binding;
            // The same cancel as on the recommend path, so a queued start cannot resume video once
            // the book list is showing.
            if (binding10 != null && (superVideoView = binding10.superVideoView) != null) {
                superVideoView.removeCallbacks(this.playRunnable);
            }
            HomeTabFragmentBinding binding11 = this.binding;
            if (binding11 != null) {
                SuperShortVideoView superVideoView6 = binding11.superVideoView;
                if (superVideoView6 != null) {
                    superVideoView6.setVideoPlayIsVisibility(false);
                }
            }
            HomeTabFragmentBinding binding12 = this.binding;
            if (binding12 != null) {
                SuperShortVideoView superVideoView7 = binding12.superVideoView;
                if (superVideoView7 != null) {
                    // Full stop on leaving the feed: the visibility flag and playStartTime are
                    // reset, shared audio focus is released, tracking is stopped and the player is
                    // stopped.
                    superVideoView7.isVideoPlayVisible = false;
                    superVideoView7.playStartTime = 0L;
                    AudioManager audioManager = CommonUtils.audioManager;
                    if (audioManager != null) {
                        audioManager.abandonAudioFocus(CommonUtils.audioFocusHelper);
                    }
                    superVideoView7.stopTracking(true);
                    AliPlayerView aliPlayerView = superVideoView7.playerView;
                    if (aliPlayerView != null) {
                        aliPlayerView.stopPlayback();
                    }
                }
            }
            // Logged after the stop so it can be compared with the isPlayingBefore value logged on
            // entry.
            KeyValuePair[] keyValuePairArr3 = new KeyValuePair[2];
            keyValuePairArr3[0] = new KeyValuePair("isHidden", Boolean.valueOf(this.isHidden));
            HomeTabFragmentBinding binding13 = this.binding;
            keyValuePairArr3[1] = new KeyValuePair("isPlayingAfter", Boolean.valueOf((binding13 == null || (superVideoView3 = binding13.superVideoView) == null) ? false : superVideoView3.isPlaying()));
            postLogAsync("A", "switchToBookList.afterPause", MapUtils.mapOf(keyValuePairArr3));
        }
        updateTabStyle();
        // The first entry into BOOK_LIST resets paging to page 1 with hasMore true and loads
        // without the spinner, so loadBookList sets pendingRefresh unless the spinner is already
        // showing.
        if (tab == ListKind.BOOK_LIST && !this.bookListLoaded) {
            this.bookListLoaded = true;
            this.bookListFirstPage = 1;
            this.hasMore = true;
            loadBookList(1, false);
        }
    }

    public final void updateTabStyle() {
        // Returns early if the binding or either tab text is missing, so no partial styling is
        // applied.
        HomeTabFragmentBinding binding = this.binding;
        TextView bookTab = binding != null ? binding.homeTabBookListText : null;
        if (bookTab == null) {
            return;
        }
        TextView recommendTab = binding.homeTabRecommendText;
        if (recommendTab == null) {
            return;
        }
        View indicator = binding.homeTabIndicatorView;
        if (this.currentTab == ListKind.RECOMMEND) {
            // Recommend style: transparent top bar over the video, light bottom bar mode off, both
            // tab texts with the same drop shadow, and the selected text drawn brighter.
            initImmersionBar(true, false);
            FragmentActivity act = getActivity();
            MainActivity mainActivity = act instanceof MainActivity ? (MainActivity) act : null;
            if (mainActivity != null) {
                mainActivity.setHomeBottomBarLightMode(false);
            }
            HomeTabFragmentBinding binding4 = this.binding;
            FrameLayout topBar = binding4 != null ? binding4.homeTabTopBar : null;
            if (topBar != null) {
                topBar.setBackgroundColor(0);
            }
            bookTab.setTextColor(Color.parseColor("#D8D8D8"));
            recommendTab.setTextColor(Color.parseColor("#FFFFFF"));
            bookTab.setShadowLayer(2.0f, 0.0f, 2.0f, Color.parseColor("#40000000"));
            recommendTab.setShadowLayer(2.0f, 0.0f, 2.0f, Color.parseColor("#40000000"));
            if (indicator != null) {
                indicator.setVisibility(0);
            }
            if (indicator != null) {
                indicator.setBackgroundResource(R.drawable.h_);
            }
            if (indicator != null) {
                indicator.setElevation(DisplayUtils.dp2px(2));
            }
            HomeTabFragmentBinding binding5 = this.binding;
            if (binding5 != null) {
                View indicator2 = binding5.homeTabIndicatorView;
                if (indicator2 != null) {
                    FrameLayout topBar2 = binding5.homeTabTopBar;
                    if (topBar2 != null) {
                        // Posted so ActionRunnable runs later on the main thread. It gets the top
                        // bar, the selected tab text and the indicator: recommendTab here, bookTab
                        // in the other branch.
                        indicator2.post(new ActionRunnable(5, topBar2, recommendTab, indicator2));
                    }
                }
            }
            HomeTabFragmentBinding binding7 = this.binding;
            View view3 = binding7 != null ? binding7.homeTabDividerView : null;
            if (view3 != null) {
                view3.setVisibility(8);
            }
        } else {
            // Book-list style: opaque white top bar, light bottom bar mode on, shadows cleared,
            // and the divider shown below the bar.
            initImmersionBar(true, true);
            FragmentActivity act3 = getActivity();
            MainActivity mainActivity2 = act3 instanceof MainActivity ? (MainActivity) act3 : null;
            if (mainActivity2 != null) {
                mainActivity2.setHomeBottomBarLightMode(true);
            }
            HomeTabFragmentBinding binding8 = this.binding;
            FrameLayout topBar3 = binding8 != null ? binding8.homeTabTopBar : null;
            if (topBar3 != null) {
                topBar3.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            bookTab.setTextColor(Color.parseColor("#121212"));
            recommendTab.setTextColor(Color.parseColor("#999999"));
            bookTab.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
            recommendTab.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
            if (indicator != null) {
                indicator.setVisibility(0);
            }
            if (indicator != null) {
                indicator.setBackgroundResource(R.drawable.h9);
            }
            if (indicator != null) {
                indicator.setElevation(0.0f);
            }
            HomeTabFragmentBinding binding9 = this.binding;
            View dividerView = binding9 != null ? binding9.homeTabDividerView : null;
            if (dividerView != null) {
                dividerView.setVisibility(0);
            }
            HomeTabFragmentBinding binding10 = this.binding;
            if (binding10 != null) {
                View indicator3 = binding10.homeTabIndicatorView;
                if (indicator3 != null) {
                    FrameLayout topBar4 = binding10.homeTabTopBar;
                    if (topBar4 != null) {
                        indicator3.post(new ActionRunnable(5, topBar4, bookTab, indicator3));
                    }
                }
            }
        }
    }

    public final void bindTouchListener(ViewGroup viewGroup) {
        // Views that are absent from the binding are skipped without error.
        if (viewGroup == null) {
            return;
        }
        viewGroup.setOnTouchListener(new MultiTouchListener(this, 3));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        AppLog.logError("onHiddenChanged:" + hidden);
        // The flag is stored before updateVideoPlayback, which reads it to decide whether video
        // may play.
        this.isHidden = hidden;
        updateVideoPlayback();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onPause() {
        SuperShortVideoView superVideoView;
        super.onPause();
        HomeTabFragmentBinding binding = this.binding;
        if (binding != null && (superVideoView = binding.superVideoView) != null) {
            // Pausing only lowers the play-visibility flag; onResume raises it again through
            // updateVideoPlayback.
            superVideoView.setVideoPlayIsVisibility(false);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        // A hidden fragment neither resumes video nor shows popups when it resumes.
        if (this.isHidden) {
            return;
        }
        updateVideoPlayback();
        if (isAdded() && !this.isHidden) {
            String getKey = getOldUserReceiveKey();
            if (getKey != null) {
                // A stored count above 0 means a reward is waiting for this user. The count goes
                // to the popup callback, and PopupDispatcher queues it under "home_tab".
                int count = PreferenceStore.getIntOr(getKey, 0);
                if (count > 0) {
                    PopupDispatcher.enqueueOther("home_tab", "old_user_receive_money", new ShowDialogCallback(count, 0, this));
                }
            }
        }
    }

    public final void forceSelectRecommend() {
        AppLog.logError(new StringBuilder("MainFragment forceSelectRecommend currentTopTab=").append(this.currentTab)
                .append(" hasBinding=").append(this.binding != null).toString());
        // Switching only when needed avoids repeating the stop, start, logging and restyle work of
        // switchTopTab.
        if (this.currentTab != ListKind.RECOMMEND) {
            switchTopTab(ListKind.RECOMMEND);
        }
    }

    /**
     * Builds the per-user key for a pending reward count. An id of "42" gives
     * "pending_old_user_receive_money_42". An empty id after trimming returns null, and onResume
     * then skips the popup.
     */
    public final String getOldUserReceiveKey() {
        String id = StringUtils.trim(PreferenceStore.getStringValue("id")).toString();
        if (id.length() == 0) {
            return null;
        }
        return this.oldUserReceiveKeyPrefix + "_" + id;
    }

    /**
     * Same scheme as getOldUserReceiveKey with the red-packet prefix; it returns null when no user
     * id is stored.
     */
    public final String getRedPkgKey() {
        String id = StringUtils.trim(PreferenceStore.getStringValue("id")).toString();
        if (id.length() == 0) {
            return null;
        }
        return this.redPkgKeyPrefix + "_" + id;
    }

    public final void loadBookList(int page, boolean showLoading) {
        // Requests are dropped unless the book list is the current tab. This is why switchTopTab
        // sets currentTab before calling here.
        if (this.currentTab != ListKind.BOOK_LIST) {
            return;
        }
        IndexBookListViewModel indexBookListViewModel = this.bookListModel;
        if (indexBookListViewModel == null) {
            AppUtils.throwUninitialized("bookListModel");
            throw null;
        }
        // While a request is in flight, new calls are dropped, not queued, so a fast scroll cannot
        // send the same page twice.
        if (AppUtils.objectsEqual(indexBookListViewModel.indexBookListLoading.getValue(), Boolean.TRUE)) {
            return;
        }
        // Once hasMore is false, only page 1 (a refresh) gets through; later pages are ignored.
        if (!this.hasMore && page > 1) {
            return;
        }
        this.lastRequestPage = page;
        // With showLoading the spinner is turned on here. Without it, a page-1 load marks
        // pendingRefresh unless the spinner is already running.
        if (showLoading) {
            HomeTabFragmentBinding binding = this.binding;
            SwipeRefreshLayout refresh = binding != null ? binding.bookListRefresh : null;
            if (refresh != null) {
                refresh.setRefreshing(true);
            }
        } else if (page <= 1) {
            HomeTabFragmentBinding binding = this.binding;
            if (binding != null) {
                SwipeRefreshLayout refresh = binding.bookListRefresh;
                if (refresh == null || !refresh.isRefreshing()) {
                    this.pendingRefresh = true;
                }
            } else {
                this.pendingRefresh = true;
            }
        }
        IndexBookListViewModel indexBookListViewModel2 = this.bookListModel;
        if (indexBookListViewModel2 == null) {
            AppUtils.throwUninitialized("bookListModel");
            throw null;
        }
        indexBookListViewModel2.getIndexBookList(page);
    }

    public final void loadRecommendVideos(int page, int pageSize, int isRefresh) {
        // The arguments are stored in fields first, so they stay available after the request even
        // when no view model exists and nothing is sent.
        this.currentPage = page;
        this.pageSize = pageSize;
        this.isRefresh = isRefresh;
        PairLiveDataViewModel pairLiveDataViewModel = (PairLiveDataViewModel) this.viewModel;
        if (pairLiveDataViewModel != null) {
            KeyValuePair[] keyValuePairArr = new KeyValuePair[2];
            keyValuePairArr[0] = new KeyValuePair("page", Integer.valueOf(page));
            keyValuePairArr[1] = new KeyValuePair("is_refresh", Integer.valueOf(isRefresh));
            LinkedHashMap params = MapUtils.mutableMapOf(keyValuePairArr);
            // postValue delivers TRUE on the main thread later, so the secondData observer sees
            // the loading flag after this call returns.
            pairLiveDataViewModel.secondData.postValue(Boolean.TRUE);
            ApiClient.instance.request("/api/v2/Index/RecommendVideoList", params, BookInfoBean.class, new ResponseCallback(pairLiveDataViewModel, 24));
        }
    }

    public final void updateVideoPlayback() {
        SuperShortVideoView superVideoView;
        SuperShortVideoView superVideoView2;
        // Video may play only when the fragment is not hidden and the recommend tab is selected.
        // For example, visible on BOOK_LIST gives false.
        boolean shouldPlay = !this.isHidden && this.currentTab == ListKind.RECOMMEND;
        if (shouldPlay) {
            HomeTabFragmentBinding binding = this.binding;
            // Playback starts only when no scroll is pending (pendingScrollPosition is -1) and the
            // feed adapter has at least one item; otherwise only the flag below changes.
            if (binding != null && (superVideoView2 = binding.superVideoView) != null && superVideoView2.pendingScrollPosition == -1) {
                BaseListAdapter adapter = superVideoView2.adapter;
                List items = adapter != null ? adapter.getItems() : null;
                if (items != null && !items.isEmpty()) {
                    superVideoView2.playCurrentVideo(false);
                }
            }
        }
        HomeTabFragmentBinding binding2 = this.binding;
        if (binding2 != null && (superVideoView = binding2.superVideoView) != null) {
            // The flag is set in both cases, so a false value after hiding or leaving the tab
            // lowers visibility even though nothing was started.
            superVideoView.setVideoPlayIsVisibility(shouldPlay);
        }
    }

    public final void refreshWidget() {
        ImageView imageView;
        HomeTabFragmentBinding binding = this.binding;
        if (binding != null && (imageView = binding.widgetImage) != null) {
            boolean isYoungMode = App.youngModeOn;
            AppConfigBean appConfig = App.appConfig;
            IndexWidgetBean widget = appConfig != null ? appConfig.getIndex_widget() : null;
            // The widget is hidden, and its click listener cleared, on any tab but RECOMMEND, in
            // young mode, with no widget config, or with an empty image URL.
            if (this.currentTab != ListKind.RECOMMEND || isYoungMode || widget == null || TextUtils.isEmpty(widget.getWidget_img())) {
                imageView.setVisibility(8);
                imageView.setOnClickListener(null);
                return;
            }
            imageView.setVisibility(0);
            String url = widget.getWidget_img();
            Context context = imageView.getContext();
            ImageLoader imageLoader = Coil.imageLoader(context);
            Context context1 = imageView.getContext();
            ImageRequestBuilder builder = new ImageRequestBuilder(context1);
            builder.data = url;
            builder.target(imageView);
            ImageRequest request = builder.build();
            ((ImageLoader) imageLoader).enqueue(request);
            imageView.setOnClickListener(new ClickDispatcher(16, this, widget));
        }
    }

    /** Whether a recommend-list request is under way (the view model's loading flag, as last seen). */
    public final boolean isLoading() {
        return isRecommendLoading;
    }

    /** A recommend-video request is on its way (the view model's loading flag, as last seen). */
    public boolean isRecommendLoading;

    public static final int DEFAULT_MODE = 0;

    /** A touch gesture is under way on the tab area. */
    public boolean isDragging;

    /** Watches the tab area's touches for the horizontal swipe between the top tabs. */
    public final LazyHolder gestureDetector = new LazyHolder(() -> new android.view.GestureDetector(requireContext(), new GestureListener(this, 0)));
}
