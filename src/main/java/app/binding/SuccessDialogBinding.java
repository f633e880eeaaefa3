/*
 * Binds a dialog layout rooted at a ConstraintLayout with a close icon, a confirm frame and text,
 * a content container, a message text, a success icon and a title. bind requires all seven child
 * IDs in a fixed order and throws on the first one absent. The binding keeps the close icon,
 * confirm frame and title as fields next to the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

public final class SuccessDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final FrameLayout confirmFl;

  @NonNull
  public final TextView titleTv;

  public SuccessDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIv,
      @NonNull FrameLayout confirmFl, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.confirmFl = confirmFl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the inflated root; with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.d2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuccessDialogBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Worked case: if close_iv is present but confirm_tv is absent, id becomes R.id.confirm_tv
    // after confirm_fl passes, and content_cl onward is never checked.
    missingId: {
      ImageView closeIv = ViewBindings.findChildViewById(rootView, R.id.close_iv);
      if (closeIv == null) {
        id = R.id.close_iv;
        break missingId;
      }

      FrameLayout confirmFl = ViewBindings.findChildViewById(rootView, R.id.confirm_fl);
      if (confirmFl == null) {
        id = R.id.confirm_fl;
        break missingId;
      }

      TextView confirmTv = ViewBindings.findChildViewById(rootView, R.id.confirm_tv);
      if (confirmTv == null) {
        id = R.id.confirm_tv;
        break missingId;
      }

      // Every lookup starts from rootView, so each ID only has to exist somewhere beneath the
      // root, whether inside content_cl or not.
      ConstraintLayout contentCl = ViewBindings.findChildViewById(rootView, R.id.content_cl);
      if (contentCl == null) {
        id = R.id.content_cl;
        break missingId;
      }

      TextView messageTv = ViewBindings.findChildViewById(rootView, R.id.message_tv);
      if (messageTv == null) {
        id = R.id.message_tv;
        break missingId;
      }

      ImageView successIconIv = ViewBindings.findChildViewById(rootView, R.id.success_icon_iv);
      if (successIconIv == null) {
        id = R.id.success_icon_iv;
        break missingId;
      }

      TextView titleTv = ViewBindings.findChildViewById(rootView, R.id.title_tv);
      if (titleTv == null) {
        id = R.id.title_tv;
        break missingId;
      }

      // The cast needs a ConstraintLayout root and runs only after all seven lookups pass.
      return new SuccessDialogBinding((ConstraintLayout) rootView, closeIv, confirmFl, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
