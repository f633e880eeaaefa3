/*
 * Binds the cash_withdraw layout, a LinearLayout root holding two LinearLayout blocks, a
 * RelativeLayout block, a ScrollView, five CheckBoxes, several TextViews, an EditText and an
 * included title bar wrapped in its own TopBarBinding. The inflate overloads build the view tree
 * and delegate to bind. bind looks up every required id in a fixed order. It either returns a
 * binding holding 23 fields beyond the root, or throws for the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

public final class CashWithdrawBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Taken from article_info_block_ll; field names do not always match the layout ids, so check
   * bind before renaming either side.
   */
  @NonNull
  public final LinearLayout articleInfoBlock;

  @NonNull
  public final RelativeLayout assetBlock;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView cashTv;

  /**
   * checkBox1 to checkBox5 map to cb_1 through cb_5 in order, and txt1 to txt5 map to txt_1
   * through txt_5; keep the numbering aligned when editing the layout.
   */
  @NonNull
  public final CheckBox checkBox1;

  @NonNull
  public final CheckBox checkBox2;

  @NonNull
  public final CheckBox checkBox3;

  @NonNull
  public final CheckBox checkBox4;

  @NonNull
  public final CheckBox checkBox5;

  @NonNull
  public final TextView coinTv;

  @NonNull
  public final LinearLayout firstStep;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final TextView noticeTv;

  @NonNull
  public final EditText reasonEt;

  /**
   * This is a ScrollView, while firstStep is a LinearLayout; both types are fixed by what
   * second_step_sv and first_step_ll are in the layout.
   */
  @NonNull
  public final ScrollView secondStep;

  /**
   * This is not a view but a nested binding built over the title_view child, so the title bar's
   * own views are reached through it.
   */
  @NonNull
  public final TopBarBinding titleBar;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt2;

  @NonNull
  public final TextView txt3;

  @NonNull
  public final TextView txt4;

  @NonNull
  public final TextView txt5;

  @NonNull
  public final TextView unregisterTv;

  @NonNull
  public final TextView userNameTv;

  /**
   * Parameters follow field order, not the order in which bind looks ids up; all 24 are stored as
   * given.
   */
  public CashWithdrawBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout articleInfoBlock, @NonNull RelativeLayout assetBlock,
      @NonNull TextView cancelTv, @NonNull TextView cashTv, @NonNull CheckBox checkBox1,
      @NonNull CheckBox checkBox2, @NonNull CheckBox checkBox3, @NonNull CheckBox checkBox4,
      @NonNull CheckBox checkBox5, @NonNull TextView coinTv, @NonNull LinearLayout firstStep,
      @NonNull TextView nextTv, @NonNull TextView noticeTv, @NonNull EditText reasonEt,
      @NonNull ScrollView secondStep, @NonNull TopBarBinding titleBar, @NonNull TextView txt1,
      @NonNull TextView txt2, @NonNull TextView txt3, @NonNull TextView txt4, @NonNull TextView txt5,
      @NonNull TextView unregisterTv, @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.articleInfoBlock = articleInfoBlock;
    this.assetBlock = assetBlock;
    this.cancelTv = cancelTv;
    this.cashTv = cashTv;
    this.checkBox1 = checkBox1;
    this.checkBox2 = checkBox2;
    this.checkBox3 = checkBox3;
    this.checkBox4 = checkBox4;
    this.checkBox5 = checkBox5;
    this.coinTv = coinTv;
    this.firstStep = firstStep;
    this.nextTv = nextTv;
    this.noticeTv = noticeTv;
    this.reasonEt = reasonEt;
    this.secondStep = secondStep;
    this.titleBar = titleBar;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.txt3 = txt3;
    this.txt4 = txt4;
    this.txt5 = txt5;
    this.unregisterTv = unregisterTv;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CashWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the new root; adding it happens in the next step,
    // so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.cash_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order decides which id is reported. For example, with the first three views present and
   * cash_title_tv absent, bind stops at the fourth lookup, and the exception names cash_title_tv
   * even if later ids are also missing.
   */
  @NonNull
  public static CashWithdrawBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      id = R.id.article_info_block_ll;
      LinearLayout articleInfoBlock = ViewBindings.findChildViewById(rootView, id);
      if (articleInfoBlock == null) {
        break missingId;
      }

      id = R.id.asset_block_rl;
      RelativeLayout assetBlock = ViewBindings.findChildViewById(rootView, id);
      if (assetBlock == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      // cash_title_tv, and coin_title_tv further down, must be present for bind to succeed, yet no
      // field keeps them.
      id = R.id.cash_title_tv;
      TextView cashTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cashTitleTv == null) {
        break missingId;
      }

      id = R.id.cash_tv;
      TextView cashTv = ViewBindings.findChildViewById(rootView, id);
      if (cashTv == null) {
        break missingId;
      }

      id = R.id.cb_1;
      CheckBox checkBox1 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox1 == null) {
        break missingId;
      }

      id = R.id.cb_2;
      CheckBox checkBox2 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox2 == null) {
        break missingId;
      }

      id = R.id.cb_3;
      CheckBox checkBox3 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox3 == null) {
        break missingId;
      }

      id = R.id.cb_4;
      CheckBox checkBox4 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox4 == null) {
        break missingId;
      }

      id = R.id.cb_5;
      CheckBox checkBox5 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox5 == null) {
        break missingId;
      }

      id = R.id.coin_title_tv;
      TextView coinTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (coinTitleTv == null) {
        break missingId;
      }

      id = R.id.coin_tv;
      TextView coinTv = ViewBindings.findChildViewById(rootView, id);
      if (coinTv == null) {
        break missingId;
      }

      id = R.id.first_step_ll;
      LinearLayout firstStep = ViewBindings.findChildViewById(rootView, id);
      if (firstStep == null) {
        break missingId;
      }

      id = R.id.next_tv;
      TextView nextTv = ViewBindings.findChildViewById(rootView, id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.notice_tv;
      TextView noticeTv = ViewBindings.findChildViewById(rootView, id);
      if (noticeTv == null) {
        break missingId;
      }

      id = R.id.reason_et;
      EditText reasonEt = ViewBindings.findChildViewById(rootView, id);
      if (reasonEt == null) {
        break missingId;
      }

      id = R.id.second_step_sv;
      ScrollView secondStep = ViewBindings.findChildViewById(rootView, id);
      if (secondStep == null) {
        break missingId;
      }

      // title_view is fetched as a plain View because the binding stored for it is created from
      // that view rather than from a typed widget.
      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // TopBarBinding.bind runs on the found view before the remaining lookups, so any exception
      // from it would surface ahead of the checks for txt_1 and later ids.
      TopBarBinding titleBar = TopBarBinding.bind(titleView);

      id = R.id.txt_1;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.txt_2;
      TextView txt2 = ViewBindings.findChildViewById(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      id = R.id.txt_3;
      TextView txt3 = ViewBindings.findChildViewById(rootView, id);
      if (txt3 == null) {
        break missingId;
      }

      id = R.id.txt_4;
      TextView txt4 = ViewBindings.findChildViewById(rootView, id);
      if (txt4 == null) {
        break missingId;
      }

      id = R.id.txt_5;
      TextView txt5 = ViewBindings.findChildViewById(rootView, id);
      if (txt5 == null) {
        break missingId;
      }

      id = R.id.unregister_tv;
      TextView unregisterTv = ViewBindings.findChildViewById(rootView, id);
      if (unregisterTv == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // The root cast happens only after all 25 lookups succeed; a root that is not a LinearLayout
      // then throws ClassCastException.
      return new CashWithdrawBinding((LinearLayout) rootView, articleInfoBlock, assetBlock,
          cancelTv, cashTv, checkBox1, checkBox2, checkBox3, checkBox4, checkBox5, coinTv,
          firstStep, nextTv, noticeTv, reasonEt, secondStep, titleBar, txt1, txt2, txt3, txt4, txt5,
          unregisterTv, userNameTv);
    }
    // This is reached only through a break. id still holds the failing lookup's id, and
    // getResourceName turns it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
