/*
 * Builds a typed handle over a comment panel layout whose root is a FrameLayout. inflate creates
 * the view and passes it to bind, which looks up seventeen descendants in a fixed order and fails
 * on the first absent one. Eleven of those views are stored in public final fields beside the
 * root, so callers reach them without further lookups. After bind, rootView and container hold the
 * same root object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

public final class CommentPanelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View closeCommentView;

  @NonNull
  public final ImageView commentCloseIv;

  @NonNull
  public final LinearLayout commentEmpty;

  @NonNull
  public final LinearLayout commentError;

  @NonNull
  public final LinearLayout commentInput;

  @NonNull
  public final FrameLayout commentInputView;

  @NonNull
  public final RecyclerView commentRecycler;

  @NonNull
  public final TextView commentTitle;

  @NonNull
  public final EditText inputEt;

  @NonNull
  public final TextView inputTv;

  @NonNull
  public final TextView reloadTv;

  @NonNull
  public final FrameLayout container;

  /**
   * Parameter order must match the call in bind: the root comes first and container last, and bind
   * passes the same FrameLayout to both.
   */
  public CommentPanelBinding(@NonNull FrameLayout rootView, @NonNull View closeCommentView,
      @NonNull ImageView commentCloseIv, @NonNull LinearLayout commentEmpty,
      @NonNull LinearLayout commentError, @NonNull LinearLayout commentInput,
      @NonNull FrameLayout commentInputView, @NonNull RecyclerView commentRecycler,
      @NonNull TextView commentTitle, @NonNull EditText inputEt, @NonNull TextView inputTv,
      @NonNull TextView reloadTv, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.closeCommentView = closeCommentView;
    this.commentCloseIv = commentCloseIv;
    this.commentEmpty = commentEmpty;
    this.commentError = commentError;
    this.commentInput = commentInput;
    this.commentInputView = commentInputView;
    this.commentRecycler = commentRecycler;
    this.commentTitle = commentTitle;
    this.inputEt = inputEt;
    this.inputTv = inputTv;
    this.reloadTv = reloadTv;
    this.container = container;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no layout params from a
    // container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent.
    // Attaching is then a separate addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentPanelBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that, after any break, it still holds the id of
    // the lookup that failed; each lookup assigns it first for that reason.
    int id;
    missingId: {
      id = R.id.clickCommentTv;
      // findChildViewById searches the root's descendants, not the root itself, and the result is
      // cast to the declared type, so a view with this id but another class throws
      // ClassCastException. This lookup and the body, send, title-row, comment-view and guideline
      // lookups make bind fail when their view is absent, but none of those views is stored.
      TextView clickCommentTv = ViewBindings.findChildViewById(rootView, id);
      if (clickCommentTv == null) {
        break missingId;
      }

      id = R.id.close_comment_view;
      View closeCommentView = ViewBindings.findChildViewById(rootView, id);
      if (closeCommentView == null) {
        break missingId;
      }

      id = R.id.comment_body_view;
      LinearLayout commentBodyView = ViewBindings.findChildViewById(rootView, id);
      if (commentBodyView == null) {
        break missingId;
      }

      id = R.id.comment_close_iv;
      ImageView commentCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (commentCloseIv == null) {
        break missingId;
      }

      id = R.id.comment_empty_ll;
      LinearLayout commentEmpty = ViewBindings.findChildViewById(rootView, id);
      if (commentEmpty == null) {
        break missingId;
      }

      id = R.id.comment_error_ll;
      LinearLayout commentError = ViewBindings.findChildViewById(rootView, id);
      if (commentError == null) {
        break missingId;
      }

      id = R.id.comment_input_ll;
      LinearLayout commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.comment_input_view;
      FrameLayout commentInputView = ViewBindings.findChildViewById(rootView, id);
      if (commentInputView == null) {
        break missingId;
      }

      id = R.id.comment_recycler_view;
      RecyclerView commentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (commentRecycler == null) {
        break missingId;
      }

      id = R.id.comment_send_tv;
      TextView commentSendTv = ViewBindings.findChildViewById(rootView, id);
      if (commentSendTv == null) {
        break missingId;
      }

      id = R.id.comment_title_rl;
      RelativeLayout commentTitleRl = ViewBindings.findChildViewById(rootView, id);
      if (commentTitleRl == null) {
        break missingId;
      }

      id = R.id.comment_title_tv;
      TextView commentTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentTitle == null) {
        break missingId;
      }

      id = R.id.comment_view;
      ConstraintLayout commentView = ViewBindings.findChildViewById(rootView, id);
      if (commentView == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.input_et;
      EditText inputEt = ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.input_tv;
      TextView inputTv = ViewBindings.findChildViewById(rootView, id);
      if (inputTv == null) {
        break missingId;
      }

      id = R.id.reload_tv;
      TextView reloadTv = ViewBindings.findChildViewById(rootView, id);
      if (reloadTv == null) {
        break missingId;
      }

      // The same root object is cast again here and in the constructor call. A root that is not a
      // FrameLayout throws ClassCastException only after all seventeen lookups have succeeded.
      FrameLayout container = (FrameLayout) rootView;

      return new CommentPanelBinding((FrameLayout) rootView, closeCommentView, commentCloseIv,
          commentEmpty, commentError, commentInput, commentInputView, commentRecycler, commentTitle,
          inputEt, inputTv, reloadTv, container);
    }
    // Example: if comment_error_ll is missing, id still holds R.id.comment_error_ll.
    // getResourceName turns it into its package:type/name string, and the exception message ends
    // with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
