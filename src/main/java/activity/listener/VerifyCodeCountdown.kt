package activity.listener

import com.cylatia.gongduhaoshu.activity.setting.VerifyActivity
import kotlinx.coroutines.delay

class VerifyCodeCountdown(val activity: VerifyActivity) {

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
