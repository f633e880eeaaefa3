package androidx.constraintlayout.helper.widget;

import java.lang.reflect.Method;

/** Carousel's private deferred step of updateItems, for the merged runnable of this package. */
final class CarouselAccess {
    private CarouselAccess() {
    }

    static void runUpdateItemsStep(Carousel carousel) {
        try {
            Method m = Carousel.class.getDeclaredMethod("lambda$updateItems$0");
            m.setAccessible(true);
            m.invoke(carousel);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Carousel has no updateItems step", e);
        }
    }
}
