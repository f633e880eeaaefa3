/*
 * Binds a popup layout with a LinearLayout root. inflate creates it and passes its root to bind.
 * bind requires five children by id: a close icon, a description text, an inner popup container, a
 * renew button and a title text. It throws on the first one missing, but keeps only the root, so
 * callers reach the children through the root view.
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

public final class VipExpireBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Stores only the root; the views that bind checks are not held by this object.
   */
  public VipExpireBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static VipExpireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipExpireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the popup root itself reaches bind; addView runs only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.d8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipExpireBinding bind(@NonNull View rootView) {
    // Records the id being looked up, so a failed lookup reports that id.
    int id;
    missingId: {
      // Ids are checked in alphabetical order, so a layout missing both the title and the close
      // icon reports the close icon.
      id = R.id.vipExpireCloseIcon;
      ImageView vipExpireCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipExpireCloseIcon == null) {
        break missingId;
      }

      id = R.id.vipExpireDescTxt;
      TextView vipExpireDescTxt = ViewBindings.findChildViewById(rootView, id);
      if (vipExpireDescTxt == null) {
        break missingId;
      }

      id = R.id.vipExpirePopup;
      LinearLayout vipExpirePopup = ViewBindings.findChildViewById(rootView, id);
      if (vipExpirePopup == null) {
        break missingId;
      }

      id = R.id.vipExpireRenewBtn;
      TextView vipExpireRenewBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipExpireRenewBtn == null) {
        break missingId;
      }

      id = R.id.vipExpireTitleTxt;
      TextView vipExpireTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (vipExpireTitleTxt == null) {
        break missingId;
      }

      // All five children were found, and the root is cast to LinearLayout only now.
      return new VipExpireBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
