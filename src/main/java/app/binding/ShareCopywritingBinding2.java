/*
 * Binds a share dialog rooted at a LinearLayout and exposes only that root. Both inflate overloads
 * inflate R.layout.cx and pass the root to bind. bind first verifies thirteen child ids in
 * alphabetical order: cancel, refresh, state and title texts, three check images with their option
 * rows, a list layout, its scroll view and a tag group. A binding is returned only when every one
 * is present. Otherwise the first absent id is reported by name in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

public final class ShareCopywritingBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Holds only the root, so the constructor alone does not prove the layout has the children bind
   * checks for.
   */
  public ShareCopywritingBinding2(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ShareCopywritingBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareCopywritingBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params;
    // addView follows only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.cx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareCopywritingBinding2 bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // The ids are searched alphabetically and id keeps the last one tried. If the group check
    // image and the tag group are both missing, the message names the group check image, since the
    // search stops there.
    missingId: {
      id = R.id.shareCopywritingCancelTxt;
      TextView cancelTxt = ViewBindings.findChildViewById(rootView, id);
      if (cancelTxt == null) {
        break missingId;
      }

      id = R.id.shareCopywritingGroupCheck;
      ImageView groupCheck = ViewBindings.findChildViewById(rootView, id);
      if (groupCheck == null) {
        break missingId;
      }

      id = R.id.shareCopywritingGroupOption;
      LinearLayout groupOption = ViewBindings.findChildViewById(rootView, id);
      if (groupOption == null) {
        break missingId;
      }

      id = R.id.shareCopywritingListLayout;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.shareCopywritingListScrollView;
      // Assigning the generic result to a ScrollView local inserts a cast, so a different view
      // class under this id throws ClassCastException rather than being reported as missing.
      ScrollView listScrollView = ViewBindings.findChildViewById(rootView, id);
      if (listScrollView == null) {
        break missingId;
      }

      id = R.id.shareCopywritingMomentsCheck;
      ImageView momentsCheck = ViewBindings.findChildViewById(rootView, id);
      if (momentsCheck == null) {
        break missingId;
      }

      id = R.id.shareCopywritingMomentsOption;
      LinearLayout momentsOption = ViewBindings.findChildViewById(rootView, id);
      if (momentsOption == null) {
        break missingId;
      }

      id = R.id.shareCopywritingPrivateCheck;
      ImageView privateCheck = ViewBindings.findChildViewById(rootView, id);
      if (privateCheck == null) {
        break missingId;
      }

      id = R.id.shareCopywritingPrivateOption;
      LinearLayout privateOption = ViewBindings.findChildViewById(rootView, id);
      if (privateOption == null) {
        break missingId;
      }

      id = R.id.shareCopywritingRefreshTxt;
      TextView refreshTxt = ViewBindings.findChildViewById(rootView, id);
      if (refreshTxt == null) {
        break missingId;
      }

      id = R.id.shareCopywritingStateTxt;
      TextView stateTxt = ViewBindings.findChildViewById(rootView, id);
      if (stateTxt == null) {
        break missingId;
      }

      id = R.id.shareCopywritingTagGroup;
      LinearLayout tagGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      id = R.id.shareCopywritingTitleTxt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root class throws
      // ClassCastException.
      return new ShareCopywritingBinding2((LinearLayout) rootView);
    }
    // The resource name, not the raw integer, goes into the message, so the failing id is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
