/*
 * Receives the outcome of a RequestClient request as Android messages on the given looper and
 * decides whether to reissue it. It keeps every argument of the original request, so a retry can
 * pass them back to owner.request unchanged. Message what 0 carries a success array, 1 a failure
 * array and 3 a separate notice; other codes are ignored.
 */
package app.callback;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import ad.bridge.NativeInteractionListener;

import http.DataMessageTask;

import java.util.HashMap;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import net.RequestClient;

public final class ResponseHandler extends Handler {
    public final RequestClient owner;
    public final NativeInteractionListener listener;
    public final String requestUrl;
    public final RequestParams config;
    public final HashMap headers;
    public final List interceptors;
    public final String cacheKey;
    public final int attempt;
    public final boolean debug;

    public ResponseHandler(RequestClient owner, Looper looper, boolean debug, NativeInteractionListener listener, String requestUrl, RequestParams config, HashMap headers, List interceptors, String cacheKey, int attempt) {
        super(looper);
        this.owner = owner;
        this.listener = listener;
        this.requestUrl = requestUrl;
        this.config = config;
        this.headers = headers;
        this.interceptors = interceptors;
        this.cacheKey = cacheKey;
        this.attempt = attempt;
        this.debug = debug;
    }

    /**
     * A DataMessageTask with code 304 clears the owner's retryPending flag before the check, so a
     * not-modified reply is not retried. The flag is cleared before reissuing, so each failure
     * starts at most one new request unless request sets the flag again.
     */
    public final void handleError(Throwable throwable) {
        boolean isHttpError = throwable instanceof DataMessageTask;
        RequestClient owner = this.owner;
        // A 304 response cancels the pending retry.
        if (isHttpError && ((DataMessageTask) throwable).code == 304) {
            owner.retryPending = false;
        }
        if (owner.retryPending) {
            owner.retryPending = false;
            owner.request(this.requestUrl, this.config, this.headers, this.interceptors, this.cacheKey, this.attempt, this.listener);
        } else {
            if (throwable != null) {
                SSLPeerUnverifiedException.class.getSimpleName().equals(throwable.getClass().getSimpleName());
            }
            this.listener.getClass();
        }
    }

    public final void handleResponse(Message message) {
        int what = message.what;
        NativeInteractionListener listener = this.listener;
        if (what != 0) {
            if (what != 1) {
                if (what == 3) {
                    listener.getClass();
                }
            } else {
                // Failure payload: index 0 is the throwable and index 1 a message string.
                Object[] objectArray = (Object[]) message.obj;
                Throwable throwable = (Throwable) objectArray[0];
                String failMessage = (String) objectArray[1];
                this.handleError(throwable);
            }
        } else {
            // Success payload: index 0 is an Integer status, index 1 the response header map, and
            // index 2 the body bytes, which may be null.
            Object[] objectArray = (Object[]) message.obj;
            ((Integer) objectArray[0]).intValue();
            HashMap responseHeaders = (HashMap) objectArray[1];
            byte[] body = (byte[]) objectArray[2];
            if (body != null) {
                new String(body);
            }
            listener.getClass();
        }
    }

    @Override
    public final void handleMessage(Message message) {
        this.handleResponse(message);
    }
}
