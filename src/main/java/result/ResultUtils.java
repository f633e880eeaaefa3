package result;

import kotlin.Result;

/**
 * Reads a result value as kotlin.Result holds it: the value itself, or a Result.Failure holding
 * the exception.
 */
public final class ResultUtils {

    private ResultUtils() {
    }

    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
