/*
 * Holds typed references to the views of one inflated layout whose root is a FrameLayout. Both
 * inflate overloads create the view tree and end in bind, and callers that already have a tree can
 * call bind directly. bind looks up each required child in a fixed order and throws on the first
 * one absent, so an instance it returns has every field set to a real view. The fields are public
 * and final, so callers read the views directly and nothing changes after construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

import com.yy.mobile.rollingtextview.RollingTextView;

/**
 * The fields cover only part of what bind requires: the header balance container and the
 * cash_title_tv and title_tv texts must exist, but they are not passed to the constructor.
 */
public final class AccountDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView balanceTipTv;

  @NonNull
  public final TextView bottomTv;

  @NonNull
  public final TextView cashDetailTv;

  @NonNull
  public final LinearLayout cashLl;

  @NonNull
  public final View cashSelectView;

  @NonNull
  public final RollingTextView cashTv;

  @NonNull
  public final TextView coinDetailTv;

  @NonNull
  public final LinearLayout coinLl;

  /**
   * Filled from the child with id coin_select_tv, not one named coin_select_view; see the lookup
   * in bind.
   */
  @NonNull
  public final View coinSelectView;

  @NonNull
  public final RollingTextView coinTv;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView userIdTv;

  /**
   * Stores the views exactly as given with no checks; bind is the path that guarantees none of
   * them is null.
   */
  public AccountDetailBinding(@NonNull FrameLayout rootView, @NonNull ImageView backIv,
      @NonNull TextView balanceTipTv, @NonNull TextView bottomTv, @NonNull TextView cashDetailTv,
      @NonNull LinearLayout cashLl, @NonNull View cashSelectView, @NonNull RollingTextView cashTv,
      @NonNull TextView coinDetailTv, @NonNull LinearLayout coinLl, @NonNull View coinSelectView,
      @NonNull RollingTextView coinTv, @NonNull TextView emptyView,
      @NonNull RecyclerView recyclerView, @NonNull TextView userIdTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.balanceTipTv = balanceTipTv;
    this.bottomTv = bottomTv;
    this.cashDetailTv = cashDetailTv;
    this.cashLl = cashLl;
    this.cashSelectView = cashSelectView;
    this.cashTv = cashTv;
    this.coinDetailTv = coinDetailTv;
    this.coinLl = coinLl;
    this.coinSelectView = coinSelectView;
    this.coinTv = coinTv;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.userIdTv = userIdTv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false even when attaching is wanted. The parent only supplies
    // layout params, bind runs on the detached root, and the add is done by hand afterwards.
    View root = inflater.inflate(R.layout.a3, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountDetailBinding bind(@NonNull View rootView) {
    // Every required child must exist; the first missing one is reported by its resource name.
    int id;
    // The labelled block lets any failed lookup jump straight to the error code below while id
    // still holds the value that failed. Reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.accountDetailHeaderBalanceCl;
      ConstraintLayout accountDetailHeaderBalanceCl = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailHeaderBalanceCl == null) {
        break missingId;
      }

      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.balance_tip_tv;
      TextView balanceTipTv = ViewBindings.findChildViewById(rootView, id);
      if (balanceTipTv == null) {
        break missingId;
      }

      id = R.id.bottom_tv;
      TextView bottomTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomTv == null) {
        break missingId;
      }

      id = R.id.cash_detail_tv;
      TextView cashDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (cashDetailTv == null) {
        break missingId;
      }

      id = R.id.cash_ll;
      LinearLayout cashLl = ViewBindings.findChildViewById(rootView, id);
      if (cashLl == null) {
        break missingId;
      }

      id = R.id.cash_select_view;
      View cashSelectView = ViewBindings.findChildViewById(rootView, id);
      if (cashSelectView == null) {
        break missingId;
      }

      id = R.id.cash_title_tv;
      TextView cashTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cashTitleTv == null) {
        break missingId;
      }

      id = R.id.cash_tv;
      RollingTextView cashTv = ViewBindings.findChildViewById(rootView, id);
      if (cashTv == null) {
        break missingId;
      }

      id = R.id.coin_detail_tv;
      TextView coinDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (coinDetailTv == null) {
        break missingId;
      }

      id = R.id.coin_ll;
      LinearLayout coinLl = ViewBindings.findChildViewById(rootView, id);
      if (coinLl == null) {
        break missingId;
      }

      id = R.id.coin_select_tv;
      // The lookup uses coin_select_tv, so renaming that id in the layout breaks coinSelectView
      // even though the field name does not mention it.
      View coinSelectView = ViewBindings.findChildViewById(rootView, id);
      if (coinSelectView == null) {
        break missingId;
      }

      id = R.id.coin_title_tv;
      TextView coinTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (coinTitleTv == null) {
        break missingId;
      }

      id = R.id.coin_tv;
      RollingTextView coinTv = ViewBindings.findChildViewById(rootView, id);
      if (coinTv == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.user_id_tv;
      TextView userIdTv = ViewBindings.findChildViewById(rootView, id);
      if (userIdTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout. It runs only after
      // all seventeen children were found.
      return new AccountDetailBinding((FrameLayout) rootView, backIv, balanceTipTv, bottomTv,
          cashDetailTv, cashLl, cashSelectView, cashTv, coinDetailTv, coinLl, coinSelectView,
          coinTv, emptyView, recyclerView, userIdTv);
    }
    // Example: if cash_tv and coin_tv were both absent, the break happens at cash_tv first, so id
    // still equals that id here and the message ends with the full resource name of cash_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
