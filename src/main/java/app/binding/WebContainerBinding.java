/*
 * Binds a screen with a LinearLayout root that holds an included top bar, a progress bar and a
 * FrameLayout container. bind requires all three ids and wraps the title layout with
 * TopBarBinding.bind. It keeps the top bar wrapper and the container as fields; the progress bar
 * must exist but has no field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

public final class WebContainerBinding implements ViewBinding {
@NonNull
public final LinearLayout root;

@NonNull
public final TopBarBinding titleBinding;

/**
 * FrameLayout container found under the id of the same name and handed out as found.
 */
@NonNull
public final FrameLayout youzanContainer;

public WebContainerBinding(@NonNull LinearLayout rootView,
    @NonNull TopBarBinding titleBinding, @NonNull FrameLayout youzanContainer) {
  this.root = rootView;
  this.titleBinding = titleBinding;
  this.youzanContainer = youzanContainer;
}

@Override
@NonNull
public final View getRoot() {
  return root;
}

@NonNull
public static WebContainerBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static WebContainerBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The parent supplies layout params only. Attaching is done by hand afterwards, so a true
  // attachToParent needs a non-null parent.
  View root = inflater.inflate(R.layout.b_, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static WebContainerBinding bind(@NonNull View rootView) {
  // id holds the view being looked up, so a missing one can be reported by name.
  int id;
  missingId: {
    // progressBar is checked first, so its absence is reported ahead of any problem with the title
    // layout.
    id = R.id.progressBar;
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
    if (progressBar == null) {
      break missingId;
    }

    id = R.id.titleLayout;
    View titleLayout = ViewBindings.findChildViewById(rootView, id);
    if (titleLayout == null) {
      break missingId;
    }
    // Exceptions from binding the nested top bar are not caught here and leave bind directly,
    // skipping the missing-id message.
    TopBarBinding titleBinding = TopBarBinding.bind(titleLayout);

    id = R.id.youzanContainer;
    FrameLayout youzanContainer = ViewBindings.findChildViewById(rootView, id);
    if (youzanContainer == null) {
      break missingId;
    }

    // The LinearLayout cast happens last, after every child has been found.
    return new WebContainerBinding((LinearLayout) rootView, titleBinding, youzanContainer);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
