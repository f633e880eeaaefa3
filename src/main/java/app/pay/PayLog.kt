package app.pay

import app.ad2.CommonApi
import org.json.JSONObject

/**
 * The pay flow's log call: action as the event type, detail as the message, tag as the level,
 * data as the request data, and stage as the request path it belongs to (empty for SDK calls).
 */
fun CommonApi.sendLog(action: String, detail: String, tag: String, data: JSONObject, stage: String) {
    CommonApi.sendLog(action, detail, tag, stage, data, null)
}
