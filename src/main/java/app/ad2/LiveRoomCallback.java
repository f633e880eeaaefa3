/*
 * Handles live-room requests for a LiveRoomViewModel. Kind 0 receives the room info as raw JSON
 * text and parses and validates it. It copies the room id and user signature into static fields of
 * LiveRepository, then posts either roomInfo or roomError. Any other kind receives the
 * live-service login info and posts ysLoginInfo, and its failures go to sendError.
 */
package app.ad2;

import app.core.AppLog;
import app.live.LiveRepository;
import app.network2.ResultCallback;
import com.cylatia.gongduhaoshu.bean.ImConfig;
import com.cylatia.gongduhaoshu.bean.LiveRoomInfoBean;
import com.cylatia.gongduhaoshu.bean.LiveRoomResponse;
import com.cylatia.gongduhaoshu.bean.YsLiveLoginInfoBean;
import json.JsonUtils;

public final class LiveRoomCallback implements ResultCallback {

    public final int kind;
    public final LiveRoomViewModel owner;

    public LiveRoomCallback(LiveRoomViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object clazz) {
        switch (this.kind) {
            case 0:
                // The payload arrives as raw response text and is parsed below into a
                // LiveRoomResponse.
                String rawJson = (String) clazz;
                app.checks.AppUtils.checkNotNullParameter(rawJson, "clazz");
                // Any parse or validation error ends up as a failed result
                Object objResult;
                try {
                    Object parsed;
                    try {
                        parsed = JsonUtils.fromJson(LiveRoomResponse.class, rawJson);
                    } catch (Throwable th) {
                        // A parse error is kept as a failure value. The next line turns it into a
                        // null response, which then raises the parse-failed exception.
                        parsed = app.checks.AppUtils.createFailure(th);
                    }
                    String userSigId = null;
                    LiveRoomResponse resp = (LiveRoomResponse) (parsed instanceof kotlin.Result.Failure ? null : parsed);
                    if (resp == null) {
                        throw new IllegalStateException("live_info 响应解析失败".toString());
                    }
                    // Any code other than 1 counts as a server error. Its message is the server's
                    // msg, or a fixed fallback text when msg is null or blank.
                    if (resp.getCode() != 1) {
                        String msg = resp.getMsg();
                        String message = msg != null
                                ? app.text.StringUtils.isBlank(msg) ? "直播信息获取失败" : msg
                                : "直播信息获取失败";
                        throw new IllegalStateException(message.toString());
                    }
                    LiveRoomInfoBean data = resp.getData();
                    objResult = data;
                    if (objResult == null) {
                        throw new IllegalStateException("直播间数据为空".toString());
                    }
                    // Fills a missing room id from the numeric id. For example, id 1234 with a
                    // blank live_room_id gives "1234"; an id of 0 or less leaves the room id
                    // blank.
                    if (app.text.StringUtils.isBlank(data.getLive_room_id()) && data.getId() > 0L) {
                        data.setLive_room_id(String.valueOf(data.getId()));
                    }
                    if (data.getId() > 0L) {
                        // ysKeyA and ysKeyB are static fields of LiveRepository, so their values
                        // persist after this callback. A null or blank user_sig_id leaves ysKeyB
                        // at its earlier value.
                        LiveRepository.ysKeyA = String.valueOf(data.getId());
                    }
                    ImConfig imConfig = data.getIm_config();
                    if (imConfig != null) {
                        String user_sig_id = imConfig.getUser_sig_id();
                        if (user_sig_id != null) {
                            if (!app.text.StringUtils.isBlank(user_sig_id)) {
                                userSigId = user_sig_id;
                            }
                            if (userSigId != null) {
                                LiveRepository.ysKeyB = userSigId;
                            }
                        }
                    }
                    AppLog.logError("LiveRepository parseQaLiveInfo update comment args live_id=" + LiveRepository.ysKeyA
                            + " user_sig_id=" + LiveRepository.ysKeyB);
                } catch (Throwable th) {
                    objResult = app.checks.AppUtils.createFailure(th);
                }
                // A non-failure result goes to roomInfo. For a failure, the throwable's message
                // goes to roomError under code -2, or a fallback text when the message is null.
                if (!(objResult instanceof kotlin.Result.Failure)) {
                    this.owner.roomInfo.postValue((LiveRoomInfoBean) objResult);
                }
                Throwable th2 = result.ResultUtils.exceptionOrNull(objResult);
                if (th2 != null) {
                    String message2 = th2.getMessage();
                    this.owner.roomError.postValue(new app.tuple.KeyValuePair(Integer.valueOf(-2), message2 == null ? "live_info 解析失败" : message2));
                }
                return;
            default:
                YsLiveLoginInfoBean auth = (YsLiveLoginInfoBean) clazz;
                app.checks.AppUtils.checkNotNullParameter(auth, "clazz");
                this.owner.ysLoginInfo.postValue(auth);
                return;
        }
    }

    @Override
    public final void fail(int errorCode, String errorMsg) {
        LiveRoomViewModel viewModel = this.owner;
        switch (this.kind) {
            case 0:
                app.checks.AppUtils.checkNotNullParameter(errorMsg, "msg");
                // Network failures carry the server's own error code, while parse and validation
                // failures above use -2, so observers of roomError can tell them apart by code.
                viewModel.roomError.postValue(new app.tuple.KeyValuePair(Integer.valueOf(errorCode), errorMsg));
                return;
            default:
                app.checks.AppUtils.checkNotNullParameter(errorMsg, "msg");
                // Every kind other than 0 reports failures on sendError, not on roomError.
                viewModel.sendError.postValue(new app.tuple.KeyValuePair(Integer.valueOf(errorCode), errorMsg));
                return;
        }
    }
}
