/*
 * Saves an HTTP response body to a fixed APK file in the cache directory and reports the outcome
 * through a DownloadCallback. It reports progress as a percentage after each written chunk, then
 * completion with the file. Request errors, non-success status, a missing body, an unopenable
 * file, an unknown or zero length and read or write errors all end in onDownloadFailed. The
 * callbacks run on whatever thread OkHttp delivers the response on.
 */
package app.network2;

import app.checks.AppUtils;
import app.core.YuanPriceUtils;
import app.dialog.DownloadCallback;
import kotlin.Unit;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ApkDownloadCallback implements Callback {
    public final DownloadCallback callback;

    public ApkDownloadCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override // okhttp3.Callback
    public final void onFailure(Call call, IOException e) {
        AppUtils.checkNotNullParameter(call, "call");
        AppUtils.checkNotNullParameter(e, "e");
        this.callback.onDownloadFailed();
    }

    @Override // okhttp3.Callback
    public final void onResponse(Call response, Response httpResponse) throws FileNotFoundException {
        AppUtils.checkNotNullParameter(response, "call");
        AppUtils.checkNotNullParameter(httpResponse, "response");
        // Any status outside the 2xx range is treated as a failed download.
        if (!httpResponse.isSuccessful()) {
            new IOException("http_" + httpResponse.code());
            this.callback.onDownloadFailed();
            return;
        }
        ResponseBody body = httpResponse.body();
        if (body == null) {
            this.callback.onDownloadFailed();
            return;
        }
        InputStream byteStream = body.byteStream();
        // The same file name is used every time, so each download replaces the previous APK.
        File file = new File(app.ui.AppUtils.Companion.getCacheDirPath(), "gdhs-app.apk");
        // The file is opened before the main try; a failure to open it releases the body and
        // reports onDownloadFailed.
        FileOutputStream fileOutputStream;
        try {
            fileOutputStream = new FileOutputStream(file);
        } catch (Exception e) {
            body.close();
            this.callback.onDownloadFailed();
            return;
        }
        try {
            long contentLength = body.contentLength();
            // A length of -1 (unknown) or 0 fails the download after the file has already been
            // opened, and so truncated.
            if (contentLength <= 0) {
                throw new IOException("empty_content_length");
            }
            int j = 0;
            Unit unit = null;
            if (byteStream != null) {
                byte[] bArr = new byte[1024];
                while (true) {
                    int read = byteStream.read(bArr);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(bArr, 0, read);
                    j += read;
                    // The percentage is bytes so far over the total length, e.g. 512 of 2048 bytes
                    // gives 25.
                    this.callback.onDownloadProgress((int) (((((float) j) * 1.0f) / ((float) contentLength)) * 100.0f));
                }
                fileOutputStream.flush();
                this.callback.onDownloadComplete(file);
                unit = Unit.INSTANCE;
            }
            // unit stays null only when byteStream was null, which is reported as a failure.
            if (unit == null) {
                throw new IOException("empty_stream");
            }
        } catch (Exception unused) {
            this.callback.onDownloadFailed();
        } finally {
            // Both streams are closed on every path after the file opens, and errors while closing
            // are ignored.
            try {
                if (byteStream != null) {
                    byteStream.close();
                }
                fileOutputStream.close();
            } catch (Exception ignored) {
            }
        }
    }
}
