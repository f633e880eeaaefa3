/*
 * Binds a dialog layout with a LinearLayout root. It builds the binding only after finding a body
 * container, a body text, a buy image, a close image and a title text. As in the other bindings
 * here, both inflate overloads funnel into bind, and the binding keeps only the root.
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

public final class BuyDialogBinding implements ViewBinding {
@NonNull
public final LinearLayout root;

public BuyDialogBinding(@NonNull LinearLayout rootView) {
  this.root = rootView;
}

@Override
@NonNull
public final View getRoot() {
  return root;
}

@NonNull
public static BuyDialogBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static BuyDialogBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflating without attaching lets bind run on the detached root first. The manual addView
  // afterwards needs a non-null parent.
  View root = inflater.inflate(R.layout.co, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static BuyDialogBinding bind(@NonNull View rootView) {
  // id holds the view being looked up, so a missing one can be reported by name.
  int id;
  missingId: {
    id = R.id.body_fl;
    LinearLayout bodyFl = ViewBindings.findChildViewById(rootView, id);
    if (bodyFl == null) {
      break missingId;
    }

    id = R.id.body_tv;
    TextView bodyTv = ViewBindings.findChildViewById(rootView, id);
    if (bodyTv == null) {
      break missingId;
    }

    // The root cast sits between the lookups. A missing body_fl or body_tv is therefore reported
    // before a wrong root type would throw ClassCastException.
    LinearLayout rootLinearLayout = (LinearLayout) rootView;

    id = R.id.buy_bt;
    ImageView buyBt = ViewBindings.findChildViewById(rootView, id);
    if (buyBt == null) {
      break missingId;
    }

    id = R.id.close_iv;
    ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
    if (closeIv == null) {
      break missingId;
    }

    id = R.id.title_tv;
    TextView titleTv = ViewBindings.findChildViewById(rootView, id);
    if (titleTv == null) {
      break missingId;
    }

    return new BuyDialogBinding(rootLinearLayout);
  }
  // Reached only through a break, so id still holds the lookup that failed. For example, if only
  // close_iv is absent, the message ends with close_iv's full resource name.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
