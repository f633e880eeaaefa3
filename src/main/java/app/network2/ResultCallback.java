/*
 * Receives a request's outcome: fail with a code and message, or onSuccess with data.
 */
package app.network2;

public interface ResultCallback {
    void fail(int i, String str);

    void onSuccess(Object data);
}
