/*
 * Adds the live-service uid and token from LiveRepository's static fields as headers to requests
 * bound for the host given at construction; other requests go on unchanged apart from being
 * rebuilt.
 */
package app.live;

import app.checks.AppUtils;
import app.core.CommonUtils;

import app.text.StringUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public final class AuthInterceptor implements Interceptor {

    public final String host;

    public AuthInterceptor(String host) {
        this.host = host;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request original;
        String ysUserToken;
        AppUtils.checkNotNullParameter(chain, "chain");
        original = chain.request();
        Request.Builder builder = original.newBuilder();
        // The host must match exactly. Both values are read on each request, so new values written
        // to LiveRepository apply to the next call, and a blank one is left out rather than sent
        // as an empty header.
        if (AppUtils.objectsEqual(original.url().host(), this.host)) {
            String ysUid = LiveRepository.ysUid;
            ysUserToken = LiveRepository.ysUserToken;
            if (!StringUtils.isBlank(ysUid)) {
                builder.header("X-YS-UID", ysUid);
            }
            if (!StringUtils.isBlank(ysUserToken)) {
                builder.header("X-YS-USER-TOKEN", ysUserToken);
            }
        }
        return chain.proceed(builder.build());
    }
}
