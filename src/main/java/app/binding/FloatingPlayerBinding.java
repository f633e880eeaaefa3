/*
 * Binds the layout view_book_floating_player, whose root is a FrameLayout, and exposes the root
 * plus two frames. bind requires ten children and throws naming the first one missing: close and
 * expand icons, a controls row, two side handles, a play or pause icon, a content frame, a
 * progress bar, a TextureView and a cover image. Of these, only floating_player_content is kept.
 * playerRoot is not found by id but is the root itself, cast again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

public final class FloatingPlayerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The child with id floating_player_content.
   */
  @NonNull
  public final FrameLayout playerContent;

  /**
   * Same object as rootView: bind assigns it by casting the root, not by an id lookup.
   */
  @NonNull
  public final FrameLayout playerRoot;

  public FloatingPlayerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout playerContent,
      @NonNull FrameLayout playerRoot) {
    this.rootView = rootView;
    this.playerContent = playerContent;
    this.playerRoot = playerRoot;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached. Attaching follows only when requested, and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_book_floating_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingPlayerBinding bind(@NonNull View rootView) {
    // Every required child must exist; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.floating_close;
      ImageView floatingClose = ViewBindings.findChildViewById(rootView, id);
      if (floatingClose == null) {
        break missingId;
      }

      id = R.id.floating_controls;
      LinearLayout floatingControls = ViewBindings.findChildViewById(rootView, id);
      if (floatingControls == null) {
        break missingId;
      }

      id = R.id.floating_expand;
      ImageView floatingExpand = ViewBindings.findChildViewById(rootView, id);
      if (floatingExpand == null) {
        break missingId;
      }

      id = R.id.floating_handle_left;
      TextView floatingHandleLeft = ViewBindings.findChildViewById(rootView, id);
      if (floatingHandleLeft == null) {
        break missingId;
      }

      id = R.id.floating_handle_right;
      TextView floatingHandleRight = ViewBindings.findChildViewById(rootView, id);
      if (floatingHandleRight == null) {
        break missingId;
      }

      id = R.id.floating_play_pause_icon;
      ImageView floatingPlayPauseIcon = ViewBindings.findChildViewById(rootView, id);
      if (floatingPlayPauseIcon == null) {
        break missingId;
      }

      id = R.id.floating_player_content;
      FrameLayout floatingPlayerContent = ViewBindings.findChildViewById(rootView, id);
      if (floatingPlayerContent == null) {
        break missingId;
      }

      id = R.id.floating_progress;
      ProgressBar floatingProgress = ViewBindings.findChildViewById(rootView, id);
      if (floatingProgress == null) {
        break missingId;
      }

      // This step does no lookup, but its cast throws ClassCastException for a root that is not a
      // FrameLayout. That happens before the texture and cover checks, so such a root fails this
      // way even if those children are also missing.
      FrameLayout playerRoot = (FrameLayout) rootView;

      id = R.id.floating_texture;
      // The result is cast to TextureView at this assignment, so a different view class under
      // floating_texture throws ClassCastException.
      TextureView floatingTexture = ViewBindings.findChildViewById(rootView, id);
      if (floatingTexture == null) {
        break missingId;
      }

      id = R.id.floating_transition_cover;
      ImageView floatingTransitionCover = ViewBindings.findChildViewById(rootView, id);
      if (floatingTransitionCover == null) {
        break missingId;
      }

      // playerRoot and the cast root passed first are the same FrameLayout, so both fields point
      // at one view.
      return new FloatingPlayerBinding((FrameLayout) rootView, floatingPlayerContent, playerRoot);
    }
    // id names the first child found missing; with both floating_texture and
    // floating_transition_cover absent, it is floating_texture.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
