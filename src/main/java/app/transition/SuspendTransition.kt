package app.transition

import coil.request.ImageResult
import coil.target.ImageViewTarget

/**
 * A suspending transition: shows a request's result on the target, for example by crossfading
 * from the target's current drawable, and returns when it is done.
 */
interface SuspendTransition {
    suspend fun transition(target: ImageViewTarget, result: ImageResult)
}
