/*
 * Binds a poster layout whose root is a CardView. It returns only after finding a background
 * image, a QR image and a code text. Both inflate overloads delegate to bind, which checks the
 * three ids in order and throws naming the first one absent. The resulting binding exposes only
 * the root card.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

public final class InvitePosterBinding implements ViewBinding {
@NonNull
public final CardView root;

public InvitePosterBinding(@NonNull CardView rootView) {
  this.root = rootView;
}

@Override
@NonNull
public final View getRoot() {
  return root;
}

@NonNull
public static InvitePosterBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static InvitePosterBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflated detached so bind sees the full tree first. When attachToParent is true, the parent
  // must be non-null for addView.
  View root = inflater.inflate(R.layout.kz, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static InvitePosterBinding bind(@NonNull View rootView) {
  // id holds the view being looked up, so a missing one can be reported by name.
  int id;
  // The lookup order decides which id is reported. With both images missing, invitePosterImgBg is
  // named because it is checked first.
  missingId: {
    id = R.id.invitePosterImgBg;
    ImageView invitePosterImgBg = ViewBindings.findChildViewById(rootView, id);
    if (invitePosterImgBg == null) {
      break missingId;
    }

    id = R.id.invitePosterImgQr;
    ImageView invitePosterImgQr = ViewBindings.findChildViewById(rootView, id);
    if (invitePosterImgQr == null) {
      break missingId;
    }

    id = R.id.invitePosterTxtCode;
    TextView invitePosterTxtCode = ViewBindings.findChildViewById(rootView, id);
    if (invitePosterTxtCode == null) {
      break missingId;
    }

    // The CardView cast happens only after all three children are found. A wrong root type
    // therefore shows up as ClassCastException only when the children are present.
    return new InvitePosterBinding((CardView) rootView);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
