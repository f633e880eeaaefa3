package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the Kuaishou ads SDK's draw (full-screen in-feed video) ad: its view is a plain
 * FrameLayout, made once.
 */
public class KsDrawAd {
    private View drawView;

    public View getDrawView(Context context) {
        if (drawView == null) {
            drawView = new FrameLayout(context);
        }
        return drawView;
    }
}
