/*
 * Inflates or wraps the R.layout.og view tree and exposes its FrameLayout root through the
 * ViewBinding interface. Both inflate overloads end in bind, which checks that the
 * coin_receive_view and recycler_view children exist before it builds the binding, and otherwise
 * throws with the first absent ID's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.view.CoinReceiveView;

public final class CoinReceiveBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public CoinReceiveBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false and then added by hand, so the call returns
    // the layout root rather than the parent. parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.og, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinReceiveBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing child view.
    int id;
    // Both lookups only check that the child is there; neither child is stored, so the binding
    // holds just the root. id is updated before each lookup so that the break leaves it naming the
    // child that failed.
    missingId: {
      id = R.id.coin_receive_view;
      CoinReceiveView coinReceiveView = ViewBindings.findChildViewById(rootView, id);
      if (coinReceiveView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new CoinReceiveBinding((FrameLayout) rootView);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
