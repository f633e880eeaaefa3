/*
 * Holds typed references to one book list row's views: a title, a description, an action label and
 * three cover images. Callers get an instance from inflate, which builds the layout and hands it
 * to bind, or from bind on a root that is already inflated. bind finds each child by ID and throws
 * if any is absent, so every field of a returned binding is non-null.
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

public final class BookListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ImageView cover1;

  @NonNull
  public final ImageView cover2;

  @NonNull
  public final ImageView cover3;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView titleText;

  public BookListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView actionText,
      @NonNull ImageView cover1, @NonNull ImageView cover2, @NonNull ImageView cover3,
      @NonNull TextView descText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.cover1 = cover1;
    this.cover2 = cover2;
    this.cover3 = cover3;
    this.descText = descText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only so the root takes layout parameters from it. Passing false
    // keeps the root detached, and the explicit addView below attaches it, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.ei, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first
    // missing view. For example, if the action text is found but the first cover is not, the
    // exception names bookListCover1Iv.
    missingId: {
      id = R.id.bookListActionTv;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.bookListCover1Iv;
      ImageView cover1 = ViewBindings.findChildViewById(rootView, id);
      if (cover1 == null) {
        break missingId;
      }

      id = R.id.bookListCover2Iv;
      ImageView cover2 = ViewBindings.findChildViewById(rootView, id);
      if (cover2 == null) {
        break missingId;
      }

      id = R.id.bookListCover3Iv;
      ImageView cover3 = ViewBindings.findChildViewById(rootView, id);
      if (cover3 == null) {
        break missingId;
      }

      id = R.id.bookListDescTv;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.bookListTitleTv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after all six children are found, so a root that is not a
      // LinearLayout fails here with ClassCastException instead of the missing-view error.
      return new BookListItemBinding((LinearLayout) rootView, actionText, cover1, cover2, cover3,
          descText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
