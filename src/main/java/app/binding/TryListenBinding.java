/*
 * Binding that keeps only the ConstraintLayout root of its layout. bind requires three children, a
 * TextView btn_try_listen, a LinearLayout playing_indicator and a TextView tv_title, and throws on
 * the first one missing. Callers reach those children through the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

public final class TryListenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public TryListenBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TryListenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TryListenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, with the parent used only for layout params. Attaching afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.el, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TryListenBinding bind(@NonNull View rootView) {
    // Every required child must exist; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_try_listen;
      TextView btnTryListen = ViewBindings.findChildViewById(rootView, id);
      if (btnTryListen == null) {
        break missingId;
      }

      id = R.id.playing_indicator;
      LinearLayout playingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (playingIndicator == null) {
        break missingId;
      }

      // The root is cast between the second and third lookups. A root that is not a
      // ConstraintLayout therefore throws ClassCastException even when tv_title is also missing.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new TryListenBinding(rootLayout);
    }
    // id still holds the lookup that returned null, so the message names that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
