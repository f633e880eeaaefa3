/*
 * Binds an empty-bookshelf view with a description text and a select-book text inside a
 * FrameLayout root. inflate creates the layout and passes its root to bind, which finds the two
 * texts by id. Either text being absent ends bind with a NullPointerException naming that id. The
 * root is exposed twice, as rootView and as container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

public final class BookshelfEmptyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView emptyDescTxt;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView selectBookTv;

  /**
   * The constructor takes container before emptyDescTxt, which differs from the order the fields
   * are declared in; bind passes its arguments in this constructor order.
   */
  public BookshelfEmptyBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull TextView emptyDescTxt, @NonNull TextView selectBookTv) {
    this.rootView = rootView;
    this.container = container;
    this.emptyDescTxt = emptyDescTxt;
    this.selectBookTv = selectBookTv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookshelfEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookshelfEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the returned root can be given to bind; addView
    // runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.ks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookshelfEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bookshelf_empty_desc_txt;
      TextView emptyDescTxt = ViewBindings.findChildViewById(rootView, id);
      if (emptyDescTxt == null) {
        break missingId;
      }

      // The root doubles as the container, so container and rootView refer to the same
      // FrameLayout. The cast sits after the first lookup, so a missing description text is
      // reported before a wrong root type.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.select_book_tv;
      TextView selectBookTv = ViewBindings.findChildViewById(rootView, id);
      if (selectBookTv == null) {
        break missingId;
      }

      // The same root is passed for both the rootView and container parameters.
      return new BookshelfEmptyBinding(container, container, emptyDescTxt,
          selectBookTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
