/*
 * Wraps the red_package layout: a FrameLayout root holding a circular progress indicator, a coin
 * frame with a rolling text view, a plain text view and two Lottie animation views. inflate
 * creates the tree and calls bind. bind requires seven IDs in order and throws naming the first
 * one absent. Six of those views are stored on the binding, while coin_bg_iv is checked and then
 * dropped.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.yy.mobile.rollingtextview.RollingTextView;

public final class RedPackageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CircularProgressIndicator circularProgress;

  @NonNull
  public final FrameLayout coinFl;

  @NonNull
  public final RollingTextView coinNumTv;

  @NonNull
  public final TextView receiveTv;

  /**
   * Despite the Iv in its name, this is a LottieAnimationView, the same type as redPackageLottie.
   */
  @NonNull
  public final LottieAnimationView redPackageIv;

  @NonNull
  public final LottieAnimationView redPackageLottie;

  public RedPackageBinding(@NonNull FrameLayout rootView,
      @NonNull CircularProgressIndicator circularProgress, @NonNull FrameLayout coinFl,
      @NonNull RollingTextView coinNumTv, @NonNull TextView receiveTv,
      @NonNull LottieAnimationView redPackageIv, @NonNull LottieAnimationView redPackageLottie) {
    this.rootView = rootView;
    this.circularProgress = circularProgress;
    this.coinFl = coinFl;
    this.coinNumTv = coinNumTv;
    this.receiveTv = receiveTv;
    this.redPackageIv = redPackageIv;
    this.redPackageLottie = redPackageLottie;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RedPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. With attachToParent true, the addView below does so
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.red_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedPackageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow a fixed order, circular_progress first and red_package_lottie last. Each null
    // result breaks to the throw with id still naming that view.
    missingId: {
      id = R.id.circular_progress;
      CircularProgressIndicator circularProgress = ViewBindings.findChildViewById(rootView, id);
      if (circularProgress == null) {
        break missingId;
      }

      // coin_bg_iv must exist for bind to succeed although no field holds it. Without it in the
      // layout, every bind throws naming coin_bg_iv.
      id = R.id.coin_bg_iv;
      ImageView coinBgIv = ViewBindings.findChildViewById(rootView, id);
      if (coinBgIv == null) {
        break missingId;
      }

      // coinFl is a FrameLayout found by its own ID; it is distinct from the root, which is also a
      // FrameLayout.
      id = R.id.coin_fl;
      FrameLayout coinFl = ViewBindings.findChildViewById(rootView, id);
      if (coinFl == null) {
        break missingId;
      }

      id = R.id.coin_num_tv;
      RollingTextView coinNumTv = ViewBindings.findChildViewById(rootView, id);
      if (coinNumTv == null) {
        break missingId;
      }

      id = R.id.receive_tv;
      TextView receiveTv = ViewBindings.findChildViewById(rootView, id);
      if (receiveTv == null) {
        break missingId;
      }

      id = R.id.red_package_iv;
      LottieAnimationView redPackageIv = ViewBindings.findChildViewById(rootView, id);
      if (redPackageIv == null) {
        break missingId;
      }

      id = R.id.red_package_lottie;
      LottieAnimationView redPackageLottie = ViewBindings.findChildViewById(rootView, id);
      if (redPackageLottie == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for a view that is not a FrameLayout.
      return new RedPackageBinding((FrameLayout) rootView, circularProgress, coinFl, coinNumTv,
          receiveTv, redPackageIv, redPackageLottie);
    }
    // For example, if every view up to receive_tv was found and red_package_iv was not, id is
    // red_package_iv and the message names it in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
