/*
 * Wraps a LinearLayout layout holding a CommonBenefitView and a title text, exposing both through
 * final fields once bind has found them. inflate creates the view, optionally adds it to a parent,
 * and delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.view.CommonBenefitView;

public final class CommonBenefitBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommonBenefitView commonBenefitView;

  @NonNull
  public final TextView titleTv;

  public CommonBenefitBinding(@NonNull LinearLayout rootView,
      @NonNull CommonBenefitView commonBenefitView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.commonBenefitView = commonBenefitView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView after inflation, so the same bind path runs whether or not
    // the view is attached. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.kx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonBenefitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.common_benefit_view;
      // The variable's type drives the cast, so a view with this id that is not a
      // CommonBenefitView throws ClassCastException instead of reaching the missing-view branch.
      CommonBenefitView commonBenefitView = ViewBindings.findChildViewById(rootView, id);
      if (commonBenefitView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new CommonBenefitBinding((LinearLayout) rootView, commonBenefitView, titleTv);
    }
    // A failed lookup leaves id at that view's id, common_benefit_view or title_tv, which becomes
    // the resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
