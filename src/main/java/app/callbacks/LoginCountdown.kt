package app.callbacks

import kotlinx.coroutines.delay

/** 短信验证码倒计时：每秒将计数减一并刷新按钮文字，共 60 次。 */
internal suspend fun LoginCountdown(activity: com.cylatia.gongduhaoshu.activity.login.PhoneCodeLoginActivity) {
    repeat(60) {
        delay(1000L)
        // Decremented before display, so a counter at 60 shows 59s first. At 0 the prompt text
        // returns.
        activity.counter.decrementAndGet()
        activity.mBinding?.btnGetCode?.text = if (activity.counter.get() == 0) "获取验证码" else "${activity.counter.get()}s"
    }
}
