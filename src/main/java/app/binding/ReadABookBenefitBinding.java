package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

/**
 * Holds the two rows of the read-a-book benefit card: the check-in cards and the reading tasks.
 * Both rows are filled with child views at run time.
 */
public final class ReadABookBenefitBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout checkinContainer;

  @NonNull
  public final LinearLayout taskContainer;

  public ReadABookBenefitBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout checkinContainer, @NonNull LinearLayout taskContainer) {
    this.rootView = rootView;
    this.checkinContainer = checkinContainer;
    this.taskContainer = taskContainer;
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
    View root = inflater.inflate(R.layout.read_a_book_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadABookBenefitBinding bind(@NonNull View rootView) {
    int id;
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

      return new ReadABookBenefitBinding((LinearLayout) rootView, checkinContainer, taskContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
