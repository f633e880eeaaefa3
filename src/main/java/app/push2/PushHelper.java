package app.push2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.ad2.BackgroundTask;
import app.analytics.AnalyticsTracker;
import app.core.PreferenceStore;

import com.cylatia.gongduhaoshu.activity.SchemeActivity;
import com.heytap.msp.push.HeytapPushManager;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The push channels' tokens (Huawei, Honor, Xiaomi, OPPO, vivo), which one is uploaded for this
 * device, and the routing of a clicked notification's youshugd:// link to SchemeActivity.
 */
public final class PushHelper {
    public static final int TYPE_HUAWEI = 1;
    public static final int TYPE_XIAOMI = 2;
    public static final int TYPE_OPPO = 3;
    public static final int TYPE_VIVO = 4;
    public static final int TYPE_HONOR = 5;

    /** A token changed: the chosen registration is uploaded again off the main thread. */
    public static void syncPushInfo(String reason) {
        // The log names only the chosen type. With no registration at all, nothing is queued.
        PushInfo2 info = selectPushRegistration();
        Log.e("GDHS_PUSH", "PushSync reason=" + reason + " push=" + (info == null ? "none" : String.valueOf(info.type)));
        if (info != null) {
            AnalyticsTracker.sendExecutor.execute(new BackgroundTask(0));
        }
    }

    /** The push channel of this device's maker, or 0 for a maker without its own channel. */
    public static int deviceChannel() {
        // Maker and brand are joined and lowercased so one substring test covers both; for example
        // "Xiaomi" and "Redmi" give "xiaomi redmi", which is TYPE_XIAOMI.
        String brand = (Build.MANUFACTURER + " " + Build.BRAND).toLowerCase(Locale.ROOT);
        // The Honor test runs before the brand words, so a device it reports as Honor gets
        // TYPE_HONOR even when its brand string also contains "huawei".
        if (OppoPushReceiver.isHonorDevice()) {
            return TYPE_HONOR;
        } else if (brand.contains("huawei")) {
            return TYPE_HUAWEI;
        } else if (brand.contains("xiaomi") || brand.contains("redmi")) {
            return TYPE_XIAOMI;
        } else if (brand.contains("oppo") || brand.contains("oneplus") || brand.contains("realme")) {
            return TYPE_OPPO;
        } else if (brand.contains("vivo") || brand.contains("iqoo")) {
            return TYPE_VIVO;
        }
        return 0;
    }

    /** The vendor's own channel first, else the first channel that has a token. */
    public static PushInfo2 selectPushRegistration() {
        int preferred = deviceChannel();
        // A maker channel with a blank token falls through to the scan; for example, a vivo device
        // with no vivo id but with a Xiaomi id gets type 2 with that id.
        if (preferred != 0 && !TextUtils.isEmpty(storedToken(preferred).trim())) {
            return new PushInfo2(preferred, storedToken(preferred).trim());
        }
        // Scans in type order (Huawei, Xiaomi, OPPO, vivo, Honor) and takes the first non-blank
        // token, trimmed.
        for (int type = TYPE_HUAWEI; type <= TYPE_HONOR; type++) {
            String token = storedToken(type).trim();
            if (!TextUtils.isEmpty(token)) {
                return new PushInfo2(type, token);
            }
        }
        return null;
    }

    private static String storedToken(int type) {
        switch (type) {
            case TYPE_HUAWEI:
                return PreferenceStore.getStringValue("huawei_push_token");
            case TYPE_XIAOMI:
                return PreferenceStore.getStringValue("xiaomi_reg_id");
            case TYPE_OPPO:
                return PreferenceStore.getStringValue("oppo_reg_id");
            case TYPE_VIVO:
                return PreferenceStore.getStringValue("vivo_reg_id");
            // Type 5 and any value outside 1..4 read the Honor token.
            default:
                return PreferenceStore.getStringValue("hihonor_push_token");
        }
    }

    /** The AppGallery app id from the manifest meta-data "com.huawei.hms.client.appid" ("appid=..."). */
    public static String getHuaweiAppId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get("com.huawei.hms.client.appid");
            if (value == null) {
                return null;
            }
            String appId = String.valueOf(value).trim();
            // "appid=12345" becomes "12345", and a value without the prefix is returned trimmed as
            // it is. Any exception, such as an unknown package, yields null.
            return appId.startsWith("appid=") ? appId.substring(6) : appId;
        } catch (Exception e) {
            return null;
        }
    }

    public static void onOppoRegIdReceived(Application application, String reason) {
        // Reads the id straight from the OPPO SDK and passes a non-blank one to
        // OppoPushReceiver.INSTANCE.onRegister with code 0 and this package's name.
        String regId = HeytapPushManager.getRegisterID();
        if (regId == null || TextUtils.isEmpty(regId.trim())) {
            Log.e("GDHS_PUSH", "OppoPush poll reason=" + reason + " regId_empty");
            return;
        }
        OppoPushReceiver.INSTANCE.onRegister(0, regId, application.getPackageName(), null);
    }

    public static void fetchXiaomiRegId(Context context, String reason) {
        String regId = MiPushClient.getRegId(context);
        // A null id becomes "", which onXiaomiRegIdUpdated logs as empty and ignores.
        onXiaomiRegIdUpdated(context, regId == null ? "" : regId, reason);
    }

    /** Stores a new non-blank reg id and syncs it; a blank or unchanged one is only logged. */
    public static void onXiaomiRegIdUpdated(Context context, String regId, String reason) {
        if (TextUtils.isEmpty(regId.trim())) {
            Log.e("GDHS_PUSH", "XiaomiPush regId_empty reason=" + reason);
            return;
        }
        // An unchanged id is neither stored nor synced again, so repeated polls do not trigger
        // uploads. The logs carry only the id's length.
        if (regId.equals(PreferenceStore.getStringValue("xiaomi_reg_id"))) {
            Log.e("GDHS_PUSH", "XiaomiPush regId_updated same reason=" + reason + " regId_len=" + regId.length());
            return;
        }
        PreferenceStore.putString("xiaomi_reg_id", regId);
        Log.e("GDHS_PUSH", "XiaomiPush regId_updated reason=" + reason + " regId_len=" + regId.length());
        syncPushInfo("xiaomi_regid_updated");
    }

    /** The first youshugd:// link among the texts, directly or as the url of a push JSON. */
    public static String extractUri(List<String> texts) {
        // Each text is tried first as a bare link and then as push JSON whose url is a link. Texts
        // go in list order, so through extractSchemeUri the intent data wins over the extras.
        for (String text : texts) {
            if (isAppLink(text)) {
                return text.trim();
            }
            PushInfo info = PushUtils.parseClickInfo(text);
            if (info != null && isAppLink(info.url)) {
                return info.url.trim();
            }
        }
        return null;
    }

    /** The notify id of the first push JSON among the texts, or "". */
    public static String extractNotifyId(List<String> texts) {
        for (String text : texts) {
            PushInfo info = PushUtils.parseClickInfo(text);
            // Returns the notify id of the first text that parses, even when that push carries no
            // app link.
            if (info != null) {
                return info.notifyId;
            }
        }
        return "";
    }

    /** False for a click key already handled in the last 1.5 seconds. */
    public static boolean shouldHandleClick(String key) {
        long now = System.currentTimeMillis();
        synchronized (PushStateHolder.lock) {
            LinkedHashMap<String, Long> cache = PushStateHolder.dedupeCache;
            Long last = cache.get(key);
            // Example: a key handled at 1000 ms is refused at 2000 ms (1000 < 1500) without
            // refreshing its time, and accepted again at 2600 ms.
            if (last != null && now - last < 1500L) {
                return false;
            }
            // Removing before putting moves the key to the end of the insertion order, so the
            // first entry is the oldest accepted key.
            cache.remove(key);
            cache.put(key, now);
            // Going past 200 entries drops that first, oldest entry, which keeps the cache at 200.
            if (cache.size() > 200) {
                Iterator<Map.Entry<String, Long>> it = cache.entrySet().iterator();
                it.next();
                it.remove();
            }
            return true;
        }
    }

    public static void launchSchemeActivity(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setClass(context, SchemeActivity.class);
        // NEW_TASK lets a non-Activity context, such as the application, start it; CLEAR_TOP
        // closes the activities above an existing SchemeActivity in its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("schemeActivity", true);
        context.startActivity(intent);
    }

    /** Opens the link that a clicked notification's activity carries; false when it has none. */
    public static boolean openNotificationTarget(Activity activity) {
        Intent intent = activity.getIntent();
        String uri = extractSchemeUri(intent);
        // The "activity:" prefix keeps these keys apart from other click keys in the same cache. A
        // link opened in the last 1.5 s is not opened again.
        if (uri == null || !shouldHandleClick("activity:" + uri)) {
            return false;
        }
        launchSchemeActivity(activity, uri);
        return true;
    }

    /** A youshugd:// link in the intent's data or string extras. */
    public static String extractSchemeUri(Intent intent) {
        if (intent == null) {
            return null;
        }
        // The data string goes in first, then every string-valued extra; extras that are not
        // strings are skipped.
        java.util.ArrayList<String> texts = new java.util.ArrayList<>();
        if (intent.getDataString() != null) {
            texts.add(intent.getDataString());
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String) {
                    texts.add((String) value);
                }
            }
        }
        return extractUri(texts);
    }

    /** The push fields of an intent opened from a notification, or null when it carries none. */
    public static PushClickParams parsePushIntent(Intent intent) {
        String uri = extractSchemeUri(intent);
        if (uri == null) {
            return null;
        }
        Uri data = Uri.parse(uri);
        LinkedHashMap<String, String> query = new LinkedHashMap<>();
        for (String name : data.getQueryParameterNames()) {
            query.put(name, data.getQueryParameter(name));
        }
        return new PushClickParams(uri, data.getScheme(), data.getHost(), data.getPath(), query,
                firstValue(intent, query, "notify_id"), firstValue(intent, query, "url"),
                firstValue(intent, query, "task_id"), firstValue(intent, query, "title"),
                firstValue(intent, query, "content"));
    }

    private static String firstValue(Intent intent, Map<String, String> query, String name) {
        String value = query.get(name);
        if (TextUtils.isEmpty(value)) {
            value = intent.getStringExtra(name);
        }
        return value == null ? "" : value;
    }

    private static boolean isAppLink(String text) {
        return text != null && text.trim().toLowerCase(Locale.ROOT).startsWith("youshugd://");
    }
}
