/*
 * Wraps an inflated tab layout whose root is a LinearLayout, and only once its icon and text
 * children have been found. Both inflate overloads end in bind. bind checks the children and
 * builds the binding, so a binding is never built for a layout missing either child. bind requires
 * both children, but the binding keeps only the root.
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

public final class BookStackTabBinding implements ViewBinding {
@NonNull
public final LinearLayout root;

public BookStackTabBinding(@NonNull LinearLayout rootView) {
  this.root = rootView;
}

@Override
@NonNull
public final View getRoot() {
  return root;
}

@NonNull
public static BookStackTabBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static BookStackTabBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The parent is passed only so the root gets that parent's layout params, since attaching
  // happens separately. When attachToParent is true, parent must be non-null or addView throws.
  View root = inflater.inflate(R.layout.e6, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static BookStackTabBinding bind(@NonNull View rootView) {
  // id holds the view being looked up, so a missing one can be reported by name.
  int id;
  missingId: {
    // The cast runs before any lookup. A root of another type therefore throws ClassCastException
    // instead of the missing-view error.
    LinearLayout rootLinearLayout = (LinearLayout) rootView;

    id = R.id.bookStackTabIcon;
    ImageView bookStackTabIcon = ViewBindings.findChildViewById(rootView, id);
    if (bookStackTabIcon == null) {
      break missingId;
    }

    id = R.id.bookStackTabTxt;
    TextView bookStackTabTxt = ViewBindings.findChildViewById(rootView, id);
    if (bookStackTabTxt == null) {
      break missingId;
    }

    return new BookStackTabBinding(rootLinearLayout);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
