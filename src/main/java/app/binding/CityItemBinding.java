/*
 * Wraps the LinearLayout root of a list item layout (R.layout.e9). bind only confirms that a
 * TextView with id item_city_name_tv exists beneath the root, and throws with that id's resource
 * name if it does not. The text view itself is not kept, so callers reach it through rootView.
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

public final class CityItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  public CityItemBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Follows the same inflate contract as the other bindings: parent only supplies layout params
    // unless attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.e9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.item_city_name_tv;
      TextView itemCityNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemCityNameTv == null) {
        break missingId;
      }

      // The root is cast only after the check passes; a non-LinearLayout root throws
      // ClassCastException.
      return new CityItemBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
