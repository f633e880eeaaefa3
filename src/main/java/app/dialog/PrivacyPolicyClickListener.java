/*
 * Click handler for PrivacyPolicyDialog's close button (kind 0) and agree button (any other kind).
 * Each click reports a popup click event with the dialog's pageName, the privacy_policy popup id
 * and the button id. It then dismisses the dialog and notifies the optional SimpleCallback
 * listener.
 */
package app.dialog;

import android.view.View;

import app.analytics.PopupTracker;
import app.checks.AppUtils;

import java.util.concurrent.ConcurrentHashMap;

public final class PrivacyPolicyClickListener implements View.OnClickListener {
    public final int kind;
    public final PrivacyPolicyDialog dialog;

    public PrivacyPolicyClickListener(PrivacyPolicyDialog privacyPolicyDialog, int kind) {
        this.kind = kind;
        this.dialog = privacyPolicyDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        PrivacyPolicyDialog privacyPolicyDialog = this.dialog;
        switch (kind) {
            case 0:
                int defaultKind = PrivacyPolicyDialog.DEFAULT_KIND;
                AppUtils.checkNotNullParameter(privacyPolicyDialog, "this$0");
                ConcurrentHashMap shownPopups = PopupTracker.shownPopups;
                // Tracking happens before dismissal and the listener call, so it is recorded even
                // when no listener is set.
                PopupTracker.trackPopupClickEvent(privacyPolicyDialog.pageName, "privacy_policy", "close_btn", null, null, 56);
                privacyPolicyDialog.dismiss();
                SimpleCallback simpleCallback = privacyPolicyDialog.listener;
                // The listener is optional. Without one, the click only tracks and dismisses.
                if (simpleCallback != null) {
                    simpleCallback.onConfirm();
                    return;
                }
                return;
            default:
                int kindValue = PrivacyPolicyDialog.DEFAULT_KIND;
                AppUtils.checkNotNullParameter(privacyPolicyDialog, "this$0");
                ConcurrentHashMap popups = PopupTracker.shownPopups;
                // The button id reported here is agree_btn, which separates this event from the
                // close event.
                PopupTracker.trackPopupClickEvent(privacyPolicyDialog.pageName, "privacy_policy", "agree_btn", null, null, 56);
                privacyPolicyDialog.dismiss();
                SimpleCallback callback = privacyPolicyDialog.listener;
                if (callback != null) {
                    callback.onCancel();
                    return;
                }
                return;
        }
    }
}
