/*
 * Binds the layout R.layout.l6, a RelativeLayout root that must contain one TextView. bind checks
 * for that view but does not keep it, so the binding exposes only the root, and a missing view
 * throws a NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

public final class UpdateAppPopupItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public UpdateAppPopupItemBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateAppPopupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateAppPopupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds the view by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.l6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateAppPopupItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With a single lookup, updateAppPopupListItemTxtContent is the only id this error can name.
    missingId: {
      id = R.id.updateAppPopupListItemTxtContent;
      TextView updateAppPopupListItemTxtContent = ViewBindings.findChildViewById(rootView, id);
      if (updateAppPopupListItemTxtContent == null) {
        break missingId;
      }

      // The found TextView is not kept, and the cast requires a RelativeLayout root.
      return new UpdateAppPopupItemBinding((RelativeLayout) rootView);
    }
    // Turns the missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
