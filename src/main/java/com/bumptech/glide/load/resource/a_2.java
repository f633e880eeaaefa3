package com.bumptech.glide.load.resource;

import android.view.WindowManager;

/**
 * Display cutout helper (API 28) the app build synthesized (shortened name).
 */
public final class a_2 {
    private a_2() {
    }

    /** Lets the window extend into the display cutout on the short screen edges. */
    public static void t(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
