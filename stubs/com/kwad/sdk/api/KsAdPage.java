package com.kwad.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Part of the Kuaishou ads SDK stand-in: the page a full-screen ad plays in, over the activity's
 * content, where a tap is a click on the ad. play shows it, tells started on the main thread, and
 * after the video (3 s) takes the page away and tells ended.
 */
final class KsAdPage {
    private static final long VIDEO_MS = 3000L;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private KsAdPage() {
    }

    static void play(Activity activity, Runnable clicked, Runnable started, Runnable ended) {
        View page = show(activity, clicked);
        HANDLER.post(started);
        HANDLER.postDelayed(() -> {
            close(page);
            ended.run();
        }, VIDEO_MS);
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
