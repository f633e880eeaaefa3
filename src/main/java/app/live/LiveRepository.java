package app.live;

import app.checks.AppUtils;
import app.core.AppLog;
import app.core.CommonUtils;

import logging.LogBuilder;

import kotlin.sequences.FilteringSequence;
import app.sequences.MapSequence;
import app.sequences.SequenceUtils;

import app.lazy.LazyHolder;

import app.collections.EntrySequence;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Set;

/**
 * The static fields are volatile so that values written on one thread are seen by request threads.
 */
public final class LiveRepository {

    public static volatile String ysUid = "";

    public static volatile String ysUserToken = "";

    public static final LazyHolder lazyTimeoutConfig = new LazyHolder(MainHandlerFactory.instance);

    public static final LazyHolder lazyHttpLogger = new LazyHolder(PlainHttpClientFactory.instance);

    public static volatile String ysKeyA = "";

    public static volatile String ysKeyB = "";

    public static final LazyHolder lazyOkHttpClient = new LazyHolder(HttpClientFactory.instance);

    /**
     * Produces a lowercase MD5 hex signature over baseStr, the filtered and key-sorted params, and
     * ysUserToken, concatenated in that order.
     */
    public static String buildYsAppSignature(String baseStr, String ysUserToken, LinkedHashMap params) {
        Set entries = params.entrySet();
        AppUtils.checkNotNullParameter(entries, "<this>");

        EntrySequence entrySequence = new EntrySequence(entries, 1);

        QueryParamFunction keyFilter = QueryParamFunction.signatureFilter;
        FilteringSequence filtered = new FilteringSequence(entrySequence, true, keyFilter);

        // Kind 0 compares entries by String key, so every param key must be a String.
        SortComparator comparator = new SortComparator(0);

        String queryStr = SequenceUtils.joinToString(new MapSequence(filtered, comparator), "&",
                QueryParamFunction.pairFormatter, 0x1e);

        // For example, base "B", query "Q" and token "T" hash the string "BQT". The order of the
        // three parts matters.
        String combined = baseStr + queryStr + ysUserToken;

        AppUtils.requireNotNull(combined, "toString(...)");

        String hashed = CommonUtils.md5(combined);
        // A null hash yields an empty signature. Locale.ROOT keeps lowercasing independent of the
        // device locale.
        String result = (hashed == null ? "" : hashed).toLowerCase(Locale.ROOT);
        AppUtils.requireNotNull(result, "toLowerCase(...)");

        // Only the token length is logged, not the token itself.
        AppLog.logError(LogBuilder.builderOf("LiveRepository buildYsAppSignature base=", baseStr, " query=", queryStr,
                " signature=").append(result).append(" tokenLen=").append(ysUserToken.length()).toString());

        return result;
    }
}
