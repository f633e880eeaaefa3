/*
 * Inflates or wraps a LinearLayout-rooted layout and checks that its icon and text children exist,
 * keeping only the root. inflate hands the new view to bind, which also works on its own for a
 * view that is already inflated.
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

public final class BenefitTabBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public BenefitTabBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BenefitTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BenefitTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params without adding
    // the view. The add then happens once, below, and only when asked; a true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.e5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BenefitTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException
      // instead of the missing-view error.
      LinearLayout benefitTab = (LinearLayout) rootView;

      id = R.id.benefitTabIcon;
      ImageView benefitTabIcon = ViewBindings.findChildViewById(rootView, id);
      if (benefitTabIcon == null) {
        break missingId;
      }

      id = R.id.benefitTabTxt;
      TextView benefitTabTxt = ViewBindings.findChildViewById(rootView, id);
      if (benefitTabTxt == null) {
        break missingId;
      }

      return new BenefitTabBinding(benefitTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
