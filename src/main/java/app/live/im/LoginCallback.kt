/*
 * Serves as a two-mode callback. Kind 0 reports an IM login failure on a LiveImManager. Any other
 * kind checks one coroutine context element against a SafeCollector's collect context and returns
 * an updated count. The suppressions and opt-in let it reach kotlinx.coroutines internals such as
 * ScopeCoroutine and collectContext.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.live.im

import android.util.Log
import app.core.AppLog
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

class LoginCallback(val target: Any, val kind: Int) : (Int, Any) -> Any {
    override fun invoke(number: Int, arg: Any): Any {
        // The expected types of target and arg depend on kind. Kind 0 needs a LiveImManager and a
        // String; other kinds need a SafeCollector and a CoroutineContext.Element. A mismatch
        // throws ClassCastException.
        when (kind) {
            0 -> {
                val msg = arg as String
                Log.e("LiveIMManager", "IM login 失败 code=$number msg=$msg")
                AppLog.logError("LiveIMManager IM login 失败 code=$number msg=$msg（已禁用本地模拟评论）")
                (target as LiveImManager).addSystemComment("登录失败（$number），评论暂不可用")
                return Unit
            }
            else -> {
                // 校验 Flow 的发射协程与收集协程一致
                val element = arg as CoroutineContext.Element
                val key = element.key
                // This is null when the collector's context holds no element for this key.
                val collectElement = (target as SafeCollector<*>).collectContext[key]
                // For this key, the emission job's parents are walked while they are ScopeCoroutines, stopping
                // at the collector's job. Ending anywhere else means emission from another
                // coroutine, which throws.
                if (key === Job) {
                    // The collector may have no Job. Then the walk must end at null for the check
                    // to pass.
                    val collectJob = collectElement as Job?
                    var emissionJob: Job? = element as Job
                    while (true) {
                        if (emissionJob == null) break
                        if (emissionJob === collectJob || emissionJob !is ScopeCoroutine<*>) break
                        emissionJob = emissionJob.parent
                    }
                    if (emissionJob !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                                emissionJob + ", expected child of " + collectJob +
                                ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // Example: the emission job is a ScopeCoroutine whose parent is the collect
                    // job. One step reaches the collect job, the loop stops, and the result is
                    // number + 1. With no collect job the result is number unchanged.
                    return if (collectJob != null) number + 1 else number
                }
                // Non-Job keys must map to the very same instance. On a mismatch, Int.MIN_VALUE is
                // returned in place of a count.
                return if (element !== collectElement) Int.MIN_VALUE else number + 1
            }
        }
    }
}
