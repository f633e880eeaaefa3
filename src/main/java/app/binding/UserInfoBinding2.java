/*
 * Binds a user info layout rooted in a ConstraintLayout, holding a coin text view, a FlexboxLayout
 * container, a registration date text view and a user name text view. inflate always inflates
 * unattached, adds the root to parent on request, then calls bind. bind checks four ids in order
 * and throws naming the first absent one. Otherwise it passes every found view to the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

import com.google.android.flexbox.FlexboxLayout;

public final class UserInfoBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView coinTv;

  /**
   * A FlexboxLayout from the flexbox library; bind requires the flex_box_layout id to resolve to
   * one.
   */
  @NonNull
  public final FlexboxLayout flexBoxLayout;

  /**
   * 注册日期
   */
  @NonNull
  public final TextView registerDateTv;

  @NonNull
  public final TextView userNameTv;

  public UserInfoBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView coinTv,
      @NonNull FlexboxLayout flexBoxLayout, @NonNull TextView registerDateTv,
      @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.coinTv = coinTv;
    this.flexBoxLayout = flexBoxLayout;
    this.registerDateTv = registerDateTv;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only gives layout params; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.f9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoBinding2 bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.coin_tv;
      TextView coinTv = ViewBindings.findChildViewById(rootView, id);
      if (coinTv == null) {
        break missingId;
      }

      id = R.id.flex_box_layout;
      FlexboxLayout flexBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexBoxLayout == null) {
        break missingId;
      }

      id = R.id.register_date_tv;
      TextView registerDateTv = ViewBindings.findChildViewById(rootView, id);
      if (registerDateTv == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // All four lookups succeeded; the cast throws if the root is not a ConstraintLayout.
      return new UserInfoBinding2((ConstraintLayout) rootView, coinTv, flexBoxLayout,
          registerDateTv, userNameTv);
    }
    // Resources.getResourceName returns the full package:type/entry name, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
