/*
 * Binds a LinearLayout dialog layout with two text views and an embedded top bar. The bar's own
 * views are bound by TopBarBinding and exposed as the nested titleView binding. inflate creates
 * the view and hands it to bind, which resolves the outer ids first and the nested bar last.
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

public final class LogoutDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView goOnTv;

  @NonNull
  public final TextView logoutTv;

  @NonNull
  public final TopBarBinding titleView;

  public LogoutDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView goOnTv,
      @NonNull TextView logoutTv, @NonNull TopBarBinding titleView) {
    this.rootView = rootView;
    this.goOnTv = goOnTv;
    this.logoutTv = logoutTv;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.b8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogoutDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.go_on_tv;
      TextView goOnTv = ViewBindings.findChildViewById(rootView, id);
      if (goOnTv == null) {
        break missingId;
      }

      id = R.id.logout_tv;
      TextView logoutTv = ViewBindings.findChildViewById(rootView, id);
      if (logoutTv == null) {
        break missingId;
      }

      id = R.id.title_view;
      // Looked up as a plain View because only its presence is checked here; the bar's root type
      // and children are checked by TopBarBinding.bind.
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // If a child of the bar is missing, this call throws with that child's name, for example
      // back_iv, not title_view, because the nested bind tracks its own id.
      TopBarBinding binding_titleView = TopBarBinding.bind(titleView);

      return new LogoutDialogBinding((LinearLayout) rootView, goOnTv, logoutTv, binding_titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
