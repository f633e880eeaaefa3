/*
 * Binds the read-a-book benefit card from R.layout.read_a_book_benefit. bind checks eight required
 * children in a fixed order, the two row containers first, and throws, naming the first id not
 * found. It only finds the two containers; adding their cells is left to the caller.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

/**
 * Holds the read-a-book benefit card: its title, first task texts, action button and guide hand,
 * and the two rows (check-in cards and reading tasks) filled with child views at run time.
 */
public final class ReadABookBenefitBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout checkinContainer;

  @NonNull
  public final LinearLayout taskContainer;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView taskTitleTv;

  @NonNull
  public final TextView awardTv;

  @NonNull
  public final TextView progressTv;

  @NonNull
  public final TextView actionTv;

  /**
   * Bound like any other required view, so the layout must contain guide_hand_view or bind throws.
   */
  @NonNull
  public final ImageView guideHandView;

  public ReadABookBenefitBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout checkinContainer, @NonNull LinearLayout taskContainer,
      @NonNull TextView titleTv, @NonNull TextView taskTitleTv, @NonNull TextView awardTv,
      @NonNull TextView progressTv, @NonNull TextView actionTv,
      @NonNull ImageView guideHandView) {
    this.rootView = rootView;
    this.checkinContainer = checkinContainer;
    this.taskContainer = taskContainer;
    this.titleTv = titleTv;
    this.taskTitleTv = taskTitleTv;
    this.awardTv = awardTv;
    this.progressTv = progressTv;
    this.actionTv = actionTv;
    this.guideHandView = guideHandView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadABookBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadABookBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, then addView is called by hand, so the card's own root is returned
    // even when a parent is given.
    View root = inflater.inflate(R.layout.read_a_book_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadABookBenefitBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that returns null breaks to after this block, and id then holds the id it
    // looked for.
    missingId: {
      id = R.id.checkin_container;
      LinearLayout checkinContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkinContainer == null) {
        break missingId;
      }

      id = R.id.task_container;
      LinearLayout taskContainer = ViewBindings.findChildViewById(rootView, id);
      if (taskContainer == null) {
        break missingId;
      }

      // Ids such as title_tv and action_tv also appear in other layouts. That causes no clash,
      // because the search is limited to this root's descendants.
      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.task_title_tv;
      TextView taskTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (taskTitleTv == null) {
        break missingId;
      }

      id = R.id.award_tv;
      TextView awardTv = ViewBindings.findChildViewById(rootView, id);
      if (awardTv == null) {
        break missingId;
      }

      id = R.id.progress_tv;
      TextView progressTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTv == null) {
        break missingId;
      }

      id = R.id.action_tv;
      TextView actionTv = ViewBindings.findChildViewById(rootView, id);
      if (actionTv == null) {
        break missingId;
      }

      id = R.id.guide_hand_view;
      ImageView guideHandView = ViewBindings.findChildViewById(rootView, id);
      if (guideHandView == null) {
        break missingId;
      }

      // Only reached with all eight views non-null. The root is cast to LinearLayout.
      return new ReadABookBenefitBinding((LinearLayout) rootView, checkinContainer, taskContainer,
          titleTv, taskTitleTv, awardTv, progressTv, actionTv, guideHandView);
    }
    // With progress_tv absent, for instance, the thrown message ends in the resource name of
    // R.id.progress_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
