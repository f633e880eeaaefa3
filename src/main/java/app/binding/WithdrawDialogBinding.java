/*
 * Binds a LinearLayout-rooted layout to four TextViews held as public final fields. inflate
 * creates the tree and passes it to bind, which looks up cash_tv, close_tv, coin_tv and confirm_tv
 * in that order and throws naming the first missing id. The same cash_tv and coin_tv ids are typed
 * as RollingTextView in AccountDetailBinding but as plain TextView here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

public final class WithdrawDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cashTv;

  @NonNull
  public final TextView closeTv;

  @NonNull
  public final TextView coinTv;

  @NonNull
  public final TextView confirmTv;

  /**
   * Stores the views as given without checks; bind is the path that guarantees non-null values.
   */
  public WithdrawDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cashTv,
      @NonNull TextView closeTv, @NonNull TextView coinTv, @NonNull TextView confirmTv) {
    this.rootView = rootView;
    this.cashTv = cashTv;
    this.closeTv = closeTv;
    this.coinTv = coinTv;
    this.confirmTv = confirmTv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. With attachToParent true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.d3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawDialogBinding bind(@NonNull View rootView) {
    // Every required child must exist; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cash_tv;
      TextView cashTv = ViewBindings.findChildViewById(rootView, id);
      if (cashTv == null) {
        break missingId;
      }

      id = R.id.close_tv;
      TextView closeTv = ViewBindings.findChildViewById(rootView, id);
      if (closeTv == null) {
        break missingId;
      }

      id = R.id.coin_tv;
      TextView coinTv = ViewBindings.findChildViewById(rootView, id);
      if (coinTv == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for any other root type.
      return new WithdrawDialogBinding((LinearLayout) rootView, cashTv, closeTv, coinTv, confirmTv);
    }
    // Example: with close_tv missing, the break happens after cash_tv succeeded, id holds the
    // close_tv id, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
