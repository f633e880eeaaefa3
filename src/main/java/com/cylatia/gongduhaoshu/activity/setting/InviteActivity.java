/*
 * Shows the user's inviter and a paged list of invited users in a RecyclerView. initView sets the
 * title, the back button and the adapter. initObserve attaches a scroll listener, the invite-code
 * click handler and observers on three LiveData fields of the view model. initData runs only for a
 * logged-in user: it posts a request for the inviter and asks the view model for the page held in
 * `page`.
 */
package com.cylatia.gongduhaoshu.activity.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatia.gongduhaoshu.base.BaseMVVMActivity;
import com.cylatia.gongduhaoshu.bean.InviteFriendBean;

import app.binding.RecyclerPageBinding;
import app.binding.TopBarBinding;

import app.checks.AppUtils;

import app.analytics.PageClickTracker;

import app.dialog.PopupDialog;

import app.network2.ApiClient;

import app.ad2.InviteCallback;
import app.ad2.InviteViewModel;

import app.callback4.ObserverCallback;

import activity.listener.InviteClickListener;
import activity.listener.InviteBindingInflater;
import activity.listener.InviteScrollListener;
import activity.listener.InviteResultHandler;
import activity.listener.InviteHolder;

import adapter.InviteAdapter;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function1;

/**
 * 邀请关系界面
 */
public final class InviteActivity extends BaseMVVMActivity<RecyclerPageBinding, InviteViewModel> {
    // 分页
    public int page = 1;
    public boolean isRequest;

    /**
     * Created and attached to the RecyclerView in initView; it stays null until then.
     */
    public InviteAdapter adapter;

    public InviteActivity() {
        super(InviteBindingInflater.INSTANCE, InviteViewModel.class);
    }

    /**
     * The back arrow only closes this screen.
     */
    public static void onBackClick(InviteActivity inviteActivity, View view) {
        AppUtils.checkNotNullParameter(inviteActivity, "this$0");
        inviteActivity.finish();
    }

    /**
     * Acts only while the invite-code text is empty: it records the page click and opens a popup
     * built around an InviteHolder. Once a code is shown, the click does nothing.
     */
    public static void onInviteCodeClick(InviteActivity inviteActivity, View view) {
        AppUtils.checkNotNullParameter(inviteActivity, "this$0");
        RecyclerPageBinding mBinding = inviteActivity.getMBinding();
        TextView textView = null;
        if (mBinding != null) {
            textView = mBinding.inviteCodeText;
        }
        if (TextUtils.isEmpty(textView != null ? textView.getText() : null)) {
            PageClickTracker.reportPageClick("inviteRelationPage", "input_invite_code", null, null, 28);
            new PopupDialog(inviteActivity, new InviteHolder(inviteActivity)).show();
        }
    }

    /**
     * All three dispatch helpers just pass the observed value to the given function; they are
     * identical apart from their names.
     */
    public static void dispatchFirstObserved(Function1 function, Object obj) {
        AppUtils.checkNotNullParameter(function, "$tmp0");
        function.invoke(obj);
    }

    public static void dispatchSecondObserved(Function1 function, Object obj) {
        AppUtils.checkNotNullParameter(function, "$tmp0");
        function.invoke(obj);
    }

    public static void dispatchThirdObserved(Function1 function, Object obj) {
        AppUtils.checkNotNullParameter(function, "$tmp0");
        function.invoke(obj);
    }


    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // Nothing loads unless checkIsLogin(true) passes.
        if (checkIsLogin(true)) {
            InviteViewModel mVm = getMVM();
            if (mVm != null) {
                // Posts an empty body and expects an InviteFriendBean reply, which InviteCallback
                // handles with the view model and code 2.
                ApiClient.INSTANCE.post("/api/v1/User/MyInviter", new LinkedHashMap(), InviteFriendBean.class, new InviteCallback(mVm, 2));
            }
            InviteViewModel mVm2 = (InviteViewModel) getMVM();
            if (mVm2 != null) {
                // Requests the current page, which starts at 1.
                mVm2.loadInvitePage(page);
            }
        }
    }

    /**
     * 处理Observe
     */
    @Override
    public void initObserve() {
        RecyclerPageBinding mBinding = (RecyclerPageBinding) getMBinding();
        if (mBinding != null) {
            RecyclerView recyclerView = mBinding.recyclerView;
            if (recyclerView != null) {
                // Scroll events on the list go to InviteScrollListener, which is given this
                // activity.
                recyclerView.addOnScrollListener(new InviteScrollListener(this));
            }
        }
        RecyclerPageBinding mViewbinding = (RecyclerPageBinding) getMBinding();
        if (mViewbinding != null) {
            View view = mViewbinding.inviteCodeText;
            if (view != null) {
                // InviteClickListener is given code 1 here; the back arrow in initView uses code
                // 0.
                view.setOnClickListener(new InviteClickListener(this, 1));
            }
        }
        InviteViewModel mVm = (InviteViewModel) getMVM();
        if (mVm != null) {
            // Each LiveData gets its own InviteResultHandler (codes 0, 1 and 2) wrapped in an
            // ObserverCallback (14, 15 and 16). Because they observe with this activity as
            // lifecycle owner, updates arrive only while it is active.
            LiveData liveData = mVm.inviteResult;
            InviteResultHandler firstCallback = new InviteResultHandler(this, 0);
            liveData.observe(this, new ObserverCallback(14, firstCallback));
            LiveData liveData2 = mVm.inviteList;
            InviteResultHandler secondCallback = new InviteResultHandler(this, 1);
            liveData2.observe(this, new ObserverCallback(15, secondCallback));
            LiveData liveData3 = mVm.inviteListResult;
            InviteResultHandler thirdCallback = new InviteResultHandler(this, 2);
            liveData3.observe(this, new ObserverCallback(16, thirdCallback));
        }
    }


    /**
     * 初始化视图
     */
    @Override
    public void initView() {
        RecyclerPageBinding mBinding = getMBinding();
        if (mBinding != null) {
            TopBarBinding toolbarMain = mBinding.commonTitle;
            toolbarMain.titleTv.setText((CharSequence) "邀请关系");
            toolbarMain.backIv.setOnClickListener(new InviteClickListener(this, 0));
            // Orientation 1 is vertical, and false keeps the list in normal, non-reversed order.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
            RecyclerView recyclerView = mBinding.recyclerView;
            recyclerView.setLayoutManager(linearLayoutManager);
            RecyclerView recyclerView2 = recyclerView;
            InviteAdapter inviteAdapter = new InviteAdapter();
            this.adapter = inviteAdapter;
            recyclerView2.setAdapter(inviteAdapter);
        }
    }

    /**
     * 页面名称
     *
     * @return 页面名称
     */
    @Override
    public String analyticsPageName() {
        // The same page name is used in the page-click report in onInviteCodeClick.
        return "inviteRelationPage";
    }
}
