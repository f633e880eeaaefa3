/*
 * Reads private fields of LottieDrawable by reflection, looking each one up by its declared name
 * on every call, and returns them through typed getters. setLayerProgress combines two of these
 * getters to push the animator's absolute value into the composition layer. A missing field
 * surfaces as an IllegalStateException that names it; a field of another type surfaces as a
 * ClassCastException at the getter's cast.
 */
package com.airbnb.lottie;

import com.airbnb.lottie.model.layer.CompositionLayer;
import com.airbnb.lottie.utils.LottieValueAnimator;

import java.lang.reflect.Field;
import java.util.concurrent.Semaphore;

/** LottieDrawable's private progress lock, composition layer and animator, for code outside it. */
public final class LottieDrawableAccess {
    private LottieDrawableAccess() {
    }

    /**
     * LottieDrawable's progress step when updates are not async: the composition layer (if built)
     * takes the animator's absolute value.
     */
    public static void setLayerProgress(LottieDrawable drawable) {
        CompositionLayer layer = compositionLayer(drawable);
        LottieValueAnimator animator = animator(drawable);
        // If either the layer or the animator is null, nothing is updated.
        if (layer != null && animator != null) {
            layer.setProgress(animator.getAnimatedValueAbsolute());
        }
    }

    /**
     * getDeclaredField sees only fields declared on LottieDrawable itself, not inherited ones, and
     * setAccessible is what lets the private value be read.
     */
    private static Object get(LottieDrawable drawable, String name) {
        try {
            Field f = LottieDrawable.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(drawable);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("LottieDrawable has no " + name, e);
        }
    }

    public static Semaphore progressSemaphore(LottieDrawable drawable) {
        return (Semaphore) get(drawable, "setProgressDrawLock");
    }

    public static CompositionLayer compositionLayer(LottieDrawable drawable) {
        return (CompositionLayer) get(drawable, "compositionLayer");
    }

    public static LottieValueAnimator animator(LottieDrawable drawable) {
        return (LottieValueAnimator) get(drawable, "animator");
    }
}
