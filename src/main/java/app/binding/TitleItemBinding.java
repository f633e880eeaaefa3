/*
 * Binds a LinearLayout-rooted item layout to three child views: a container, a background image
 * and a title text. inflate builds the tree and hands it to bind, which checks the three ids in
 * order and throws naming the first absent one. An instance from bind therefore holds non-null
 * views in every field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

public final class TitleItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemContainerLl;

  @NonNull
  public final ImageView titleBgIv;

  @NonNull
  public final TextView titleTv;

  public TitleItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemContainerLl,
      @NonNull ImageView titleBgIv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.itemContainerLl = itemContainerLl;
    this.titleBgIv = titleBgIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. With attachToParent true, a null parent throws
    // a NullPointerException at addView.
    View root = inflater.inflate(R.layout.kk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleItemBinding bind(@NonNull View rootView) {
    // Every required child must exist; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order item_container_ll, title_bg_iv, title_tv. If the last two are both
    // missing, the message names title_bg_iv.
    missingId: {
      id = R.id.item_container_ll;
      LinearLayout itemContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (itemContainerLl == null) {
        break missingId;
      }

      id = R.id.title_bg_iv;
      ImageView titleBgIv = ViewBindings.findChildViewById(rootView, id);
      if (titleBgIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, after all three children were
      // found.
      return new TitleItemBinding((LinearLayout) rootView, itemContainerLl, titleBgIv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
