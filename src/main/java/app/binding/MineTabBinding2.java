/*
 * Wraps a tab layout with a LinearLayout root and exposes only the root view. bind still requires
 * an unread-dot image, an icon image and a text label to exist under it, throwing with the first
 * missing ID. It keeps none of the three in fields.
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

public final class MineTabBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public MineTabBinding2(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MineTabBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineTabBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Unattached inflation lets parent supply layout params only. Passing true for attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.e8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineTabBinding2 bind(@NonNull View rootView) {
    int id;
    // Lookups run dot, icon, then text, and id holds the last one tried, so it names the failure.
    missingId: {
      id = R.id.mineTabDotUnread;
      ImageView mineTabDotUnread = ViewBindings.findChildViewById(rootView, id);
      if (mineTabDotUnread == null) {
        break missingId;
      }

      id = R.id.mineTabIcon;
      ImageView mineTabIcon = ViewBindings.findChildViewById(rootView, id);
      if (mineTabIcon == null) {
        break missingId;
      }

      id = R.id.mineTabTxt;
      TextView mineTabTxt = ViewBindings.findChildViewById(rootView, id);
      if (mineTabTxt == null) {
        break missingId;
      }

      // Callers wanting the three children must find them from the root themselves.
      return new MineTabBinding2((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
