/*
 * Single-method callback that receives one string through onAction.
 */
package app.dialog;

public interface ActionCallback {
    void onAction(String str);
}
