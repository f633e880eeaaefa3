/*
 * Inflates or wraps R.layout.cj, a LinearLayout root, and exposes only that root. bind still
 * requires buy_iv, close_iv and watch_ad_iv to be present as ImageViews beneath it. A layout that
 * lacks any of them is rejected with a NullPointerException naming the first missing id, in that
 * order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

public final class WatchAdDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public WatchAdDialogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchAdDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchAdDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params; the root is attached below only when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.cj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchAdDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.buy_iv;
      ImageView buyIv = ViewBindings.findChildViewById(rootView, id);
      if (buyIv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      // If buy_iv is present but close_iv is not, the block breaks here with id equal to
      // R.id.close_iv, and that is the name in the message.
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.watch_ad_iv;
      ImageView watchAdIv = ViewBindings.findChildViewById(rootView, id);
      if (watchAdIv == null) {
        break missingId;
      }

      // The lookups above act only as presence and type checks. The cast throws ClassCastException
      // unless the root is a LinearLayout.
      return new WatchAdDialogBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
