/*
 * Holds typed references to the views of one inflated layout whose root is a ConstraintLayout, so
 * callers reach its action, description, title, icon and icon background views without repeated
 * lookups. An instance comes either from inflate, which builds the view tree and then calls bind,
 * or from bind called directly on a tree that already exists. bind requires six child IDs in a
 * fixed order and throws on the first one it cannot find, so a binding exists only when every
 * lookup succeeded.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

public final class ActionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView actionTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final FrameLayout iconBgFl;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView titleTv;

  public ActionItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actionTv,
      @NonNull TextView descTv, @NonNull FrameLayout iconBgFl, @NonNull ImageView iconIv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.actionTv = actionTv;
    this.descTv = descTv;
    this.iconBgFl = iconBgFl;
    this.iconIv = iconIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is the inflated root itself, while a
    // non-null parent still supplies its layout params; the view is then added by hand. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.du, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Worked case: if action_tv is present but desc_tv is absent, the second check sets id to
    // R.id.desc_tv and breaks out, the remaining four IDs are never checked, and the message ends
    // with desc_tv's full resource name.
    missingId: {
      TextView actionTv = ViewBindings.findChildViewById(rootView, R.id.action_tv);
      if (actionTv == null) {
        id = R.id.action_tv;
        break missingId;
      }

      TextView descTv = ViewBindings.findChildViewById(rootView, R.id.desc_tv);
      if (descTv == null) {
        id = R.id.desc_tv;
        break missingId;
      }

      FrameLayout iconBgFl = ViewBindings.findChildViewById(rootView, R.id.icon_bg_fl);
      if (iconBgFl == null) {
        id = R.id.icon_bg_fl;
        break missingId;
      }

      ImageView iconIv = ViewBindings.findChildViewById(rootView, R.id.icon_iv);
      if (iconIv == null) {
        id = R.id.icon_iv;
        break missingId;
      }

      LinearLayout textLl = ViewBindings.findChildViewById(rootView, R.id.text_ll);
      if (textLl == null) {
        id = R.id.text_ll;
        break missingId;
      }

      TextView titleTv = ViewBindings.findChildViewById(rootView, R.id.title_tv);
      if (titleTv == null) {
        id = R.id.title_tv;
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type throws ClassCastException
      // here, only after all six child lookups have passed.
      return new ActionItemBinding((ConstraintLayout) rootView, actionTv, descTv, iconBgFl, iconIv,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
