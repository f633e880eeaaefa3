/*
 * Binds a tab header made of an icon, an invite tab label and two title texts inside a
 * LinearLayout root. inflate creates the layout without attaching it, adds it to the parent when
 * asked, and passes it to bind. bind checks the four children by ID in order and throws naming the
 * first one missing.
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

public final class MineTabBinding3 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView inviteTab;

  @NonNull
  public final TextView titleOne;

  @NonNull
  public final TextView titleTwo;

  /**
   * Unlike the field order, the icon comes before the root in this parameter list, so direct
   * callers must pass arguments in this order.
   */
  public MineTabBinding3(@NonNull ImageView icon, @NonNull LinearLayout rootView,
      @NonNull TextView inviteTab, @NonNull TextView titleOne, @NonNull TextView titleTwo) {
    this.rootView = rootView;
    this.icon = icon;
    this.inviteTab = inviteTab;
    this.titleOne = titleOne;
    this.titleTwo = titleTwo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MineTabBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineTabBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.f8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineTabBinding3 bind(@NonNull View rootView) {
    // id is written before each lookup, so after a break it still holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.icon_iv;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.minePageGDDRMTabButInvite;
      TextView inviteTab = ViewBindings.findChildViewById(rootView, id);
      if (inviteTab == null) {
        break missingId;
      }

      // The root is cast before the two title lookups, so a root of another type throws
      // ClassCastException even when a title view is missing. In that case the missing-view
      // message is never produced.
      LinearLayout linearRoot = (LinearLayout) rootView;
      id = R.id.title_one_tv;
      TextView titleOne = ViewBindings.findChildViewById(rootView, id);
      if (titleOne == null) {
        break missingId;
      }

      id = R.id.title_two_tv;
      TextView titleTwo = ViewBindings.findChildViewById(rootView, id);
      if (titleTwo == null) {
        break missingId;
      }

      return new MineTabBinding3(icon, linearRoot, inviteTab, titleOne, titleTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
