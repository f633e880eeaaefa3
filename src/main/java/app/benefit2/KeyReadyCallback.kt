/*
 * Gates task completion on a readiness signal. It logs task id, sort, turns and readiness, then
 * fails with code -1 when not ready, or else calls ApiRequests.finishTask passing false.
 */
package app.benefit2

import app.api.CallbackDispatcher
import app.core.AppLog
import app.network2.ResultCallback
import com.cylatia.gongduhaoshu.bean.LocalCoinProgressBean
import org.json.JSONObject

class KeyReadyCallback(
    private val bean: LocalCoinProgressBean,
    private val taskSort: Int,
    private val turns: Int,
    callback: CallbackDispatcher,
    private val json: JSONObject
) : (Boolean) -> Unit {
    /**
     * The CallbackDispatcher is kept only as a ResultCallback.
     */
    private val callback: ResultCallback = callback

    override fun invoke(ready: Boolean) {
        AppLog.log("ADBFinishTaskV2 keyReady taskId=${bean.taskId} taskSort=$taskSort turns=$turns ready=$ready")
        if (!ready) {
            callback.fail(-1, "user-key not ready")
            return
        }
        ApiRequests.finishTask(json, bean, callback, false)
    }
}
