/*
 * Keeps server-configured bullet-window popups and their remaining display counts in preferences,
 * with keys scoped to the logged-in user. It decides whether a scene's popup may show and shows it
 * as a BulletWindowDialog, then persists the count minus one. popupPending and currentDialog are
 * shared with ImagePreloadCallback and ListenerHolder.
 */
package app.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;

import app.analytics.PopupTracker;
import app.ad2.CommonApi;
import app.ad2.WebRepository;
import app.callbacks.ApiCallback;
import app.checks.AppUtils;
import app.config.url.AppContextHolder;
import app.core.AppLog;
import app.core.PreferenceStore;
import app.dialog.BulletWindowDialog;
import app.lazy.LazyHolder;
import app.text.StringUtils;

import com.cylatia.gongduhaoshu.App;
import com.cylatia.gongduhaoshu.bean.BulletWindowBean;
import com.cylatia.gongduhaoshu.bean.BulletWindowItemBean;
import com.google.gson.Gson;
import com.kwad.components.ad.feed.widget.s_2;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public abstract class PopupManager {
    /**
     * Gson instance built on the first gson() call and reused afterwards.
     */
    public static final LazyHolder gsonLazy = new LazyHolder(GsonHolder.INSTANCE);
    /**
     * Cleared by both preload outcomes; while it is true, canShowPopup refuses unless a dialog is
     * already showing.
     */
    public static boolean popupPending = false;
    /**
     * Set just before a dialog shows and cleared on dismiss by ListenerHolder kind 0, but only if
     * it still refers to the same dialog.
     */
    public static BulletWindowDialog currentDialog = null;

    public static Gson gson() {
        return (Gson) gsonLazy.getValue();
    }

    /** Scopes a preference key to the current user; null when no user id is stored. */
    public static String scopedKey(String key) {
        SharedPreferences sp = PreferenceStore.prefs;
        String user_id = PreferenceStore.getStringValue("id");
        String two = StringUtils.trim(user_id).toString();
        // A blank id trims to empty and also yields null, so every load and save is skipped.
        if (two.length() == 0) {
            return null;
        }
        // Example: id " 42 " with key "bullet_window_list_json" gives
        // "bullet_window_list_json_42".
        return key + "_" + two;
    }

    /**
     * Times are compared in seconds, and a non-positive start or end leaves that side open;
     * example: start 100, end 0, now 150 gives true.
     */
    public static boolean isInTimeWindow(BulletWindowItemBean item) {
        long now_ms;
        // A positive App.serverTimeSec is used in place of the clock.
        long j = App.serverTimeSec;
        if (j > 0) {
            now_ms = j;
        } else {
            now_ms = System.currentTimeMillis() / 1000;
        }
        return (item.getStart_time() <= 0 || now_ms >= item.getStart_time()) && (item.getEnd_time() <= 0 || now_ms <= item.getEnd_time());
    }

    /**
     * Checks in order: login and a live activity, a stored popup for the scene inside its time
     * window, then any showing dialog, which returns true before the pending and count checks.
     */
    public static boolean canShowPopup(Activity activity, String scene) {
        AppUtils.checkNotNullParameter(activity, "activity");
        Context context = App.appContext;
        if (!AppContextHolder.checkLogin(activity, false) || activity.isFinishing()) {
            return false;
        }
        BulletWindowItemBean bean = (BulletWindowItemBean) loadBulletWindowMap().get(scene);
        if (bean == null || !isInTimeWindow(bean)) {
            return false;
        }
        Dialog d = currentDialog;
        if (d != null && d.isShowing()) {
            return true;
        }
        if (popupPending) {
            return false;
        }
        HashMap<String, Integer> remainMap = loadRemainMap();
        // A missing count falls back to the popup's display_num. Example: no entry and display_num
        // 3 allows the popup, while a stored 0 refuses it.
        if ((remainMap.get(scene) != null ? remainMap.get(scene) : Integer.valueOf(bean.getDisplay_num())).intValue() <= 0) {
            return false;
        }
        // Together with the final line, message type 1 passes whatever its fields hold; any other
        // type needs a non-blank image.
        if (bean.getMessage_type() == 1
                && (StringUtils.isBlank(bean.getImage()) || !StringUtils.isBlank(bean.getContent()) || !StringUtils.isBlank(bean.getButton_title()))) {
            return true;
        }
        return !StringUtils.isBlank(bean.getImage());
    }

    /**
     * Returns a new empty map when there is no user, the JSON is blank, parsing yields null or
     * parsing throws.
     */
    public static HashMap<String, BulletWindowItemBean> loadBulletWindowMap() {
        String k = scopedKey("bullet_window_list_json");
        if (k == null) {
            return new HashMap<>();
        }
        SharedPreferences sp = PreferenceStore.prefs;
        String json = PreferenceStore.getStringValue(k);
        if (StringUtils.isBlank(json)) {
            return new HashMap<>();
        }
        HashMap map;
        try {
            Type type = new PopupBeanMapType().getType();
            map = (HashMap) gson().fromJson(json, type);
            if (map == null) {
                map = new HashMap<>();
            }
        } catch (Exception e_) {
            map = new HashMap<>();
        }
        return map;
    }

    /**
     * Same fallbacks as loadBulletWindowMap, here for the per-scene remaining counts.
     */
    public static HashMap<String, Integer> loadRemainMap() {
        String k = scopedKey("bullet_window_remain_json");
        if (k == null) {
            return new HashMap<>();
        }
        SharedPreferences sp = PreferenceStore.prefs;
        String json = PreferenceStore.getStringValue(k);
        if (StringUtils.isBlank(json)) {
            return new HashMap<>();
        }
        HashMap map;
        try {
            Type type = new PopupCountMapType().getType();
            map = (HashMap) gson().fromJson(json, type);
            if (map == null) {
                map = new HashMap<>();
            }
        } catch (Exception e_) {
            map = new HashMap<>();
        }
        return map;
    }

    /**
     * Sends an ERR log carrying the popup key and image URL, with the reason in a second JSON
     * object; a failure while building or sending is caught.
     */
    public static void reportImageLoadFailure(String key, String imageUrl, String reason) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("popup_key", key);
            jSONObject.put("image_url", imageUrl);
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("detail", reason);
            CommonApi apiClient = WebRepository.api;
            CommonApi.sendLog("popup_image_load_fail", "popup image preload failed", "ERR", "/api/v1/Common/GetBulletWindow", jSONObject, jSONObject2);
        } catch (Exception e) {
            boolean logEnabled = AppLog.enabled;
            s_2.n(e, new StringBuilder("reportPopupImageLoadFailXLog fail:"));
        }
    }

    /**
     * Re-evaluates canShow because time has passed since the preload started. A missing or
     * non-positive id becomes an empty popupId. currentDialog is set before show() so canShowPopup
     * already sees it. After a successful show the scene's count becomes remainCount - 1 (3
     * becomes 2) and the whole map is saved before onResult(true). Anything thrown reports false.
     */
    public static void showPopup(Activity activity, BulletWindowItemBean bean, String scene, String source, HashMap<String, Integer> remainMap, int remainCount, Drawable drawable, Function0 canShow, Function1 onResult) {
        if (canShow != null && !((Boolean) canShow.invoke()).booleanValue()) {
            if (onResult != null) {
                onResult.invoke(false);
                return;
            }
            return;
        }
        Integer rawId = bean.getId();
        Integer validId = (rawId == null || rawId.intValue() <= 0) ? null : rawId;
        String popupId = validId != null ? validId.toString() : "";
        BulletWindowDialog dialog = new BulletWindowDialog(activity, bean, source, popupId, drawable);
        currentDialog = dialog;
        dialog.setOnDismissListener(new ListenerHolder(dialog, 0));
        try {
            dialog.show();
            PopupTracker.recordPopupShow(System.currentTimeMillis(), source, "activity_popup", "popup_window", popupId);
            remainMap.put(scene, Integer.valueOf(remainCount - 1));
            String remainKey = scopedKey("bullet_window_remain_json");
            if (remainKey != null) {
                SharedPreferences sp = PreferenceStore.prefs;
                String json = gson().toJson(remainMap);
                AppUtils.requireNotNull(json, "toJson(...)");
                PreferenceStore.putString(remainKey, json);
            }
            if (onResult != null) {
                onResult.invoke(true);
            }
        } catch (Throwable th) {
            if (onResult != null) {
                onResult.invoke(false);
            }
        }
    }

    /**
     * Only logged-in users request the popup list; the request has no parameters and its response
     * goes to the ApiCallback passed here.
     */
    public static void requestBulletWindow() {
        Context context = App.appContext;
        if (AppContextHolder.checkLogin(AppContextHolder.getContext(), false)) {
            CommonApi apiClient = WebRepository.api;
            ApiCallback callback = new ApiCallback(6);
            app.network2.ApiClient.INSTANCE.request("/api/v1/Common/GetBulletWindow", new LinkedHashMap(), BulletWindowBean.class, callback);
        }
    }
}
