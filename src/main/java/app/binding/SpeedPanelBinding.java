/*
 * Binds a panel of option texts: three entries named hd_one to hd_three and six named speed_one to
 * speed_six, all under a LinearLayout root. inflate creates the panel layout and passes its root
 * to bind. bind also requires a pip_switch image and its container to exist, but keeps only the
 * nine texts and the root. Lookups run in alphabetical id order, and the first id not found ends
 * bind with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

public final class SpeedPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView hdOne;

  @NonNull
  public final TextView hdThree;

  @NonNull
  public final TextView hdTwo;

  @NonNull
  public final TextView speedFive;

  @NonNull
  public final TextView speedFour;

  @NonNull
  public final TextView speedOne;

  @NonNull
  public final TextView speedSix;

  @NonNull
  public final TextView speedThree;

  @NonNull
  public final TextView speedTwo;

  /**
   * Parameters follow alphabetical field names, not the numbers in the names; for example,
   * speedFive comes before speedOne, so callers passing views by position must keep this order.
   */
  public SpeedPanelBinding(@NonNull LinearLayout rootView, @NonNull TextView hdOne,
      @NonNull TextView hdThree, @NonNull TextView hdTwo, @NonNull TextView speedFive,
      @NonNull TextView speedFour, @NonNull TextView speedOne, @NonNull TextView speedSix,
      @NonNull TextView speedThree, @NonNull TextView speedTwo) {
    this.rootView = rootView;
    this.hdOne = hdOne;
    this.hdThree = hdThree;
    this.hdTwo = hdTwo;
    this.speedFive = speedFive;
    this.speedFour = speedFour;
    this.speedOne = speedOne;
    this.speedSix = speedSix;
    this.speedThree = speedThree;
    this.speedTwo = speedTwo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The panel is inflated unattached so bind receives the panel root; addView runs only when
    // attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.d7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedPanelBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the thrown message names the first view that is
    // absent.
    int id;
    missingId: {
      // Ids are tried in alphabetical order; for example, a layout missing both speed_two and
      // hd_two reports hd_two, because it is checked third while speed_two is checked last.
      id = R.id.hd_one;
      TextView hdOne = ViewBindings.findChildViewById(rootView, id);
      if (hdOne == null) {
        break missingId;
      }

      id = R.id.hd_three;
      TextView hdThree = ViewBindings.findChildViewById(rootView, id);
      if (hdThree == null) {
        break missingId;
      }

      id = R.id.hd_two;
      TextView hdTwo = ViewBindings.findChildViewById(rootView, id);
      if (hdTwo == null) {
        break missingId;
      }

      // The switch image and its container must be present for bind to succeed, but they are not
      // passed to the constructor, so the binding exposes neither.
      id = R.id.pip_switch;
      AppCompatImageView pipSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pipSwitch == null) {
        break missingId;
      }

      id = R.id.pip_switch_container;
      LinearLayout pipSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (pipSwitchContainer == null) {
        break missingId;
      }

      id = R.id.speed_five;
      TextView speedFive = ViewBindings.findChildViewById(rootView, id);
      if (speedFive == null) {
        break missingId;
      }

      id = R.id.speed_four;
      TextView speedFour = ViewBindings.findChildViewById(rootView, id);
      if (speedFour == null) {
        break missingId;
      }

      id = R.id.speed_one;
      TextView speedOne = ViewBindings.findChildViewById(rootView, id);
      if (speedOne == null) {
        break missingId;
      }

      id = R.id.speed_six;
      TextView speedSix = ViewBindings.findChildViewById(rootView, id);
      if (speedSix == null) {
        break missingId;
      }

      id = R.id.speed_three;
      TextView speedThree = ViewBindings.findChildViewById(rootView, id);
      if (speedThree == null) {
        break missingId;
      }

      id = R.id.speed_two;
      TextView speedTwo = ViewBindings.findChildViewById(rootView, id);
      if (speedTwo == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all eleven lookups succeed.
      return new SpeedPanelBinding((LinearLayout) rootView, hdOne, hdThree, hdTwo, speedFive,
          speedFour, speedOne, speedSix, speedThree, speedTwo);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
