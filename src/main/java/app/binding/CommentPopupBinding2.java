/*
 * Binds a comment popup laid out in a LinearLayout and exposes only its root. bind confirms that
 * the send button and then the input field are present, and throws naming the first one missing.
 * inflate builds the layout detached, attaches it to the parent on request, then calls bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

public final class CommentPopupBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public CommentPopupBinding2(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentPopupBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentPopupBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ca, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentPopupBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.commentPopupBtnSend;
      TextView commentPopupBtnSend = ViewBindings.findChildViewById(rootView, id);
      if (commentPopupBtnSend == null) {
        break missingId;
      }

      // This lookup is reached only when the send button was found, so a layout lacking both views
      // reports commentPopupBtnSend.
      id = R.id.commentPopupInput;
      EditText commentPopupInput = ViewBindings.findChildViewById(rootView, id);
      if (commentPopupInput == null) {
        break missingId;
      }

      // Neither child is kept, so callers need their own lookups to reach the button or the input.
      // A root that is not a LinearLayout throws ClassCastException here.
      return new CommentPopupBinding2((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
