package app.core;

import java.util.Map;

import collections.MapUtils;
import app.tuple.KeyValuePair;

public abstract class WechatAccounts {

    /**
     * The keys are the strings "1" and "2", so lookups must use strings, not ints.
     */
    public static final Map accountIds = MapUtils.mapOf(new KeyValuePair("1", "gh_placeholder_1"), new KeyValuePair("2", "gh_placeholder_2"));

    /** The same map as accountIds, under the name the callers use. */
    public static final Map accounts = accountIds;
}
