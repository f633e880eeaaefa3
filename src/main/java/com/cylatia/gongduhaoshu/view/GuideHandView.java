/*
 * An image view that shows a fixed drawable and starts CommonUtils' scale animation when created.
 * show makes it visible, clears any running animation and starts the scale animation again from
 * the start.
 */
package com.cylatia.gongduhaoshu.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import cc.youshu.gongdu.R;

import app.core.CommonUtils;

public final class GuideHandView extends AppCompatImageView {
    public GuideHandView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setImageResource(R.mipmap.d5);
        CommonUtils.startScaleAnimation(this);
    }

    public final void show() {
        setVisibility(VISIBLE);
        clearAnimation();
        CommonUtils.startScaleAnimation(this);
    }
}
