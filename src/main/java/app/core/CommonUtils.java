/*
 * Gathers static helpers used across the app: a writable calendar from the calendar provider, MD5
 * request signing, a server clock rebuilt from a saved snapshot, time and URL parsing, closing the
 * login page, and loading identity cookies into the WebView cookie store. buildSchemeUrl and
 * extractDomain feed syncCookies with the cookie origin and Domain. The public static fields are
 * shared state for other classes; no method here reads them. The last methods only forward to the
 * UI AppUtils companion.
 */
package app.core;

import core.EventDispatcher;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.cylatia.gongduhaoshu.activity.login.WelcomeActivity;
import com.cylatia.gongduhaoshu.bean.BookInfoBean;
import com.cylatia.gongduhaoshu.bean.UserBean;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.tencent.smtt.sdk.CookieManager;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

import app.checks.AppUtils;
import app.config.url.AppContextHolder;
import app.ui.AppConfig;
import app.ui.DeviceInfo;
import app.ui.ImageLoader;
import app.ui.CloseEvent;
import app.ui.SettleEvent;
import app.text.StringUtils;
import kotlin.Result.Failure;

/* 核心-通用工具（日历/时间/签名/WebView/工具集合） */
public abstract class CommonUtils {
    public static boolean isReady;
    public static boolean isActive;
    public static long lastTime;
    public static volatile boolean isLoading;
    public static volatile boolean isPlaying;
    public static volatile boolean isPaused;
    public static volatile Boolean cachedState;
    public static volatile long lastUpdateTime;
    public static volatile boolean isRunning;
    public static AudioManager audioManager;
    public static AudioFocusListener audioFocusHelper;
    public static volatile boolean isBuffering;
    public static volatile boolean isCompleted;
    public static volatile int currentIndex = -1;
    public static volatile boolean isPrepared;
    public static volatile boolean isStopped;
    public static volatile BookInfoBean currentBook;
    public static volatile int currentPosition;
    public static volatile String currentUrl = "";
    public static volatile String currentTitle = "";
    // Live-room biz auth (trimmed uid and user token) that AuthInterceptor sends
    public static volatile String cachedDomain = "";
    public static volatile String cachedScheme = "";
    /** Set while the floating player holds a prepared player for currentBook (SplashActivity restores it). */
    public static volatile boolean pageLoaded;
    /** Set while the floating player runs; with shareEnabled it keeps the app counted active in the background. */
    public static volatile boolean cacheReady;
    /** Set while the audio player plays (state started), cleared when it pauses or stops. */
    public static volatile boolean shareEnabled;
    /** The floating player's playlist index; -1 when it is stopped. */
    public static volatile int readingMode = -1;

    /**
     * Reuses the first calendar queryCalendarId finds and inserts a local one only when there is
     * none. The calendar provider accepts the insert only from a sync adapter, so the URI carries
     * CALLER_IS_SYNCADAPTER plus the same account name and type as the values. On success it
     * queries again instead of returning the new row id. It returns -1 when nothing is found or
     * the insert gives a null URI.
     */
    public static int getOrCreateCalendarId(Activity activity) {
        int cid = queryCalendarId(activity);
        if (cid >= 0) return cid;
        // 创建一个 calendar（仅需要一个“可写入的日历容器”）
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, "appcal");
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, "appcal@mail.example");
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, "com.android.appcal");
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "APPCAL账户");
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, "appcal@mail.example");
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        Uri calendarUri = Uri.parse("content://com.android.calendar/calendars");
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, "appcal@mail.example")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, "com.android.appcal")
                .build();
        Uri result = activity.getContentResolver().insert(calendarUri, value);
        long id = result == null ? -1 : ContentUris.parseId(result);
        if (id < 0) return -1;
        return queryCalendarId(activity);
    }

    /**
     * Takes the _ID of the first row, with no selection or sort order, so the provider decides
     * which calendar that is. Returns -1 for a null or empty cursor. The finally block closes the
     * cursor even if reading it throws.
     */
    public static int queryCalendarId(Activity activity) {
        int calendarId = -1;
        Uri calendarUri = Uri.parse("content://com.android.calendar/calendars");
        Cursor query = activity.getContentResolver().query(calendarUri, null, null, null, null);
        if (query == null) {
            if (null != query) query.close();
            return calendarId;
        }
        try {
            if (query.getCount() > 0) {
                //移到第一行
                query.moveToFirst();
                //取 _id 列的下标
                int idIndex = query.getColumnIndex(CalendarContract.Calendars._ID);
                //用下标获取数据
                calendarId = query.getInt(idIndex);
            }
        } finally {
            query.close();
        }
        return calendarId;
    }

    /**
     * Writes each byte as two lowercase hex digits, so the text is twice the array length.
     * Example: {-1, 10} becomes 255 and 10, printed "ff" and "0a". The "0" pad covers toHexString
     * dropping leading zeros.
     */
    public static final String toHex(byte[] bytes) {
        StringBuffer md5str = new StringBuffer();

        //把数组每一字节换成16进制连成字符串
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];

            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        return md5str.toString();
    }

    /**
     * Hashes the UTF-8 bytes of str into 32 hex characters through toHex. Null or empty input
     * returns "" without hashing. A missing algorithm or charset prints the stack trace and
     * returns null.
     */
    public static final String md5(final String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        //创建具有指定算法名称的信息摘要
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            //使用指定的字节数组对摘要进行最后更新
            //然后完成摘要计算
            byte[] results = digest.digest(str.getBytes("utf-8"));
            String md5Str = toHex(results);
            return md5Str;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Gives the day number since the epoch on a UTC+8 clock, or null without a valid snapshot.
     * Example: 57600 s is 16:00 UTC on day 0. Adding 28800 gives 86400, which is day 1.
     */
    public static Long getServerDay() {
        Long serverTimeSec = getServerTimeSec();
        if (serverTimeSec == null) return null;
        long adjusted = serverTimeSec + 8 * 60 * 60; // switch to cn timezone
        return adjusted / (24 * 60 * 60);
    }

    /**
     * Rebuilds server time from the seconds saved in PreferenceStore plus the boot-clock time
     * passed since they were saved. elapsedRealtime ignores wall-clock changes but restarts at
     * boot, so a smaller current value means a reboot. It returns null then, and when either saved
     * value is missing or not positive. Example: saved 1000 s at 5000 ms, now 12500 ms, gives 7 s
     * more and 1007; the division drops partial seconds.
     */
    public static Long getServerTimeSec() {
        long serverTimeSec = PreferenceStore.getLongValue("server_time_sec");
        long syncElapsed = PreferenceStore.getLongValue("server_time_sync_elapsed");

        if (serverTimeSec <= 0 || syncElapsed <= 0) {
            return null;
        }
        long nowElapsed = SystemClock.elapsedRealtime();
        // 开机时间小于保存时的值说明设备已重启，快照失效
        if (nowElapsed < syncElapsed) {
            AppLog.logWarning("ADBServerTime invalidSnapshot reason=reboot"
                    + " nowElapsed=" + nowElapsed
                    + " savedElapsed=" + syncElapsed
                    + " source=" + PreferenceStore.getStringValue("server_time_source"));
            return null;
        }
        long elapsedSec = (SystemClock.elapsedRealtime() - PreferenceStore.getLongValue("server_time_sync_elapsed")) / 1000;
        return elapsedSec + PreferenceStore.getLongValue("server_time_sec");
    }

    /**
     * Parses "MM.dd" into [month, day] as Integers. Calendar.MONTH counts from zero, so "03.15"
     * gives [2, 15]. A parse failure prints the trace and returns an empty list, so check the size
     * before reading it.
     */
    public static ArrayList parseMonthDay(String dateStr) {
        ArrayList list = new ArrayList();
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM.dd");
        try {
            Date date = dateFormat.parse(dateStr);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            int month = cal.get(Calendar.MONTH);
            int day = cal.get(Calendar.DATE);
            list.add(month);
            list.add(day);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * Signs a request as the MD5 of one pipe-joined string: a fixed prefix, URL host, URL path (no
     * query), JSON body, token and timeSec. "{}" counts as no body and leaves an empty field. Host
     * "h", path "/p", token "t" and time 100 give the prefix then "|h|/p||t|100". A null token or
     * timeSec joins as the text "null". json must not be null.
     */
    public static String buildSignature(URL url, JSONObject json, Long timeSec) {
        AppLog.logError("signature json:" + json.toString());
        String data = json.toString();
        if (data.equals("{}")) {
            data = "";
        }
        String sign;
        if (TextUtils.isEmpty(data)) {
            String method = "SIGN_SALT_PLACEHOLDER|" + url.getHost() + "|" + url.getPath() + "||" + AppContextHolder.getToken() + "|" + timeSec;
            sign = method;
        } else {
            String method = "SIGN_SALT_PLACEHOLDER|" + url.getHost() + "|" + url.getPath() + "|" + data + "|" + AppContextHolder.getToken() + "|" + timeSec;
            sign = method;
        }
        String md5Sign = md5(sign);
        AppLog.logError("signature:" + md5Sign);
        return md5Sign;
    }

    // 将上海时区的指定时间格式化为 UTC 字符串
    public static String formatUtcTime(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // month uses Calendar's zero-based numbering, so 0 is January.
        calendar.set(year, month, day, hour, minute);


        calendar.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai")); //NOTE 输入时间按上海时区解释
        long localTimeMillis = calendar.getTimeInMillis();

        // Example: hour 8 in Shanghai (UTC+8) comes out as hour 0 UTC on the same day. Hour 3
        // comes out as hour 19 of the day before.
        Calendar utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utcCalendar.setTimeInMillis(localTimeMillis);


        // 把时间转成 UTC 并格式化
        DateFormat formatUtc = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US);
        formatUtc.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatUtc.format(utcCalendar.getTime());


    }

    /**
     * Closes the auth helper's login page and announces that login finished for user. Errors from
     * the helper are swallowed so the rest still runs. OnceGuard goes back to no pending key and
     * not consumed, then SettleEvent with user and a CloseEvent are posted. user must be non-null
     * because getProvince is called on it. A blank province sends the user to WelcomeActivity.
     */
    public static void quitLoginPage(UserBean user) {
        Log.i("AliOneKeyLogin", "quitLoginPage");
        try {
            PhoneNumberAuthHelper authHelper = OneKeyLoginManager.authHelper;
            if (authHelper != null) {
                authHelper.quitLoginPage();
            }
        } catch (Throwable it) {
            AppUtils.createFailure(it);
        }
        OnceGuard.pendingKey = null;
        OnceGuard.consumed.set(false);
        SettleEvent settleEvent = new SettleEvent();
        settleEvent.user = user;
        EventDispatcher.getInstance().submit(settleEvent);
        // The login pages close on it (CloseEvent is the event they listen for).
        CloseEvent quitLoginEvent = new CloseEvent();
        EventDispatcher.getInstance().submit(quitLoginEvent);
        if (TextUtils.isEmpty(user.getProvince())) {
            Context context = AppContextHolder.getContext();
            Intent i = new Intent(context, WelcomeActivity.class);
            // The start uses the application context, not an Activity, which Android allows only
            // with FLAG_ACTIVITY_NEW_TASK.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContextHolder.getContext().startActivity(i);
        }
    }

    public static String buildSchemeUrl(String u) {
        Object parsed;
        String schemeLower;
        String host;
        try {
            parsed = Uri.parse(u);
        } catch (Throwable t) {
            parsed = AppUtils.createFailure(t);
        }
        Uri u2 = (Uri) (parsed instanceof Failure ? null : parsed);
        if (u2 == null) {
            return null;
        }
        String schemeN = u2.getScheme();
        if (schemeN == null) {
            schemeLower = "";
        } else {
            schemeLower = schemeN.toLowerCase(Locale.ROOT);
            AppUtils.requireNotNull(schemeLower, "toLowerCase(...)");
        }
        String hostSafe = u2.getHost();
        if (hostSafe == null || (host = StringUtils.trim(hostSafe).toString()) == null) {
            host = "";
        }
        boolean isBlank = StringUtils.isBlank(schemeLower);
        return (isBlank || StringUtils.isBlank(host)) ? null : "" + schemeLower + "://" + host;
    }

    public static String extractDomain(String u) {
        Object boxedLower;
        String lower;
        try {
            String host = Uri.parse(u).getHost();
            if (host == null || (lower = host.toLowerCase(Locale.ROOT)) == null) {
                lower = "";
            }
            boxedLower = lower;
        } catch (Throwable t) {
            boxedLower = AppUtils.createFailure(t);
        }
        String lower2 = (String) (boxedLower instanceof Failure ? "" : boxedLower);
        if (StringUtils.endsWith(lower2, ".test-domain.example")) {
            return ".test-domain.example";
        }
        if (StringUtils.endsWith(lower2, ".main-domain.example")) {
            return ".main-domain.example";
        }
        return StringUtils.isBlank(lower2) ? (AppConfig.isDebug() ? ".test-domain.example" : ".main-domain.example") : lower2;
    }


    /**
     * Pulses the view between full size and 70% on both axes. One pass is 500 ms and REVERSE flips
     * each repeat; 31 repeats make 32 passes, 16 s in all. The last pass runs reversed, so the
     * view ends at full size. Each axis has its own IndexedAnimatorListener, 0 for X and 1 for Y.
     */
    public static void startScaleAnimation(ImageView ivGood) {
        AppUtils.checkNotNullParameter(ivGood, "view");

        // 创建缩放动画：从原始大小到70%
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(ivGood, "scaleX", 1.0f, 0.7f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(ivGood, "scaleY", 1.0f, 0.7f);

        // 设置动画属性
        scaleX.setDuration(500);
        scaleY.setDuration(500);
        scaleX.setRepeatCount(31);
        scaleY.setRepeatCount(31);
        scaleX.setRepeatMode(ValueAnimator.REVERSE);
        scaleY.setRepeatMode(ValueAnimator.REVERSE);

        scaleX.addListener(new IndexedAnimatorListener(0));
        scaleY.addListener(new IndexedAnimatorListener(1));
        // 启动动画
        scaleX.start();
        scaleY.start();
    }
    
    /**
     * Built once when CommonUtils loads and shared by every caller.
     */
    public final static ImageLoader sharedInstance = new ImageLoader();
    public static final CommonState commonState = new CommonState();

    /**
     * Loads the device, version and, when present, user id and token cookies for the origin of
     * url, with Domain from extractDomain and Path=/. A blank url, or one without scheme and host,
     * writes nothing. Session cookies are removed first, and these cookies carry no Expires, so
     * values from an earlier call do not stay beside the new ones. An empty id or token is
     * skipped, not set empty. flush persists the store.
     */
    public static void syncCookies(String url) {
    	AppUtils.checkNotNullParameter(url, "url");
        if (StringUtils.isBlank(url)) return;
        String scheme = buildSchemeUrl(url);
        String schemeUrl = scheme == null ? null : scheme;
        if (schemeUrl == null) {
            return;
        }
        String domain = extractDomain(url);
        CookieManager manager = CookieManager.getInstance();
        manager.setAcceptCookie(true);
        String uid = AppContextHolder.getUserId();
        String userToken = AppContextHolder.getToken();

        String soft = DeviceInfo.getVersionName(AppContextHolder.getContext());
        String uuid = DeviceInfo.getDeviceId();
        manager.removeSessionCookies(null);
        String cookieAttrs = "; Domain=" + domain + "; Path=/";
        manager.setCookie(schemeUrl, "device-type=android" + cookieAttrs);
        manager.setCookie(schemeUrl, "device-os=android" + cookieAttrs);
        if (!TextUtils.isEmpty(uid)) manager.setCookie(schemeUrl, "gd-user-id=" + uid + cookieAttrs);
        if (!TextUtils.isEmpty(userToken)) manager.setCookie(schemeUrl, "gd-user-token=" + userToken + cookieAttrs);
        manager.setCookie(schemeUrl, "gd-soft=" + soft + cookieAttrs);
        manager.setCookie(schemeUrl, "gd-device-id=" + uuid + cookieAttrs);
        manager.flush();
    }

    /** Cents as yuan with two decimals, e.g. 1999 gives "19.99". */
    public static String formatCents(int cents) {
        return app.ui.AppUtils.Companion.formatCents(cents);
    }

    public static void showToastText(String text) {
        app.ui.AppUtils.Companion.showToastText(text);
    }

    /**
     * Same as showToastText; both forward to the same companion method.
     */
    public static void showToast(String text) {
        app.ui.AppUtils.Companion.showToastText(text);
    }

    public static int getScreenWidth(Activity activity) {
        return app.ui.AppUtils.Companion.getScreenWidth(activity);
    }

    public static boolean isPhoneNumber(String phoneNumber) {
        return app.ui.AppUtils.Companion.isPhoneNumber(phoneNumber);
    }

    /** Set while the background audio service runs (its index is currentIndex). */
    public static volatile boolean animating;
    /** Hand-off from the full-screen player to the floating window: the book and its index (-1: none). */
    public static volatile BookInfoBean tryLinkRef;
    public static volatile int audioReady = -1;
    /** Set with the hand-off while the floating window takes over the position and preloads only. */
    public static volatile boolean audioSeekMs;
    public static volatile boolean preloadOnly;
}
