/*
 * Binds a LinearLayout-rooted layout to typed fields, one of which is a nested binding for the
 * child title_view. inflate creates the view tree and delegates to bind, which looks up five
 * required children in order and fails with the first missing id. title_view is not stored as a
 * raw view but wrapped by TopBarBinding.bind, so callers reach its inner views through titleView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

public final class AppUpdateDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView appUpdateTv;

  @NonNull
  public final TextView privacyTv;

  @NonNull
  public final TextView protectTv;

  /**
   * A nested binding rather than a view; its root is the child with id title_view.
   */
  @NonNull
  public final TopBarBinding titleView;

  @NonNull
  public final TextView versionTv;

  public AppUpdateDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView appUpdateTv,
      @NonNull TextView privacyTv, @NonNull TextView protectTv, @NonNull TopBarBinding titleView,
      @NonNull TextView versionTv) {
    this.rootView = rootView;
    this.appUpdateTv = appUpdateTv;
    this.privacyTv = privacyTv;
    this.protectTv = protectTv;
    this.titleView = titleView;
    this.versionTv = versionTv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AppUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand afterwards. With attachToParent true, a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.a2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppUpdateDialogBinding bind(@NonNull View rootView) {
    // Every required child must exist; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.app_update_tv;
      TextView appUpdateTv = ViewBindings.findChildViewById(rootView, id);
      if (appUpdateTv == null) {
        break missingId;
      }

      id = R.id.privacy_tv;
      TextView privacyTv = ViewBindings.findChildViewById(rootView, id);
      if (privacyTv == null) {
        break missingId;
      }

      id = R.id.protect_tv;
      TextView protectTv = ViewBindings.findChildViewById(rootView, id);
      if (protectTv == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Runs only after title_view is found. Any exception from TopBarBinding.bind propagates out
      // of this method unchanged, and the lookup for version_tv is then never reached.
      TopBarBinding binding_titleView = TopBarBinding.bind(titleView);

      id = R.id.version_tv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      return new AppUpdateDialogBinding((LinearLayout) rootView, appUpdateTv, privacyTv, protectTv,
          binding_titleView, versionTv);
    }
    // id holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
