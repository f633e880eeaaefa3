/*
 * Uploads one local image as a signed multipart POST to the upload endpoint under the configured
 * base URL. A null or empty path, or a path that is not an existing regular file, is reported
 * through fail on the caller's thread before any network work. Otherwise the method builds the
 * request with auth, signature, timestamp and nonce headers and a fresh OkHttp client. It enqueues
 * the call, and ApiCallback reports the result later.
 */
package app.network2;

import app.checks.AppUtils;
import app.checks.FileUtils;
import app.checks.StatUtils;
import app.config.url.AppContextHolder;
import app.core.AppLog;
import app.core.CommonUtils;
import app.ui.DeviceInfo;
import app.live.ApiCallback;
import app.security.PinConfig;
import app.security.SslConfig;
import app.text.StringUtils;
import app.ui.AppConfig;

import java.io.File;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

public abstract class ImageUploader {
    public static void upload(ResultCallback resultCallback, String str) {
        if (str == null || StringUtils.isEmpty(str)) {
            resultCallback.fail(-1, "图片路径为空");
            return;
        }
        File file = new File(str);
        if (!file.exists() || !file.isFile()) {
            resultCallback.fail(-1, "图片不存在");
            return;
        }
        String str2 = AppContextHolder.getBaseUrl().concat("/api/v1/Common/UploadImg");
        URL url;
        try {
            url = new URL(str2);
        } catch (MalformedURLException e) {
            // A malformed base URL escapes as an undeclared MalformedURLException instead of
            // reaching the callback.
            throw sneakyThrow(e);
        }
        long currentTimeMillis = System.currentTimeMillis();
        // The signature covers the URL, an empty JSON object and this timestamp, and the same
        // timestamp is sent as gd-timestamp, so both must come from this one value.
        String signature = CommonUtils.buildSignature(url, new JSONObject(), currentTimeMillis);
        // The MIME type is guessed from the file name, e.g. "a.png" gives image/png, and an
        // unrecognised name falls back to application/octet-stream.
        String guessContentTypeFromName = URLConnection.guessContentTypeFromName(file.getName());
        if (guessContentTypeFromName == null) {
            guessContentTypeFromName = "application/octet-stream";
        }
        // The log records only whether the token is empty, never the token itself.
        AppLog.logError("uploadImage env debugMode=" + AppConfig.isDebug() + " url=" + str2 + " fileName=" + file.getName() + " fileSize=" + file.length() + " mimeType=" + guessContentTypeFromName + " tokenEmpty=" + (AppContextHolder.getToken().length() == 0));
        // The file is sent as a single form part named "images".
        MultipartBody fileUploadBody = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("images", file.getName(), RequestBody.Companion.create(file, MediaType.Companion.parse(guessContentTypeFromName))).build();
        String versionName = DeviceInfo.getVersionName(AppContextHolder.getContext());
        // The token and user id go both in the Cookie header and in separate headers.
        Request.Builder requestBuilder = new Request.Builder().url(str2).method("POST", fileUploadBody).addHeader("Cookie", "device-type=android;device-os=android;gd-user-token=" + AppContextHolder.getToken() + ";gd-user-id=" + AppContextHolder.getUserId()).addHeader("x-ys-soft", versionName).addHeader("gd-user-token", AppContextHolder.getToken()).addHeader("gd-user-id", AppContextHolder.getUserId()).addHeader("gd-os", "android").addHeader("gd-soft", versionName);
        // Throws if the signature could not be built, before it is added as a header.
        AppUtils.checkNotNull(signature);
        Request.Builder signedBuilder = requestBuilder.addHeader("gd-signature", signature).addHeader("gd-timestamp", String.valueOf(currentTimeMillis));
        // Each request gets a new random nonce.
        String nonce = UUID.randomUUID().toString();
        AppUtils.checkNotNullExpressionValue(nonce, "toString(...)");
        Request build = signedBuilder.addHeader("gd-nonce", nonce).addHeader("gd-device-id", DeviceInfo.getDeviceId()).addHeader("gd-platform", "app").addHeader("gd-channel", app.ui.AppUtils.getChannel()).build();
        AppLog.logError("url :" + build.url());
        // The client is limited to HTTP/1.1 and retries failed connections, with a 10 s connect,
        // 30 s read, 60 s write and 60 s overall call timeout.
        OkHttpClient.Builder connectTimeout = new OkHttpClient().newBuilder().protocols(FileUtils.toProtocolList(Protocol.HTTP_1_1)).retryOnConnectionFailure(true).callTimeout(60, TimeUnit.SECONDS).connectTimeout(10, TimeUnit.SECONDS);
        TimeUnit timeUnit = TimeUnit.SECONDS;
        OkHttpClient.Builder writeTimeout = connectTimeout.readTimeout(30, timeUnit).writeTimeout(60, timeUnit);
        // The three StatUtils checks decide independently whether to bypass proxies, apply the SSL
        // config and add certificate pinning.
        if (!StatUtils.shouldAllow()) {
            writeTimeout.proxy(Proxy.NO_PROXY);
        }
        if (StatUtils.isTestHost()) {
            SslConfig.applyToBuilder(writeTimeout);
        }
        if (StatUtils.shouldBlock()) {
            writeTimeout.certificatePinner((CertificatePinner) PinConfig.lazyFactory.getValue());
        }
        // The upload runs asynchronously, and this method returns before it finishes.
        writeTimeout.build().newCall(build).enqueue(new ApiCallback(1, resultCallback));
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets callers write throw sneakyThrow(e) in code with no throws
        // clause.
        throw (T) thrown;
    }
}
