/*
 * Binds the e2 layout, a ConstraintLayout header, to eleven final fields. Besides the root, these
 * are the collect button, icon and text, the count, cover, description and title, a background
 * image, an overlay view and a share button. inflate produces the tree and bind looks up eleven
 * child ids in a fixed order, casting each to its declared type. Every one of them must exist. The
 * first missing id ends the lookup with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 书单详情头部的视图绑定（{@code R.layout.e2}）。
 */
public final class WelneLorBinding2 implements ViewBinding {

    /**
     * Typed as ConstraintLayout because bind casts the root to it; e2 must have a ConstraintLayout
     * at its top.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * collectButton is a LinearLayout, not a button widget. collectIcon and collectText are bound
     * as separate fields.
     */
    @NonNull
    public final LinearLayout collectButton;

    @NonNull
    public final ImageView collectIcon;

    @NonNull
    public final TextView collectText;

    @NonNull
    public final TextView countText;

    /**
     * The view at welneLorCover1Iv must be a RoundedImageView, or the cast in bind throws
     * ClassCastException.
     */
    @NonNull
    public final RoundedImageView coverImage;

    @NonNull
    public final TextView descText;

    @NonNull
    public final ImageView headerBlurBg;

    /**
     * headerOverlay is a plain View and is fetched without a cast, so any view class at
     * welneLorHeaderOverlayView is accepted.
     */
    @NonNull
    public final View headerOverlay;

    @NonNull
    public final LinearLayout shareButton;

    @NonNull
    public final TextView titleText;

    /**
     * The child parameters follow the same order as the lookups in bind. Several share the
     * TextView or LinearLayout type, so a swap would still compile but bind the wrong views.
     */
    public WelneLorBinding2(@NonNull ConstraintLayout rootLayout,
            @NonNull LinearLayout collectButton,
            @NonNull ImageView collectIcon,
            @NonNull TextView collectText,
            @NonNull TextView countText,
            @NonNull RoundedImageView coverImage,
            @NonNull TextView descText,
            @NonNull ImageView headerBlurBg,
            @NonNull View headerOverlay,
            @NonNull LinearLayout shareButton,
            @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.collectButton = collectButton;
        this.collectIcon = collectIcon;
        this.collectText = collectText;
        this.countText = countText;
        this.coverImage = coverImage;
        this.descText = descText;
        this.headerBlurBg = headerBlurBg;
        this.headerOverlay = headerOverlay;
        this.shareButton = shareButton;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static WelneLorBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the header is inflated detached and without container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WelneLorBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView below, so an attachToParent of true needs a non-null
        // parent.
        android.view.View root = inflater.inflate(R.layout.e2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WelneLorBinding2 bind(@NonNull View rootView) {
        // id holds the lookup in progress, and with eleven checks the message names the earliest
        // missing one. For example, it is R.id.welneLorCountTv if the three collect views were
        // found but the count text was not.
        int id;

        // 任一必需子视图缺失时跳出，并以该 id 报错
        missingId: {
            id = R.id.welneLorCollectBtn;
            LinearLayout collectBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (collectBtn == null) {
                break missingId;
            }

            id = R.id.welneLorCollectIv;
            ImageView collectIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (collectIv == null) {
                break missingId;
            }

            id = R.id.welneLorCollectTv;
            TextView collectTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (collectTv == null) {
                break missingId;
            }

            id = R.id.welneLorCountTv;
            TextView countTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (countTv == null) {
                break missingId;
            }

            id = R.id.welneLorCover1Iv;
            RoundedImageView coverIv = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
            if (coverIv == null) {
                break missingId;
            }

            id = R.id.welneLorDescTv;
            TextView descTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descTv == null) {
                break missingId;
            }

            id = R.id.welneLorHeaderBlurBgIv;
            ImageView headerBlurBgIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (headerBlurBgIv == null) {
                break missingId;
            }

            id = R.id.welneLorHeaderMain;
            // welneLorHeaderMain must exist and be a LinearLayout for binding to succeed,
            // yet the binding has no field for it.
            LinearLayout headerMain = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerMain == null) {
                break missingId;
            }

            id = R.id.welneLorHeaderOverlayView;
            View headerOverlayView = ViewBindings.findChildViewById(rootView, id);
            if (headerOverlayView == null) {
                break missingId;
            }

            id = R.id.welneLorShareBtn;
            LinearLayout shareBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (shareBtn == null) {
                break missingId;
            }

            id = R.id.welneLorTitleTv;
            TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // The root cast runs only after all eleven children are found, so a wrong root type
            // shows up as ClassCastException only when no child is missing.
            return new WelneLorBinding2((ConstraintLayout) rootView, collectBtn, collectIv, collectTv,
                    countTv, coverIv, descTv, headerBlurBgIv, headerOverlayView, shareBtn,
                    titleTv);
        }
        // getResourceName turns the numeric id into its package-qualified resource name for the
        // exception message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
