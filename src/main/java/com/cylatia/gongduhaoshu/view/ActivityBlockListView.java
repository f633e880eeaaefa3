/*
 * Builds activity cards from a list of blocks. setData clears the content layout and, for each
 * block, inflates a title card with a name and a title image that has rounded top corners. Each
 * item of the block then becomes a row: "button" items get an icon, two texts and an action
 * button, "img" items get a banner rounded on all corners, and other types are logged and skipped.
 * Clicks go to ActivityBlockClickListener with this view, the item and mode 0 for a button or 1
 * for a banner. openItem handles an item's jump URL after an optional login check and analytics
 * report.
 */
package com.cylatia.gongduhaoshu.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.activity.webview.MyWebViewActivity;
import com.cylatia.gongduhaoshu.bean.ActivityBlockBean;
import com.cylatia.gongduhaoshu.bean.ActivityBlockItemBean;

import app.binding.ActionItemBinding;
import app.binding.BannerBinding;
import app.binding.DualLinearBinding;
import app.binding.TitleItemBinding;

import kotlin.collections.CollectionsKt;

import app.analytics.ActionLogger;

import app.ui.AppUtils;

import app.core.AppLog;
import app.core.YuanPriceUtils;

import app.shortvideo.ActivityBlockClickListener;

import coil.Coil;
import coil.ImageLoader;

import coil.transform.RoundedCornersTransformation;

import app.text.StringUtils;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * <p> 活动卡片
 */


public final class ActivityBlockListView extends FrameLayout {

    /**
     * Root binding; its contentLayout holds one title card per block.
     */
    public final DualLinearBinding binding;

    /**
     * When null or blank, openItem skips the analytics report.
     */
    public String analyticsPageName;

    /**
     * A false result stops openItem before it reports or navigates; null means no login check.
     */
    public Function0<Boolean> loginChecker;

    public static final int DEFAULT_INDEX = 0;

    public ActivityBlockListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Inflated with attachToRoot true, so the layout becomes this FrameLayout's child at once.
        DualLinearBinding binding = DualLinearBinding.inflate(LayoutInflater.from(context), this, true);
        app.checks.AppUtils.requireNotNull(binding, "inflate(...)");
        this.binding = binding;
        // Lets child views draw outside this view's bounds.
        setClipChildren(false);
    }

    public final void setLoginChecker(Function0<Boolean> loginChecker) {
        this.loginChecker = loginChecker;
    }

    public final void setAnalyticsPageName(String pageName) {
        this.analyticsPageName = pageName;
    }

    public final void setData(List<ActivityBlockBean> data) {
        // Old cards are removed even when hiding, so stale blocks cannot reappear if the view is
        // shown later.
        if (data == null || data.isEmpty()) {
            setVisibility(GONE);
            binding.contentLayout.removeAllViews();
        } else {
            setVisibility(VISIBLE);
            // Clearing first makes each setData call replace the cards rather than add to them.
            binding.contentLayout.removeAllViews();
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            for (ActivityBlockBean bean : data) {
                // This local binding shadows the field, so the root binding is reached as
                // this.binding. The card is not attached yet; it is added once its rows are built.
                TitleItemBinding binding = TitleItemBinding.inflate(layoutInflater, this.binding.contentLayout, false);
                app.checks.AppUtils.requireNotNull(binding, "inflate(...)");

                app.checks.AppUtils.checkNotNull(layoutInflater);
                //活动板块或者组1标题
                binding.titleTv.setText(bean.getName());

                //活动板块或者组1标题图片
                String cardTitleImg = cleanText(bean.getCard_title_img());
                ImageView titleBgIv = binding.titleBgIv;
                // cleanText gives null for blank or backtick-only values, so this check covers
                // those too and the bundled drawable is shown.
                if (cardTitleImg == null || cardTitleImg.length() == 0) {
                    titleBgIv.setImageResource(R.drawable.f0);
                } else {
                    Toast toast = YuanPriceUtils.currentToast;
                    RoundedCornersTransformation[] transformations = new RoundedCornersTransformation[1];
                    // The 12dp corner radius, converted to pixels.
                    float radius = AppUtils.dpToPxFloat(12);
                    ImageLoader imageLoader = Coil.imageLoader(titleBgIv.getContext());
                    coil.request.ImageRequest.Builder requestBuilder = new coil.request.ImageRequest.Builder(titleBgIv.getContext());
                    requestBuilder.data(cardTitleImg);
                    requestBuilder.target(titleBgIv);
                    // 仅上方两个角为圆角
                    transformations[0] = new RoundedCornersTransformation(radius, radius, 0.0F, 0.0F);
                    // The one-element array becomes the transformation list for the request.
                    requestBuilder.transformations(kotlin.collections.CollectionsKt.toList((Iterable) kotlin.collections.ArraysKt.asList(transformations)));
                    // The request is enqueued, so the image fills titleBgIv later and not during
                    // setData.
                    coil.request.ImageRequest request = requestBuilder.build();
                    ((ImageLoader) imageLoader).enqueue(request);
                }

                //活动板块或者组1标题item
                ViewGroup itemContainerLl = binding.itemContainerLl;
                // Clears rows left over from an earlier bind of this inflated card.
                itemContainerLl.removeAllViews();
                // Index counts every item, including unknown types. For items [unknown, button],
                // the button has index 1 and so gets the top margin.
                int index = 0;
                for (Object obj : bean.getList()) {
                    // Guards the int index against overflow on more than Integer.MAX_VALUE items.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    ActivityBlockItemBean itemBean = (ActivityBlockItemBean) obj;
                    // Types are matched exactly; "Button" or " button" would fall to the unknown
                    // branch.
                    if (app.checks.AppUtils.objectsEqual(itemBean.getType(), "button")) {
                        //item为button类型
                        ActionItemBinding buttonItemBinding = ActionItemBinding.inflate(layoutInflater, itemContainerLl, false);
                        app.checks.AppUtils.requireNotNull(buttonItemBinding, "inflate(...)");
                        buttonItemBinding.titleTv.setText(itemBean.getTitle());//主标题
                        buttonItemBinding.descTv.setText(itemBean.getDesc());//副标题
                        String button_name = itemBean.getButton_name();
                        TextView actionTv = buttonItemBinding.actionTv;
                        actionTv.setText(button_name);//按钮内容

                        //主标题图标
                        String img = cleanText(itemBean.getImg());
                        ImageView iconIv = buttonItemBinding.iconIv;
                        if (img == null || img.length() == 0) {
                            // With no icon the view is hidden, so the text is not left beside an
                            // empty icon.
                            iconIv.setVisibility(GONE);
                        } else {
                            iconIv.setVisibility(VISIBLE);
                            ImageLoader imageLoader = Coil.imageLoader(iconIv.getContext());
                            coil.request.ImageRequest.Builder requestBuilder = new coil.request.ImageRequest.Builder(iconIv.getContext());
                            requestBuilder.data(img);
                            requestBuilder.target(iconIv);
                            coil.request.ImageRequest request = requestBuilder.build();
                            ((ImageLoader) imageLoader).enqueue(request);
                        }

                        //设置按钮点击事件
                        actionTv.setOnClickListener(new ActivityBlockClickListener(this, itemBean, 0));

                        //设置与上一项的间隔
                        View view = buttonItemBinding.rootView;
                        // Only rows after the first get the 12dp gap, and only when their layout
                        // params support margins.
                        if (index > 0) {
                            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                            ViewGroup.MarginLayoutParams marginLayoutParams = null;
                            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                                marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                            }
                            if (marginLayoutParams != null) {
                                Toast toast = YuanPriceUtils.currentToast;
                                marginLayoutParams.topMargin = AppUtils.dpToPx(12f);
                                view.setLayoutParams(marginLayoutParams);
                            }
                        }

                        //将该item添加到父view中
                        itemContainerLl.addView(view);

                    } else if (app.checks.AppUtils.objectsEqual(itemBean.getType(), "img")) {
                        //item为banner类型
                        BannerBinding bannerBinding = BannerBinding.inflate(layoutInflater, itemContainerLl, false);
                        app.checks.AppUtils.requireNotNull(bannerBinding, "inflate(...)");

                        //banner图片
                        String img = cleanText(itemBean.getImg());
                        ImageView ivImage = bannerBinding.bannerIv;
                        if (img == null || img.length() == 0) {
                            // A banner with no image stays in place but empty, where a button row
                            // hides its icon instead.
                            ivImage.setImageDrawable(null);
                        } else {
                            Toast toast = YuanPriceUtils.currentToast;
                            RoundedCornersTransformation[] transformations = new RoundedCornersTransformation[1];
                            float radius = AppUtils.dpToPxFloat(12);
                            ImageLoader imageLoader = Coil.imageLoader(ivImage.getContext());
                            coil.request.ImageRequest.Builder requestBuilder = new coil.request.ImageRequest.Builder(ivImage.getContext());
                            requestBuilder.data(img);
                            requestBuilder.target(ivImage);
                            // Banners are rounded on all four corners, while the title image is
                            // rounded only on the top ones.
                            transformations[0] = new RoundedCornersTransformation(radius, radius, radius, radius);
                            requestBuilder.transformations(kotlin.collections.CollectionsKt.toList((Iterable) kotlin.collections.ArraysKt.asList(transformations)));
                            coil.request.ImageRequest request = requestBuilder.build();
                            ((ImageLoader) imageLoader).enqueue(request);
                        }

                        //设置点击事件
                        ActivityBlockClickListener listener = new ActivityBlockClickListener(this, itemBean, 1);
                        View root = bannerBinding.rootView;
                        root.setOnClickListener(listener);

                        //设置与上一项的间隔
                        if (index > 0) {
                            ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
                            ViewGroup.MarginLayoutParams marginLayoutParams = null;
                            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                                marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                            }
                            if (marginLayoutParams != null) {
                                Toast toast = YuanPriceUtils.currentToast;
                                marginLayoutParams.topMargin = AppUtils.dpToPx(12f);
                                root.setLayoutParams(marginLayoutParams);
                            }
                        }

                        //将该banner添加到父view中
                        itemContainerLl.addView(root);
                    } else {
                        boolean enabled = AppLog.enabled;
                        // Unknown items are logged and add no view, but the index is still
                        // advanced below.
                        AppLog.logError("ActivityBlock unknown type:" + itemBean.getType());
                    }
                    index++;
                }
                // The title card joins the content layout only after all its rows are added.
                this.binding.contentLayout.addView(binding.rootView);
            }
        }
    }

    /**
     * Opens an item's jump URL. Without a URL it does nothing. Otherwise it runs the login check,
     * reports a "jump" action when a page name is set, then opens http(s) URLs in
     * MyWebViewActivity and other schemes with an ACTION_VIEW intent.
     */
    public final void openItem(ActivityBlockItemBean data) {
        String jumpUrl = cleanText(data.getJump_url());
        // Returns before the login check, so items without a URL never prompt a login.
        if (jumpUrl == null || jumpUrl.length() == 0) return;

        Function0<Boolean> checker = this.loginChecker;
        if (checker != null) {
            // A failed login check stops before the report, so no jump is logged for it.
            if (!((Boolean) checker.invoke()).booleanValue()) return;
        }

        // The page name is trimmed, and if the result is blank it becomes null, which turns off
        // the report.
        String cleanText = analyticsPageName;
        if (cleanText != null && cleanText.length() != 0) {
            cleanText = StringUtils.trim(cleanText).toString();
            if (TextUtils.isEmpty(cleanText)) {
                cleanText = null;
            }
        } else {
            cleanText = null;
        }
        if (cleanText == null || cleanText.length() == 0) {
        } else {
            // The item id is list_id if it is not blank. Otherwise it is "title#url" when the
            // title is not blank, else the URL alone. With a blank list_id and title "Daily", it
            // is "Daily#" followed by the jump URL.
            String listId = StringUtils.trim(data.getList_id()).toString();
            String itemId = listId.length() > 0 ? listId : StringUtils.trim(data.getTitle()).toString().length() > 0 ? StringUtils.trim(data.getTitle()).toString() + "#" + jumpUrl : jumpUrl;
            ActionLogger actionLogger = ActionLogger.INSTANCE;
            // The report is stamped with the current time in milliseconds.
            ActionLogger.reportItemAction(cleanText, itemId, "jump", data.getAction_log(), System.currentTimeMillis(), 16);
        }

        try {
            // The match ignores case and also takes "https"; every other scheme goes to the system
            // VIEW intent.
            if (StringUtils.startsWith(jumpUrl, "http", true)) {
                MyWebViewActivity.Companion.openUrl(getContext(), jumpUrl, "");
            } else {
                Uri parse = Uri.parse(jumpUrl);
                // Fails, for example, when no app handles the scheme; the catch below handles
                // that.
                getContext().startActivity(new android.content.Intent("android.intent.action.VIEW", parse));
            }
        } catch (Throwable throwable) {
            // Any failure is logged and reported to the user with a "jump failed, please retry
            // later" toast; it is not thrown on.
            boolean enabled = AppLog.enabled;
            AppLog.logError("openJumpUrl fail: " + throwable.getMessage());
            Toast toast = YuanPriceUtils.currentToast;
            AppUtils.showToastText("跳转失败，请稍后重试");
        }
    }

    /**
     * Removes every backtick and trims, giving null for null, empty or blank results. "` abc `"
     * becomes "abc" and "``" becomes null.
     */
    public static String cleanText(String input) {
        String result = null;
        if (input == null || input.length() == 0) {
            result = null;
        } else {
            String cleaned = StringUtils.trim(StringUtils.replace(input, "`", "")).toString();
            if (!TextUtils.isEmpty(cleaned)) {
                result = cleaned;
            }
        }
        return result;
    }
}
