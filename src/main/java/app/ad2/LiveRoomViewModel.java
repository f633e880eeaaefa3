package app.ad2;

import androidx.lifecycle.MutableLiveData;

import app.api.CallbackDispatcher;
import app.live.LiveRepository;
import app.viewmodel.BaseComponent;
import com.cylatia.gongduhaoshu.bean.LiveRoomInfoBean;
import com.cylatia.gongduhaoshu.bean.YsLiveLoginInfoBean;

public final class LiveRoomViewModel extends BaseComponent {

    public final MutableLiveData<LiveRoomInfoBean> roomInfo = new MutableLiveData<>();

    /**
     * Holds pairs of error code and message, where -2 marks a local parse or validation failure of
     * the room info.
     */
    public final MutableLiveData<app.tuple.KeyValuePair> roomError = new MutableLiveData<>();

    public final MutableLiveData<YsLiveLoginInfoBean> ysLoginInfo = new MutableLiveData<>();

    /**
     * Fed by failures of every kind other than 0 in LiveRoomCallback.
     */
    public final MutableLiveData<app.tuple.KeyValuePair> sendError = new MutableLiveData<>();

    public final MutableLiveData<String> liveId = new MutableLiveData<>();

    public final MutableLiveData<String> userSig = new MutableLiveData<>();

    /** Signs in to the live service: ysLoginInfo, or sendError on failure. */
    public final void login() {
        LiveRepository.loginByYsUserId(new LiveRoomCallback(this, 1));
    }

    /** Loads the room: roomInfo, or roomError on failure. */
    public final void loadRoom(String liveId) {
        LiveRepository.getQaLiveBizRawInfo(liveId, new LiveRoomCallback(this, 0));
    }

    /** Sends a comment: liveId gets (pendingKey, msg id), userSig (pendingKey, (code, msg)) on failure. */
    public final void sendComment(String pendingKey, String content) {
        LiveRepository.sendComment(content, new CallbackDispatcher(2, this, pendingKey));
    }
}
