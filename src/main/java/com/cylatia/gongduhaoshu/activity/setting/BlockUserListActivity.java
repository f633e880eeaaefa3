/*
 * Shows a paged list of blocked users. initData resets the paging state and calls loadList, which
 * posts the current page and page size; the response goes to ResponseCallback. initObserve
 * attaches the back button, a scroll listener and a row listener, each of which holds this
 * activity. The paging fields are public so those objects can read and change them.
 */
package com.cylatia.gongduhaoshu.activity.setting;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import activity.listener.BlockUserListBindingInflater;
import activity.listener.BlockUserListHolder;
import activity.listener.BlockUserListScrollListener;
import app.binding.BlockUserPageBinding;
import app.callback2.ResponseCallback;
import app.checks.AppUtils;
import app.feed.BlockUserAdapter;
import app.benefit2.UserViewModel;
import app.network2.ApiClient;
import app.ui.listeners.ViewClickListener;

import com.cylatia.gongduhaoshu.base.BaseMVVMActivity;
import com.cylatia.gongduhaoshu.bean.BlockUserListBean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;

import app.tuple.KeyValuePair;
import collections.MapUtils;

public final class BlockUserListActivity extends BaseMVVMActivity<BlockUserPageBinding, UserViewModel> {
    /**
     * Paging settings: each request asks for pageSize rows. loadMoreThreshold is not read anywhere
     * in this class.
     */
    public final int loadMoreThreshold = 5;
    public final int pageSize = 10;
    /**
     * One-based page number sent with every request; only initData sets it here, always back to 1.
     */
    public int page = 1;
    public boolean isLoading = false;
    public boolean noMoreData = false;
    public final BlockUserAdapter adapter;
    public final HashMap<String, Long> lastOperateTimeMap;
    public final HashSet<String> pendingOperateSet = new HashSet<>();

    public BlockUserListActivity() {
        super(BlockUserListBindingInflater.INSTANCE, UserViewModel.class);
        BlockUserAdapter adapter = new BlockUserAdapter();
        this.adapter = adapter;
        this.lastOperateTimeMap = new HashMap<>();
    }

    @Override
    public void initView() {
        BlockUserPageBinding binding = getMBinding();
        if (binding == null) {
            return;
        }
        binding.titleBar.titleTv.setText("被屏蔽的用户");
        RecyclerView recyclerList = binding.recyclerList;
        recyclerList.setLayoutManager(new LinearLayoutManager(this));
        recyclerList.setAdapter(this.adapter);
    }

    @Override
    public void initData() {
        // A full reset: the first page is reloaded and noMoreData is cleared. isLoading is set
        // before the request, and loadList neither checks nor clears it.
        this.page = 1;
        this.noMoreData = false;
        this.isLoading = true;
        loadList();
    }

    @Override
    public void initObserve() {
        BlockUserPageBinding binding = getMBinding();
        if (binding != null) {
            binding.titleBar.backIv.setOnClickListener(new ViewClickListener(this, 5));
            binding.recyclerList.addOnScrollListener(new BlockUserListScrollListener(this));
        }
        // Set in initObserve, so rows rendered before then have no listener.
        this.adapter.listener = new BlockUserListHolder(this);
    }

    /*请求列表*/
    public void loadList() {
        UserViewModel userViewModel = getMVM();
        // The view model only gates the request; the call itself goes through ApiClient. A null
        // view model sends nothing and leaves isLoading true.
        if (userViewModel != null) {
            // Example: page 3 gives the body {"page": 3, "page_size": 10}.
            LinkedHashMap map = MapUtils.toLinkedMap(new KeyValuePair("page", Integer.valueOf(this.page)), new KeyValuePair("page_size", Integer.valueOf(this.pageSize)));
            ApiClient.INSTANCE.post("/api/v1/User/Shield/BlockUserList", map, BlockUserListBean.class, new ResponseCallback(this, 8));
        }
    }

    public static void onBackClick(BlockUserListActivity activity, View view) {
        finishOnBack(activity, view);
    }

    private static final void finishOnBack(BlockUserListActivity this$0, View v) {
        AppUtils.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }
}
