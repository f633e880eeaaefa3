/*
 * Builds bridge objects by numeric id. Id 10000 gives a fresh SharedInstanceHolder, and ids 20001
 * to 20007 map to the loader kinds.
 */
package app.dispatch;

import android.util.SparseArray;

import bridge.BridgeFunctionBase;

public final class ObjectFactory extends BridgeFunctionBase {
    @Override
    public SparseArray get() {
        // No argument mapping is provided.
        return null;
    }

    @Override
    public Object applyFunction(int factoryId, SparseArray args, Class returnType) {
        // Every call returns a new object, even for the holder id. Ids 20001, 20002, 20005 and
        // 20006 map to ContextLoader kinds 0 to 3, and 20003, 20004 and 20007 map to SimpleLoader
        // kinds 0 to 2.
        if (factoryId == 10000) {
            SharedInstanceHolder holder = new SharedInstanceHolder();
            holder.initialized = false;
            return holder;
        }

        if (factoryId == 20001) {
            return new ContextLoader(0);
        }

        if (factoryId == 20002) {
            return new ContextLoader(1);
        }

        if (factoryId == 20003) {
            return new SimpleLoader(0);
        }

        if (factoryId == 20004) {
            return new SimpleLoader(1);
        }

        if (factoryId == 20005) {
            return new ContextLoader(2);
        }

        if (factoryId == 20006) {
            return new ContextLoader(3);
        }

        if (factoryId == 20007) {
            return new SimpleLoader(2);
        }

        // Unknown ids yield null, so callers must check the result.
        return null;
    }
}
