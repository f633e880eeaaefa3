/*
 * Wraps an inflated popup layout whose root is a FrameLayout and exposes three RoundedImageView
 * children, a close image and a pay image as final fields. Both inflate overloads inflate
 * R.layout.cw and pass the root to bind. bind looks up each child by id in a fixed order and
 * builds the binding only once all five are found. So callers get either a fully populated binding
 * or an exception naming the first absent view, never a binding with a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

import com.makeramen.roundedimageview.RoundedImageView;

public final class BookPopupBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RoundedImageView book1;

  @NonNull
  public final RoundedImageView book2;

  @NonNull
  public final RoundedImageView book3;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView payIv;

  /**
   * Stores the views exactly as given; only bind guarantees that each comes from the layout and is
   * non-null.
   */
  public BookPopupBinding(@NonNull FrameLayout root, @NonNull RoundedImageView book1,
      @NonNull RoundedImageView book2, @NonNull RoundedImageView book3,
      @NonNull ImageView closeIv, @NonNull ImageView payIv) {
    this.root = root;
    this.book1 = book1;
    this.book2 = book2;
    this.book3 = book3;
    this.closeIv = closeIv;
    this.payIv = payIv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static BookPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from the parent
    // without adding the view; adding happens below only on request, so attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.cw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookPopupBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // id is set before each search, so on a break it still names the view that was not found. For
    // example, if book_1 and book_2 exist but book_3 does not, the error names book_3 and the
    // close and pay images are never searched.
    missingId: {
      id = R.id.book_1;
      RoundedImageView book1 = ViewBindings.findChildViewById(rootView, id);
      if (book1 == null) {
        break missingId;
      }

      id = R.id.book_2;
      RoundedImageView book2 = ViewBindings.findChildViewById(rootView, id);
      if (book2 == null) {
        break missingId;
      }

      id = R.id.book_3;
      RoundedImageView book3 = ViewBindings.findChildViewById(rootView, id);
      if (book3 == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.pay_iv;
      ImageView payIv = ViewBindings.findChildViewById(rootView, id);
      if (payIv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root class throws
      // ClassCastException here instead of the missing-view error.
      return new BookPopupBinding((FrameLayout) rootView, book1, book2, book3, closeIv, payIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
