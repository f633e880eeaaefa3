/*
 * Binds a profile page layout rooted in a LinearLayout. It holds clickable rows for area, birthday
 * and nickname with their text views, an avatar frame with its image, and a nested TopBarBinding
 * for the title bar. Both inflate overloads end in bind, which checks ten ids in a fixed order,
 * builds the nested title bar binding as soon as its view is found, and throws naming the first
 * absent id. The select-photo icon is required by bind but not kept in a field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

import com.makeramen.roundedimageview.RoundedImageView;

public final class ProfilePageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnArea;

  @NonNull
  public final FrameLayout btnAvatar;

  @NonNull
  public final LinearLayout btnBirthday;

  @NonNull
  public final LinearLayout btnNickname;

  @NonNull
  public final RoundedImageView imgAvatar;

  /**
   * Nested binding over the view with id profilePageTitle, created by TopBarBinding.bind rather
   * than stored as a raw view.
   */
  @NonNull
  public final TopBarBinding titleBar;

  @NonNull
  public final TextView txtArea;

  @NonNull
  public final TextView txtBirthday;

  @NonNull
  public final TextView txtNickname;

  /**
   * Arguments are stored unchecked; titleBar must already be a binding, not the raw title view.
   */
  public ProfilePageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnArea,
      @NonNull FrameLayout btnAvatar, @NonNull LinearLayout btnBirthday,
      @NonNull LinearLayout btnNickname, @NonNull RoundedImageView imgAvatar,
      @NonNull TopBarBinding titleBar, @NonNull TextView txtArea, @NonNull TextView txtBirthday,
      @NonNull TextView txtNickname) {
    this.rootView = rootView;
    this.btnArea = btnArea;
    this.btnAvatar = btnAvatar;
    this.btnBirthday = btnBirthday;
    this.btnNickname = btnNickname;
    this.imgAvatar = imgAvatar;
    this.titleBar = titleBar;
    this.txtArea = txtArea;
    this.txtBirthday = txtBirthday;
    this.txtNickname = txtNickname;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfilePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfilePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only contributes layout params; if attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.av, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfilePageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.profilePageBtnArea;
      LinearLayout btnArea = ViewBindings.findChildViewById(rootView, id);
      if (btnArea == null) {
        break missingId;
      }

      id = R.id.profilePageBtnAvatar;
      FrameLayout btnAvatar = ViewBindings.findChildViewById(rootView, id);
      if (btnAvatar == null) {
        break missingId;
      }

      id = R.id.profilePageBtnBirthday;
      LinearLayout btnBirthday = ViewBindings.findChildViewById(rootView, id);
      if (btnBirthday == null) {
        break missingId;
      }

      id = R.id.profilePageBtnNickname;
      LinearLayout btnNickname = ViewBindings.findChildViewById(rootView, id);
      if (btnNickname == null) {
        break missingId;
      }

      // Required for bind to succeed, yet not passed on after this check.
      id = R.id.profilePageIconSelectPhoto;
      ImageView iconSelectPhoto = ViewBindings.findChildViewById(rootView, id);
      if (iconSelectPhoto == null) {
        break missingId;
      }

      id = R.id.profilePageImgAvatar;
      RoundedImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.profilePageTitle;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // TopBarBinding.bind runs before the last three text views are looked up, so anything it
      // throws comes out ahead of a missing-id error for those later ids.
      TopBarBinding binding_titleBar = TopBarBinding.bind(titleBar);

      id = R.id.profilePageTxtArea;
      TextView txtArea = ViewBindings.findChildViewById(rootView, id);
      if (txtArea == null) {
        break missingId;
      }

      id = R.id.profilePageTxtBirthday;
      TextView txtBirthday = ViewBindings.findChildViewById(rootView, id);
      if (txtBirthday == null) {
        break missingId;
      }

      id = R.id.profilePageTxtNickname;
      TextView txtNickname = ViewBindings.findChildViewById(rootView, id);
      if (txtNickname == null) {
        break missingId;
      }

      // The root cast happens last; a root that is not a LinearLayout throws ClassCastException
      // only after all ten lookups and the nested bind succeed.
      return new ProfilePageBinding((LinearLayout) rootView, btnArea, btnAvatar, btnBirthday,
          btnNickname, imgAvatar, binding_titleBar, txtArea, txtBirthday, txtNickname);
    }
    // id still holds the failing lookup, for example profilePageTxtArea when that text view is
    // missing, since each step assigns id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
