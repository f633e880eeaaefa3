/*
 * Holds typed references to the views of a FrameLayout-rooted screen: a scroll body, cash and coin
 * text views, a banner and several custom views. Both inflate overloads end in bind, which looks
 * up seventeen child IDs in a fixed order and builds the binding only when all are found. Fifteen
 * of those views become public final fields, while a barrier and a guideline are only checked for
 * presence. Nothing in the class changes the fields after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.view.ActivityBlockListView;
import com.cylatia.gongduhaoshu.view.EverydayBenefitView;
import com.cylatia.gongduhaoshu.view.GuideBenefitView;
import com.cylatia.gongduhaoshu.view.NewUserBenefitView;
import com.cylatia.gongduhaoshu.view.ReadABookBenefitView;
import com.youth.banner.Banner;
import com.yy.mobile.rollingtextview.RollingTextView;

public final class HomeBenefitBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ActivityBlockListView activityBlockListView;

    @NonNull
    public final Banner banner;

    @NonNull
    public final NestedScrollView bodySv;

    @NonNull
    public final TextView cashBalanceTv;

    /**
     * A RollingTextView rather than a plain TextView, unlike cashBalanceTv; the same split applies
     * to the coin pair below.
     */
    @NonNull
    public final RollingTextView cashNumTv;

    @NonNull
    public final TextView coinBalanceTv;

    @NonNull
    public final RollingTextView coinNumTv;

    @NonNull
    public final EverydayBenefitView everyDayBenefitView;

    @NonNull
    public final TextView goLoginTv;

    @NonNull
    public final GuideBenefitView guideView;

    /**
     * loginLl and noLoginLl are both required by bind, so callers can switch either one without
     * null checks.
     */
    @NonNull
    public final ConstraintLayout loginLl;

    /**
     * Typed as plain View, so any view class carrying this ID in the layout satisfies bind.
     */
    @NonNull
    public final View marginTopView;

    @NonNull
    public final NewUserBenefitView newUserBenefitView;

    @NonNull
    public final LinearLayout noLoginLl;

    @NonNull
    public final ReadABookBenefitView readBookBenefitView;

    /**
     * Performs no checks of its own. Only bind guarantees every argument was found, so direct
     * callers must supply non-null views themselves.
     */
    public HomeBenefitBinding(@NonNull FrameLayout root,
            @NonNull ActivityBlockListView activityBlockListView, @NonNull Banner banner,
            @NonNull NestedScrollView bodySv, @NonNull TextView cashBalanceTv,
            @NonNull RollingTextView cashNumTv, @NonNull TextView coinBalanceTv,
            @NonNull RollingTextView coinNumTv, @NonNull EverydayBenefitView everyDayBenefitView,
            @NonNull TextView goLoginTv, @NonNull GuideBenefitView guideView,
            @NonNull ConstraintLayout loginLl, @NonNull View marginTopView,
            @NonNull NewUserBenefitView newUserBenefitView, @NonNull LinearLayout noLoginLl,
            @NonNull ReadABookBenefitView readBookBenefitView) {
        this.root = root;
        this.activityBlockListView = activityBlockListView;
        this.banner = banner;
        this.bodySv = bodySv;
        this.cashBalanceTv = cashBalanceTv;
        this.cashNumTv = cashNumTv;
        this.coinBalanceTv = coinBalanceTv;
        this.coinNumTv = coinNumTv;
        this.everyDayBenefitView = everyDayBenefitView;
        this.goLoginTv = goLoginTv;
        this.guideView = guideView;
        this.loginLl = loginLl;
        this.marginTopView = marginTopView;
        this.newUserBenefitView = newUserBenefitView;
        this.noLoginLl = noLoginLl;
        this.readBookBenefitView = readBookBenefitView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static HomeBenefitBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent means layout_ attributes on the root are not turned into
        // LayoutParams until the root is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeBenefitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams here and the root is attached manually afterwards.
        // Passing attachToParent true with a null parent would call addView on null.
        View root = inflater.inflate(R.layout.dc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeBenefitBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in declaration order, and each failure breaks out with id naming that
        // view. For example, if banner is missing, the first two lookups pass, id equals
        // R.id.banner at the break, and the exception names banner rather than any later missing
        // view.
        missingId: {
            id = R.id.activity_block_list_view;
            ActivityBlockListView activityBlockListView = ViewBindings.findChildViewById(rootView, id);
            if (activityBlockListView == null) {
                break missingId;
            }

            // The barrier must exist or bind fails, but the binding keeps no field for it.
            id = R.id.balance_left_end_barrier;
            Barrier balanceLeftEndBarrier = ViewBindings.findChildViewById(rootView, id);
            if (balanceLeftEndBarrier == null) {
                break missingId;
            }

            id = R.id.banner;
            Banner banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.body_sv;
            NestedScrollView bodySv = ViewBindings.findChildViewById(rootView, id);
            if (bodySv == null) {
                break missingId;
            }

            id = R.id.cash_balance_tv;
            TextView cashBalanceTv = ViewBindings.findChildViewById(rootView, id);
            if (cashBalanceTv == null) {
                break missingId;
            }

            id = R.id.cash_num_tv;
            RollingTextView cashNumTv = ViewBindings.findChildViewById(rootView, id);
            if (cashNumTv == null) {
                break missingId;
            }

            // Like the barrier above, the guideline is required for bind to succeed and is not
            // stored.
            id = R.id.center_line;
            Guideline centerLine = ViewBindings.findChildViewById(rootView, id);
            if (centerLine == null) {
                break missingId;
            }

            id = R.id.coin_balance_tv;
            TextView coinBalanceTv = ViewBindings.findChildViewById(rootView, id);
            if (coinBalanceTv == null) {
                break missingId;
            }

            id = R.id.coin_num_tv;
            RollingTextView coinNumTv = ViewBindings.findChildViewById(rootView, id);
            if (coinNumTv == null) {
                break missingId;
            }

            id = R.id.every_day_benefit_view;
            EverydayBenefitView everyDayBenefitView = ViewBindings.findChildViewById(rootView, id);
            if (everyDayBenefitView == null) {
                break missingId;
            }

            id = R.id.go_login_tv;
            TextView goLoginTv = ViewBindings.findChildViewById(rootView, id);
            if (goLoginTv == null) {
                break missingId;
            }

            id = R.id.guide_view;
            GuideBenefitView guideView = ViewBindings.findChildViewById(rootView, id);
            if (guideView == null) {
                break missingId;
            }

            id = R.id.login_ll;
            ConstraintLayout loginLl = ViewBindings.findChildViewById(rootView, id);
            if (loginLl == null) {
                break missingId;
            }

            id = R.id.margin_top_view;
            // Fetched as View, so no narrower type is assumed for this child.
            View marginTopView = ViewBindings.findChildViewById(rootView, id);
            if (marginTopView == null) {
                break missingId;
            }

            id = R.id.new_user_benefit_view;
            NewUserBenefitView newUserBenefitView = ViewBindings.findChildViewById(rootView, id);
            if (newUserBenefitView == null) {
                break missingId;
            }

            id = R.id.no_login_ll;
            LinearLayout noLoginLl = ViewBindings.findChildViewById(rootView, id);
            if (noLoginLl == null) {
                break missingId;
            }

            id = R.id.read_book_benefit_view;
            ReadABookBenefitView readBookBenefitView = ViewBindings.findChildViewById(rootView, id);
            if (readBookBenefitView == null) {
                break missingId;
            }

            // The root is cast only after every lookup succeeds. A root that is not a FrameLayout
            // throws ClassCastException instead of the missing-ID error.
            return new HomeBenefitBinding((FrameLayout) rootView, activityBlockListView, banner,
                    bodySv, cashBalanceTv, cashNumTv, coinBalanceTv, coinNumTv, everyDayBenefitView,
                    goLoginTv, guideView, loginLl, marginTopView, newUserBenefitView, noLoginLl,
                    readBookBenefitView);
        }
        // getResourceName yields the package:type/entry form, so the message ends in something
        // like id/login_ll when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
