/*
 * Binds the layout R.layout.f3, a FrameLayout root that must contain an ImageView and a TextView.
 * bind checks both in order and keeps neither, so the binding exposes only the root. A missing
 * view ends bind with a NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

public final class SpeedCheckBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public SpeedCheckBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here; attachToParent true adds the view by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.f3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedCheckBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if iv_speed_check is absent, id stays R.id.iv_speed_check at the break and
    // tv_speed_value is never searched.
    missingId: {
      id = R.id.iv_speed_check;
      ImageView ivSpeedCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeedCheck == null) {
        break missingId;
      }

      id = R.id.tv_speed_value;
      TextView tvSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedValue == null) {
        break missingId;
      }

      // The two found views are dropped, and a non-FrameLayout root throws ClassCastException.
      return new SpeedCheckBinding((FrameLayout) rootView);
    }
    // Reached only by a break, so id is the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
