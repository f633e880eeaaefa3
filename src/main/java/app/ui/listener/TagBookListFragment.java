/*
 * Shows a tagged book list in one of two modes chosen by the type argument. Type 1 pages through a
 * tag's books from the server into a RecyclerView with all, video and audio sub tabs, while any
 * other type loads the given url in a web view. Paging state lives in page, isLastPage and
 * isRequesting. resetAndLoad, onResume and refresh reset that state to page 1 before calling
 * loadData. Results arrive through the view model's LiveData, observed in initData and handled by
 * ResultHandler instances bound to this fragment. In web mode, resetAndLoad, loadData, refresh and
 * onResume return at once.
 */
package app.ui.listener;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ad2.ContentCallback;
import app.adapter2.BookStackTabAdapter;
import app.analytics.PageTabTracker;
import app.benefit2.TagListViewModel;
import app.binding.StackTabPageBinding;
import collections.MapUtils;
import app.network2.ApiClient;
import app.tuple.KeyValuePair;
import app.viewmodel.BaseFragment;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.bean.TabDataListBean;
import com.cylatia.gongduhaoshu.view.MyWebView;

import java.util.LinkedHashMap;

public final class TagBookListFragment extends BaseFragment<StackTabPageBinding, TagListViewModel> {
    public static final int DEFAULT_FLAG2 = 0;

    public BookStackTabAdapter adapter;
    public TextView allTab;
    /**
     * Both flags are cleared whenever paging restarts. isRequesting blocks any further request in
     * loadData until it is reset.
     */
    public boolean isLastPage;
    public boolean isRequesting;
    /**
     * Uptime of the last accepted refresh, used to drop refresh calls made less than 250 ms apart.
     */
    public long lastRefreshTime;
    public String tagTitle;
    public TextView videoTab;
    public View subTabLayout;

    /**
     * 1 means list mode. Any other value switches the fragment to web mode in initListeners.
     */
    public int listType = 1;
    public String url = "";
    public int tagId = 0;
    /**
     * 3 is all, 1 is video and 2 is audio. initListeners forces any other argument value to 3.
     */
    public int tagType = 3;

    public int page = 1;
    /**
     * pendingRefresh marks a refresh requested while not resumed. needsReload is set once onResume
     * has loaded, so later resumes skip reloading unless a refresh is pending.
     */
    public boolean pendingRefresh = false;
    public boolean needsReload = false;
    public TextView audioTab = null;
    public int pageSize = 10;

    public TagBookListFragment() {
        super(StackItemInflater.INSTANCE, TagListViewModel.class);
    }

    /**
     * Marks at most one sub tab selected, matching tagType. Tabs not found in the layout are
     * skipped.
     */
    public final void updateTabSelection() {
        TextView tabAudio5 = this.allTab;
        if (tabAudio5 != null) {
            tabAudio5.setSelected(this.tagType == 3);
        }
        TextView tabVideo5 = this.videoTab;
        if (tabVideo5 != null) {
            tabVideo5.setSelected(this.tagType == 1);
        }
        TextView tabAudio6 = this.audioTab;
        if (tabAudio6 != null) {
            tabAudio6.setSelected(this.tagType == 2);
        }
    }

    /**
     * Restarts paging at page 1, hides the empty view and shows the list before loading. Does
     * nothing in web mode.
     */
    public final void resetAndLoad() {
        View view;
        View vEmpty;
        if (this.listType != 1) {
            return;
        }
        this.page = 1;
        this.isLastPage = false;
        this.isRequesting = false;
        StackTabPageBinding stackTabPageBinding2 = (StackTabPageBinding) this.binding;
        if (stackTabPageBinding2 != null) {
            view = stackTabPageBinding2.emptyView;
        } else {
            view = null;
        }
        if (view != null) {
            view.setVisibility(8);
        }
        StackTabPageBinding stackTabPageBinding3 = (StackTabPageBinding) this.binding;
        if (stackTabPageBinding3 != null) {
            vEmpty = stackTabPageBinding3.bookStackPageMTabItems;
        } else {
            vEmpty = null;
        }
        if (vEmpty != null) {
            vEmpty.setVisibility(0);
        }
        loadData();
    }

    public final void setTagType(int type) {
        // Picking the current type is ignored, so a repeated tap reports nothing and does not
        // reload.
        if (this.tagType == type) {
            return;
        }
        String tabKey = null;
        String tabName = type != 1 ? type != 2 ? type != 3 ? null : "\u5168\u90e8" : "\u6709\u58f0\u4e66" : "\u89c6\u9891\u4e66";
        String tagTitle = this.tagTitle;
        // The tab key is the normalized tag title plus a per-type suffix; for example, type 2
        // gives the prefix followed by _audio_mtab. When the prefix is null, an empty key is
        // reported.
        String keyPrefix = PageTabTracker.normalizePageName(tagTitle);
        if (keyPrefix != null) {
            if (type == 1) {
                tabKey = keyPrefix.concat("_video_mtab");
            } else if (type == 2) {
                tabKey = keyPrefix.concat("_audio_mtab");
            } else if (type == 3) {
                tabKey = keyPrefix.concat("_all_mtab");
            } else {
                tabKey = PageTabTracker.buildTabKey(tabName, "mtab", tagTitle);
            }
        }
        PageTabTracker.reportPageTabClick(System.currentTimeMillis(), "bookStackPage", "page_sort", tabKey == null ? "" : tabKey);
        // The type is stored before the reset so that loadData sends the new tag_type.
        this.tagType = type;
        updateTabSelection();
        resetAndLoad();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.listType != 1) {
            return;
        }
        // On the first resume needsReload is false, so it always loads. After that, onResume
        // reloads only when refresh set pendingRefresh while the fragment was not resumed.
        if (this.needsReload && !this.pendingRefresh) {
            return;
        }
        this.pendingRefresh = false;
        this.page = 1;
        this.isLastPage = false;
        this.isRequesting = false;
        StackTabPageBinding stackTabPageBinding = (StackTabPageBinding) this.binding;
        View view = stackTabPageBinding != null ? stackTabPageBinding.emptyView : null;
        if (view != null) {
            view.setVisibility(8);
        }
        StackTabPageBinding stackTabPageBinding2 = (StackTabPageBinding) this.binding;
        View view2 = stackTabPageBinding2 != null ? stackTabPageBinding2.bookStackPageMTabItems : null;
        if (view2 != null) {
            view2.setVisibility(0);
        }
        this.needsReload = true;
        loadData();
    }

    @Override // app.viewmodel.BaseFragment
    public final void initViews() {
        this.page = 1;
        this.isLastPage = false;
        this.isRequesting = false;
        this.needsReload = false;
    }

    @Override // app.viewmodel.BaseFragment
    public final void initData() {
        TagListViewModel tagListViewModelViewModel = (TagListViewModel) this.viewModel;
        if (tagListViewModelViewModel != null) {
            LiveData tagListCache = tagListViewModelViewModel.tagListCache;
            if (tagListCache != null) {
                tagListCache.observe(getViewLifecycleOwner(), new LiveDataObserver(6, new ResultHandler(this, 0)));
            }
        }
        TagListViewModel tagListViewModelViewModel2 = (TagListViewModel) this.viewModel;
        if (tagListViewModelViewModel2 != null) {
            LiveData tagListLoading = tagListViewModelViewModel2.tagListLoading;
            if (tagListLoading != null) {
                tagListLoading.observe(getViewLifecycleOwner(), new LiveDataObserver(7, new ResultHandler(this, 1)));
            }
        }
    }

    @Override // app.viewmodel.BaseFragment
    public final void initListeners() {
        String it;
        BaseBundle arguments = getArguments();
        // With no arguments this yields list mode 1, an empty url, tag 0 and type 3. A bundle
        // without type yields 0 from getInt, which is web mode.
        this.listType = arguments != null ? arguments.getInt("type") : 1;
        BaseBundle arguments2 = getArguments();
        this.url = (arguments2 == null || (it = arguments2.getString("url")) == null) ? "" : it;
        BaseBundle arguments3 = getArguments();
        this.tagId = arguments3 != null ? arguments3.getInt("tagId") : 0;
        BaseBundle arguments4 = getArguments();
        int it2 = arguments4 != null ? arguments4.getInt("tagType", 3) : 3;
        this.tagType = it2;
        if (it2 != 1 && it2 != 2 && it2 != 3) {
            this.tagType = 3;
        }
        BaseBundle arguments5 = getArguments();
        this.tagTitle = arguments5 != null ? arguments5.getString("tagTitle") : null;
        if (this.listType != 1) {
            // Web mode: show the page in the web view instead of the list
            StackTabPageBinding stackTabPageBinding = (StackTabPageBinding) this.binding;
            View view = stackTabPageBinding != null ? stackTabPageBinding.webView : null;
            if (view != null) {
                view.setVisibility(0);
            }
            StackTabPageBinding stackTabPageBinding2 = (StackTabPageBinding) this.binding;
            View view2 = stackTabPageBinding2 != null ? stackTabPageBinding2.bookStackPageMTabItems : null;
            if (view2 != null) {
                view2.setVisibility(8);
            }
            StackTabPageBinding stackTabPageBinding3 = (StackTabPageBinding) this.binding;
            View root3;
            View view3 = (stackTabPageBinding3 == null || (root3 = stackTabPageBinding3.rootView) == null) ? null : root3.findViewById(R.id.stackSubTabLayout);
            if (view3 != null) {
                view3.setVisibility(8);
            }
            StackTabPageBinding stackTabPageBinding4 = (StackTabPageBinding) this.binding;
            MyWebView myWebView;
            if (stackTabPageBinding4 != null && (myWebView = stackTabPageBinding4.webView) != null) {
                myWebView.loadUrl(this.url, null);
            }
            // Results from activities started through this launcher go to a WebScrollListener. The
            // launcher is stored on the web view when the binding has one.
            ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new WebScrollListener(this));
            if (stackTabPageBinding4 != null && stackTabPageBinding4.webView != null) {
                stackTabPageBinding4.webView.resultLauncher = launcher;
            }
            return;
        }
        StackTabPageBinding stackTabPageBinding5 = (StackTabPageBinding) this.binding;
        View view4 = stackTabPageBinding5 != null ? stackTabPageBinding5.webView : null;
        if (view4 != null) {
            view4.setVisibility(8);
        }
        StackTabPageBinding stackTabPageBinding6 = (StackTabPageBinding) this.binding;
        View view5 = stackTabPageBinding6 != null ? stackTabPageBinding6.bookStackPageMTabItems : null;
        if (view5 != null) {
            view5.setVisibility(0);
        }
        StackTabPageBinding stackTabPageBinding7 = (StackTabPageBinding) this.binding;
        View root2;
        if (stackTabPageBinding7 != null && (root2 = stackTabPageBinding7.rootView) != null) {
            this.subTabLayout = root2.findViewById(R.id.stackSubTabLayout);
            this.allTab = (TextView) root2.findViewById(R.id.stackSubTabAll);
            this.videoTab = (TextView) root2.findViewById(R.id.stackSubTabVideo);
            this.audioTab = (TextView) root2.findViewById(R.id.stackSubTabAudio);
            // Sub tabs are hidden only for tag 1 with the "all" type
            boolean showSubTabs = this.tagId != 1 || this.tagType != 3;
            View view7 = this.subTabLayout;
            if (view7 != null) {
                view7.setVisibility(showSubTabs ? 0 : 8);
            }
            // ModeClickListener modes 0, 1 and 2 map to all, video and audio. The listeners are
            // attached only when the sub tabs are visible.
            if (showSubTabs) {
                TextView textView = this.allTab;
                if (textView != null) {
                    textView.setOnClickListener(new ModeClickListener(this, 0));
                }
                TextView textView2 = this.videoTab;
                if (textView2 != null) {
                    textView2.setOnClickListener(new ModeClickListener(this, 1));
                }
                TextView textView3 = this.audioTab;
                if (textView3 != null) {
                    textView3.setOnClickListener(new ModeClickListener(this, 2));
                }
                updateTabSelection();
            }
        }
        StackTabPageBinding stackTabPageBinding8 = (StackTabPageBinding) this.binding;
        if (stackTabPageBinding8 != null) {
            RecyclerView rvMainRv3 = stackTabPageBinding8.bookStackPageMTabItems;
            // The list sits inside an outer scroll view whose scroll changes go to a
            // WebScrollListener, so the list itself does not take part in nested scrolling.
            rvMainRv3.setNestedScrollingEnabled(false);
            rvMainRv3.setLayoutManager(new LinearLayoutManager(getContext()));
            BookStackTabAdapter bookStackTabAdapter = new BookStackTabAdapter(new ResultHandler(this, 2));
            this.adapter = bookStackTabAdapter;
            rvMainRv3.setAdapter(bookStackTabAdapter);
            WebScrollListener listener = new WebScrollListener(this);
            stackTabPageBinding8.scrollView.setOnScrollChangeListener(listener);
        }
    }

    public final void loadData() {
        // Sends one page request for the current tag, type, page and size. It is skipped in web
        // mode or while a request is in flight.
        if (this.listType != 1 || this.isRequesting) {
            return;
        }
        this.isRequesting = true;
        TagListViewModel tagListViewModelViewModel = (TagListViewModel) this.viewModel;
        if (tagListViewModelViewModel != null) {
            // The view model's counter is incremented for each request and passed to the callback;
            // if it was 2, this request carries 3.
            int requestSeq = ++tagListViewModelViewModel.selectedTab;
            LinkedHashMap params = MapUtils.linkedMapOf(new KeyValuePair[]{
                    new KeyValuePair("tag_id", this.tagId),
                    new KeyValuePair("tag_type", this.tagType),
                    new KeyValuePair("page", this.page),
                    new KeyValuePair("size", this.pageSize)});
            ApiClient.INSTANCE.request("/api/v3/Book/TagBookList", params, TabDataListBean.class,
                    new ContentCallback(requestSeq, 3, tagListViewModelViewModel));
        }
    }

    public final void refresh() {
        // Returns to tag 1 with type all and hidden sub tabs. It reloads at once if the fragment
        // is resumed; otherwise it leaves pendingRefresh for onResume.
        View view;
        View vEmpty;
        if (this.listType != 1) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        // Calls within 250 ms of uptime after the last accepted one are ignored. For example,
        // after 1000 a call at 1200 is dropped, while one at 1300 proceeds.
        if (now - this.lastRefreshTime < 250) {
            return;
        }
        this.lastRefreshTime = now;
        this.tagId = 1;
        this.tagType = 3;
        this.pageSize = 10;
        View view2 = this.subTabLayout;
        if (view2 != null) {
            view2.setVisibility(8);
        }
        updateTabSelection();
        this.pendingRefresh = true;
        this.needsReload = false;
        if (isResumed()) {
            this.pendingRefresh = false;
            this.needsReload = true;
            this.page = 1;
            this.isLastPage = false;
            this.isRequesting = false;
            StackTabPageBinding stackTabPageBinding2 = (StackTabPageBinding) this.binding;
            if (stackTabPageBinding2 != null) {
                view = stackTabPageBinding2.emptyView;
            } else {
                view = null;
            }
            if (view != null) {
                view.setVisibility(8);
            }
            StackTabPageBinding stackTabPageBinding3 = (StackTabPageBinding) this.binding;
            if (stackTabPageBinding3 != null) {
                vEmpty = stackTabPageBinding3.bookStackPageMTabItems;
            } else {
                vEmpty = null;
            }
            if (vEmpty != null) {
                vEmpty.setVisibility(0);
            }
            loadData();
        }
    }
}
