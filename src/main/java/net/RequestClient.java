/*
 * Sends one HTTP request asynchronously with OkHttp and posts its outcome to a ResponseHandler
 * built on the main looper. request derives a client with any extra interceptors and adds the
 * headers. It turns non-empty form params into a POST; otherwise the request stays a GET. The
 * handler gets message 0 with the status, headers and body bytes on success. It gets message 1
 * with the exception and its text on a network failure or a non-success status.
 */
package net;

import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ad.bridge.NativeInteractionListener;
import app.callback.RequestParams;
import app.callback.ResponseHandler;
import http.DataMessageTask;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class RequestClient {
    public boolean retryPending;
    private final OkHttpClient client = new OkHttpClient();

    public void request(String url, RequestParams config, HashMap headers, List interceptors, String cacheKey, int attempt, NativeInteractionListener listener) {
        ResponseHandler handler = new ResponseHandler(this, Looper.getMainLooper(), false, listener, url, config, headers, interceptors, cacheKey, attempt);
        // newBuilder shares the base client's connection pool and dispatcher, so these
        // interceptors apply to this call only.
        OkHttpClient.Builder clientBuilder = client.newBuilder();
        if (interceptors != null) {
            for (Object interceptor : interceptors) {
                clientBuilder.addInterceptor((Interceptor) interceptor);
            }
        }
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Object entry : headers.entrySet()) {
                Map.Entry header = (Map.Entry) entry;
                // String.valueOf writes a null key or value as the text "null".
                builder.addHeader(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
            }
        }
        if (config != null && !config.params.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : config.params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            builder.post(form.build());
        }
        clientBuilder.build().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.obtainMessage(1, new Object[]{e, e.getMessage()}).sendToTarget();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // try-with-resources closes the body on every path, including the early error
                // return.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        // For example, 404 with "Not Found" gives the message "HTTP 404 Not
                        // Found".
                        DataMessageTask error = new DataMessageTask(response.code(), response.message());
                        handler.obtainMessage(1, new Object[]{error, error.getMessage()}).sendToTarget();
                        return;
                    }
                    HashMap<String, String> responseHeaders = new HashMap<>();
                    for (String name : response.headers().names()) {
                        responseHeaders.put(name, response.header(name));
                    }
                    // bytes() reads the whole body into memory; a null body is passed on as null.
                    byte[] bytes = body != null ? body.bytes() : null;
                    handler.obtainMessage(0, new Object[]{response.code(), responseHeaders, bytes}).sendToTarget();
                }
            }
        });
    }
}
