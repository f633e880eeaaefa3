/*
 * Touch listener with no stored target: kind 0 forwards every event to
 * LiveRoomActivity.onVideoAreaTouch and returns its result.
 */
package app.callback4;

import android.view.MotionEvent;
import android.view.View;

import app.dialog.CaptchaDialog;

import com.cylatia.gongduhaoshu.activity.live.LiveRoomActivity;

public final class ViewTouchListener implements View.OnTouchListener {
    public final int kind;

    public ViewTouchListener(int kind) {
        this.kind = kind;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                return LiveRoomActivity.onVideoAreaTouch(view, motionEvent);
            // Every other kind leaves the event unconsumed by returning false.
            default:
                int mode = CaptchaDialog.DEFAULT_MODE;
                return false;
        }
    }
}
