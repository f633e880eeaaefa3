/*
 * Holds typed references to the views of the coin exchange panel layout, built either by inflating
 * that layout or by binding a tree that is already inflated. Both inflate overloads end in bind,
 * which looks up each required child by id in a fixed order and calls the constructor only when
 * every lookup succeeds. The first missing id stops the search and is named in a
 * NullPointerException, so bind never returns a partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

import com.yy.mobile.rollingtextview.RollingTextView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/** Binding for {@code R.layout.coin_exchange_panel}. */
public final class CoinExchangeBinding2 implements ViewBinding {
  /**
   * The layout root and the value getRoot returns; bind casts the given view to FrameLayout, so a
   * root of any other type fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout bodyLl;

  @NonNull
  public final RollingTextView coinTv;

  @NonNull
  public final TextView exchangeBtn;

  @NonNull
  public final TextView loginBt;

  @NonNull
  public final LinearLayout loginLl;

  @NonNull
  public final HtmlTextView noticeTv;

  public CoinExchangeBinding2(@NonNull FrameLayout rootView, @NonNull LinearLayout bodyLl,
      @NonNull RollingTextView coinTv, @NonNull TextView exchangeBtn, @NonNull TextView loginBt,
      @NonNull LinearLayout loginLl, @NonNull HtmlTextView noticeTv) {
    this.rootView = rootView;
    this.bodyLl = bodyLl;
    this.coinTv = coinTv;
    this.exchangeBtn = exchangeBtn;
    this.loginBt = loginBt;
    this.loginLl = loginLl;
    this.noticeTv = noticeTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinExchangeBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinExchangeBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build layout params from the parent
    // without adding the view; the add happens below only when asked, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.coin_exchange_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinExchangeBinding2 bind(@NonNull View rootView) {
    // Leaving the block means the child with the current id is missing.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the view that was not
    // found; for example, a missing coin_tv exits with id equal to R.id.coin_tv and all later
    // lookups are skipped.
    missingId: {
      id = R.id.body_Ll;
      LinearLayout bodyLl = ViewBindings.findChildViewById(rootView, id);
      if (bodyLl == null) {
        break missingId;
      }

      id = R.id.coin_tv;
      RollingTextView coinTv = ViewBindings.findChildViewById(rootView, id);
      if (coinTv == null) {
        break missingId;
      }

      id = R.id.exchange_btn;
      TextView exchangeBtn = ViewBindings.findChildViewById(rootView, id);
      if (exchangeBtn == null) {
        break missingId;
      }

      id = R.id.login_bt;
      TextView loginBt = ViewBindings.findChildViewById(rootView, id);
      if (loginBt == null) {
        break missingId;
      }

      id = R.id.login_Ll;
      LinearLayout loginLl = ViewBindings.findChildViewById(rootView, id);
      if (loginLl == null) {
        break missingId;
      }

      // no_login_tv and title_tv must exist for bind to succeed, yet the binding keeps no field
      // for either.
      id = R.id.no_login_tv;
      TextView noLoginTv = ViewBindings.findChildViewById(rootView, id);
      if (noLoginTv == null) {
        break missingId;
      }

      id = R.id.notice_tv;
      HtmlTextView noticeTv = ViewBindings.findChildViewById(rootView, id);
      if (noticeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new CoinExchangeBinding2((FrameLayout) rootView, bodyLl, coinTv, exchangeBtn, loginBt,
          loginLl, noticeTv);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
