package app.dialog;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** The launched block of the bind-mobile code countdown: runs startCodeCountdown on the dialog. */
public final class CodeCountdownCoroutine implements Function2 {
    public final BindMobileDialog dialog;

    public CodeCountdownCoroutine(BindMobileDialog dialog, Continuation completion) {
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return CodeCountdownCoroutineKt.startCodeCountdown(dialog, (Continuation) continuation);
    }
}
