package com.yalantis.ucrop.view;

import java.lang.reflect.Field;

/** Reaches uCrop's crop view members that the app's double-tap zoom uses. */
public final class CropViewAccess {
    private CropViewAccess() {
    }

    public static float getDoubleTapTargetScale(GestureCropImageView view) {
        return view.getDoubleTapTargetScale();
    }

    /** Stores the running zoom animation on the view, as the view's own double-tap zoom does. */
    public static void setZoomImageToPositionRunnable(CropImageView view, Runnable runnable) {
        try {
            Field field = CropImageView.class.getDeclaredField("mZoomImageToPositionRunnable");
            field.setAccessible(true);
            field.set(view, runnable);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
