/*
 * Binds the withdrawal dialog's views. inflate builds R.layout.cash_withdraw_dialog and hands the
 * root to bind, which finds six required children in a fixed order and throws, naming the first
 * missing id. The view ids differ from the field names (action_ll feeds actionButton, close_iv
 * feeds closeButton), so a field's id should be read from bind, not inferred from its name.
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

/**
 * Holds the views of layout R.layout.cash_withdraw_dialog, the withdrawal-applied dialog: title,
 * icon, tip, action text, and the close and action buttons.
 */
public final class CashWithdrawDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout actionButton;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView titleText;

  public CashWithdrawDialogBinding(@NonNull LinearLayout root, @NonNull LinearLayout actionButton,
      @NonNull TextView actionText, @NonNull ImageView closeButton, @NonNull ImageView icon,
      @NonNull TextView tipText, @NonNull TextView titleText) {
    this.root = root;
    this.actionButton = actionButton;
    this.actionText = actionText;
    this.closeButton = closeButton;
    this.icon = icon;
    this.tipText = tipText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static CashWithdrawDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashWithdrawDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned view is the dialog's root even when a parent is given.
    // It is added to the parent afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.cash_withdraw_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashWithdrawDialogBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block with id still holding the id it tried, so the
    // code after it can name the missing view.
    missingId: {
      id = R.id.action_ll;
      LinearLayout actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.action_tv;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since findChildViewById searches below the root. A
      // root that is not a LinearLayout throws ClassCastException.
      return new CashWithdrawDialogBinding((LinearLayout) rootView, actionButton, actionText,
          closeButton, icon, tipText, titleText);
    }
    // For example, with close_iv absent the message ends in the resource name of R.id.close_iv, in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
