/*
 * Wraps the episode_list_popup layout, whose root is a LinearLayout. inflate creates the tree and
 * passes it to bind. bind checks eight IDs in order and fails on the first absent one with a
 * NullPointerException that names it. Of the views it finds, only the root and
 * episodeListPopupHandle are stored, so the list, header, cover, icon and text views are reachable
 * only by looking them up again from getRoot().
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

import com.makeramen.roundedimageview.RoundedImageView;

public final class EpisodeListPopupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View episodeListPopupHandle;

  public EpisodeListPopupBinding(@NonNull LinearLayout rootView,
      @NonNull View episodeListPopupHandle) {
    this.rootView = rootView;
    this.episodeListPopupHandle = episodeListPopupHandle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EpisodeListPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpisodeListPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. Attaching, if requested, happens through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.episode_list_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpisodeListPopupBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null jumps to the throw with id naming that view. If several are
    // absent, the earliest in this sequence, starting with bind_shop_ll, is the one reported.
    missingId: {
      id = R.id.bind_shop_ll;
      LinearLayout bindShopLl = ViewBindings.findChildViewById(rootView, id);
      if (bindShopLl == null) {
        break missingId;
      }

      id = R.id.bind_shop_title_tv;
      TextView bindShopTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (bindShopTitleTv == null) {
        break missingId;
      }

      id = R.id.episodeListPopupHandle;
      View episodeListPopupHandle = ViewBindings.findChildViewById(rootView, id);
      if (episodeListPopupHandle == null) {
        break missingId;
      }

      id = R.id.episodeListPopupHeader;
      LinearLayout episodeListPopupHeader = ViewBindings.findChildViewById(rootView, id);
      if (episodeListPopupHeader == null) {
        break missingId;
      }

      id = R.id.episodeListPopupIconVip;
      ImageView episodeListPopupIconVip = ViewBindings.findChildViewById(rootView, id);
      if (episodeListPopupIconVip == null) {
        break missingId;
      }

      id = R.id.episodeListPopupImgCover;
      RoundedImageView episodeListPopupImgCover = ViewBindings.findChildViewById(rootView, id);
      if (episodeListPopupImgCover == null) {
        break missingId;
      }

      id = R.id.episodeListPopupList;
      // The RecyclerView must exist for bind to return, but it is only checked here and not handed
      // to the constructor.
      RecyclerView episodeListPopupList = ViewBindings.findChildViewById(rootView, id);
      if (episodeListPopupList == null) {
        break missingId;
      }

      id = R.id.episodeListPopupTxtBook;
      TextView episodeListPopupTxtBook = ViewBindings.findChildViewById(rootView, id);
      if (episodeListPopupTxtBook == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new EpisodeListPopupBinding((LinearLayout) rootView, episodeListPopupHandle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
