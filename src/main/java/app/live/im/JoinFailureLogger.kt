/*
 * Handles a failed group join for one candidate. It logs the code and message, bumps the shared
 * attempt counter, then calls LiveImManager.tryJoinGroup again with the same shared references.
 */
package app.live.im

import android.util.Log
import app.core.AppLog
import kotlin.jvm.internal.Ref

class JoinFailureLogger(
    val tag: String,
    val counter: Ref.IntRef,
    val candidates: List<String>,
    val manager: LiveImManager,
    val joinState: Ref.ObjectRef<*>,
    val target: Any,
    val groupId: String
) : (Int, String) -> Unit {
    override fun invoke(code: Int, msg: String) {
        Log.e("LiveIMManager", "加入群组失败 [$tag] code=$code msg=$msg；尝试下一个候选")
        AppLog.logError("LiveIMManager 加入群组失败 [$tag] code=$code msg=$msg；尝试下一个候选")
        // The counter is an IntRef shared with the caller, so this increment is seen by every
        // later attempt that receives the same reference.
        counter.element++
        LiveImManager.tryJoinGroup(counter, candidates, manager, joinState, target, groupId)
    }
}
