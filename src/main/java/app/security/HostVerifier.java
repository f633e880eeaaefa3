/*
 * Decides whether a TLS session may be used for a host, in one of two modes fixed at construction.
 * Mode 0 accepts every host without looking at the session. Any other mode first runs the
 * platform's default hostname verifier. Then, if PinConfig.pins lists the host, some certificate
 * in the peer chain must have a public key whose SHA-256 digest, Base64-encoded and prefixed
 * "sha256/", is in that host's set. Hosts without an entry pass on the hostname check alone, and
 * anything thrown outside the certificate read is rethrown unchanged through sneakyThrow.
 */
package app.security;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import app.text.StringUtils;

public final class HostVerifier implements HostnameVerifier {
    /**
     * Selects the branch in verify: 0 gives the accept-all branch, and any other value gives the
     * hostname-plus-pin check. SslConfig builds mode 0 and PinConfig builds mode 1.
     */
    public final int mode;

    public HostVerifier(int i) {
        this.mode = i;
    }

    @Override
    public final boolean verify(String str, SSLSession sSLSession) {
        try {
            switch (this.mode) {
                case 0:
                    // Trust-all mode: every host is accepted
                    TrustAllManager trustAllManager = SslConfig.trustAll;
                    return true;
                default:
                    // Pinning mode: default hostname check, then the public key pins of the host
                    Map map = PinConfig.pins;
                    // A null or empty host, or a null session, skips every check and falls through
                    // to the final false.
                    if (str != null && !StringUtils.isEmpty(str) && sSLSession != null) {
                        boolean verify = HttpsURLConnection.getDefaultHostnameVerifier().verify(str, sSLSession);
                        boolean z = true;
                        if (!verify) {
                            return false;
                        }
                        // Only hosts listed in the pin map are pinned, so an unlisted host that
                        // passed the default check returns true here.
                        Set set = (Set) PinConfig.pins.get(str);
                        if (set == null) {
                            return true;
                        }
                        Certificate[] certificateArr = null;
                        // A failure to read the peer chain is swallowed and leaves the array null,
                        // so the method ends with false.
                        try {
                            certificateArr = sSLSession.getPeerCertificates();
                        } catch (Throwable unused) {
                        }
                        if (certificateArr != null) {
                            int length = certificateArr.length;
                            // One matching certificate anywhere in the chain, leaf or
                            // intermediate, is enough, and entries that are not X.509 are skipped.
                            for (int i = 0; i < length; i++) {
                                Certificate certificate = certificateArr[i];
                                X509Certificate x509Certificate = certificate instanceof X509Certificate ? (X509Certificate) certificate : null;
                                if (x509Certificate != null) {
                                    byte[] digest = MessageDigest.getInstance("SHA-256").digest(x509Certificate.getPublicKey().getEncoded());
                                    StringBuilder sb = new StringBuilder("sha256/");
                                    // Flag 2 is Base64.NO_WRAP, so the encoded text has no
                                    // trailing newline and can equal a stored pin string exactly.
                                    sb.append(Base64.encodeToString(digest, 2));
                                    if (set.contains(sb.toString())) {
                                        return z;
                                    }
                                }
                            }
                        }
                    }
                    return false;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
