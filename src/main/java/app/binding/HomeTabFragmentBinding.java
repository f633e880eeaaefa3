/*
 * Wraps the views of one inflated home-tab layout so callers get typed references instead of
 * repeated lookups. Both inflate methods end in bind, and bind can also be handed a root that was
 * inflated elsewhere. bind looks up each required child by ID and passes the results to the
 * constructor. A missing child makes bind throw, so a partial binding is never returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.view.SuperShortVideoView;

public final class HomeTabFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout bookListContainer;

  /**
   * Comes from the child with ID book_list_refresh_view, which is a separate container from
   * refreshLayout, found under refresh_view.
   */
  @NonNull
  public final SwipeRefreshLayout bookListRefresh;

  @NonNull
  public final RecyclerView bookListRecycler;

  @NonNull
  public final TextView homeTabBookListText;

  @NonNull
  public final View homeTabDividerView;

  @NonNull
  public final View homeTabIndicatorView;

  @NonNull
  public final TextView homeTabRecommendText;

  @NonNull
  public final FrameLayout homeTabTopBar;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final SuperShortVideoView superVideoView;

  @NonNull
  public final ImageView widgetImage;

  public HomeTabFragmentBinding(@NonNull FrameLayout root,
      @NonNull FrameLayout bookListContainer,
      @NonNull SwipeRefreshLayout bookListRefresh, @NonNull RecyclerView bookListRecycler,
      @NonNull TextView homeTabBookListText, @NonNull View homeTabDividerView,
      @NonNull View homeTabIndicatorView, @NonNull TextView homeTabRecommendText,
      @NonNull FrameLayout homeTabTopBar, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull SuperShortVideoView superVideoView, @NonNull ImageView widgetImage) {
    this.root = root;
    this.bookListContainer = bookListContainer;
    this.bookListRefresh = bookListRefresh;
    this.bookListRecycler = bookListRecycler;
    this.homeTabBookListText = homeTabBookListText;
    this.homeTabDividerView = homeTabDividerView;
    this.homeTabIndicatorView = homeTabIndicatorView;
    this.homeTabRecommendText = homeTabRecommendText;
    this.homeTabTopBar = homeTabTopBar;
    this.refreshLayout = refreshLayout;
    this.superVideoView = superVideoView;
    this.widgetImage = widgetImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root gets no layout
   * params from a parent.
   */
  @NonNull
  public static HomeTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because LayoutInflater returns the parent instead of the
    // inflated root when told to attach, and bind needs the inflated root. The parent is still
    // passed so the root gets suitable layout params.
    View root = inflater.inflate(R.layout.dh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTabFragmentBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so a failed lookup is reported by its own
    // name.
    int id;
    // Each failed lookup breaks out of this block and skips the constructor call. Lookups run in a
    // fixed order, so if several views are missing, the first in that order is named.
    missingId: {
      id = R.id.book_list_container;
      FrameLayout bookListContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookListContainer == null) {
        break missingId;
      }

      id = R.id.book_list_refresh_view;
      SwipeRefreshLayout bookListRefresh = ViewBindings.findChildViewById(rootView, id);
      if (bookListRefresh == null) {
        break missingId;
      }

      id = R.id.book_list_rv;
      RecyclerView bookListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bookListRecycler == null) {
        break missingId;
      }

      id = R.id.home_tab_book_list_tv;
      TextView homeTabBookListText = ViewBindings.findChildViewById(rootView, id);
      if (homeTabBookListText == null) {
        break missingId;
      }

      id = R.id.home_tab_divider_view;
      View homeTabDividerView = ViewBindings.findChildViewById(rootView, id);
      if (homeTabDividerView == null) {
        break missingId;
      }

      id = R.id.home_tab_group_613;
      LinearLayout homeTabGroup = ViewBindings.findChildViewById(rootView, id);
      if (homeTabGroup == null) {
        break missingId;
      }

      id = R.id.home_tab_indicator_view;
      View homeTabIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (homeTabIndicatorView == null) {
        break missingId;
      }

      id = R.id.home_tab_recommend_tv;
      TextView homeTabRecommendText = ViewBindings.findChildViewById(rootView, id);
      if (homeTabRecommendText == null) {
        break missingId;
      }

      id = R.id.home_tab_top_bar;
      FrameLayout homeTabTopBar = ViewBindings.findChildViewById(rootView, id);
      if (homeTabTopBar == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.super_video_view;
      SuperShortVideoView superVideoView = ViewBindings.findChildViewById(rootView, id);
      if (superVideoView == null) {
        break missingId;
      }

      id = R.id.widget_iv;
      ImageView widgetImage = ViewBindings.findChildViewById(rootView, id);
      if (widgetImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top-level view is not a FrameLayout.
      return new HomeTabFragmentBinding((FrameLayout) rootView, bookListContainer,
          bookListRefresh, bookListRecycler, homeTabBookListText, homeTabDividerView,
          homeTabIndicatorView, homeTabRecommendText, homeTabTopBar, refreshLayout, superVideoView,
          widgetImage);
    }
    // Turns the numeric ID into its full package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
