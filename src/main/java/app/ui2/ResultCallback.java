package app.ui2;

import org.json.JSONObject;

/** Receives the result of a check as one JSON object. */
public interface ResultCallback {
    void onResult(JSONObject result);
}
