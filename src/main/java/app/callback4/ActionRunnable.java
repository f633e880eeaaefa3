/*
 * Runnable that hands a stored live-room activity and edit text to one of two static
 * LiveRoomActivity helpers when run; the argument order of the constructor used fixes which helper
 * it is.
 */
package app.callback4;

import android.widget.EditText;

import com.cylatia.gongduhaoshu.activity.live.LiveRoomActivity;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final LiveRoomActivity host;
    public final EditText input;

    /**
     * Activity-first argument order sets kind 0, which routes run to focusPopupEditor.
     */
    public ActionRunnable(LiveRoomActivity liveRoomActivity, EditText editText) {
        this.kind = 0;
        this.host = liveRoomActivity;
        this.input = editText;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        LiveRoomActivity liveRoomActivity = this.host;
        EditText editText = this.input;
        switch (kind) {
            case 0:
                LiveRoomActivity.focusPopupEditor(editText, liveRoomActivity);
                return;
            default:
                LiveRoomActivity.showCommentEditor(editText, liveRoomActivity);
                return;
        }
    }

    /**
     * Edit-text-first order sets kind 1; run treats every kind other than 0 as showCommentEditor.
     */
    public ActionRunnable(EditText editText, LiveRoomActivity liveRoomActivity) {
        this.kind = 1;
        this.input = editText;
        this.host = liveRoomActivity;
    }
}
