/*
 * Holds typed references to four children of a collection-item layout rooted at a FrameLayout: a
 * book type image, a rounded cover image and two text views. Creation runs from inflate to bind to
 * the constructor. bind refuses to build a binding unless all four IDs resolve.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

import com.makeramen.roundedimageview.RoundedImageView;

public final class MineCollectItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView bookTypeImage;

  /**
   * Found under mineCollectItemImgCover. The generic lookup result is cast to RoundedImageView
   * when assigned in bind, so a view of another class under that ID fails with ClassCastException.
   */
  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView remarkText;

  public MineCollectItemBinding(@NonNull FrameLayout root, @NonNull ImageView bookTypeImage,
      @NonNull RoundedImageView coverImage, @NonNull TextView nameText,
      @NonNull TextView remarkText) {
    this.root = root;
    this.bookTypeImage = bookTypeImage;
    this.coverImage = coverImage;
    this.nameText = nameText;
    this.remarkText = remarkText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  /**
   * The item is left detached with no parent. Callers that need the parent's layout params must
   * use the three-argument form.
   */
  @NonNull
  public static MineCollectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineCollectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ea, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineCollectItemBinding bind(@NonNull View rootView) {
    int id;
    // Checks go in the order type image, cover, name, remark. A failure at any step jumps past the
    // return to the error, which names the current id.
    missingId: {
      id = R.id.mineCollectItemImgBookType;
      ImageView bookTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (bookTypeImage == null) {
        break missingId;
      }

      id = R.id.mineCollectItemImgCover;
      RoundedImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.mineCollectItemTxtName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.mineCollectItemTxtRemark;
      TextView remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      return new MineCollectItemBinding((FrameLayout) rootView, bookTypeImage, coverImage,
          nameText, remarkText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
