/*
 * Binds the pay layout's views to typed fields in one pass. inflate builds the tree from
 * R.layout.activity_pay and hands its root to bind. bind looks up each required child by id in a
 * fixed order and throws, naming the first one it cannot find. The title bar is a nested binding
 * built from its own included view, so its views are reached through titleLayout.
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
 * Holds the views of the pay page: the common title bar, the price, one row per pay channel with
 * its check mark, and the pay button.
 */
public final class ActivityPayBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to LinearLayout, so a root of another
   * type fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnPay;

  @NonNull
  public final ImageView ivWxCheck;

  @NonNull
  public final ImageView ivZfbCheck;

  @NonNull
  public final LinearLayout layoutWxPay;

  @NonNull
  public final LinearLayout layoutZfbPay;

  @NonNull
  public final TopBarBinding titleLayout;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  public ActivityPayBinding(@NonNull LinearLayout rootView, @NonNull TextView btnPay,
      @NonNull ImageView ivWxCheck, @NonNull ImageView ivZfbCheck,
      @NonNull LinearLayout layoutWxPay, @NonNull LinearLayout layoutZfbPay,
      @NonNull TopBarBinding titleLayout, @NonNull TextView tvDiscount,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.ivWxCheck = ivWxCheck;
    this.ivZfbCheck = ivZfbCheck;
    this.layoutWxPay = layoutWxPay;
    this.layoutZfbPay = layoutZfbPay;
    this.titleLayout = titleLayout;
    this.tvDiscount = tvDiscount;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent only supplies layout parameters, and the
    // returned root is the layout's own view rather than the parent. Attaching is done by hand
    // below, and only when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when a break leaves the block, it still holds the id of the
    // view that was missing.
    int id;
    // A break leaves this labelled block early, skips the constructor and falls through to the
    // error below. Only a run that finds every view returns from inside it.
    missingId: {
      id = R.id.btn_pay;
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.iv_wx_check;
      ImageView ivWxCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivWxCheck == null) {
        break missingId;
      }

      id = R.id.iv_zfb_check;
      ImageView ivZfbCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivZfbCheck == null) {
        break missingId;
      }

      id = R.id.layout_wx_pay;
      LinearLayout layoutWxPay = ViewBindings.findChildViewById(rootView, id);
      if (layoutWxPay == null) {
        break missingId;
      }

      id = R.id.layout_zfb_pay;
      LinearLayout layoutZfbPay = ViewBindings.findChildViewById(rootView, id);
      if (layoutZfbPay == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Looked up as a plain View because only its presence is checked here; the typed title bar
      // comes from TopBarBinding.bind.
      View titleLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (titleLayoutView == null) {
        break missingId;
      }
      TopBarBinding titleLayout = TopBarBinding.bind(titleLayoutView);

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      return new ActivityPayBinding((LinearLayout) rootView, btnPay, ivWxCheck, ivZfbCheck,
          layoutWxPay, layoutZfbPay, titleLayout, tvDiscount, tvOriginalPrice, tvPrice);
    }
    // Turns the numeric id into its resource name in package:id/entry form, so a missing price
    // text reports the name of R.id.tv_price rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
