/*
 * Binds a FrameLayout-rooted screen and exposes each child as a final field: text views, two
 * EditTexts, a RollingTextView, a RecyclerView and an included top bar. Both inflate overloads end
 * in bind, which looks up seventeen ids in a fixed order. bind stops at the first absent id and
 * reports it by name; otherwise it hands the found views to the constructor. The included title is
 * wrapped by TopBarBinding.bind before construction, so the outer binding is created only after
 * the inner one succeeds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

import com.yy.mobile.rollingtextview.RollingTextView;

public final class CoinExchangeBinding implements ViewBinding {
@NonNull
public final FrameLayout root;

@NonNull
public final TextView bottomTv;

@NonNull
public final TextView canUseCoinTv;

@NonNull
public final ImageView changeBtnIv;

@NonNull
public final TextView changeCoinTv;

@NonNull
public final TextView changeDrCoinTv;

@NonNull
public final EditText drMoneyNumEt;

@NonNull
public final TextView emptyView;

@NonNull
public final EditText flMoneyNumEt;

/**
 * The view found at gcf_tv is assigned to this library type. A layout holding a different view
 * class at that id fails in bind with ClassCastException rather than the missing-view error.
 */
@NonNull
public final RollingTextView gcfTv;

/**
 * Declared as plain View, as is lineTwoTv, so only View methods are available on them without a
 * cast.
 */
@NonNull
public final View lineOneTv;

@NonNull
public final View lineTwoTv;

@NonNull
public final TextView noticeOneTv;

@NonNull
public final TextView noticeTwoTv;

@NonNull
public final RecyclerView recyclerView;

@NonNull
public final TextView rulesTv;

/**
 * Wrapper around the included top bar, built in bind from the view with id title rather than
 * stored as a raw view.
 */
@NonNull
public final TopBarBinding titleBinding;

/**
 * Stores each reference exactly as passed. bind is the path that guarantees every argument is
 * non-null; a direct caller must supply non-null views itself. All parameters are positional, and
 * several share a type, so swapping two TextView arguments still compiles but wires the wrong
 * views.
 */
public CoinExchangeBinding(@NonNull FrameLayout rootView, @NonNull TextView bottomTv,
    @NonNull TextView canUseCoinTv, @NonNull ImageView changeBtnIv,
    @NonNull TextView changeCoinTv, @NonNull TextView changeDrCoinTv,
    @NonNull EditText drMoneyNumEt, @NonNull TextView emptyView, @NonNull EditText flMoneyNumEt,
    @NonNull RollingTextView gcfTv, @NonNull View lineOneTv, @NonNull View lineTwoTv,
    @NonNull TextView noticeOneTv, @NonNull TextView noticeTwoTv, @NonNull RecyclerView recyclerView,
    @NonNull TextView rulesTv, @NonNull TopBarBinding titleBinding) {
  this.root = rootView;
  this.bottomTv = bottomTv;
  this.canUseCoinTv = canUseCoinTv;
  this.changeBtnIv = changeBtnIv;
  this.changeCoinTv = changeCoinTv;
  this.changeDrCoinTv = changeDrCoinTv;
  this.drMoneyNumEt = drMoneyNumEt;
  this.emptyView = emptyView;
  this.flMoneyNumEt = flMoneyNumEt;
  this.gcfTv = gcfTv;
  this.lineOneTv = lineOneTv;
  this.lineTwoTv = lineTwoTv;
  this.noticeOneTv = noticeOneTv;
  this.noticeTwoTv = noticeTwoTv;
  this.recyclerView = recyclerView;
  this.rulesTv = rulesTv;
  this.titleBinding = titleBinding;
}

@Override
@NonNull
public final View getRoot() {
  return root;
}

@NonNull
public static CoinExchangeBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static CoinExchangeBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflates without attaching so bind can validate the detached tree. The root is added to the
  // parent only afterwards, and only when asked.
  View root = inflater.inflate(R.layout.ag, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static CoinExchangeBinding bind(@NonNull View rootView) {
  // id holds the view being looked up, so a missing one can be reported by name.
  int id;
  missingId: {
    // body_sv must be present for bind to succeed, although the binding stores no reference to it.
    id = R.id.body_sv;
    NestedScrollView bodySv = ViewBindings.findChildViewById(rootView, id);
    if (bodySv == null) {
      break missingId;
    }

    // Lookups run strictly in this order, so when several ids are absent the first in the sequence
    // is reported. For example, with both empty_view and rules_tv missing, the message names
    // empty_view.
    id = R.id.bottom_tv;
    TextView bottomTv = ViewBindings.findChildViewById(rootView, id);
    if (bottomTv == null) {
      break missingId;
    }

    id = R.id.can_use_coin_tv;
    TextView canUseCoinTv = ViewBindings.findChildViewById(rootView, id);
    if (canUseCoinTv == null) {
      break missingId;
    }

    id = R.id.change_btn_iv;
    ImageView changeBtnIv = ViewBindings.findChildViewById(rootView, id);
    if (changeBtnIv == null) {
      break missingId;
    }

    id = R.id.change_coin_tv;
    TextView changeCoinTv = ViewBindings.findChildViewById(rootView, id);
    if (changeCoinTv == null) {
      break missingId;
    }

    id = R.id.change_dr_coin_tv;
    TextView changeDrCoinTv = ViewBindings.findChildViewById(rootView, id);
    if (changeDrCoinTv == null) {
      break missingId;
    }

    id = R.id.dr_money_num_tv;
    EditText drMoneyNumEt = ViewBindings.findChildViewById(rootView, id);
    if (drMoneyNumEt == null) {
      break missingId;
    }

    id = R.id.empty_view;
    TextView emptyView = ViewBindings.findChildViewById(rootView, id);
    if (emptyView == null) {
      break missingId;
    }

    id = R.id.fl_money_num_tv;
    EditText flMoneyNumEt = ViewBindings.findChildViewById(rootView, id);
    if (flMoneyNumEt == null) {
      break missingId;
    }

    id = R.id.gcf_tv;
    RollingTextView gcfTv = ViewBindings.findChildViewById(rootView, id);
    if (gcfTv == null) {
      break missingId;
    }

    id = R.id.line_one_tv;
    View lineOneTv = ViewBindings.findChildViewById(rootView, id);
    if (lineOneTv == null) {
      break missingId;
    }

    id = R.id.line_two_tv;
    View lineTwoTv = ViewBindings.findChildViewById(rootView, id);
    if (lineTwoTv == null) {
      break missingId;
    }

    id = R.id.notice_one_tv;
    TextView noticeOneTv = ViewBindings.findChildViewById(rootView, id);
    if (noticeOneTv == null) {
      break missingId;
    }

    id = R.id.notice_two_tv;
    TextView noticeTwoTv = ViewBindings.findChildViewById(rootView, id);
    if (noticeTwoTv == null) {
      break missingId;
    }

    id = R.id.recycler_view;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      break missingId;
    }

    id = R.id.rules_tv;
    TextView rulesTv = ViewBindings.findChildViewById(rootView, id);
    if (rulesTv == null) {
      break missingId;
    }

    id = R.id.title;
    View title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      break missingId;
    }
    // Any exception thrown by the nested bind is not caught here. It leaves this method directly
    // instead of going through the missing-id message below.
    TopBarBinding titleBinding = TopBarBinding.bind(title);

    // The FrameLayout cast happens last, after every lookup, so any missing child is reported
    // before a wrong root type would be.
    return new CoinExchangeBinding((FrameLayout) rootView, bottomTv, canUseCoinTv, changeBtnIv,
        changeCoinTv, changeDrCoinTv, drMoneyNumEt, emptyView, flMoneyNumEt, gcfTv, lineOneTv,
        lineTwoTv, noticeOneTv, noticeTwoTv, recyclerView, rulesTv, titleBinding);
  }
  // id still holds the failed lookup. getResourceName turns it into the full resource name used in
  // the message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
