/*
 * Binds a LinearLayout tab layout that must contain a tab text and an underline view, keeping the
 * root and the underline as fields. inflate creates the view, and bind performs the checks and
 * builds the object.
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

public final class MineInviteTabBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View tabLine;

  /**
   * The underline comes first and the root second, the reverse of field order, so callers must
   * pass them in this order.
   */
  public MineInviteTabBinding(@NonNull View tabLine, @NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.tabLine = tabLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MineInviteTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineInviteTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.et, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineInviteTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mineInviteMTab;
      // The tab text must exist for bind to succeed, but no field keeps it, so reaching it needs
      // another lookup from the root.
      TextView mineInviteMTab = ViewBindings.findChildViewById(rootView, id);
      if (mineInviteMTab == null) {
        break missingId;
      }

      id = R.id.mineInviteMTabLine;
      View tabLine = ViewBindings.findChildViewById(rootView, id);
      if (tabLine == null) {
        break missingId;
      }

      return new MineInviteTabBinding(tabLine, (LinearLayout) rootView);
    }
    // id names whichever lookup failed: mineInviteMTab is checked first, then mineInviteMTabLine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
