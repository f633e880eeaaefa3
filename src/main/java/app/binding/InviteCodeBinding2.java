/*
 * Inflates or wraps the R.layout.b5 tree, whose root is a FrameLayout, and resolves six required
 * children into final fields, including the inviteCodeTv text field. inflate always delegates to
 * bind, so both entry points apply the same checks. bind looks the ids up in declaration order and
 * throws NullPointerException naming the first one that is absent. Each found view is assigned to
 * its declared widget type, so an id that points at another widget class fails with
 * ClassCastException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

public final class InviteCodeBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout areaLl;

  @NonNull
  public final TextView areaTv;

  @NonNull
  public final TextView completeTv;

  @NonNull
  public final EditText inviteCodeTv;

  @NonNull
  public final LinearLayout inviteLl;

  @NonNull
  public final TextView skipTv;

  public InviteCodeBinding2(@NonNull FrameLayout rootView, @NonNull LinearLayout areaLl,
      @NonNull TextView areaTv, @NonNull TextView completeTv, @NonNull EditText inviteCodeTv,
      @NonNull LinearLayout inviteLl, @NonNull TextView skipTv) {
    this.rootView = rootView;
    this.areaLl = areaLl;
    this.areaTv = areaTv;
    this.completeTv = completeTv;
    this.inviteCodeTv = inviteCodeTv;
    this.inviteLl = inviteLl;
    this.skipTv = skipTv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteCodeBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteCodeBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to supply layout params; the root is attached explicitly below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.b5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteCodeBinding2 bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // On a missing view the labeled block is left with id still holding that view's id. For
      // example, a layout that lacks complete_tv breaks out at that check with id equal to
      // R.id.complete_tv, after area_ll and area_tv have already passed.
      id = R.id.area_ll;
      LinearLayout areaLl = ViewBindings.findChildViewById(rootView, id);
      if (areaLl == null) {
        break missingId;
      }

      id = R.id.area_tv;
      TextView areaTv = ViewBindings.findChildViewById(rootView, id);
      if (areaTv == null) {
        break missingId;
      }

      id = R.id.complete_tv;
      TextView completeTv = ViewBindings.findChildViewById(rootView, id);
      if (completeTv == null) {
        break missingId;
      }

      id = R.id.invite_code_tv;
      EditText inviteCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeTv == null) {
        break missingId;
      }

      id = R.id.invite_ll;
      LinearLayout inviteLl = ViewBindings.findChildViewById(rootView, id);
      if (inviteLl == null) {
        break missingId;
      }

      id = R.id.skip_tv;
      TextView skipTv = ViewBindings.findChildViewById(rootView, id);
      if (skipTv == null) {
        break missingId;
      }

      return new InviteCodeBinding2((FrameLayout) rootView, areaLl, areaTv, completeTv,
          inviteCodeTv, inviteLl, skipTv);
    }
    // This is reached only after a break, since the success path returns inside the block.
    // getResourceName turns the numeric id back into its full package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
