/*
 * Wraps the user_info_window layout: a FrameLayout root holding a card, a panel, a top badge area
 * and several text and image views. inflate creates the tree and calls bind. bind requires
 * thirteen IDs in order and throws naming the first one absent, then passes twelve of those views
 * to the constructor. congratsTxt is handled differently: bind finds it, but the constructor
 * resolves it again itself from the root.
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

public final class UserInfoWindowBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView actionBtn;

  @NonNull
  public final FrameLayout card;

  @NonNull
  public final View closeArea;

  @NonNull
  public final TextView congratsTxt;

  @NonNull
  public final LinearLayout panel;

  @NonNull
  public final ImageView panelBg;

  @NonNull
  public final TextView pillTxt;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final ImageView topBadgeBg;

  @NonNull
  public final FrameLayout topBadgeContainer;

  @NonNull
  public final TextView topBadgeTxt;

  @NonNull
  public final FrameLayout topGroup;

  @NonNull
  public final View topShadow;

  /**
   * Takes every view except congratsTxt, which it resolves from rootView. A caller building this
   * directly must pass a root containing userInfoWindowCongratsTxt for that field to hold a view.
   */
  public UserInfoWindowBinding(@NonNull FrameLayout rootView, @NonNull TextView actionBtn,
      @NonNull FrameLayout card, @NonNull View closeArea, @NonNull LinearLayout panel,
      @NonNull ImageView panelBg, @NonNull TextView pillTxt, @NonNull TextView titleTxt,
      @NonNull ImageView topBadgeBg, @NonNull FrameLayout topBadgeContainer,
      @NonNull TextView topBadgeTxt, @NonNull FrameLayout topGroup, @NonNull View topShadow) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.card = card;
    this.closeArea = closeArea;
    // findChildViewById searches under rootView, so when called from bind this finds the same view
    // bind already checked. With a root lacking the ID, it returns null.
    this.congratsTxt = ViewBindings.findChildViewById(rootView, R.id.userInfoWindowCongratsTxt);
    this.panel = panel;
    this.panelBg = panelBg;
    this.pillTxt = pillTxt;
    this.titleTxt = titleTxt;
    this.topBadgeBg = topBadgeBg;
    this.topBadgeContainer = topBadgeContainer;
    this.topBadgeTxt = topBadgeTxt;
    this.topGroup = topGroup;
    this.topShadow = topShadow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. With attachToParent true, the addView below attaches
    // the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.user_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoWindowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from userInfoWindowActionBtn to userInfoWindowTopShadow. The first null result
    // breaks to the throw with id naming it.
    missingId: {
      id = R.id.userInfoWindowActionBtn;
      TextView actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.userInfoWindowCard;
      FrameLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.userInfoWindowCloseArea;
      View closeArea = ViewBindings.findChildViewById(rootView, id);
      if (closeArea == null) {
        break missingId;
      }

      // Required here as well, so any tree that reaches the constructor through bind contains this
      // view, and the constructor's own lookup finds it.
      id = R.id.userInfoWindowCongratsTxt;
      TextView congratsTxt = ViewBindings.findChildViewById(rootView, id);
      if (congratsTxt == null) {
        break missingId;
      }

      id = R.id.userInfoWindowPanel;
      LinearLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.userInfoWindowPanelBg;
      ImageView panelBg = ViewBindings.findChildViewById(rootView, id);
      if (panelBg == null) {
        break missingId;
      }

      id = R.id.userInfoWindowPillTxt;
      TextView pillTxt = ViewBindings.findChildViewById(rootView, id);
      if (pillTxt == null) {
        break missingId;
      }

      id = R.id.userInfoWindowTitleTxt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.userInfoWindowTopBadgeBg;
      ImageView topBadgeBg = ViewBindings.findChildViewById(rootView, id);
      if (topBadgeBg == null) {
        break missingId;
      }

      id = R.id.userInfoWindowTopBadgeContainer;
      FrameLayout topBadgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (topBadgeContainer == null) {
        break missingId;
      }

      id = R.id.userInfoWindowTopBadgeTxt;
      TextView topBadgeTxt = ViewBindings.findChildViewById(rootView, id);
      if (topBadgeTxt == null) {
        break missingId;
      }

      id = R.id.userInfoWindowTopGroup;
      FrameLayout topGroup = ViewBindings.findChildViewById(rootView, id);
      if (topGroup == null) {
        break missingId;
      }

      id = R.id.userInfoWindowTopShadow;
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      // Casting to FrameLayout throws ClassCastException for any other root type.
      return new UserInfoWindowBinding((FrameLayout) rootView, actionBtn, card, closeArea, panel,
          panelBg, pillTxt, titleTxt, topBadgeBg, topBadgeContainer, topBadgeTxt, topGroup,
          topShadow);
    }
    // For example, if the card was found but userInfoWindowCloseArea was not, the message names
    // userInfoWindowCloseArea in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
