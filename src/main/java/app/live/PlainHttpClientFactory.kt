/*
 * Builds an OkHttp client with 15-second connect, read and write timeouts and no interceptors.
 * Each invoke creates a new client.
 */
package app.live

import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Lambda
import okhttp3.OkHttpClient

class PlainHttpClientFactory : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .writeTimeout(15, TimeUnit.SECONDS)
        .build()
        .let { it }

    companion object {
        @JvmField val instance = PlainHttpClientFactory()
    }
}
