/*
 * Binds the layout R.layout.c6, whose LinearLayout root must contain six TextViews. bind checks
 * them in a fixed order but keeps none, so callers get only the root through the binding. A
 * missing view stops bind with a NullPointerException naming that id. Both inflate overloads
 * inflate without attaching, optionally add the view to the parent, and then call bind.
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

public final class ShareDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ShareDialogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attaching is false; with attachToParent true a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.c6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if cancel_tv is missing, the very first check breaks, the message names
    // cancel_tv, and the other five are not checked, so one run reports only one missing id.
    missingId: {
      id = R.id.cancel_tv;
      // Each lookup also checks the class, so a non-TextView with this id throws
      // ClassCastException.
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.link_tv;
      TextView linkTv = ViewBindings.findChildViewById(rootView, id);
      if (linkTv == null) {
        break missingId;
      }

      id = R.id.pyq_tv;
      TextView pyqTv = ViewBindings.findChildViewById(rootView, id);
      if (pyqTv == null) {
        break missingId;
      }

      id = R.id.qq_tv;
      TextView qqTv = ViewBindings.findChildViewById(rootView, id);
      if (qqTv == null) {
        break missingId;
      }

      id = R.id.share_copywriting_tv;
      TextView shareCopywritingTv = ViewBindings.findChildViewById(rootView, id);
      if (shareCopywritingTv == null) {
        break missingId;
      }

      id = R.id.wx_tv;
      TextView wxTv = ViewBindings.findChildViewById(rootView, id);
      if (wxTv == null) {
        break missingId;
      }

      // None of the six found views is passed on, and the cast requires a LinearLayout root.
      return new ShareDialogBinding((LinearLayout) rootView);
    }
    // Resolves the failed id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
