/*
 * Gives typed access to a large FrameLayout-rooted layout with balance counters in
 * RollingTextViews, an amount EditText, a RecyclerView, a ViewFlipper, a sign entry row, and
 * several labels and buttons. inflate builds the tree and passes its root to bind. bind checks 23
 * child IDs in a fixed order and keeps 18 of them in fields, then either constructs the binding or
 * throws naming the first missing ID. Five views only have to exist and are not kept:
 * btn_notice_tv, cash_title_tv, income_header_balance_cl, nest_scroll_view and zfb_Ll.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

import com.yy.mobile.rollingtextview.RollingTextView;

public final class WithdrawBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView accountDetailTv;

  @NonNull
  public final ImageView backIv;

  /**
   * Holds the LinearLayout found at R.id.cash_out_tv, not a TextView.
   */
  @NonNull
  public final LinearLayout cashOutTv;

  @NonNull
  public final RollingTextView cashTv;

  @NonNull
  public final TextView coinTitleTv;

  @NonNull
  public final RollingTextView coinTv;

  @NonNull
  public final RollingTextView djsCoinTv;

  @NonNull
  public final LinearLayout djsLl;

  @NonNull
  public final TextView djsTitleTv;

  @NonNull
  public final EditText moneyNumTv;

  /**
   * Comes from R.id.notice_tv; the separate btn_notice_tv view is checked in bind but not stored
   * here.
   */
  @NonNull
  public final TextView noticeTv;

  /**
   * Found at R.id.recyclerView; its adapter and items are not set up by this binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * signEntryArrowIv, signEntryIconIv, signEntryLl and signEntryTv are four separate lookups. Each
   * is found from the root by its own ID, not relative to the others.
   */
  @NonNull
  public final ImageView signEntryArrowIv;

  @NonNull
  public final ImageView signEntryIconIv;

  @NonNull
  public final LinearLayout signEntryLl;

  @NonNull
  public final TextView signEntryTv;

  @NonNull
  public final TextView titleTv;

  /**
   * The ViewFlipper from R.id.viewFlipper; its children are not bound here.
   */
  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * After rootView, the parameters follow field order, 19 in all. bind passes them positionally,
   * so reordering either side silently swaps views of the same type.
   */
  public WithdrawBinding(@NonNull FrameLayout rootView, @NonNull TextView accountDetailTv,
      @NonNull ImageView backIv, @NonNull LinearLayout cashOutTv, @NonNull RollingTextView cashTv,
      @NonNull TextView coinTitleTv, @NonNull RollingTextView coinTv,
      @NonNull RollingTextView djsCoinTv, @NonNull LinearLayout djsLl,
      @NonNull TextView djsTitleTv, @NonNull EditText moneyNumTv, @NonNull TextView noticeTv,
      @NonNull RecyclerView recyclerView, @NonNull ImageView signEntryArrowIv,
      @NonNull ImageView signEntryIconIv, @NonNull LinearLayout signEntryLl,
      @NonNull TextView signEntryTv, @NonNull TextView titleTv, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.accountDetailTv = accountDetailTv;
    this.backIv = backIv;
    this.cashOutTv = cashOutTv;
    this.cashTv = cashTv;
    this.coinTitleTv = coinTitleTv;
    this.coinTv = coinTv;
    this.djsCoinTv = djsCoinTv;
    this.djsLl = djsLl;
    this.djsTitleTv = djsTitleTv;
    this.moneyNumTv = moneyNumTv;
    this.noticeTv = noticeTv;
    this.recyclerView = recyclerView;
    this.signEntryArrowIv = signEntryArrowIv;
    this.signEntryIconIv = signEntryIconIv;
    this.signEntryLl = signEntryLl;
    this.signEntryTv = signEntryTv;
    this.titleTv = titleTv;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only supplies layout params. A true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.aj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below, and id is reassigned before each, so a break leaves it
    // naming the first missing view. For example, if both coin_tv and title_tv are absent, coin_tv
    // is reported and nothing after it is searched.
    missingId: {
      id = R.id.account_detail_tv;
      TextView accountDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailTv == null) {
        break missingId;
      }

      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.btn_notice_tv;
      TextView btnNoticeTv = ViewBindings.findChildViewById(rootView, id);
      if (btnNoticeTv == null) {
        break missingId;
      }

      id = R.id.cash_out_tv;
      LinearLayout cashOutTv = ViewBindings.findChildViewById(rootView, id);
      if (cashOutTv == null) {
        break missingId;
      }

      id = R.id.cash_title_tv;
      TextView cashTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cashTitleTv == null) {
        break missingId;
      }

      id = R.id.cash_tv;
      // Generic lookups cast on assignment, so a view of another class at cash_tv would throw
      // ClassCastException instead of reaching the missing-ID path.
      RollingTextView cashTv = ViewBindings.findChildViewById(rootView, id);
      if (cashTv == null) {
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

      id = R.id.djs_coin_tv;
      RollingTextView djsCoinTv = ViewBindings.findChildViewById(rootView, id);
      if (djsCoinTv == null) {
        break missingId;
      }

      id = R.id.djs_ll;
      LinearLayout djsLl = ViewBindings.findChildViewById(rootView, id);
      if (djsLl == null) {
        break missingId;
      }

      id = R.id.djs_title_tv;
      TextView djsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (djsTitleTv == null) {
        break missingId;
      }

      // Must exist for bind to succeed, though only its presence is checked, like btn_notice_tv,
      // cash_title_tv, nest_scroll_view and zfb_Ll.
      id = R.id.income_header_balance_cl;
      LinearLayout incomeHeaderBalanceCl = ViewBindings.findChildViewById(rootView, id);
      if (incomeHeaderBalanceCl == null) {
        break missingId;
      }

      id = R.id.money_num_tv;
      EditText moneyNumTv = ViewBindings.findChildViewById(rootView, id);
      if (moneyNumTv == null) {
        break missingId;
      }

      id = R.id.nest_scroll_view;
      // A NestedScrollView must exist at this ID while the root itself is a FrameLayout, so the
      // scroll container is a descendant.
      NestedScrollView nestScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestScrollView == null) {
        break missingId;
      }

      id = R.id.notice_tv;
      TextView noticeTv = ViewBindings.findChildViewById(rootView, id);
      if (noticeTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sign_entry_arrow_iv;
      ImageView signEntryArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (signEntryArrowIv == null) {
        break missingId;
      }

      id = R.id.sign_entry_icon_iv;
      ImageView signEntryIconIv = ViewBindings.findChildViewById(rootView, id);
      if (signEntryIconIv == null) {
        break missingId;
      }

      id = R.id.sign_entry_ll;
      LinearLayout signEntryLl = ViewBindings.findChildViewById(rootView, id);
      if (signEntryLl == null) {
        break missingId;
      }

      id = R.id.sign_entry_tv;
      TextView signEntryTv = ViewBindings.findChildViewById(rootView, id);
      if (signEntryTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // This is the last check; reaching the constructor means all 23 IDs resolved.
      id = R.id.zfb_Ll;
      LinearLayout zfbLl = ViewBindings.findChildViewById(rootView, id);
      if (zfbLl == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast, and the arguments match the constructor's
      // field-ordered signature.
      return new WithdrawBinding((FrameLayout) rootView, accountDetailTv, backIv, cashOutTv, cashTv,
          coinTitleTv, coinTv, djsCoinTv, djsLl, djsTitleTv, moneyNumTv, noticeTv, recyclerView,
          signEntryArrowIv, signEntryIconIv, signEntryLl, signEntryTv, titleTv, viewFlipper);
    }
    // getResourceName turns the failing int ID into its package:type/entry name for the message,
    // for example ending in id/coin_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
