/*
 * Gives typed access to the views of one layout with a LinearLayout root: a CommonBenefitView, a
 * title text, a sign row with its text, and a time text. inflate builds the tree and defers to
 * bind. bind checks the five children in declaration order, then builds the binding or throws
 * naming the first absent ID.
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

public final class CommonBenefitBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommonBenefitView commonBenefitView;

  @NonNull
  public final TextView newUserTitleTv;

  @NonNull
  public final LinearLayout signLl;

  @NonNull
  public final TextView signTv;

  @NonNull
  public final TextView timeTv;

  public CommonBenefitBinding2(@NonNull LinearLayout rootView,
      @NonNull CommonBenefitView commonBenefitView, @NonNull TextView newUserTitleTv,
      @NonNull LinearLayout signLl, @NonNull TextView signTv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.commonBenefitView = commonBenefitView;
    this.newUserTitleTv = newUserTitleTv;
    this.signLl = signLl;
    this.signTv = signTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonBenefitBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonBenefitBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so parent only shapes the layout params. A true attachToParent then
    // adds the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.l1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonBenefitBinding2 bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so on a break it identifies the failing view. If
    // sign_ll is missing, sign_tv and time_tv are never searched.
    missingId: {
      id = R.id.common_benefit_view;
      // The generic lookup casts on assignment, so a view of another class under this ID throws
      // ClassCastException rather than breaking out.
      CommonBenefitView commonBenefitView = ViewBindings.findChildViewById(rootView, id);
      if (commonBenefitView == null) {
        break missingId;
      }

      id = R.id.new_user_title_tv;
      TextView newUserTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (newUserTitleTv == null) {
        break missingId;
      }

      id = R.id.sign_ll;
      LinearLayout signLl = ViewBindings.findChildViewById(rootView, id);
      if (signLl == null) {
        break missingId;
      }

      id = R.id.sign_tv;
      TextView signTv = ViewBindings.findChildViewById(rootView, id);
      if (signTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new CommonBenefitBinding2((LinearLayout) rootView, commonBenefitView, newUserTitleTv,
          signLl, signTv, timeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
