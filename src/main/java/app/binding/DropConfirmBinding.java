/*
 * Binds the R.layout.d4 tree: a ConstraintLayout root holding a close ImageView, an EditText and
 * two TextViews, which callers reach through final fields. inflate builds the tree and hands it to
 * bind. bind looks up five child IDs in a fixed order and throws as soon as one is absent.
 * title_tv is among the required IDs but is not kept on the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

public final class DropConfirmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final EditText confirmEt;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView dropTv;

  /**
   * The constructor does no lookups and only stores the views it is given, so a caller that skips
   * bind must pass views that match the layout.
   */
  public DropConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIv,
      @NonNull EditText confirmEt, @NonNull TextView confirmTv, @NonNull TextView dropTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.confirmEt = confirmEt;
    this.confirmTv = confirmTv;
    this.dropTv = dropTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DropConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating returns the layout root instead of the parent.
    // attachToParent true with a null parent is not allowed.
    View root = inflater.inflate(R.layout.d4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropConfirmBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing child view.
    int id;
    // Worked case: if confirm_et is absent, id still holds R.id.confirm_et when the break runs, so
    // the message names confirm_et even if drop_tv and title_tv are missing too. Each typed local
    // casts the lookup result, so a child with the right ID but another view class throws
    // ClassCastException instead of being reported as missing.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.confirm_et;
      EditText confirmEt = ViewBindings.findChildViewById(rootView, id);
      if (confirmEt == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.drop_tv;
      TextView dropTv = ViewBindings.findChildViewById(rootView, id);
      if (dropTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // This cast expects the layout root to be a ConstraintLayout. If the root is of any other
      // type, a ClassCastException is thrown here even after every lookup has passed.
      return new DropConfirmBinding((ConstraintLayout) rootView, closeIv, confirmEt, confirmTv,
          dropTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
