package app.ui;

import android.util.Log;

import app.core.AppLog;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.intrinsics.CancellableKt;
import range.IntSteps;

/**
 * Small helpers the app's Java code shares: number bounds, coroutine scopes and
 * tagged logging.
 */
public final class MathUtils {
    private MathUtils() {
    }

    public static int clamp(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static long clamp(long value, long min, long max) {
        return RangesKt.coerceIn(value, min, max);
    }

    /** value kept between 0 and max. */
    public static float clamp(float value, float max) {
        return RangesKt.coerceIn(value, 0.0F, max);
    }

    public static long coerceAtLeast(long value, long min) {
        return RangesKt.coerceAtLeast(value, min);
    }

    public static float coerceAtMost(float value, float max) {
        return RangesKt.coerceAtMost(value, max);
    }

    public static long orDefault(Long value, long defaultValue) {
        return value != null ? value : defaultValue;
    }

    /** from up to, but not including, to; empty when to is not above from. */
    public static IntSteps until(int from, int to) {
        return new IntSteps(from, to - 1, 1);
    }

    /** A scope on the given dispatcher, with its own job so that cancelScope stops its work. */
    public static CoroutineScope createScope(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    public static void cancelScope(CoroutineScope scope) {
        CoroutineScopeKt.cancel(scope, null);
    }

    /** Starts block with receiver, resuming completion when it ends; cancellable on its way. */
    public static void startCoroutine(Function2 block, Object receiver, Continuation completion) {
        CancellableKt.startCoroutineCancellable(block, receiver, completion, null);
    }

    public static void log(String tag, String msg) {
        if (AppLog.enabled) {
            Log.d(tag, msg);
        }
    }

    public static void logError(Throwable t) {
        if (AppLog.enabled) {
            Log.e("GDHS", String.valueOf(t.getMessage()), t);
        }
    }

    /** The failed result that runCatching keeps for t. */
    public static Object wrapFailure(Throwable t) {
        return ResultKt.createFailure(t);
    }
}
