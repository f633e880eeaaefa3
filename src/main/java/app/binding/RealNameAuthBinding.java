/*
 * Collects the views of a ConstraintLayout-rooted form layout (R.layout.ak) whose inputs carry the
 * ids real_name_et and id_card_et, along with an avatar, a back image, a protocol checkbox and
 * text, a sign button and title bar views. bind checks fifteen ids in a fixed order and throws
 * with the resource name of the first one that is absent. Twelve of the found views become final
 * fields, while nested_scroll_view, remind_tv and top_bg_iv are required but not stored.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

import com.makeramen.roundedimageview.RoundedImageView;

public final class RealNameAuthBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * bind assigns the found avatar_iv view to this type, so that view must be a RoundedImageView or
   * the assignment throws ClassCastException.
   */
  public final RoundedImageView avatarIv;

  public final ImageView backIv;

  public final EditText idCardEt;

  public final TextView nicknameTv;

  public final CheckBox protocolCb;

  public final TextView protocolTv;

  public final EditText realNameEt;

  public final FrameLayout signBtnFl;

  public final TextView signBtnTv;

  public final FrameLayout titleBarFl;

  public final TextView titleTv;

  public final TextView userIdTv;

  /**
   * The arguments are stored without checks. Two pairs share a type, the EditTexts idCardEt and
   * realNameEt and the FrameLayouts signBtnFl and titleBarFl, so a positional mix-up between them
   * still compiles.
   */
  public RealNameAuthBinding(ConstraintLayout rootView, RoundedImageView avatarIv, ImageView backIv,
      EditText idCardEt, TextView nicknameTv, CheckBox protocolCb, TextView protocolTv,
      EditText realNameEt, FrameLayout signBtnFl, TextView signBtnTv, FrameLayout titleBarFl,
      TextView titleTv, TextView userIdTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.backIv = backIv;
    this.idCardEt = idCardEt;
    this.nicknameTv = nicknameTv;
    this.protocolCb = protocolCb;
    this.protocolTv = protocolTv;
    this.realNameEt = realNameEt;
    this.signBtnFl = signBtnFl;
    this.signBtnTv = signBtnTv;
    this.titleBarFl = titleBarFl;
    this.titleTv = titleTv;
    this.userIdTv = userIdTv;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RealNameAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealNameAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; when attachToParent is true it must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.ak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealNameAuthBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // Setting id before each lookup keeps it naming the view that was missing when the block is
      // left.
      id = R.id.avatar_iv;
      RoundedImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.id_card_et;
      EditText idCardEt = ViewBindings.findChildViewById(rootView, id);
      if (idCardEt == null) {
        break missingId;
      }

      // The scroll view is required, but it is only checked for presence.
      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      TextView nicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.protocol_cb;
      CheckBox protocolCb = ViewBindings.findChildViewById(rootView, id);
      if (protocolCb == null) {
        break missingId;
      }

      id = R.id.protocol_tv;
      TextView protocolTv = ViewBindings.findChildViewById(rootView, id);
      if (protocolTv == null) {
        break missingId;
      }

      id = R.id.real_name_et;
      EditText realNameEt = ViewBindings.findChildViewById(rootView, id);
      if (realNameEt == null) {
        break missingId;
      }

      // remind_tv is likewise checked and then dropped.
      id = R.id.remind_tv;
      TextView remindTv = ViewBindings.findChildViewById(rootView, id);
      if (remindTv == null) {
        break missingId;
      }

      id = R.id.sign_btn_fl;
      FrameLayout signBtnFl = ViewBindings.findChildViewById(rootView, id);
      if (signBtnFl == null) {
        break missingId;
      }

      id = R.id.sign_btn_tv;
      TextView signBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (signBtnTv == null) {
        break missingId;
      }

      id = R.id.title_bar_fl;
      FrameLayout titleBarFl = ViewBindings.findChildViewById(rootView, id);
      if (titleBarFl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // top_bg_iv is also required but not stored.
      id = R.id.top_bg_iv;
      ImageView topBgIv = ViewBindings.findChildViewById(rootView, id);
      if (topBgIv == null) {
        break missingId;
      }

      id = R.id.user_id_tv;
      TextView userIdTv = ViewBindings.findChildViewById(rootView, id);
      if (userIdTv == null) {
        break missingId;
      }

      // Reached only after all fifteen views are found; a root that is not a ConstraintLayout
      // throws ClassCastException at this cast.
      return new RealNameAuthBinding((ConstraintLayout) rootView, avatarIv, backIv, idCardEt,
          nicknameTv, protocolCb, protocolTv, realNameEt, signBtnFl, signBtnTv, titleBarFl, titleTv,
          userIdTv);
    }
    // The message names the first id, in lookup order, that had no matching view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
