/*
 * Static helpers gathered in one abstract class. They cover null and argument checks, Kotlin-style
 * Result and coroutine-context helpers, and ad-presenter shortcuts that null optional arguments by
 * bit mask before calling the presenter's activity. They also cover view size resolution, JSON
 * lookups over fallback keys, reflective class loading and invocation, file reading, gzip, and a
 * password-based AES scheme with hex text. Every null check and throwUninitialized passes its
 * exception through trimStackTrace, so the trace begins after the last frame of this class.
 * encryptToHex and decryptFromHex share createKeySpec and getIv; the first stores the 16-byte salt
 * ahead of the ciphertext and the second reads it back, so both must use the same password.
 * parseIntent2 runs a push Intent through the registered parsers and hands each parsed message to
 * the registered callbacks on a thread pool or the main handler.
 */
package app.checks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.cicada.player.utils.Logger;
import com.heytap.msp.push.callback.IDataMessageCallBackService;
import com.heytap.msp.push.mode.BaseMode;
import com.heytap.msp.push.mode.DataMessage;

import app.ad.AdViewContract;
import app.ad.AdViewPresenter;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import app.ui.MathUtils;

import kotlin.UninitializedPropertyAccessException;

import org.json.JSONException;
import org.json.JSONObject;

import app.benefit.Size;
import app.benefit.SizeProvider;
import app.benefit.ViewSizeProvider;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import logging.LogBuilder;
import codec.StringHelper;
import pushclient.PushManager2;
import push.callback.CallBackResult;
import parser.MessageParser;
import callback.CallbackItem;
import callback.CallbackRecord;
import threads.ThreadPools;
import com.cylatia.gongduhaoshu.App;
import app.shared.ChannelUtils;
import kotlin.Result.Failure;
import app.task.DispatchTask;

public abstract class AppUtils {
    /**
     * Public and static, and never assigned in this class, so it stays null until other code sets
     * it.
     */
    public static SharedPreferences preferences;

    /**
     * Three-way comparison without subtraction, so values far apart cannot overflow: compare(3, 7)
     * is -1, compare(7, 7) is 0, compare(9, 7) is 1.
     */
    public static int compare(int x, int y) {
        return x < y ? -1 : x == y ? 0 : 1;
    }

    /**
     * Wraps the throwable as a value that throwOnFailure later rethrows; a null exception is
     * rejected with a NullPointerException that names the calling method.
     */
    public static final Failure createFailure(Throwable exception) {
        checkNotNullParameter(exception, "exception");
        return new Failure(exception);
    }

    /**
     * The mask bits work as default-argument flags: bit 4 drops httpCode and bit 8 drops
     * failReason, so increment 12 sends both as null; the extras JSON passed on is always null
     * here.
     */
    public static void finishAd(AdViewPresenter adViewPresenter, String reason, String obradStatus, Integer httpCode, String failReason, int increment) throws JSONException {
        if ((increment & 4) != 0) {
            httpCode = null;
        }
        if ((increment & 8) != 0) {
            failReason = null;
        }
        // getClass() dereferences the presenter, so a null presenter fails here with
        // NullPointerException before its activity field is read.
        adViewPresenter.getClass();
        adViewPresenter.activity.finishWithReason(reason, obradStatus, httpCode, failReason, null);
    }

    /**
     * Same mask rule as finishAd plus bit 16, which drops the extras map; increment 20 clears
     * httpCode and extras but keeps failReason.
     */
    public static void finishAdWithData(AdViewContract adViewContract, String reason, String obradStatus, Integer httpCode, String failReason, Map extras, int increment) {
        try {
            if ((increment & 4) != 0) {
                httpCode = null;
            }
            if ((increment & 8) != 0) {
                failReason = null;
            }
            if ((increment & 16) != 0) {
                extras = null;
            }
            // Only an AdViewPresenter works here; any other AdViewContract implementation throws
            // ClassCastException.
            AdViewPresenter presenter = (AdViewPresenter) adViewContract;
            presenter.getClass();
            checkNotNullParameter(reason, "reason");
            JSONObject json = null;
            if (extras != null) {
                json = new JSONObject();
                // Entries are copied one by one; a null value is replaced with JSONObject.NULL
                // because JSONObject.put with null removes the key instead of storing it.
                for (Map.Entry<String, Object> entry : (Iterable<Map.Entry<String, Object>>) extras.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    if (value == null) {
                        value = JSONObject.NULL;
                    }
                    json.put(key, value);
                }
            }
            presenter.activity.finishWithReason(reason, obradStatus, httpCode, failReason, json);
        } catch (JSONException e) {
            // JSONException is checked; sneakyThrow rethrows it unchanged although this method
            // declares no throws clause.
            throw sneakyThrow(e);
        }
    }

    /**
     * Single-element form of CoroutineContext.get: the element answers only for its own key and
     * yields null for any other.
     */
    public static CoroutineContext.Element getElement(CoroutineContext.Element contextElement, CoroutineContext.Key contextKey) {
        checkNotNullParameter(contextKey, "key");
        return !objectsEqual(contextElement.getKey(), contextKey) ? null : contextElement;
    }

    /**
     * Width is resolved first and a non-positive width returns null before height is examined; a
     * missing LayoutParams counts as -1, the MATCH_PARENT value, so resolution falls through to
     * the measured size.
     */
    public static Size measureView(SizeProvider sizeProvider) {
        int frameWidth;
        ViewSizeProvider viewSizeProvider = (ViewSizeProvider) sizeProvider;
        ViewGroup.LayoutParams layoutParams = viewSizeProvider.view.getLayoutParams();
        if (layoutParams == null) {
            frameWidth = -1;
        } else {
            frameWidth = layoutParams.width;
        }
        int viewWidth = viewSizeProvider.view.getWidth();
        int paddingWidth = 0;
        // Padding on both sides is subtracted only when the provider asks for it; otherwise
        // paddingWidth stays 0.
        if (viewSizeProvider.subtractPadding) {
            int paddingLeft = viewSizeProvider.view.getPaddingLeft();
            paddingWidth = viewSizeProvider.view.getPaddingRight() + paddingLeft;
        }
        int resolvedWidth = resolveSize(sizeProvider, frameWidth, viewWidth, paddingWidth, true);
        if (resolvedWidth <= 0) {
            return null;
        }
        ViewSizeProvider viewSizeProviderForHeight = (ViewSizeProvider) sizeProvider;
        ViewGroup.LayoutParams layoutParamsForHeight = viewSizeProviderForHeight.view.getLayoutParams();
        int frameHeight = layoutParamsForHeight == null ? -1 : layoutParamsForHeight.height;
        int viewHeight = viewSizeProviderForHeight.view.getHeight();
        int paddingHeight = 0;
        if (viewSizeProviderForHeight.subtractPadding) {
            int paddingTop = viewSizeProviderForHeight.view.getPaddingTop();
            paddingHeight = viewSizeProviderForHeight.view.getPaddingBottom() + paddingTop;
        }
        // Height follows the same steps as width, with isWidth false so a WRAP_CONTENT fallback
        // uses the display height.
        int resolvedHeight = resolveSize(sizeProvider, frameHeight, viewHeight, paddingHeight, false);
        if (resolvedHeight <= 0) {
            return null;
        }
        return new Size(resolvedWidth, resolvedHeight);
    }

    /**
     * Tries, in order, the layout size minus padding, then the measured view size minus padding,
     * then the full display size when the layout size is WRAP_CONTENT (-2), else -1. frameSize 300
     * with padding 20 gives 280. frameSize -1, viewSize 500 and padding 20 give 480.
     */
    public static int resolveSize(SizeProvider sizeProvider, int frameSize, int viewSize, int paddingSum, boolean isWidth) {
        int size1 = frameSize - paddingSum;
        if (size1 > 0) {
            return size1;
        }
        size1 = viewSize - paddingSum;
        if (size1 > 0) {
            return size1;
        }
        // Reached only when neither candidate is positive, for example a WRAP_CONTENT view not yet
        // laid out (viewSize 0); the display size returned here has no padding removed.
        if (frameSize == -2) {
            DisplayMetrics metrics = ((ViewSizeProvider) sizeProvider).view.getContext().getResources().getDisplayMetrics();
            return isWidth ? metrics.widthPixels : metrics.heightPixels;
        }
        return -1;
    }

    /**
     * Style numbers follow java.text.DateFormat (0 FULL, 1 LONG, 2 MEDIUM, 3 SHORT) and any other
     * value throws. createDateFormat(2, 3) gives "MMM d, yyyy h:mm a". Locale.US keeps month names
     * and AM/PM in English on every device.
     */
    public static SimpleDateFormat createDateFormat(int dateStyle, int timeStyle) {
        String id;
        StringBuilder dateTimeFormat = new StringBuilder();
        if (dateStyle != 0) {
            if (dateStyle != 1) {
                if (dateStyle != 2) {
                    if (dateStyle == 3) {
                        id = "M/d/yy";
                    } else {
                        throw new IllegalArgumentException(LogBuilder.concatInt("Unknown DateFormat style: ", dateStyle));
                    }
                } else {
                    id = "MMM d, yyyy";
                }
            } else {
                id = "MMMM d, yyyy";
            }
        } else {
            id = "EEEE, MMMM d, yyyy";
        }
        StringBuilder withDate = dateTimeFormat.append(id).append(" ");
        // Time styles 0 and 1 share the pattern with the zone suffix, so FULL and LONG times
        // format identically here.
        if (timeStyle != 0 && timeStyle != 1) {
            if (timeStyle != 2) {
                if (timeStyle == 3) {
                    id = "h:mm a";
                } else {
                    throw new IllegalArgumentException(LogBuilder.concatInt("Unknown DateFormat style: ", timeStyle));
                }
            } else {
                id = "h:mm:ss a";
            }
        } else {
            id = "h:mm:ss a z";
        }
        String format = withDate.append(id).toString();
        return new SimpleDateFormat(format, Locale.US);
    }

    /**
     * Forwards to the activity with the last argument always null.
     */
    public static void logAdCallback(AdViewPresenter adViewPresenter, String callbackName, int code, String detail) {
        adViewPresenter.activity.logAdCallbackEnter(callbackName, code, detail, null);
    }

    /**
     * Single-element form of CoroutineContext.minusKey: removing the element's own key leaves the
     * empty context, and any other key leaves the element in place.
     */
    public static CoroutineContext minusKey(CoroutineContext.Element contextElement, CoroutineContext.Key contextKey) {
        checkNotNullParameter(contextKey, "key");
        return objectsEqual(contextElement.getKey(), contextKey) ? EmptyCoroutineContext.INSTANCE : contextElement;
    }

    /**
     * Any exception from the content resolver is printed and turned into null, so callers must
     * check for null rather than catch.
     */
    public static InputStream openInputStream2(Context context, Uri uri) {
        try {
            return context.getContentResolver().openInputStream(uri);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    public static void throwInlineOnly() {
        // Always throws, whatever the caller.
        throw new UnsupportedOperationException("This function has a reified type parameter and thus can only be inlined at compilation time, not called directly.");
    }

    // Drops every frame up to and including the last one of the given class
    public static void trimStackTrace(String className, RuntimeException exception) {
        // Keeps the index of the last matching frame, not the first. Frames [AppUtils, AppUtils,
        // Caller, Main] become [Caller, Main]; if the class never appears, lastIndex stays -1 and
        // the whole trace is kept.
        StackTraceElement[] stackTrace = exception.getStackTrace();
        int length = stackTrace.length;
        int lastIndex = -1;
        for (int index = 0; index < length; index++) {
            if (className.equals(stackTrace[index].getClassName())) {
                lastIndex = index;
            }
        }
        exception.setStackTrace(Arrays.copyOfRange(stackTrace, lastIndex + 1, length));
    }

    /**
     * The value comes first in the signature but is appended last: concat(5, "n=") gives "n=5",
     * and a null value prints as "null".
     */
    public static String concat(Object value, String prefix) {
        return prefix + value;
    }

    public static final void throwOnFailure(Object result) {
        // Any value that is not a Failure passes through silently; a Failure rethrows its stored
        // exception as is, checked or not.
        if (result instanceof Failure) {
            throw sneakyThrow(((Failure) result).exception);
        }
    }

    public static void throwUninitialized(String propertyName) {
        // Builds the lateinit message, trims this class's frames so the trace starts where the
        // property was read, then throws.
        String failure = LogBuilder.concatThree("lateinit property ", propertyName, " has not been initialized");
        UninitializedPropertyAccessException failureStackTrace = new UninitializedPropertyAccessException(failure);
        String assertionError = AppUtils.class.getName();
        trimStackTrace(assertionError, failureStackTrace);
        throw failureStackTrace;
    }

    /**
     * Mask bits: 4 drops code, 8 message, 16 data and 32 extra, so mask 40 (8 + 32) clears message
     * and extra. Only level is null-checked here.
     */
    public static void xlogWithLevel(AdViewPresenter adViewPresenter, String stage, String level, Integer code, String message, JSONObject data, String extra, int mask) {
        if ((mask & 4) != 0) {
            code = null;
        }
        if ((mask & 8) != 0) {
            message = null;
        }
        if ((mask & 16) != 0) {
            data = null;
        }
        if ((mask & 32) != 0) {
            extra = null;
        }
        adViewPresenter.getClass();
        checkNotNullParameter(level, "level");
        adViewPresenter.activity.xlog(stage, level, code, message, data, extra);
    }

    /**
     * Map variant of xlogWithLevel with the same bits; the map becomes a JSONObject with nulls
     * kept as JSONObject.NULL, and here stage is null-checked instead of level.
     */
    public static void xlogWithStage(AdViewContract adViewContract, String stage, String level, Integer code, String message, Map dataMap, String extra, int mask) {
        try {
            if ((mask & 4) != 0) {
                code = null;
            }
            if ((mask & 8) != 0) {
                message = null;
            }
            if ((mask & 16) != 0) {
                dataMap = null;
            }
            if ((mask & 32) != 0) {
                extra = null;
            }
            AdViewPresenter presenter = (AdViewPresenter) adViewContract;
            presenter.getClass();
            checkNotNullParameter(stage, "stage");
            JSONObject data = null;
            if (dataMap != null) {
                data = new JSONObject();
                for (Map.Entry<String, Object> entry : (Iterable<Map.Entry<String, Object>>) dataMap.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    if (value == null) {
                        value = JSONObject.NULL;
                    }
                    data.put(key, value);
                }
            }
            presenter.activity.xlog(stage, level, code, message, data, extra);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public static final byte setBit(byte value, int bit, boolean set) {
        // Setting ORs the bit in; clearing goes through the int clearBit and narrows back.
        // setBit(5, 1, true) gives 7 and setBit(5, 0, false) gives 4. Only bits 0 to 7 change the
        // byte.
        return (byte) (!set ? clearBit(value, bit) : (byte) (1 << bit | value));
    }

    public static boolean objectsEqual(Object obj1, Object obj2) {
        // Null-tolerant equality: two nulls are equal, and a null compared with a non-null is not.
        return obj1 == null ? obj2 == null : obj1.equals(obj2);
    }

    public static boolean areEqual(Object obj1, Object obj2) {
        return objectsEqual(obj1, obj2);
    }

    public static final int clearBit(int value, int bit) {
        // Masks out one bit: clearBit(13, 2) turns binary 1101 into 1001, which is 9.
        return ~(1 << bit) & value;
    }

    public static final boolean getBit(byte value, int bit) {
        // The byte widens with sign extension, so bit 7 of a negative byte still reads as set:
        // getBit((byte) -128, 7) is true and getBit(5, 2) is true.
        return (value & (1 << bit)) != 0;
    }

    /**
     * Keys are tried in order and the first one getInt can read wins; a failing key is skipped
     * silently.
     */
    public static int getIntFromKeys(JSONObject jsonObject, String... keys) {
        String[] keys2 = keys;
        int length = keys2.length;
        for (int i = 0; i < length; i++) {
            try {
                return jsonObject.getInt(keys2[i]);
            } catch (JSONException e) {
            }
        }
        // Reached only when no key matched; a warning is logged for every key and 0 is returned,
        // so a stored 0 and a missing value look the same to callers.
        keys2 = keys;
        length = keys2.length;
        for (int index = 0; index < length; index++) {
            String key = keys2[index];
            Logger.w("JsonUtil", "No json int value for " + key);
        }
        return 0;
    }

    public static long getLongFromKeys(JSONObject jsonObject, String... keys) {
        // A null object returns 0 at once, without the per-key warnings.
        if (jsonObject == null) {
            return 0L;
        }
        int length = keys.length;
        for (int i = 0; i < length; i++) {
            try {
                return jsonObject.getLong(keys[i]);
            } catch (JSONException e) {
            }
        }
        for (int index = 0; index < length; index++) {
            Logger.w("JsonUtil", "No json long value for " + keys[index]);
        }
        return 0L;
    }

    public static Class loadClass(String className) {
        // Prefers the thread's context loader and falls back to this class's loader when there is
        // none; the class is initialized on load.
        ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
        if (contextClassLoader == null) {
            contextClassLoader = AppUtils.class.getClassLoader();
        }
        try {
            return Class.forName(className, true, contextClassLoader);
        } catch (Throwable t1) {
            try {
                // A second attempt with this class's loader; if both fail, every throwable is
                // swallowed and null returned.
                return Class.forName(className, true, AppUtils.class.getClassLoader());
            } catch (Throwable t2) {
            }
        }
        return null;
    }

    /**
     * getDeclaredMethod finds only methods declared on the named class itself, not inherited ones,
     * and needs the exact parameter types. A null obj suits static methods. Null comes back for
     * blank names, an unknown class or method, a failed call, or a void method, so null alone
     * cannot tell these apart.
     */
    public static Object invokeMethod(Object obj, String className, String methodName, Class[] paramTypes, Object[] methodArgs) {
        Method method = null;
        if (!TextUtils.isEmpty(className) && !TextUtils.isEmpty(methodName)) {
            Class targetClass = loadClass(className);
            if (targetClass != null) {
                try {
                    method = targetClass.getDeclaredMethod(methodName, paramTypes);
                } catch (Throwable t) {
                }
            }
        }
        if (method != null) {
            try {
                // Private or package-private methods are made accessible before the call.
                if (!method.isAccessible()) {
                    method.setAccessible(true);
                }
                return method.invoke(obj, methodArgs);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Pads the package name with '0' characters and keeps the first 24 characters. "a.b" becomes
     * "a.b" followed by 21 zeros, and a longer name is cut to its first 24 characters.
     */
    public static String getAppKey() {
        String packageName = "";
        try {
            Context c = App.appContext.getApplicationContext();
            packageName = c.getPackageName();
        } catch (Throwable t) {
            // A failure while reading the context leaves packageName empty and is handed to
            // MathUtils.wrapFailure instead of being thrown.
            MathUtils.wrapFailure(t);
        }
        String padded = packageName + "0000000000000000000000000000";
        return padded.substring(0, 24);
    }

    /**
     * Reads a file's text content by pathname + fileName.
     * Lines are concatenated without separators (each line appended as-is).
     *
     * @param path folder path
     * @param fileName file name within the folder
     * @return file content as a single string without line separators, or null if file does not exist or cannot be read
     */
    public static String readFileText(String path, String fileName) {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        try {
            // File(parent, child) joins the two with the platform separator; existence is checked
            // before any stream is opened.
            File file = new File(path, fileName);
            if (!file.exists()) {
                return null; // file not found
            }
            // The text is decoded as UTF-8 whatever the platform default charset is.
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line); // no newline separator
            }
        } catch (IOException e) {
            // Any read error discards text already collected; the finally block still closes the
            // reader.
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable closeError) {
                }
            }
        }
        return sb.toString();
    }

    /**
     * Each null argument is logged and ends the call. Otherwise the message type is read, every
     * registered parser turns the Intent into zero or more messages, and every message is offered
     * to every registered callback.
     */
    public static void parseIntent2(Context context, Intent intent, IDataMessageCallBackService callbackService) {
        if (context == null) {
            ChannelUtils.error("context is null , please check param of parseIntent()");
            return;
        }
        if (intent == null) {
            ChannelUtils.error("intent is null , please check param of parseIntent()");
            return;
        }
        if (callbackService == null) {
            ChannelUtils.error("callback is null , please check param of parseIntent()");
            return;
        }
        if (PushManager2.instance.isSupportPush(context)) {
            // 1. 获取消息的类型
            int type;
            try {
                // The "type" extra is decoded with StringHelper.decode before parsing; a missing
                // or non-numeric value falls back to 4096.
                type = Integer.parseInt(StringHelper.decode(intent.getStringExtra("type")));
            } catch (Exception e) {
                ChannelUtils.error("MessageParser--getMessageByIntent--Exception:" + e.getMessage());
                type = 4096;
            }
            ChannelUtils.info("MessageParser--getMessageByIntent--type:" + type);

            // 2. 解析Intent，获取消息
            List<BaseMode> modes = new ArrayList<BaseMode>();
            // Reads the shared parser list from PushManager2.instance at call time; each non-null
            // parser gets the same type and Intent, and only non-null results are kept.
            ArrayList<MessageParser> parserList = (ArrayList<MessageParser>) PushManager2.instance.parsers;
            for (MessageParser parser : parserList) {
                if (parser != null) {
                    BaseMode mode = parser.parse(context, type, intent);
                    if (mode != null) {
                        modes.add(mode);
                    }
                }
            }

            // 3. 调用的回调的方法
            for (BaseMode mode : modes) {
                if (mode != null) {
                    // Every message is matched against every callback, so one Intent can start
                    // several dispatches.
                    ArrayList<CallbackItem> callbacks = (ArrayList<CallbackItem>) PushManager2.instance.callbacks;
                    for (CallbackItem cb : callbacks) {
                        if (cb != null) {
                            // 根据callback的类型，分别进行调用
                            CallbackRecord task = (CallbackRecord) cb;
                            switch (task.type) {
                                case 0:
                                    if (mode.getType() == 4105) {
                                        CallBackResult cbResult = (CallBackResult) mode;
                                        ChannelUtils.info("mcssdk-CallBackResultProcessor:" + cbResult.toString());
                                        // app.task.DispatchTask runs on ThreadPools.executor,
                                        // while the data-message branch posts a different
                                        // DispatchTask, from this package, to the main handler.
                                        DispatchTask t = new DispatchTask(6, task, cbResult);
                                        ThreadPools.executor.execute(t);
                                    }
                                    break;
                                default:
                                    if (mode.getType() == 4103) {
                                        DataMessage dData = (DataMessage) mode;
                                        app.checks.DispatchTask t = new app.checks.DispatchTask(task, dData, context, callbackService);
                                        ThreadPools.mainHandler.post(t);
                                    }
                                    break;
                            }
                        }
                    }
                }
            }
        } else {
            ChannelUtils.error("push is null ,please check system has push");
        }
    }

    public static byte[] encryptAes(PBEKeySpec keySpec, byte[] input, byte[] iv) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, ShortBufferException {
        // PBKDF2 derives the AES key from the password, salt, iteration count and key length held
        // in keySpec.
        byte[] raw = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(keySpec).getEncoded();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Mode 1 is Cipher.ENCRYPT_MODE; CBC uses the supplied IV.
        cipher.init(1, skeySpec, new IvParameterSpec(iv));

        byte[] salt = keySpec.getSalt();

        // salt is stored in front of the cipher text
        ByteBuffer buf = ByteBuffer.allocate(salt.length + cipher.getOutputSize(input.length));
        buf.put(salt);
        cipher.doFinal(ByteBuffer.wrap(input), buf);
        return buf.array();
    }

    /**
     * Copies the input through GZIPOutputStream in 4096-byte chunks. finish() writes the gzip
     * trailer before toByteArray is read; without it the bytes would lack the trailer.
     */
    public static byte[] gzipCompress(byte[] data) throws IOException {
        ByteArrayInputStream in = null;
        ByteArrayOutputStream out = null;
        GZIPOutputStream gzip = null;
        try {
            in = new ByteArrayInputStream(data);
            out = new ByteArrayOutputStream();
            gzip = new GZIPOutputStream(out);
            byte[] buffer = new byte[4096];
            while (true) {
                int offset = in.read(buffer);
                if (offset == -1) {
                    break;
                }
                gzip.write(buffer, 0, offset);
            }
            gzip.flush();
            gzip.finish();
            byte[] returnValue = out.toByteArray();
            try {
                in.close();
            } catch (Exception exObject) {
            }
            try {
                out.close();
            } catch (Exception exObject) {
            }
            try {
                gzip.close();
            } catch (Exception exObject) {
            }
            return returnValue;
        } catch (Throwable th) {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception exObject) {
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (Exception exObject) {
                }
            }
            if (gzip != null) {
                try {
                    gzip.close();
                } catch (Exception exObject) {
                }
            }
            throw th;
        }
    }

    // Every fourth character of the source forms the secret
    public static String buildSecret() {
        // Takes the characters at indexes 0, 4, 8 and so on through 56, which is 15 characters.
        String src = "idnjfhncnsfuobcnt847y929o449u474w7j3h22aoddc98euk#%&&)*&^%#";
        String result = new String();
        for (int i = 0; i < 58; i += 4) {
            result += src.charAt(i);
        }
        return result;
    }

    /**
     * A fresh salt is drawn on each call, so the same text gives different hex each time, while
     * the IV from getIv stays the same. The text is encoded with the platform default charset, and
     * any exception turns into null.
     */
    public static String encryptToHex(String password, String text) {
        try {
            PBEKeySpec pbeKeySpec = createKeySpec(password);
            byte[] iv = getIv();
            byte[] cipherData = encryptAes(pbeKeySpec, text.getBytes(), iv);
            if (cipherData == null) {
                return "";
            }
            StringBuffer cipherSB = new StringBuffer(cipherData.length * 2);
            for (int i = 0; i < cipherData.length; i++) {
                byte b = cipherData[i];
                // Each byte becomes two uppercase hex digits, high nibble first; the & 15 drops
                // sign bits, so byte -1 gives "FF" and 0x3A gives "3A".
                cipherSB.append("0123456789ABCDEF".charAt((b >> 4) & 15));
                cipherSB.append("0123456789ABCDEF".charAt(b & 15));
            }
            return cipherSB.toString();
        } catch (Exception ex) {
        }
        return null;
    }

    public static PBEKeySpec createKeySpec(String password) throws UnsupportedEncodingException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // Reflectively loads the class named by the Base64 text and calls its nextBytes on a new
        // instance to fill the 16-byte salt.
        Class cls = Class.forName(new String(android.util.Base64.decode("amF2YS5zZWN1cml0eS5TZWN1cmVSYW5kb20=", android.util.Base64.DEFAULT)));
        Method m = cls.getMethod("nextBytes", byte[].class);
        m.setAccessible(true);
        byte[] salt = new byte[16];
        m.invoke(cls.newInstance(), new Object[]{salt});
        // 10 iterations and a 128-bit key length; decryptAes rebuilds the spec with these same
        // numbers, so they must change together.
        return new PBEKeySpec(password.toCharArray(), salt, 10, 128);
    }

    // Every second character of the source is the encoded IV
    public static byte[] getIv() {
        // Keeps the characters at even indexes and Base64-decodes them. A decode error is printed
        // and gives null, which makes the IvParameterSpec constructor throw inside the callers'
        // catch blocks, so they return null.
        byte[] result = null;
        try {
            String iv = "AsAgAtA5A6AdAgABABACADAfAsAdAfAsAgAaAgA3A5A6=8=0";
            StringBuilder ret = new StringBuilder();
            for (int i = 0; i < iv.length(); i += 2) {
                ret.append(iv.charAt(i));
            }
            result = android.util.Base64.decode(ret.toString(), android.util.Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static byte[] decryptAes(PBEKeySpec keySpec, byte[] input, byte[] iv) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The first 16 bytes are the salt, so input of 16 bytes or fewer has no ciphertext and
        // returns null.
        if (input.length <= 16) {
            return null;
        }
        // the first 16 bytes are the salt
        PBEKeySpec keySpec2 = new PBEKeySpec(keySpec.getPassword(), Arrays.copyOf(input, 16), 10, 128);
        byte[] raw = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(keySpec2).getEncoded();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Mode 2 is Cipher.DECRYPT_MODE. A 48-byte input decrypts bytes 16 to 47; a wrong password
        // usually fails the padding check with BadPaddingException.
        cipher.init(2, skeySpec, new IvParameterSpec(iv));
        return cipher.doFinal(input, 16, input.length - 16);
    }

    public static String decryptFromHex(String password, String input) {
        try {
            // The random salt drawn here is discarded by decryptAes, which reads the salt from the
            // data; only the password matters.
            PBEKeySpec pbeKeySpec = createKeySpec(password);
            byte[] iv = getIv();
            // Two hex characters make one byte, "3A" gives 58, and an odd final character is
            // ignored; a non-hex pair throws NumberFormatException, which the catch turns into
            // null.
            byte[] plainData = new byte[(input.length() / 2)];
            for (int i = 0; i < plainData.length; i++) {
                int index = i * 2;
                plainData[i] = (byte) (Integer.valueOf(input.substring(index, index + 2), 16).byteValue() & 255);
            }
            byte[] decryptData = decryptAes(pbeKeySpec, plainData, iv);
            if (decryptData == null) {
                throw new Exception();
            }
            String returnValue = new String(decryptData);
            byte[] returnValueBytes = returnValue.getBytes();
            // Rejects the result if any byte is a control character (0 to 31) or 127. Negative
            // bytes from non-ASCII text pass, so this only screens plain output that decrypted
            // into control codes.
            for (byte b : returnValueBytes) {
                if ((b >= 0 && b <= 31) || b >= Byte.MAX_VALUE) {
                    return null;
                }
            }
            return returnValue;
        } catch (Exception ex) {
        }
        return null;
    }

    /**
     * Reads the inflated data 4096 bytes at a time until end of stream. Input without a gzip
     * header throws IOException from the GZIPInputStream constructor.
     */
    public static byte[] gzipDecompress(byte[] indata) throws IOException {
        ByteArrayInputStream in = null;
        GZIPInputStream gzip = null;
        ByteArrayOutputStream out = null;
        try {
            in = new ByteArrayInputStream(indata);
            gzip = new GZIPInputStream(in);
            byte[] buffer = new byte[4096];
            out = new ByteArrayOutputStream();
            while (true) {
                int offset = gzip.read(buffer, 0, 4096);
                if (offset == -1) {
                    break;
                }
                out.write(buffer, 0, offset);
            }
            out.flush();
            byte[] returnValue = out.toByteArray();
            try {
                out.close();
            } catch (Exception exObject) {
            }
            try {
                gzip.close();
            } catch (Exception exObject2) {
            }
            try {
                in.close();
            } catch (Exception exObject3) {
            }
            return returnValue;
        } catch (Throwable th) {
            try {
                out.close();
            } catch (Exception exObject4) {
            }
            try {
                gzip.close();
            } catch (Exception exObject5) {
            }
            try {
                in.close();
            } catch (Exception exObject6) {
            }
            throw th;
        }
    }

    public static void checkNotNull(Object obj) {
        // The exception is trimmed so its trace starts at the code that called into this class.
        if (obj == null) {
            NullPointerException nullPointerException = new NullPointerException();
            String className = AppUtils.class.getName();
            trimStackTrace(className, nullPointerException);
            throw nullPointerException;
        }
    }

    public static void checkNotNullWithMessage(Object obj, String message) {
        if (obj == null) {
            NullPointerException nullPointerException = new NullPointerException(message);
            String className = AppUtils.class.getName();
            trimStackTrace(className, nullPointerException);
            throw nullPointerException;
        }
    }

    public static void requireNotNull(Object obj, String name) {
        if (obj == null) {
            // Message built as "<name> must not be null", for example "view must not be null".
            NullPointerException nullPointerException = new NullPointerException(name.concat(" must not be null"));
            String className = AppUtils.class.getName();
            trimStackTrace(className, nullPointerException);
            throw nullPointerException;
        }
    }

    public static void checkNotNullExpressionValue(Object obj, String expression) {
        // Same check and message as requireNotNull, with the expression text used as the name.
        requireNotNull(obj, expression);
    }

    public static void checkNotNullParameter(Object obj, String paramName) {
        // The stack walk runs only when obj is null, so the non-null path stays cheap.
        if (obj == null) {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            String className = AppUtils.class.getName();
            int index = 0;
            // skip frames until this class, then past its frames to the caller
            while (true) {
                int current = index;
                if (!stackTrace[current].getClassName().equals(className)) {
                    index = current + 1;
                } else {
                    while (true) {
                        index = current + 1;
                        if (stackTrace[index].getClassName().equals(className)) {
                            current = index;
                        } else {
                            StackTraceElement caller = stackTrace[index];
                            String message = LogBuilder.builderOf("Parameter specified as non-null is null: method ", caller.getClassName(), ".", caller.getMethodName(), ", parameter ").append(paramName).toString();
                            NullPointerException nullPointerException = new NullPointerException(message);
                            Class cls = AppUtils.class;
                            String name = cls.getName();
                            trimStackTrace(name, nullPointerException);
                            throw nullPointerException;
                        }
                    }

                }
            }

        }
    }

    public static final void checkParallelism(int i) {
        // Zero or a negative level throws, for example "Expected positive parallelism level, but
        // got 0".
        if (i < 1) {
            throw new IllegalArgumentException(concat(Integer.valueOf(i), "Expected positive parallelism level, but got ").toString());
        }
    }

    public static void checkZoomLevels(float minZoom, float mediumZoom, float maxZoom) {
        // Requires strictly min < medium < max: 1, 1.75, 3 passes, while 1, 3, 3 fails the second
        // check because equal values are rejected.
        if (minZoom >= mediumZoom) {
            throw new IllegalArgumentException("Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value");
        }
        if (mediumZoom >= maxZoom) {
            throw new IllegalArgumentException("Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value");
        }
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable leaves unwrapped. The method never returns;
        // its RuntimeException return type lets callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }

    public static void checkNotNull(Object obj, String message) {
        // Overload that gives the two-argument form the same behavior as checkNotNullWithMessage.
        checkNotNullWithMessage(obj, message);
    }
}
