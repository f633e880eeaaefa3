/*
 * Contract for delivering an ImageResult to an ImageViewTarget, possibly suspending through the
 * supplied continuation.
 */
package app.transition;

import kotlin.coroutines.Continuation;

import coil.target.ImageViewTarget;

import coil.request.ImageResult;

public interface Transition {
    Object transition(ImageViewTarget imageViewTarget, ImageResult eventTracker, Continuation continuation);
}
