package bridge;

import android.util.SparseArray;

import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Base of the objects the mediation layer talks to: a message (SparseArray) carries the function id
 * under -99999987 and the wanted result type under -99999985, and goes to applyFunction; get gives
 * the object's own values.
 */
public abstract class BridgeFunctionBase implements Function<SparseArray, Object>, Supplier<SparseArray> {

    public abstract Object applyFunction(int id, SparseArray params, Class type);

    @Override
    public final Object apply(SparseArray message) {
        if (message == null) {
            return null;
        }
        Object id = message.get(-99999987);
        Object type = message.get(-99999985);
        return applyFunction(id instanceof Integer ? (Integer) id : 0, message, type instanceof Class ? (Class) type : null);
    }
}
