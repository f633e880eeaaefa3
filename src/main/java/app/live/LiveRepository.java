/*
 * Keeps the live-service session in volatile static fields and offers the calls that use it: login
 * through the app's backend, fetching a room's live_info, and sending a comment. Query requests
 * are signed by buildYsAppSignature from the URL path, the parameters and ysUserToken. The fields
 * are read when each call is made and default to empty strings, so a call made before they are
 * filled sends empty values.
 */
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
import java.util.Map;
import java.util.Set;

import app.ad2.SessionCallback;
import app.api.CallbackDispatcher;
import app.network2.ApiClient;
import app.network2.ResultCallback;
import app.ui.AppConfig;
import com.cylatia.gongduhaoshu.bean.YsLiveLoginInfoBean;
import config.ConfigStore;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.json.JSONObject;

public final class LiveRepository {

    /**
     * Volatile, so a value written on one thread is seen by AuthInterceptor and request builders
     * on other threads.
     */
    public static volatile String ysUid = "";

    public static volatile String ysUserToken = "";

    public static final LazyHolder lazyTimeoutConfig = new LazyHolder(MainHandlerFactory.instance);

    public static final LazyHolder lazyHttpLogger = new LazyHolder(PlainHttpClientFactory.instance);

    public static volatile String ysKeyA = "";

    public static volatile String ysKeyB = "";

    /**
     * Its value is cast to OkHttpClient and shared by getQaLiveBizRawInfo and CommentSendTask.
     */
    public static final LazyHolder lazyOkHttpClient = new LazyHolder(HttpClientFactory.instance);

    /**
     * Filters the entries with QueryParamFunction.signatureFilter, orders them with SortComparator
     * kind 0 (by key), and joins them with "&" using pairFormatter. It then hashes baseStr + query
     * + token with CommonUtils.md5. For a base URL without a path, getQaLiveBizRawInfo hashes
     * "/live_info", then the joined live_id and timestamp pairs, then ysUserToken. The signature
     * entry is put only after this returns, so it is not part of its own input.
     */
    public static String buildYsAppSignature(String baseStr, String ysUserToken, LinkedHashMap params) {
        Set entries = params.entrySet();
        AppUtils.checkNotNullParameter(entries, "<this>");

        EntrySequence entrySequence = new EntrySequence(entries, 1);

        QueryParamFunction keyFilter = QueryParamFunction.signatureFilter;
        FilteringSequence filtered = new FilteringSequence(entrySequence, true, keyFilter);

        SortComparator comparator = new SortComparator(0);

        String queryStr = SequenceUtils.joinToString(new MapSequence(filtered, comparator), "&",
                QueryParamFunction.pairFormatter, 0x1e);

        String combined = baseStr + queryStr + ysUserToken;

        AppUtils.requireNotNull(combined, "toString(...)");

        String hashed = CommonUtils.md5(combined);
        // Locale.ROOT keeps the lowercasing independent of the device language; a null hash yields
        // an empty signature.
        String result = (hashed == null ? "" : hashed).toLowerCase(Locale.ROOT);
        AppUtils.requireNotNull(result, "toLowerCase(...)");

        // The log records the token's length, not the token.
        AppLog.logError(LogBuilder.builderOf("LiveRepository buildYsAppSignature base=", baseStr, " query=", queryStr,
                " signature=").append(result).append(" tokenLen=").append(ysUserToken.length()).toString());

        return result;
    }

    /** The live service's address: the "live_url" setting, else the service the client is made for. */
    public static String liveBaseUrl() {
        Object url = ConfigStore.values.get("live_url");
        // A missing or non-String setting falls back to the build-type default.
        return url instanceof String ? (String) url : AppConfig.isDebug() ? "https://qa.service.example" : "https://service.example";
    }

    /** Signs the user in to the live service through the app's backend; SessionCallback kind 3 keeps the uid and token. */
    public static void loginByYsUserId(ResultCallback callback) {
        ApiClient.instance.request("/api/v1/Live/LoginByYsUserId", new LinkedHashMap<>(), YsLiveLoginInfoBean.class, new SessionCallback(3, callback));
    }

    /** The room's live_info as the raw answer (LiveRoomCallback kind 0 parses it), signed with the live token. */
    public static void getQaLiveBizRawInfo(String liveId, ResultCallback callback) {
        HttpUrl url = HttpUrl.get(liveBaseUrl() + "/live_info");
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("live_id", liveId);
        // Seconds, obtained by integer division of the millisecond clock.
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("signature", buildYsAppSignature(url.encodedPath(), ysUserToken, params));
        HttpUrl.Builder builder = url.newBuilder();
        // Insertion order puts live_id, timestamp and signature in that order in the query;
        // addQueryParameter does the percent-encoding.
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.addQueryParameter(e.getKey(), e.getValue());
        }
        ((OkHttpClient) lazyOkHttpClient.getValue()).newCall(new Request.Builder().url(builder.build()).build())
                .enqueue(new ApiCallback(0, callback));
    }

    /** Sends a comment to the room of the last live_info (ysKeyA, as ysKeyB) on a worker thread. */
    public static void sendComment(String content, CallbackDispatcher callback) {
        LinkedHashMap<String, String> payload = new LinkedHashMap<>();
        payload.put("live_id", ysKeyA);
        payload.put("user_sig_id", ysKeyB);
        payload.put("content", content);
        // Each comment gets its own thread, and the base URL and credentials are read now, not
        // when the thread runs.
        new Thread(new CommentSendTask(new JSONObject(payload).toString(), liveBaseUrl() + "/comment/send", ysUid, ysUserToken, callback)).start();
    }
}
