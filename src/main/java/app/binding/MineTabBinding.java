/*
 * Inflates or wraps the R.layout.er tree and exposes its LinearLayout root and the mineTabLine
 * child. bind builds the binding only when both mineTabLine and mineTabTv exist beneath the root;
 * otherwise it throws, naming the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

public final class MineTabBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View mineTabLine;

  /**
   * The parameters come in the order mineTabLine, then rootView, which differs from the field
   * order. bind passes them in that same order.
   */
  public MineTabBinding(@NonNull View mineTabLine, @NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.mineTabLine = mineTabLine;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MineTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.er, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineTabBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.mineTabLine;
      View mineTabLine = ViewBindings.findChildViewById(rootView, id);
      if (mineTabLine == null) {
        break missingId;
      }

      // mineTabTv is checked for presence and type, but only mineTabLine is stored in a field.
      id = R.id.mineTabTv;
      TextView mineTabTv = ViewBindings.findChildViewById(rootView, id);
      if (mineTabTv == null) {
        break missingId;
      }

      return new MineTabBinding(mineTabLine, (LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
