package lottie;

import com.airbnb.lottie.LottieListener;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A background load with its listeners: once result is set, success listeners get the value, or
 * failure listeners the exception. Guarded by the task's own lock.
 */
public final class ResultTask {
    public final Set<LottieListener> successListeners = new LinkedHashSet<>(1);
    public final Set<LottieListener> failureListeners = new LinkedHashSet<>(1);
    public volatile TaskResult result;
}
