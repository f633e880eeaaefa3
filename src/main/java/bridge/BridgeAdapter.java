/*
 * Lets a Bridge be used where a Function is expected. adapt wraps a Bridge in this class, passes
 * an existing Function through, and returns null for anything else.
 */
package bridge;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;

import java.util.function.Function;

import values.BridgeValueSet;

public final class BridgeAdapter extends BridgeFunctionBase {

    public static Function adapt(Object o) {
        if (o instanceof Bridge) {
            return new BridgeAdapter((Bridge) o);
        }
        return o instanceof Function ? (Function) o : null;
    }

    public final Bridge bridge;

    public BridgeAdapter(Bridge bridge) {
        // A null bridge is replaced with SparseArrays.emptyValue, so get and applyFunction always
        // have an object to call.
        this.bridge = bridge != null ? bridge : SparseArrays.emptyValue;
    }

    @Override
    public final SparseArray get() {
        return SparseArrays.toSparseArray(this.bridge.values());
    }

    @Override
    public final Object applyFunction(int i, SparseArray sparseArray, Class cls) {
        SparseArrays arrays = new SparseArrays(sparseArray);
        BridgeValueSet values = new BridgeValueSet(arrays.array, null);
        return this.bridge.call(i, values, cls);
    }
}
