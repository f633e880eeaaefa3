package androidx.constraintlayout.core.state;

import android.util.Log;

import app.core.RecordProgressLocal;
import app.event.Callback2;
import app.ui.PlayProgressEvent;

/**
 * Event receivers the app build synthesized (shortened name), chosen by kind: 11 hands each
 * PlayProgressEvent to the play-record tracking on the main thread; 8, and any other kind, takes
 * a stream's error and logs it.
 */
public final class b implements Callback2 {
    public final int kind;

    public b(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object event) {
        switch (kind) {
            case 11:
                RecordProgressLocal.uiHandler.post(new androidx.constraintlayout.helper.widget.ActionRunnable((PlayProgressEvent) event, 21));
                return;
            default:
                Log.e("EventStream", "subscriber error", (Throwable) event);
        }
    }
}
