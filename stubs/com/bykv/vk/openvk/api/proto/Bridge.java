package com.bykv.vk.openvk.api.proto;

/**
 * Stand-in for the Pangle (bykv) SDK's bridge: a numbered call with a value set of arguments and
 * the wanted result type, and the bridge's own values.
 */
public interface Bridge {
    Object call(int id, ValueSet args, Class type);

    ValueSet values();
}
