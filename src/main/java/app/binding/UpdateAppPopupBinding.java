/*
 * Binds the update_app_popup layout but keeps only its LinearLayout root. bind still requires nine
 * named children: five TextViews, an ImageView, two LinearLayouts and a ScrollView. It throws for
 * the first one absent, so the layout must contain all of them even though the binding exposes
 * none.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

public final class UpdateAppPopupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Only the root is stored; children must be reached through it, for example with findViewById.
   */
  public UpdateAppPopupBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateAppPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateAppPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the add happens below, and attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.update_app_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateAppPopupBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      // Each found child is held only in a local and dropped once bind returns; the lookups act as
      // presence checks.
      id = R.id.updateAppPopupBtnClose;
      TextView updateAppPopupBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (updateAppPopupBtnClose == null) {
        break missingId;
      }

      id = R.id.updateAppPopupBtnForceUpgrade;
      TextView updateAppPopupBtnForceUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (updateAppPopupBtnForceUpgrade == null) {
        break missingId;
      }

      id = R.id.updateAppPopupBtnUpgrade;
      TextView updateAppPopupBtnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (updateAppPopupBtnUpgrade == null) {
        break missingId;
      }

      id = R.id.updateAppPopupImgHeader;
      ImageView updateAppPopupImgHeader = ViewBindings.findChildViewById(rootView, id);
      if (updateAppPopupImgHeader == null) {
        break missingId;
      }

      id = R.id.updateAppPopupListContent;
      LinearLayout updateAppPopupListContent = ViewBindings.findChildViewById(rootView, id);
      if (updateAppPopupListContent == null) {
        break missingId;
      }

      id = R.id.updateAppPopupListScroll;
      ScrollView updateAppPopupListScroll = ViewBindings.findChildViewById(rootView, id);
      if (updateAppPopupListScroll == null) {
        break missingId;
      }

      // The cast sits between the lookups. If the first six views are found and the root is not a
      // LinearLayout, ClassCastException is thrown before updateAppPopupPopupActions is checked. A
      // missing earlier view throws the NullPointerException first.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.updateAppPopupPopupActions;
      LinearLayout updateAppPopupPopupActions = ViewBindings.findChildViewById(rootView, id);
      if (updateAppPopupPopupActions == null) {
        break missingId;
      }

      id = R.id.updateAppPopupTxtTitle;
      TextView updateAppPopupTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (updateAppPopupTxtTitle == null) {
        break missingId;
      }

      id = R.id.updateAppPopupTxtVersion;
      TextView updateAppPopupTxtVersion = ViewBindings.findChildViewById(rootView, id);
      if (updateAppPopupTxtVersion == null) {
        break missingId;
      }

      return new UpdateAppPopupBinding(linearLayout);
    }
    // id still holds whichever lookup failed, for example updateAppPopupTxtVersion when only the
    // last view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
