package task;

import android.webkit.ValueCallback;

/**
 * Result callback for a script run in a WebView; the script's result is not needed.
 */
public final class DataMessageTask implements ValueCallback<String> {
    @Override
    public void onReceiveValue(String value) {
    }
}
