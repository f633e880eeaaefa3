package json;

import com.google.gson.Gson;

/**
 * Reads server and stored JSON into the app's bean classes with Gson.
 */
public final class JsonUtils {

    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static <T> T fromJson(Class<T> cls, String json) {
        return GSON.fromJson(json, cls);
    }

    public static <T> T parse(Class<T> cls, String json) {
        return fromJson(cls, json);
    }
}
