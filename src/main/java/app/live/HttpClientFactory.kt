package app.live

import app.ui.AppConfig
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Lambda
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient

class HttpClientFactory(arity: Int) : Lambda<Any>(arity), () -> Any {
    override fun invoke(): Any {
        // The QA flag picks which base URL's host the interceptor receives.
        val isDev = AppConfig.isDebug()
        val url = (if (isDev) "https://qa.service.example" else "https://service.example")
            .toHttpUrlOrNull()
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
