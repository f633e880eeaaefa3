/*
 * Shows the book library list. initData asks the view model for the index book list with argument
 * 1. initObserve watches two LiveData streams from the view model, a loading state and the list
 * itself, through ActionObserver wrappers around BookListCallback instances; another
 * BookListCallback also backs the adapter. initView gives the RecyclerView a vertical layout and
 * the shared adapter, then marks the book-list tab as selected. Private static handlers finish the
 * page or ignore a click, and public access methods let listener classes outside this one reach
 * them.
 */
package com.cylatia.gongduhaoshu.activity.booklist;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.IndexBookListAdapter;
import app.benefit2.IndexBookListViewModel;
import app.binding.BookListTabBinding;
import app.callback2.ActionObserver;
import app.checks.AppUtils;
import app.ui.listeners.BookListCallback;
import app.ui.listeners.BookListInflateFunction;
import app.ui.listeners.GuideClickListener;
import app.ui.listeners.ViewClickListener;

import com.cylatia.gongduhaoshu.base.BaseMVVMActivity;

import kotlin.jvm.functions.Function1;

/**
 * 书库页面
 *
 * 关联MVVM文件:
 * 1.[IndexBookListViewModel]-对应ViewModel层;
 * 2.[BookListTabBinding]-对应布局层;
 */
public final class BookListActivity extends BaseMVVMActivity<BookListTabBinding, IndexBookListViewModel> {

    /**
     * Created with the activity and attached in initView, so the list and its callback share this
     * one instance; its BookListCallback uses mode 0, while the two observers in initObserve use
     * modes 1 and 2.
     */
    public final IndexBookListAdapter adapter = new IndexBookListAdapter(new BookListCallback(this, 0));

    public BookListActivity() {
        // Gives the base class the binding inflater and the view-model class; getMBinding and
        // getMVM come from there, and each init method null-checks their results before use.
        super(BookListInflateFunction.INSTANCE, IndexBookListViewModel.class);
    }

    // --------------------- 供回调类调用的静态入口 ---------------------
    public static void accessObserveFirst(Function1 function, Object value) {
        observeFirst(function, value);
    }

    public static void accessObserveSecond(Function1 function, Object value) {
        observeSecond(function, value);
    }

    public static void accessCloseActivity(BookListActivity activity, View view) {
        closeActivity(activity, view);
    }

    public static void accessOnNoopClick(View view) {
        onNoopClick(view);
    }

    @Override
    public void initData() {
        // --------------------- 加载书库数据 ---------------------
        IndexBookListViewModel mvm = this.getMVM();
        if (mvm != null) {
            // Passes 1 on every call and keeps no later value, so running initData again asks for
            // the same data again.
            mvm.getIndexBookList(1);
        }
    }

    @Override
    public void initObserve() {
        // --------------------- 观察状态数据 ---------------------
        IndexBookListViewModel mvm = this.getMVM();
        if (mvm != null) {
            LiveData b = mvm.indexBookListLoading;
            if (b != null) {
                BookListCallback callback = new BookListCallback(this, 1);
                // This activity is the lifecycle owner, so updates arrive only while the page is
                // active and the observer is removed when it is destroyed.
                b.observe(this, new ActionObserver(1, callback));
            }
        }

        // --------------------- 观察列表数据 ---------------------
        IndexBookListViewModel mvm1 = this.getMVM();
        if (mvm1 != null) {
            LiveData a = mvm1.indexBookList;
            if (a != null) {
                BookListCallback callback = new BookListCallback(this, 2);
                // The list stream follows the same pattern with callback mode 2 and observer code
                // 2, separate from the loading stream above.
                a.observe(this, new ActionObserver(2, callback));
            }
        }
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = null;
        TextView selectedView = null;
        // --------------------- 设置列表布局管理器 ---------------------
        BookListTabBinding binding = this.getMBinding();
        if (binding != null) {
            recyclerView = binding.bookListRv;
        }
        if (recyclerView != null) {
            // Vertical by default; a RecyclerView with no layout manager lays out no items.
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }

        // --------------------- 给组件设置列表适配器 ---------------------
        BookListTabBinding binding1 = this.getMBinding();
        if (binding1 == null || (recyclerView = binding1.bookListRv) == null) {
            recyclerView = null;
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }

        // --------------------- 给组件注册空点击事件 ---------------------
        BookListTabBinding binding2 = this.getMBinding();
        if (binding2 != null) {
            View tab1 = binding2.tabBookListTv;
            if (tab1 != null) {
                tab1.setOnClickListener(new GuideClickListener(0));
            }
        }

        // --------------------- 点击返回,关闭当前页面 ---------------------
        BookListTabBinding binding3 = this.getMBinding();
        if (binding3 != null) {
            View tab1 = binding3.tabRecommendTv;
            if (tab1 != null) {
                tab1.setOnClickListener(new ViewClickListener(this, 0));
            }
        }

        // --------------------- 设置为选中状态 ---------------------
        BookListTabBinding binding4 = this.getMBinding();
        if (binding4 != null) selectedView = binding4.tabBookListTv;
        if (selectedView != null) {
            // Nothing on this page clears the selected state, so the book-list tab stays marked as
            // current for the life of the page, and any state-list resources on it show that.
            selectedView.setSelected(true);
        }
    }

    /**
     * 监听操作事件 - 空点击事件,不做处理
     */
    private static final void onNoopClick(View view) {
    }

    /**
     * 监听操作事件 - 关闭当前页面
     */
    private static final void closeActivity(BookListActivity activity, View view) {
        // Only the activity is used; the clicked view is ignored.
        AppUtils.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    /**
     * 监听事件 - 将状态数据转交给回调
     */
    private static final void observeFirst(Function1 function, Object value) {
        // The emitted value reaches the observer function unchanged; observeSecond does the same
        // for the list stream.
        AppUtils.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    /**
     * 监听事件 - 将列表数据转交给回调
     */
    private static final void observeSecond(Function1 function, Object value) {
        AppUtils.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }
}
