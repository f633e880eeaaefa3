/*
 * Collects the views of an invite screen layout (R.layout.dg): five button texts, logged-in and
 * logged-out sections, a GalleryView of posters, a share popup and a tip text. inflate produces
 * the tree and passes it to bind. bind resolves twelve ids in a fixed order and throws on the
 * first one that is absent. Ten of the found views, plus the root, become final fields; the poster
 * image and the popup cover are required but not kept.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.view.gallery.GalleryView;

public final class InvitePageBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView copyButton;

  public final TextView downloadButton;

  public final TextView pyqButton;

  public final TextView shareContentButton;

  public final TextView wxButton;

  public final LinearLayout loggedInLayout;

  public final LinearLayout loggedOutLayout;

  /**
   * Typed as GalleryView, so the lookup in bind assigns the generic result of findChildViewById to
   * that class; a view of another class under invitePageListPoster fails at that assignment with
   * ClassCastException.
   */
  public final GalleryView posterList;

  public final LinearLayout popupShare;

  public final TextView tipText;

  /**
   * The arguments are stored unchecked; bind is what ensures all of them are non-null before this
   * runs.
   */
  public InvitePageBinding(LinearLayout rootView, TextView copyButton, TextView downloadButton,
      TextView pyqButton, TextView shareContentButton, TextView wxButton,
      LinearLayout loggedInLayout, LinearLayout loggedOutLayout, GalleryView posterList,
      LinearLayout popupShare, TextView tipText) {
    this.rootView = rootView;
    this.copyButton = copyButton;
    this.downloadButton = downloadButton;
    this.pyqButton = pyqButton;
    this.shareContentButton = shareContentButton;
    this.wxButton = wxButton;
    this.loggedInLayout = loggedInLayout;
    this.loggedOutLayout = loggedOutLayout;
    this.posterList = posterList;
    this.popupShare = popupShare;
    this.tipText = tipText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvitePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater; it is attached by hand only when
    // attachToParent is true, and then it must not be null.
    View root = inflater.inflate(R.layout.dg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvitePageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // Each step records id first, so a break leaves id pointing at the view that was missing.
      id = R.id.invitePageBtnCopy;
      TextView copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.invitePageBtnDownload;
      TextView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.invitePageBtnPyq;
      TextView pyqButton = ViewBindings.findChildViewById(rootView, id);
      if (pyqButton == null) {
        break missingId;
      }

      id = R.id.invitePageBtnShareContent;
      TextView shareContentButton = ViewBindings.findChildViewById(rootView, id);
      if (shareContentButton == null) {
        break missingId;
      }

      id = R.id.invitePageBtnWx;
      TextView wxButton = ViewBindings.findChildViewById(rootView, id);
      if (wxButton == null) {
        break missingId;
      }

      id = R.id.invitePageLayoutLoggedIn;
      LinearLayout loggedInLayout = ViewBindings.findChildViewById(rootView, id);
      if (loggedInLayout == null) {
        break missingId;
      }

      id = R.id.invitePageLayoutLoggedOut;
      LinearLayout loggedOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (loggedOutLayout == null) {
        break missingId;
      }

      // The poster image is looked up only to require that it exists; it is dropped after the
      // check.
      id = R.id.invitePageImgPoster;
      ImageView imgPoster = ViewBindings.findChildViewById(rootView, id);
      if (imgPoster == null) {
        break missingId;
      }

      id = R.id.invitePageListPoster;
      GalleryView posterList = ViewBindings.findChildViewById(rootView, id);
      if (posterList == null) {
        break missingId;
      }

      // The popup cover likewise must exist under the root but is not stored.
      id = R.id.invitePagePopupCover;
      CardView popupCover = ViewBindings.findChildViewById(rootView, id);
      if (popupCover == null) {
        break missingId;
      }

      id = R.id.invitePagePopupShare;
      LinearLayout popupShare = ViewBindings.findChildViewById(rootView, id);
      if (popupShare == null) {
        break missingId;
      }

      id = R.id.invitePageTxtTip;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast of the root to LinearLayout can
      // still throw ClassCastException.
      return new InvitePageBinding((LinearLayout) rootView, copyButton, downloadButton, pyqButton,
          shareContentButton, wxButton, loggedInLayout, loggedOutLayout, posterList, popupShare,
          tipText);
    }
    // The message carries the resource name of the first missing id, for example the entry
    // invitePageBtnPyq if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
