/*
 * Binds a LinearLayout card layout with a description, an icon, a number and a sign text, all kept
 * in fields. bind checks the four children in a fixed order and throws on the first absent one.
 * After bind, the root is stored in both rootView and contentRoot.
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

public final class SignCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView numTv;

  @NonNull
  public final TextView signTv;

  /**
   * Parameter order differs from field order: the icon comes first, then the root, then
   * contentRoot. bind passes the same LinearLayout for both layout arguments.
   */
  public SignCardBinding(@NonNull ImageView iconIv, @NonNull LinearLayout rootView,
      @NonNull LinearLayout contentRoot, @NonNull TextView descTv, @NonNull TextView numTv,
      @NonNull TextView signTv) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.descTv = descTv;
    this.iconIv = iconIv;
    this.numTv = numTv;
    this.signTv = signTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SignCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.eu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before the children are checked.
      LinearLayout contentRoot = (LinearLayout) rootView;

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.num_tv;
      TextView numTv = ViewBindings.findChildViewById(rootView, id);
      if (numTv == null) {
        break missingId;
      }

      id = R.id.sign_tv;
      TextView signTv = ViewBindings.findChildViewById(rootView, id);
      if (signTv == null) {
        break missingId;
      }

      // Example: if num_tv is missing, bind breaks out with id equal to R.id.num_tv and never
      // reaches this constructor. The message then ends with the num_tv resource name.
      return new SignCardBinding(iconIv, contentRoot, contentRoot, descTv, numTv, signTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
