/*
 * Creates a TLS socket factory from a new SSLContext set up with SslConfig.trustManagers, default
 * key managers and a new SecureRandom, built anew on every invoke call.
 */
package app.security

import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory

class SslSocketFactoryProvider : () -> SSLSocketFactory {
    override fun invoke(): SSLSocketFactory {
        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(null, SslConfig.trustManagers, SecureRandom())
        return sslContext.socketFactory
    }

    companion object {
        val instance = SslSocketFactoryProvider()
    }
}
