package app.ui.listener;

import android.view.View;

import com.cylatia.gongduhaoshu.ui.BenefitFragment;

import java.util.LinkedHashMap;

import app.checks.AppUtils;

public final class BenefitScrollListener implements View.OnScrollChangeListener {
    public final BenefitFragment fragment;

    public BenefitScrollListener(BenefitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        BenefitFragment this$0 = fragment;
        LinkedHashMap linkedHashMap = BenefitFragment.stateCache;
        AppUtils.checkNotNullParameter(this$0, "this$0");
        String str = this$0.getPendingTaskId();
        // scrolled is set only while a non-empty pending task id exists, the fragment is visible,
        // and it is neither finished nor busy. This listener never resets it to false.
        if (str != null && str.length() != 0 && !this$0.finished && !this$0.busy && this$0.visible) {
            this$0.scrolled = true;
        }
    }
}
