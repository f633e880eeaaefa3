/*
 * Holds the views of the guide step layout: a FrameLayout root with an ImageView and three
 * TextViews. Both inflate overloads end in bind, which finds the four children by id in a fixed
 * order and throws NullPointerException naming the first one that is absent.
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

/** Binding for {@code R.layout.guide_step}. */
public final class GuideStepBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; bind casts the given view to FrameLayout, so a root of
   * another type throws ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnText;

  @NonNull
  public final ImageView guideIv;

  @NonNull
  public final TextView nextBtn;

  @NonNull
  public final TextView stepTv;

  public GuideStepBinding(@NonNull FrameLayout rootView, @NonNull TextView btnText,
      @NonNull ImageView guideIv, @NonNull TextView nextBtn, @NonNull TextView stepTv) {
    this.rootView = rootView;
    this.btnText = btnText;
    this.guideIv = guideIv;
    this.nextBtn = nextBtn;
    this.stepTv = stepTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; attaching happens only through addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.guide_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideStepBinding bind(@NonNull View rootView) {
    // Leaving the block means the child with the current id is missing.
    int id;
    // The label lets any failed lookup jump straight to the error path with id still set to the
    // view just searched for, e.g. a missing next_btn is reported even though btn_text and
    // guide_iv were found.
    missingId: {
      id = R.id.btn_text;
      TextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.guide_iv;
      ImageView guideIv = ViewBindings.findChildViewById(rootView, id);
      if (guideIv == null) {
        break missingId;
      }

      id = R.id.next_btn;
      TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.step_tv;
      TextView stepTv = ViewBindings.findChildViewById(rootView, id);
      if (stepTv == null) {
        break missingId;
      }

      // The cast runs only after all four lookups pass, so a missing child is reported before a
      // wrong root type.
      return new GuideStepBinding((FrameLayout) rootView, btnText, guideIv, nextBtn, stepTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
