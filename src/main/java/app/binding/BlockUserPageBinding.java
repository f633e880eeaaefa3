/*
 * Binds the blocked-user page: an empty-state text, a RecyclerView for the list, and a nested
 * title bar that has its own binding. inflate creates the page layout and passes its root to bind.
 * bind checks the three ids in turn and lets TopBarBinding resolve the title bar's children. The
 * first id it cannot find ends the search with a NullPointerException that names that id.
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

public final class BlockUserPageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView emptyTxt;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TopBarBinding titleBar;

  public BlockUserPageBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyTxt,
      @NonNull RecyclerView recyclerList, @NonNull TopBarBinding titleBar) {
    this.rootView = rootView;
    this.emptyTxt = emptyTxt;
    this.recyclerList = recyclerList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockUserPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockUserPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the page root itself; attaching, when requested,
    // is left to the following addView.
    View root = inflater.inflate(R.layout.a7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockUserPageBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error after the labeled block names the view that
    // failed.
    int id;
    missingId: {
      id = R.id.blockUserPageEmptyTxt;
      TextView emptyTxt = ViewBindings.findChildViewById(rootView, id);
      if (emptyTxt == null) {
        break missingId;
      }

      id = R.id.blockUserPageRecyclerList;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.blockUserPageTitle;
      // Only the title bar's root is found here; its children are resolved by TopBarBinding.bind
      // on the next line.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // This nested bind can throw its own missing-view error for an id inside the title bar,
      // before this page's constructor is reached.
      TopBarBinding binding_titleBar = TopBarBinding.bind(titleBar);

      // The LinearLayout cast happens only after all lookups succeed, so a missing view is
      // reported before a wrong root type.
      return new BlockUserPageBinding((LinearLayout) rootView, emptyTxt, recyclerList,
          binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
