/*
 * Binds a layout rooted at a LinearLayout and exposes its body frame, body text and description
 * text. inflate builds the tree and passes it to bind, or bind can wrap a tree that was already
 * inflated; bind throws on the first required ID that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

public final class BodyDescBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout bodyFl;

  @NonNull
  public final TextView bodyTv;

  @NonNull
  public final TextView descTv;

  public BodyDescBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bodyFl,
      @NonNull TextView bodyTv, @NonNull TextView descTv) {
    this.rootView = rootView;
    this.bodyFl = bodyFl;
    this.bodyTv = bodyTv;
    this.descTv = descTv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BodyDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BodyDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the return value the inflated root rather than the parent;
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.f_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BodyDescBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      FrameLayout bodyFl = ViewBindings.findChildViewById(rootView, R.id.body_fl);
      if (bodyFl == null) {
        id = R.id.body_fl;
        break missingId;
      }

      // The root is cast only after body_fl is found, so a tree lacking body_fl reports that ID
      // before a wrong root type can raise ClassCastException.
      LinearLayout rootView2 = (LinearLayout) rootView;

      TextView bodyTv = ViewBindings.findChildViewById(rootView, R.id.body_tv);
      if (bodyTv == null) {
        id = R.id.body_tv;
        break missingId;
      }

      TextView descTv = ViewBindings.findChildViewById(rootView, R.id.desc_tv);
      if (descTv == null) {
        id = R.id.desc_tv;
        break missingId;
      }

      return new BodyDescBinding(rootView2, bodyFl, bodyTv, descTv);
    }
    // getResourceName turns the numeric ID into its full name; for example, when body_tv is the
    // first absent ID, the message ends in id/body_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
