/*
 * Binds a settings page layout rooted at a LinearLayout, exposing its option frames, logout text,
 * cache-size and young-status text, and a nested title binding. Unlike the other lookups in these
 * bindings, bind assigns id before each lookup, so on any break id already names the ID just
 * tried. Fourteen child IDs are required in a fixed order; the title view is further wrapped by
 * TopBarBinding.bind, and that nested binding is what the title field holds.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

public final class SettingPageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnAbout;

  @NonNull
  public final FrameLayout btnAccountSafe;

  @NonNull
  public final FrameLayout btnBlockUser;

  @NonNull
  public final FrameLayout btnClearCache;

  @NonNull
  public final FrameLayout btnCustomerService;

  @NonNull
  public final FrameLayout btnHelp;

  @NonNull
  public final FrameLayout btnInviteRelation;

  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final FrameLayout btnYoungMode;

  /**
   * Holds the binding that TopBarBinding.bind built from the view found under settingPageTitle, so
   * the title bar's own views are reached through this object.
   */
  @NonNull
  public final TopBarBinding title;

  @NonNull
  public final TextView txtCacheSize;

  @NonNull
  public final TextView txtYoungStatus;

  public SettingPageBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout btnAbout,
      @NonNull FrameLayout btnAccountSafe, @NonNull FrameLayout btnBlockUser,
      @NonNull FrameLayout btnClearCache, @NonNull FrameLayout btnCustomerService,
      @NonNull FrameLayout btnHelp, @NonNull FrameLayout btnInviteRelation,
      @NonNull TextView btnLogout, @NonNull FrameLayout btnYoungMode,
      @NonNull TopBarBinding title, @NonNull TextView txtCacheSize,
      @NonNull TextView txtYoungStatus) {
    this.rootView = rootView;
    this.btnAbout = btnAbout;
    this.btnAccountSafe = btnAccountSafe;
    this.btnBlockUser = btnBlockUser;
    this.btnClearCache = btnClearCache;
    this.btnCustomerService = btnCustomerService;
    this.btnHelp = btnHelp;
    this.btnInviteRelation = btnInviteRelation;
    this.btnLogout = btnLogout;
    this.btnYoungMode = btnYoungMode;
    this.title = title;
    this.txtCacheSize = txtCacheSize;
    this.txtYoungStatus = txtYoungStatus;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the inflated root is returned and bound; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.ax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingPageBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Worked case: if settingPageBtnHelp is absent, id was set to R.id.settingPageBtnHelp just
    // before its lookup, the break leaves it there, and the message names that ID; the remaining
    // eight IDs are not checked.
    missingId: {
      id = R.id.settingPageBtnAbout;
      FrameLayout btnAbout = ViewBindings.findChildViewById(rootView, id);
      if (btnAbout == null) {
        break missingId;
      }

      id = R.id.settingPageBtnAccountSafe;
      FrameLayout btnAccountSafe = ViewBindings.findChildViewById(rootView, id);
      if (btnAccountSafe == null) {
        break missingId;
      }

      id = R.id.settingPageBtnBlockUser;
      FrameLayout btnBlockUser = ViewBindings.findChildViewById(rootView, id);
      if (btnBlockUser == null) {
        break missingId;
      }

      id = R.id.settingPageBtnClearCache;
      FrameLayout btnClearCache = ViewBindings.findChildViewById(rootView, id);
      if (btnClearCache == null) {
        break missingId;
      }

      id = R.id.settingPageBtnCustomerService;
      FrameLayout btnCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomerService == null) {
        break missingId;
      }

      id = R.id.settingPageBtnHelp;
      FrameLayout btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.settingPageBtnInviteRelation;
      FrameLayout btnInviteRelation = ViewBindings.findChildViewById(rootView, id);
      if (btnInviteRelation == null) {
        break missingId;
      }

      id = R.id.settingPageBtnLogout;
      TextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.settingPageBtnYoungMode;
      FrameLayout btnYoungMode = ViewBindings.findChildViewById(rootView, id);
      if (btnYoungMode == null) {
        break missingId;
      }

      id = R.id.settingPageGetuiNotificationSwitch;
      // Must be an AppCompatImageView or subclass; the generic lookup casts the result, so another
      // view class here throws ClassCastException instead of the missing-view error.
      AppCompatImageView settingPageGetuiNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingPageGetuiNotificationSwitch == null) {
        break missingId;
      }

      id = R.id.settingPagePipPlaySwitch;
      AppCompatImageView settingPagePipPlaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingPagePipPlaySwitch == null) {
        break missingId;
      }

      id = R.id.settingPageTitle;
      // Found as a plain View, so any root class for the included title layout passes this check.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Runs only after the title view is found and before txtCacheSize is checked, so if
      // TopBarBinding.bind throws, the later IDs are never looked up.
      TopBarBinding binding_title = TopBarBinding.bind(title);

      id = R.id.settingPageTxtCacheSize;
      TextView txtCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (txtCacheSize == null) {
        break missingId;
      }

      id = R.id.settingPageTxtYoungStatus;
      TextView txtYoungStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtYoungStatus == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast runs after all fourteen lookups and the nested
      // title bind have passed.
      return new SettingPageBinding((LinearLayout) rootView, btnAbout, btnAccountSafe,
          btnBlockUser, btnClearCache, btnCustomerService, btnHelp, btnInviteRelation, btnLogout,
          btnYoungMode, binding_title, txtCacheSize, txtYoungStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
