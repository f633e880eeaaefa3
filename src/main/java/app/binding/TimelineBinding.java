/*
 * Wraps the timeline layout: a ConstraintLayout root holding first, second and third day and text
 * views, point views and a line view. inflate creates the tree and passes it to bind. bind takes
 * the root itself as cvContainer, then requires eleven child IDs in order and throws naming the
 * first one absent. The guideline cv_line is checked but not stored, so ten lookups and the root
 * fill the twelve fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

public final class TimelineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * cvContainer and rootView refer to the same object, so a change made through either is seen
   * through both.
   */
  @NonNull
  public final ConstraintLayout cvContainer;

  @NonNull
  public final View centerPoint;

  @NonNull
  public final TextView firstDay;

  @NonNull
  public final View firstPoint;

  @NonNull
  public final TextView firstTv;

  @NonNull
  public final View line;

  @NonNull
  public final TextView secondDay;

  @NonNull
  public final TextView secondTv;

  @NonNull
  public final TextView thirdDay;

  @NonNull
  public final View thirdPoint;

  @NonNull
  public final TextView thirdTv;

  public TimelineBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cvContainer,
      @NonNull View centerPoint, @NonNull TextView firstDay, @NonNull View firstPoint,
      @NonNull TextView firstTv, @NonNull View line, @NonNull TextView secondDay,
      @NonNull TextView secondTv, @NonNull TextView thirdDay, @NonNull View thirdPoint,
      @NonNull TextView thirdTv) {
    this.rootView = rootView;
    this.cvContainer = cvContainer;
    this.centerPoint = centerPoint;
    this.firstDay = firstDay;
    this.firstPoint = firstPoint;
    this.firstTv = firstTv;
    this.line = line;
    this.secondDay = secondDay;
    this.secondTv = secondTv;
    this.thirdDay = thirdDay;
    this.thirdPoint = thirdPoint;
    this.thirdTv = thirdTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. Attaching happens through addView and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a non-ConstraintLayout root throws
      // ClassCastException here. The root can never be the reported missing ID.
      ConstraintLayout cvContainer = (ConstraintLayout) rootView;

      id = R.id.center_point;
      View centerPoint = ViewBindings.findChildViewById(rootView, id);
      if (centerPoint == null) {
        break missingId;
      }

      // cv_line is a Guideline that bind requires but does not keep. Without it in the layout,
      // every bind throws naming cv_line.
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

      // Found under the ID line and typed as a plain View, so only View methods apply without a
      // cast.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      id = R.id.third_day;
      TextView thirdDay = ViewBindings.findChildViewById(rootView, id);
      if (thirdDay == null) {
        break missingId;
      }

      // third_point has a stored field, while the middle marker is held as centerPoint.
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

      // The root is passed twice, once as rootView and once as cvContainer, so both fields hold
      // the same view.
      return new TimelineBinding((ConstraintLayout) rootView, cvContainer, centerPoint, firstDay,
          firstPoint, firstTv, line, secondDay, secondTv, thirdDay, thirdPoint, thirdTv);
    }
    // id still holds the failing ID. For example, it is second_tv if every earlier view was found.
    // getResourceName makes it readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
