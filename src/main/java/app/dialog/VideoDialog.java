/*
 * A dialog that shows a video's chapter list and an optional shop link, and listens for play
 * progress while open. show() works out the tallest allowed height, opens the window at minHeight
 * and subscribes to PlayProgressEvent through the EventDispatcher. dismiss() and onStop() both
 * drop that subscription, and dismiss() also cancels any running height animator. Shop info is
 * looked up with findShopInfo, and updateShopView uses the result and the screen orientation to
 * show either the shop link or the VIP icon. The context field must be set before show() or
 * updateShopView runs, or an uninitialised-property error is thrown.
 */
package app.dialog;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.VideoChapterAdapter;
import app.checks.AppUtils;
import core.EventDispatcher;
import app.income.ClickDispatcher;
import rx.RxSubscription;
import app.shortvideo.SuperShortVideoCallback;
import app.ui.PlayProgressEvent;

import com.cylatia.gongduhaoshu.bean.BindShopInfo;
import com.cylatia.gongduhaoshu.bean.VideoBean;

import java.util.List;

public final class VideoDialog extends Dialog {

    public static final int DEFAULT_VALUE = 0;
    public ImageView closeButton;
    public Context context;
    public long endTime;
    public int fullHeight;
    public boolean isPlaying;
    public int minHeight;
    public ImageView vipIcon;
    public VideoChapterAdapter controller;
    public RecyclerView recyclerView;
    public SuperShortVideoCallback adapter;
    public TextView titleView;
    public RxSubscription subscription;
    public long startTime;
    public int savedHeight;
    public ValueAnimator animator;
    public String tag;
    public LinearLayout shopLayout;
    public TextView shopTitleView;
    public View shopDivider;
    public View bottomDivider;
    public VideoBean video;

    /** Returns the shop info only if it has both a title and an app url. */
    public static BindShopInfo validShopInfo(BindShopInfo info) {
        if (info == null) return null;
        String title = info.getTitle();
        if (title == null || title.length() == 0) return null;
        String app_url = info.getApp_url();
        if (app_url == null || app_url.length() == 0) return null;
        return info;
    }

    /**
     * Searches in priority order: the video's own shop info, then its book's, then the first valid
     * entry in list. It returns null when nothing qualifies. bean.getBook_info() is dereferenced
     * without a null check, while list may be null.
     */
    public static BindShopInfo findShopInfo(VideoBean bean, List list) {
        BindShopInfo shop = validShopInfo(bean.getBind_shop_info());
        if (shop != null) {
            return shop;
        }
        BindShopInfo bindShopInfo = validShopInfo(bean.getBook_info().getBind_shop_info());
        if (bindShopInfo != null) {
            return bindShopInfo;
        }
        if (list == null) {
            return null;
        }
        for (VideoBean item : (List<VideoBean>) list) {
            BindShopInfo shopInfo = validShopInfo(item.getBind_shop_info());
            if (shopInfo != null) {
                return shopInfo;
            }
        }
        return null;
    }

    public final void updateShopView(VideoBean videoItem, BindShopInfo shopInfo) {
        Context context = this.context;
        if (context == null) {
            AppUtils.throwUninitialized("context");
            throw null;
        }
        // Orientation 2 is ORIENTATION_LANDSCAPE. In landscape the shop link is hidden and its
        // listener cleared whatever shopInfo holds, and the VIP icon shows only when is_vip_watch
        // is 1.
        if (context.getResources().getConfiguration().orientation == 2) {
            LinearLayout linearLayout = this.shopLayout;
            if (linearLayout != null) {
                linearLayout.setVisibility(8);
            }
            LinearLayout linearLayout2 = this.shopLayout;
            if (linearLayout2 != null) {
                linearLayout2.setOnClickListener(null);
            }
            ImageView imageView = this.vipIcon;
            if (imageView != null) {
                imageView.setVisibility(videoItem.getBook_info().is_vip_watch() == 1 ? 0 : 8);
            }
        } else if (shopInfo != null) {
            LinearLayout linearLayout3 = this.shopLayout;
            if (linearLayout3 != null) {
                linearLayout3.setVisibility(0);
            }
            TextView textView = this.shopTitleView;
            if (textView != null) {
                textView.setText(shopInfo.getTitle());
            }
            LinearLayout linearLayout4 = this.shopLayout;
            if (linearLayout4 != null) {
                linearLayout4.setOnClickListener(new ClickDispatcher(11, this, shopInfo));
            }
            ImageView imageView2 = this.vipIcon;
            if (imageView2 != null) {
                imageView2.setVisibility(8);
            }
        } else {
            LinearLayout linearLayout5 = this.shopLayout;
            if (linearLayout5 != null) {
                linearLayout5.setVisibility(8);
            }
            LinearLayout linearLayout6 = this.shopLayout;
            if (linearLayout6 != null) {
                linearLayout6.setOnClickListener(null);
            }
            ImageView imageView3 = this.vipIcon;
            if (imageView3 != null) {
                imageView3.setVisibility(videoItem.getBook_info().is_vip_watch() == 1 ? 0 : 8);
            }
        }
    }

    public VideoDialog(Context context, int i) {
        super(context, i);
    }

    /**
     * Returns the screen height minus the status bar height, which is looked up by resource name;
     * when that resource is missing (id 0), nothing is subtracted. The result is never below
     * minHeight. For example, a 2400 px screen with a 96 px bar gives 2304.
     */
    public final int getMaxHeight() {
        Context context = this.context;
        if (context == null) {
            AppUtils.throwUninitialized("context");
            throw null;
        }
        int heightPixels = context.getResources().getDisplayMetrics().heightPixels;
        if (context == null) {
            AppUtils.throwUninitialized("context");
            throw null;
        }
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int scaleDensity = heightPixels - (resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0);
        return Math.max(this.minHeight, scaleDensity);
    }

    /**
     * Disposes the subscription only if it is still live, then always clears the field, so show,
     * dismiss and onStop can all call this in any order.
     */
    public final void cancelSubscription() {
        RxSubscription rxSubscription = this.subscription;
        if (rxSubscription != null) {
            if (!rxSubscription.isDisposed()) {
                rxSubscription.dispose();
            }
        }
        this.subscription = null;
    }

    @Override
    public final void dismiss() {
        // The animator is cancelled and released before super.dismiss, so it does not keep running
        // after the dialog closes.
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        this.animator = null;
        cancelSubscription();
        super.dismiss();
    }

    public final void setWindowHeight(int i) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        int attrHeight = attributes.height;
        // Skips setAttributes when the height is unchanged, avoiding a needless window update.
        if (attrHeight == i) {
            return;
        }
        attributes.height = i;
        window.setAttributes(attributes);
    }

    @Override
    public final void onStop() {
        cancelSubscription();
        super.onStop();
    }

    @Override
    public final void show() {
        // fullHeight is recomputed on every show, so it follows the current screen size and
        // orientation.
        fullHeight = getMaxHeight();
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        int i = this.minHeight;
        // The dialog opens collapsed at minHeight, which is also stored as savedHeight. Any
        // earlier animator is cancelled first so it cannot override this height.
        setWindowHeight(i);
        savedHeight = i;

        super.show();

        // The timestamps are reset and any old subscription disposed before subscribing again, so
        // a dialog shown again does not hold two PlayProgressEvent subscriptions.
        startTime = 0;
        endTime = 0;
        cancelSubscription();
        this.subscription = EventDispatcher.getInstance().createObservable(PlayProgressEvent.class)
                .subscribe(new androidx.constraintlayout.core.state.KindCallback(this, 14),
                        new androidx.constraintlayout.core.state.b(8));
    }
}
