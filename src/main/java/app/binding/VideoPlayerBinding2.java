/*
 * Binds the video_player_2 layout, a ConstraintLayout root holding an AliPlayerView and a
 * ShortVideoControllerView from the app's own view package. The inflate overloads create that tree
 * and pass it to bind. bind looks up ali_player then controller_view and returns a binding with
 * both, or throws naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.view.AliPlayerView;
import com.cylatia.gongduhaoshu.view.ShortVideoControllerView;

public final class VideoPlayerBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AliPlayerView aliPlayer;

  @NonNull
  public final ShortVideoControllerView controllerView;

  public VideoPlayerBinding2(@NonNull ConstraintLayout rootView, @NonNull AliPlayerView aliPlayer,
      @NonNull ShortVideoControllerView controllerView) {
    this.rootView = rootView;
    this.aliPlayer = aliPlayer;
    this.controllerView = controllerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating also constructs the two custom views; the parent only sets layout params, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.video_player_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerBinding2 bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      id = R.id.ali_player;
      // The found view is cast to the variable's type on assignment, so a view of another class
      // under ali_player throws ClassCastException here.
      AliPlayerView aliPlayer = ViewBindings.findChildViewById(rootView, id);
      if (aliPlayer == null) {
        break missingId;
      }

      id = R.id.controller_view;
      ShortVideoControllerView controllerView = ViewBindings.findChildViewById(rootView, id);
      if (controllerView == null) {
        break missingId;
      }

      // A root other than a ConstraintLayout throws ClassCastException.
      return new VideoPlayerBinding2((ConstraintLayout) rootView, aliPlayer, controllerView);
    }
    // If both views are absent, id is ali_player, since that lookup runs first and breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
