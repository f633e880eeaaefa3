/*
 * Inflates or wraps R.layout.a9, a CoordinatorLayout tree, and resolves nine required descendants
 * plus the embedded welneLorHeader view, which is wrapped as a WelneLorBinding2. Both inflate
 * overloads end in bind. bind looks the ids up in a fixed order, assigning each result to its
 * declared widget type, and throws NullPointerException naming the first id that is absent. The
 * finished binding only stores final view references, so it holds no state beyond those
 * references.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding over a CoordinatorLayout root. Several fields drop their ids' welneLor prefix:
 * header, listContainer, shareIv, topBar, topTitleTv, vipBar and vipBtn come from
 * welneLorHeader, welneLorListContainer and so on.
 */
public final class WelneLorBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout welneLorAppBar;

  @NonNull
  public final ImageView welneLorBackIv;

  /**
   * Holds the included view welneLorHeader, wrapped as a WelneLorBinding2.
   */
  @NonNull
  public final WelneLorBinding2 header;

  @NonNull
  public final MaterialCardView listContainer;

  @NonNull
  public final RecyclerView welneLorRv;

  @NonNull
  public final ImageView shareIv;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final TextView topTitleTv;

  @NonNull
  public final FrameLayout vipBar;

  @NonNull
  public final LinearLayout vipBtn;

  public WelneLorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout welneLorAppBar, @NonNull ImageView welneLorBackIv,
      @NonNull WelneLorBinding2 header, @NonNull MaterialCardView listContainer,
      @NonNull RecyclerView welneLorRv, @NonNull ImageView shareIv,
      @NonNull ConstraintLayout topBar, @NonNull TextView topTitleTv,
      @NonNull FrameLayout vipBar, @NonNull LinearLayout vipBtn) {
    this.rootView = rootView;
    this.welneLorAppBar = welneLorAppBar;
    this.welneLorBackIv = welneLorBackIv;
    this.header = header;
    this.listContainer = listContainer;
    this.welneLorRv = welneLorRv;
    this.shareIv = shareIv;
    this.topBar = topBar;
    this.topTitleTv = topTitleTv;
    this.vipBar = vipBar;
    this.vipBtn = vipBtn;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static WelneLorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelneLorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false returns the CoordinatorLayout root sized by
    // the parent's layout params. The root is added to parent below only on request, and that step
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.a9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelneLorBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup first records its id so a break reports the right view. If welneLorRv and
      // welneLorVipBtn were both missing, only welneLorRv would be named, because it is checked
      // earlier.
      id = R.id.welneLorAppBar;
      AppBarLayout welneLorAppBar = ViewBindings.findChildViewById(rootView, id);
      if (welneLorAppBar == null) {
        break missingId;
      }

      id = R.id.welneLorBackIv;
      ImageView welneLorBackIv = ViewBindings.findChildViewById(rootView, id);
      if (welneLorBackIv == null) {
        break missingId;
      }

      id = R.id.welneLorHeader;
      // The header is fetched as a plain View because it is wrapped by WelneLorBinding2.bind, not
      // stored directly.
      View welneLorHeader = ViewBindings.findChildViewById(rootView, id);
      if (welneLorHeader == null) {
        break missingId;
      }
      // An exception thrown by WelneLorBinding2.bind leaves this method at once, before the list
      // container and later ids are checked, and bypasses the missing-id message. The resulting
      // binding becomes the header field.
      WelneLorBinding2 bindbookListDetailHeader = WelneLorBinding2.bind(welneLorHeader);

      id = R.id.welneLorListContainer;
      // The welneLorListContainer element must be a MaterialCardView or a subclass, or the
      // assignment throws ClassCastException.
      MaterialCardView welneLorListContainer = ViewBindings.findChildViewById(rootView, id);
      if (welneLorListContainer == null) {
        break missingId;
      }

      id = R.id.welneLorRv;
      RecyclerView welneLorRv = ViewBindings.findChildViewById(rootView, id);
      if (welneLorRv == null) {
        break missingId;
      }

      id = R.id.welneLorShareIv;
      ImageView welneLorShareIv = ViewBindings.findChildViewById(rootView, id);
      if (welneLorShareIv == null) {
        break missingId;
      }

      id = R.id.welneLorTopBar;
      // welneLorTopBar must be an androidx ConstraintLayout or a subclass of one, or this
      // assignment throws ClassCastException.
      ConstraintLayout welneLorTopBar = ViewBindings.findChildViewById(rootView, id);
      if (welneLorTopBar == null) {
        break missingId;
      }

      id = R.id.welneLorTopTitleTv;
      TextView welneLorTopTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (welneLorTopTitleTv == null) {
        break missingId;
      }

      id = R.id.welneLorVipBar;
      FrameLayout welneLorVipBar = ViewBindings.findChildViewById(rootView, id);
      if (welneLorVipBar == null) {
        break missingId;
      }

      id = R.id.welneLorVipBtn;
      LinearLayout welneLorVipBtn = ViewBindings.findChildViewById(rootView, id);
      if (welneLorVipBtn == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, with the wrapped header placed
      // third. The root cast throws ClassCastException unless the bound view is a
      // CoordinatorLayout.
      return new WelneLorBinding((CoordinatorLayout) rootView, welneLorAppBar,
          welneLorBackIv, bindbookListDetailHeader, welneLorListContainer,
          welneLorRv, welneLorShareIv, welneLorTopBar, welneLorTopTitleTv,
          welneLorVipBar, welneLorVipBtn);
    }
    // This is reached only through a break. getResourceName renders id as its full
    // package:id/entry name, which is appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
