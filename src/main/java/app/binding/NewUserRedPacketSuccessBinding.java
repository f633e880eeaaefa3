/*
 * Gives typed access to a LinearLayout-rooted layout with a cash button, a close image, an ad link
 * text, an amount text and a title text. inflate builds the tree and calls bind. bind looks up the
 * five children by their newUserRedPkgSuccPop IDs in a fixed order and maps them onto shorter
 * field names, or throws naming the first missing ID.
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

public final class NewUserRedPacketSuccessBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cashTv;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView linkAdTv;

  @NonNull
  public final TextView amountTv;

  @NonNull
  public final TextView titleTv;

  /**
   * The close button comes before rootView in the parameter list, unlike the field order, so
   * positional callers must follow this signature.
   */
  public NewUserRedPacketSuccessBinding(@NonNull ImageView closeBtn,
      @NonNull LinearLayout rootView, @NonNull TextView cashTv, @NonNull TextView linkAdTv,
      @NonNull TextView amountTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cashTv = cashTv;
    this.closeBtn = closeBtn;
    this.linkAdTv = linkAdTv;
    this.amountTv = amountTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewUserRedPacketSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUserRedPacketSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only sets layout params. A true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.cq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewUserRedPacketSuccessBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup the block exits with id naming that view. For example, a missing
    // newUserRedPkgSuccPopTxtAmt leaves id at that ID and skips the title lookup.
    missingId: {
      id = R.id.newUserRedPkgSuccPopBtnCash;
      TextView newUserRedPkgSuccPopBtnCash = ViewBindings.findChildViewById(rootView, id);
      if (newUserRedPkgSuccPopBtnCash == null) {
        break missingId;
      }

      id = R.id.newUserRedPkgSuccPopBtnClose;
      ImageView newUserRedPkgSuccPopBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (newUserRedPkgSuccPopBtnClose == null) {
        break missingId;
      }

      id = R.id.newUserRedPkgSuccPopLinkAd;
      TextView newUserRedPkgSuccPopLinkAd = ViewBindings.findChildViewById(rootView, id);
      if (newUserRedPkgSuccPopLinkAd == null) {
        break missingId;
      }

      id = R.id.newUserRedPkgSuccPopTxtAmt;
      TextView newUserRedPkgSuccPopTxtAmt = ViewBindings.findChildViewById(rootView, id);
      if (newUserRedPkgSuccPopTxtAmt == null) {
        break missingId;
      }

      id = R.id.newUserRedPkgSuccPopTxtTitle;
      TextView newUserRedPkgSuccPopTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (newUserRedPkgSuccPopTxtTitle == null) {
        break missingId;
      }

      // Maps BtnClose to closeBtn, BtnCash to cashTv, LinkAd to linkAdTv, TxtAmt to amountTv and
      // TxtTitle to titleTv. The root must be a LinearLayout.
      return new NewUserRedPacketSuccessBinding(newUserRedPkgSuccPopBtnClose,
          (LinearLayout) rootView, newUserRedPkgSuccPopBtnCash, newUserRedPkgSuccPopLinkAd,
          newUserRedPkgSuccPopTxtAmt, newUserRedPkgSuccPopTxtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
