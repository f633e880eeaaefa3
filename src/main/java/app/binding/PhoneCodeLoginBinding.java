/*
 * Binds a login form laid out in a LinearLayout, made of phone and code input fields, a checkbox,
 * agreement links, several buttons, a progress bar and a notice text. inflate creates the layout
 * detached, attaches it when asked and calls bind. bind resolves twelve children in field order
 * and throws naming the first one missing, so a returned binding has every field set. The binding
 * attaches no listeners and keeps no state beyond these references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

public final class PhoneCodeLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox btnCheck;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnGetCode;

  /**
   * btnOneKey is a LinearLayout rather than a text or image view, so code that handles its clicks
   * or styling must treat it as a container.
   */
  @NonNull
  public final LinearLayout btnOneKey;

  @NonNull
  public final TextView btnPrivacyAgreement;

  @NonNull
  public final TextView btnUserAgreement;

  @NonNull
  public final ImageView btnWx;

  @NonNull
  public final EditText inputCode;

  @NonNull
  public final EditText inputPhone;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView txtNotice;

  /**
   * Takes the views as given without checking them. Only bind enforces that each one exists and
   * has the declared type.
   */
  public PhoneCodeLoginBinding(@NonNull LinearLayout rootView, @NonNull CheckBox btnCheck,
      @NonNull ImageView btnClear, @NonNull TextView btnConfirm, @NonNull TextView btnGetCode,
      @NonNull LinearLayout btnOneKey, @NonNull TextView btnPrivacyAgreement,
      @NonNull TextView btnUserAgreement, @NonNull ImageView btnWx, @NonNull EditText inputCode,
      @NonNull EditText inputPhone, @NonNull ProgressBar loading, @NonNull TextView txtNotice) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.btnClear = btnClear;
    this.btnConfirm = btnConfirm;
    this.btnGetCode = btnGetCode;
    this.btnOneKey = btnOneKey;
    this.btnPrivacyAgreement = btnPrivacyAgreement;
    this.btnUserAgreement = btnUserAgreement;
    this.btnWx = btnWx;
    this.inputCode = inputCode;
    this.inputPhone = inputPhone;
    this.loading = loading;
    this.txtNotice = txtNotice;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneCodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneCodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, and attachment happens through addView. So
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.at, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneCodeLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow the field order. If both the checkbox and the notice text are missing, the
      // error names phoneCodeLoginBtnCheck because it is tried first.
      id = R.id.phoneCodeLoginBtnCheck;
      // The generic lookup casts to the declared type, so a view with this ID but of another class
      // throws ClassCastException instead of the missing-view exception.
      CheckBox btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.phoneCodeLoginBtnClear;
      ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.phoneCodeLoginBtnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.phoneCodeLoginBtnGetCode;
      TextView btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.phoneCodeLoginBtnOneKey;
      LinearLayout btnOneKey = ViewBindings.findChildViewById(rootView, id);
      if (btnOneKey == null) {
        break missingId;
      }

      id = R.id.phoneCodeLoginBtnPrivacyAgreement;
      TextView btnPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.phoneCodeLoginBtnUserAgreement;
      TextView btnUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (btnUserAgreement == null) {
        break missingId;
      }

      id = R.id.phoneCodeLoginBtnWx;
      ImageView btnWx = ViewBindings.findChildViewById(rootView, id);
      if (btnWx == null) {
        break missingId;
      }

      id = R.id.phoneCodeLoginInputCode;
      EditText inputCode = ViewBindings.findChildViewById(rootView, id);
      if (inputCode == null) {
        break missingId;
      }

      id = R.id.phoneCodeLoginInputPhone;
      EditText inputPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputPhone == null) {
        break missingId;
      }

      id = R.id.phoneCodeLoginLoading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.phoneCodeLoginTxtNotice;
      TextView txtNotice = ViewBindings.findChildViewById(rootView, id);
      if (txtNotice == null) {
        break missingId;
      }

      // All twelve views are kept. The root cast comes last and fails with ClassCastException if
      // the layout root is not a LinearLayout.
      return new PhoneCodeLoginBinding((LinearLayout) rootView, btnCheck, btnClear, btnConfirm,
          btnGetCode, btnOneKey, btnPrivacyAgreement, btnUserAgreement, btnWx, inputCode,
          inputPhone, loading, txtNotice);
    }
    // getResourceName gives the package-qualified name of the ID that was not found. The failure
    // is thrown as an unchecked NullPointerException, so callers are not forced to catch it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
