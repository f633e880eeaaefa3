/*
 * Binds a status item layout rooted in a LinearLayout, holding a failure icon, a status icon, a
 * divider view and time, title and value text views. Both inflate overloads route through bind,
 * which looks up seven ids in a fixed order and throws naming the first missing one. right_ll must
 * exist for bind to succeed, but no field keeps it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

public final class StatusItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView failIv;

  @NonNull
  public final View line;

  @NonNull
  public final ImageView statusIv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView valueTv;

  /**
   * Plain assignment; nothing checks that the views belong to one layout.
   */
  public StatusItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView failIv,
      @NonNull View line, @NonNull ImageView statusIv, @NonNull TextView timeTv,
      @NonNull TextView titleTv, @NonNull TextView valueTv) {
    this.rootView = rootView;
    this.failIv = failIv;
    this.line = line;
    this.statusIv = statusIv;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
    this.valueTv = valueTv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so parent only supplies layout params; with attachToParent
    // true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.dt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.fail_iv;
      ImageView failIv = ViewBindings.findChildViewById(rootView, id);
      if (failIv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Checked for presence only, between line and status_iv, so its absence is reported before
      // any later id.
      id = R.id.right_ll;
      LinearLayout rightLl = ViewBindings.findChildViewById(rootView, id);
      if (rightLl == null) {
        break missingId;
      }

      id = R.id.status_iv;
      ImageView statusIv = ViewBindings.findChildViewById(rootView, id);
      if (statusIv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.value_tv;
      TextView valueTv = ViewBindings.findChildViewById(rootView, id);
      if (valueTv == null) {
        break missingId;
      }

      // Six of the seven found views are passed on; the cast requires a LinearLayout root.
      return new StatusItemBinding((LinearLayout) rootView, failIv, line, statusIv, timeTv,
          titleTv, valueTv);
    }
    // For example, with line present but right_ll missing, id was last set to right_ll, so the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
