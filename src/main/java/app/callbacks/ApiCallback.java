/*
 * Handles the results of many unrelated requests in one callback class, with the `kind` given to
 * the constructor choosing the branch in `onSuccess` and `fail`. On success, kinds 1–5, 7, 8 and
 * 11 pass a ResultBean to `handleResult`, and kinds 9 and 10 pass a UserKeyResultBean to
 * `handleUserKeyResult`. Kind 0 stores the user as JSON, kind 6 stores the popup config with its
 * hash and remaining counts, and every other kind treats the data as new-user benefit tasks. State
 * is shared through PreferenceStore and the static fields of RecordProgressLocal and
 * UserKeyManager. On failure most kinds only log or show a toast, while kinds 9 and 10 settle a
 * pending user-key refresh.
 */
package app.callbacks;

import android.os.Handler;

import com.cylatia.gongduhaoshu.bean.BulletWindowBean;
import com.cylatia.gongduhaoshu.bean.BulletWindowItemBean;
import com.cylatia.gongduhaoshu.bean.NewUserBenefitDataBean;
import com.cylatia.gongduhaoshu.bean.ResultBean;
import com.cylatia.gongduhaoshu.bean.TaskExtInfoBean;
import com.cylatia.gongduhaoshu.bean.TaskListItemBean;
import com.cylatia.gongduhaoshu.bean.UserBean;
import com.cylatia.gongduhaoshu.bean.UserInfoBean;
import com.cylatia.gongduhaoshu.bean.UserKeyResultBean;
import com.google.gson.Gson;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

import app.ad2.CommonApi;
import app.collections.CollectionUtils2;
import core.EventDispatcher;
import app.core.AppLog;
import app.core.CommonUtils;
import app.core.PreferenceStore;
import app.core.RecordProgressLocal;
import app.core.UserKeyManager;
import app.util.JsonBuilder;
import app.network2.ResultCallback;
import app.popup.PopupManager;
import app.text.StringUtils;
import app.ui.ResultEvent;

/**
 * ResultCallback implementation whose handling of success and failure is selected by {@code kind}.
 */
public final class ApiCallback implements ResultCallback {

    /**
     * Fixed at construction and read by all three dispatchers, so the object passed to `onSuccess`
     * must match the type its kind casts to, or a ClassCastException is thrown.
     */
    public final int kind;

    public ApiCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object t) {
        switch (kind) {
            case 0: {
                UserInfoBean data = (UserInfoBean) t;
                app.checks.AppUtils.checkNotNullParameter(data, "clazz");
                UserBean user = data.getUser_info();
                // Throws when the response has no user_info, so nothing is written and any earlier
                // "userBean" value stays in place.
                if (user == null) {
                    throw new IllegalArgumentException("t can not null");
                }
                String userJson = new Gson().toJson(user);
                app.checks.AppUtils.requireNotNull(userJson, "toJson(...)");
                PreferenceStore.putString("userBean", userJson);
                break;
            }
            case 6: { // 弹窗配置
                BulletWindowBean data = (BulletWindowBean) t;
                app.checks.AppUtils.checkNotNullParameter(data, "clazz");
                Map<String, BulletWindowItemBean> newList = data.getList();
                // If any of the three scoped keys is null, the branch stops before reading or
                // writing any stored popup state.
                String hashKey = PopupManager.scopedKey("bullet_window_hash");
                if (hashKey == null) break;
                String listKey = PopupManager.scopedKey("bullet_window_list_json");
                if (listKey == null) break;
                String remainKey = PopupManager.scopedKey("bullet_window_remain_json");
                if (remainKey == null) break;

                // An empty list keeps the hash as "", so a new empty config still compares against
                // the stored hash like any other value.
                String newHash = "";
                if (!newList.isEmpty()) {
                    // 按 key 排序后拼接 key#item_json，再计算哈希
                    StringBuilder sb = new StringBuilder();
                    // Sorting the keys makes the hash independent of map iteration order; keys "b"
                    // and "a" both produce "a#{...};b#{...};" before hashing.
                    List<String> keys = CollectionUtils2.sortedList(newList.keySet());
                    for (String k : keys) {
                        BulletWindowItemBean item = newList.get(k);
                        sb.append(k).append('#')
                                .append(PopupManager.gson().toJson(item))
                                .append(';');
                    }
                    String combined = sb.toString();
                    app.checks.AppUtils.requireNotNull(combined, "toString(...)");
                    newHash = CommonUtils.md5(combined);
                    // A null digest becomes "", so the comparisons below never see null on the new
                    // side.
                    if (newHash == null) newHash = "";
                }
                String oldHash = PreferenceStore.getStringValue(hashKey);
                String oldList = PreferenceStore.getStringValue(listKey);

                // 只有之前已经存过 list 才做对比上报
                boolean hasOld = !StringUtils.isNullOrEmpty(oldList);
                // Serialized once and used both for the change report and for the stored list.
                String newListJson = PopupManager.gson().toJson(newList);
                // A report is sent only when an earlier list was stored and the hash differs, so
                // the first save after install or after clearing stays silent.
                if (hasOld && !app.checks.AppUtils.objectsEqual(newHash, oldHash)) {
                    app.checks.AppUtils.checkNotNull(newListJson);
                    // Exceptions from building the JSON or sending the log are caught here, so the
                    // storage update below still runs when reporting fails.
                    try {
                        JSONObject j1 = new JSONObject();
                        j1.put("old_hash", oldHash);
                        j1.put("new_hash", newHash);

                        JSONObject j2 = new JSONObject();
                        j2.put("old_popup_raw", oldList);
                        j2.put("new_popup_raw", newListJson);

                        String msgStr = "popup config changed, old_hash=" + oldHash
                                + ", new_hash=" + newHash + "; old/new raw payload attached";
                        // The first object carries the two hashes and the second the old and new
                        // raw payloads.
                        CommonApi.sendLog("popup_change", msgStr, "INFO",
                                "/api/v1/Common/GetBulletWindow", j1, j2);
                    } catch (Exception e) {
                        // 上报失败只记录日志
                        com.kwad.components.ad.feed.widget.s_2.n(e,
                                new StringBuilder("reportPopupChangeXLog fail:"));
                    }
                }

                // hash 变了或之前没有存过 list：覆盖 hash + list，并按 display_num 重建剩余次数
                if (!app.checks.AppUtils.objectsEqual(newHash, oldHash) || !hasOld) {
                    PreferenceStore.putString(hashKey, newHash);
                    app.checks.AppUtils.checkNotNull(newListJson);
                    PreferenceStore.putString(listKey, newListJson);

                    // Remaining counts are rebuilt only on a change or a first save, from
                    // display_num with negatives clamped to zero (display_num -1 gives 0, 3 gives
                    // 3). When the hash is unchanged, the stored remaining counts are left as they
                    // are.
                    HashMap<String, Integer> remainMap = new HashMap<>();
                    for (Map.Entry<String, BulletWindowItemBean> entry : newList.entrySet()) {
                        String key = entry.getKey();
                        BulletWindowItemBean item = entry.getValue();
                        int stock = Math.max(item.getDisplay_num(), 0);
                        remainMap.put(key, stock);
                    }
                    String remainJson = PopupManager.gson().toJson(remainMap);
                    app.checks.AppUtils.requireNotNull(remainJson, "toJson(...)");
                    PreferenceStore.putString(remainKey, remainJson);
                }
                break;
            }
            case 9: {
                this.handleUserKeyResult((UserKeyResultBean) t);
                break;
            }
            case 10: {
                this.handleUserKeyResult((UserKeyResultBean) t);
                break;
            }
            case 11: {
                this.handleResult((ResultBean) t);
                break;
            }
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 7:
            case 8:
                // 通用结果回调，由 handleResult 按 kind 分别处理
                this.handleResult((ResultBean) t);
                break;
            // Reached by any kind without its own case, including values outside 0–11.
            default: { // 新用户福利任务数据
                NewUserBenefitDataBean data = (NewUserBenefitDataBean) t;
                app.checks.AppUtils.checkNotNullParameter(data, "clazz");
                if (data.is_new_stage()) {
                    Collection<TaskListItemBean> taskList = data.getTask_list();
                    // A null or empty task list leaves the RecordProgressLocal fields unchanged.
                    if (taskList != null && !taskList.isEmpty()) {
                        Iterator<TaskListItemBean> it = data.getTask_list().iterator();
                        // Each task with ext_info overwrites the same three static fields, so the
                        // last such task in iteration order decides the final values. For tasks A
                        // and B that both have ext_info, B's today_finish, watch_second and task
                        // id remain.
                        while (it.hasNext()) {
                            TaskListItemBean task = it.next();
                            if (task.getExt_info() != null) {
                                TaskExtInfoBean ext = task.getExt_info();
                                app.checks.AppUtils.checkNotNull(ext);
                                RecordProgressLocal.benefitTaskPending = ext.getToday_finish();
                                TaskExtInfoBean ext2 = task.getExt_info();
                                app.checks.AppUtils.checkNotNull(ext2);
                                RecordProgressLocal.taskTimeLimit = ext2.getWatch_second();
                                RecordProgressLocal.taskId = task.getTask_id();
                            }
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Switches on the same kind as `onSuccess`. Kind 11 has no case here and falls into the
     * default branch, as would any other kind passed in directly.
     */
    public final void handleResult(ResultBean data) {
        switch (kind) {
            case 1: {
                app.checks.AppUtils.checkNotNullParameter(data, "clazz");
                AppLog.logError("unlockChapter sucess:" + data.getResult());
                // The result is always logged, but the toast appears only when it is true.
                if (data.getResult()) {
                    app.ui.AppUtils.showToast2(3000L, "章节解锁成功");
                }
                break;
            }
            case 2:
                app.checks.AppUtils.checkNotNullParameter(data, "clazz");
                // The second constructor argument is false on this success path and true in the
                // matching failure branch of `fail`.
                EventDispatcher.getInstance().submit(new ResultEvent(data.getResult(), false));
                break;
            case 3:
                app.checks.AppUtils.checkNotNullParameter(data, "clazz");
                AppLog.logError("forgetPassword success:" + data.getResult());
                break;
            case 4:
                app.checks.AppUtils.checkNotNullParameter(data, "clazz");
                EventDispatcher.getInstance().submit(new ResultEvent(data.getResult(), false));
                app.ui.AppUtils.showToastText("设置成功！");
                break;
            case 5: // 领取奖励成功
                app.checks.AppUtils.checkNotNullParameter(data, "clazz");
                app.ui.AppUtils.showToastText("领取成功！");
                break;
            case 7:
                app.checks.AppUtils.checkNotNullParameter(data, "clazz");
                AppLog.logError("分享任务完成：" + data.getResult());
                break;
            case 8:
                app.checks.AppUtils.checkNotNullParameter(data, "clazz");
                AppLog.logError("addCollectNum:" + data.getResult());
                break;
            // Resets the in-memory watch time to zero and persists that same value, so the stored
            // and in-memory counters agree afterwards.
            default:
                app.checks.AppUtils.checkNotNullParameter(data, "clazz");
                RecordProgressLocal.benefitTaskPending = data.getResult();
                RecordProgressLocal.watchTimeSeconds = 0;
                PreferenceStore.putInt("watch_book_benefit_time", RecordProgressLocal.watchTimeSeconds);
                break;
        }
    }

    /**
     * Kind 9 settles the callbacks waiting on a refresh, and any other kind (kind 10 in practice)
     * only saves the key and falls back to a fresh fetch if saving fails.
     */
    public final void handleUserKeyResult(UserKeyResultBean data) {
        try {
            switch (kind) {
                case 9: { // 刷新成功后通知所有等待的回调
                    app.checks.AppUtils.checkNotNullParameter(data, "clazz");
                    List pendingCbs;
                    // The in-flight flag is cleared and the waiting callbacks are copied and
                    // emptied under the shared lock. Callbacks registered after the clear are not
                    // invoked by this call, and those copied are run after the lock is released.
                    synchronized (UserKeyManager.lock) {
                        UserKeyManager.inflightRefresh = false;
                        pendingCbs = CollectionUtils2.copyList(UserKeyManager.refreshCallbacks);
                        UserKeyManager.refreshCallbacks.clear();
                    }
                    Handler mainHandler = UserKeyManager.mainHandler;
                    // The persisted flag decides whether the expiry timer starts and is also the
                    // value handed to every waiting callback.
                    boolean saved = UserKeyManager.saveUserKey(data);

                    JSONObject extraJson = JsonBuilder.create("endpoint", "/api/v1/user-key/refresh");
                    // The key is masked before it goes into the log event.
                    extraJson.put("resp_key", UserKeyManager.maskKey(data.getKey()));
                    extraJson.put("resp_expire_time", data.getExpire_time());
                    extraJson.put("resp_ttl", data.getTtl());
                    extraJson.put("persisted", saved);
                    UserKeyManager.logEvent("user_key_refresh_success", "INFO", extraJson);

                    // The timer is started with the response ttl only when the key was stored.
                    if (saved) {
                        UserKeyManager.startTimer(data.getTtl());
                    }
                    // Each copied callback runs on the thread that delivered this result,
                    // receiving true only if the key was persisted.
                    for (Function1 callback : (List<Function1>) pendingCbs) {
                        callback.invoke(saved);
                    }
                    break;
                }
                // Leaves the refresh callback list untouched. When the key cannot be saved, it
                // logs a warning and calls `fetchUserKey(null)`.
                default: { // 保存失败时退回重新获取
                    app.checks.AppUtils.checkNotNullParameter(data, "clazz");
                    synchronized (UserKeyManager.lock) {
                        UserKeyManager.inflightRefresh = false;
                    }
                    Handler mainHandler = UserKeyManager.mainHandler;
                    boolean saved = UserKeyManager.saveUserKey(data);

                    JSONObject extraJson = JsonBuilder.create("endpoint", "/api/v1/user-key/refresh");
                    extraJson.put("resp_key", UserKeyManager.maskKey(data.getKey()));
                    extraJson.put("resp_expire_time", data.getExpire_time());
                    extraJson.put("resp_ttl", data.getTtl());
                    extraJson.put("persisted", saved);
                    UserKeyManager.logEvent("user_key_refresh_success", "INFO", extraJson);

                    if (saved) {
                        UserKeyManager.startTimer(data.getTtl());
                    } else {
                        JSONObject fallbackExtra = new JSONObject();
                        fallbackExtra.put("endpoint", "/api/v1/user-key/refresh");
                        UserKeyManager.logEvent("user_key_refresh_invalid_fallback_get", "WARN", fallbackExtra);
                        UserKeyManager.fetchUserKey(null);
                    }
                    break;
                }
            }
        } catch (Throwable e) {
            // JSONObject.put declares the checked JSONException, and this rethrows whatever was
            // caught as the same object without wrapping it.
            throw sneakyThrow(e);
        }
    }

    /**
     * Dispatches on kind like `onSuccess`. Kinds 0 and 11 only check that msg is non-null and do
     * nothing else.
     */
    @Override
    public final void fail(int code, String msg) {
        try {
            switch (kind) {
                case 0:
                    app.checks.AppUtils.checkNotNullParameter(msg, "msg");
                    break;
                case 1:
                    app.checks.AppUtils.checkNotNullParameter(msg, "msg");
                    JsonBuilder.logFailure("unlockChapter err: code", code, " msg:", msg);
                    break;
                case 2:
                    app.checks.AppUtils.checkNotNullParameter(msg, "msg");
                    // Posts a failed event and then shows the server message as a toast.
                    EventDispatcher.getInstance().submit(new ResultEvent(false, true));
                    app.ui.AppUtils.showToastText(msg);
                    break;
                case 3:
                    app.checks.AppUtils.checkNotNullParameter(msg, "msg");
                    JsonBuilder.logFailure("forgetPassword fail code:", code, " =msg:", msg);
                    break;
                case 4:
                    app.checks.AppUtils.checkNotNullParameter(msg, "msg");
                    app.ui.AppUtils.showToastText(msg);
                    break;
                case 5: // 领取奖励失败→toast msg
                    app.checks.AppUtils.checkNotNullParameter(msg, "msg");
                    app.ui.AppUtils.showToastText(msg);
                    break;
                case 6:
                    app.checks.AppUtils.checkNotNullParameter(msg, "msg");
                    JsonBuilder.logFailure("getBulletWindow fail code:", code, " msg:", msg);
                    break;
                case 7:
                    app.checks.AppUtils.checkNotNullParameter(msg, "msg");
                    JsonBuilder.logFailure("分享任务完成上报失败：", code, " =msg:", msg);
                    break;
                case 8:
                    app.checks.AppUtils.checkNotNullParameter(msg, "msg");
                    AppLog.logError("addCollectNum fail:" + msg);
                    break;
                case 9: {
                    app.checks.AppUtils.checkNotNullParameter(msg, "msg");
                    List failCbs;
                    // Takes the same snapshot-and-clear under the lock as the success path, so
                    // every waiting callback is told false exactly once by this call.
                    synchronized (UserKeyManager.lock) {
                        UserKeyManager.inflightRefresh = false;
                        failCbs = CollectionUtils2.copyList(UserKeyManager.refreshCallbacks);
                        UserKeyManager.refreshCallbacks.clear();
                    }
                    Handler mainHandler = UserKeyManager.mainHandler;

                    JSONObject failExtra = new JSONObject();
                    failExtra.put("endpoint", "/api/v1/user-key/refresh");
                    failExtra.put("error_code", code);
                    failExtra.put("error_msg", msg);
                    UserKeyManager.logEvent("user_key_refresh_fail", "ERR", failExtra);

                    for (Function1 callback : (List<Function1>) failCbs) {
                        callback.invoke(false);
                    }
                    break;
                }
                case 10: {
                    app.checks.AppUtils.checkNotNullParameter(msg, "msg");
                    // Kind 10 has no waiting callbacks to settle; it clears the in-flight flag,
                    // logs, and then falls back to a plain key fetch.
                    synchronized (UserKeyManager.lock) {
                        UserKeyManager.inflightRefresh = false;
                    }
                    Handler mainHandler = UserKeyManager.mainHandler;

                    JSONObject failExtra = new JSONObject();
                    failExtra.put("endpoint", "/api/v1/user-key/refresh");
                    failExtra.put("error_code", code);
                    failExtra.put("error_msg", msg);
                    UserKeyManager.logEvent("user_key_refresh_fail_fallback_get", "ERR", failExtra);

                    UserKeyManager.fetchUserKey(null);
                    break;
                }
                case 11:
                    app.checks.AppUtils.checkNotNullParameter(msg, "msg");
                    break;
                // Covers kinds with no case of their own, such as the new-user benefit request.
                default:
                    app.checks.AppUtils.checkNotNullParameter(msg, "msg");
                    JsonBuilder.logFailure("code:", code, " =msg:", msg);
                    break;
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // 不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and never checked at runtime, so the original throwable
        // propagates unchanged. Java infers T as RuntimeException at each call site, which lets
        // callers write `throw sneakyThrow(e)` without declaring a checked exception.
        throw (T) thrown;
    }
}
