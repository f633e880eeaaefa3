package app.util;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.AppLog;

/**
 * Starts the small JSON objects that log events and reports carry with their first entry, and
 * logs failed requests as one line: message, code, label, detail.
 */
public final class JsonBuilder {

    private JsonBuilder() {
    }

    /** A JSONObject holding key mapped to value; callers put further entries on it. */
    public static JSONObject of(String key, Object value) {
        JSONObject json = new JSONObject();
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json;
    }

    public static JSONObject create(String key, Object value) {
        return of(key, value);
    }

    public static JSONObject createJsonObject(String key, Object value) {
        return of(key, value);
    }

    public static JSONObject jsonOf(String key, Object value) {
        return of(key, value);
    }

    public static JSONObject single(String key, Object value) {
        return of(key, value);
    }

    /** Logs the four parts as one error line, e.g. "getUserInfo code:" 401 " msg:" "expired". */
    public static void log(String message, Object code, String label, Object detail) {
        AppLog.logError(message + code + label + detail);
    }

    public static void logCodeMessage(String message, Object code, String label, Object detail) {
        log(message, code, label, detail);
    }

    public static void logFailure(String message, Object code, String label, Object detail) {
        log(message, code, label, detail);
    }

    public static void logParts(String message, Object code, String label, Object detail) {
        log(message, code, label, detail);
    }

    public static void append(String message, Object code, String label, Object detail) {
        log(message, code, label, detail);
    }
}
