package com.bykv.vk.openvk.api.proto;

import android.util.SparseArray;

/**
 * Stand-in for the Pangle (bykv) SDK's keyed value set passed across its bridges.
 */
public interface ValueSet {
    SparseArray<Object> sparseArray();

    /** A value that is read only when it is asked for. */
    interface ValueGetter<T> {
        T get();
    }
}
