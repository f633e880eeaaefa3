/*
 * Holds one lazily created BridgeHandler per holder, built with argument 0 on the first call.
 */
package app.dispatch;

import ad.bridge.BridgeHandler;

import adbase.ContextBase;

public final class SharedInstanceHolder extends ContextBase {
    public volatile boolean initialized;
    public volatile BridgeHandler instance;

    // Double-checked lazy creation of the shared handler.
    public final BridgeHandler getInstance() {
        if (this.instance == null) {
            // The lock is the BridgeHandler class, so first calls on all holders wait on one
            // shared monitor.
            synchronized (BridgeHandler.class) {
                if (this.instance == null) {
                    this.instance = new BridgeHandler(0);
                }
            }
        }
        return this.instance;
    }
}
