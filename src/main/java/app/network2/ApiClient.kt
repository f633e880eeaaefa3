package app.network2

import android.os.Handler
import android.os.Looper
import app.config.url.AppContextHolder
import app.core.AppLog
import app.core.CommonUtils
import app.ui.AppUtils
import com.google.gson.Gson
import java.io.IOException
import java.net.URL
import java.util.UUID
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject

/**
 * The client for the app's backend. Paths are resolved against the configured base URL; every
 * request carries the device and user headers and a signature over host, path, body, user token
 * and time. The server answers {"errno": 0, "msg": "...", "data": ...}: errno 0 hands data, read
 * into the requested class, to onSuccess on the main thread; any other errno goes to fail with
 * the server's message, and transport failures go to fail through FailCallbackTask.
 */
object ApiClient {

    @JvmField
    val instance: ApiClient = this

    @JvmField
    val client: ApiClient = this

    @JvmField
    val requester: ApiClient = this

    private val gson = Gson()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val httpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()
    }

    /** Signed POST of params as a JSON body. */
    fun request(url: String, params: Map<String, Any?>?, clazz: Class<*>, callback: ResultCallback?) {
        request(callback, clazz, url, "POST", null, params, true)
    }

    fun post(url: String, params: Map<String, Any?>?, clazz: Class<*>, callback: ResultCallback?) {
        request(url, params, clazz, callback)
    }

    /** Signed GET with params in the query. */
    fun get(url: String, params: Map<String, Any?>?, clazz: Class<*>, callback: ResultCallback?) {
        request(callback, clazz, url, "GET", null, params, true)
    }

    fun getBookWithCallback(url: String, params: Map<String, Any?>?, clazz: Class<*>, callback: ResultCallback?) {
        get(url, params, clazz, callback)
    }

    /** POST whose result, or null on any failure, goes to onResult. */
    fun <T> request(url: String, params: Map<String, Any?>?, clazz: Class<T>, onResult: (T?) -> Unit) {
        request(url, params, clazz, LambdaCallback(onResult))
    }

    fun <T> post(url: String, params: Map<String, Any?>?, clazz: Class<T>, onResult: (T?) -> Unit) {
        request(url, params, clazz, onResult)
    }

    /**
     * request with its optional arguments, given as a Java caller passes them: the
     * allowInAccountExitFlush flag of the play-record flush sent while the account is being closed
     * (nothing is held back here, so every request goes out) and the mask of defaulted arguments.
     */
    @JvmStatic
    fun requestWithDefaults(
        client: ApiClient,
        url: String,
        params: Map<String, Any?>?,
        clazz: Class<*>,
        callback: ResultCallback?,
        allowInAccountExitFlush: Boolean,
        mask: Int,
    ) {
        client.request(url, params, clazz, callback)
    }

    /** A JSON value read as a boolean: true/false, a non-zero number, or "1"/"true"; else default. */
    @JvmStatic
    fun optBoolean(value: Any?, default: Boolean): Boolean = when (value) {
        is Boolean -> value
        is Number -> value.toInt() != 0
        is String -> when (value.trim().lowercase()) {
            "1", "true" -> true
            "0", "false" -> false
            else -> default
        }
        else -> default
    }

    /** Sends one request; a path without a scheme is resolved against the base URL. */
    @JvmStatic
    fun request(
        callback: ResultCallback?,
        clazz: Class<*>,
        url: String,
        method: String,
        headers: Map<String, String>?,
        params: Map<String, Any?>?,
        signed: Boolean,
    ) {
        if (!AppUtils.isNetworkAvailable()) {
            callback?.let { mainHandler.post(FailCallbackTask(0, it)) }
            return
        }
        val fullUrl = if (url.startsWith("http")) url else AppContextHolder.getBaseUrl().trimEnd('/') + "/" + url.trimStart('/')
        val json = JSONObject()
        params?.forEach { (key, value) -> json.put(key, toJsonValue(value)) }
        val builder = Request.Builder()
        if (method == "GET") {
            val httpUrl = fullUrl.toHttpUrl().newBuilder()
            params?.forEach { (key, value) -> httpUrl.addQueryParameter(key, value?.toString() ?: "") }
            builder.url(httpUrl.build()).get()
        } else {
            builder.url(fullUrl).method(method, json.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
        }
        val context = AppContextHolder.getContext()
        val versionName = AppUtils.getVersionName(context)
        val token = AppContextHolder.getToken()
        val userId = AppContextHolder.getUserId()
        builder.addHeader("Cookie", "device-type=android;device-os=android;gd-user-token=$token;gd-user-id=$userId")
            .addHeader("x-ys-soft", versionName)
            .addHeader("gd-user-token", token)
            .addHeader("gd-user-id", userId)
            .addHeader("gd-os", "android")
            .addHeader("gd-soft", versionName)
            .addHeader("gd-device-id", AppUtils.getOrCreateUuid())
            .addHeader("gd-platform", "app")
            .addHeader("gd-channel", AppUtils.getChannel())
        if (signed) {
            val timestamp = System.currentTimeMillis()
            val signBody = if (method == "GET") JSONObject() else json
            builder.addHeader("gd-signature", CommonUtils.buildSignature(URL(fullUrl), signBody, timestamp))
                .addHeader("gd-timestamp", timestamp.toString())
                .addHeader("gd-nonce", UUID.randomUUID().toString())
        }
        headers?.forEach { (name, value) -> builder.header(name, value) }
        httpClient.newCall(builder.build()).enqueue(ResponseHandler(clazz, callback))
    }

    private fun toJsonValue(value: Any?): Any? = when (value) {
        null -> JSONObject.NULL
        is Map<*, *> -> JSONObject().also { obj -> value.forEach { (k, v) -> obj.put(k.toString(), toJsonValue(v)) } }
        is Collection<*> -> JSONArray().also { array -> value.forEach { array.put(toJsonValue(it)) } }
        else -> value
    }

    /** Reads the envelope and hands the outcome to the callback on the main thread. */
    private class ResponseHandler(private val clazz: Class<*>, private val callback: ResultCallback?) : Callback {

        override fun onFailure(call: Call, e: IOException) {
            AppLog.logError("request ${call.request().url} failed: ${e.message}")
            callback?.let { mainHandler.post(FailCallbackTask(2, it)) }
        }

        override fun onResponse(call: Call, response: Response) {
            val body = response.use { it.body?.string() }
            val cb = callback ?: return
            if (body.isNullOrEmpty()) {
                mainHandler.post(FailCallbackTask(1, cb))
                return
            }
            try {
                val json = JSONObject(body)
                val errno = json.optInt("errno", if (response.isSuccessful) 0 else response.code)
                if (errno != 0) {
                    val msg = json.optString("msg")
                    mainHandler.post { cb.fail(errno, msg) }
                    return
                }
                val data = json.opt("data")
                val result: Any? = when {
                    clazz == String::class.java -> if (data == null || data == JSONObject.NULL) "" else data.toString()
                    clazz == JSONObject::class.java -> data as? JSONObject ?: JSONObject()
                    data == null || data == JSONObject.NULL -> gson.fromJson("{}", clazz)
                    else -> gson.fromJson(data.toString(), clazz)
                }
                mainHandler.post { cb.onSuccess(result) }
            } catch (e: Exception) {
                AppLog.logError("request ${call.request().url} unreadable response: ${e.message}")
                mainHandler.post(FailCallbackTask(2, cb))
            }
        }
    }

    /** Turns a result-or-null lambda into a ResultCallback. */
    private class LambdaCallback<T>(private val onResult: (T?) -> Unit) : ResultCallback {
        @Suppress("UNCHECKED_CAST")
        override fun onSuccess(data: Any?) = onResult(data as T?)

        override fun fail(i: Int, str: String?) = onResult(null)
    }
}
