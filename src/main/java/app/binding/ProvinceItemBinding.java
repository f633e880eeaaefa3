/*
 * Wraps a list item layout (R.layout.ez) that holds a View under id line and a TextView under id
 * tvProvince. bind finds both by id in that order and throws with the resource name of the missing
 * one. When both exist, it returns them with the root cast to LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

public final class ProvinceItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final View line;

  public final TextView provinceText;

  /**
   * Takes line before rootView, the reverse of the field order, so callers passing arguments by
   * position must keep this sequence.
   */
  public ProvinceItemBinding(View line, LinearLayout rootView, TextView provinceText) {
    this.rootView = rootView;
    this.line = line;
    this.provinceText = provinceText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProvinceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProvinceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params unless attachToParent is true, in which case it must not be
    // null.
    View root = inflater.inflate(R.layout.ez, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProvinceItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // line is fetched as a plain View, so any view class under that id is accepted.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvProvince;
      TextView provinceText = ViewBindings.findChildViewById(rootView, id);
      if (provinceText == null) {
        break missingId;
      }

      return new ProvinceItemBinding(line, (LinearLayout) rootView, provinceText);
    }
    // getResourceName gives the readable name of whichever id was last assigned, which is the view
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
