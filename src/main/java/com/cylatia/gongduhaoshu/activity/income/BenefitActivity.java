package com.cylatia.gongduhaoshu.activity.income;

import android.view.View;

import app.binding.BackBarBinding;
import app.checks.AppUtils;
import income.BenefitCompanion;
import app.income.BenefitInflater;
import app.ui.listeners.ViewClickListener;
import app.viewmodel.BaseComponent;

import com.cylatia.gongduhaoshu.base.BaseMVVMActivity;

/**
 * 福利页面
 *
 * 关联MVVM文件:
 * 1.[BaseComponent]-对应ViewModel层;
 * 2.[BackBarBinding]-对应布局层;
 */
public final class BenefitActivity extends BaseMVVMActivity<BackBarBinding, BaseComponent> {

    /**
     * Key for an intent extra; senders must use this exact string.
     */
    public static final String EXTRA_AUTO_SCROLL_READ_BOOK_TASK_ID = "extra_auto_scroll_read_book_task_id";

    public static final BenefitCompanion Companion = new BenefitCompanion();

    public BenefitActivity() {
        super(BenefitInflater.INSTANCE, BaseComponent.class);
    }

    // 供点击回调类调用的静态入口
    public static void accessHandleBackClick(BenefitActivity activity, View view) {
        handleBackClick(activity, view);
    }

    @Override
    public String analyticsPageName() {
        // Page name reported to analytics for this screen.
        return "benefitPage";
    }

    @Override
    public void initData() {}

    @Override
    public void initObserve() {}

    @Override
    public void initView() {
        BackBarBinding binding = this.getMBinding();
        if (binding != null) {
            View backButton = binding.backButton;
            if (backButton != null) {
                // Selector 1 here picks this page's back handler. BookListActivity uses 0 with the
                // same listener class.
                backButton.setOnClickListener(new ViewClickListener(this, 1));
            }
        }
    }

    /**
     * 监听事件 - 点击事件:(关闭退出当前页面)
     */
    private static final void handleBackClick(BenefitActivity activity, View view) {
        AppUtils.checkNotNullParameter(activity, "this$0");
        // The clicked view is not used; the page only finishes.
        activity.finish();
    }
}
