/*
 * Builds a full server address by appending path to the backend's base URL.
 */
package app.checks;

import app.config.url.AppContextHolder;

public final class WebViewHelper {
    public static volatile String lastToastText;

    public static String getServerUrl(String path) {
        return AppContextHolder.getBaseUrl() + path;
    }
}
