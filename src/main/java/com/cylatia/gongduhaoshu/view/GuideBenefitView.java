/*
 * Inflates the CashBalanceBinding layout into itself and starts hidden (GONE). Its views are
 * reached through the public binding field, and this class never changes its visibility again.
 */
package com.cylatia.gongduhaoshu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.binding.CashBalanceBinding;

import app.checks.AppUtils;

public final class GuideBenefitView extends FrameLayout {

    public final CashBalanceBinding binding;

    public static final int DEFAULT_INDEX = 0;

    public GuideBenefitView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        CashBalanceBinding binding = CashBalanceBinding.inflate(LayoutInflater.from(context), this, true);
        AppUtils.requireNotNull(binding, "inflate(...)");
        this.binding = binding;
        setVisibility(GONE);
    }
}
