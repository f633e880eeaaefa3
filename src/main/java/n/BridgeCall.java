/*
 * Holds a bridge call's kind, action name, parameter strings in order, and callback name.
 */
package n;

import java.util.ArrayList;
import java.util.List;

public final class BridgeCall {
    public final int kind;
    public String actionName;
    public final List<String> params = new ArrayList<>();
    public String callbackName;

    public BridgeCall(int kind) {
        this.kind = kind;
    }
}
