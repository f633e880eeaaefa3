/*
 * Carries one int kind, fixed when the item is built.
 */
package app.ui.setting;

public final class ListenerItem {
    public final int kind;

    public ListenerItem(int kind) {
        this.kind = kind;
    }
}
