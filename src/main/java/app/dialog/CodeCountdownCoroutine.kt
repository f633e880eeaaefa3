/*
 * Runs sixty one-second ticks, each decrementing the dialog's shared countdown and labelling the
 * get-code button with the remaining seconds, or with the plain get-code prompt when the counter
 * reads zero.
 */
package app.dialog

import kotlinx.coroutines.delay

suspend fun BindMobileDialog.startCodeCountdown() {
    val maxTick = 60
    var tick = 0
    while (tick < maxTick) {
        delay(1000)
        countdown.decrementAndGet()
        binding.getCodeButton.text = if (countdown.get() == 0) {
            "获取验证码"
        } else {
            "${countdown.get()}s后重新获取"
        }
        tick++
    }
}
