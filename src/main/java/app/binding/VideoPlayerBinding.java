/*
 * Binds a video player layout rooted at a FrameLayout: a cover image, a SeekBar, a TextureView, a
 * play icon, a loading container and view, and a time container with two text views. bind requires
 * all nine child IDs in a fixed order and throws on the first one absent. The binding keeps the
 * loading container, the loading view and the time container next to the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

public final class VideoPlayerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final View loadingView;

  @NonNull
  public final FrameLayout timeLl;

  public VideoPlayerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout loadingContainer,
      @NonNull View loadingView, @NonNull FrameLayout timeLl) {
    this.rootView = rootView;
    this.loadingContainer = loadingContainer;
    this.loadingView = loadingView;
    this.timeLl = timeLl;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the inflated root rather than the parent;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.of, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      ImageView coverIv = ViewBindings.findChildViewById(rootView, R.id.cover_iv);
      if (coverIv == null) {
        id = R.id.cover_iv;
        break missingId;
      }

      // The generic lookup casts the result, so the view under this ID must be a SeekBar or
      // subclass, or a ClassCastException is thrown here instead of the missing-view error.
      SeekBar homePageVideoBarProgress = ViewBindings.findChildViewById(rootView, R.id.homePageVideoBarProgress);
      if (homePageVideoBarProgress == null) {
        id = R.id.homePageVideoBarProgress;
        break missingId;
      }

      // Must be a TextureView or subclass for the same cast reason; a view of another type under
      // this ID fails here.
      TextureView homePageVideoBtnSurface = ViewBindings.findChildViewById(rootView, R.id.homePageVideoBtnSurface);
      if (homePageVideoBtnSurface == null) {
        id = R.id.homePageVideoBtnSurface;
        break missingId;
      }

      ImageView homePageVideoIconPlay = ViewBindings.findChildViewById(rootView, R.id.homePageVideoIconPlay);
      if (homePageVideoIconPlay == null) {
        id = R.id.homePageVideoIconPlay;
        break missingId;
      }

      FrameLayout loadingContainer = ViewBindings.findChildViewById(rootView, R.id.loading_container);
      if (loadingContainer == null) {
        id = R.id.loading_container;
        break missingId;
      }

      // Typed as plain View, so any view class under loading_view is accepted.
      View loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
      if (loadingView == null) {
        id = R.id.loading_view;
        break missingId;
      }

      // The view under time_ll must be a FrameLayout, since this lookup casts to that type.
      FrameLayout timeLl = ViewBindings.findChildViewById(rootView, R.id.time_ll);
      if (timeLl == null) {
        id = R.id.time_ll;
        break missingId;
      }

      TextView timeTv = ViewBindings.findChildViewById(rootView, R.id.time_tv);
      if (timeTv == null) {
        id = R.id.time_tv;
        break missingId;
      }

      // time_tv2 is checked last, so its absence is reported only once the other eight IDs are all
      // present.
      TextView timeTv2 = ViewBindings.findChildViewById(rootView, R.id.time_tv2);
      if (timeTv2 == null) {
        id = R.id.time_tv2;
        break missingId;
      }

      // The root must be a FrameLayout; this cast runs only after all nine lookups pass.
      return new VideoPlayerBinding((FrameLayout) rootView, loadingContainer, loadingView, timeLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full resource name of the first missing ID, for example one ending
    // in id/time_tv2.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
