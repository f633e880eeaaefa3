/*
 * Binds a LinearLayout-rooted list screen layout (R.layout.al) that holds a nested title bar,
 * texts with ids empty_tv and invite_code_tv, and a RecyclerView. bind resolves the title bar view
 * first and hands it to TopBarBinding.bind. It then finds the other three views and throws with
 * the resource name of the first missing id. The nested binding is kept in commonTitle, so the
 * title bar's views are reached through it.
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

public final class RecyclerPageBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Holds the TopBarBinding built from the view under common_title_view, not that view itself.
   */
  public final TopBarBinding commonTitle;

  public final TextView emptyText;

  public final TextView inviteCodeText;

  public final RecyclerView recyclerView;

  public RecyclerPageBinding(LinearLayout rootView, TopBarBinding commonTitle, TextView emptyText,
      TextView inviteCodeText, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.emptyText = emptyText;
    this.inviteCodeText = inviteCodeText;
    this.recyclerView = recyclerView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params unless attachToParent is true, in which case it must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.al, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.common_title_view;
      // Fetched as a plain View because it is handed to TopBarBinding.bind rather than stored.
      View commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }
      // This nested bind runs before empty_tv and the rest are checked, so any exception it throws
      // escapes before those ids are examined.
      TopBarBinding binding_commonTitle = TopBarBinding.bind(commonTitle);

      id = R.id.empty_tv;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.invite_code_tv;
      TextView inviteCodeText = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all lookups succeed and throws
      // ClassCastException for any other root type.
      return new RecyclerPageBinding((LinearLayout) rootView, binding_commonTitle, emptyText,
          inviteCodeText, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
