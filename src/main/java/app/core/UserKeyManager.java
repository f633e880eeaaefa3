/*
 * Manages a per-user key kept in PreferenceStore, together with its expiry time, its ttl, the
 * owning user id and the base URL it was issued for. ensureFresh and ensureReady decide whether
 * the stored key can be used. A key with a mismatched owner or environment is cleared, and so is
 * one that does not parse to 16, 24 or 32 bytes. A logged-in user then continues through
 * ensureReadyWithRetry. fetchUserKey and requestRefresh send the requests, and a call made while
 * one is in flight only queues its callback. startTimer drives a local ttl countdown, and logEvent
 * reports each stage with a snapshot of this state.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.content.res.KindRunnable;

import com.cylatia.gongduhaoshu.bean.UserKeyResultBean;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;

import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ConfigHolder;
import app.callbacks.ApiCallback;
import app.config.url.AppContextHolder;
import app.network2.ApiClient;
import app.shared.ChannelUtils;
import logging.LogBuilder;
import app.util.JsonBuilder;
import app.checks.AppUtils;
import app.ad2.CommonApi;
import app.text.StringUtils;
import app.text.StringUtils2;

public final class UserKeyManager {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Guards both callback lists and the setting of the in-flight flags. It also covers the timer
     * fields written by startTimer and clearUserKey; getRemainingTtl reads those fields without
     * it.
     */
    public static final Object lock = new Object();
    /**
     * Callbacks waiting for the get and refresh requests. Both lists are added to under lock.
     */
    public static final ArrayList getCallbacks = new ArrayList<>();
    public static final ArrayList refreshCallbacks = new ArrayList<>();

    /**
     * Volatile so that readers outside the lock, such as logEvent, see current values.
     */
    public static volatile boolean inflightGet = false;
    public static volatile boolean inflightRefresh = false;
    public static volatile boolean timerInitialized = false;
    /**
     * ttlBaseSec holds the seconds given to startTimer and timerStartMs the elapsedRealtime at
     * that call. The remaining ttl is derived from both.
     */
    public static volatile long ttlBaseSec = 0;
    public static volatile long timerStartMs = 0;
    /**
     * Reset to 0 whenever the timer is started or the key is cleared.
     */
    public static volatile long backoffMs = 0;

    public static final boolean saveUserKey(UserKeyResultBean resultBean) {
        // A result with an empty key or a non-positive expiry or ttl is rejected with false, and
        // the stored key is left as it was.
        if (TextUtils.isEmpty(resultBean.getKey()) || resultBean.getExpire_time() <= 0 || resultBean.getTtl() <= 0) {
            return false;
        }
        String key = resultBean.getKey();
        long expireTime = resultBean.getExpire_time();
        long ttl = resultBean.getTtl();
        // The owner uid and base URL are stored with the key so that validateIdentity can later
        // spot a key issued for another user or server.
        String ownerUid = StringUtils.trim(PreferenceStore.getStringValue("id")).toString();
        String envTag = StringUtils.trim(AppContextHolder.getBaseUrl()).toString();
        // apply writes to disk in the background, but the in-memory preferences change at once.
        // The local ttl timer is not started here.
        PreferenceStore.prefs.edit().remove("user_key").remove("user_key_expire_time").remove("user_key_ttl")
                .remove("user_key_owner_uid").remove("user_key_env_tag").putString("user_key", key)
                .putLong("user_key_expire_time", expireTime).putLong("user_key_ttl", ttl)
                .putString("user_key_owner_uid", ownerUid).putString("user_key_env_tag", envTag).apply();
        return true;
    }

    /**
     * After this call getRemainingTtl returns null until the next startTimer.
     */
    public static void clearUserKey() {
        PreferenceStore.prefs.edit().remove("user_key").remove("user_key_expire_time").remove("user_key_ttl")
                .remove("user_key_owner_uid").remove("user_key_env_tag").apply();
        synchronized (lock) {
            timerInitialized = false;
            ttlBaseSec = 0L;
            timerStartMs = 0L;
            backoffMs = 0L;
        }
    }

    // 解析用户密钥：依次按 UTF-8、Base64、十六进制尝试，长度须为 16/24/32 字节
    public static byte[] parseKeyBytes(String rawKey) {
        String trimmed = StringUtils.trim(rawKey).toString();
        Charset charset = StandardCharsets.UTF_8;
        byte[] utf8 = trimmed.getBytes(charset);
        int length = utf8.length;
        // A 32-character ASCII key gives 32 bytes and is used as it is. Multi-byte characters
        // count by their UTF-8 length.
        if (length == 16 || length == 24 || length == 32) {
            return utf8;
        }
        // Line breaks are removed and padding is added up to a multiple of four. For example,
        // length 22 leaves remainder 2, so "==" is appended.
        String compact = StringUtils.replace(StringUtils.replace(StringUtils.trim(trimmed).toString(), "\n", ""), "\r", "");
        if (compact.length() != 0) {
            int rem = compact.length() % 4;
            if (rem != 0) {
                compact = LogBuilder.builderOf(compact).append(StringUtils.repeat("=", 4 - rem)).toString();
            }
        }

        byte[] base64Bytes;
        try {
            // The URL-safe alphabet is tried first, then the standard one. If both fail to decode,
            // base64Bytes stays null.
            base64Bytes = Base64.decode(compact, Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (Throwable e) {
            try {
                base64Bytes = Base64.decode(compact, Base64.NO_WRAP);
            } catch (Throwable e2) {
                base64Bytes = null;
            }
        }

        if (base64Bytes != null) {
            length = base64Bytes.length;
            if (length == 16 || length == 24 || length == 32) {
                return base64Bytes;
            }
        }

        byte[] hex = null;
        // Hex parsing uses trimmed rather than compact, so embedded line breaks make it fail. An
        // odd length skips it entirely.
        String cleanHex = trimmed.toLowerCase(Locale.ROOT);
        if (cleanHex.length() % 2 == 0) {
            int i = 0;

            // Scans every character first. Only 0-9 and a-f pass (':' follows '9' and 'g' follows
            // 'f'), and any other character ends the loop with hex still null.
            while (true) {
                if (i >= cleanHex.length()) {
                    try {
                        byte[] bytes = new byte[cleanHex.length() / 2];
                        i = 0;

                        while (i < bytes.length) {
                            int start = i * 2;
                            int end = start + 1;
                            // Each pair of characters gives one byte: the first goes into the high
                            // four bits and the second into the low four.
                            bytes[i] = (byte) (ChannelUtils.hexValue(cleanHex.charAt(start)) << 4
                                    | ChannelUtils.hexValue(cleanHex.charAt(end)));
                            ++i;
                        }

                        hex = bytes;
                    } catch (Throwable e) {
                    }
                    break;
                }

                char ch = cleanHex.charAt(i);
                if (('0' > ch || ch >= ':') && ('a' > ch || ch >= 'g')) {
                    break;
                }

                ++i;
            }
        }

        // Reached when none of the three forms gave a usable length. The log records each length,
        // with -1 for a form that failed. isValidKey turns the exception into false.
        if (hex == null || (length = hex.length) != 16 && length != 24 && length != 32) {
            String detail = "user-key invalid length utf8=" + utf8.length + " base64=" + (base64Bytes != null ? base64Bytes.length : -1) + " hex=" + (hex != null ? hex.length : -1);
            AppLog.logError(detail);
            throw new IllegalArgumentException("user-key invalid");
        } else {
            return hex;
        }
    }

    /**
     * onReady gets true when the stored key passes both the identity check and the parse. It gets
     * false when no user is logged in. Every other case continues in ensureReadyWithRetry from
     * count 0.
     */
    public static void ensureReady(Function1 onReady) {
        try {
            String localKey = PreferenceStore.getUserKey();
            if (!TextUtils.isEmpty(localKey)) {
                if (validateIdentity(localKey) && isValidKey(localKey)) {
                    String detail = "user-key ready(local,len=" + localKey.length() + ")";
                    AppLog.logError(detail);
                    onReady.invoke(true);
                    return;
                }

                String latestKey = PreferenceStore.getUserKey();
                // The key is read again and cleared only if it is still the one just checked, so a
                // different key stored in the meantime is kept.
                if (AppUtils.areEqual(latestKey, localKey)) {
                    JSONObject extra = new JSONObject();
                    extra.put("local_key", maskKey(localKey));
                    logEvent("user_key_local_invalid_clear", "WARN", extra);
                    clearUserKey();
                }
            }

            // Without a login token the result is false and no request is made.
            if (!isLoggedIn()) {
                AppLog.logError("user-key not ready and not logged in");
                onReady.invoke(false);
                return;
            }

            ensureReadyWithRetry(0, onReady);
        } catch (Throwable e) {
            // sneakyThrow rethrows JSONException from JSONObject.put and logEvent as it is,
            // without wrapping.
            throw sneakyThrow(e);
        }
    }

    /**
     * This repeats the local check on each pass. While retryCount is below 2 it only posts
     * KindRunnable one second later on the main thread; from 2 on it forces a refresh.
     */
    public static void ensureReadyWithRetry(int retryCount, Function1 onReady) {
        try {
            String localKey = PreferenceStore.getUserKey();
            if (!TextUtils.isEmpty(localKey)) {
                if (validateIdentity(localKey) && isValidKey(localKey)) {
                    onReady.invoke(true);
                    return;
                }

                String latestKey = PreferenceStore.getUserKey();
                if (AppUtils.areEqual(latestKey, localKey)) {
                    JSONObject extra = new JSONObject();
                    extra.put("local_key", maskKey(localKey));
                    logEvent("user_key_local_invalid_clear", "WARN", extra);
                    clearUserKey();
                }
            }

            if (!isLoggedIn()) {
                onReady.invoke(false);
                return;
            }

            if (retryCount < 2) {
                mainHandler.postDelayed(new KindRunnable(retryCount, onReady), 1_000L);
                return;
            }

            // The ConfigHolder is queued in refreshCallbacks by requestRefresh.
            requestRefresh(new ConfigHolder(5, onReady));
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static void ensureFresh(Function1 onReady) {
        if (!isLoggedIn()) {
            onReady.invoke(false);
            return;
        }

        // expire_time is compared in seconds since the epoch. With expire 1000 and now 1000 the
        // key is already expired. An unset expiry of 0 and an uninitialized timer never count as
        // expired.
        long expireTime = PreferenceStore.getLongValue("user_key_expire_time");
        long nowSec = System.currentTimeMillis() / 1_000L;
        Long ttlRemain = getRemainingTtl();
        boolean expiredByTime = expireTime > 0L && nowSec >= expireTime;
        // The local countdown can go below zero, and any value of 0 or less counts as expired.
        boolean expiredByTtl = ttlRemain != null && ttlRemain <= 0L;
        if (expiredByTime || expiredByTtl) {
            String detail = LogBuilder.builderWithLong("user-key expired before encrypted request, refresh first expire=", expireTime, " now=")
                    .append(nowSec).append(" ttlRemain=").append(ttlRemain != null ? ttlRemain : -1L).toString();
            AppLog.logWarning(detail);
            // An expired key is refreshed before any use. Otherwise the usual ensureReady checks
            // apply.
            refreshIfNeeded(new ConfigHolder(6, onReady));
            return;
        }

        ensureReady(onReady);
    }

    public static boolean validateIdentity(String localKey) throws JSONException {
        String localOwner = StringUtils.trim(PreferenceStore.getStringValue("user_key_owner_uid")).toString();
        String localEnv = StringUtils.trim(PreferenceStore.getStringValue("user_key_env_tag")).toString();
        String currentOwner = StringUtils.trim(PreferenceStore.getStringValue("id")).toString();
        String currentEnv = StringUtils.trim(AppContextHolder.getBaseUrl()).toString();
        boolean loggedIn = isLoggedIn();
        boolean ownerMatch = true;
        // The owner must match only when a user is logged in with a non-blank uid. The environment
        // must always match, and a blank stored env tag always fails.
        boolean requireOwner = loggedIn && !StringUtils.isBlank(currentOwner);
        if (requireOwner) {
            ownerMatch = !StringUtils.isBlank(localOwner) && AppUtils.areEqual(localOwner, currentOwner);
        }

        boolean envMatch = !StringUtils.isBlank(localEnv) && AppUtils.areEqual(localEnv, currentEnv);
        if (ownerMatch && envMatch) {
            return true;
        } else {
            JSONObject extra = new JSONObject();
            extra.put("local_key", maskKey(localKey));
            extra.put("local_owner_uid", localOwner);
            extra.put("local_env_tag", localEnv);
            extra.put("current_owner_uid", currentOwner);
            extra.put("current_env_tag", currentEnv);
            extra.put("owner_required", requireOwner);
            extra.put("owner_matched", ownerMatch);
            extra.put("env_matched", envMatch);
            // The event is logged before clearing, so its snapshot still shows the stored values
            // that failed.
            logEvent("user_key_identity_mismatch_clear", "WARN", extra);
            clearUserKey();
            return false;
        }
    }

    /**
     * No expiry check is made here; when logged in a refresh is always requested, and ensureFresh
     * does the expiry check before calling.
     */
    public static void refreshIfNeeded(Function1 onDone) {
        if (!isLoggedIn()) {
            if (onDone != null) {
                onDone.invoke(false);
            }
            return;
        }

        requestRefresh(new ConfigHolder(7, onDone));
    }

    public static void fetchUserKey(Function1 onDone) {
        try {
            if (!isLoggedIn()) {
                if (onDone != null) {
                    onDone.invoke(false);
                }
                return;
            }

            synchronized (lock) {
                // Callbacks are queued before the in-flight check, so every caller waits on the
                // same request and only the first caller sends it.
                if (onDone != null) {
                    getCallbacks.add(onDone);
                }

                if (inflightGet) {
                    return;
                }

                inflightGet = true;
            }

            String localKeyValue = PreferenceStore.getUserKey();
            String detail = "user-key get local(len=" + localKeyValue.length() + ") expire=" + PreferenceStore.getLongValue("user_key_expire_time") + " ttl=" + PreferenceStore.getLongValue("user_key_ttl");
            AppLog.logError(detail);

            JSONObject extra = new JSONObject();
            extra.put("endpoint", "/api/v1/user-key/get");
            extra.put("resetTimerFromResponseTtl", true);
            logEvent("user_key_get_request", "INFO", extra);

            // The request body is an empty map, and the response is handled by UserKeyCallback.
            ApiClient.instance.request("/api/v1/user-key/get", new LinkedHashMap<>(), UserKeyResultBean.class, new UserKeyCallback());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static void requestRefresh(ConfigHolder onDone) {
        try {
            if (!isLoggedIn()) {
                onDone.invoke(false);
                return;
            }

            synchronized (lock) {
                if (inflightRefresh) {
                    // onDone is queued in both branches. Only the caller that sets inflightRefresh
                    // sends the request.
                    refreshCallbacks.add(onDone);
                    return;
                }

                inflightRefresh = true;
                refreshCallbacks.add(onDone);
            }

            JSONObject extra = new JSONObject();
            extra.put("endpoint", "/api/v1/user-key/refresh");
            extra.put("trigger", "force");
            logEvent("user_key_refresh_request", "INFO", extra);

            // Get and refresh use separate flags, so one of each can be in flight at the same
            // time.
            ApiClient.instance.request("/api/v1/user-key/refresh", new LinkedHashMap<>(), UserKeyResultBean.class, new ApiCallback(9));
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static void startTimer(long ttlSec) {
        synchronized (lock) {
            // A negative ttl becomes 0, so getRemainingTtl then returns 0 or less straight away.
            // elapsedRealtime keeps the countdown independent of wall-clock changes.
            ttlBaseSec = Math.max(0L, ttlSec);
            timerStartMs = SystemClock.elapsedRealtime();
            timerInitialized = true;
            backoffMs = 0L;
        }
    }

    public static Long getRemainingTtl() {
        if (!timerInitialized) {
            return null;
        }

        // Elapsed time is counted in whole seconds, rounded down. With a base of 60 and 75 seconds
        // elapsed the result is -15.
        long elapsedSec = Math.max(0L, (SystemClock.elapsedRealtime() - timerStartMs) / 1_000L);
        return ttlBaseSec - elapsedSec;
    }

    public static void logEvent(String stage, String level, JSONObject extra) throws JSONException {
        JSONObject detail = JsonBuilder.of("stage", stage);
        detail.put("logged_in", isLoggedIn());
        detail.put("timerInitialized", timerInitialized);
        detail.put("ttlBaseSec", ttlBaseSec);
        Long remain = getRemainingTtl();
        detail.put("ttlRemainSec", remain != null ? remain : -1L);
        detail.put("inflightGet", inflightGet);
        detail.put("inflightRefresh", inflightRefresh);
        detail.put("local_key", maskKey(PreferenceStore.getUserKey()));
        detail.put("local_owner_uid", PreferenceStore.getStringValue("user_key_owner_uid"));
        detail.put("local_env_tag", PreferenceStore.getStringValue("user_key_env_tag"));
        detail.put("local_expire_time", PreferenceStore.getLongValue("user_key_expire_time"));
        detail.put("local_ttl", PreferenceStore.getLongValue("user_key_ttl"));

        // Keys from extra are copied last and replace any snapshot field with the same name.
        Iterator<String> keys = extra.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            detail.put(key, extra.opt(key));
        }

        CommonApi.sendLog("UserKey", stage, level, "user_key", detail, null);
    }

    public static boolean isValidKey(String userKey) {
        String trimmed = StringUtils.trim(userKey).toString();
        if (trimmed == null) {
            trimmed = "";
        }
        // A blank key is rejected without parsing. Otherwise the result is whether parseKeyBytes
        // returns without throwing.
        if (StringUtils.isBlank(trimmed)) {
            return false;
        } else {
            try {
                parseKeyBytes(trimmed);
                return true;
            } catch (Throwable e) {
                return false;
            }
        }
    }

    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(AppContextHolder.getToken());
    }

    public static String maskKey(String userKey) {
        String trimmed = userKey != null ? StringUtils.trim(userKey).toString() : null;
        if (trimmed == null) {
            trimmed = "";
        }
        // The first and last four characters taken by StringUtils2 go around "****", followed by
        // the trimmed length. A null or blank key gives an empty string.
        if (StringUtils.isBlank(trimmed)) {
            return "";
        } else {
            String prefix = StringUtils2.take(4, trimmed);
            String suffix = StringUtils2.takeLast(4, trimmed);
            return prefix + "****" + suffix + "(len=" + trimmed.length() + ")";
        }
    }

    // 不声明受检异常地原样抛出（如 JSONException）
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased generic cast lets checked exceptions through without wrapping. The
        // RuntimeException return type is never produced; it only lets callers write throw
        // sneakyThrow(e) so the compiler sees the branch end.
        throw (T) thrown;
    }

    // elapsedRealtime of the last threshold-triggered refresh, read and set under lock
    public static volatile long lastRefreshElapsedMs = 0;
}
