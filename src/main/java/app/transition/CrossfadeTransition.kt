/*
 * Suspending Coil transition that crossfades an ImageViewTarget from its current drawable to the
 * result drawable. Results served from the memory cache, and views that are not visible, get the
 * result drawable set directly with no animation. Otherwise a CrossfadeDrawable is passed to the
 * target, and the coroutine stays suspended until the drawable's animation-end callback resumes
 * it. On cancellation or any other throwable, the animation is stopped and the error rethrown.
 * Equality and hashing depend only on durationMillis.
 */
package app.transition

import android.graphics.drawable.Drawable
import android.view.View
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import coil.target.ImageViewTarget
import coil.decode.DataSource
import coil.drawable.CrossfadeDrawable
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult
import app.transition.SuspendTransition
import app.lifecycle.ImageViewScales

/**
 * Crossfades between the current drawable of the target and the new image.
 *
 * @param durationMillis The duration of the crossfade transition.
 */
class CrossfadeTransition(
    val durationMillis: Int,
) : SuspendTransition {

    /**
     * Passed to CrossfadeDrawable as its last argument; it is always false here.
     */
    val b: Boolean = false

    init {
        // Zero or negative durations throw IllegalArgumentException at construction.
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override suspend fun transition(target: ImageViewTarget, result: ImageResult) {
        // Skip crossfading if the image was loaded from the memory cache.
        if (result is SuccessResult && result.metadata.dataSource == DataSource.MEMORY_CACHE) {
            target.onSuccess(result.drawable)
            return
        }

        // Do not animate if the ImageView is not visible.
        val view = target.view
        if (view.visibility == View.VISIBLE) {
            var animatable: CrossfadeDrawable? = null

            try {
                // The start drawable fades out unless the result is a success whose placeholder
                // memory cache key was present.
                suspendCancellableCoroutine<Unit> { continuation ->
                    val drawable = CrossfadeDrawable(
                        view.drawable,
                        result.drawable,
                        ImageViewScales.scaleOf(view),
                        durationMillis,
                        !(result is SuccessResult && result.metadata.isPlaceholderMemoryCacheKeyPresent),
                        b
                    )
                    // Keeps a reference so the catch block can stop the animation if the coroutine
                    // is cancelled.
                    animatable = drawable

                    drawable.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                        override fun onAnimationEnd(end: Drawable?) {
                            // Unregisters first so the continuation is resumed exactly once.
                            drawable.unregisterAnimationCallback(this)
                            continuation.resume(Unit)
                        }
                    })

                    when (result) {
                        is SuccessResult -> target.onSuccess(drawable)
                        is ErrorResult -> target.onError(drawable)
                    }
                }
            } catch (e: Throwable) {
                // animatable is still null if the failure came before the drawable was built.
                animatable?.stop()
                throw e
            }
        } else {
            // For a view that is not visible, the final drawable is set immediately.
            when (result) {
                is SuccessResult -> target.onSuccess(result.drawable)
                is ErrorResult -> target.onError(result.drawable)
            }
        }
    }

    /**
     * Two transitions with the same duration are equal, consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        return this === other ||
                other is CrossfadeTransition &&
                durationMillis == other.durationMillis
    }

    override fun hashCode(): Int {
        return durationMillis.hashCode()
    }

    override fun toString(): String {
        return "CrossfadeTransition(durationMillis=$durationMillis)"
    }
}
