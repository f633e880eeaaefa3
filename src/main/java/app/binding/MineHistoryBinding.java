/*
 * Binds a history screen whose root is a NestedScrollView holding an included empty-state view and
 * a RecyclerView list. bind finds the include by empty_view and wraps it with
 * BookshelfEmptyBinding.bind before looking for the list. It then passes both to the constructor;
 * a missing id ends in a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

public final class MineHistoryBinding implements ViewBinding {
@NonNull
public final NestedScrollView root;

/**
 * Holds the wrapper for the included empty-state layout, not the raw view. Its children are
 * reached through this nested binding.
 */
@NonNull
public final BookshelfEmptyBinding emptyBinding;

@NonNull
public final RecyclerView mineHistoryList;

public MineHistoryBinding(@NonNull NestedScrollView rootView,
    @NonNull BookshelfEmptyBinding emptyBinding, @NonNull RecyclerView mineHistoryList) {
  this.root = rootView;
  this.emptyBinding = emptyBinding;
  this.mineHistoryList = mineHistoryList;
}

@Override
@NonNull
public final View getRoot() {
  return root;
}

@NonNull
public static MineHistoryBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static MineHistoryBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The parent is used only for layout params. Attachment happens below, so passing attachToParent
  // true with a null parent fails at addView.
  View root = inflater.inflate(R.layout.dd, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static MineHistoryBinding bind(@NonNull View rootView) {
  // id holds the view being looked up, so a missing one can be reported by name.
  int id;
  missingId: {
    id = R.id.empty_view;
    View emptyView = ViewBindings.findChildViewById(rootView, id);
    if (emptyView == null) {
      break missingId;
    }
    // The nested bind runs before mineHistoryList is looked up. Its own errors therefore propagate
    // first and do not go through this method's missing-id message.
    BookshelfEmptyBinding emptyBinding = BookshelfEmptyBinding.bind(emptyView);

    id = R.id.mineHistoryList;
    RecyclerView mineHistoryList = ViewBindings.findChildViewById(rootView, id);
    if (mineHistoryList == null) {
      break missingId;
    }

    // The NestedScrollView cast happens only after both children are found.
    return new MineHistoryBinding((NestedScrollView) rootView, emptyBinding, mineHistoryList);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
