/*
 * Receives new IM messages, writes a detailed diagnostic log line for each, and then hands the
 * message to LiveImManager.dispatchRealMessage. The element list is reached by reflection through
 * getElemList twice: first to count entries, then to build a per-element summary from each
 * element's getText and getData results. Text and custom elements are read through the SDK
 * getters, and any thrown error is turned into a Failure and then treated as absent. The
 * reflective and getter steps swallow their errors, so a failure there does not stop the dispatch
 * at the end. A null message is dropped before anything runs.
 */
package app.live.im;

import android.util.Log;

import app.checks.AppUtils;
import app.checks.FileUtils;
import app.core.AppLog;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMTextElem;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import kotlin.text.Charsets;

import kotlin.Result.Failure;

import app.collections.CollectionUtils;
import app.collections.CollectionUtils2;

public final class MessageRecvListener extends V2TIMAdvancedMsgListener {

    public final LiveImManager owner;

    public MessageRecvListener(LiveImManager liveImManager) {
        super();
        this.owner = liveImManager;
    }

    @Override
    public final void onRecvNewMessage(V2TIMMessage v2TIMMessage) {
        LiveImManager liveIMManager;
        byte[] data;
        String customData;
        String textElemText;
        String elemDetail = "";
        if (v2TIMMessage == null) {
            return;
        }
        // elemCount stays 0 when getElemList is missing, throws, or returns something other than a
        // List.
        int elemCount = 0;
        try {
            Object elemListResult = v2TIMMessage.getClass().getMethod("getElemList").invoke(v2TIMMessage);
            List list = elemListResult instanceof List ? (List) elemListResult : null;
            elemCount = list != null ? list.size() : 0;
        } catch (Throwable ignored) {
        }

        Object textElemResult;
        try {
            textElemResult = v2TIMMessage.getTextElem();
        } catch (Throwable th) {
            textElemResult = AppUtils.createFailure(th);
        }
        // A Failure from the getter and a genuine null both leave textElem null; the same pattern
        // follows for customElem.
        V2TIMTextElem textElem = (V2TIMTextElem) (textElemResult instanceof Failure ? null : textElemResult);

        Object customElemResult;
        try {
            customElemResult = v2TIMMessage.getCustomElem();
        } catch (Throwable th) {
            customElemResult = AppUtils.createFailure(th);
        }
        V2TIMCustomElem customElem = (V2TIMCustomElem) (customElemResult instanceof Failure ? null : customElemResult);
        // Per-element summary for the log; stays empty if the list is missing or anything fails
        try {
            Object elemListResult = v2TIMMessage.getClass().getMethod("getElemList").invoke(v2TIMMessage);
            List elemList = elemListResult instanceof List ? (List) elemListResult : null;
            if (elemList != null) {
                Iterable<Object> iterable = elemList;
                ArrayList details = new ArrayList(CollectionUtils.sizeOrDefault(iterable));
                int index = 0;
                // Each element yields an entry such as "#0: V2TIMTextElem text=hi data=null". text
                // and data are filled only when the element's getText returns a String or its
                // getData returns a byte[].
                for (Object elem : iterable) {
                    int nextIndex = index + 1;
                    // index starts at 0 and grows by one per element, so it goes negative only
                    // after int overflow, where throwIndexOverflow is called.
                    if (index < 0) {
                        FileUtils.throwIndexOverflow();
                        throw null;
                    }
                    String simpleName = elem != null ? elem.getClass().getSimpleName() : null;
                    if (simpleName == null) {
                        simpleName = "null";
                    }
                    Object textResult = null;
                    if (elem != null) {
                        try {
                            Method method = elem.getClass().getMethod("getText");
                            textResult = method != null ? method.invoke(elem) : null;
                        } catch (Throwable error) {
                            textResult = AppUtils.createFailure(error);
                        }
                    }
                    // A Failure or any non-String result is discarded, so text prints as null
                    // rather than as an error.
                    if (!(textResult instanceof String)) {
                        textResult = null;
                    }
                    String text = (String) textResult;
                    Object dataResult = null;
                    if (elem != null) {
                        try {
                            Method method = elem.getClass().getMethod("getData");
                            if (method != null) {
                                dataResult = method.invoke(elem);
                            }
                        } catch (Throwable error) {
                            dataResult = AppUtils.createFailure(error);
                        }
                    }
                    if (!(dataResult instanceof byte[])) {
                        dataResult = null;
                    }
                    byte[] bytes = (byte[]) dataResult;
                    // Bytes are decoded as UTF-8 only for the log; String's constructor replaces
                    // malformed sequences instead of throwing.
                    String dataText = bytes != null ? new String(bytes, Charsets.UTF_8) : null;
                    details.add("#" + index + ": " + simpleName + " text=" + text + " data=" + dataText);
                    index = nextIndex;
                }
                // Entries are joined with " | " between them to form elemDetail.
                elemDetail = CollectionUtils2.joinToString(details, " | ", null, null, null, 62);
            }
        } catch (Throwable ignored) {
        }
        StringBuilder sb = new StringBuilder();
        sb.append("onRecvNewMessage 触发: msgID=");
        sb.append(v2TIMMessage.getMsgID());
        sb.append(", sender=");
        sb.append(v2TIMMessage.getSender());
        sb.append(", nick=");
        sb.append(v2TIMMessage.getNickName());
        sb.append(", elemCount=");
        sb.append(elemCount);
        sb.append(", textElem.text=");
        if (textElem != null) {
            textElemText = textElem.getText();
        } else {
            textElemText = null;
        }
        sb.append(textElemText);
        sb.append(", customElem.data=");
        // The custom element's data is decoded as UTF-8 only when both the element and its bytes
        // are non-null; otherwise the log shows null.
        if (customElem != null && (data = customElem.getData()) != null) {
            customData = new String(data, Charsets.UTF_8);
        } else {
            customData = null;
        }
        sb.append(customData);
        sb.append(", elemDetail=[");
        sb.append(elemDetail);
        sb.append(']');
        Log.e("LiveIMManager", sb.toString());
        AppLog.logError("LiveIMManager onRecvNewMessage 触发: msgID=" + v2TIMMessage.getMsgID() + ", sender="
                + v2TIMMessage.getSender() + " elemCount=" + elemCount);
        liveIMManager = this.owner;
        // Dispatch happens after all logging and receives the original message object, not the
        // extracted text or data.
        liveIMManager.dispatchRealMessage(v2TIMMessage);
    }
}
