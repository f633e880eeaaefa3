/*
 * Binds the layout R.layout.l5, a FrameLayout root with two TextViews and a platform TimePicker,
 * all required and all kept in public fields. bind finds them in order, hour_tv, minutes_tv, then
 * timerPicker, and throws a NullPointerException naming the first one not found. Both inflate
 * overloads inflate without attaching, optionally add the result to the parent, and delegate to
 * bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

public final class TimePickerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView hourTv;

  @NonNull
  public final TextView minutesTv;

  /**
   * Found under R.id.timerPicker, spelled that way, so the id and the field name do not match.
   */
  @NonNull
  public final TimePicker timePicker;

  /**
   * No checks here; only instances from bind are certain to hold non-null views.
   */
  public TimePickerBinding(@NonNull FrameLayout rootView, @NonNull TextView hourTv,
      @NonNull TextView minutesTv, @NonNull TimePicker timePicker) {
    this.rootView = rootView;
    this.hourTv = hourTv;
    this.minutesTv = minutesTv;
    this.timePicker = timePicker;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, because it is attached by hand below.
    View root = inflater.inflate(R.layout.l5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimePickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if minutes_tv is missing, hourTv is already found, id holds R.id.minutes_tv at
    // the break, and the TimePicker is not looked up.
    missingId: {
      id = R.id.hour_tv;
      TextView hourTv = ViewBindings.findChildViewById(rootView, id);
      if (hourTv == null) {
        break missingId;
      }

      id = R.id.minutes_tv;
      TextView minutesTv = ViewBindings.findChildViewById(rootView, id);
      if (minutesTv == null) {
        break missingId;
      }

      id = R.id.timerPicker;
      // A view with this id of another class throws ClassCastException rather than being reported
      // missing.
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new TimePickerBinding((FrameLayout) rootView, hourTv, minutesTv, timePicker);
    }
    // The message uses the resource name, not the int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
