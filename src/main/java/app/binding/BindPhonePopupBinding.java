/*
 * Holds direct references to the views of a popup layout with phone and code inputs, so callers
 * skip repeated lookups. inflate builds the view tree from R.layout.c3, adds it to a parent if
 * asked, and hands it to bind. bind looks up each required child by id in a fixed order, stops at
 * the first one that is absent and throws. Otherwise it builds the holder around the root cast to
 * LinearLayout. Of the nine views bind requires, six are kept as fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

public final class BindPhonePopupBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView closeButton;

  public final TextView confirmButton;

  public final TextView getCodeButton;

  public final EditText codeInput;

  public final EditText phoneInput;

  public final TextView descText;

  /**
   * Stores the given views as they are, with no null checks; bind is the path that ensures every
   * field is non-null.
   */
  public BindPhonePopupBinding(LinearLayout rootView, ImageView closeButton,
      TextView confirmButton, TextView getCodeButton, EditText codeInput, EditText phoneInput,
      TextView descText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.getCodeButton = getCodeButton;
    this.codeInput = codeInput;
    this.phoneInput = phoneInput;
    this.descText = descText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BindPhonePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindPhonePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false keeps
    // the root unattached; attaching happens by hand below. parent must be non-null when
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.c3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindPhonePopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the missing view; because
      // lookups run in this order, when several views are absent the earliest one here is
      // reported.
      id = R.id.bindPhonePopupBtnClose;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.bindPhonePopupBtnConfirm;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.bindPhonePopupBtnGetCode;
      TextView getCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (getCodeButton == null) {
        break missingId;
      }

      // The two group layouts and the title text further down must exist, but they are not kept in
      // fields.
      id = R.id.bindPhonePopupGroupCode;
      LinearLayout groupCode = ViewBindings.findChildViewById(rootView, id);
      if (groupCode == null) {
        break missingId;
      }

      id = R.id.bindPhonePopupGroupPhone;
      LinearLayout groupPhone = ViewBindings.findChildViewById(rootView, id);
      if (groupPhone == null) {
        break missingId;
      }

      id = R.id.bindPhonePopupInputCode;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.bindPhonePopupInputPhone;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.bindPhonePopupTxtDesc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.bindPhonePopupTxtTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast happens only after every child is found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new BindPhonePopupBinding((LinearLayout) rootView, closeButton, confirmButton,
          getCodeButton, codeInput, phoneInput, descText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // the failure surfaces as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
