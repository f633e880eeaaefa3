package activity.listener

import com.cylatia.gongduhaoshu.activity.setting.VerifyActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class VerifyCodeCountdown(val activity: VerifyActivity) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /** Java hands the countdown to a coroutine launcher as its body, with no completion yet. */
    constructor(activity: VerifyActivity, completion: Continuation<*>?) : this(activity)

    /** Runs [run] as the launched coroutine's body. */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        ::run.startCoroutineUninterceptedOrReturn(completion)

    /** Ticks once a second for 60 seconds, updating the "get code" button text. */
    suspend fun run() {
        // The counter is decremented exactly 60 times, once a second, whatever value it starts at.
        for (i in 0 until 60) {
            delay(1000L)
            activity.counter.decrementAndGet()
            // The reset text appears only when the counter reads exactly zero.
            activity.mBinding?.getCodeTv?.text = if (activity.counter.get() == 0) "获取验证码" else "${activity.counter.get()}s后重新获取"
        }
    }
}
