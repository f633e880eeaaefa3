/*
 * Holds the views of the reward dialog layout: a FrameLayout root plus twenty-eight child views,
 * including separate groups for a one-button and a two-button arrangement. Both inflate overloads
 * end in bind, which looks up all twenty-eight ids in a fixed order and calls the constructor only
 * when every one is found. Both button groups must exist for bind to succeed, and the class itself
 * sets no visibility on either. The first id not found stops the search and is named in a
 * NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

/** Binding for {@code R.layout.reward_dialog}. */
public final class RewardDialogBinding implements ViewBinding {
  /**
   * The layout root and the value getRoot returns; bind casts the given view to FrameLayout, so a
   * root of another type throws ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btTextTv;

  @NonNull
  public final LinearLayout btnLl;

  @NonNull
  public final LinearLayout btnOneButtonLl;

  @NonNull
  public final LinearLayout btnTwoButtonsFirstLl;

  @NonNull
  public final LinearLayout btnTwoButtonsSecondLl;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView closeTv;

  @NonNull
  public final TextView coinNumTv;

  /**
   * A FrameLayout found under the root by id, so it is a separate view from rootView even though
   * both have the same type.
   */
  @NonNull
  public final FrameLayout flMainBg;

  @NonNull
  public final TextView getHighCoinTv;

  @NonNull
  public final ImageView ivTopIcon;

  /**
   * layoutOneButton and layoutTwoButtons are both bound; this class does not choose between them.
   */
  @NonNull
  public final LinearLayout layoutOneButton;

  @NonNull
  public final LinearLayout layoutTwoButtons;

  @NonNull
  public final LinearLayout llCoinNum;

  @NonNull
  public final TextView tvAddAward;

  @NonNull
  public final TextView tvBaseAward;

  @NonNull
  public final TextView tvCongratulation;

  @NonNull
  public final TextView tvFirstAward;

  @NonNull
  public final TextView tvOneButtonMain;

  @NonNull
  public final TextView tvOneButtonSub;

  @NonNull
  public final TextView tvTwoAddAward;

  @NonNull
  public final TextView tvTwoBaseAward;

  @NonNull
  public final TextView tvTwoButtonsFirstMain;

  @NonNull
  public final TextView tvTwoButtonsFirstSub;

  @NonNull
  public final TextView tvTwoButtonsSecondMain;

  @NonNull
  public final TextView tvTwoButtonsSecondSub;

  @NonNull
  public final TextView tvTwoFirstAward;

  /**
   * Declared as plain View, so the lookup for v_header_bg accepts a view of any class with that
   * id.
   */
  @NonNull
  public final View vHeaderBg;

  /**
   * Parameters follow the same order as the lookups in bind; the constructor does no null check,
   * so the non-null guarantee on the fields comes from bind.
   */
  public RewardDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView btTextTv,
      @NonNull LinearLayout btnLl, @NonNull LinearLayout btnOneButtonLl,
      @NonNull LinearLayout btnTwoButtonsFirstLl, @NonNull LinearLayout btnTwoButtonsSecondLl,
      @NonNull ImageView closeIv, @NonNull TextView closeTv, @NonNull TextView coinNumTv,
      @NonNull FrameLayout flMainBg, @NonNull TextView getHighCoinTv, @NonNull ImageView ivTopIcon,
      @NonNull LinearLayout layoutOneButton, @NonNull LinearLayout layoutTwoButtons,
      @NonNull LinearLayout llCoinNum, @NonNull TextView tvAddAward, @NonNull TextView tvBaseAward,
      @NonNull TextView tvCongratulation, @NonNull TextView tvFirstAward,
      @NonNull TextView tvOneButtonMain, @NonNull TextView tvOneButtonSub,
      @NonNull TextView tvTwoAddAward, @NonNull TextView tvTwoBaseAward,
      @NonNull TextView tvTwoButtonsFirstMain, @NonNull TextView tvTwoButtonsFirstSub,
      @NonNull TextView tvTwoButtonsSecondMain, @NonNull TextView tvTwoButtonsSecondSub,
      @NonNull TextView tvTwoFirstAward, @NonNull View vHeaderBg) {
    this.rootView = rootView;
    this.btTextTv = btTextTv;
    this.btnLl = btnLl;
    this.btnOneButtonLl = btnOneButtonLl;
    this.btnTwoButtonsFirstLl = btnTwoButtonsFirstLl;
    this.btnTwoButtonsSecondLl = btnTwoButtonsSecondLl;
    this.closeIv = closeIv;
    this.closeTv = closeTv;
    this.coinNumTv = coinNumTv;
    this.flMainBg = flMainBg;
    this.getHighCoinTv = getHighCoinTv;
    this.ivTopIcon = ivTopIcon;
    this.layoutOneButton = layoutOneButton;
    this.layoutTwoButtons = layoutTwoButtons;
    this.llCoinNum = llCoinNum;
    this.tvAddAward = tvAddAward;
    this.tvBaseAward = tvBaseAward;
    this.tvCongratulation = tvCongratulation;
    this.tvFirstAward = tvFirstAward;
    this.tvOneButtonMain = tvOneButtonMain;
    this.tvOneButtonSub = tvOneButtonSub;
    this.tvTwoAddAward = tvTwoAddAward;
    this.tvTwoBaseAward = tvTwoBaseAward;
    this.tvTwoButtonsFirstMain = tvTwoButtonsFirstMain;
    this.tvTwoButtonsFirstSub = tvTwoButtonsFirstSub;
    this.tvTwoButtonsSecondMain = tvTwoButtonsSecondMain;
    this.tvTwoButtonsSecondSub = tvTwoButtonsSecondSub;
    this.tvTwoFirstAward = tvTwoFirstAward;
    this.vHeaderBg = vHeaderBg;
  }

  /**
   * Returns the same object as the rootView field, typed as View as ViewBinding requires.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches because false is passed; attaching is done by addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.reward_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardDialogBinding bind(@NonNull View rootView) {
    // Leaving the block means the child with the current id is missing.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the absent view; for
    // example, if tv_congratulation is missing, the sixteen earlier lookups succeed, id equals
    // R.id.tv_congratulation at the break, and the eleven after it are skipped.
    missingId: {
      id = R.id.bt_text_tv;
      // findChildViewById returns the type of the variable it is assigned to, so an id that
      // belongs to a view of another class throws ClassCastException here, not the missing-view
      // error.
      TextView btTextTv = ViewBindings.findChildViewById(rootView, id);
      if (btTextTv == null) {
        break missingId;
      }

      id = R.id.btn_ll;
      LinearLayout btnLl = ViewBindings.findChildViewById(rootView, id);
      if (btnLl == null) {
        break missingId;
      }

      id = R.id.btn_one_button_ll;
      LinearLayout btnOneButtonLl = ViewBindings.findChildViewById(rootView, id);
      if (btnOneButtonLl == null) {
        break missingId;
      }

      id = R.id.btn_two_buttons_first_ll;
      LinearLayout btnTwoButtonsFirstLl = ViewBindings.findChildViewById(rootView, id);
      if (btnTwoButtonsFirstLl == null) {
        break missingId;
      }

      id = R.id.btn_two_buttons_second_ll;
      LinearLayout btnTwoButtonsSecondLl = ViewBindings.findChildViewById(rootView, id);
      if (btnTwoButtonsSecondLl == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.close_tv;
      TextView closeTv = ViewBindings.findChildViewById(rootView, id);
      if (closeTv == null) {
        break missingId;
      }

      id = R.id.coin_num_tv;
      TextView coinNumTv = ViewBindings.findChildViewById(rootView, id);
      if (coinNumTv == null) {
        break missingId;
      }

      id = R.id.fl_main_bg;
      FrameLayout flMainBg = ViewBindings.findChildViewById(rootView, id);
      if (flMainBg == null) {
        break missingId;
      }

      id = R.id.get_high_coin_tv;
      TextView getHighCoinTv = ViewBindings.findChildViewById(rootView, id);
      if (getHighCoinTv == null) {
        break missingId;
      }

      id = R.id.iv_top_icon;
      ImageView ivTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTopIcon == null) {
        break missingId;
      }

      id = R.id.layout_one_button;
      LinearLayout layoutOneButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutOneButton == null) {
        break missingId;
      }

      id = R.id.layout_two_buttons;
      LinearLayout layoutTwoButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwoButtons == null) {
        break missingId;
      }

      id = R.id.ll_coin_num;
      LinearLayout llCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (llCoinNum == null) {
        break missingId;
      }

      id = R.id.tv_add_award;
      TextView tvAddAward = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAward == null) {
        break missingId;
      }

      id = R.id.tv_base_award;
      TextView tvBaseAward = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseAward == null) {
        break missingId;
      }

      id = R.id.tv_congratulation;
      TextView tvCongratulation = ViewBindings.findChildViewById(rootView, id);
      if (tvCongratulation == null) {
        break missingId;
      }

      id = R.id.tv_first_award;
      TextView tvFirstAward = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstAward == null) {
        break missingId;
      }

      id = R.id.tv_one_button_main;
      TextView tvOneButtonMain = ViewBindings.findChildViewById(rootView, id);
      if (tvOneButtonMain == null) {
        break missingId;
      }

      id = R.id.tv_one_button_sub;
      TextView tvOneButtonSub = ViewBindings.findChildViewById(rootView, id);
      if (tvOneButtonSub == null) {
        break missingId;
      }

      id = R.id.tv_two_add_award;
      TextView tvTwoAddAward = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoAddAward == null) {
        break missingId;
      }

      id = R.id.tv_two_base_award;
      TextView tvTwoBaseAward = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoBaseAward == null) {
        break missingId;
      }

      id = R.id.tv_two_buttons_first_main;
      TextView tvTwoButtonsFirstMain = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoButtonsFirstMain == null) {
        break missingId;
      }

      id = R.id.tv_two_buttons_first_sub;
      TextView tvTwoButtonsFirstSub = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoButtonsFirstSub == null) {
        break missingId;
      }

      id = R.id.tv_two_buttons_second_main;
      TextView tvTwoButtonsSecondMain = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoButtonsSecondMain == null) {
        break missingId;
      }

      id = R.id.tv_two_buttons_second_sub;
      TextView tvTwoButtonsSecondSub = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoButtonsSecondSub == null) {
        break missingId;
      }

      id = R.id.tv_two_first_award;
      TextView tvTwoFirstAward = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoFirstAward == null) {
        break missingId;
      }

      id = R.id.v_header_bg;
      View vHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (vHeaderBg == null) {
        break missingId;
      }

      // Reached only after all twenty-eight lookups pass, so every argument is non-null; most
      // arguments are TextViews, so two swapped in this list would still compile but bind the
      // wrong fields.
      return new RewardDialogBinding((FrameLayout) rootView, btTextTv, btnLl, btnOneButtonLl,
          btnTwoButtonsFirstLl, btnTwoButtonsSecondLl, closeIv, closeTv, coinNumTv, flMainBg,
          getHighCoinTv, ivTopIcon, layoutOneButton, layoutTwoButtons, llCoinNum, tvAddAward,
          tvBaseAward, tvCongratulation, tvFirstAward, tvOneButtonMain, tvOneButtonSub,
          tvTwoAddAward, tvTwoBaseAward, tvTwoButtonsFirstMain, tvTwoButtonsFirstSub,
          tvTwoButtonsSecondMain, tvTwoButtonsSecondSub, tvTwoFirstAward, vHeaderBg);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
