package app.ui;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Log uploads are fire and forget: a failure is only written to logcat, and the response is
 * closed unread.
 */
public final class LogUploadCallback implements Callback {

    @Override
    public final void onFailure(Call call, IOException e) {
        Log.w("LogUpload", "upload failed: " + e.getMessage());
    }

    @Override
    public final void onResponse(Call call, Response response) {
        response.close();
    }
}
