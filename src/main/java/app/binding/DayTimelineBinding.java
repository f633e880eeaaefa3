/*
 * Binds the layout R.layout.ee, which has a ConstraintLayout root. bind checks eighteen required
 * ids in a fixed order, among them two Guidelines, text views and images, and throws a
 * NullPointerException naming the first id not found. Only four of the found views, centerPoint,
 * firstPoint, line and thirdPoint, reach the constructor, and each is typed as a plain View. Both
 * inflate overloads inflate without attaching, optionally add the result to the parent, and then
 * delegate to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

public final class DayTimelineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as View, so callers need a cast before using any subclass-specific method on this view
   * or the other three view fields.
   */
  @NonNull
  public final View centerPoint;

  @NonNull
  public final View firstPoint;

  @NonNull
  public final View line;

  @NonNull
  public final View thirdPoint;

  /**
   * Performs no checks, so only instances built by bind are certain to hold non-null views.
   */
  public DayTimelineBinding(@NonNull ConstraintLayout rootView, @NonNull View centerPoint,
      @NonNull View firstPoint, @NonNull View line, @NonNull View thirdPoint) {
    this.rootView = rootView;
    this.centerPoint = centerPoint;
    this.firstPoint = firstPoint;
    this.line = line;
    this.thirdPoint = thirdPoint;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DayTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the inflated layout root; with attachToParent true a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.ee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayTimelineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if third_point is missing, the first fifteen lookups succeed and id equals
    // R.id.third_point at the break. third_tv and title_tv are never looked up, and the message
    // names third_point.
    missingId: {
      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.center_line;
      // Guidelines are checked for presence like any other view, even though neither is kept.
      Guideline centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.center_point;
      // Declared as View, so any view class carrying this id passes, whereas the typed lookups
      // throw ClassCastException on a class mismatch.
      View centerPoint = ViewBindings.findChildViewById(rootView, id);
      if (centerPoint == null) {
        break missingId;
      }

      id = R.id.cv_line;
      Guideline cvLine = ViewBindings.findChildViewById(rootView, id);
      if (cvLine == null) {
        break missingId;
      }

      id = R.id.first_day;
      TextView firstDay = ViewBindings.findChildViewById(rootView, id);
      if (firstDay == null) {
        break missingId;
      }

      id = R.id.first_point;
      View firstPoint = ViewBindings.findChildViewById(rootView, id);
      if (firstPoint == null) {
        break missingId;
      }

      id = R.id.first_tv;
      TextView firstTv = ViewBindings.findChildViewById(rootView, id);
      if (firstTv == null) {
        break missingId;
      }

      id = R.id.guide_view;
      ImageView guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.num_desc_tv;
      TextView numDescTv = ViewBindings.findChildViewById(rootView, id);
      if (numDescTv == null) {
        break missingId;
      }

      id = R.id.red_package_iv;
      ImageView redPackageIv = ViewBindings.findChildViewById(rootView, id);
      if (redPackageIv == null) {
        break missingId;
      }

      id = R.id.second_day;
      TextView secondDay = ViewBindings.findChildViewById(rootView, id);
      if (secondDay == null) {
        break missingId;
      }

      id = R.id.second_tv;
      TextView secondTv = ViewBindings.findChildViewById(rootView, id);
      if (secondTv == null) {
        break missingId;
      }

      id = R.id.sub_title_tv;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.third_day;
      TextView thirdDay = ViewBindings.findChildViewById(rootView, id);
      if (thirdDay == null) {
        break missingId;
      }

      id = R.id.third_point;
      View thirdPoint = ViewBindings.findChildViewById(rootView, id);
      if (thirdPoint == null) {
        break missingId;
      }

      id = R.id.third_tv;
      TextView thirdTv = ViewBindings.findChildViewById(rootView, id);
      if (thirdTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Fourteen of the eighteen lookups only gate construction, and the cast throws if the root
      // is not a ConstraintLayout.
      return new DayTimelineBinding((ConstraintLayout) rootView, centerPoint, firstPoint, line,
          thirdPoint);
    }
    // Reached only through a break, with id set to the first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
