package com.qq.e.ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the Tencent GDT ads SDK's LiteAbstractAD, the base of its full-screen ads: holds
 * the ad's eCPM (-1 while the stand-in has no price for it) and the bid price set for it, and
 * shows the ad's page over the activity's content.
 */
public abstract class LiteAbstractAD {
    protected int ecpm = -1;
    protected int bidEcpm = -1;

    public int getECPM() {
        return ecpm;
    }

    /** The price this ad is shown at; the stand-in takes it as the ad's eCPM from then on. */
    public void setBidECPM(int price) {
        this.bidEcpm = price;
        this.ecpm = price;
    }

    /** The ad's page over the activity: a tap on it runs clicked, its close button takes it away and runs closed. */
    protected static void showPage(Activity activity, Runnable clicked, Runnable closed) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout page = new FrameLayout(activity);
        page.setOnClickListener(v -> clicked.run());
        TextView close = new TextView(activity);
        close.setText("关闭");
        close.setOnClickListener(v -> {
            content.removeView(page);
            closed.run();
        });
        page.addView(close);
        content.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
