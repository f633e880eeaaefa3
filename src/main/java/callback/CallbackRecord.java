/*
 * A CallbackItem that holds one int type, fixed when it is built.
 */
package callback;

public class CallbackRecord implements CallbackItem {
    public final int type;

    public CallbackRecord(int type) {
        this.type = type;
    }
}
