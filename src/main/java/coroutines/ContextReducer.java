package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CopyableThreadContextElement;

public final class ContextReducer {
    // Folds a context to whether any of its elements is copied into child coroutines
    public static final Function2<Boolean, CoroutineContext.Element, Boolean> copyableCheck =
            (found, element) -> found || element instanceof CopyableThreadContextElement;
}
