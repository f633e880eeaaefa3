/*
 * Binds a prompt layout with a FrameLayout root. inflate creates the layout and passes its root to
 * bind. bind requires four texts by id: a change-one text, a go-on-watch text, a quit text and a
 * title. It throws a NullPointerException naming the first missing id, and the binding keeps only
 * the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

public final class WatchPromptBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Only the root is stored, so callers find the prompt's texts through getRoot.
   */
  public WatchPromptBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the prompt root; a non-null parent is needed when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ci, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchPromptBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go in alphabetical id order; if several ids are absent, the earliest of them in
      // this sequence is the one reported.
      id = R.id.change_one_tv;
      TextView changeOneTv = ViewBindings.findChildViewById(rootView, id);
      if (changeOneTv == null) {
        break missingId;
      }

      id = R.id.go_on_watch_tv;
      TextView goOnWatchTv = ViewBindings.findChildViewById(rootView, id);
      if (goOnWatchTv == null) {
        break missingId;
      }

      id = R.id.go_quit_tv;
      TextView goQuitTv = ViewBindings.findChildViewById(rootView, id);
      if (goQuitTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all four texts are found.
      return new WatchPromptBinding((FrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
