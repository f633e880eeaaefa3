/*
 * Binds the sign-in dialog layout to typed references for its flex body, checkbox, close and
 * loading images, title and subtitle text, sign-in and watch-ad views, and two GuideHandView
 * overlays. The inflate overloads create the tree detached and hand its root to bind. bind looks
 * up thirteen children in a fixed order and throws on the first one missing; otherwise it passes
 * all thirteen plus the root to the constructor, and each becomes a public final field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.view.GuideHandView;
import com.google.android.flexbox.FlexboxLayout;

public final class SignInDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FlexboxLayout bodyFlex;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final TextView encourageTv;

    /**
     * One of two GuideHandView fields; this one is found under guide_view, the other under
     * watchGuide.
     */
    @NonNull
    public final GuideHandView guideView;

    @NonNull
    public final ImageView loadingIv;

    /**
     * A FrameLayout, unlike the sign-in TextView, which is looked up by its own id.
     */
    @NonNull
    public final FrameLayout signBtFl;

    @NonNull
    public final TextView signInTv;

    @NonNull
    public final TextView signSuccessTv;

    @NonNull
    public final TextView subTitleTv;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final TextView watchAdTv;

    /**
     * The second GuideHandView, found under the watchGuide id, which is camel-cased unlike the
     * snake-case ids used elsewhere in this layout.
     */
    @NonNull
    public final GuideHandView watchGuide;

    public SignInDialogBinding(@NonNull LinearLayout rootView, @NonNull FlexboxLayout bodyFlex,
            @NonNull CheckBox checkBox, @NonNull ImageView closeIv, @NonNull TextView encourageTv,
            @NonNull GuideHandView guideView, @NonNull ImageView loadingIv,
            @NonNull FrameLayout signBtFl, @NonNull TextView signInTv,
            @NonNull TextView signSuccessTv, @NonNull TextView subTitleTv,
            @NonNull TextView titleTv, @NonNull TextView watchAdTv,
            @NonNull GuideHandView watchGuide) {
        this.rootView = rootView;
        this.bodyFlex = bodyFlex;
        this.checkBox = checkBox;
        this.closeIv = closeIv;
        this.encourageTv = encourageTv;
        this.guideView = guideView;
        this.loadingIv = loadingIv;
        this.signBtFl = signBtFl;
        this.signInTv = signInTv;
        this.signSuccessTv = signSuccessTv;
        this.subTitleTv = subTitleTv;
        this.titleTv = titleTv;
        this.watchAdTv = watchAdTv;
        this.watchGuide = watchGuide;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SignInDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SignInDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached means inflate returns the dialog's own root, which bind requires; a
        // non-null parent here only shapes layout params.
        View root = inflater.inflate(R.layout.cy, parent, false);
        // Attaching happens only on request and needs a non-null parent, because addView is called
        // on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignInDialogBinding bind(@NonNull View rootView) {
        // Every required child must be present; the first missing one is reported by name.
        int id;
        // id is reassigned before each lookup, so a break leaves it naming the first child not
        // found, and the return below is skipped.
        missingId: {
            // The order of lookups decides which id is reported when several views are absent:
            // body_flex is checked first.
            id = R.id.body_flex;
            FlexboxLayout bodyFlex = ViewBindings.findChildViewById(rootView, id);
            if (bodyFlex == null) {
                break missingId;
            }

            id = R.id.check_box;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.close_iv;
            ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.encourage_tv;
            TextView encourageTv = ViewBindings.findChildViewById(rootView, id);
            if (encourageTv == null) {
                break missingId;
            }

            // GuideHandView comes from the application's own view package, so the layout must
            // declare that exact class for the typed lookup to match.
            id = R.id.guide_view;
            GuideHandView guideView = ViewBindings.findChildViewById(rootView, id);
            if (guideView == null) {
                break missingId;
            }

            id = R.id.loading_iv;
            ImageView loadingIv = ViewBindings.findChildViewById(rootView, id);
            if (loadingIv == null) {
                break missingId;
            }

            id = R.id.sign_bt_fl;
            FrameLayout signBtFl = ViewBindings.findChildViewById(rootView, id);
            if (signBtFl == null) {
                break missingId;
            }

            id = R.id.sign_in_tv;
            TextView signInTv = ViewBindings.findChildViewById(rootView, id);
            if (signInTv == null) {
                break missingId;
            }

            id = R.id.sign_success_tv;
            TextView signSuccessTv = ViewBindings.findChildViewById(rootView, id);
            if (signSuccessTv == null) {
                break missingId;
            }

            id = R.id.sub_title_tv;
            TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (subTitleTv == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.watch_ad_tv;
            TextView watchAdTv = ViewBindings.findChildViewById(rootView, id);
            if (watchAdTv == null) {
                break missingId;
            }

            // The thirteenth and last lookup; reaching the return means every required child was
            // found.
            id = R.id.watchGuide;
            GuideHandView watchGuide = ViewBindings.findChildViewById(rootView, id);
            if (watchGuide == null) {
                break missingId;
            }

            // Argument order must match the constructor's; several parameters share TextView or
            // ImageView types, so a swap would compile and silently mislabel views.
            return new SignInDialogBinding((LinearLayout) rootView, bodyFlex, checkBox, closeIv,
                    encourageTv, guideView, loadingIv, signBtFl, signInTv, signSuccessTv, subTitleTv,
                    titleTv, watchAdTv, watchGuide);
        }
        // For example, with sign_success_tv missing, id stays R.id.sign_success_tv and the message
        // names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
