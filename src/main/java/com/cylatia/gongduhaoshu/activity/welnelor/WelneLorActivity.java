/*
 * Shows a book list screen: it reads a list id from the launching intent, asks
 * BookListInfoViewModel to load it, and reacts to four LiveData streams through ActionObserver and
 * WelneLorUpdater. Header data fills the cover, title, count, description and collect state, and
 * the cover is loaded twice by Coil, once into the cover view and once into HeaderBlurBinder.
 * Clicks reach the static perform methods through DetailClickListener; they report analytics, and
 * some check login before sharing or sending a collect request. Scrolling the app bar toggles a
 * solid top bar with a title once the cover leaves the screen. Public bitmap helpers derive a
 * theme overlay color and measure the brightness of the text band under it.
 */
package com.cylatia.gongduhaoshu.activity.welnelor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.App;
import com.cylatia.gongduhaoshu.activity.player.VideoPlayerActivity;
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity;
import com.cylatia.gongduhaoshu.bean.BookListInfoBookBean;
import com.cylatia.gongduhaoshu.bean.BookListInfoHeaderBean;
import com.cylatia.gongduhaoshu.bean.CollectItemBean;
import com.cylatia.gongduhaoshu.bean.EmptyBean;
import com.cylatia.gongduhaoshu.bean.ShareInfoBean;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.makeramen.roundedimageview.RoundedImageView;

import app.config.url.AppContextHolder;
import app.adapter2.BookListAdapter;
import app.analytics.ActionLogger;
import app.analytics.AnalyticsTracker2;
import app.analytics.PageViewTracker;
import app.welnelor.WelneLorUpdater;
import app.welnelor.BookListLauncher;
import app.welnelor.DetailClickListener;
import app.welnelor.HeaderBlurBinder;
import app.welnelor.HeaderCoverCallback;
import app.welnelor.HeaderTextColorTask;
import app.welnelor.InflateBindingFunction;
import app.welnelor.ListDetailTask;
import app.ad.ResultHandler;
import app.binding.WelneLorBinding;
import app.binding.WelneLorBinding2;
import app.dialog2.DialogHelper;
import app.network2.ApiClient;
import app.callback2.ActionObserver;
import app.player2.VideoPlayerLauncher;
import app.core.AppLog;
import app.core.SnapshotManager;
import app.benefit2.BookListInfoViewModel;

import coil.ImageLoader;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function1;

import app.text.StringUtils;
import kotlin.ranges.RangesKt;

import coil.request.ImageRequest;

import app.tuple.KeyValuePair;
import collections.MapUtils;

import kotlin.concurrent.ThreadsKt;

public final class WelneLorActivity extends BaseMVVMActivity<WelneLorBinding, BookListInfoViewModel> {
    private static final String KEY_BOOK_LIST_ID = "book_list_id";

    /**
     * Public static holder exposed under the name Companion so Kotlin-style callers can reach the
     * launcher as WelneLorActivity.Companion.
     */
    public static final BookListLauncher Companion = new BookListLauncher();

    /**
     * Id taken from the intent in initData; zero or negative ends the screen, and it also stands
     * in for the business id until a header arrives.
     */
    private int bookListId;

    /**
     * Guards openBookPlayer against a second launch from quick repeated taps; it is set when a
     * book opens and cleared again in onResume.
     */
    private boolean bookOpenLocked;

    /**
     * Null until header data arrives; while null the business id and type fall back to defaults,
     * and collect and share clicks do nothing beyond analytics.
     */
    public BookListInfoHeaderBean currentHeader;

    public String headerCoverUrl = "";

    /**
     * While true, collect clicks return early, so only one collect request is sent at a time.
     */
    public boolean collectRequesting;

    /**
     * Last state passed to setTopBarCollapsed, kept so repeated scroll callbacks with the same
     * state skip all view work.
     */
    private boolean isTopBarCollapsed;

    private String topBarTitle = "";

    private boolean pageViewReported;

    /**
     * Token seen at the last check; onResume compares it with the current token to spot a fresh
     * login.
     */
    private String lastLoginToken = "";

    /**
     * Built on first use, which is the getAdapter call in initView, and then reused for the life
     * of the activity.
     */
    private final kotlin.Lazy adapter$delegate = kotlin.LazyKt.lazy(new f.BookListAdapterFactory(this, 1));

    public WelneLorActivity() {
        super((Function1) InflateBindingFunction.INSTANCE, BookListInfoViewModel.class);
    }

    /**
     * Starts a new non-daemon thread at default priority to run HeaderTextColorTask, so the pixel
     * scanning it is given stays off the main thread.
     */
    public final void applyDescAutoColor(String description, Bitmap inputBitmap, int textHeight) {
        ThreadsKt.thread(true, false, null, null, -1, new HeaderTextColorTask(this, description, inputBitmap, textHeight));
    }

    /**
     * Keeps the last rows clear of the vip bar, so it must run after the bar's visibility is set.
     * At density 3.0, 20dp gives 60px and 68dp gives 204px, so a visible bar yields 264px of
     * bottom padding.
     */
    private final void applyListBottomPadding() {
        WelneLorBinding binding = getMBinding();
        RecyclerView recycler = binding != null ? binding.welneLorRv : null;
        if (recycler == null) {
            return;
        }
        WelneLorBinding binding2 = getMBinding();
        View view;
        // Only VISIBLE (0) counts; a GONE or INVISIBLE bar, or a missing binding, adds no extra
        // padding.
        boolean vipBarVisible = (binding2 == null || (view = binding2.vipBar) == null || view.getVisibility() != 0) ? false : true;
        int extraBottom = vipBarVisible ? dpToPx(68.0f) : 0;
        int recyclerBottom = dpToPx(20.0f) + extraBottom;
        recycler.setPadding(recycler.getPaddingLeft(), recycler.getPaddingTop(), recycler.getPaddingRight(), recyclerBottom);
    }

    private final void bindAppBarScroll() {
        WelneLorBinding binding = getMBinding();
        AppBarLayout appBar = binding != null ? binding.welneLorAppBar : null;
        if (appBar == null) {
            return;
        }
        WelneLorBinding binding2 = getMBinding();
        WelneLorBinding2 headerBinding;
        RoundedImageView cover = (binding2 == null || (headerBinding = binding2.header) == null) ? null : headerBinding.coverImage;
        if (cover == null) {
            return;
        }
        // One Rect is shared by every offset callback and refilled each time, so scrolling
        // allocates nothing new.
        final Rect coverVisibleRect = new Rect();
        HeaderCoverCallback headerCoverCallback = new HeaderCoverCallback(cover, coverVisibleRect, this);
        appBar.addOnOffsetChangedListener(headerCoverCallback);
        setTopBarCollapsed(false);
    }

    // The top bar counts as collapsed once the cover is no longer visible on screen.
    private static final void performAppBarOffsetChanged(RoundedImageView cover, Rect coverVisibleRect, WelneLorActivity this$0, AppBarLayout appBarLayout, int verticalOffset) {
        // getGlobalVisibleRect returns false once the cover is clipped off screen, and a
        // zero-sized rect is treated as hidden too.
        boolean coverVisible = cover.getGlobalVisibleRect(coverVisibleRect) && coverVisibleRect.height() > 0 && coverVisibleRect.width() > 0;
        this$0.setTopBarCollapsed(!coverVisible);
    }

    /**
     * The cover URL is stored before the binding check, so headerCoverUrl is set even if the
     * header views are missing.
     */
    public final void bindHeader(BookListInfoHeaderBean header) {
        String fixUrl = fixUrl(header.getCover());
        headerCoverUrl = fixUrl;
        WelneLorBinding binding = getMBinding();
        WelneLorBinding2 headerItem = binding != null ? binding.header : null;
        if (headerItem == null) {
            return;
        }
        String title = header.getTitle();
        if (title == null) {
            title = "";
        }
        topBarTitle = title;
        WelneLorBinding binding2 = getMBinding();
        TextView tvWelneLorBookName2 = binding2 != null ? binding2.topTitleTv : null;
        if (tvWelneLorBookName2 != null) {
            tvWelneLorBookName2.setText(topBarTitle);
        }
        // ARGB_8888 is requested so the decoded bitmap handed to HeaderBlurBinder can be read
        // pixel by pixel, which hardware bitmaps do not allow.
        ImageRequest.Builder adjusted = new ImageRequest.Builder(this);
        adjusted.data(fixUrl);
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        adjusted.bitmapConfig(config);
        adjusted.target(new HeaderBlurBinder(this, headerItem, fixUrl));
        ImageRequest adjustedRequest = adjusted.build();
        ((ImageLoader) coil.Coil.imageLoader(this)).enqueue(adjustedRequest);
        // A second, separate request loads the same URL straight into the cover view, independent
        // of the blur target.
        RoundedImageView coverView = headerItem.coverImage;
        Context context = coverView.getContext();
        coil.ImageLoader imageLoader = coil.Coil.imageLoader(context);
        Context context2 = coverView.getContext();
        ImageRequest.Builder coverRequestBuilder = new ImageRequest.Builder(context2);
        coverRequestBuilder.data(fixUrl);
        coverRequestBuilder.target(coverView);
        ImageRequest coverRequest = coverRequestBuilder.build();
        ((ImageLoader) imageLoader).enqueue(coverRequest);
        String title2 = header.getTitle();
        if (title2 == null) {
            title2 = "";
        }
        headerItem.titleText.setText(title2);
        headerItem.countText.setText("" + header.getBook_num() + "");
        String description = header.getDescription();
        String desc = description != null ? description : "";
        TextView tvWelneLorIntro = headerItem.descText;
        tvWelneLorIntro.setText(desc);
        tvWelneLorIntro.setTextColor(ContextCompat.getColor(this, R.color.welne_lor_intro));
        // The collect icon starts from the server flag and is redrawn later when the collect
        // result arrives.
        updateCollectUi(header.is_collect());
    }

    /**
     * Vertical gradient of the base color: the top has alpha 204 (80% of 255) and the middle and
     * bottom are fully opaque, so the image shows through only near the top.
     */
    public final GradientDrawable buildThemeOverlayDrawable(int baseColor) {
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{ColorUtils.setAlphaComponent(baseColor, (int)(255*0.80f)), ColorUtils.setAlphaComponent(baseColor, 255), ColorUtils.setAlphaComponent(baseColor, 255)});
    }

    // Average luminance of the text band (45%..85% of the height) after blending with the overlay color.
    public final double calcHeaderTextAreaLuminanceWithOverlay(Bitmap bitmap, int themeOverlayColor) {
        // Returns a value from 0 to 255, since each channel stays in 0..255 and the three weights
        // sum to one; a 1-pixel-wide or 1-pixel-tall bitmap gives 0.
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (w <= 1 || h <= 1) {
            return 0.0d;
        }
        double startYRaw = 0.45f * h;
        // For h = 400 the band is rows 180 to 339: startY is 180 and endY is 340, and endY is kept
        // at least one row past startY.
        int startY = RangesKt.coerceIn((int) startYRaw, 0, h - 1);
        double endYRaw = 0.85f * h;
        int endY = RangesKt.coerceIn((int) endYRaw, startY + 1, h);
        // Samples about 48 columns and 48 rows; for a 960px width dx is 20, and for a 160-row band
        // dy is 3.
        int dx = Math.max(1, w / 48);
        int dy = Math.max(1, (endY - startY) / 48);
        int overlayR = Color.red(themeOverlayColor);
        int overlayG = Color.green(themeOverlayColor);
        int overlayB = Color.blue(themeOverlayColor);
        double sum = 0.0d;
        int count = 0;
        float textBandHeight = h * 0.4299f;
        if (textBandHeight < 1.0f) {
            textBandHeight = 1.0f;
        }
        int y = startY;
        while (y < endY) {
            // The overlay weight rises from 0.8 to 1.0 across the top of the band and stays opaque below it.
            float effectiveOverlay = y < textBandHeight ? (y / textBandHeight) * 0.2f + 0.8f : 1.0f;
            float effectiveImage = 1.0f - effectiveOverlay;
            for (int x = 0; x < w; x += dx) {
                int pixel = bitmap.getPixel(x, y);
                float r = (overlayR * effectiveOverlay) + (Color.red(pixel) * effectiveImage);
                float g = (overlayG * effectiveOverlay) + (Color.green(pixel) * effectiveImage);
                float b = (overlayB * effectiveOverlay) + (Color.blue(pixel) * effectiveImage);
                // Rec. 709 luma weights applied to the blended color.
                sum += (0.0722d * b) + ((0.7152d * g) + (0.2126d * r));
                count++;
            }
            y += dy;
        }
        // count is at least one whenever the size check above passes, so the zero fallback only
        // guards the division.
        return count > 0 ? sum / count : 0.0d;
    }

    /**
     * Builds a saturation-weighted average color of the bitmap and clamps it into a range that
     * stays readable behind light text.
     */
    public final int calcThemeOverlayColor(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (w <= 1 || h <= 1) {
            return ContextCompat.getColor(this, R.color.welne_lor_theme);
        }
        int dx = Math.max(1, w / 48);
        int dy = Math.max(1, h / 48);
        double sumR = 0.0d;
        double sumG = 0.0d;
        double sumB = 0.0d;
        double sumW = 0.0d;
        float[] scratch = new float[3];
        for (int y = 0; y < h; y += dy) {
            for (int x = 0; x < w; x += dx) {
                int pixel = bitmap.getPixel(x, y);
                // Nearly transparent pixels (alpha under 16) are skipped so empty areas do not
                // pull the average toward black.
                if (Color.alpha(pixel) < 16) {
                } else {
                    Color.colorToHSV(pixel, scratch);
                    // Grey pixels still count with weight 0.2, while fully saturated ones count
                    // with weight 1, so vivid areas dominate the hue.
                    double weight = Math.max(0.2d, scratch[1]);
                    sumR += Color.red(pixel) * weight;
                    sumG += Color.green(pixel) * weight;
                    sumB += Color.blue(pixel) * weight;
                    sumW += weight;
                }
            }
        }
        // Reached when every sampled pixel was skipped as transparent, so the fixed theme color is
        // used instead.
        if (sumW <= 0.0d) {
            return ContextCompat.getColor(this, R.color.welne_lor_theme);
        }
        int avg = Color.rgb(RangesKt.coerceIn((int) (sumR / sumW), 0, 255), RangesKt.coerceIn((int) (sumG / sumW), 0, 255), RangesKt.coerceIn((int) (sumB / sumW), 0, 255));
        float[] hsl = new float[3];
        ColorUtils.colorToHSL(avg, hsl);
        // Saturation is raised to at least 0.35 and lightness kept in 0.22..0.52; an all-white
        // average (lightness 1, saturation 0) becomes a mid-toned color with saturation 0.35 and
        // lightness 0.52.
        if (hsl[1] < 0.35f) {
            hsl[1] = 0.35f;
        }
        if (hsl[2] > 0.52f) {
            hsl[2] = 0.52f;
        }
        if (hsl[2] < 0.22f) {
            hsl[2] = 0.22f;
        }
        return ColorUtils.HSLToColor(hsl);
    }

    private final int currentBusinessId() {
        BookListInfoHeaderBean bookListInfoHeaderBean = this.currentHeader;
        // A missing header or a non-positive server id falls back to the list id from the intent,
        // so analytics always get an id.
        return (bookListInfoHeaderBean == null || bookListInfoHeaderBean.getBusiness_id() <= 0) ? this.bookListId : bookListInfoHeaderBean.getBusiness_id();
    }

    private final int currentBusinessType() {
        BookListInfoHeaderBean bookListInfoHeaderBean = this.currentHeader;
        // Falls back to type 200 when there is no header or its type is not positive.
        return (bookListInfoHeaderBean == null || bookListInfoHeaderBean.getBusiness_type() <= 0) ? 200 : bookListInfoHeaderBean.getBusiness_type();
    }

    private final int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel; 20dp at density 2.625 is 52.5,
        // which becomes 53.
        return (int) ((getResources().getDisplayMetrics().density * dp) + 0.5f);
    }

    public static void onAppBarOffsetChanged(RoundedImageView ivWelneLorCover1, Rect coverVisibleRect, WelneLorActivity welneLorActivity, AppBarLayout appBarLayout, int verticalOffset) {
        performAppBarOffsetChanged(ivWelneLorCover1, coverVisibleRect, welneLorActivity, appBarLayout, verticalOffset);
    }

    /**
     * A null source becomes an empty string, so callers always get a non-null string back from the
     * StringUtils helpers.
     */
    public final String fixUrl(String src) {
        String value = src == null ? "" : src;
        String text = StringUtils.trim(value).toString();
        char[] chars = new char[0];
        String result = StringUtils.trim(StringUtils.trimChars(chars, text)).toString();
        return result;
    }

    public final BookListAdapter getAdapter() {
        return (BookListAdapter) this.adapter$delegate.getValue();
    }

    private static final void observeHeaderInfo(Function1 tmp0, Object value) {
        tmp0.invoke(value);
    }

    private static final void observeCollectLoading(Function1 tmp0, Object value) {
        tmp0.invoke(value);
    }

    private static final void observeBookItems(Function1 tmp0, Object value) {
        tmp0.invoke(value);
    }

    private static final void observeCollectResult(Function1 tmp0, Object value) {
        tmp0.invoke(value);
    }

    private static final void performLogListContainerLayout(WelneLorActivity this$0) {
        WelneLorBinding2 headerBinding;
        View headerRoot;
        WelneLorBinding binding3 = this$0.getMBinding();
        MaterialCardView listContainer = binding3 != null ? binding3.listContainer : null;
        if (listContainer == null) {
            return;
        }
        float radius = listContainer.getRadius();
        WelneLorBinding binding4 = this$0.getMBinding();
        // -1 marks a missing header root in the log line, so it can be told apart from a real
        // position.
        int headerBottom = (binding4 == null || (headerBinding = binding4.header) == null || (headerRoot = headerBinding.rootLayout) == null) ? -1 : headerRoot.getBottom();
        int top = listContainer.getTop();
        boolean enabled = AppLog.enabled;
        StringBuilder sb = new StringBuilder();
        sb.append("WelneLorListContainer class=");
        sb.append(listContainer.getClass().getName());
        sb.append("");
        sb.append(listContainer.getBackground());
        sb.append("");
        sb.append(listContainer.getWidth());
        sb.append("");
        sb.append(listContainer.getHeight());
        sb.append("");
        sb.append(radius);
        sb.append(" headerBottom=");
        sb.append(headerBottom);
        sb.append(" containerTop=");
        sb.append(top);
        AppLog.logError(sb.toString());
    }

    private static final void performLogAppBarElevation(WelneLorActivity this$0) {
        WelneLorBinding binding = this$0.getMBinding();
        AppBarLayout view = binding != null ? binding.welneLorAppBar : null;
        if (view == null) {
            return;
        }
        boolean enabled = AppLog.enabled;
        StringBuilder sb = new StringBuilder();
        sb.append("WelneLorAppBar elevation=");
        sb.append(view.getElevation());
        sb.append(" animator=");
        sb.append(view.getStateListAnimator());
        AppLog.logError(sb.toString());
    }

    private static final void performBackClick(WelneLorActivity this$0, View v) {
        AnalyticsTracker2.reportWelneLorClick(this$0.currentBusinessType(), this$0.currentBusinessId(), "back_btn");
        this$0.finish();
    }

    private static final void performShareIconClick(WelneLorActivity this$0, View v) {
        AnalyticsTracker2.reportWelneLorClick(this$0.currentBusinessType(), this$0.currentBusinessId(), "share_icon");
        
        Context appContext = App.appContext;
        if (!AppContextHolder.checkLogin(this$0, true)) {
            return;
        }
        BookListInfoHeaderBean bookListInfoHeaderBean = this$0.currentHeader;
        if (bookListInfoHeaderBean != null) {
            this$0.showShareDialog(bookListInfoHeaderBean);
        }
    }

    private static final void performCollectClick(WelneLorActivity this$0, View v) {
        int business_type = this$0.currentBusinessType();
        int business_id = this$0.currentBusinessId();
        AnalyticsTracker2.reportWelneLorClick(business_type, business_id, "collect_btn");
        
        // Analytics are sent before this check, so a click is reported even when nothing else
        // happens.
        BookListInfoHeaderBean header = this$0.currentHeader;
        if (header == null) {
            return;
        }
        
        Context appContext = App.appContext;
        // Unlike the analytics call, the request uses the header's raw business fields rather than
        // the fallbacks.
        if (!AppContextHolder.checkLogin(this$0, true) || this$0.collectRequesting) {
            return;
        }
        
        BookListInfoViewModel mvm = this$0.getMVM();
        if (mvm != null) {
            int business_type2 = header.getBusiness_type();
            int business_id2 = header.getBusiness_id();
            // The request asks for the opposite of the current state: status 1 adds the collect
            // and status 2 removes it.
            boolean nextCollect = !header.is_collect();
            KeyValuePair[] params = {new KeyValuePair("business_type", Integer.valueOf(business_type2)), new KeyValuePair("business_id", Integer.valueOf(business_id2)), new KeyValuePair("collection_id", 0), new KeyValuePair("chapter_id", 0), new KeyValuePair("status", Integer.valueOf(nextCollect ? 1 : 2))};
            LinkedHashMap bodyEntries = MapUtils.linkedMapOf(params);
            // Loading is posted before the request starts, so the loading observer sees it before
            // any result.
            mvm.loadingState.postValue(true);
            ApiClient.INSTANCE.request("/api/v3/Chapter/Collect", bodyEntries, EmptyBean.class, new ResultHandler(mvm, 2, nextCollect));
        }
    }

    private static final void performShareBtnClick(WelneLorActivity this$0, View v) {
        AnalyticsTracker2.reportWelneLorClick(this$0.currentBusinessType(), this$0.currentBusinessId(), "share_btn");
        
        Context appContext = App.appContext;
        if (!AppContextHolder.checkLogin(this$0, true)) {
            return;
        }
        BookListInfoHeaderBean bookListInfoHeaderBean = this$0.currentHeader;
        if (bookListInfoHeaderBean != null) {
            this$0.showShareDialog(bookListInfoHeaderBean);
        }
    }

    /**
     * Public static bridges: each one passes its arguments straight to the matching private method
     * so code outside the class can reach it.
     */
    public static void forwardToHeaderInfoObserver(Function1 function1, Object obj) {
        observeHeaderInfo(function1, obj);
    }

    public static void forwardToCollectLoadingObserver(Function1 function1, Object obj) {
        observeCollectLoading(function1, obj);
    }

    public static void forwardToBookItemsObserver(Function1 function1, Object obj) {
        observeBookItems(function1, obj);
    }

    public static void forwardToCollectResultObserver(Function1 function1, Object obj) {
        observeCollectResult(function1, obj);
    }

    public static void logAppBarElevation(WelneLorActivity welneLorActivity) {
        performLogAppBarElevation(welneLorActivity);
    }

    public static void logListContainerLayout(WelneLorActivity welneLorActivity) {
        performLogListContainerLayout(welneLorActivity);
    }

    public static void onBackClick(WelneLorActivity welneLorActivity, View v) {
        performBackClick(welneLorActivity, v);
    }

    public static void onBuyVipClick(WelneLorActivity welneLorActivity, View view) {
        performBuyVipClick(welneLorActivity, view);
    }

    public static void onCollectClick(WelneLorActivity welneLorActivity, View collectBtn) {
        performCollectClick(welneLorActivity, collectBtn);
    }

    public static void onShareBtnClick(WelneLorActivity welneLorActivity, View view) {
        performShareBtnClick(welneLorActivity, view);
    }

    public static void onShareIconClick(WelneLorActivity welneLorActivity, View v) {
        performShareIconClick(welneLorActivity, v);
    }

    private static final void performBuyVipClick(WelneLorActivity this$0, View v) {
        AnalyticsTracker2.reportWelneLorClick(this$0.currentBusinessType(), this$0.currentBusinessId(), "buy_vip_btn");
        SnapshotManager.openBuyVip(this$0);
    }

    public final void openBookPlayer(BookListInfoBookBean item) {
        // Once locked, taps are ignored until onResume clears the lock, which happens when the
        // user comes back from the player.
        if (this.bookOpenLocked) {
            return;
        }
        this.bookOpenLocked = true;
        
        ActionLogger actionLogger = ActionLogger.INSTANCE;
        long now = System.currentTimeMillis();
        ActionLogger.reportPageAction("welneLorPage", item.getAction_log(), now);
        String bookTitle = item.getBook_title();
        String cover = item.getCover();
        String author = item.getAuthor();
        String desc = item.getDesc();
        // Null text fields become empty strings; the cover is passed in two positions and a
        // literal "0" sits between them.
        CollectItemBean info = new CollectItemBean(String.valueOf(item.getBusiness_type()), String.valueOf(item.getBusiness_id()), String.valueOf(item.getBook_id()), String.valueOf(item.getChapter_id()), bookTitle == null ? "" : bookTitle, cover == null ? "" : cover, "0", cover == null ? "" : cover, author == null ? "" : author, desc == null ? "" : desc, item.is_new(), item.is_vip_watch(), item.getBook_type(), item.getAction_log());
        VideoPlayerLauncher.startWithCollectDefault(VideoPlayerActivity.Companion, this, info);
    }

    public final void reportPageViewIfNeeded(BookListInfoHeaderBean header) {
        // Reports once per activity instance; later header updates, such as a reload after login,
        // do not report again.
        if (pageViewReported) {
            return;
        }
        pageViewReported = true;
        
        Object object = PageViewTracker.lock;
        String valueOf = String.valueOf(header.getBusiness_type());
        String valueOf2 = String.valueOf(header.getBusiness_id());
        KeyValuePair[] userParams = {new KeyValuePair("business_type", valueOf), new KeyValuePair("business_id", valueOf2)};
        PageViewTracker.reportPageView("welneLorPage", MapUtils.mapOf(userParams), System.currentTimeMillis());
    }

    private final void setTopBarCollapsed(boolean collapsed) {
        // Scroll callbacks fire for every offset change, so an unchanged state returns here before
        // touching any view.
        if (isTopBarCollapsed == collapsed) {
            return;
        }
        // The new state is stored before the view checks, so a missing view still counts as
        // applied and is not retried.
        isTopBarCollapsed = collapsed;
        WelneLorBinding binding = getMBinding();
        View topBar = binding != null ? binding.topBar : null;
        if (topBar == null) {
            return;
        }
        WelneLorBinding binding2 = getMBinding();
        TextView tvTitle = binding2 != null ? binding2.topTitleTv : null;
        if (tvTitle == null) {
            return;
        }
        if (collapsed) {
            topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.welne_lor_top_bar));
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(topBarTitle);
            // Selecting the title and giving it focus enables marquee scrolling if the layout sets
            // that ellipsize mode.
            tvTitle.setSelected(true);
            tvTitle.requestFocus();
        } else {
            // A background color of 0 is fully transparent, and INVISIBLE (4) hides the title
            // while keeping its space in the layout.
            topBar.setBackgroundColor(0);
            tvTitle.setVisibility(4);
            tvTitle.setSelected(false);
        }
        boolean enabled = AppLog.enabled;
        AppLog.logError("WelneLorTopBar collapsed=" + collapsed + " titleLen=" + topBarTitle.length());
    }

    private final void showShareDialog(BookListInfoHeaderBean header) {
        ShareInfoBean shareInfo = header.getShare_info();
        // Without share info the dialog is not shown at all.
        if (shareInfo == null) {
            return;
        }
        String title = shareInfo.getTitle();
        String titleValue = title == null ? "" : title;
        String text = StringUtils.trim(titleValue).toString();
        char[] chars = new char[0];
        String shareTitle = StringUtils.trim(StringUtils.trimChars(chars, text)).toString();
        String str2 = shareInfo.getDesc();
        String descValue = str2 == null ? "" : str2;
        String text2 = StringUtils.trim(descValue).toString();
        char[] chars2 = new char[0];
        String shareDesc = StringUtils.trim(StringUtils.trimChars(chars2, text2)).toString();
        // Image and link URLs go through fixUrl, the same null-to-empty path used for the title
        // and description above.
        String strFixUrl = fixUrl(shareInfo.getImg());
        String strFixUrl2 = fixUrl(shareInfo.getUrl());
        ShareInfoBean actualShareInfo = new ShareInfoBean(shareTitle, shareDesc, strFixUrl, strFixUrl2);
        String valueOf = String.valueOf(header.getBusiness_id());
        DialogHelper.INSTANCE.showShareDialog(this, actualShareInfo, valueOf, false, "", "welneLorPage");
    }

    public final void updateCollectUi(boolean result) {
        WelneLorBinding binding = getMBinding();
        WelneLorBinding2 headerItem = binding != null ? binding.header : null;
        if (headerItem == null) {
            return;
        }
        int iconRes = result ? R.mipmap.ic_book_list_collected : R.mipmap.ic_book_list_collect;
        headerItem.collectIcon.setImageResource(iconRes);
        String text = result ? "" : "";
        headerItem.collectText.setText(text);
    }

    @Override
    public void initData() {
        // A missing extra reads as 0, which ends the screen at once instead of loading.
        this.bookListId = getIntent().getIntExtra(KEY_BOOK_LIST_ID, 0);
        
        Context appContext = App.appContext;
        // Saves the token now so that the first onResume, which runs right after, sees no change
        // and does not reload.
        this.lastLoginToken = AppContextHolder.getToken();
        if (this.bookListId > 0) {
            BookListInfoViewModel mvm = getMVM();
            if (mvm != null) {
                mvm.getBookListInfo(this.bookListId);
            }
        } else {
            finish();
        }
    }

    @Override
    public void initObserve() {
        BookListInfoViewModel mvm = getMVM();
        if (mvm != null) {
            LiveData headerInfo = mvm.bookListLoading;
            if (headerInfo != null) {
                // Each stream gets its own ActionObserver and WelneLorUpdater, told apart by
                // distinct integer tags; all are tied to this activity's lifecycle.
                headerInfo.observe(this, new ActionObserver(3, new WelneLorUpdater(this, 1)));
            }
        }
        BookListInfoViewModel mvm2 = getMVM();
        if (mvm2 != null) {
            LiveData collectLoading = mvm2.loadingState;
            if (collectLoading != null) {
                collectLoading.observe(this, new ActionObserver(4, new WelneLorUpdater(this, 2)));
            }
        }
        BookListInfoViewModel mvm3 = getMVM();
        if (mvm3 != null) {
            LiveData bookItems = mvm3.bookListInfo;
            if (bookItems != null) {
                bookItems.observe(this, new ActionObserver(5, new WelneLorUpdater(this, 3)));
            }
        }
        BookListInfoViewModel mvm4 = getMVM();
        if (mvm4 != null) {
            LiveData collectResult = mvm4.operationResult;
            if (collectResult != null) {
                collectResult.observe(this, new ActionObserver(6, new WelneLorUpdater(this, 4)));
            }
        }
    }

    @Override
    public void initView() {
        WelneLorBinding binding = getMBinding();
        RecyclerView recyclerView = binding != null ? binding.welneLorRv : null;
        if (recyclerView != null) {
            // The layout manager is set before the adapter on the same RecyclerView.
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
        WelneLorBinding binding2 = getMBinding();
        RecyclerView recyclerView2 = binding2 != null ? binding2.welneLorRv : null;
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(getAdapter());
        }
        WelneLorBinding binding3 = getMBinding();
        MaterialCardView listContainer = binding3 != null ? binding3.listContainer : null;
        if (listContainer != null) {
            // Posting defers the task to a later pass of the message queue, by which time layout
            // values such as size and position are usually ready.
            listContainer.post(new ListDetailTask(this, 0));
        }
        WelneLorBinding binding4 = getMBinding();
        if (binding4 != null) {
            View appBar = binding4.welneLorAppBar;
            if (appBar != null) {
                appBar.post(new ListDetailTask(this, 1));
            }
        }
        WelneLorBinding binding5 = getMBinding();
        if (binding5 != null) {
            View backIv = binding5.welneLorBackIv;
            if (backIv != null) {
                backIv.setOnClickListener(new DetailClickListener(this, 0));
            }
        }
        WelneLorBinding binding6 = getMBinding();
        if (binding6 != null) {
            View shareIv = binding6.shareIv;
            if (shareIv != null) {
                shareIv.setOnClickListener(new DetailClickListener(this, 1));
            }
        }
        WelneLorBinding binding7 = getMBinding();
        if (binding7 != null) {
            WelneLorBinding2 headerItem = binding7.header;
            if (headerItem != null) {
                View collectBtn = headerItem.collectButton;
                if (collectBtn != null) {
                    collectBtn.setOnClickListener(new DetailClickListener(this, 2));
                }
            }
        }
        WelneLorBinding binding8 = getMBinding();
        if (binding8 != null) {
            WelneLorBinding2 headerItem = binding8.header;
            if (headerItem != null) {
                View shareBtn = headerItem.shareButton;
                if (shareBtn != null) {
                    shareBtn.setOnClickListener(new DetailClickListener(this, 3));
                }
            }
        }
        
        Context appContext = App.appContext;
        boolean isVip = AppContextHolder.isVip();
        WelneLorBinding binding9 = getMBinding();
        if (binding9 != null) {
            View vipBar = binding9.vipBar;
            if (vipBar != null) {
                // VIP users get GONE (8), so the bar takes no space; everyone else gets VISIBLE
                // (0).
                vipBar.setVisibility(isVip ? 8 : 0);
            }
        }
        WelneLorBinding binding10 = getMBinding();
        if (binding10 != null) {
            View buyVipBtn = binding10.vipBtn;
            if (buyVipBtn != null) {
                buyVipBtn.setOnClickListener(new DetailClickListener(this, 4));
            }
        }
        // Runs after the vip bar visibility above, because the padding depends on it;
        // bindAppBarScroll comes last, once the views are set up.
        applyListBottomPadding();
        bindAppBarScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the open lock so a book can be opened again after returning from the player.
        this.bookOpenLocked = false;
        
        Context appContext = App.appContext;
        String token = AppContextHolder.getToken();
        // True only for a move from no token to some token; a logout or a token swap does not
        // count.
        boolean loggedInNow = this.lastLoginToken.length() == 0 && token.length() > 0;
        // Reload once the user has just logged in on another screen.
        if (loggedInNow && this.bookListId > 0) {
            BookListInfoViewModel mvm = getMVM();
            if (mvm != null) {
                mvm.getBookListInfo(this.bookListId);
            }
        }
        // Saved after the comparison, so the reload happens once per login and not on every
        // resume.
        this.lastLoginToken = token;
    }

    @Override
    public boolean statusBarDarkFont() {
        return false;
    }
}
