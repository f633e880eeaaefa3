/*
 * Inflates or binds the title and description layout but keeps only its LinearLayout root. bind
 * requires the description and title views to exist and throws NullPointerException naming the
 * first one absent.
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

/** Binding for {@code R.layout.title_description}. */
public final class TitleDescriptionBinding implements ViewBinding {
  /**
   * The only view the binding stores; the two TextViews found in bind are checked but not kept.
   */
  @NonNull
  public final LinearLayout rootView;

  public TitleDescriptionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches because false is passed; addView below does it only when asked
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.title_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleDescriptionBinding bind(@NonNull View rootView) {
    // Leaving the block means the child with the current id is missing.
    int id;
    // A missing description breaks out with id set to R.id.description before title is searched,
    // so only the first absent view is reported.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast runs only after both lookups pass, so a root that is not a LinearLayout throws
      // ClassCastException only when both children exist.
      return new TitleDescriptionBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
