/*
 * Binds the layout R.layout.ap, a LinearLayout root holding a material TabLayout, a FrameLayout
 * and a plain View, all three required and all kept in public fields. bind finds them in that
 * order and throws a NullPointerException naming the first one absent. Both inflate overloads
 * inflate without attaching, optionally add the result to the parent, and delegate to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

import com.google.android.material.tabs.TabLayout;

public final class MainTabBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabLayout bottomTabLayout;

  @NonNull
  public final FrameLayout containerFl;

  /**
   * Typed as a plain View, so any view class with the line_view id satisfies bind.
   */
  @NonNull
  public final View lineView;

  public MainTabBinding(@NonNull LinearLayout rootView, @NonNull TabLayout bottomTabLayout,
      @NonNull FrameLayout containerFl, @NonNull View lineView) {
    this.rootView = rootView;
    this.bottomTabLayout = bottomTabLayout;
    this.containerFl = containerFl;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false returns the inflated root; attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.ap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if containerFl is missing, bottomTabLayout has already been found, id holds
    // R.id.containerFl at the break, and line_view is never looked up.
    missingId: {
      id = R.id.bottomTabLayout;
      // A view with this id that is not a TabLayout throws ClassCastException here, not the
      // missing-view error.
      TabLayout bottomTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomTabLayout == null) {
        break missingId;
      }

      id = R.id.containerFl;
      FrameLayout containerFl = ViewBindings.findChildViewById(rootView, id);
      if (containerFl == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new MainTabBinding((LinearLayout) rootView, bottomTabLayout, containerFl, lineView);
    }
    // Only the first missing id is reported, even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
