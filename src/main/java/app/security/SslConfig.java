/*
 * Builds the trust-all TLS setup once per process. One TrustAllManager instance backs both the
 * trustManagers array and the OkHttp builder. The setup also holds a socket factory behind a Lazy
 * and a HostVerifier in mode 0 that accepts any host. applyToConnection and applyToBuilder install
 * the same factory and verifier on an HttpsURLConnection or an OkHttpClient.Builder, and each
 * reads the factory through the Lazy.
 */
package app.security;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import okhttp3.OkHttpClient;

import app.checks.AppUtils;
import app.checks.TextHelper;
import kotlin.Lazy;

public abstract class SslConfig {
    public static final TrustAllManager trustAll;
    public static final HostVerifier hostnameVerifier;
    public static final Lazy sslSocketFactory;
    public static final TrustManager[] trustManagers;

    static {
        TrustAllManager trustAllManager = new TrustAllManager();
        trustAll = trustAllManager;
        trustManagers = new TrustManager[]{trustAllManager};
        sslSocketFactory = TextHelper.lazy(SslSocketFactoryProvider.Companion.getInstance());
        // Mode 0 makes verify return true for every host name and session.
        hostnameVerifier = new HostVerifier(0);
    }

    public static void applyToConnection(HttpsURLConnection httpsURLConnection) {
        httpsURLConnection.setSSLSocketFactory((SSLSocketFactory) sslSocketFactory.getValue());
        httpsURLConnection.setHostnameVerifier(hostnameVerifier);
    }

    public static void applyToBuilder(OkHttpClient.Builder builder) {
        AppUtils.checkNotNullParameter(builder, "builder");
        SSLSocketFactory value = (SSLSocketFactory) sslSocketFactory.getValue();
        AppUtils.checkNotNullExpressionValue(value, "<get-trustAllSslSocketFactory>(...)");
        // OkHttp takes the X509TrustManager together with the factory, so trustAll is passed
        // alongside it here.
        builder.sslSocketFactory(value, trustAll);
        builder.hostnameVerifier(hostnameVerifier);
    }
}
