/*
 * Binds a comment input popup whose root is a FrameLayout, keeping the root and an input container
 * reference. inflate creates the layout detached, attaches it to the parent if asked, and passes
 * it to bind. bind checks for the send button, the comment field and the inner input row by ID
 * before it builds the binding.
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

public final class CommentInputPopupBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout inputContainer;

  public CommentInputPopupBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout inputContainer) {
    this.rootView = rootView;
    this.inputContainer = inputContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentInputPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentInputPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.n_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentInputPopupBinding bind(@NonNull View rootView) {
    // id holds the ID being sought when the block is left by break, so the exception can name the
    // missing view.
    int id;
    missingId: {
      id = R.id.btnPopupSend;
      TextView btnPopupSend = ViewBindings.findChildViewById(rootView, id);
      if (btnPopupSend == null) {
        break missingId;
      }

      id = R.id.etPopupComment;
      EditText etPopupComment = ViewBindings.findChildViewById(rootView, id);
      if (etPopupComment == null) {
        break missingId;
      }

      // This cast runs before the llPopupInputContainer lookup, so a root of another type throws
      // ClassCastException even when that child is missing.
      FrameLayout frameRoot = (FrameLayout) rootView;
      id = R.id.llPopupInputContainer;
      // This lookup only checks that the row exists. The LinearLayout it finds is not stored.
      LinearLayout llPopupInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPopupInputContainer == null) {
        break missingId;
      }

      // The root frame doubles as the input container
      return new CommentInputPopupBinding(frameRoot, frameRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
