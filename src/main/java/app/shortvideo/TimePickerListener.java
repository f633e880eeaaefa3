/*
 * Mirrors a TimePicker's value into TimePickerView. It stores hour and minute on the view and
 * shows each as two digits in the bound text views.
 */
package app.shortvideo;

import android.widget.TimePicker;

import app.binding.TimePickerBinding;
import logging.LogBuilder;

import com.cylatia.gongduhaoshu.view.TimePickerView;

public final class TimePickerListener implements TimePicker.OnTimeChangedListener {
    public final TimePickerView pickerView;

    public TimePickerListener(TimePickerView pickerView) {
        this.pickerView = pickerView;
    }

    @Override // android.widget.TimePicker.OnTimeChangedListener
    public final void onTimeChanged(TimePicker timePicker, int hour, int minute) {
        TimePickerView pickerView = this.pickerView;
        pickerView.minute = minute;
        pickerView.hour = hour;
        TimePickerBinding binding = pickerView.binding;
        // Values below 10 get a leading zero, so 7 shows as "07" while 12 stays "12".
        binding.hourTv.setText(hour < 10 ? LogBuilder.concat("0", hour) : String.valueOf(hour));
        binding.minutesTv.setText(minute < 10 ? LogBuilder.concat("0", minute) : String.valueOf(minute));
    }
}
