/*
 * Binding for a LinearLayout-rooted layout that exposes only its root view. bind still looks up
 * ten named children in order and throws on the first missing one. An instance from bind or
 * inflate therefore shows that the tree contains all ten, but callers must reach those children
 * through the root themselves.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * rootView is the only field; none of the children found in bind is kept.
 */
public final class CommentItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public CommentItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent used only for layout params. The attach happens next when
    // requested, and a null parent then throws a NullPointerException.
    View root = inflater.inflate(R.layout.cd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentItemBinding bind(@NonNull View rootView) {
    // Every required child must exist; the first missing one is reported by its resource name.
    int id;
    // Lookup order decides which id is reported when several are missing. With both bodyLl and
    // timeTv gone, bodyLl is named because its check comes first.
    missingId: {
      id = R.id.bodyLl;
      LinearLayout bodyLl = ViewBindings.findChildViewById(rootView, id);
      if (bodyLl == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.likeCb;
      CheckBox likeCb = ViewBindings.findChildViewById(rootView, id);
      if (likeCb == null) {
        break missingId;
      }

      id = R.id.likeNumTv;
      TextView likeNumTv = ViewBindings.findChildViewById(rootView, id);
      if (likeNumTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.noMoreTv;
      TextView noMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (noMoreTv == null) {
        break missingId;
      }

      id = R.id.replayTv;
      TextView replayTv = ViewBindings.findChildViewById(rootView, id);
      if (replayTv == null) {
        break missingId;
      }

      id = R.id.tagTv;
      TextView tagTv = ViewBindings.findChildViewById(rootView, id);
      if (tagTv == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      // The generic lookup is cast to RoundedImageView at this assignment, so a different view
      // class under userAvatar fails with ClassCastException instead of the missing-view error.
      RoundedImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      // The cast to LinearLayout is the last check, so a root of another type throws
      // ClassCastException.
      return new CommentItemBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
