/*
 * Binds the layout R.layout.c7 to a binding made of a LinearLayout root plus seven child views
 * that callers reach through public fields. bind looks up eight ids in order and throws on the
 * first missing one. One of these ids belongs to a ScrollView that is checked but not kept. If all
 * eight are found, bind passes the seven kept views and the cast root to the constructor. Both
 * inflate overloads only inflate the layout and optionally attach it, then delegate to bind, so
 * instances made through them have passed every check.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

public final class BulletWindowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final TextView contentTxt;

  @NonNull
  public final ImageView mainImage;

  @NonNull
  public final LinearLayout msgBody;

  @NonNull
  public final FrameLayout popup;

  @NonNull
  public final TextView titleTxt;

  /**
   * Stores the given views as they are and checks nothing itself, so the non-null guarantee of the
   * fields holds only for instances built by bind.
   */
  public BulletWindowBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIcon,
      @NonNull TextView confirmBtn, @NonNull TextView contentTxt, @NonNull ImageView mainImage,
      @NonNull LinearLayout msgBody, @NonNull FrameLayout popup, @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.confirmBtn = confirmBtn;
    this.contentTxt = contentTxt;
    this.mainImage = mainImage;
    this.msgBody = msgBody;
    this.popup = popup;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BulletWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BulletWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout root, not the parent; with attachToParent
    // true the parent must be non-null or addView below throws.
    View root = inflater.inflate(R.layout.c7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BulletWindowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if bulletWindowContentScroll is absent, the break happens with id still holding
    // that id, closeIcon and confirmBtn already found, and the last five lookups skipped. The
    // exception then names that scroll id.
    missingId: {
      id = R.id.bulletWindowCloseIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.bulletWindowConfirmBtn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.bulletWindowContentScroll;
      // This ScrollView must exist but is not stored, since the constructor has no slot for it.
      ScrollView bulletWindowContentScroll = ViewBindings.findChildViewById(rootView, id);
      if (bulletWindowContentScroll == null) {
        break missingId;
      }

      id = R.id.bulletWindowContentTxt;
      // Each assignment to a typed local checks the found view's class, so a view with this id
      // that is not a TextView throws ClassCastException here rather than returning null.
      TextView contentTxt = ViewBindings.findChildViewById(rootView, id);
      if (contentTxt == null) {
        break missingId;
      }

      id = R.id.bulletWindowMainImage;
      ImageView mainImage = ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = R.id.bulletWindowMsgBody;
      LinearLayout msgBody = ViewBindings.findChildViewById(rootView, id);
      if (msgBody == null) {
        break missingId;
      }

      id = R.id.bulletWindowPopup;
      FrameLayout popup = ViewBindings.findChildViewById(rootView, id);
      if (popup == null) {
        break missingId;
      }

      id = R.id.bulletWindowTitleTxt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout, after all eight lookups
      // have succeeded.
      return new BulletWindowBinding((LinearLayout) rootView, closeIcon, confirmBtn, contentTxt,
          mainImage, msgBody, popup, titleTxt);
    }
    // Runs only after a break, so id always names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
