/*
 * Gathers static helpers used across the app: a small persisted map of pending stat records,
 * Lottie keyframe decoding with different value parsers and scales, coroutine context switching
 * and launching, AES-GCM encryption of a JSON object under the stored user key, zip extraction,
 * count formatting, and checks that combine a test-host test with an expiry window. The record
 * store is a LinkedHashMap wrapped by AdCallbackAdapter. It is read from DatabaseHelper and
 * written back as a whole. loadRecordStore, saveRecordStore, removeStatByValue and appendStat are
 * static synchronized, so they serialize on the class object, and StatTask takes the same lock
 * when peeking.
 */
package app.checks;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.umeng.commonsdk.utils.UMUtils;

import ad.callback.AdCallbackAdapter;
import animatable.DecodeResult;
import animatable.ScaledDecodeResult;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.ColorParser;
import com.airbnb.lottie.parser.FloatParser;
import com.airbnb.lottie.parser.IntegerParser;
import com.airbnb.lottie.parser.KeyframesAccess;
import com.airbnb.lottie.parser.PointFParser;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.Utils;
import app.config.url.AppContextHolder;
import app.core.PreferenceStore;
import app.core.UserKeyManager;
import app.core.WechatAccounts;
import app.ui.AppConfig;
import app.ui.MathUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.intrinsics.UndispatchedKt;
import kotlinx.coroutines.CoroutineScope;
import coroutines.ContextReducer;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import coroutines.LazyCoroutine;
import coroutines.TabCallback;
import coroutines.ThreadContextKey;
import coroutines.ThreadLocalScope;
import coroutines.VideoCollectCallback;
import kotlinx.coroutines.android.HandlerDispatcher;
import payload.EncryptedPayload;
import platform.SdkVersion;
import reflection.SuppressedMethodHolder;
import storage.DatabaseHelper;
import app.text.StringUtils;
import tasks.LogConfig;
import tasks.LogEntry;
import tasks.LogTarget;
import logging.LogBuilder;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.internal.ThreadContextKt;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class StatUtils {

    /**
     * Integer keyframes need no density scaling, so the scale is 1.0 and the last parse flag is
     * false.
     */
    public static DecodeResult decodeWithScale(JsonReader str, final LottieComposition inPreferredConfig) throws IOException {
        return new DecodeResult(KeyframesAccess.parse(str, inPreferredConfig, 1.0F, IntegerParser.INSTANCE, false), 2);
    }

    public static DecodeResult decodeWithDensity(JsonReader str, final LottieComposition inPreferredConfig) throws IOException {
        // Point values are multiplied by Utils.dpScale(). This is the only decoder here that
        // passes true as the last parse flag.
        return new DecodeResult(KeyframesAccess.parse(str, inPreferredConfig, Utils.dpScale(), PointFParser.INSTANCE, true), 3);
    }

    /**
     * Epoch milliseconds read by shouldAllow and shouldBlock. Zero or a negative value disables
     * the window check in both. It is volatile so that writes from another thread are seen.
     */
    public static volatile long expiryMillis;
    /**
     * The value shouldAllow returns while the current time is before expiryMillis.
     */
    public static volatile boolean allowWhenExpired;
    /**
     * When true, shouldBlock returns true while the current time is before expiryMillis.
     */
    public static volatile boolean denyWhenExpired;

    /**
     * Runs block in the caller's context merged with coroutineContext, by one of three paths. If
     * the merged context is the same object as the caller's, block starts undispatched in a
     * ScopeCoroutine. If the continuation interceptors differ, block is started through a
     * VideoCollectCallback and its result is read back. Otherwise the interceptor matches, so
     * block starts undispatched on the current thread, with thread-context elements swapped in and
     * restored in finally.
     */
    public static final Object withContextOrCall(CoroutineContext coroutineContext, final Function2 block, Continuation continuation) {
        CoroutineContext oldValue;
        final CoroutineContext coroutineContext2 = continuation.getContext();
        // The fold reports whether any element is flagged by ContextReducer.copyableCheck. Only
        // then is FileUtils.newCoroutineContext used instead of a plain plus.
        if (!coroutineContext.fold(false, ContextReducer.copyableCheck)) {
            oldValue = coroutineContext2.plus(coroutineContext);
        } else {
            oldValue = FileUtils.newCoroutineContext(coroutineContext2, coroutineContext, false);
        }
        // Fails fast with the job's cancellation exception when the merged context's job is
        // already inactive, before any of block runs.
        ensureActive(oldValue);
        if (oldValue == coroutineContext2) {
            ScopeCoroutine noUndispatchedCompletion = new ScopeCoroutine(oldValue, continuation);
            return UndispatchedKt.startUndispatchedOrReturn(noUndispatchedCompletion, noUndispatchedCompletion, block);
        }
        ContinuationInterceptor.Key interceptor = ContinuationInterceptor.Key;
        if (!AppUtils.objectsEqual(oldValue.get(interceptor), coroutineContext2.get(interceptor))) {
            VideoCollectCallback coroutine = new VideoCollectCallback(continuation, oldValue);
            MathUtils.startCoroutine(block, coroutine, coroutine);
            return coroutine.getResult();
        }
        CoroutineContext threadContextElement = oldValue;
        ThreadContextKey key = ThreadContextKey.key;
        // Adds the ThreadContextKey element only when it is absent, so an existing one is kept.
        if (oldValue.get(key) == null) {
            threadContextElement = oldValue.plus(key);
        }
        ThreadLocalScope undispatchedCompletion = new ThreadLocalScope(continuation, threadContextElement);
        undispatchedCompletion.threadLocal = new ThreadLocal<>();
        // The returned value must go back to restoreThreadContext. The finally block does that
        // even when block throws, so the thread's previous state is always restored.
        Object result = ThreadContextKt.updateThreadContext(oldValue, null);
        try {
            return UndispatchedKt.startUndispatchedOrReturn(undispatchedCompletion, undispatchedCompletion, block);
        } finally {
            ThreadContextKt.restoreThreadContext(oldValue, result);
        }
    }

    /**
     * Returns null instead of throwing when the context is null or the lookup fails, so callers
     * must null-check the result. Mode 0 is MODE_PRIVATE.
     */
    public static SharedPreferences getConfigPrefs(Context inContext) {
        if (inContext != null) {
            try {
                return inContext.getSharedPreferences("ncc_sp_config_file", 0);
            } catch (Throwable t) {
                return null;
            }
        }
        return null;
    }

    /**
     * Never throws. A missing or empty stored string, or any failure while reading or parsing,
     * gives new AdCallbackAdapter(8) instead; failures are logged. Being synchronized on the
     * class, it cannot interleave with saveRecordStore.
     */
    public static synchronized AdCallbackAdapter loadRecordStore(Context inContext) {
        try {
            String str = DatabaseHelper.getString(inContext, null, "alipay_cashier_statistic_record", null);
            if (TextUtils.isEmpty(str)) {
                return new AdCallbackAdapter(8);
            }
            return new AdCallbackAdapter(str);
        } catch (Throwable t) {
            MathUtils.logError(t);
            return new AdCallbackAdapter(8);
        }
    }

    /**
     * Starts from the map returned by s_2.j, then checks thirteen UMUtils version constants in a
     * fixed order and puts each non-empty one. Null constants are skipped too, because
     * TextUtils.isEmpty treats null as empty.
     */
    public static HashMap buildSdkVersions() {
        HashMap map = com.kwad.components.ad.feed.widget.s_2.j("", "1.2.0");
        if (!TextUtils.isEmpty(UMUtils.VALUE_ANALYTICS_VERSION)) {
            map.put("", UMUtils.VALUE_ANALYTICS_VERSION);
        }
        if (!TextUtils.isEmpty(UMUtils.VALUE_GAME_VERSION)) {
            map.put("", UMUtils.VALUE_GAME_VERSION);
        }
        if (!TextUtils.isEmpty(UMUtils.VALUE_PUSH_VERSION)) {
            map.put("", UMUtils.VALUE_PUSH_VERSION);
        }
        if (!TextUtils.isEmpty(UMUtils.VALUE_SHARE_VERSION)) {
            map.put("", UMUtils.VALUE_SHARE_VERSION);
        }
        if (!TextUtils.isEmpty(UMUtils.VALUE_APM_VERSION)) {
            map.put("", UMUtils.VALUE_APM_VERSION);
        }
        if (!TextUtils.isEmpty(UMUtils.VALUE_VERIFY_VERSION)) {
            map.put("", UMUtils.VALUE_VERIFY_VERSION);
        }
        if (!TextUtils.isEmpty(UMUtils.VALUE_SMS_VERSION)) {
            map.put("", UMUtils.VALUE_SMS_VERSION);
        }
        if (!TextUtils.isEmpty(UMUtils.VALUE_REC_VERSION_NAME)) {
            map.put("", UMUtils.VALUE_REC_VERSION_NAME);
        }
        if (!TextUtils.isEmpty(UMUtils.VALUE_VISUAL_VERSION)) {
            map.put("", UMUtils.VALUE_VISUAL_VERSION);
        }
        if (!TextUtils.isEmpty(UMUtils.VALUE_ASMS_VERSION)) {
            map.put("", UMUtils.VALUE_ASMS_VERSION);
        }
        if (!TextUtils.isEmpty(UMUtils.VALUE_LINK_VERSION)) {
            map.put("", UMUtils.VALUE_LINK_VERSION);
        }
        if (!TextUtils.isEmpty(UMUtils.VALUE_ABTEST_VERSION)) {
            map.put("", UMUtils.VALUE_ABTEST_VERSION);
        }
        if (!TextUtils.isEmpty(UMUtils.VALUE_ANTI_VERSION)) {
            map.put("", UMUtils.VALUE_ANTI_VERSION);
        }
        return map;
    }

    /**
     * Serializes the whole adapter with toJsonString and overwrites the stored record. A failure
     * is only logged, so the caller cannot tell that the write was lost.
     */
    public static synchronized void saveRecordStore(Context inContext, AdCallbackAdapter inAdCallbackAdapter) {
        try {
            DatabaseHelper.putString(inContext, null, "alipay_cashier_statistic_record", inAdCallbackAdapter.toJsonString());
        } catch (Throwable t) {
            MathUtils.logError(t);
        }
    }

    /**
     * Removes every entry whose value equals inStoreValue, whatever its key. Keys are collected
     * first and removed afterwards, because removing from a LinkedHashMap while iterating its
     * entrySet throws ConcurrentModificationException. A null context, an empty value or an empty
     * store returns without writing.
     */
    public static synchronized void removeStatByValue(Context inContext, String inStoreValue) {
        MathUtils.log("RecordPref", new StringBuilder("stat remove ").append(inStoreValue).toString());
        if (inContext != null && !TextUtils.isEmpty(inStoreValue)) {
            AdCallbackAdapter adCallbackAdapter = loadRecordStore(inContext);
            if (((LinkedHashMap<String, String>) adCallbackAdapter.target).isEmpty()) {
                return;
            }
            try {
                ArrayList<String> arrayList = new ArrayList<>();
                for (Map.Entry<String, String> entry : ((LinkedHashMap<String, String>) adCallbackAdapter.target).entrySet()) {
                    if (inStoreValue.equals(entry.getValue())) {
                        arrayList.add(entry.getKey());
                    }
                }
                for (String str : arrayList) {
                    ((LinkedHashMap<String, String>) adCallbackAdapter.target).remove(str);
                }
                saveRecordStore(inContext, adCallbackAdapter);
                arrayList.size();
            } catch (Throwable t) {
                MathUtils.logError(t);
                ((LinkedHashMap<String, String>) adCallbackAdapter.target).size();
                // On any failure the stored record is overwritten with a new AdCallbackAdapter(8)
                // rather than the partly edited map.
                saveRecordStore(inContext, new AdCallbackAdapter(8));
            }
        }
    }

    /**
     * Stores inStoreValue under inStoreKey, or under a random UUID when the key is empty, so
     * unkeyed calls do not collide. An existing key is overwritten and keeps its old insertion
     * position in the LinkedHashMap, which is the order StatTask drains in.
     */
    public static synchronized void appendStat(Context inContext, String inStoreValue, String inStoreKey) {
        MathUtils.log("RecordPref", "stat append " + inStoreKey + " , " + inStoreValue);
        if (inContext != null && !TextUtils.isEmpty(inStoreValue)) {
            if (TextUtils.isEmpty(inStoreKey)) {
                inStoreKey = UUID.randomUUID().toString();
            }
            AdCallbackAdapter adCallbackAdapter = loadRecordStore(inContext);
            // Caps growth: once the map holds more than 20 entries it is cleared before the put,
            // so the store holds at most 21. Example: with 21 entries, a new append leaves just 1.
            if (((LinkedHashMap<String, String>) adCallbackAdapter.target).size() > 20) {
                ((LinkedHashMap<String, String>) adCallbackAdapter.target).clear();
            }
            ((LinkedHashMap<String, String>) adCallbackAdapter.target).put(inStoreKey, inStoreValue);
            saveRecordStore(inContext, adCallbackAdapter);
        }
    }

    /**
     * Swallows any Throwable from close, so it can run in a finally block without masking the main
     * exception.
     */
    public static void closeQuietly(Closeable inClosable) {
        if (inClosable != null) {
            try {
                inClosable.close();
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Extracts every entry of the zip at inZipFile under directory s, creating s first. Throws
     * IOException when any needed directory cannot be made.
     */
    public static void unzipTo(String inZipFile, String s) throws IOException {
        File file = new File(s);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                throw new IOException(LogBuilder.concat("Failed to create destination directory: ", s));
            }
        }
        try (FileInputStream fileInputStream = new FileInputStream(inZipFile); ZipInputStream zipInputStream = new ZipInputStream(fileInputStream)) {
            while (true) {
                ZipEntry zipInputStream2 = zipInputStream.getNextEntry();
                if (zipInputStream2 == null) {
                    break;
                }
                File file2 = new File(file, zipInputStream2.getName());
                // Compares canonical paths, so entry names with .. or absolute parts that resolve
                // outside the destination are rejected. The appended separator stops a sibling
                // such as dest2 from passing the prefix test for dest.
                if (!file2.getCanonicalPath().startsWith(file.getCanonicalPath() + File.separator)) {
                    throw new IOException("Zip entry is trying to escape the target directory: " + zipInputStream2.getName());
                }
                if (zipInputStream2.isDirectory()) {
                    if (!file2.isDirectory()) {
                        if (!file2.mkdirs()) {
                            throw new IOException("Failed to create directory: " + file2.getAbsolutePath());
                        }
                    }
                } else {
                    File parentFile = file2.getParentFile();
                    // A file entry may come before its directory entry, so parent directories are
                    // created on demand.
                    if (!parentFile.isDirectory()) {
                        if (!parentFile.mkdirs()) {
                            throw new IOException("Failed to create parent directory: " + parentFile.getAbsolutePath());
                        }
                    }
                    try (FileOutputStream fileOutputStream = new FileOutputStream(file2)) {
                        // Copies in 1024-byte chunks. read returns -1 at the end of the current
                        // entry, which ends the loop.
                        byte[] bs = new byte[0x400];
                        while (true) {
                            int count = zipInputStream.read(bs);
                            if (count <= 0) {
                                break;
                            }
                            fileOutputStream.write(bs, 0, count);
                        }
                    }
                }
                zipInputStream.closeEntry();
            }
        }
    }

    /**
     * Looks up processEvent(Context, String) by reflection and calls it. For a static method the
     * receiver passed to invoke is ignored. Any failure, including a missing class or method, is
     * swallowed, so the call is best effort.
     */
    public static void invokeProcessEvent(Context inContext, String inJson) {
        try {
            Class<?> clazz = Class.forName("");
            Method declaredMethod = clazz.getDeclaredMethod("processEvent", Context.class, String.class);
            if (declaredMethod == null) return;
            declaredMethod.invoke(clazz, inContext, inJson);
        } catch (Throwable t) {
        }
    }

    public static final void logFine(LogEntry inLogEntry, LogTarget inLogTarget, String inMessage) {
        LogConfig.logger.fine(new StringBuilder().append(inLogTarget.name).append(" ").append(String.format("", Arrays.copyOf(new Object[]{inMessage}, 1))).append(": ").append(inLogEntry.detail).toString());
    }

    /**
     * Attaches exception as suppressed to suppressedException unless both are the same object,
     * which addSuppressed would reject with IllegalArgumentException. Any failure, including
     * checked ones from the reflective call, is rethrown unchanged through sneakyThrow.
     */
    public static void addSuppressedCompat(Throwable suppressedException, Throwable exception) {
        try {
            AppUtils.checkNotNullParameter(suppressedException, "<this>");
            AppUtils.checkNotNullParameter(exception, "exception");
            if (suppressedException != exception) {
                Integer sdkVersion = SdkVersion.value;
                // A null SdkVersion.value falls through to the direct addSuppressed call.
                if (sdkVersion != null && sdkVersion.intValue() < 19) {
                    // Older platforms only expose addSuppressed through reflection
                    Method method = SuppressedMethodHolder.method;
                    if (method != null) {
                        method.invoke(suppressedException, exception);
                    }
                } else {
                    suppressedException.addSuppressed(exception);
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Always true on a test host. Otherwise, while expiryMillis is positive and still in the
     * future, the answer is allowWhenExpired; after that, or when expiryMillis is zero or
     * negative, the answer is true. Example: expiryMillis = now + 60000 with allowWhenExpired
     * false gives false for the next minute, then true.
     */
    public static boolean shouldAllow() {
        if (isTestHost()) {
            return true;
        }
        long expiry = StatUtils.expiryMillis;
        if (expiry > 0L && System.currentTimeMillis() < expiry) {
            return StatUtils.allowWhenExpired;
        }
        return true;
    }

    /**
     * Returns the text between the first and second '=' with every double quote removed. Returns
     * null when nothing follows the first '='. Examples: a="b" gives b; a=b=c gives b; a= gives
     * null, because split drops trailing empty strings.
     */
    public static String parseValueAfterEquals(String inKeyValue) {
        String[] split = inKeyValue.split("=");
        String str = null;
        if (split.length > 1) {
            String str2 = split[1];
            if (str2.contains("\"")) {
                str2 = str2.replaceAll("\"", "");
            }
            str = str2;
        }
        return str;
    }

    public static void countClick(Context inContext) {
        if (inContext == null) {
            return;
        }
        SharedPreferences configPrefs = getConfigPrefs(inContext);
        if (configPrefs == null) {
            return;
        }
        // A missing key starts at 0, so the first call stores 1. apply writes to disk
        // asynchronously.
        configPrefs.edit().putInt("cl_count", configPrefs.getInt("cl_count", 0) + 1).apply();
    }

    public static void hideKeyboard(Activity inActivity) {
        if (inActivity == null) {
            return;
        }
        View decorView = inActivity.getWindow().getDecorView();
        View rootView = decorView.getRootView();

        try {
            // Uses the root view's window token. Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
            InputMethodManager inputMethodManager = (InputMethodManager) rootView.getContext().getSystemService("input_method");
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(), 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ArrayList getHostList() {
        ArrayList<String> arrayList = new ArrayList<String>(3);
        arrayList.add(WebViewHelper.getServerUrl("").replace("https://", ""));
        arrayList.add(WebViewHelper.getServerUrl("").replace("https://", ""));
        arrayList.add(WebViewHelper.getServerUrl("").replace("https://", ""));
        return arrayList;
    }

    /**
     * Copies every value of inData as a string into a TreeMap, so the Gson output has sorted keys.
     * It then encrypts the UTF-8 bytes with AES-GCM under the stored user key, using a fresh
     * random 12-byte IV and a 128-bit tag. The payload pairs the IV with the ciphertext, which
     * carries the tag, each encoded with Base64 flag 8, URL_SAFE.
     */
    public static EncryptedPayload encryptJson(JSONObject inData) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        for (Iterator<String> keys = inData.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // getString turns non-string values into their string form, so numbers end up quoted
            // in the JSON.
            String string = inData.getString(key);
            treeMap.put(key, string);
        }
        Gson gson = new Gson();
        String json = gson.toJson(treeMap);
        byte[] bArr = new byte[12];
        // GCM needs a new IV for each encryption under the same key. Reusing one breaks both
        // confidentiality and the tag.
        new SecureRandom().nextBytes(bArr);
        byte[] bArr2 = json.getBytes(StandardCharsets.UTF_8);
        Handler handler = UserKeyManager.mainHandler;
        SharedPreferences preferences = PreferenceStore.prefs;
        String gk2 = PreferenceStore.getUserKey();
        boolean empty = TextUtils.isEmpty(gk2);
        Handler handler2 = UserKeyManager.mainHandler;
        // A stored key that fails identity validation aborts the call. The key is then read again,
        // and an empty one aborts as well, so the cipher is never set up without a key.
        if (!empty && !UserKeyManager.validateIdentity(gk2)) {
            throw new IllegalStateException("user-key identity mismatch");
        }
        gk2 = PreferenceStore.getUserKey();
        if (TextUtils.isEmpty(gk2)) {
            throw new IllegalStateException("user-key not ready");
        }
        byte[] bArr3 = UserKeyManager.parseKeyBytes(gk2);
        SecretKeySpec secretKeySpec = new SecretKeySpec(bArr3, "AES");
        GCMParameterSpec gCMParameterSpec = new GCMParameterSpec(128, bArr);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, gCMParameterSpec);
        byte[] bArr4 = cipher.doFinal(bArr2);
        EncryptedPayload encryptedPayload = new EncryptedPayload(Base64.encodeToString(bArr, 8), Base64.encodeToString(bArr4, 8), 1);
        return encryptedPayload;
    }

    /**
     * A context with no job passes. A job that is cancelled or completed throws its cancellation
     * exception.
     */
    public static final void ensureActive(CoroutineContext coroutineContext) {
        Job job = (Job) coroutineContext.get(Job.Key);
        if (job != null && !job.isActive()) {
            throw job.getCancellationException();
        }
    }

    /**
     * Rounds to thousands, millions or billions, half away from zero. The unit is chosen so that a
     * value that would round to 1000 moves up one unit. Example: 999499 gives (999499+500)/1000 =
     * 999, while 999500 takes the millions branch, giving (999500+500000)/1000000 = 1. Negatives
     * subtract before dividing, so truncation toward zero still rounds away from zero: -1500 gives
     * -2000/1000 = -2, and 0 gives 0.
     */
    public static final String formatCount(long j) {
        String append;
        if (j <= -999500000L) {
            append = LogBuilder.append(new StringBuilder(), ((j - 500000000) / 1000000000), "");
        } else if (j <= -999500L) {
            append = LogBuilder.append(new StringBuilder(), ((j - 500000) / 1000000), "");
        } else if (j <= 0L) {
            append = LogBuilder.append(new StringBuilder(), ((j - 500) / 1000), "");
        } else if (j < 999500L) {
            append = LogBuilder.append(new StringBuilder(), ((j + 500) / 1000), "");
        } else if (j < 999500000L) {
            append = LogBuilder.append(new StringBuilder(), ((j + 500000) / 1000000), "");
        } else {
            append = LogBuilder.append(new StringBuilder(), ((j + 500000000) / 1000000000), "");
        }
        String format = String.format("", Arrays.copyOf(new Object[]{append}, 1));
        AppUtils.requireNotNull(format, "java.lang.String.format(format, *args)");
        return format;
    }

    /**
     * Debug builds always count as a test host. Otherwise the base URL is lower-cased with
     * Locale.ROOT, so the suffix check ignores case and is unaffected by the device locale.
     */
    public static boolean isTestHost() {
        Map map = WechatAccounts.accountIds;
        if (AppConfig.isDebug()) {
            return true;
        }
        String oaid = AppContextHolder.getBaseUrl().toLowerCase(Locale.ROOT);
        AppUtils.requireNotNull(oaid, "toLowerCase(...)");
        return (StringUtils.endsWith(oaid, ".testhost.example", false));
    }

    /**
     * Never blocks on a test host. Otherwise it returns true only while expiryMillis is positive
     * and in the future and denyWhenExpired is set.
     */
    public static boolean shouldBlock() {
        if (isTestHost()) {
            return false;
        }
        long expiry = StatUtils.expiryMillis;
        if (expiry > 0L && System.currentTimeMillis() < expiry && StatUtils.denyWhenExpired) {
            return true;
        }
        return false;
    }

    /**
     * API level 29 is Android 10.
     */
    public static boolean isAndroidQPlus() {
        return Build.VERSION.SDK_INT >= 29;
    }

    /**
     * API level 30 is Android 11.
     */
    public static boolean isAndroidRPlus() {
        return Build.VERSION.SDK_INT >= 30;
    }

    /**
     * Bits of i choose defaults: bit 0 replaces handler with EmptyCoroutineContext, and bit 1 sets
     * the start mode to 1. Callers must set bit 1, otherwise the mode stays 0 and the method
     * throws before launching.
     */
    public static TabCallback launchCoroutine(final CoroutineScope inInitialListener, HandlerDispatcher handler, final Function2 function2, int i) {
        CoroutineContext context = handler;
        if ((i & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        int i2 = 0;
        if ((i & 2) != 0) {
            i2 = 1;
        }
        CoroutineContext newCoroutineContext = FileUtils.newCoroutineContext(inInitialListener.getCoroutineContext(), context, true);
        final kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // The Default dispatcher is added only when the merged context has no continuation
        // interceptor of its own.
        if (newCoroutineContext != dispatcher && newCoroutineContext.get(ContinuationInterceptor.Key) == null) {
            newCoroutineContext = newCoroutineContext.plus(dispatcher);
        }
        if (i2 == 0) {
            throw null;
        }
        TabCallback tabCallback;
        if (i2 == 2) {
            tabCallback = new LazyCoroutine(newCoroutineContext, function2);
        } else {
            tabCallback = new TabCallback(newCoroutineContext, true);
        }
        tabCallback.start(i2, tabCallback, function2);
        return tabCallback;
    }

    public static DecodeResult decodeDefault(JsonReader str, final LottieComposition inPreferredConfig) throws IOException {
        // Color keyframes are not scaled.
        return new DecodeResult(KeyframesAccess.parse(str, inPreferredConfig, 1.0F, ColorParser.INSTANCE, false), 0);
    }

    public static ScaledDecodeResult decodeOptionalScale(JsonReader table, LottieComposition configHolder, boolean scale) throws IOException {
        // Float values are multiplied by Utils.dpScale() only when scale is true; otherwise the
        // scale is 1.0.
        return new ScaledDecodeResult(KeyframesAccess.parse(table, configHolder, scale ? Utils.dpScale() : 1.0F, FloatParser.INSTANCE, false), 0);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // No stats server is reachable from here: a stored stat is dropped from the record store
    public static boolean removeStat(Context context, String value) {
        // Returns false only for a null context or an empty value, which StatTask treats as a
        // signal to stop.
        if (context == null || TextUtils.isEmpty(value)) {
            return false;
        }
        // True follows even when nothing matched or the save failed, because removeStatByValue
        // reports neither.
        removeStatByValue(context, value);
        return true;
    }
}
