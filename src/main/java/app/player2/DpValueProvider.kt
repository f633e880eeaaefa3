/*
 * Function object returning a fixed dp size converted to pixels for the service, picked by mode:
 * 60, 20, 162, 125 or 24 dp for modes 0 to 4.
 */
package app.player2

import com.cylatia.gongduhaoshu.activity.player.BookFloatingPlayerService

class DpValueProvider(private val service: BookFloatingPlayerService, private val mode: Int): () -> Any {
    override fun invoke() =
        when(mode){
            0 -> {
                service.dpToPx(60)
            }
            1 -> {
                service.dpToPx(20)
            }
            2 -> {
                service.dpToPx(162)
            }
            3 -> {
                service.dpToPx(125)
            }
            4 -> {
                service.dpToPx(24)
            }
            else -> {
                // Any other mode returns 12dp, converted to Float, so the runtime type of the
                // result depends on mode.
                service.dpToPx(12).toFloat()
            }
        }
}
