package app.api;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A callback with nothing to do. */
public final class EmptyCallback implements Function0<Unit> {
    public static final EmptyCallback instance = new EmptyCallback();

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
