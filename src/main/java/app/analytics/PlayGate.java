/*
 * Holds a shared lock and a BoundedLongMap for use elsewhere.
 */
package app.analytics;

/**
 * 共享的锁对象与有界记录表。
 */
public abstract class PlayGate {

    public static final Object lock = new Object();
    public static final BoundedLongMap playGateMap = new BoundedLongMap(1);
}
