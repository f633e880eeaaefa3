/*
 * Gives typed access to a LinearLayout-rooted layout with a close image and two text views for a
 * name and an ID number. inflate builds the tree and calls bind. bind checks close, number and
 * name in that order, then builds the binding or throws naming the first missing ID.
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

public final class UserIdCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView idNumberTv;

  @NonNull
  public final TextView nameTv;

  /**
   * closeIv precedes rootView in this signature, so positional callers must pass the close image
   * first.
   */
  public UserIdCardBinding(@NonNull ImageView closeIv, @NonNull LinearLayout rootView,
      @NonNull TextView idNumberTv, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.idNumberTv = idNumberTv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserIdCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserIdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.c1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserIdCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      // The lookup uses the ID spelled id_nubme_tv, and its result feeds the idNumberTv field.
      id = R.id.id_nubme_tv;
      TextView idNubmeTv = ViewBindings.findChildViewById(rootView, id);
      if (idNubmeTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root.
      return new UserIdCardBinding(closeIv, (LinearLayout) rootView, idNubmeTv, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
