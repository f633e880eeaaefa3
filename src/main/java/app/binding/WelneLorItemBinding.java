/*
 * Binds one book row whose root is a ConstraintLayout and which holds author, title and
 * description texts, a cover image inside a cover container, lock, type and VIP icons, and a play
 * button. inflate creates the row layout and passes its root to bind. bind finds nine child views
 * by id in alphabetical order. It throws a NullPointerException naming the first missing id, or
 * otherwise builds the binding, whose final fields then never change. The row can be attached to a
 * parent at inflation, or bound later from a view a list adapter already holds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

import com.makeramen.roundedimageview.RoundedImageView;

public final class WelneLorItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView authorTv;

  @NonNull
  public final FrameLayout coverContainer;

  @NonNull
  public final RoundedImageView coverImg;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView lockImg;

  @NonNull
  public final LinearLayout playBtn;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView typeImg;

  @NonNull
  public final ImageView vipImg;

  /**
   * Ten parameters are taken in field order; bind passes the looked-up views in the same order,
   * and the four ImageView-typed and three TextView-typed positions would not be caught by the
   * compiler if swapped.
   */
  public WelneLorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView authorTv, @NonNull FrameLayout coverContainer,
      @NonNull RoundedImageView coverImg, @NonNull TextView descTv, @NonNull ImageView lockImg,
      @NonNull LinearLayout playBtn, @NonNull TextView titleTv, @NonNull ImageView typeImg,
      @NonNull ImageView vipImg) {
    this.rootView = rootView;
    this.authorTv = authorTv;
    this.coverContainer = coverContainer;
    this.coverImg = coverImg;
    this.descTv = descTv;
    this.lockImg = lockImg;
    this.playBtn = playBtn;
    this.titleTv = titleTv;
    this.typeImg = typeImg;
    this.vipImg = vipImg;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static WelneLorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelneLorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the row rather than the parent, which bind needs as
    // its starting view.
    View root = inflater.inflate(R.layout.e0, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, so a non-null parent must be given in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelneLorItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the message after the labeled block names the
    // view that was not found.
    int id;
    missingId: {
      // Locals keep the welneLorBook prefix of the ids while fields drop it. For example,
      // welneLorBookCoverIv becomes coverImg and welneLorBookLockIv becomes lockImg.
      id = R.id.welneLorBookAuthorTv;
      TextView welneLorBookAuthorTv = ViewBindings.findChildViewById(rootView, id);
      if (welneLorBookAuthorTv == null) {
        break missingId;
      }

      id = R.id.welneLorBookCoverContainer;
      FrameLayout welneLorBookCoverContainer = ViewBindings.findChildViewById(rootView, id);
      if (welneLorBookCoverContainer == null) {
        break missingId;
      }

      id = R.id.welneLorBookCoverIv;
      // The cover is looked up as a RoundedImageView, so a plain ImageView with this id would not
      // satisfy the lookup.
      RoundedImageView welneLorBookCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (welneLorBookCoverIv == null) {
        break missingId;
      }

      id = R.id.welneLorBookDescTv;
      TextView welneLorBookDescTv = ViewBindings.findChildViewById(rootView, id);
      if (welneLorBookDescTv == null) {
        break missingId;
      }

      id = R.id.welneLorBookLockIv;
      ImageView welneLorBookLockIv = ViewBindings.findChildViewById(rootView, id);
      if (welneLorBookLockIv == null) {
        break missingId;
      }

      id = R.id.welneLorBookPlayBtn;
      // The play button is a LinearLayout, which lets it group child views under one click target.
      LinearLayout welneLorBookPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (welneLorBookPlayBtn == null) {
        break missingId;
      }

      id = R.id.welneLorBookTitleTv;
      TextView welneLorBookTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (welneLorBookTitleTv == null) {
        break missingId;
      }

      id = R.id.welneLorBookTypeIv;
      ImageView welneLorBookTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (welneLorBookTypeIv == null) {
        break missingId;
      }

      // Lookups run in alphabetical id order; for example, a row missing both the VIP icon and the
      // author text reports the author text, because it is checked first.
      id = R.id.welneLorBookVipIv;
      ImageView welneLorBookVipIv = ViewBindings.findChildViewById(rootView, id);
      if (welneLorBookVipIv == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all nine lookups succeed, so a missing view
      // is reported before a wrong root type.
      return new WelneLorItemBinding((ConstraintLayout) rootView,
          welneLorBookAuthorTv, welneLorBookCoverContainer, welneLorBookCoverIv,
          welneLorBookDescTv, welneLorBookLockIv, welneLorBookPlayBtn,
          welneLorBookTitleTv, welneLorBookTypeIv, welneLorBookVipIv);
    }
    // getResourceName maps the failed int id back to its package:type/entry form, for example a
    // name ending in id/welneLorBookVipIv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
