/*
 * A container that only inflates the read-a-book benefit layout into itself at construction. The
 * binding, callback and data bean are public fields that other code sets and uses. Nothing here
 * reads listener or benefitData.
 */
package com.cylatia.gongduhaoshu.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cylatia.gongduhaoshu.bean.ReadBookBenefitDataBean;

import app.binding.ReadABookBenefitBinding;

import benefit.BenefitCallback;

@SuppressLint("SetTextI18n")
public final class ReadABookBenefitView extends FrameLayout {
    public BenefitCallback listener;
    public ReadBookBenefitDataBean benefitData;
    public final ReadABookBenefitBinding binding;
    public ReadABookBenefitView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Passing true attaches the inflated layout as a child of this view.
        binding = ReadABookBenefitBinding.inflate(LayoutInflater.from(context), this, true);

    }


}
