/*
 * Inflates or wraps the R.layout.a8 view tree and resolves its required child views once, so
 * callers read them as final fields instead of searching the tree again. Both inflate overloads
 * end in bind, so they share the same checks. bind looks the ids up in a fixed order and either
 * builds the binding or throws a NullPointerException naming the first id it could not find. The
 * root must be a LinearLayout, or the cast in bind throws ClassCastException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

public final class BookListTabBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView bookListRv;

  @NonNull
  public final TextView tabBookListTv;

  @NonNull
  public final View tabIndicatorView;

  @NonNull
  public final TextView tabRecommendTv;

  public BookListTabBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView bookListRv,
      @NonNull TextView tabBookListTv, @NonNull View tabIndicatorView,
      @NonNull TextView tabRecommendTv) {
    this.rootView = rootView;
    this.bookListRv = bookListRv;
    this.tabBookListTv = tabBookListTv;
    this.tabIndicatorView = tabIndicatorView;
    this.tabRecommendTv = tabRecommendTv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookListTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookListTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from the parent's
    // layout params while still returning the root itself. Attaching happens separately below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.a8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookListTabBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it holds exactly the view that was
      // missing. If both bookListRv and tabRecommendTv are absent, only bookListRv is reported,
      // because it is checked first.
      id = R.id.bookListRv;
      RecyclerView bookListRv = ViewBindings.findChildViewById(rootView, id);
      if (bookListRv == null) {
        break missingId;
      }

      // group613 must be present beneath the root for bind to succeed.
      id = R.id.group613;
      LinearLayout group613 = ViewBindings.findChildViewById(rootView, id);
      if (group613 == null) {
        break missingId;
      }

      id = R.id.tabBookListTv;
      TextView tabBookListTv = ViewBindings.findChildViewById(rootView, id);
      if (tabBookListTv == null) {
        break missingId;
      }

      id = R.id.tabIndicatorView;
      View tabIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicatorView == null) {
        break missingId;
      }

      id = R.id.tabRecommendTv;
      TextView tabRecommendTv = ViewBindings.findChildViewById(rootView, id);
      if (tabRecommendTv == null) {
        break missingId;
      }

      return new BookListTabBinding((LinearLayout) rootView, bookListRv, tabBookListTv,
          tabIndicatorView, tabRecommendTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
