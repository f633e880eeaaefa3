/*
 * Single-method callback taking one string; BindMobileDialog stores one as listener.
 */
package app.dialog;

public interface ValueCallback2 {
    void onValue(String str);
}
