/*
 * Runnable that sends one JSON debug event by HTTP POST to a listener on port 7777 of the local
 * device. run picks a location label from mode, then post wraps the hypothesis id, message and
 * data map into the payload. It blocks the thread that runs it, and every failure is swallowed, so
 * it never throws to the caller.
 */
package app.ui.listener

import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

class DebugEventLogger(
    private val hypothesisId: String,
    private val mode: Int,
    private val data: Map<String, Any?>,
    private val message: String,
) : Runnable {
    override fun run() {
        // Mode 0 labels the event MainFragment; any other value labels it SuperShortVideoView.
        val location = when (mode) {
            0 -> "MainFragment"
            else -> "SuperShortVideoView"
        }
        post(location)
    }

    private fun post(location: String) {
        try {
            val url = URL("http://127.0.0.1:7777/event")
            val conn = (url.openConnection() as HttpURLConnection).apply {
                requestMethod = "POST"
                setRequestProperty("Content-Type", "application/json")
                doOutput = true
                // Connect and read each give up after 800 ms, which limits how long a missing
                // listener stalls the thread.
                connectTimeout = 800
                readTimeout = 800
            }
            val payload = JSONObject().apply {
                put("sessionId", "android-home-tab-pause")
                put("runId", "post-fix3")
                put("hypothesisId", hypothesisId)
                put("location", location)
                put("msg", "[DEBUG] $message")
                put("ts", System.currentTimeMillis())
                put("data", JSONObject().apply {
                    data.forEach { (k, v) -> put(k, v) }
                })
            }
            val body = payload.toString()
            conn.outputStream.use { os -> os.write(body.toByteArray()) }
            // Asking for the response finishes the exchange; its failure is ignored so disconnect
            // still runs.
            try {
                conn.inputStream.close()
            } catch (_: Throwable) {
                // ignore
            }
            conn.disconnect()
        } catch (_: Throwable) {
            // ignore debug failures
        }
    }
}
