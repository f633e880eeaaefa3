/*
 * Gives typed access to a dialog layout with a LinearLayout root holding two text inputs, a close
 * image and a confirm text. inflate creates the hierarchy and hands it to bind. bind checks the
 * four children in order and throws on the first absent one. The constructor only keeps the
 * references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

public final class IdCardDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final EditText idNumberInput;

  @NonNull
  public final EditText nameInput;

  public IdCardDialogBinding(@NonNull LinearLayout root, @NonNull ImageView closeImage,
      @NonNull TextView confirmText, @NonNull EditText idNumberInput, @NonNull EditText nameInput) {
    this.root = root;
    this.closeImage = closeImage;
    this.confirmText = confirmText;
    this.idNumberInput = idNumberInput;
    this.nameInput = nameInput;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static IdCardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdCardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching, when requested, happens
    // separately afterwards, so bind receives the inflated LinearLayout and not the parent.
    View root = inflater.inflate(R.layout.cs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdCardDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is close_iv, confirm_tv, id_number_et, name_et. If both inputs were missing,
    // the message would name id_number_et, since it is checked first.
    missingId: {
      id = R.id.close_iv;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.id_number_et;
      EditText idNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (idNumberInput == null) {
        break missingId;
      }

      id = R.id.name_et;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      // Throws ClassCastException instead of the missing-view error when the root is not a
      // LinearLayout.
      return new IdCardDialogBinding((LinearLayout) rootView, closeImage, confirmText,
          idNumberInput, nameInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
