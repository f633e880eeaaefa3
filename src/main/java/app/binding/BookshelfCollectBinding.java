/*
 * Gives typed access to the views of one layout whose root is a NestedScrollView: two tab labels,
 * a nested binding for an included empty-state layout, and a RecyclerView. Both inflate overloads
 * build the view tree and pass its root to bind. bind checks each required child in a fixed order,
 * then either builds the binding or throws naming the first ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

public final class BookshelfCollectBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView collectTab;

  @NonNull
  public final TextView exclusiveTab;

  @NonNull
  public final BookshelfEmptyBinding emptyView;

  @NonNull
  public final RecyclerView collectList;

  public BookshelfCollectBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView collectTab, @NonNull TextView exclusiveTab,
      @NonNull BookshelfEmptyBinding emptyView, @NonNull RecyclerView collectList) {
    this.rootView = rootView;
    this.collectTab = collectTab;
    this.exclusiveTab = exclusiveTab;
    this.emptyView = emptyView;
    this.collectList = collectList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookshelfCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookshelfCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. Attaching happens below,
    // which means a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.df, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookshelfCollectBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that view's ID, so the message names the
    // first missing one. For example, with bookshelfTabExclusive absent, id equals
    // R.id.bookshelfTabExclusive on exit and mineCollectList is never checked.
    missingId: {
      id = R.id.bookshelfSubTabBar;
      LinearLayout bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.bookshelfTabCollect;
      TextView collectTab = ViewBindings.findChildViewById(rootView, id);
      if (collectTab == null) {
        break missingId;
      }

      id = R.id.bookshelfTabExclusive;
      TextView exclusiveTab = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveTab == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The include is bound before the list lookup, so a failure inside it surfaces first.
      BookshelfEmptyBinding binding_emptyView = BookshelfEmptyBinding.bind(emptyView);

      id = R.id.mineCollectList;
      RecyclerView collectList = ViewBindings.findChildViewById(rootView, id);
      if (collectList == null) {
        break missingId;
      }

      // Requires the root to be a NestedScrollView, otherwise a ClassCastException is thrown.
      return new BookshelfCollectBinding((NestedScrollView) rootView, collectTab, exclusiveTab,
          binding_emptyView, collectList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
