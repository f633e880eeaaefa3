package values;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

/**
 * The arguments of one bridge call, keyed by number; a key missing here is looked up in fallback
 * (when there is one).
 */
public final class BridgeValueSet implements ValueSet {
    public final SparseArray<Object> array;
    public final ValueSet fallback;

    public BridgeValueSet(SparseArray array, ValueSet fallback) {
        this.array = array;
        this.fallback = fallback;
    }

    @Override
    public SparseArray<Object> sparseArray() {
        if (fallback == null) {
            return array;
        }
        SparseArray<Object> merged = fallback.sparseArray().clone();
        for (int i = 0; i < array.size(); i++) {
            merged.put(array.keyAt(i), array.valueAt(i));
        }
        return merged;
    }
}
