/*
 * Holds the views of a dialog layout (R.layout.cr) with a message text and two buttons. inflate
 * builds the tree and defers to bind. bind finds the cancel button, message text and open button
 * by id in that order, and throws with the resource name of the first one that is absent. When all
 * three exist, it wraps them with the root cast to LinearLayout.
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

public final class OverlayPermissionDialogBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView cancelButton;

  public final TextView messageText;

  public final TextView openButton;

  /**
   * The arguments run root, cancel, message, open; all three children are TextView, so swapping
   * two of them still compiles.
   */
  public OverlayPermissionDialogBinding(LinearLayout rootView, TextView cancelButton,
      TextView messageText, TextView openButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.messageText = messageText;
    this.openButton = openButton;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching; attachToParent true requires a non-null
    // parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.cr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayPermissionDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // Setting id before each lookup keeps it naming the missing view when the block is left
      // early.
      id = R.id.overlay_permission_cancel_btn;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.overlay_permission_guide_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.overlay_permission_open_btn;
      TextView openButton = ViewBindings.findChildViewById(rootView, id);
      if (openButton == null) {
        break missingId;
      }

      return new OverlayPermissionDialogBinding((LinearLayout) rootView, cancelButton, messageText,
          openButton);
    }
    // If only the open button is absent, the message ends with the name getResourceName gives for
    // overlay_permission_open_btn, in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
