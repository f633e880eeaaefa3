/*
 * Inflates or wraps the R.layout.d9 tree, a LinearLayout root, and resolves six required children
 * into final fields: three text views, two image views and a plain View with the id line. inflate
 * always ends in bind. bind checks the ids one by one in a fixed order and throws
 * NullPointerException naming the first missing id, so a partly matching layout never yields a
 * binding with null fields.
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

public final class VipDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView buyBt;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final View line;

  @NonNull
  public final TextView vipDescTv;

  @NonNull
  public final TextView vipTitleTv;

  public VipDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView buyBt,
      @NonNull ImageView closeIv, @NonNull ImageView iconIv, @NonNull View line,
      @NonNull TextView vipDescTv, @NonNull TextView vipTitleTv) {
    this.rootView = rootView;
    this.buyBt = buyBt;
    this.closeIv = closeIv;
    this.iconIv = iconIv;
    this.line = line;
    this.vipDescTv = vipDescTv;
    this.vipTitleTv = vipTitleTv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static VipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the root itself while still taking layout
    // params from parent. The root is attached below only on request.
    View root = inflater.inflate(R.layout.d9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The check order decides which id the error names. If close_iv and vip_title_tv were both
      // absent, the message would name close_iv, because buy_bt passes first and close_iv is
      // checked next.
      id = R.id.buy_bt;
      TextView buyBt = ViewBindings.findChildViewById(rootView, id);
      if (buyBt == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.line;
      // line is looked up as a plain View, so any widget class with that id passes.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.vip_desc_tv;
      TextView vipDescTv = ViewBindings.findChildViewById(rootView, id);
      if (vipDescTv == null) {
        break missingId;
      }

      id = R.id.vip_title_tv;
      TextView vipTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (vipTitleTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new VipDialogBinding((LinearLayout) rootView, buyBt, closeIv, iconIv, line, vipDescTv,
          vipTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
