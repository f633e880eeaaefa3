package com.bumptech.glide.load.resource;

import android.view.WindowManager;

/**
 * Display cutout helper (API 28) the app build synthesized (shortened name).
 */
public final class CutoutHelper {
    private CutoutHelper() {
    }

    /** Lets the window extend into the display cutout on the short screen edges. */
    public static void useShortEdges(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
