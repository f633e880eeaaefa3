/*
 * Binds one day card of the check-in row from R.layout.checkin_card_item. Each call to inflate
 * builds a fresh card with its own views and binding. bind checks the five required children in
 * order and throws, naming the first id it cannot find.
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
 * One day card of the new-user check-in row: a background, the day title, its icon, the status
 * text and the re-check-in button.
 */
public final class CheckinCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Held as a plain View, so any view type under item_bg satisfies the lookup.
   */
  @NonNull
  public final View itemBg;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView btnRecheck;

  public CheckinCardBinding(@NonNull LinearLayout rootView, @NonNull View itemBg,
      @NonNull TextView tvTitle, @NonNull ImageView ivIcon, @NonNull TextView tvStatus,
      @NonNull TextView btnRecheck) {
    this.rootView = rootView;
    this.itemBg = itemBg;
    this.tvTitle = tvTitle;
    this.ivIcon = ivIcon;
    this.tvStatus = tvStatus;
    this.btnRecheck = btnRecheck;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckinCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckinCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding by hand keeps the returned root the card itself.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.checkin_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckinCardBinding bind(@NonNull View rootView) {
    int id;
    // A break from any null lookup lands after this block, with id naming the view that was not
    // found.
    missingId: {
      id = R.id.item_bg;
      View itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.btn_recheck;
      TextView btnRecheck = ViewBindings.findChildViewById(rootView, id);
      if (btnRecheck == null) {
        break missingId;
      }

      // Reached only when all five children were found. The root is cast to LinearLayout, so
      // another root type fails here.
      return new CheckinCardBinding((LinearLayout) rootView, itemBg, tvTitle, ivIcon, tvStatus,
          btnRecheck);
    }
    // Builds the message from the resource name; for example, a card missing btn_recheck reports
    // the name of R.id.btn_recheck.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
