// Stand-in for the vivo push SDK's pass-through (transmission) message.
package com.vivo.push.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds a pass-through message's id, text and string parameters; unpackToJson writes all three as
 * one JSON object, with params nested.
 */
public class UnvarnishedMessage {
    private long msgId;
    private String message;
    private Map<String, String> params = new HashMap<>();

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    /** The message as JSON: its id, text and parameters. */
    public String unpackToJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("msgId", msgId);
            json.put("message", message);
            json.put("params", new JSONObject(params));
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
