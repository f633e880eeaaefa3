/*
 * Binds the "mine" page layout, whose root is a NestedScrollView, to typed references for its coin
 * and money counters, banner, tab strip, task list, login prompt and ViewPager2. The inflate
 * overloads create the tree detached and pass its root to bind. bind performs fourteen id lookups
 * in a fixed order and throws on the first one missing, then builds the binding from twelve of
 * those views plus the root. The scrollView field is the root itself, so both names refer to one
 * scroll container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cc.youshu.gongdu.R;

import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;
import com.yy.mobile.rollingtextview.RollingTextView;

public final class MinePageBinding2 implements ViewBinding {
    /**
     * The layout's root; bind casts the view it receives to NestedScrollView, so any other root
     * type fails with ClassCastException.
     */
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final LinearLayout bodyView;

    @NonNull
    public final RollingTextView coinNumTv;

    /**
     * Typed as plain View, so any view class declared under the line id is accepted.
     */
    @NonNull
    public final View line;

    @NonNull
    public final Banner minePageGDDRMTabBanner;

    @NonNull
    public final TextView minePageGDDRMTabButTX;

    @NonNull
    public final RollingTextView moneyNumTv;

    @NonNull
    public final TextView noLoginView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final LinearLayout taskLl;

    /**
     * Holds the same object as rootView, because bind assigns the cast root to both.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ViewPager2 viewPage;

    public MinePageBinding2(@NonNull NestedScrollView rootView, @NonNull LinearLayout bodyView,
            @NonNull RollingTextView coinNumTv, @NonNull View line,
            @NonNull Banner minePageGDDRMTabBanner, @NonNull TextView minePageGDDRMTabButTX,
            @NonNull RollingTextView moneyNumTv, @NonNull TextView noLoginView,
            @NonNull TabLayout tabLayout, @NonNull LinearLayout taskLl,
            @NonNull NestedScrollView scrollView, @NonNull ViewPager2 viewPage) {
        this.rootView = rootView;
        this.bodyView = bodyView;
        this.coinNumTv = coinNumTv;
        this.line = line;
        this.minePageGDDRMTabBanner = minePageGDDRMTabBanner;
        this.minePageGDDRMTabButTX = minePageGDDRMTabButTX;
        this.moneyNumTv = moneyNumTv;
        this.noLoginView = noLoginView;
        this.tabLayout = tabLayout;
        this.taskLl = taskLl;
        this.scrollView = scrollView;
        this.viewPage = viewPage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static MinePageBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MinePageBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only shapes layout params; attaching is a separate step so bind
        // sees the scroll-view root.
        View root = inflater.inflate(R.layout.dn, parent, false);
        // attachToParent true needs a non-null parent, since addView is called without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MinePageBinding2 bind(@NonNull View rootView) {
        // Every required child must be present; the first missing one is reported by name.
        int id;
        // Each missing child breaks out of this block with id left at its resource, skipping the
        // constructor call; the fourteen lookups run in the order written.
        missingId: {
            id = R.id.body_view;
            LinearLayout bodyView = ViewBindings.findChildViewById(rootView, id);
            if (bodyView == null) {
                break missingId;
            }

            // The guideline must be present for binding to succeed, even though the constructor
            // takes no guideline.
            id = R.id.center_line;
            Guideline centerLine = ViewBindings.findChildViewById(rootView, id);
            if (centerLine == null) {
                break missingId;
            }

            id = R.id.coin_num_tv;
            RollingTextView coinNumTv = ViewBindings.findChildViewById(rootView, id);
            if (coinNumTv == null) {
                break missingId;
            }

            id = R.id.coin_tv;
            TextView coinTv = ViewBindings.findChildViewById(rootView, id);
            if (coinTv == null) {
                break missingId;
            }

            id = R.id.desc_tv;
            TextView descTv = ViewBindings.findChildViewById(rootView, id);
            if (descTv == null) {
                break missingId;
            }

            // The line view is looked up without a type narrower than View, so this check only
            // tests that the id exists under the root.
            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.minePageGDDRMTabBanner;
            Banner minePageGDDRMTabBanner = ViewBindings.findChildViewById(rootView, id);
            if (minePageGDDRMTabBanner == null) {
                break missingId;
            }

            id = R.id.minePageGDDRMTabButTX;
            TextView minePageGDDRMTabButTX = ViewBindings.findChildViewById(rootView, id);
            if (minePageGDDRMTabButTX == null) {
                break missingId;
            }

            id = R.id.money_num_tv;
            RollingTextView moneyNumTv = ViewBindings.findChildViewById(rootView, id);
            if (moneyNumTv == null) {
                break missingId;
            }

            id = R.id.money_tv;
            TextView moneyTv = ViewBindings.findChildViewById(rootView, id);
            if (moneyTv == null) {
                break missingId;
            }

            id = R.id.no_login_view;
            TextView noLoginView = ViewBindings.findChildViewById(rootView, id);
            if (noLoginView == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.task_ll;
            LinearLayout taskLl = ViewBindings.findChildViewById(rootView, id);
            if (taskLl == null) {
                break missingId;
            }

            // No lookup is needed here because the scroll container is the root passed in; the
            // cast fails if the root is of another type.
            NestedScrollView scrollView = (NestedScrollView) rootView;

            // Looked up after the root cast, so a non-NestedScrollView root throws
            // ClassCastException before a missing viewPage would be reported.
            id = R.id.viewPage;
            ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
            if (viewPage == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter order; swapping two views of
            // the same type, such as the two RollingTextViews, would compile and silently mislabel
            // them.
            return new MinePageBinding2((NestedScrollView) rootView, bodyView, coinNumTv, line,
                    minePageGDDRMTabBanner, minePageGDDRMTabButTX, moneyNumTv, noLoginView,
                    tabLayout, taskLl, scrollView, viewPage);
        }
        // For example, without money_tv the break leaves id at R.id.money_tv, and its full
        // resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
