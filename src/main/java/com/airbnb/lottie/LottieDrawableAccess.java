package com.airbnb.lottie;

import com.airbnb.lottie.model.layer.CompositionLayer;
import com.airbnb.lottie.utils.LottieValueAnimator;

import java.lang.reflect.Field;

/**
 * LottieDrawable's progress step when updates are not async: the composition layer (if built)
 * takes the animator's absolute value. Both are private to LottieDrawable.
 */
public final class LottieDrawableAccess {
    private LottieDrawableAccess() {
    }

    public static void setLayerProgress(LottieDrawable drawable) {
        CompositionLayer layer = (CompositionLayer) field(drawable, "compositionLayer");
        LottieValueAnimator animator = (LottieValueAnimator) field(drawable, "animator");
        if (layer != null && animator != null) {
            layer.setProgress(animator.getAnimatedValueAbsolute());
        }
    }

    private static Object field(LottieDrawable drawable, String name) {
        try {
            Field field = LottieDrawable.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(drawable);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
