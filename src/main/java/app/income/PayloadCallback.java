/*
 * Carries an integer kind and an untyped payload while implementing Listener and Observer2; no
 * methods are declared here.
 */
package app.income;

import app.callbacks.Listener;
import app.dialog.Observer2;

public final class PayloadCallback implements Listener, Observer2 {
    public final int kind;
    public final Object payload;

    public PayloadCallback(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }
}
