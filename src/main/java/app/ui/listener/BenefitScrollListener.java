/*
 * Records on the BenefitFragment that the user has scrolled, but only while a task id is present,
 * the automatic scroll has not finished, no automatic scroll is under way and the fragment's tab
 * is active.
 */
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
        LinkedHashMap linkedHashMap = BenefitFragment.PARAMS;
        AppUtils.checkNotNullParameter(this$0, "this$0");
        String str = this$0.resolveTaskId();
        // Scrolls are skipped while getAutoScrolling() is true, so scrolls the fragment drives
        // itself do not count as the user's; a null or empty task id also leaves the flag
        // untouched.
        if (str != null && str.length() != 0 && !this$0.getAutoScrollDone() && !this$0.getAutoScrolling() && this$0.isActiveTab()) {
            this$0.setUserScrolled(true);
        }
    }
}
