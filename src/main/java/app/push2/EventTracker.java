package app.push2;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;

import app.config.url.AppContextHolder;
import app.core.PreferenceStore;
import app.network2.ApiClient;
import app.text.StringUtils;
import app.tuple.KeyValuePair;
import collections.MapUtils;
import com.cylatia.gongduhaoshu.bean.CreatePushInfoResultBean;

/**
 * Reacts to a changed vendor push token: the current registration is uploaded for the signed-in
 * user (CreatePushInfo), once while a request for it is in flight and not again once it was the
 * last one uploaded. CreatePushInfoCallback clears pendingUploads when the request answers.
 */
public final class EventTracker {

    public static final EventTracker instance = new EventTracker();

    public static final Object lock = new Object();

    /** Push infos ("type:id") whose upload is in flight. */
    public static final Set<String> pendingUploads = new HashSet<>();

    public static void onTokenUpdated(String scene) {
        String uid = AppContextHolder.getUserId();
        if (StringUtils.isEmpty(uid)) {
            return;
        }
        PushInfo2 info = PushHelper.selectPushRegistration();
        if (info == null || StringUtils.isEmpty(info.pushId)) {
            return;
        }
        String key = info.type + ":" + info.pushId;
        if (key.equals(PreferenceStore.getStringValue("last_uploaded_push_info"))) {
            return;
        }
        synchronized (lock) {
            if (!pendingUploads.add(key)) {
                return;
            }
        }
        // Status 1 while the young-mode entry switch is on (unset counts as on), else 2.
        int status = PreferenceStore.getBooleanOr("switch_setting_young_mode_entry", true) ? 1 : 2;
        LinkedHashMap params = MapUtils.toLinkedMap(new KeyValuePair[]{
                new KeyValuePair("push_id", info.pushId),
                new KeyValuePair("push_type", Integer.valueOf(info.type)),
                new KeyValuePair("status", Integer.valueOf(status))});
        ApiClient.instance.post("/api/v1/App/CreatePushInfo", params, CreatePushInfoResultBean.class,
                new CreatePushInfoCallback(info.type, key, info.pushId, scene, 1, uid));
    }

    public static void track(String scene) {
        onTokenUpdated(scene);
    }
}
