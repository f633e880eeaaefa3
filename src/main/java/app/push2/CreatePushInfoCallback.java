/*
 * Receives the result of a CreatePushInfo upload and records it. On success it saves the uploaded
 * push info and push ID in PreferenceStore under last_uploaded_push_info and
 * last_uploaded_push_id. It then logs the scene, uid, push type and a possibly shortened push ID
 * under the GDHS_PUSH tag. The kind field picks one of two variants: kind 0 only saves and logs,
 * while any other kind also removes pushInfo from EventTracker.pendingUploads under
 * EventTracker.lock, on both success and failure. Failure leaves the saved values untouched.
 */
package app.push2;

import android.content.SharedPreferences;

import com.cylatia.gongduhaoshu.bean.CreatePushInfoResultBean;

import java.util.Map;

import app.checks.AppUtils;
import app.core.PreferenceStore;
import app.core.WechatAccounts;
import logging.LogBuilder;
import app.network2.ResultCallback;
import app.ui.AppConfig;

/**
 * All fields are fixed at construction; pushInfo is both the value saved as the last uploaded info
 * and the key removed from the pending uploads.
 */
public final class CreatePushInfoCallback implements ResultCallback {
    /**
     * 0 selects the save-and-log variant; every other value also clears the pending-upload entry
     * for pushInfo.
     */
    public final int kind;
    public final String pushInfo;
    public final String pushId;
    public final String scene;
    public final String uid;
    public final int pushType;

    public CreatePushInfoCallback(int pushType, String pushInfo, String pushId, String scene, int kind, String uid) {
        this.kind = kind;
        this.pushInfo = pushInfo;
        this.pushId = pushId;
        this.scene = scene;
        this.uid = uid;
        this.pushType = pushType;
    }

    @Override
    public final void onSuccess(Object obj) {
        // Both branches cast and delegate in the same way, and the real split by kind happens
        // inside handleCreateResult. A result of any other type fails the cast with a
        // ClassCastException.
        switch (this.kind) {
            case 0:
                CreatePushInfoResultBean createPushInfoResultBean = (CreatePushInfoResultBean) obj;
                handleCreateResult(createPushInfoResultBean);
                return;
            default:
                CreatePushInfoResultBean createPushInfoResultBean2 = (CreatePushInfoResultBean) obj;
                handleCreateResult(createPushInfoResultBean2);
                return;
        }
    }

    /**
     * The result bean must be non-null, but only its presence is checked and its contents are
     * never read. Both variants save pushInfo and pushId before building the log line.
     */
    public final void handleCreateResult(CreatePushInfoResultBean clazz) {
        switch (this.kind) {
            case 0: {
                AppUtils.checkNotNullParameter(clazz, "clazz");
                SharedPreferences preferences = PreferenceStore.preferences;
                PreferenceStore.putString("last_uploaded_push_info", this.pushInfo);
                String pushId = this.pushId;
                PreferenceStore.putString("last_uploaded_push_id", pushId);
                StringBuilder sb = new StringBuilder("CreatePushInfo success scene=").append(this.scene).append(" uid=")
                        .append(this.uid).append(" push=").append(this.pushType).append(':');
                Map accounts = WechatAccounts.accounts;
                // Release builds pass IDs longer than 12 characters through the LogBuilder head
                // and tail helpers with 6 and "...". A 20-character ID is shortened this way,
                // while a 12-character ID, or any ID in a debug build, is logged whole.
                if (!AppConfig.isDebug() && pushId.length() > 12) {
                    StringBuilder masked = new StringBuilder();
                    LogBuilder.appendHead(6, pushId, masked, "...");
                    pushId = LogBuilder.finishWithTail(6, pushId, masked);
                }
                LogBuilder.appendAndLog(sb, pushId, "msg", "GDHS_PUSH");
                return;
            }
            default: {
                AppUtils.checkNotNullParameter(clazz, "clazz");
                SharedPreferences preferences = PreferenceStore.preferences;
                PreferenceStore.putString("last_uploaded_push_info", this.pushInfo);
                PreferenceStore.putString("last_uploaded_push_id", this.pushId);
                Object lock = EventTracker.lock;
                String pushInfo = this.pushInfo;
                // The removal is made under EventTracker.lock so it is serialized with other code
                // that locks pendingUploads the same way. It comes after the preferences are
                // saved.
                synchronized (lock) {
                    EventTracker.pendingUploads.remove(pushInfo);
                }
                StringBuilder sb = new StringBuilder("CreatePushInfo success scene=").append(this.scene).append(" uid=")
                        .append(this.uid).append(" push=").append(this.pushType).append(':');
                String pushId = this.pushId;
                // Unlike kind 0, this variant null-checks pushId before its length is read.
                AppUtils.checkNotNullParameter(pushId, "value");
                Map accounts = WechatAccounts.accounts;
                if (!AppConfig.isDebug() && pushId.length() > 12) {
                    StringBuilder masked = new StringBuilder();
                    LogBuilder.appendHead(6, pushId, masked, "...");
                    pushId = LogBuilder.finishWithTail(6, pushId, masked);
                }
                LogBuilder.appendAndLog(sb, pushId, "msg", "GDHS_PUSH");
                return;
            }
        }
    }

    @Override
    public final void fail(int code, String msg) {
        // Failure never writes last_uploaded_push_info or last_uploaded_push_id, so this callback
        // leaves the previously saved values as they were.
        switch (this.kind) {
            case 0: {
                AppUtils.checkNotNullParameter(msg, "msg");
                StringBuilder sb = new StringBuilder("CreatePushInfo fail scene=");
                sb.append(this.scene);
                sb.append(" uid=");
                sb.append(this.uid);
                sb.append(" push=");
                sb.append(this.pushType);
                sb.append(':');
                String pushId = this.pushId;
                AppUtils.checkNotNullParameter(pushId, "value");
                Map accounts = WechatAccounts.accounts;
                if (!AppConfig.isDebug() && pushId.length() > 12) {
                    StringBuilder masked = new StringBuilder();
                    LogBuilder.appendHead(6, pushId, masked, "...");
                    pushId = LogBuilder.finishWithTail(6, pushId, masked);
                }
                // After the possibly shortened ID it appends " code=" with the code and " msg=",
                // and the message follows as the final part of the line.
                LogBuilder.appendParts(sb, pushId, " code=", code, " msg=");
                LogBuilder.appendAndLog(sb, msg, "msg", "GDHS_PUSH");
                return;
            }
            default: {
                AppUtils.checkNotNullParameter(msg, "msg");
                Object lock = EventTracker.lock;
                String pushInfo = this.pushInfo;
                // A failed upload is still removed from pendingUploads, so after either outcome
                // the entry is no longer held there.
                synchronized (lock) {
                    EventTracker.pendingUploads.remove(pushInfo);
                }
                StringBuilder sb = new StringBuilder("CreatePushInfo fail scene=");
                sb.append(this.scene);
                sb.append(" uid=");
                sb.append(this.uid);
                sb.append(" push=");
                sb.append(this.pushType);
                sb.append(':');
                String pushId = this.pushId;
                AppUtils.checkNotNullParameter(pushId, "value");
                Map accounts = WechatAccounts.accounts;
                if (!AppConfig.isDebug() && pushId.length() > 12) {
                    StringBuilder masked = new StringBuilder();
                    LogBuilder.appendHead(6, pushId, masked, "...");
                    pushId = LogBuilder.finishWithTail(6, pushId, masked);
                }
                LogBuilder.appendParts(sb, pushId, " code=", code, " msg=");
                LogBuilder.appendAndLog(sb, msg, "msg", "GDHS_PUSH");
                return;
            }
        }
    }
}
