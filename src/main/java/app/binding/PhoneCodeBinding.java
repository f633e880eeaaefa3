/*
 * Binds the phone_code layout: a LinearLayout root with a code EditText, three TextViews and an
 * included title bar wrapped in its own TopBarBinding. The inflate overloads build the layout and
 * call bind. bind finds each child in id order and stops with a NullPointerException naming the
 * first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

public final class PhoneCodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText codeEt;

  @NonNull
  public final TextView getCodeTv;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final TextView phoneTv;

  /**
   * A nested binding built from the title_view child, not a view itself.
   */
  @NonNull
  public final TopBarBinding titleBar;

  public PhoneCodeBinding(@NonNull LinearLayout rootView, @NonNull EditText codeEt,
      @NonNull TextView getCodeTv, @NonNull TextView nextTv, @NonNull TextView phoneTv,
      @NonNull TopBarBinding titleBar) {
    this.rootView = rootView;
    this.codeEt = codeEt;
    this.getCodeTv = getCodeTv;
    this.nextTv = nextTv;
    this.phoneTv = phoneTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done next and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.phone_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneCodeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      id = R.id.code_et;
      EditText codeEt = ViewBindings.findChildViewById(rootView, id);
      if (codeEt == null) {
        break missingId;
      }

      id = R.id.get_code_tv;
      TextView getCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (getCodeTv == null) {
        break missingId;
      }

      id = R.id.next_tv;
      TextView nextTv = ViewBindings.findChildViewById(rootView, id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      // Fetched as a plain View so it can be handed to TopBarBinding.bind rather than stored
      // directly.
      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Built only after the four other views are found, so a missing code_et, for instance,
      // throws before TopBarBinding is touched.
      TopBarBinding titleBar = TopBarBinding.bind(titleView);

      // The root cast comes last; a root that is not a LinearLayout throws ClassCastException.
      return new PhoneCodeBinding((LinearLayout) rootView, codeEt, getCodeTv, nextTv, phoneTv,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
