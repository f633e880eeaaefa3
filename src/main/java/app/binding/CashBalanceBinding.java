/*
 * Wraps the inflated cash_balance layout, whose root is a FrameLayout, and keeps direct references
 * to its amount TextView and its jump FrameLayout. The inflate overloads build the view tree and
 * hand the root to bind. A caller can also pass an existing root straight to bind. bind checks
 * each required child and throws if one is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

public final class CashBalanceBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView cashNumTv;

  @NonNull
  public final FrameLayout jumpFl;

  /**
   * The argument order differs from the field order: jumpFl comes before cashNumTv, so positional
   * calls must follow this signature.
   */
  public CashBalanceBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout jumpFl,
      @NonNull TextView cashNumTv) {
    this.rootView = rootView;
    this.cashNumTv = cashNumTv;
    this.jumpFl = jumpFl;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CashBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it; attaching is done
    // separately below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.cash_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashBalanceBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      id = R.id.cash_balance_tv;
      // cash_balance_tv must be present for bind to succeed, though no field keeps it.
      TextView cashBalanceTv = ViewBindings.findChildViewById(rootView, id);
      if (cashBalanceTv == null) {
        break missingId;
      }

      id = R.id.cash_num_tv;
      TextView cashNumTv = ViewBindings.findChildViewById(rootView, id);
      if (cashNumTv == null) {
        break missingId;
      }

      id = R.id.jump_fl;
      FrameLayout jumpFl = ViewBindings.findChildViewById(rootView, id);
      if (jumpFl == null) {
        break missingId;
      }

      // Casting the root means a root that is not a FrameLayout throws ClassCastException.
      return new CashBalanceBinding((FrameLayout) rootView, jumpFl, cashNumTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
