/*
 * Binds a FrameLayout-rooted layout (R.layout.l2) but exposes only its root. bind requires four
 * children, with ids onekeyLoginBrand, onekeyLoginBtnClose, onekeyLoginBtnWechat and
 * onekeyLoginTxtTitle. It checks them in that order and throws with the resource name of the first
 * one that is absent. None of them is kept, so callers must look them up again from rootView.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

public final class OneKeyLoginBinding implements ViewBinding {
  public final FrameLayout rootView;

  public OneKeyLoginBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static OneKeyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OneKeyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; when attachToParent is true it must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.l2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OneKeyLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id of the
      // missing view.
      id = R.id.onekeyLoginBrand;
      LinearLayout onekeyLoginBrand = ViewBindings.findChildViewById(rootView, id);
      if (onekeyLoginBrand == null) {
        break missingId;
      }

      id = R.id.onekeyLoginBtnClose;
      ImageView onekeyLoginBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (onekeyLoginBtnClose == null) {
        break missingId;
      }

      id = R.id.onekeyLoginBtnWechat;
      ImageView onekeyLoginBtnWechat = ViewBindings.findChildViewById(rootView, id);
      if (onekeyLoginBtnWechat == null) {
        break missingId;
      }

      id = R.id.onekeyLoginTxtTitle;
      TextView onekeyLoginTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (onekeyLoginTxtTitle == null) {
        break missingId;
      }

      // Reached only when all four children exist; the cast throws ClassCastException if the
      // inflated root is not a FrameLayout.
      return new OneKeyLoginBinding((FrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
