/*
 * Wraps a SparseArray so that holders never see null, and keeps two shared empty values that are
 * built once when the class loads.
 */
package bridge;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

import values.BridgeValueSet;
import values.EmptyValueSet;

public final class SparseArrays {

    public static final BridgeValueSet empty;
    public static final EmptyValueSet emptyValue;

    static {
        SparseArrays emptyArrays = new SparseArrays(new SparseArray(0));
        empty = new BridgeValueSet(emptyArrays.array, null);
        emptyValue = new EmptyValueSet(null);
    }

    public final SparseArray array;

    public SparseArrays(SparseArray sparseArray) {
        SparseArray sparseArray2 = new SparseArray();
        // A null argument leaves the freshly made empty array in place.
        if (sparseArray != null) {
            sparseArray2 = sparseArray;
        }
        this.array = sparseArray2;
    }

    /**
     * A SparseArray is taken as it is and a ValueSet is unpacked through sparseArray(); null or
     * any other type gives a new empty array.
     */
    public static SparseArray toSparseArray(Object target) {
        return target instanceof SparseArray
                ? (SparseArray) target
                : target instanceof ValueSet
                ? ((ValueSet) target).sparseArray()
                : new SparseArray();
    }
}
