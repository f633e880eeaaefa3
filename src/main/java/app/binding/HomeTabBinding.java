/*
 * Inflates or binds the home tab layout but keeps only its LinearLayout root. bind still requires
 * homeTabIcon and homeTabTxt under that root and throws NullPointerException naming the first one
 * absent.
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

/** Binding for {@code R.layout.home_tab}. */
public final class HomeTabBinding implements ViewBinding {
  /**
   * The only view the binding stores; the icon and text views found in bind are checked for
   * presence but not kept.
   */
  @NonNull
  public final LinearLayout rootView;

  public HomeTabBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates against parent for layout params without letting the inflater attach; attaching is
    // done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.home_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTabBinding bind(@NonNull View rootView) {
    // Casting before the lookups means a root that is not a LinearLayout fails with
    // ClassCastException before any child is checked.
    LinearLayout root = (LinearLayout) rootView;
    // Leaving the block means the child with the current id is missing.
    int id;
    missingId: {
      id = R.id.homeTabIcon;
      ImageView homeTabIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeTabIcon == null) {
        break missingId;
      }

      id = R.id.homeTabTxt;
      TextView homeTabTxt = ViewBindings.findChildViewById(rootView, id);
      if (homeTabTxt == null) {
        break missingId;
      }

      return new HomeTabBinding(root);
    }
    // Reached only by a break, when id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
