/*
 * Binds one reading-task cell from R.layout.read_task_item. inflate builds a fresh cell, and bind
 * checks its background, day and title views in that order, throwing with the name of the first id
 * not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

/**
 * One reading-task cell of the read-a-book benefit card: a background, the task title and its time.
 */
public final class ReadTaskItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View itemBg;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvTitle;

  public ReadTaskItemBinding(@NonNull LinearLayout rootView, @NonNull View itemBg,
      @NonNull TextView tvDay, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.itemBg = itemBg;
    this.tvDay = tvDay;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached during inflation so the cell's root is what bind receives. It is added to
    // parent afterwards only on request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.read_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadTaskItemBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out here, with id naming the missing view.
    missingId: {
      id = R.id.item_bg;
      View itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All three views were found. The root is cast to LinearLayout, which throws if the layout's
      // root is another type.
      return new ReadTaskItemBinding((LinearLayout) rootView, itemBg, tvDay, tvTitle);
    }
    // For example, a cell without tv_title reports the resource name of R.id.tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
