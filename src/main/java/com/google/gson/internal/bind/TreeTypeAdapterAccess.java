package com.google.gson.internal.bind;

import com.google.gson.Gson;

/**
 * Reads TreeTypeAdapter's package-private gson field from outside the package.
 */
public final class TreeTypeAdapterAccess {

    private TreeTypeAdapterAccess() {
    }

    public static Gson gson(TreeTypeAdapter adapter) {
        return adapter.gson;
    }
}
