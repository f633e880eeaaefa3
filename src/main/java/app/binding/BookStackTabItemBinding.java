/*
 * Binds a list-item layout rooted at a LinearLayout to its author, description, new-tag and title
 * texts, cover image and VIP icon. Both inflate overloads inflate R.layout.f4 and delegate to
 * bind. bind checks seven child ids in order, including a book-type image, and returns a binding
 * only if every one is present. Otherwise it throws a NullPointerException that carries the
 * resource name of the first absent id.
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

import com.makeramen.roundedimageview.RoundedImageView;

public final class BookStackTabItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView authorTxt;

  @NonNull
  public final TextView descTxt;

  @NonNull
  public final TextView newTagTxt;

  @NonNull
  public final RoundedImageView picIv;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final ImageView vipIv;

  /**
   * Stores the views as given without checks; bind is the path that guarantees each field is
   * non-null and comes from the same inflated layout.
   */
  public BookStackTabItemBinding(@NonNull LinearLayout root, @NonNull TextView authorTxt,
      @NonNull TextView descTxt, @NonNull TextView newTagTxt, @NonNull RoundedImageView picIv,
      @NonNull TextView titleTxt, @NonNull ImageView vipIv) {
    this.root = root;
    this.authorTxt = authorTxt;
    this.descTxt = descTxt;
    this.newTagTxt = newTagTxt;
    this.picIv = picIv;
    this.titleTxt = titleTxt;
    this.vipIv = vipIv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static BookStackTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStackTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the row is added to it afterwards
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.f4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStackTabItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Ids are tried in alphabetical order of their names, and id keeps the last one tried. If both
    // the description and the VIP icon are missing, the error names the description id, because
    // the search breaks there and the VIP id is never reached.
    missingId: {
      id = R.id.bookStackPageTabItemAuthorTxt;
      TextView authorTxt = ViewBindings.findChildViewById(rootView, id);
      if (authorTxt == null) {
        break missingId;
      }

      id = R.id.bookStackPageTabItemBookTypeIv;
      // Assigning the generic result to an ImageView local inserts a cast, so a view of an
      // unrelated class under this id throws ClassCastException rather than being reported as
      // missing.
      ImageView bookTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (bookTypeIv == null) {
        break missingId;
      }

      id = R.id.bookStackPageTabItemDescTxt;
      TextView descTxt = ViewBindings.findChildViewById(rootView, id);
      if (descTxt == null) {
        break missingId;
      }

      id = R.id.bookStackPageTabItemNewTagTxt;
      TextView newTagTxt = ViewBindings.findChildViewById(rootView, id);
      if (newTagTxt == null) {
        break missingId;
      }

      id = R.id.bookStackPageTabItemPicIv;
      RoundedImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      id = R.id.bookStackPageTabItemTitleTxt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.bookStackPageTabItemVipIv;
      ImageView vipIv = ViewBindings.findChildViewById(rootView, id);
      if (vipIv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws before any binding is returned.
      return new BookStackTabItemBinding((LinearLayout) rootView, authorTxt, descTxt, newTagTxt,
          picIv, titleTxt, vipIv);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so the message
    // shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
