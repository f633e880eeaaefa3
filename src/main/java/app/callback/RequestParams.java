/*
 * Request parameters by name, kept in the order first added.
 */
package app.callback;

import java.util.LinkedHashMap;

public final class RequestParams {
    public final LinkedHashMap<String, String> params = new LinkedHashMap<>();
}
