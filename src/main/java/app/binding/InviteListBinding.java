/*
 * Binds the invite list screen. It covers header views with coin and date images, an invite label,
 * a RecyclerView, and views for the empty, loading-more and no-more states. Callers reach the
 * bound views through the public fields after inflate or bind, and inflate only creates the layout
 * and forwards it to bind. bind looks up fourteen children in a fixed order and throws on the
 * first one absent, so every field of a returned binding is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

public final class InviteListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView coinOneIv;

  @NonNull
  public final ImageView coinTwoIv;

  /**
   * Holds a LinearLayout. The lookup in bind assigns to this type, so a layout that gives this ID
   * to another view class fails with ClassCastException inside bind.
   */
  @NonNull
  public final LinearLayout contributeCoinTv;

  @NonNull
  public final ImageView dateOneIv;

  @NonNull
  public final ImageView dateTwoIv;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView inviteTv;

  @NonNull
  public final LinearLayout loadMoreLoadingLl;

  @NonNull
  public final TextView noMoreTv;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Also holds a LinearLayout, with the same ClassCastException rule as contributeCoinTv.
   */
  @NonNull
  public final LinearLayout registerTimeTv;

  @NonNull
  public final LinearLayout topSelectView;

  public InviteListBinding(@NonNull LinearLayout rootView, @NonNull ImageView coinOneIv,
      @NonNull ImageView coinTwoIv, @NonNull LinearLayout contributeCoinTv,
      @NonNull ImageView dateOneIv, @NonNull ImageView dateTwoIv, @NonNull LinearLayout emptyView,
      @NonNull TextView inviteTv, @NonNull LinearLayout loadMoreLoadingLl,
      @NonNull TextView noMoreTv, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout registerTimeTv, @NonNull LinearLayout topSelectView) {
    this.rootView = rootView;
    this.coinOneIv = coinOneIv;
    this.coinTwoIv = coinTwoIv;
    this.contributeCoinTv = contributeCoinTv;
    this.dateOneIv = dateOneIv;
    this.dateTwoIv = dateTwoIv;
    this.emptyView = emptyView;
    this.inviteTv = inviteTv;
    this.loadMoreLoadingLl = loadMoreLoadingLl;
    this.noMoreTv = noMoreTv;
    this.recyclerView = recyclerView;
    this.registerTimeTv = registerTimeTv;
    this.topSelectView = topSelectView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false together with the parent lets the root take layout parameters from it without
    // being attached. attachToParent true then adds the root explicitly and needs a non-null
    // parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.coin_one_iv;
      ImageView coinOneIv = ViewBindings.findChildViewById(rootView, id);
      if (coinOneIv == null) {
        break missingId;
      }

      id = R.id.coin_two_iv;
      ImageView coinTwoIv = ViewBindings.findChildViewById(rootView, id);
      if (coinTwoIv == null) {
        break missingId;
      }

      id = R.id.contribute_coin_tv;
      LinearLayout contributeCoinTv = ViewBindings.findChildViewById(rootView, id);
      if (contributeCoinTv == null) {
        break missingId;
      }

      id = R.id.date_one_iv;
      ImageView dateOneIv = ViewBindings.findChildViewById(rootView, id);
      if (dateOneIv == null) {
        break missingId;
      }

      id = R.id.date_two_iv;
      ImageView dateTwoIv = ViewBindings.findChildViewById(rootView, id);
      if (dateTwoIv == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.invite_tv;
      TextView inviteTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteTv == null) {
        break missingId;
      }

      id = R.id.load_more_loading_ll;
      LinearLayout loadMoreLoadingLl = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreLoadingLl == null) {
        break missingId;
      }

      // The loading text and the progress bar must be present for bind to succeed, but they are
      // not kept in fields. Reaching them takes a separate lookup.
      id = R.id.load_more_loading_tv;
      TextView loadMoreLoadingTv = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreLoadingTv == null) {
        break missingId;
      }

      id = R.id.load_more_pb;
      ProgressBar loadMorePb = ViewBindings.findChildViewById(rootView, id);
      if (loadMorePb == null) {
        break missingId;
      }

      id = R.id.no_more_tv;
      TextView noMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (noMoreTv == null) {
        break missingId;
      }

      // As an example of the order rule: if both the RecyclerView and top_select_view are missing,
      // the exception names recyclerView, because it is tried first.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.register_time_tv;
      LinearLayout registerTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (registerTimeTv == null) {
        break missingId;
      }

      id = R.id.top_select_view;
      LinearLayout topSelectView = ViewBindings.findChildViewById(rootView, id);
      if (topSelectView == null) {
        break missingId;
      }

      // Twelve of the fourteen found views are passed on. The root cast is the last check and
      // fails with ClassCastException if the root is not a LinearLayout.
      return new InviteListBinding((LinearLayout) rootView, coinOneIv, coinTwoIv, contributeCoinTv,
          dateOneIv, dateTwoIv, emptyView, inviteTv, loadMoreLoadingLl, noMoreTv, recyclerView,
          registerTimeTv, topSelectView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
