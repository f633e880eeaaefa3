/*
 * Binds a dialog layout rooted at a LinearLayout to a close image and four texts, including a
 * total-money text. Both inflate overloads inflate R.layout.c8 and pass the root to bind. bind
 * checks six child ids in alphabetical order, title_tv among them, and constructs the binding only
 * when all are found. The first absent id ends the search and is reported by name in a
 * NullPointerException.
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

public final class MoneyDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView drTv;

  @NonNull
  public final TextView flTv;

  @NonNull
  public final TextView knowTv;

  @NonNull
  public final TextView totalMoneyTv;

  /**
   * Takes the views in the same order as the fields; no argument is checked here, so non-null
   * values are only guaranteed when the binding is built by bind.
   */
  public MoneyDialogBinding(@NonNull LinearLayout root, @NonNull ImageView closeIv,
      @NonNull TextView drTv, @NonNull TextView flTv, @NonNull TextView knowTv,
      @NonNull TextView totalMoneyTv) {
    this.root = root;
    this.closeIv = closeIv;
    this.drTv = drTv;
    this.flTv = flTv;
    this.knowTv = knowTv;
    this.totalMoneyTv = totalMoneyTv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static MoneyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoneyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent may be null; with true it must be non-null, because the
    // view is added to it after inflation.
    View root = inflater.inflate(R.layout.c8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoneyDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Each step overwrites id before searching, so the value left at a break is the missing view.
    // For example, if close_iv and dr_tv exist but fl_tv does not, the message names fl_tv.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.dr_tv;
      TextView drTv = ViewBindings.findChildViewById(rootView, id);
      if (drTv == null) {
        break missingId;
      }

      id = R.id.fl_tv;
      TextView flTv = ViewBindings.findChildViewById(rootView, id);
      if (flTv == null) {
        break missingId;
      }

      id = R.id.know_tv;
      TextView knowTv = ViewBindings.findChildViewById(rootView, id);
      if (knowTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      // Required for bind to succeed like the other children, so a layout lacking title_tv fails
      // with its name.
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.total_money_tv;
      TextView totalMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (totalMoneyTv == null) {
        break missingId;
      }

      // Casting the root needs the layout's top view to be a LinearLayout, else ClassCastException
      // is thrown here.
      return new MoneyDialogBinding((LinearLayout) rootView, closeIv, drTv, flTv, knowTv,
          totalMoneyTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
