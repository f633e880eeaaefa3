/*
 * Runnable that lets a LiveRoomActivity schedule one of its keyboard, cover, player-mode or
 * recreate steps. The kind given at construction selects which static entry point or instance
 * method runs against the stored activity.
 */
package app.callback4;

import android.view.Window;

import com.cylatia.gongduhaoshu.activity.live.LiveRoomActivity;

import app.checks.AppUtils;

public final class LiveRoomDispatcher implements Runnable {
    public final int kind;
    public final LiveRoomActivity host;

    /**
     * kind is not range-checked: 0 to 15 each map to their own step, and any other value,
     * negatives included, falls through to the keyboard-hiding default.
     */
    public LiveRoomDispatcher(LiveRoomActivity liveRoomActivity, int i) {
        this.kind = i;
        this.host = liveRoomActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                LiveRoomActivity.onKeyboardPollTick(this.host);
                return;
            case 1:
                LiveRoomActivity.hidePopupKeyboard(this.host);
                return;
            case 2:
                LiveRoomActivity.hideKeyboardAfterDelay(this.host);
                return;
            case 3:
                LiveRoomActivity.applyPlayerOnlyModeLater(this.host);
                return;
            case 4:
                LiveRoomActivity.recreateOnBack(this.host);
                return;
            case 5:
                LiveRoomActivity.restartPlayerHideCover(this.host);
                return;
            case 6:
                LiveRoomActivity.recreateInternal(this.host);
                return;
            case 7:
                LiveRoomActivity.recreateOnConfigChanged(this.host);
                return;
            case 8:
                LiveRoomActivity.restoreAutoFollowLater(this.host);
                return;
            case 9:
                LiveRoomActivity.applyPortraitHorizontalFrame(this.host);
                return;
            case 10:
                LiveRoomActivity.recreateOnOrientationLater(this.host);
                return;
            case 11:
                LiveRoomActivity.recreateOnOrientationAlt(this.host);
                return;
            case 12:
                LiveRoomActivity.recreateActivity(this.host);
                return;
            case 13:
                LiveRoomActivity.recreateForOrientation(this.host);
                return;
            case 14:
                LiveRoomActivity.onStatusBarInsetChanged(this.host);
                return;
            case 15:
                // Kind 15 asserts the activity is non-null and then calls the instance method
                // hideCoverSafe directly.
                LiveRoomActivity liveRoomActivity = this.host;
                AppUtils.checkNotNullParameter(liveRoomActivity, "this$0");
                liveRoomActivity.hideCoverSafe();
                return;
            default:
                LiveRoomActivity liveRoomActivity2 = this.host;
                AppUtils.checkNotNullParameter(liveRoomActivity2, "this$0");
                // A null window passes a null view on; hideKeyboardAndClearFocus still runs
                // afterwards.
                Window window = liveRoomActivity2.getWindow();
                liveRoomActivity2.hideKeyboardForView(window != null ? window.getDecorView() : null);
                liveRoomActivity2.hideKeyboardAndClearFocus();
                return;
        }
    }
}
