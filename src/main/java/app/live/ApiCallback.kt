/*
 * Handles the end of OkHttp calls for two requests, chosen by mode: mode 0 is the QA live info
 * request and any other mode is an image upload. Each outcome is logged and then handed to the
 * listener by posting a runnable to a Handler. The listener therefore runs on that Handler's
 * thread, not on OkHttp's callback thread. Mode 0 posts to the Handler held in
 * LiveRepository.lazyTimeoutConfig, and the upload path posts to the main looper.
 */
package app.live

import android.os.Handler
import android.os.Looper
import androidx.constraintlayout.motion.widget.DispatchRunnable
import app.welnelor.DetailTask
import app.core.AppLog
import app.network2.ResultCallback
import app.player2.ActionRunnable
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

/**
 * mode is checked in both callbacks. Only 0 selects the QA path, and every other value takes the
 * upload path.
 */
class ApiCallback(private val mode: Int, private val listener: ResultCallback) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        when (mode) {
            0 -> {
                AppLog.logError("LiveRepository getQaLiveBizRawInfo FAIL: ${e.javaClass.simpleName} ${e.message}")
                (LiveRepository.lazyTimeoutConfig.value as Handler).post(
                    ErrorRunnable(listener, e, 0)
                )
            }
            else -> {
                AppLog.logError("uploadImage failure: ${e.javaClass.simpleName} ${e.message}")
                Handler(Looper.getMainLooper()).post(
                    ErrorRunnable(listener, e, 1)
                )
            }
        }
    }

    override fun onResponse(call: Call, response: Response) {
        when (mode) {
            // use closes the response after the body has been read and the runnable posted.
            0 -> response.use { response ->
                val body = response.body?.string() ?: ""
                AppLog.logError("LiveRepository getQaLiveBizRawInfo HTTP ${response.code} body=$body")
                (LiveRepository.lazyTimeoutConfig.value as Handler).post(
                    ActionRunnable(4, response, listener, body)
                )
            }
            else -> try {
                val body = response.body?.string() ?: ""
                AppLog.logError("uploadImage httpCode=${response.code} contentType=${response.header("Content-Type")} body=${body.take(1024)}")
                AppLog.logError("upload img:$body")

                // Non-2xx responses go to HttpFailRunnable without any attempt to parse the body.
                if (!response.isSuccessful) {
                    Handler(Looper.getMainLooper()).post(
                        HttpFailRunnable(listener, response, 1)
                    )
                } else {
                    val json = JSONObject(body)
                    // optInt returns 0 when errno is absent or not numeric, so a JSON object
                    // without errno counts as success.
                    val errno = json.optInt("errno")
                    if (errno == 0) {
                        Handler(Looper.getMainLooper()).post(
                            DispatchRunnable(15, json, listener)
                        )
                    } else {
                        Handler(Looper.getMainLooper()).post(
                            DetailTask(json, listener, errno, 2)
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Handler(Looper.getMainLooper()).post(
                    DispatchRunnable(16, listener, e)
                )
            }
        }
    }
}
