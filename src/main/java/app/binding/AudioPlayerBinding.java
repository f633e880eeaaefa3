/*
 * Inflates or wraps the audio_player layout and holds typed references to its child views under a
 * ConstraintLayout root. Callers either inflate, which builds the view tree and passes it to bind,
 * or call bind on a tree they already have. Both paths end in the single constructor, which only
 * stores references. bind looks up fourteen IDs in a fixed order and throws on the first one that
 * is absent, so a binding it returns has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

import com.airbnb.lottie.LottieAnimationView;
import com.cylatia.gongduhaoshu.view.SuperShortVideoView;

/**
 * Holds the root plus twelve child views in final fields set once, so a binding stays tied to the
 * tree it was built from and is never re-pointed.
 */
public final class AudioPlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioBackgroundIv;

  @NonNull
  public final LottieAnimationView audioBackgroundLottie;

  @NonNull
  public final CardView audioBookCoverCard;

  @NonNull
  public final ImageView audioBookCoverIv;

  @NonNull
  public final ConstraintLayout audioLottieContainer;

  /**
   * A ConstraintLayout Group is a helper, not a container: setting its visibility applies to the
   * views it references.
   */
  @NonNull
  public final Group audioOverlay;

  @NonNull
  public final ImageView audioPlayPauseIv;

  @NonNull
  public final TextView audioProgressCurrentTv;

  @NonNull
  public final AppCompatSeekBar audioProgressSeekbar;

  @NonNull
  public final TextView audioProgressTotalTv;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final SuperShortVideoView superVideoView;

  public AudioPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioBackgroundIv, @NonNull LottieAnimationView audioBackgroundLottie,
      @NonNull CardView audioBookCoverCard, @NonNull ImageView audioBookCoverIv,
      @NonNull ConstraintLayout audioLottieContainer, @NonNull Group audioOverlay,
      @NonNull ImageView audioPlayPauseIv, @NonNull TextView audioProgressCurrentTv,
      @NonNull AppCompatSeekBar audioProgressSeekbar, @NonNull TextView audioProgressTotalTv,
      @NonNull ImageView backIv, @NonNull SuperShortVideoView superVideoView) {
    this.rootView = rootView;
    this.audioBackgroundIv = audioBackgroundIv;
    this.audioBackgroundLottie = audioBackgroundLottie;
    this.audioBookCoverCard = audioBookCoverCard;
    this.audioBookCoverIv = audioBookCoverIv;
    this.audioLottieContainer = audioLottieContainer;
    this.audioOverlay = audioOverlay;
    this.audioPlayPauseIv = audioPlayPauseIv;
    this.audioProgressCurrentTv = audioProgressCurrentTv;
    this.audioProgressSeekbar = audioProgressSeekbar;
    this.audioProgressTotalTv = audioProgressTotalTv;
    this.backIv = backIv;
    this.superVideoView = superVideoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout attributes get no parent LayoutParams and
   * the result is left unattached.
   */
  @NonNull
  public static AudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams. Attaching is
    // always false here and done below, so both cases reach bind with the same detached-then-added
    // tree.
    View root = inflater.inflate(R.layout.audio_player, parent, false);
    // With attachToParent true a parent is required, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioPlayerBinding bind(@NonNull View rootView) {
    // Keeps the last ID tried, so after a break it names the view that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw. Lookups run in order, so when several views are absent the earliest one here is
    // reported.
    missingId: {
      id = R.id.audio_background_iv;
      ImageView audioBackgroundIv = ViewBindings.findChildViewById(rootView, id);
      if (audioBackgroundIv == null) {
        break missingId;
      }

      id = R.id.audio_background_lottie;
      LottieAnimationView audioBackgroundLottie = ViewBindings.findChildViewById(rootView, id);
      if (audioBackgroundLottie == null) {
        break missingId;
      }

      id = R.id.audio_book_cover_card;
      CardView audioBookCoverCard = ViewBindings.findChildViewById(rootView, id);
      if (audioBookCoverCard == null) {
        break missingId;
      }

      id = R.id.audio_book_cover_iv;
      ImageView audioBookCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (audioBookCoverIv == null) {
        break missingId;
      }

      id = R.id.audio_lottie_container;
      ConstraintLayout audioLottieContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioLottieContainer == null) {
        break missingId;
      }

      id = R.id.audio_overlay;
      Group audioOverlay = ViewBindings.findChildViewById(rootView, id);
      if (audioOverlay == null) {
        break missingId;
      }

      id = R.id.audio_play_pause_iv;
      ImageView audioPlayPauseIv = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayPauseIv == null) {
        break missingId;
      }

      id = R.id.audio_progress_current_tv;
      TextView audioProgressCurrentTv = ViewBindings.findChildViewById(rootView, id);
      if (audioProgressCurrentTv == null) {
        break missingId;
      }

      // audio_progress_group, and player_transition_iv further down, are not passed to the
      // constructor, yet bind still throws if either is absent. Code that needs them must look
      // them up again from getRoot().
      id = R.id.audio_progress_group;
      LinearLayout audioProgressGroup = ViewBindings.findChildViewById(rootView, id);
      if (audioProgressGroup == null) {
        break missingId;
      }

      id = R.id.audio_progress_seekbar;
      AppCompatSeekBar audioProgressSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (audioProgressSeekbar == null) {
        break missingId;
      }

      id = R.id.audio_progress_total_tv;
      TextView audioProgressTotalTv = ViewBindings.findChildViewById(rootView, id);
      if (audioProgressTotalTv == null) {
        break missingId;
      }

      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.player_transition_iv;
      ImageView playerTransitionIv = ViewBindings.findChildViewById(rootView, id);
      if (playerTransitionIv == null) {
        break missingId;
      }

      id = R.id.super_video_view;
      SuperShortVideoView superVideoView = ViewBindings.findChildViewById(rootView, id);
      if (superVideoView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the top view is not a ConstraintLayout, for example
      // when bind is handed a child view instead of the inflated root.
      return new AudioPlayerBinding((ConstraintLayout) rootView, audioBackgroundIv,
          audioBackgroundLottie, audioBookCoverCard, audioBookCoverIv, audioLottieContainer,
          audioOverlay, audioPlayPauseIv, audioProgressCurrentTv, audioProgressSeekbar,
          audioProgressTotalTv, backIv, superVideoView);
    }
    // getResourceName turns the int into package:id/name form. If back_iv is the first missing
    // view, the message ends in ":id/back_iv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
