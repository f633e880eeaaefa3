/*
 * Wraps a CommonBenefitView inflated through CommonBenefitBinding and passes setShowGuide on to
 * it. Clipping is off, so its children can draw outside its bounds.
 */
package com.cylatia.gongduhaoshu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.binding.CommonBenefitBinding;

import app.checks.AppUtils;

public final class EverydayBenefitView extends FrameLayout {

    public final CommonBenefitBinding binding;

    public EverydayBenefitView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        CommonBenefitBinding binding = CommonBenefitBinding.inflate(LayoutInflater.from(context), this, true);
        AppUtils.requireNotNull(binding, "inflate(...)");
        this.binding = binding;
        setClipChildren(false);
    }

    public final void setShowGuide(String taskId) {
        AppUtils.checkNotNullParameter(taskId, "taskId");
        // The task id is checked for null here before it is passed to the inner list.
        binding.commonBenefitView.setShowGuide(taskId);
    }
}
