/*
 * Shows a 24-hour TimePicker from an inflated binding, with the current hour and minute 0 as
 * defaults. Time changes go to a TimePickerListener built around this view, descendant focus is
 * blocked, and an ActionRunnable is posted to the picker. getHour and getMinute return the stored
 * hour and minute fields. collectNumberPickers walks a view tree depth-first and adds each
 * NumberPicker it finds to the given list.
 */
package com.cylatia.gongduhaoshu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import androidx.constraintlayout.helper.widget.ActionRunnable;

import app.binding.TimePickerBinding;

import java.util.ArrayList;
import java.util.Calendar;

import app.shortvideo.TimePickerListener;

public final class TimePickerView extends FrameLayout {

    public final TimePickerBinding binding;
    public int hour;
    public int minute;

    public TimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // attachToParent is true, so the inflated layout becomes a child of this FrameLayout.
        binding = TimePickerBinding.inflate(LayoutInflater.from(context), this, true);
        Boolean is24HourView = true;
        final TimePicker timerPicker = binding.timePicker;
        timerPicker.setIs24HourView(is24HourView);

        timerPicker.setOnTimeChangedListener(new TimePickerListener(this));

        // 子控件不获取焦点
        timerPicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);

        // Posted to the picker's queue, so it runs after the constructor returns.
        timerPicker.post(new ActionRunnable(this, 23));

        // 默认当前小时、0 分
        timerPicker.setHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        timerPicker.setMinute(0);
    }

    /**
     * 递归收集 view 及其子 View 中的所有 NumberPicker。
     */
    public static void collectNumberPickers(View view, ArrayList list) {
        // Stops at the first NumberPicker on a branch and does not search inside it.
        if (view instanceof NumberPicker) {
            list.add(view);
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                collectNumberPickers(group.getChildAt(i), list);
            }
        }
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public static final int DEFAULT_VALUE = 0;
}
