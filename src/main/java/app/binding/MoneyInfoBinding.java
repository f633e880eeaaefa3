/*
 * Binds a small FrameLayout-rooted block with an inner FrameLayout, a description text, an amount
 * text and a unit text, all kept as fields. Both inflate overloads inflate without attaching and
 * then call bind. bind checks the four ids in order and either builds the binding or throws a
 * NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

public final class MoneyInfoBinding implements ViewBinding {
@NonNull
public final FrameLayout root;

/**
 * Inner container found by body_fl, a separate FrameLayout from root.
 */
@NonNull
public final FrameLayout bodyFl;

@NonNull
public final TextView descTv;

@NonNull
public final TextView moneyTv;

@NonNull
public final TextView unitTv;

public MoneyInfoBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout bodyFl,
    @NonNull TextView descTv, @NonNull TextView moneyTv, @NonNull TextView unitTv) {
  this.root = rootView;
  this.bodyFl = bodyFl;
  this.descTv = descTv;
  this.moneyTv = moneyTv;
  this.unitTv = unitTv;
}

@Override
@NonNull
public final View getRoot() {
  return root;
}

@NonNull
public static MoneyInfoBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static MoneyInfoBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // With the one-argument inflate, parent is null and attachToParent is false. The root is then
  // inflated without a parent's layout params and left detached.
  View root = inflater.inflate(R.layout.ew, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static MoneyInfoBinding bind(@NonNull View rootView) {
  // id holds the view being looked up, so a missing one can be reported by name.
  int id;
  missingId: {
    // Lookups run in the order body_fl, desc_tv, money_tv, unit_tv. With both desc_tv and unit_tv
    // absent, desc_tv is the one reported.
    id = R.id.body_fl;
    FrameLayout bodyFl = ViewBindings.findChildViewById(rootView, id);
    if (bodyFl == null) {
      break missingId;
    }

    id = R.id.desc_tv;
    TextView descTv = ViewBindings.findChildViewById(rootView, id);
    if (descTv == null) {
      break missingId;
    }

    id = R.id.money_tv;
    TextView moneyTv = ViewBindings.findChildViewById(rootView, id);
    if (moneyTv == null) {
      break missingId;
    }

    id = R.id.unit_tv;
    TextView unitTv = ViewBindings.findChildViewById(rootView, id);
    if (unitTv == null) {
      break missingId;
    }

    // The FrameLayout cast runs only after all four children are found.
    return new MoneyInfoBinding((FrameLayout) rootView, bodyFl, descTv, moneyTv, unitTv);
  }
  // For example, if unit_tv alone is missing, id still holds it here and the message ends with its
  // full resource name.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
