/*
 * Wraps one private SharedPreferences file as a static key-value store for user, coin-progress,
 * guide and flag data, serialising beans to JSON with Gson. Readers never throw on a stored value
 * of the wrong type. They catch ClassCastException, queue a report on a one-thread background
 * executor, delete the key and return the default. Most writers use commit, so the value is on
 * disk before they return, while putLong and the cleanup after a bad read use apply. Loading the
 * class requires AppContextHolder to already hold a context.
 */
package app.core;

import android.content.SharedPreferences;
import android.text.TextUtils;

import app.analytics.NamedThreadFactory;
import app.api.DispatchRunnable;
import kotlin.collections.CollectionsKt;
import app.checks.AppUtils;
import app.config.url.AppContextHolder;
import com.cylatia.gongduhaoshu.bean.GuideConfigBean;
import com.cylatia.gongduhaoshu.bean.LocalCoinProgressBean;
import com.cylatia.gongduhaoshu.bean.RecordProgressBean;
import com.cylatia.gongduhaoshu.bean.UserBean;
import com.google.gson.Gson;
import json.JsonUtils;
import reflect.ListType;
import app.text.StringUtils;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PreferenceStore {
    /**
     * Opened once in the static block with mode 0 (MODE_PRIVATE); every method reads and writes
     * through it.
     */
    public static final SharedPreferences prefs;
    /**
     * A single thread, so cast-error reports run one at a time off the caller's thread.
     */
    public static final ExecutorService executor;

    static {
        SharedPreferences p = AppContextHolder.getContext().getSharedPreferences("gdhs", 0);
        AppUtils.requireNotNull(p, "getSharedPreferences(...)");
        prefs = p;
        executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(3));
    }

    /**
     * Stores the user as JSON under userBean, and saves youzanKey only when something remains
     * after trimming. For example, "  ab " stores "ab", while null or all-blank input leaves any
     * earlier key untouched.
     */
    public static final void saveUser(UserBean userInfo, String youzanKey) {
        AppUtils.checkNotNullParameter(userInfo, "userInfo");
        String json = new Gson().toJson(userInfo);
        AppUtils.requireNotNull(json, "toJson(...)");
        putString("userBean", json);
        String trimmedKey;
        if (youzanKey != null) {
            trimmedKey = StringUtils.trim(youzanKey).toString();
        } else {
            trimmedKey = null;
        }
        if (trimmedKey == null) {
            trimmedKey = "";
        }
        if (trimmedKey.length() > 0) {
            String key = StringUtils.trim(trimmedKey).toString();
            if (key.length() > 0) {
                putString("android_youzan_key", key);
            }
        }
    }

    public static final void clearUser() {
        // The ten keys are removed in one editor and written by a single synchronous commit.
        // user_key, guide_config and the clicked_ and guide_ flags are not among them and survive
        // this call.
        prefs.edit().remove("userBean").remove("nickname").remove("remember_token").remove("id").remove("coin_progress").remove("avatar").remove("red_pkg_btn_text").remove("last_login_task_id").remove("android_youzan_key").remove("buy_vip_url").commit();
    }

    public static final void removeKey(String key) {
        AppUtils.checkNotNullParameter(key, "key");
        prefs.edit().remove(key).commit();
    }

    public static final boolean getBoolean(String name) {
        return getBooleanOr(name, false);
    }

    public static final boolean getBooleanOr(String name, boolean defaultValue) {
        SharedPreferences sharedPreferences = prefs;
        try {
            return sharedPreferences.getBoolean(name, defaultValue);
        } catch (ClassCastException e) {
            reportCastError(e, name, "Boolean", String.valueOf(defaultValue));
            sharedPreferences.edit().remove(name).apply();
            return defaultValue;
        }
    }

    public static final int getIntOr(String name, int defaultValue) {
        SharedPreferences sharedPreferences = prefs;
        try{
            return sharedPreferences.getInt(name, defaultValue);
        } catch (ClassCastException e) {
            reportCastError(e, name, "Int",String.valueOf(defaultValue));
            sharedPreferences.edit().remove(name).apply();
            return defaultValue;
        }
    }

    public static final LocalCoinProgressBean getCoinProgress(String name) {
        AppUtils.checkNotNullParameter(name, "name");
        String stringValue = getStringValue(name);
        // A missing or empty value means no saved progress and gives null. Otherwise the JSON is
        // parsed, and a Gson syntax error propagates to the caller.
        if (!android.text.TextUtils.isEmpty(stringValue)) {
            if (android.text.TextUtils.isEmpty(stringValue)) {
                throw new IllegalArgumentException("json can not null".toString());
            }
            return (LocalCoinProgressBean) new Gson().fromJson(stringValue, LocalCoinProgressBean.class);
        }
        return null;
    }

    public static final GuideConfigBean getGuideConfig() {
        String stringValue = getStringValue("guide_config");
        if (android.text.TextUtils.isEmpty(stringValue)) {
            return null;
        }
        if (android.text.TextUtils.isEmpty(stringValue)) {
            throw new IllegalArgumentException("json can not null".toString());
        }
        return (GuideConfigBean) new Gson().fromJson(stringValue, GuideConfigBean.class);
    }

    public static final long getLongValue(String name) {
        SharedPreferences sharedPreferences = prefs;
        try {
            return sharedPreferences.getLong(name, 0L);
        } catch (ClassCastException e) {
            reportCastError(e, name, "Long", "0");
            sharedPreferences.edit().remove(name).apply();
            return 0;
        }
    }

    // Progress records are stored under the current user's id
    public static final List<RecordProgressBean> getRecordProgressList() {
        // The value stored under id is itself used as the key, so with id "42" the list is read
        // from key "42". The result is a new mutable list that callers may edit.
        String stringValue = getStringValue(getStringValue("id"));
        if (android.text.TextUtils.isEmpty(stringValue)) {
            return null;
        }
        Object fromJson = new Gson().fromJson(stringValue, new ListType(RecordProgressBean.class));
        AppUtils.requireNotNull(fromJson, "fromJson(...)");
        return CollectionsKt.toMutableList(
           (List<RecordProgressBean>) fromJson);
    }

    public static final String getStringValue(String name) {
        SharedPreferences sharedPreferences = prefs;
        try {
            String string = sharedPreferences.getString(name, "");
            // Null is normalised to an empty string, so callers only need to test for emptiness.
            return string == null ? "" : string;
        } catch (ClassCastException e) {
            reportCastError(e, name, "String", "len=0");
            sharedPreferences.edit().remove(name).apply();
            return "";
        }
    }

    public static final UserBean getUser() {
        String stringValue = getStringValue("userBean");
        // Returns null when no user is stored. The JSON is parsed on every call; nothing is
        // cached.
        return !android.text.TextUtils.isEmpty(stringValue) ? (UserBean) JsonUtils.fromJson(UserBean.class, stringValue) : null;
    }

    public static final String getUserKey() {
        String stringValue = getStringValue("user_key");
        // Only the key's length is logged, for example len=32, never the key itself.
        StringBuilder sb = new StringBuilder("获取到getUserKey(len=");
        sb.append(stringValue.length());
        sb.append(")");
        AppLog.logDebug(sb.toString());
        return stringValue;
    }

    public static final boolean isBindMobile() {
        String stringValue = getStringValue("userBean");
        boolean isEmpty = android.text.TextUtils.isEmpty(stringValue);
        if (isEmpty) {
            return false;
        } else {
            // Parses the full stored user just to read its bind flag; an absent user counts as not
            // bound.
            return ((UserBean) JsonUtils.fromJson(UserBean.class, stringValue)).is_bind_mobile();
        }
    }

    public static final boolean isClicked(int id) {
        // Per-id flags live under clicked_<id> and guide_<id>; for example, id 7 reads clicked_7,
        // defaulting to false.
        StringBuilder sb = new StringBuilder("clicked_");
        sb.append(id);
        return getBoolean(sb.toString());
    }

    public static final boolean isGuided(int id) {
        StringBuilder sb = new StringBuilder("guide_");
        sb.append(id);
        return getBoolean(sb.toString());
    }

    public static final void putBoolean(String name, boolean value) {
        AppUtils.checkNotNullParameter(name, "name");
        SharedPreferences.Editor edit = prefs.edit();
        AppUtils.requireNotNull(edit, "edit(...)");
        edit.putBoolean(name, value);
        edit.commit();
    }

    public static final void putInt(String name, int value) {
        AppUtils.checkNotNullParameter(name, "name");
        SharedPreferences.Editor edit = prefs.edit();
        AppUtils.requireNotNull(edit, "edit(...)");
        edit.putInt(name, value).commit();
    }

    public static final void putLong(String name, long value) {
        AppUtils.checkNotNullParameter(name, "name");
        SharedPreferences.Editor edit = prefs.edit();
        AppUtils.requireNotNull(edit, "edit(...)");
        // Unlike the other writers this uses apply, so the method can return before the value is
        // persisted.
        edit.putLong(name, value).apply();
    }

    public static final void putString(String name, String value) {
        AppUtils.checkNotNullParameter(name, "name");
        // Null values are rejected up front; removeKey is the way to drop a key.
        AppUtils.checkNotNullParameter(value, "value");
        SharedPreferences.Editor edit = prefs.edit();
        AppUtils.requireNotNull(edit, "edit(...)");
        edit.putString(name, value);
        edit.commit();
    }

    public static final void reportCastError(ClassCastException classCastException, String name, String type, String defaultValue) {
        try {
            // The report is queued on the background executor, and any failure to queue it is
            // swallowed, so the read still returns its default.
            executor.execute(new DispatchRunnable(classCastException, name, type, defaultValue));
        } catch (Throwable unused) {
        }
    }

    // Bits 0x40, 0x80 and 0x100 of the mask reset the matching count to zero
    public static final void saveCoinProgress(int coin, int readSeconds, int needSeconds, int needCount,
                                               String type, String taskId,
                                               int moreCount, int nextActionType, int leftSeconds, int mask) {
        int moreCountVal = moreCount;
        int nextActionTypeVal = nextActionType;
        int leftSecondsVal = leftSeconds;
        // Example: mask 320 (0x40 | 0x100) zeroes moreCount and leftSeconds but keeps
        // nextActionType.
        if ((mask & 64) != 0 ) {
            moreCountVal = 0;
        }
        if ((mask & 128) != 0) {
            nextActionTypeVal = 0;
        }
        if ((mask & 256) != 0) {
            leftSecondsVal = 0;
        }
        AppUtils.checkNotNullParameter(type, "type");
        AppUtils.checkNotNullParameter(taskId, "taskId");

        int i2 = moreCountVal;
        int i3 = nextActionTypeVal;
        int i4 = leftSecondsVal;
        LocalCoinProgressBean local = new LocalCoinProgressBean(
                coin,
                readSeconds,
                needSeconds,
                needCount,
                type,
                taskId,
                i2, i3, i4, 0L
        );


        String json = new Gson().toJson(local);
        AppUtils.requireNotNull(json, "toJson(...)");
        // Overwrites the single coin_progress entry, so only the latest progress is kept;
        // getCoinProgress("coin_progress") reads it back.
        putString("coin_progress", json);
    }

    /** The same store as prefs, under the name several callers use. */
    public static final SharedPreferences preferences = prefs;
}
