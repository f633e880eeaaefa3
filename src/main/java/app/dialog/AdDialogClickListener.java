/*
 * Handles every click on the ad reward dialog with one listener class, and the `action` code given
 * to the constructor picks which button is being handled. Each branch first records a click event
 * in `PopupTracker` with popup type "ad_reward". The event carries the dialog's user id and ad id,
 * plus a button key built from that button's current label, or the fixed key "close_icon" for the
 * close icon. The branch then reports 0 or 1 to the dialog's listener and dismisses the dialog
 * last. Action 0 also opens the first-button jump link of the reward's new bullet before
 * reporting.
 */
package app.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cylatia.gongduhaoshu.bean.NewBulletBean;

import java.util.concurrent.ConcurrentHashMap;

import app.analytics.PopupTracker;
import app.binding.RewardDialogBinding;
import app.checks.AppUtils;
import app.core.AppLog;

public final class AdDialogClickListener implements View.OnClickListener {

    public final AdGetCoinDialog dialog;

    /**
     * Selects the branch in onClick: 0 first of two buttons, 1 second of two, 2 single button, 3
     * close text, 4 close icon, and any other value the `btTextTv` button.
     */
    public final int action;

    public AdDialogClickListener(AdGetCoinDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Every branch keeps the same order: track the click, notify the listener, then dismiss.
        // The listener therefore still sees a live dialog when it runs.
        switch(this.action) {
            case 0: {
                String jumpUrl = null;
                AppUtils.checkNotNullParameter(this.dialog, "this$0");
                ConcurrentHashMap eventMap = PopupTracker.shownPopups;
                String userId = this.dialog.userId;
                RewardDialogBinding binding = this.dialog.binding;
                // If the view binding was never set, the helper is called with the field name and
                // the branch ends in a throw, so no event is tracked and the dialog stays open.
                if(binding == null) {
                    AppUtils.throwUninitialized("binding");
                    throw null;
                }
                CharSequence text = binding.tvTwoButtonsFirstMain.getText();
                // A null label is passed to `toButtonKey` as null rather than as an empty string.
                PopupTracker.trackPopupClickEvent(userId, "ad_reward", PopupTracker.toButtonKey(text != null ? text.toString() : null), "ad", this.dialog.adId, 32);
                // Without a new bullet, or without a first-button jump value, `jumpUrl` stays null
                // and no link is opened.
                NewBulletBean newBullet = this.dialog.reward.getNew_bullet();
                if(newBullet != null) {
                    jumpUrl = newBullet.getButton_one_jump();
                }
                // Both null and "" skip the intent, but the listener and dismissal below still
                // run.
                if(jumpUrl != null && jumpUrl.length() != 0) {
                    // `startActivity` throws when no installed app can handle the VIEW intent for
                    // this URI. The exception is caught and logged with the prefix, so the click
                    // still reports and dismisses.
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(jumpUrl));
                        this.dialog.getContext().startActivity(intent);
                    }
                    catch(Exception e) {
                        boolean logEnabled = AppLog.enabled;
                        com.kwad.components.ad.feed.widget.s_2.n(e, new StringBuilder("AdGetCoinDialog jump scheme error: "));
                    }
                }
                // Reports 0 even when a link was opened; only the second and single buttons report
                // 1 from the fixed-button branches.
                this.dialog.listener.onDialogClick(0);
                this.dialog.dismiss();
                return;
            }
            case 1: {
                AppUtils.checkNotNullParameter(this.dialog, "this$0");
                ConcurrentHashMap eventMap = PopupTracker.shownPopups;
                String userId = this.dialog.userId;
                RewardDialogBinding binding = this.dialog.binding;
                if(binding == null) {
                    AppUtils.throwUninitialized("binding");
                    throw null;
                }
                CharSequence text = binding.tvTwoButtonsSecondMain.getText();
                PopupTracker.trackPopupClickEvent(userId, "ad_reward", PopupTracker.toButtonKey(text != null ? text.toString() : null), "ad", this.dialog.adId, 32);
                this.dialog.listener.onDialogClick(1);
                this.dialog.dismiss();
                return;
            }
            case 2: {
                AppUtils.checkNotNullParameter(this.dialog, "this$0");
                ConcurrentHashMap eventMap = PopupTracker.shownPopups;
                String userId = this.dialog.userId;
                RewardDialogBinding binding = this.dialog.binding;
                if(binding == null) {
                    AppUtils.throwUninitialized("binding");
                    throw null;
                }
                CharSequence text = binding.tvOneButtonMain.getText();
                PopupTracker.trackPopupClickEvent(userId, "ad_reward", PopupTracker.toButtonKey(text != null ? text.toString() : null), "ad", this.dialog.adId, 32);
                this.dialog.listener.onDialogClick(1);
                this.dialog.dismiss();
                return;
            }
            case 3: {
                AppUtils.checkNotNullParameter(this.dialog, "this$0");
                ConcurrentHashMap eventMap = PopupTracker.shownPopups;
                String userId = this.dialog.userId;
                RewardDialogBinding binding = this.dialog.binding;
                if(binding == null) {
                    AppUtils.throwUninitialized("binding");
                    throw null;
                }
                CharSequence text = binding.closeTv.getText();
                PopupTracker.trackPopupClickEvent(userId, "ad_reward", PopupTracker.toButtonKey(text != null ? text.toString() : null), "ad", this.dialog.adId, 32);
                this.dialog.listener.onDialogClick(0);
                this.dialog.dismiss();
                return;
            }
            case 4: {
                AppUtils.checkNotNullParameter(this.dialog, "this$0");
                ConcurrentHashMap eventMap = PopupTracker.shownPopups;
                // The close icon has no text label, so a fixed key is tracked and the binding is
                // never read in this branch.
                PopupTracker.trackPopupClickEvent(this.dialog.userId, "ad_reward", "close_icon", "ad", this.dialog.adId, 32);
                this.dialog.listener.onDialogClick(0);
                this.dialog.dismiss();
                return;
            }
            default: {
                AppUtils.checkNotNullParameter(this.dialog, "this$0");
                ConcurrentHashMap eventMap = PopupTracker.shownPopups;
                String userId = this.dialog.userId;
                RewardDialogBinding binding = this.dialog.binding;
                if(binding == null) {
                    AppUtils.throwUninitialized("binding");
                    throw null;
                }
                CharSequence text = binding.btTextTv.getText();
                PopupTracker.trackPopupClickEvent(userId, "ad_reward", PopupTracker.toButtonKey(text != null ? text.toString() : null), "ad", this.dialog.adId, 32);
                // The binding is read again because the choice below is decided from the label
                // shown at this moment.
                RewardDialogBinding currentBinding = this.dialog.binding;
                if(currentBinding == null) {
                    AppUtils.throwUninitialized("binding");
                    throw null;
                }
                // Any button other than the close button counts as a positive choice.
                int choice = !AppUtils.objectsEqual(currentBinding.btTextTv.getText(), "\u5173\u95ED") ? 1 : 0;
                // Reports 0 only when the label equals the one string compared above; any other
                // text, including an empty label, reports 1.
                this.dialog.listener.onDialogClick(choice);
                this.dialog.dismiss();
            }
        }
    }
}
