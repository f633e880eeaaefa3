/*
 * Plain mutable holder pairing an int value with a long field; it has no behavior.
 */
package push.callback;

public final class TimedCount {
    public long _bridge;
    public int value;
}
