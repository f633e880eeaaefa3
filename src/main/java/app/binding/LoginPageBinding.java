/*
 * Binds the layout R.layout.ao, a LinearLayout root with six required children that bind stores in
 * public fields. Lookups run in a fixed order and stop at the first missing id with a
 * NullPointerException naming it. Field names differ from the ids, so loginCheckBox comes from
 * R.id.loginPageBtnCheck and noticeTv from R.id.loginPageTxtNotice, and renaming an id means
 * editing bind, not the fields. Both inflate overloads inflate without attaching, optionally add
 * the view to the parent, and finish in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

public final class LoginPageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox loginCheckBox;

  /**
   * A LinearLayout rather than a Button, and wxLoginBtn is the same, so click handling is set on
   * the layout itself.
   */
  @NonNull
  public final LinearLayout phoneLoginBtn;

  @NonNull
  public final TextView privacyAgreementTv;

  @NonNull
  public final TextView userAgreementTv;

  @NonNull
  public final LinearLayout wxLoginBtn;

  @NonNull
  public final TextView noticeTv;

  /**
   * Stores whatever it is given without checks, and argument order must match the field order used
   * by bind.
   */
  public LoginPageBinding(@NonNull LinearLayout rootView, @NonNull CheckBox loginCheckBox,
      @NonNull LinearLayout phoneLoginBtn, @NonNull TextView privacyAgreementTv,
      @NonNull TextView userAgreementTv, @NonNull LinearLayout wxLoginBtn,
      @NonNull TextView noticeTv) {
    this.rootView = rootView;
    this.loginCheckBox = loginCheckBox;
    this.phoneLoginBtn = phoneLoginBtn;
    this.privacyAgreementTv = privacyAgreementTv;
    this.userAgreementTv = userAgreementTv;
    this.wxLoginBtn = wxLoginBtn;
    this.noticeTv = noticeTv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.ao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if loginPageBtnUserAgreement is missing, the first three lookups succeed, the
    // break leaves id at that value, and loginPageBtnWx and loginPageTxtNotice are not searched.
    missingId: {
      id = R.id.loginPageBtnCheck;
      // A view with this id that is not a CheckBox throws ClassCastException at this assignment
      // instead of being treated as missing.
      CheckBox loginCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (loginCheckBox == null) {
        break missingId;
      }

      id = R.id.loginPageBtnPhone;
      LinearLayout phoneLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (phoneLoginBtn == null) {
        break missingId;
      }

      id = R.id.loginPageBtnPrivacyAgreement;
      TextView privacyAgreementTv = ViewBindings.findChildViewById(rootView, id);
      if (privacyAgreementTv == null) {
        break missingId;
      }

      id = R.id.loginPageBtnUserAgreement;
      TextView userAgreementTv = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementTv == null) {
        break missingId;
      }

      id = R.id.loginPageBtnWx;
      LinearLayout wxLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (wxLoginBtn == null) {
        break missingId;
      }

      id = R.id.loginPageTxtNotice;
      TextView noticeTv = ViewBindings.findChildViewById(rootView, id);
      if (noticeTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws.
      return new LoginPageBinding((LinearLayout) rootView, loginCheckBox, phoneLoginBtn,
          privacyAgreementTv, userAgreementTv, wxLoginBtn, noticeTv);
    }
    // The message carries the full resource name of the first missing id, not its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
