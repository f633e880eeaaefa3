/*
 * A click handler shared by the check-in dialog's buttons, where the action index given at
 * construction picks the behaviour. Action 0 turns the check-in reminder on or off. Action 1
 * starts a check-in behind a loading animation, action 2 opens an AdLoadingDialog and closes the
 * dialog, and any other value just closes it. Every branch works on fields of the owning
 * CheckinDialog, whose binding must already be set; a null binding raises the
 * uninitialised-property error. Actions other than 0 log the click through PopupTracker under the
 * dialog's page name.
 */
package app.dialog;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import app.ad.AdLoadingDialog;
import app.analytics.PopupTracker;
import app.checks.AppUtils;
import app.core.YuanPriceUtils;

import cc.youshu.gongdu.R;

import java.util.concurrent.ConcurrentHashMap;

public final class CheckinClickListener implements View.OnClickListener {

    public final int action;

    public final CheckinDialog owner;

    public CheckinClickListener(CheckinDialog checkinDialog, int i) {
        this.action = i;
        this.owner = checkinDialog;
    }

    @Override
    public final void onClick(View view) {
        CheckinDialog owner = this.owner;
        switch (this.action) {
            case 0:
                AppUtils.checkNotNullParameter(owner, "this$0");
                if (owner.binding == null) {
                    AppUtils.throwUninitialized("binding");
                    throw null;
                } else if (!owner.binding.checkBox.isChecked()) {
                    owner.label = "checkin_remind_off";
                    owner.changeRemind(owner.checkType, 2);
                } else {
                    new PopupDialog(owner.activity, new CheckinDialogHolder(owner)).show();
                }
                return;
            case 1:
                AppUtils.checkNotNullParameter(owner, "this$0");
                Toast toast = YuanPriceUtils.currentToast;
                // A repeat tap inside the 1000 window checked by isRapidRepeat is dropped before
                // anything is logged, so a double tap cannot queue two check-ins.
                if (app.ui.AppUtils.isRapidRepeat(1000)) {
                    return;
                }
                ConcurrentHashMap concurrentHashMap = PopupTracker.shownPopups;
                PopupTracker.trackPopupClick(owner.pageName, "checkin", "checking_btn", null, null, 56);
                if (owner.binding == null) {
                    AppUtils.throwUninitialized("binding");
                    throw null;
                } else {
                    // Hides the button text and shows the spinning loading image in its place
                    // until the delayed check-in runs.
                    owner.binding.signInTv.setVisibility(8);
                    if (owner.binding == null) {
                        AppUtils.throwUninitialized("binding");
                        throw null;
                    } else {
                        owner.binding.loadingIv.setVisibility(0);
                        Animation loadAnimation = AnimationUtils.loadAnimation(owner.activity, R.anim.bv);
                        if (owner.binding == null) {
                            AppUtils.throwUninitialized("binding");
                            throw null;
                        } else {
                            owner.binding.loadingIv.startAnimation(loadAnimation);
                            // Any earlier pending runnable is removed first, so at most one
                            // check-in is queued on the handler. The new runnable
                            // (CheckinListRenderer action 1, which calls addCheckin) is kept in
                            // pendingRunnable so a later tap can cancel it.
                            if (owner.pendingRunnable != null) {
                                owner.handler.removeCallbacks(owner.pendingRunnable);
                            }
                            CheckinListRenderer runnable = new CheckinListRenderer(owner, 1);
                            owner.handler.postDelayed(runnable, 1000L);
                            owner.pendingRunnable = runnable;
                            return;
                        }
                    }
                }

            case 2:
                AppUtils.checkNotNullParameter(owner, "this$0");
                ConcurrentHashMap concurrentHashMap2 = PopupTracker.shownPopups;
                PopupTracker.trackPopupClick(owner.pageName, "checkin", "watch_ad_btn", null, null, 56);
                // The ad position name depends on checkType: 1 picks the novice check-in slot, and
                // any other value picks the daily one.
                AdLoadingDialog.show(owner.activity, owner.checkType == 1 ? "novice_checkin" : "daily_checkin", null, false, null, 20);
                owner.dismissSafely();
                return;

            default:
                AppUtils.checkNotNullParameter(owner, "this$0");
                ConcurrentHashMap concurrentHashMap3 = PopupTracker.shownPopups;
                PopupTracker.trackPopupClick(owner.pageName, "checkin", "close_icon", null, null, 56);
                owner.dismissSafely();
                return;

        }

    }

}
