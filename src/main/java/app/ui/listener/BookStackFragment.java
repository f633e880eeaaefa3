/*
 * Shows the book-stack page as tabs over a ViewPager2 of pages built from the tag list that
 * TagListViewModel loads. initViews requests the list. initData observes it on the view lifecycle
 * and subscribes to BookSelectEvent, keeping the subscription in the fragment's pending tasks.
 * selectTab moves the pager to the tab that has a given tag id and sets up that page's sub-tab
 * type; when tabs or pages are still empty it stores the request in the pending fields and asks
 * for the list again. tabs and pages are read at the same index, and suppressIndex and
 * userDragging are shared with TabPageChangeListener, which reads and writes them when the pager
 * changes page.
 */
package app.ui.listener;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.core.state.KindCallback;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.bean.TabItemBean;
import com.google.android.material.tabs.TabLayout;

import app.analytics.PageTabTracker;
import app.benefit2.TagListViewModel;
import app.binding.StackPageBinding;
import app.callback2.CallbackAdapter;
import app.checks.AppUtils;
import app.collections.CollectionUtils2;
import core.EventDispatcher;
import coil.Coil;
import app.imagerequest.ImageRequestBuilder;
import coil.ImageLoader;
import coil.request.ImageRequest;
import com.google.android.material.tabs.TabLayoutMediator;
import app.ui.BookSelectEvent;
import app.viewmodel.BaseFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BookStackFragment extends BaseFragment<StackPageBinding, TagListViewModel> {
    public static final int DEFAULT_VALUE;

    public TabLayoutMediator tabMediator;

    public boolean loaded;

    /**
     * Set by TabPageChangeListener: true from the start of a drag until the pager is idle again,
     * so that only swipes report a tab sort.
     */
    public boolean userDragging;

    /**
     * Together with pendingSubTabType and pendingSelect, holds a selectTab request made before
     * tabs and pages exist.
     */
    public int pendingTabId;

    public boolean pendingSelect;

    /**
     * Tab data in display order; selectTab, reportTabSort and updateTabViews index it with the
     * same position that is used for pages and for the pager.
     */
    public List<TabItemBean> tabs = new ArrayList<>();

    public final ArrayList pages = new ArrayList<>();

    /**
     * Sub-tab type of a pending request; 3 is also the type that selectTab falls back to for an
     * unknown value.
     */
    public int pendingSubTabType = 3;

    /**
     * Page index set by selectTab so that TabPageChangeListener skips its default sub-tab reset
     * once for that index; -1 means there is nothing to skip.
     */
    public int suppressIndex = -1;

    static {
        DEFAULT_VALUE = 0;
    }

    public BookStackFragment() {
        super(StackFragmentInflater.Companion.getInstance(), TagListViewModel.class);
    }

    @Override // app.viewmodel.BaseFragment
    public final String getTipText() {
        // The same page name that reportTabSort reports under.
        return "bookStackPage";
    }

    @Override // app.viewmodel.BaseFragment
    public final void initViews() {
        TagListViewModel tagListViewModel = (TagListViewModel) viewModel;
        if (tagListViewModel == null) {
            return;
        }
        // Without a view model no request is made and the tabs stay empty.
        tagListViewModel.getTagList();
    }

    @Override // app.viewmodel.BaseFragment
    public final void initData() {
        // The BookSelectEvent subscription goes into the pending tasks that the base fragment
        // holds, which ties its lifetime to that collection.
        getPendingTasks().add(EventDispatcher.getInstance().createObservable(BookSelectEvent.class).subscribe(new KindCallback(this, 20)));
        TagListViewModel tagListViewModel = (TagListViewModel) viewModel;
        if (tagListViewModel == null) {
            return;
        }
        LiveData liveData = tagListViewModel.tagList;
        if (liveData == null) {
            return;
        }
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        CallbackAdapter callbackAdapter = new CallbackAdapter(this, 14);
        // Observing with the view lifecycle owner stops updates once the view is destroyed, even
        // while the fragment instance lives on.
        liveData.observe(viewLifecycleOwner, new LiveDataObserver(5, callbackAdapter));
    }

    @Override // app.viewmodel.BaseFragment
    public final void initListeners() {}

    public final void selectTab(int tabId, int subTabType) {
        Integer num;
        // Tag ids of 0 or less are ignored, and no pending request is stored for them.
        if (tabId <= 0) {
            return;
        }
        if (this.tabs.isEmpty() || this.pages.isEmpty()) {
            // Tabs are not loaded yet: remember the request and load them
            this.pendingTabId = tabId;
            this.pendingSubTabType = subTabType;
            this.pendingSelect = true;
            TagListViewModel tagListViewModel = (TagListViewModel) viewModel;
            if (tagListViewModel != null) {
                tagListViewModel.getTagList();
            }
            return;
        }
        // Linear search for the tab whose tag id matches, with an unknown id falling back to index
        // 0; for example tags [5, 9, 12] with tabId 9 give index 1, and tabId 7 gives -1 and then
        // 0.
        Iterator<TabItemBean> it = this.tabs.iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            } else if (it.next().getTag_id() == tabId) {
                break;
            } else {
                i++;
            }
        }
        Integer valueOf = Integer.valueOf(i);
        if (valueOf.intValue() < 0) {
            valueOf = null;
        }
        int intValue = valueOf == null ? 0 : valueOf.intValue();
        StackPageBinding stackPageBinding = (StackPageBinding) binding;
        if (stackPageBinding != null) {
            // Jumps without smooth scrolling, then restyles the tab views at once rather than
            // waiting for a page callback.
            stackPageBinding.viewPager.setCurrentItem(intValue, false);
            updateTabViews(intValue);
        }
        // Marks this index for TabPageChangeListener, which skips its sub-tab reset on the next
        // selection of that index and then clears the mark.
        this.suppressIndex = intValue;
        Object page = CollectionUtils2.getOrNull(intValue, this.pages);
        TagBookListFragment tagBookListFragment = page instanceof TagBookListFragment ? (TagBookListFragment) page : null;
        // Only a TagBookListFragment with listType 1 gets sub-tab handling; pages of any other
        // kind are just shown.
        if (tagBookListFragment != null && tagBookListFragment.listType == 1) {
            // A sub-tab type outside 1 to 3 becomes 3; for example 0 or 5 give 3, and 2 stays 2.
            if (subTabType != 1 && subTabType != 2 && subTabType != 3) {
                num = 3;
            } else {
                num = Integer.valueOf(subTabType);
            }
            tagBookListFragment.tagType = num.intValue();
            // The sub-tab row is hidden (GONE, 8) only for tag id 1 with type 3, and is VISIBLE
            // (0) in every other case.
            boolean z = tagBookListFragment.tagId == 1 && tagBookListFragment.tagType == 3;
            View subTabLayout = tagBookListFragment.subTabLayout;
            if (subTabLayout != null) {
                subTabLayout.setVisibility(!z ? 0 : 8);
            }
            tagBookListFragment.updateTabSelection();
            // Marks the page for refresh; a resumed page reloads now and clears the mark, while
            // any other page keeps the flag set for later.
            tagBookListFragment.pendingRefresh = true;
            tagBookListFragment.needsReload = false;
            if (tagBookListFragment.isResumed()) {
                tagBookListFragment.pendingRefresh = false;
                tagBookListFragment.resetAndLoad();
            }
        }
    }

    public final void selectFirstTab() {
        // With no pages yet it only requests the tag list and selects nothing.
        if (this.pages.isEmpty()) {
            TagListViewModel tagListViewModel = (TagListViewModel) viewModel;
            if (tagListViewModel != null) {
                tagListViewModel.getTagList();
            }
            return;
        }
        StackPageBinding stackPageBinding = (StackPageBinding) binding;
        if (stackPageBinding != null) {
            stackPageBinding.viewPager.setCurrentItem(0, false);
            updateTabViews(0);
        }
        Object page = CollectionUtils2.getOrNull(0, this.pages);
        TagBookListFragment tagBookListFragment = page instanceof TagBookListFragment ? (TagBookListFragment) page : null;
        if (tagBookListFragment == null) {
            return;
        }
        // Refreshes the first page only when it is a TagBookListFragment; a first page of another
        // kind is just shown.
        tagBookListFragment.refresh();
    }

    public final void reportTabSort(int tabIndex) {
        // An out-of-range index gives a null title, which buildTabKey receives as it is; a null
        // key is then reported as an empty string.
        TabItemBean tabItemBean = (TabItemBean) CollectionUtils2.getOrNull(tabIndex, this.tabs);
        String title = tabItemBean != null ? tabItemBean.getTitle() : null;
        AtomicBoolean initialized = PageTabTracker.initialized;
        String tabKey = PageTabTracker.buildTabKey(title, "mtab", null);
        PageTabTracker.reportPageTabClick(System.currentTimeMillis(), "bookStackPage", "page_sort", tabKey == null ? "" : tabKey);
    }

    public final void updateTabViews(int position) {
        StackPageBinding stackPageBinding = (StackPageBinding) binding;
        if (stackPageBinding == null) {
            return;
        }
        TabLayout tabLayout = stackPageBinding.tabLayout;
        int tabCount = tabLayout.getTabCount();
        // Restyles every tab, the one at position as selected and the rest as unselected, so after
        // each call at most one tab is highlighted.
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View view = tab.getCustomView();
                TextView textView = view != null ? (TextView) view.findViewById(R.id.bookStackPageMTab) : null;
                ImageView imageView = view != null ? (ImageView) view.findViewById(R.id.stackTabItemIndIv) : null;
                ImageView imageView2 = view != null ? (ImageView) view.findViewById(R.id.stackTabItemIcon) : null;
                TabItemBean tabItemBean = (TabItemBean) CollectionUtils2.getOrNull(i, this.tabs);
                if (tabItemBean != null) {
                    // show_type 1 means a text tab; any other value shows the icon and hides the
                    // text.
                    if (tabItemBean.getShow_type() == 1) {
                        if (textView != null) {
                            textView.setVisibility(0);
                        }
                        if (imageView2 != null) {
                            imageView2.setVisibility(8);
                        }
                    } else {
                        if (textView != null) {
                            textView.setVisibility(8);
                        }
                        if (imageView2 != null) {
                            imageView2.setVisibility(0);
                        }
                    }
                    if (tab.getPosition() == position) {
                        if (tabItemBean.getShow_type() == 1) {
                            if (textView != null) {
                                // A selected text tab uses color R.color.au, 18 sp and bold style
                                // (1); when unselected it goes back to normal style, 16 sp and
                                // R.color.b3.
                                textView.setTextColor(getResources().getColor(R.color.au));
                            }
                            if (textView != null) {
                                textView.setTextSize(18.0f);
                            }
                            if (textView != null) {
                                textView.setTypeface(null, 1);
                            }
                        } else if (imageView2 != null) {
                            // A selected icon tab loads select_url into the icon through Coil's
                            // shared image loader, and an unselected one loads origin_url.
                            String select_url = tabItemBean.getSelect_url();
                            Context context = imageView2.getContext();
                            AppUtils.requireNotNull(context, "fun ImageView.load(\n    uri: String?,\n    imageLoader: ImageLoader = context.imageLoader,\n    builder: ImageRequest.Builder.() -> Unit = {}\n): Disposable = loadAny(uri, imageLoader, builder)");
                            ImageLoader imageLoader = Coil.imageLoader(context);
                            Context context2 = imageView2.getContext();
                            AppUtils.requireNotNull(context2, "context");
                            ImageRequestBuilder builder = new ImageRequestBuilder(context2);
                            builder.data = select_url;
                            builder.target(imageView2);
                            ImageRequest request = builder.build();
                            ((ImageLoader) imageLoader).enqueue(request);
                        }
                        if (imageView != null) {
                            // The indicator is VISIBLE under the selected tab and INVISIBLE (4)
                            // elsewhere, so it keeps its space in the layout of every tab.
                            imageView.setVisibility(0);
                        }
                    } else {
                        if (tabItemBean.getShow_type() == 1) {
                            if (textView != null) {
                                textView.setTypeface(null, 0);
                            }
                            if (textView != null) {
                                textView.setTextSize(16.0f);
                            }
                            if (textView != null) {
                                textView.setTextColor(getResources().getColor(R.color.b3));
                            }
                        } else if (imageView2 != null) {
                            String origin_url = tabItemBean.getOrigin_url();
                            Context context3 = imageView2.getContext();
                            AppUtils.requireNotNull(context3, "fun ImageView.load(\n    uri: String?,\n    imageLoader: ImageLoader = context.imageLoader,\n    builder: ImageRequest.Builder.() -> Unit = {}\n): Disposable = loadAny(uri, imageLoader, builder)");
                            ImageLoader imageLoader2 = Coil.imageLoader(context3);
                            Context context4 = imageView2.getContext();
                            AppUtils.requireNotNull(context4, "context");
                            ImageRequestBuilder builder2 = new ImageRequestBuilder(context4);
                            builder2.data = origin_url;
                            builder2.target(imageView2);
                            ImageRequest request2 = builder2.build();
                            ((ImageLoader) imageLoader2).enqueue(request2);
                        }
                        if (imageView != null) {
                            imageView.setVisibility(4);
                        }
                    }
                }
            }
        }
    }

    public boolean needRefresh;

    public static final int initFlag = 0;
}
