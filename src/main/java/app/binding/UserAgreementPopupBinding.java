/*
 * Binds an agreement popup rooted at a LinearLayout to its cancel and confirm texts and a content
 * text. Both inflate overloads inflate R.layout.l7 and pass the root to bind. bind also requires a
 * close image, checking four ids in alphabetical order. Any absent child ends the search with a
 * NullPointerException carrying that child's resource name.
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

public final class UserAgreementPopupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final TextView contentTxt;

  public UserAgreementPopupBinding(@NonNull LinearLayout root, @NonNull TextView cancelBtn,
      @NonNull TextView confirmBtn, @NonNull TextView contentTxt) {
    this.root = root;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.contentTxt = contentTxt;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static UserAgreementPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAgreementPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the inflated popup is added to parent, so parent must then be
    // non-null; with false the parent only supplies layout params.
    View root = inflater.inflate(R.layout.l7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAgreementPopupBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // id names the view being searched when a break happens. If the cancel text exists but the
    // close image does not, the error names userAgreementPopupBtnClose and the confirm and content
    // texts are not searched.
    missingId: {
      id = R.id.userAgreementPopupBtnCancel;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.userAgreementPopupBtnClose;
      // The close image must be present for bind to return, and a non-ImageView under this id
      // fails the inserted cast with ClassCastException.
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.userAgreementPopupBtnConfirm;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.userAgreementPopupTxtContent;
      TextView contentTxt = ViewBindings.findChildViewById(rootView, id);
      if (contentTxt == null) {
        break missingId;
      }

      // Casting the root demands a LinearLayout at the top of the layout.
      return new UserAgreementPopupBinding((LinearLayout) rootView, cancelBtn, confirmBtn,
          contentTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
