package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Part of the Kuaishou ads SDK stand-in: the page a full-screen ad plays in, over the activity's
 * content, where a tap is a click on the ad.
 */
final class KsAdPage {
    private KsAdPage() {
    }

    static View show(Activity activity, Runnable clicked) {
        FrameLayout page = new FrameLayout(activity);
        page.setOnClickListener(v -> clicked.run());
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(page,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return page;
    }

    static void close(View page) {
        if (page.getParent() instanceof ViewGroup) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
    }
}
