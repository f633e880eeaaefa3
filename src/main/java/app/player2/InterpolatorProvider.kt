/*
 * Function object that builds a new PathInterpolator on each invoke. STANDARD and EMPHASIZED are
 * shared instances, and both currently yield the same curve.
 */
package app.player2

import android.view.animation.PathInterpolator

class InterpolatorProvider(private val mode:Int): () -> Any {
    override fun invoke() = when(mode){
        0-> PathInterpolator(0.2f, 0.0f, 0.0f, 1.0f)
        else -> PathInterpolator(0.2f, 0.0f, 0.0f, 1.0f)
    }
    companion object{
        val STANDARD = InterpolatorProvider(0)
        val EMPHASIZED = InterpolatorProvider(1)
    }
}
