/*
 * Binds a comment popup layout rooted at a LinearLayout. bind verifies thirteen child IDs in a
 * fixed order, from bind_shop_ll through comment_title_tv, and throws on the first one absent. The
 * binding that results exposes only the root and the close view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

public final class CommentPopupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as plain View, so a view of any class carrying close_comment_view satisfies the lookup.
   */
  @NonNull
  public final View closeCommentView;

  public CommentPopupBinding(@NonNull LinearLayout rootView, @NonNull View closeCommentView) {
    this.rootView = rootView;
    this.closeCommentView = closeCommentView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the inflated root is returned and bound; if attachToParent is true,
    // parent must be non-null before addView.
    View root = inflater.inflate(R.layout.cc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentPopupBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Because the order is fixed, a layout lacking both comment_empty_ll and commentPopupList
    // reports only comment_empty_ll; once that one is restored, the next run reports
    // commentPopupList.
    missingId: {
      LinearLayout bindShopLl = ViewBindings.findChildViewById(rootView, R.id.bind_shop_ll);
      if (bindShopLl == null) {
        id = R.id.bind_shop_ll;
        break missingId;
      }

      TextView bindShopTitleTv = ViewBindings.findChildViewById(rootView, R.id.bind_shop_title_tv);
      if (bindShopTitleTv == null) {
        id = R.id.bind_shop_title_tv;
        break missingId;
      }

      TextView clickCommentTv = ViewBindings.findChildViewById(rootView, R.id.clickCommentTv);
      if (clickCommentTv == null) {
        id = R.id.clickCommentTv;
        break missingId;
      }

      View closeCommentView = ViewBindings.findChildViewById(rootView, R.id.close_comment_view);
      if (closeCommentView == null) {
        id = R.id.close_comment_view;
        break missingId;
      }

      TextView commentCountTv = ViewBindings.findChildViewById(rootView, R.id.comment_count_tv);
      if (commentCountTv == null) {
        id = R.id.comment_count_tv;
        break missingId;
      }

      ImageView commentDownIv = ViewBindings.findChildViewById(rootView, R.id.comment_down_iv);
      if (commentDownIv == null) {
        id = R.id.comment_down_iv;
        break missingId;
      }

      LinearLayout commentEmptyLl = ViewBindings.findChildViewById(rootView, R.id.comment_empty_ll);
      if (commentEmptyLl == null) {
        id = R.id.comment_empty_ll;
        break missingId;
      }

      LinearLayout commentErrorLl = ViewBindings.findChildViewById(rootView, R.id.comment_error_ll);
      if (commentErrorLl == null) {
        id = R.id.comment_error_ll;
        break missingId;
      }

      TextView commentPopupBtnInput = ViewBindings.findChildViewById(rootView, R.id.commentPopupBtnInput);
      if (commentPopupBtnInput == null) {
        id = R.id.commentPopupBtnInput;
        break missingId;
      }

      TextView commentPopupBtnReload = ViewBindings.findChildViewById(rootView, R.id.commentPopupBtnReload);
      if (commentPopupBtnReload == null) {
        id = R.id.commentPopupBtnReload;
        break missingId;
      }

      // findChildViewById is generic, so the assignment casts the result; a view of another class
      // under this ID throws ClassCastException here rather than reaching the missing-view branch.
      RecyclerView commentPopupList = ViewBindings.findChildViewById(rootView, R.id.commentPopupList);
      if (commentPopupList == null) {
        id = R.id.commentPopupList;
        break missingId;
      }

      RelativeLayout commentTitleRl = ViewBindings.findChildViewById(rootView, R.id.comment_title_rl);
      if (commentTitleRl == null) {
        id = R.id.comment_title_rl;
        break missingId;
      }

      TextView commentTitleTv = ViewBindings.findChildViewById(rootView, R.id.comment_title_tv);
      if (commentTitleTv == null) {
        id = R.id.comment_title_tv;
        break missingId;
      }

      // The root must be a LinearLayout; this cast runs only after all thirteen lookups pass.
      return new CommentPopupBinding((LinearLayout) rootView, closeCommentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though no null was dereferenced; callers
    // catching a specific missing-view error must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
