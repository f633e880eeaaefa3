/*
 * Validates a share-text layout rooted at a FrameLayout. bind requires a scroll view, a content
 * text, a copy text and a tag text to be present by ID. It then returns a binding that exposes
 * only the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

public final class ShareCopywritingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  public ShareCopywritingBinding(@NonNull FrameLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ShareCopywritingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareCopywritingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates layout f0. The parent, if given, only shapes the root's layout params until addView
    // runs.
    View root = inflater.inflate(R.layout.f0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareCopywritingBinding bind(@NonNull View rootView) {
    int id;
    // All four lookups must succeed, in order. The scroll view is checked first, so a layout
    // missing every child reports shareCopywritingContentScrollView.
    missingId: {
      id = R.id.shareCopywritingContentScrollView;
      ScrollView shareCopywritingContentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (shareCopywritingContentScrollView == null) {
        break missingId;
      }

      id = R.id.shareCopywritingContentTxt;
      TextView shareCopywritingContentTxt = ViewBindings.findChildViewById(rootView, id);
      if (shareCopywritingContentTxt == null) {
        break missingId;
      }

      id = R.id.shareCopywritingCopyBtn;
      TextView shareCopywritingCopyBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareCopywritingCopyBtn == null) {
        break missingId;
      }

      id = R.id.shareCopywritingTagTxt;
      TextView shareCopywritingTagTxt = ViewBindings.findChildViewById(rootView, id);
      if (shareCopywritingTagTxt == null) {
        break missingId;
      }

      // A FrameLayout root is required; other root types throw ClassCastException here.
      return new ShareCopywritingBinding((FrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
