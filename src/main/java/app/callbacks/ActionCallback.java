package app.callbacks;

import android.os.Handler;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * kind 3: the answer to the account-switch flush of the play records. Whatever the answer, the
 * waiting step goes on once: the timeout posted on handler is dropped, then onContinue runs,
 * unless the timeout already ran it.
 */
public final class ActionCallback implements Function1 {
    public final int kind;
    public final Handler handler;
    public final AtomicBoolean continued;
    public final Function0 onContinue;

    public ActionCallback(int kind, Handler handler, AtomicBoolean continued, Function0 onContinue) {
        this.kind = kind;
        this.handler = handler;
        this.continued = continued;
        this.onContinue = onContinue;
    }

    @Override
    public Object invoke(Object result) {
        if (continued.compareAndSet(false, true)) {
            handler.removeCallbacksAndMessages(null);
            onContinue.invoke();
        }
        return Unit.INSTANCE;
    }
}
