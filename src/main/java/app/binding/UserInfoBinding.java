/*
 * Binds R.layout.a4, a LinearLayout root with many children, to typed fields, including a nested
 * TopBarBinding built from the title_view child. inflate creates the tree and bind resolves
 * seventeen IDs in a fixed order. It stops at the first absent ID and throws with that ID's
 * resource name. Twelve children are kept as fields. ad_recommend_tv, auth_tv,
 * content_recommend_tv, phone_tv and unregister_tv must exist but are dropped after the check.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

public final class UserInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout adRecommendFl;

  @NonNull
  public final ImageView adRecommendIv;

  @NonNull
  public final TextView authIdTv;

  @NonNull
  public final FrameLayout authLl;

  @NonNull
  public final TextView bindPhoneTv;

  @NonNull
  public final FrameLayout contentRecommendFl;

  @NonNull
  public final ImageView contentRecommendIv;

  @NonNull
  public final ImageView rightArrowIv;

  @NonNull
  public final ImageView rightArrowIv2;

  /**
   * This field holds a nested binding rather than a view. Its getRoot() is the title_view child of
   * this layout.
   */
  @NonNull
  public final TopBarBinding titleView;

  @NonNull
  public final FrameLayout unregisterFl;

  @NonNull
  public final TextView userNameTv;

  /**
   * The constructor does no lookups or checks and only stores what it is given, so callers that
   * bypass bind must pass views in this parameter order.
   */
  public UserInfoBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adRecommendFl,
      @NonNull ImageView adRecommendIv, @NonNull TextView authIdTv, @NonNull FrameLayout authLl,
      @NonNull TextView bindPhoneTv, @NonNull FrameLayout contentRecommendFl,
      @NonNull ImageView contentRecommendIv, @NonNull ImageView rightArrowIv,
      @NonNull ImageView rightArrowIv2, @NonNull TopBarBinding titleView,
      @NonNull FrameLayout unregisterFl, @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.adRecommendFl = adRecommendFl;
    this.adRecommendIv = adRecommendIv;
    this.authIdTv = authIdTv;
    this.authLl = authLl;
    this.bindPhoneTv = bindPhoneTv;
    this.contentRecommendFl = contentRecommendFl;
    this.contentRecommendIv = contentRecommendIv;
    this.rightArrowIv = rightArrowIv;
    this.rightArrowIv2 = rightArrowIv2;
    this.titleView = titleView;
    this.unregisterFl = unregisterFl;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent by hand after inflating so that the LinearLayout root is
    // returned. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.a4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing child view.
    int id;
    // Worked case: if phone_tv is absent, the ten lookups before it succeed, the break leaves id
    // equal to R.id.phone_tv, and the message names phone_tv. right_arrow_iv and every ID after it
    // are not checked. Typed locals cast each result, so a child of the wrong class throws
    // ClassCastException instead.
    missingId: {
      id = R.id.ad_recommend_fl;
      FrameLayout adRecommendFl = ViewBindings.findChildViewById(rootView, id);
      if (adRecommendFl == null) {
        break missingId;
      }

      id = R.id.ad_recommend_iv;
      ImageView adRecommendIv = ViewBindings.findChildViewById(rootView, id);
      if (adRecommendIv == null) {
        break missingId;
      }

      id = R.id.ad_recommend_tv;
      TextView adRecommendTv = ViewBindings.findChildViewById(rootView, id);
      if (adRecommendTv == null) {
        break missingId;
      }

      id = R.id.auth_id_tv;
      TextView authIdTv = ViewBindings.findChildViewById(rootView, id);
      if (authIdTv == null) {
        break missingId;
      }

      id = R.id.auth_ll;
      FrameLayout authLl = ViewBindings.findChildViewById(rootView, id);
      if (authLl == null) {
        break missingId;
      }

      id = R.id.auth_tv;
      TextView authTv = ViewBindings.findChildViewById(rootView, id);
      if (authTv == null) {
        break missingId;
      }

      id = R.id.bind_phone_tv;
      TextView bindPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (bindPhoneTv == null) {
        break missingId;
      }

      id = R.id.content_recommend_fl;
      FrameLayout contentRecommendFl = ViewBindings.findChildViewById(rootView, id);
      if (contentRecommendFl == null) {
        break missingId;
      }

      id = R.id.content_recommend_iv;
      ImageView contentRecommendIv = ViewBindings.findChildViewById(rootView, id);
      if (contentRecommendIv == null) {
        break missingId;
      }

      id = R.id.content_recommend_tv;
      TextView contentRecommendTv = ViewBindings.findChildViewById(rootView, id);
      if (contentRecommendTv == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.right_arrow_iv;
      ImageView rightArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowIv == null) {
        break missingId;
      }

      id = R.id.right_arrow_iv2;
      ImageView rightArrowIv2 = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowIv2 == null) {
        break missingId;
      }

      id = R.id.title_view;
      // title_view is fetched as a plain View because TopBarBinding.bind below receives it as a
      // View argument and does its own binding of it.
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The nested binding is built immediately, before unregister_fl is checked. Anything
      // TopBarBinding.bind throws leaves this method directly, without going through the missingId
      // message.
      TopBarBinding binding_titleView = TopBarBinding.bind(titleView);

      id = R.id.unregister_fl;
      FrameLayout unregisterFl = ViewBindings.findChildViewById(rootView, id);
      if (unregisterFl == null) {
        break missingId;
      }

      id = R.id.unregister_tv;
      TextView unregisterTv = ViewBindings.findChildViewById(rootView, id);
      if (unregisterTv == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root. The five dropped views are not passed, so they are
      // only reachable through the root.
      return new UserInfoBinding((LinearLayout) rootView, adRecommendFl, adRecommendIv, authIdTv,
          authLl, bindPhoneTv, contentRecommendFl, contentRecommendIv, rightArrowIv, rightArrowIv2,
          binding_titleView, unregisterFl, userNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
