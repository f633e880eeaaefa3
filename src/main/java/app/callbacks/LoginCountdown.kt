/*
 * Runs the verification-code button countdown, and wraps it as a coroutine body that starts in the
 * caller's thread.
 */
package app.callbacks

import kotlinx.coroutines.delay
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** 短信验证码倒计时：每秒将计数减一并刷新按钮文字，共 60 次。 */
internal suspend fun LoginCountdown(activity: com.cylatia.gongduhaoshu.activity.login.PhoneCodeLoginActivity) {
    repeat(60) {
        delay(1000L)
        // The counter is decremented before it is read, so starting at 60 the first tick shows
        // 59s, and at 0 the button returns to its get-code label.
        activity.counter.decrementAndGet()
        activity.mBinding?.btnGetCode?.text = if (activity.counter.get() == 0) "获取验证码" else "${activity.counter.get()}s"
    }
}

/** The countdown as the coroutine body that PhoneCodeLoginActivity hands to StatUtils.launchCoroutine. */
class LoginCountdown(
    val activity: com.cylatia.gongduhaoshu.activity.login.PhoneCodeLoginActivity,
    completion: kotlin.coroutines.Continuation<*>?,
) : Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<Unit>, Any?> {
    /**
     * The scope is ignored, and the body runs until its first delay.
     */
    override fun invoke(scope: kotlinx.coroutines.CoroutineScope, completion: kotlin.coroutines.Continuation<Unit>): Any? =
        (suspend { LoginCountdown(activity) }).startCoroutineUninterceptedOrReturn(completion)
}
