/*
 * Outline provider that clips a view to a rounded rectangle or to a Chip's shape. The radius
 * source depends on mode: the service's initialOffset, a shared FloatRef, or the Chip's drawable.
 */
package app.player2

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.cylatia.gongduhaoshu.activity.player.BookFloatingPlayerService
import com.google.android.material.chip.Chip
import kotlin.jvm.internal.Ref

class RoundOutlineProvider(private val target: Any,private val mode: Int): ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        when(mode){
            0 -> {
                // The radius is read on every outline request, so a later invalidateOutline
                // applies the current value.
                outline.setRoundRect(0, 0, view.width, view.height,  (target as BookFloatingPlayerService).initialOffset)
            }
            1 -> {
                outline.setRoundRect(0, 0, view.width, view.height,
                    (target as Ref.FloatRef).element
                )
            }
            else -> {
                val balloon = (target as Chip).chipDrawable
                if (balloon != null) {
                    balloon.getOutline(outline)
                } else {
                    // A Chip with no drawable gets a fully transparent outline.
                    outline.setAlpha(0f)
                }
            }
        }
    }
}
