/*
 * A container that inflates a benefit layout into itself and disables child clipping. It exposes
 * the binding, a callback and the data bean as public fields for other code to fill and use.
 * Nothing in this class reads listener or benefitData.
 */
package com.cylatia.gongduhaoshu.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cylatia.gongduhaoshu.bean.NewUserBenefitDataBean;

import app.binding.CommonBenefitBinding2;

import benefit.BenefitCallback;

@SuppressLint("SetTextI18n")
public final class NewUserBenefitView extends FrameLayout {
    public BenefitCallback listener;
    public NewUserBenefitDataBean benefitData;
    public final CommonBenefitBinding2 binding;
    public NewUserBenefitView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = CommonBenefitBinding2.inflate(LayoutInflater.from(context), this, true);
        // Lets the inflated children draw outside this view's bounds.
        setClipChildren(false);

    }

}
