package lottie;

import java.util.HashMap;

/** Composition loading: the running loads (ResultTask) by cache key. */
public final class CompositionFactory {
    public static final HashMap<String, ResultTask> taskCache = new HashMap<>();

    private CompositionFactory() {
    }
}
