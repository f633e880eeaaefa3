/*
 * Captures the arguments of a POST request so it can be queued as a Runnable. When run, it passes
 * them unchanged to ApiClient.request.
 */
package app.network2;

import java.util.HashMap;
import java.util.Map;

public final class PostRequestTask implements Runnable {
    public final String url;
    public final String method;
    public final Map<String, String> headers;
    public final Map<String, String> params;
    public final boolean signed;
    public final Class<?> responseType;
    public final ResultCallback callback;

    /**
     * The argument order differs from the field order, with the callback and response type first,
     * URL third and the signing flag last, so check the order when adding call sites.
     */
    public PostRequestTask(ResultCallback resultCallback, Class responseType, String str, HashMap headers, Map params, boolean z) {
        this.url = str;
        // The method is fixed here, and no constructor argument sets it.
        this.method = "POST";
        this.headers = headers;
        this.params = params;
        this.signed = z;
        this.responseType = responseType;
        this.callback = resultCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String url = this.url;
        String str = this.method;
        Map<String, String> map = this.headers;
        Map<String, String> map2 = this.params;
        boolean z = this.signed;
        Class<?> cls = this.responseType;
        ResultCallback resultCallback = this.callback;
        ApiClient.request(resultCallback, cls, url, str, map, map2, z);
    }
}
