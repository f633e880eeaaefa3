package ad.callback;

/** One entry of the adapter's stack; an empty stack answers a fresh one. */
public final class StackEntry {
}
