/*
 * Handles the result of a sign-in list request made from BenefitFragment. It clears the fragment's
 * loading flag and checks that the benefit tab is still current for this request's time token. It
 * also checks that the fragment is attached and visible, then shows a CheckinDialog when the list
 * is non-empty. Every path through onSuccess and fail reports to the supplied callback, with TRUE
 * only after the dialog has been shown.
 */
package app.ui.listener;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.cylatia.gongduhaoshu.bean.SignListData;
import com.cylatia.gongduhaoshu.ui.BenefitFragment;

import app.checks.AppUtils;
import app.dialog.CheckinDialog;
import app.network2.ResultCallback;
import app.popup.PopupDispatcher;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.jvm.functions.Function1;

public final class SignListCallback implements ResultCallback {
    public final BenefitFragment fragment;
    /**
     * Time the request was issued. PopupDispatcher checks it against the benefit_tab token, and a
     * reply whose token is no longer current shows no dialog.
     */
    public final long requestTime;
    public final Function1 callback;
    public final int rewardType;
    public final int signDay;

    public SignListCallback(int rewardType, int signDay, long currentTimeMillis, BenefitFragment fragment, Function1 callback) {
        this.fragment = fragment;
        this.requestTime = currentTimeMillis;
        this.callback = callback;
        this.rewardType = rewardType;
        this.signDay = signDay;
    }

    @Override
    public final void onSuccess(Object clazz) {
        SignListData clazz2 = (SignListData) clazz;
        AppUtils.checkNotNullParameter(clazz2, "clazz");
        BenefitFragment benefitFragment = this.fragment;
        // Cleared before any check, so the fragment can request again whatever the outcome.
        benefitFragment.signLoading = false;
        AtomicLong atomicLong = PopupDispatcher.tokenSequence;
        if (!PopupDispatcher.isCurrentPage("benefit_tab") || !PopupDispatcher.isTokenCurrent(this.requestTime, "benefit_tab") || benefitFragment.isDetached() || benefitFragment.isHidden() || !benefitFragment.isAdded()) {
            this.callback.invoke(Boolean.FALSE);
            return;
        }
        Collection checkin_list = clazz2.getCheckin_list();
        if (checkin_list != null && !checkin_list.isEmpty()) {
            // Dialog creation and display are wrapped, so any exception becomes a FALSE result
            // instead of escaping the callback.
            try {
                FragmentActivity requireActivity = benefitFragment.requireActivity();
                AppUtils.requireNotNull(requireActivity, "requireActivity(...)");
                CheckinDialog checkinDialog = new CheckinDialog(requireActivity, clazz2);
                // Stored on the fragment before it is shown, then read back from that field for
                // show.
                benefitFragment.checkinDialog = checkinDialog;
                FragmentActivity requireActivity2 = benefitFragment.requireActivity();
                AppUtils.requireNotNull(requireActivity2, "requireActivity(...)");
                checkinDialog.showCheckin(requireActivity2, this.rewardType, this.signDay);
                Dialog dialog = benefitFragment.checkinDialog;
                AppUtils.checkNotNull(dialog);
                dialog.show();
                this.callback.invoke(Boolean.TRUE);
            } catch (Throwable th) {
                this.callback.invoke(Boolean.FALSE);
            }
            return;
        }
        // A null or empty list shows nothing.
        this.callback.invoke(Boolean.FALSE);
    }

    @Override
    public final void fail(int i, String str) {
        AppUtils.checkNotNullParameter(str, "msg");
        this.fragment.signLoading = false;
        this.callback.invoke(Boolean.FALSE);
    }
}
