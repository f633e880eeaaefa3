/*
 * Binds a page layout rooted at a FrameLayout. It covers a user header with avatar, nickname, uid
 * and a copy control, VIP rows and texts, setting, message and login controls, and a compact title
 * area. It also holds two TabLayouts with their own LinearLayout containers, a NestedScrollView, a
 * ViewPager2 and a GuideMineView. Both inflate overloads delegate to bind. bind looks up each
 * required child id in a fixed order, stops at the first absent one and throws with its resource
 * name; otherwise it passes the views positionally to the constructor. The public final fields are
 * the only state and are set once.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.view.GuideMineView;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class MinePageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final RoundedImageView avatar;

    @NonNull
    public final TextView loginButton;

    @NonNull
    public final FrameLayout messageButton;

    @NonNull
    public final TextView mockLoginButton;

    @NonNull
    public final ImageView settingButton;

    @NonNull
    public final ImageView uidCopyButton;

    @NonNull
    public final LinearLayout uidRow;

    @NonNull
    public final LinearLayout userInfoRow;

    @NonNull
    public final LinearLayout vipInfoRow;

    /**
     * Typed as LinearLayout despite its name, so code expecting an ImageView here will not
     * compile.
     */
    @NonNull
    public final LinearLayout profileArrow;

    @NonNull
    public final ImageView vipBuyIcon;

    @NonNull
    public final TextView nicknameText;

    @NonNull
    public final TextView uidText;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ImageView redDotIcon;

    @NonNull
    public final RoundedImageView smallHeaderImage;

    @NonNull
    public final TextView smallNameText;

    @NonNull
    public final LinearLayout smallTitleLayout;

    @NonNull
    public final TextView subTitleText;

    /**
     * The two TabLayouts have separate ids and separate container fields below. Each one must be
     * present for bind to succeed.
     */
    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TabLayout tabLayout2;

    /**
     * Container for tabLayout2, resolved from tabLayout2_ll; tabLayoutContainer is resolved from
     * tabLayout_ll.
     */
    @NonNull
    public final LinearLayout tabLayout2Container;

    @NonNull
    public final LinearLayout tabLayoutContainer;

    @NonNull
    public final ImageView titleBackground;

    @NonNull
    public final LinearLayout userHeaderLayout;

    /**
     * Bound from the id viewPage, not viewPager.
     */
    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final TextView vipDateText;

    @NonNull
    public final TextView vipDayText;

    @NonNull
    public final TextView vipTipText;

    /**
     * Declared last among the fields but passed second to the constructor, matching the order in
     * which bind looks it up.
     */
    @NonNull
    public final GuideMineView guideView;

    /**
     * Only typed as View, so any view class carrying the line id satisfies bind.
     */
    @NonNull
    public final View lineView;

    /**
     * Parameter order differs from field order: guideView and lineView come right after
     * rootLayout. Many parameters share a type (TextView, LinearLayout, ImageView), so a swapped
     * argument compiles and silently binds the wrong view.
     */
    public MinePageBinding(@NonNull FrameLayout rootLayout, @NonNull GuideMineView guideView,
            @NonNull View lineView, @NonNull RoundedImageView avatar,
            @NonNull TextView loginButton, @NonNull FrameLayout messageButton,
            @NonNull TextView mockLoginButton, @NonNull ImageView settingButton,
            @NonNull ImageView uidCopyButton, @NonNull LinearLayout uidRow,
            @NonNull LinearLayout userInfoRow, @NonNull LinearLayout vipInfoRow,
            @NonNull LinearLayout profileArrow, @NonNull ImageView vipBuyIcon,
            @NonNull TextView nicknameText, @NonNull TextView uidText,
            @NonNull NestedScrollView scrollView, @NonNull ImageView redDotIcon,
            @NonNull RoundedImageView smallHeaderImage, @NonNull TextView smallNameText,
            @NonNull LinearLayout smallTitleLayout, @NonNull TextView subTitleText,
            @NonNull TabLayout tabLayout, @NonNull TabLayout tabLayout2,
            @NonNull LinearLayout tabLayout2Container, @NonNull LinearLayout tabLayoutContainer,
            @NonNull ImageView titleBackground, @NonNull LinearLayout userHeaderLayout,
            @NonNull ViewPager2 viewPager, @NonNull TextView vipDateText,
            @NonNull TextView vipDayText, @NonNull TextView vipTipText) {
        this.rootLayout = rootLayout;
        this.avatar = avatar;
        this.loginButton = loginButton;
        this.messageButton = messageButton;
        this.mockLoginButton = mockLoginButton;
        this.settingButton = settingButton;
        this.uidCopyButton = uidCopyButton;
        this.uidRow = uidRow;
        this.userInfoRow = userInfoRow;
        this.vipInfoRow = vipInfoRow;
        this.profileArrow = profileArrow;
        this.vipBuyIcon = vipBuyIcon;
        this.nicknameText = nicknameText;
        this.uidText = uidText;
        this.scrollView = scrollView;
        this.redDotIcon = redDotIcon;
        this.smallHeaderImage = smallHeaderImage;
        this.smallNameText = smallNameText;
        this.smallTitleLayout = smallTitleLayout;
        this.subTitleText = subTitleText;
        this.tabLayout = tabLayout;
        this.tabLayout2 = tabLayout2;
        this.tabLayout2Container = tabLayout2Container;
        this.tabLayoutContainer = tabLayoutContainer;
        this.titleBackground = titleBackground;
        this.userHeaderLayout = userHeaderLayout;
        this.viewPager = viewPager;
        this.vipDateText = vipDateText;
        this.vipDayText = vipDayText;
        this.vipTipText = vipTipText;
        this.guideView = guideView;
        this.lineView = lineView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MinePageBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the inflater ignores the root's layout_* attributes; pass a parent to
        // keep them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MinePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout params. Attachment happens through addView, which
        // throws NullPointerException if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.di, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MinePageBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup assigns id first and breaks on null. When control falls past the return, id
        // is the first missing view. For example, with every id up to minePageBtnLogin present and
        // minePageBtnMessage absent, the exception names minePageBtnMessage.
        missingId: {
            id = R.id.guide_view;
            // findChildViewById searches the root's descendants and is generic. A view of the
            // wrong class under an id causes ClassCastException at that assignment rather than the
            // missing-id message.
            GuideMineView guideView = ViewBindings.findChildViewById(rootView, id);
            if (guideView == null) {
                break missingId;
            }

            id = R.id.line;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.minePageBtnAvatar;
            RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.minePageBtnLogin;
            TextView loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }

            id = R.id.minePageBtnMessage;
            FrameLayout messageButton = ViewBindings.findChildViewById(rootView, id);
            if (messageButton == null) {
                break missingId;
            }

            id = R.id.minePageBtnMockLogin;
            TextView mockLoginButton = ViewBindings.findChildViewById(rootView, id);
            if (mockLoginButton == null) {
                break missingId;
            }

            id = R.id.minePageBtnSetting;
            ImageView settingButton = ViewBindings.findChildViewById(rootView, id);
            if (settingButton == null) {
                break missingId;
            }

            id = R.id.minePageBtnUidCopy;
            ImageView uidCopyButton = ViewBindings.findChildViewById(rootView, id);
            if (uidCopyButton == null) {
                break missingId;
            }

            id = R.id.minePageBtnUidRow;
            LinearLayout uidRow = ViewBindings.findChildViewById(rootView, id);
            if (uidRow == null) {
                break missingId;
            }

            id = R.id.minePageBtnUserInfo;
            LinearLayout userInfoRow = ViewBindings.findChildViewById(rootView, id);
            if (userInfoRow == null) {
                break missingId;
            }

            id = R.id.minePageBtnVipInfo;
            LinearLayout vipInfoRow = ViewBindings.findChildViewById(rootView, id);
            if (vipInfoRow == null) {
                break missingId;
            }

            id = R.id.minePageIconProfileArrow;
            LinearLayout profileArrow = ViewBindings.findChildViewById(rootView, id);
            if (profileArrow == null) {
                break missingId;
            }

            id = R.id.minePageIconVipBuy;
            ImageView vipBuyIcon = ViewBindings.findChildViewById(rootView, id);
            if (vipBuyIcon == null) {
                break missingId;
            }

            id = R.id.minePageTxtNickname;
            TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
            if (nicknameText == null) {
                break missingId;
            }

            id = R.id.minePageTxtUid;
            TextView uidText = ViewBindings.findChildViewById(rootView, id);
            if (uidText == null) {
                break missingId;
            }

            id = R.id.nested_scroll_view;
            // The scroll view, both tab rows and the pager are all required. A layout variant that
            // drops any of them makes bind throw instead of leaving a field null.
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.red_dot_iv;
            ImageView redDotIcon = ViewBindings.findChildViewById(rootView, id);
            if (redDotIcon == null) {
                break missingId;
            }

            id = R.id.small_header_iv;
            RoundedImageView smallHeaderImage = ViewBindings.findChildViewById(rootView, id);
            if (smallHeaderImage == null) {
                break missingId;
            }

            id = R.id.small_name_tv;
            TextView smallNameText = ViewBindings.findChildViewById(rootView, id);
            if (smallNameText == null) {
                break missingId;
            }

            id = R.id.small_tab_ll;
            // Required like every other id here: a layout without small_tab_ll fails at this point
            // with that name in the message.
            LinearLayout smallTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (smallTabLayout == null) {
                break missingId;
            }

            id = R.id.small_title_ll;
            LinearLayout smallTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (smallTitleLayout == null) {
                break missingId;
            }

            id = R.id.sub_title_tv;
            TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
            if (subTitleText == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tabLayout2;
            TabLayout tabLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout2 == null) {
                break missingId;
            }

            id = R.id.tabLayout2_ll;
            // The containers are looked up in the order tabLayout2_ll then tabLayout_ll. When both
            // are missing, the message reports tabLayout2_ll.
            LinearLayout tabLayout2Container = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout2Container == null) {
                break missingId;
            }

            id = R.id.tabLayout_ll;
            LinearLayout tabLayoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (tabLayoutContainer == null) {
                break missingId;
            }

            id = R.id.title_bg;
            ImageView titleBackground = ViewBindings.findChildViewById(rootView, id);
            if (titleBackground == null) {
                break missingId;
            }

            id = R.id.user_header_ll;
            LinearLayout userHeaderLayout = ViewBindings.findChildViewById(rootView, id);
            if (userHeaderLayout == null) {
                break missingId;
            }

            id = R.id.viewPage;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.vip_date_tv;
            TextView vipDateText = ViewBindings.findChildViewById(rootView, id);
            if (vipDateText == null) {
                break missingId;
            }

            id = R.id.vip_day_tv;
            TextView vipDayText = ViewBindings.findChildViewById(rootView, id);
            if (vipDayText == null) {
                break missingId;
            }

            id = R.id.vip_tip_tv;
            TextView vipTipText = ViewBindings.findChildViewById(rootView, id);
            if (vipTipText == null) {
                break missingId;
            }

            // The root is cast only after every lookup succeeds, so a non-FrameLayout root throws
            // ClassCastException. The argument list must follow the constructor's parameter order,
            // not the field order.
            return new MinePageBinding((FrameLayout) rootView, guideView, lineView, avatar, loginButton,
                    messageButton, mockLoginButton, settingButton, uidCopyButton, uidRow, userInfoRow,
                    vipInfoRow, profileArrow, vipBuyIcon, nicknameText, uidText, scrollView,
                    redDotIcon, smallHeaderImage, smallNameText, smallTitleLayout, subTitleText, tabLayout,
                    tabLayout2, tabLayout2Container, tabLayoutContainer, titleBackground,
                    userHeaderLayout, viewPager, vipDateText, vipDayText, vipTipText);
        }
        // Reached only through a break. getResourceName turns the integer id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
