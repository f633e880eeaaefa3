package core;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import app.ad2.CommonApi;

/**
 * Remote log of the ad SDK's init and start steps: the step name, and the given details copied
 * after it.
 */
public final class SdkEventLogger {

    public static void log(String stage, String level, JSONObject extra) {
        JSONObject detail = new JSONObject();
        try {
            detail.put("stage", stage);
            if (extra != null) {
                Iterator<String> keys = extra.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    detail.put(key, extra.opt(key));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CommonApi.sendLog("AdSdk", stage, level, "ad_sdk", detail, null);
    }
}
