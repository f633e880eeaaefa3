/*
 * Click listener that forwards a stored no-argument Kotlin function, together with the clicked
 * view, to one of five static comment and popup handlers on LiveRoomActivity.
 */
package app.callback4;

import android.view.View;

import com.cylatia.gongduhaoshu.activity.live.LiveRoomActivity;

import kotlin.jvm.functions.Function0;

public final class CallbackClickListener implements View.OnClickListener {
    /**
     * 0 goes to onCommentEntryClickAlt, 1 to onPopupSendClickAlt, 2 to onCommentSendClick and 3 to
     * onCommentEntryClick. Any other value goes to onPopupSendClick.
     */
    public final int kind;
    /**
     * Passed through untouched; whether and when it is invoked is decided by the handler.
     */
    public final Function0 callback;

    public CallbackClickListener(Function0 function0, int i) {
        this.kind = i;
        this.callback = function0;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Function0 function0 = this.callback;
        switch (i) {
            case 0:
                LiveRoomActivity.onCommentEntryClickAlt(function0, view);
                return;
            case 1:
                LiveRoomActivity.onPopupSendClickAlt(function0, view);
                return;
            case 2:
                LiveRoomActivity.onCommentSendClick(function0, view);
                return;
            case 3:
                LiveRoomActivity.onCommentEntryClick(function0, view);
                return;
            default:
                LiveRoomActivity.onPopupSendClick(function0, view);
                return;
        }
    }
}
