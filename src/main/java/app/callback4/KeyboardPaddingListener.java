/*
 * Starts and stops the live room's keyboard tracking in step with a layout being attached to and
 * detached from a window. On attach it adds the activity's global layout listener and posts the
 * activity's polling runnable on the activity's handler; on detach it removes both. Each callback
 * first unregisters this listener, so an instance reacts to a single attach or detach event.
 */
package app.callback4;

import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cylatia.gongduhaoshu.activity.live.LiveRoomActivity;

import app.checks.AppUtils;
import app.core.AppLog;

public final class KeyboardPaddingListener implements View.OnAttachStateChangeListener {
    /**
     * The view this listener is registered on; the activity's global layout listener goes onto its
     * ViewTreeObserver.
     */
    public final ConstraintLayout layout;
    public final LiveRoomActivity activity;

    public KeyboardPaddingListener(ConstraintLayout constraintLayout, LiveRoomActivity liveRoomActivity) {
        this.layout = constraintLayout;
        this.activity = liveRoomActivity;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        AppUtils.checkNotNullParameter(v, "v");
        this.layout.removeOnAttachStateChangeListener(this);
        LiveRoomActivity liveRoomActivity = this.activity;
        try {
            this.layout.getViewTreeObserver().addOnGlobalLayoutListener(liveRoomActivity.kbGlobalLayoutListener);
        } catch (Throwable th) {
            // A failure is wrapped and discarded, so the poll below is still posted.
            AppUtils.createFailure(th);
        }
        // The runnable and handler belong to the activity, which lets the detach path cancel this
        // same instance.
        liveRoomActivity.kbHandler.post(liveRoomActivity.kbPollRunnable);
        boolean enabled = AppLog.enabled;
        // Both log lines record the activity's total screen height in pixels at the moment polling
        // starts.
        AppLog.logError("LiveRoomActivity installKeyboardAwarePadding: onViewAttached 启动轮询, screenH=" + liveRoomActivity.screenTotalHeightPx);
        Log.e("LiveRoomActivity", "installKeyboardAwarePadding: onAttached → 启动 120ms 轮询, screenTotalH=" + liveRoomActivity.screenTotalHeightPx);
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        AppUtils.checkNotNullParameter(v, "v");
        this.layout.removeOnAttachStateChangeListener(this);
        LiveRoomActivity liveRoomActivity = this.activity;
        try {
            this.layout.getViewTreeObserver().removeOnGlobalLayoutListener(liveRoomActivity.kbGlobalLayoutListener);
        } catch (Throwable th) {
            AppUtils.createFailure(th);
        }
        // removeCallbacks drops any pending run of the poll, so it stops after detach.
        liveRoomActivity.kbHandler.removeCallbacks(liveRoomActivity.kbPollRunnable);
    }
}
