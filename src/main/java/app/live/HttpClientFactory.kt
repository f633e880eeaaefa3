package app.live

import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Lambda
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient

class HttpClientFactory(arity: Int) : Lambda<Any>(arity), () -> Any {
    override fun invoke(): Any {
        // The interceptor receives the live service's host (the QA flag picks it when no setting does).
        val url = LiveRepository.liveBaseUrl().toHttpUrlOrNull()
        // The interceptor gets an empty host if the URL fails to parse. All three timeouts are 15
        // seconds.
        return OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(AuthInterceptor(url?.host ?: ""))
            .build()
            .let { it }
    }

    companion object {
        @JvmField val instance = HttpClientFactory(0)
    }
}
