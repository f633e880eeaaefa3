/*
 * Inflates or wraps the R.layout.kt tree, a FrameLayout root, and resolves ten required
 * descendants. One of them, item_one, is an embedded view wrapped by TimelineBinding.bind, so
 * callers reach it through a nested binding rather than as a raw View. Another is a GuideHandView.
 * Both inflate overloads delegate to bind. bind walks the ids in a fixed order, returns the
 * binding only when every lookup succeeds, and otherwise throws NullPointerException naming the
 * first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.view.GuideHandView;

public final class VipReadGuideBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final GuideHandView guideView;

  /**
   * Holds the item_one view as wrapped by TimelineBinding.bind, not the raw View.
   */
  @NonNull
  public final TimelineBinding itemOne;

  @NonNull
  public final View line;

  @NonNull
  public final TextView numDescTv;

  @NonNull
  public final ImageView redPackageIv;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final LinearLayout vipReadItemLl;

  @NonNull
  public final LinearLayout vipReadLl;

  public VipReadGuideBinding(@NonNull FrameLayout rootView, @NonNull TextView btn,
      @NonNull GuideHandView guideView, @NonNull TimelineBinding itemOne, @NonNull View line,
      @NonNull TextView numDescTv, @NonNull ImageView redPackageIv, @NonNull TextView subTitleTv,
      @NonNull TextView titleTv, @NonNull LinearLayout vipReadItemLl,
      @NonNull LinearLayout vipReadLl) {
    this.rootView = rootView;
    this.btn = btn;
    this.guideView = guideView;
    this.itemOne = itemOne;
    this.line = line;
    this.numDescTv = numDescTv;
    this.redPackageIv = redPackageIv;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
    this.vipReadItemLl = vipReadItemLl;
    this.vipReadLl = vipReadLl;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static VipReadGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipReadGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params for the root, which is returned unattached unless
    // attachToParent is true. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.kt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipReadGuideBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.guide_view;
      // The guide_view element must be a GuideHandView or a subclass, or this assignment throws
      // ClassCastException.
      GuideHandView guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.item_one;
      // item_one is fetched as a plain View because it is handed to TimelineBinding.bind rather
      // than stored directly.
      View itemOne = ViewBindings.findChildViewById(rootView, id);
      if (itemOne == null) {
        break missingId;
      }
      // Any exception from TimelineBinding.bind leaves this method directly, before line and the
      // later ids are checked. It does not produce the missing-id message below.
      TimelineBinding binditemOne = TimelineBinding.bind(itemOne);

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.num_desc_tv;
      TextView numDescTv = ViewBindings.findChildViewById(rootView, id);
      if (numDescTv == null) {
        break missingId;
      }

      id = R.id.red_package_iv;
      ImageView redPackageIv = ViewBindings.findChildViewById(rootView, id);
      if (redPackageIv == null) {
        break missingId;
      }

      id = R.id.sub_title_tv;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.vip_read_item_ll;
      LinearLayout vipReadItemLl = ViewBindings.findChildViewById(rootView, id);
      if (vipReadItemLl == null) {
        break missingId;
      }

      id = R.id.vip_read_ll;
      LinearLayout vipReadLl = ViewBindings.findChildViewById(rootView, id);
      if (vipReadLl == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException for any other root type. The
      // nested binditemOne is stored in the itemOne field.
      return new VipReadGuideBinding((FrameLayout) rootView, btn, guideView, binditemOne, line,
          numDescTv, redPackageIv, subTitleTv, titleTv, vipReadItemLl, vipReadLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
