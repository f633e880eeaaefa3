/*
 * Wraps the R.layout.kl tree, whose root is itself a LinearLayout, and exposes that same view
 * twice, as rootView and as contentLayout. No child lookups are made, so bind only checks its
 * argument and casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cc.youshu.gongdu.R;

public final class DualLinearBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  public DualLinearBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DualLinearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DualLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DualLinearBinding bind(@NonNull View rootView) {
    // The explicit check makes a null argument fail with the parameter name rather than with a
    // bare exception at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // contentLayout is the root itself, not a child. Adding or removing views through either field
    // changes the same object.
    LinearLayout contentLayout = (LinearLayout) rootView;

    return new DualLinearBinding((LinearLayout) rootView, contentLayout);
  }
}
