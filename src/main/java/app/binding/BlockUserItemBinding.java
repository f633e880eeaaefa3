/*
 * Gives direct, typed references to the views of one blocked-user list row, so callers can reach
 * the action button and icon, the avatar, and the name, time and action texts without repeated
 * lookups. Callers either inflate the row layout, which hands the new root to bind, or call bind
 * on a view they already hold. bind resolves six child ids in a fixed order and throws on the
 * first one it cannot find, so a returned binding always has every field set. All fields are
 * final, so a binding keeps the same views for its whole life.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

import com.makeramen.roundedimageview.RoundedImageView;

public final class BlockUserItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnAction;

  @NonNull
  public final ImageView imgAction;

  @NonNull
  public final RoundedImageView imgAvatar;

  @NonNull
  public final TextView txtAction;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtTime;

  /**
   * Takes the views in the order bind passes them; callers building a binding by hand must match
   * that order, because the three TextView parameters share a type and would not be caught if
   * swapped.
   */
  public BlockUserItemBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnAction,
      @NonNull ImageView imgAction, @NonNull RoundedImageView imgAvatar,
      @NonNull TextView txtAction, @NonNull TextView txtName, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.imgAction = imgAction;
    this.imgAvatar = imgAvatar;
    this.txtAction = txtAction;
    this.txtName = txtName;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false still lets it supply layout params for the root,
    // and makes inflate return the row itself rather than the parent, which bind needs as its
    // starting view.
    View root = inflater.inflate(R.layout.dz, parent, false);
    // Attaching happens here, after inflation, so a non-null parent is required whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockUserItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break the error names the first view that
    // was not found.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than the missing-view error.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.blockUserPageListItemBtnAction;
      LinearLayout btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.blockUserPageListItemImgAction;
      ImageView imgAction = ViewBindings.findChildViewById(rootView, id);
      if (imgAction == null) {
        break missingId;
      }

      id = R.id.blockUserPageListItemImgAvatar;
      RoundedImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.blockUserPageListItemTxtAction;
      TextView txtAction = ViewBindings.findChildViewById(rootView, id);
      if (txtAction == null) {
        break missingId;
      }

      id = R.id.blockUserPageListItemTxtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.blockUserPageListItemTxtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      return new BlockUserItemBinding(root, btnAction, imgAction, imgAvatar,
          txtAction, txtName, txtTime);
    }
    // getResourceName returns the full package:type/entry name; for example, a row without the
    // avatar produces a message ending in id/blockUserPageListItemImgAvatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
