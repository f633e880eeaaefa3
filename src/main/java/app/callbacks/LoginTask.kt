/*
 * Runs one of four blocking jobs chosen by kind, reading its inputs from three untyped slots: a
 * phone-code login request, downloading an image into the gallery, cleaning a handshake's
 * certificate chain, or choosing proxies for a URL. The suppression lets it call OkHttp internal
 * members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.callbacks

import android.content.Context
import android.graphics.BitmapFactory
import app.network2.ApiClient
import app.ui.AppUtils
import app.ui.listener.PosterSelectListener
import app.ad2.LoginCallback
import com.cylatia.gongduhaoshu.activity.login.PhoneCodeLoginActivity
import com.cylatia.gongduhaoshu.bean.UserInfoBean
import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake
import okhttp3.HttpUrl
import okhttp3.internal.immutableListOf
import okhttp3.internal.toImmutableList
import java.net.HttpURLConnection
import java.net.Proxy
import java.net.URL

internal class LoginTask(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : Function0<Any?> {

    /**
     * Poster download is kind 1, with the context first, the URL second and the listener third.
     */
    constructor(context: Context, listener: PosterSelectListener, url: String) : this(1, context, url, listener)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val activity = first as PhoneCodeLoginActivity
                activity.showLoading(true)
                val mvm = activity.mVM
                // Without a ViewModel no request is sent, though loading is still shown.
                if (mvm != null) {
                    val param = linkedMapOf(
                        Pair("mobile", second as String),
                        Pair("code", third as String),
                    )
                    // The response goes to a LoginCallback of kind 0 built on the ViewModel.
                    ApiClient.request("/api/v1/Login/PhoneCodeLogin", param, UserInfoBean::class.java, LoginCallback(mvm, 0))
                }
                Unit
            }

            1 -> {
                try {
                    val url = URL(second as String)
                    val conn = url.openConnection() as HttpURLConnection
                    conn.connectTimeout = 6000
                    conn.doInput = true
                    conn.useCaches = false
                    val input = conn.inputStream
                    val bitmap = BitmapFactory.decodeStream(input)
                    input.close()
                    // A stream that cannot be decoded gives null, so the non-null assertion throws
                    // and the catch below only prints it.
                    AppUtils.saveBitmapToGallery(bitmap!!, first as Context, third as PosterSelectListener)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Unit
            }

            2 -> {
                val cleaner = (first as CertificatePinner).certificateChainCleaner!!
                val peerCertificates = (second as Handshake).peerCertificates
                // Returns the cleaned chain, checked against the host of the address URL.
                cleaner.clean(peerCertificates, (third as Address).url.host)
            }

            else -> {
                // An explicit proxy wins; otherwise a URL without a host gets NO_PROXY, and a
                // selector returning null or an empty list also falls back to NO_PROXY.
                val proxy = second as Proxy?
                if (proxy != null) listOf(proxy)
                else {
                    val uri = (third as HttpUrl).toUri()
                    if (uri.host == null) immutableListOf(Proxy.NO_PROXY)
                    else {
                        val selected = (first as Address).proxySelector.select(uri)
                        if (selected != null && selected.isNotEmpty()) selected.toImmutableList() else immutableListOf(Proxy.NO_PROXY)
                    }
                }
            }
        }
    }
}
