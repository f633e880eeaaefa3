package app.api;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.core.UserKeyManager;

/**
 * What runs when a user-key refresh ends, with true on success, by kind: 5 (retries used up) and 7
 * (refresh asked for) hand the result to done; 6 (the key expired before use) goes on to
 * UserKeyManager.ensureReady after a successful refresh.
 */
public final class ConfigHolder implements Function1<Object, Unit> {
    public final int kind;
    public final Function1 done;

    public ConfigHolder(int kind, Function1 done) {
        this.kind = kind;
        this.done = done;
    }

    @Override
    public Unit invoke(Object result) {
        boolean success = Boolean.TRUE.equals(result);
        if (kind == 6 && success) {
            UserKeyManager.ensureReady(done);
        } else if (done != null) {
            done.invoke(success);
        }
        return Unit.INSTANCE;
    }
}
