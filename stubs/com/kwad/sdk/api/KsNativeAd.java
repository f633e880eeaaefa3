/*
 * Null material arguments become empty values, so every getter but getVideoCoverImage returns
 * non-null. The image list is the ad's own copy, and getImageList returns it directly.
 */
package com.kwad.sdk.api;

import android.content.DialogInterface;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Kuaishou ads SDK's native (self-rendered) ad. The stand-in's ads open a page
 * rather than download an app, so every app detail is empty; their material is the description,
 * images and video given when the ad is made (the loader makes them without material). They carry
 * no price (eCPM -1). Video play reports from the app are counted.
 */
public class KsNativeAd {
    private static final int INTERACTION_LANDING_PAGE = 2;
    private static final int MATERIAL_UNKNOWN = 0;
    private static final int MATERIAL_VIDEO = 1;
    private static final int MATERIAL_SINGLE_IMAGE = 2;
    private static final int MATERIAL_GROUP_IMAGE = 3;

    private final String adDescription;
    private final List<KsImage> imageList;
    private final String videoUrl;
    private final KsImage videoCoverImage;
    private VideoPlayListener videoPlayListener;
    private KsApkDownloadListener downloadListener;
    private int videoPlayStarts;
    private int videoPlayEnds;

    KsNativeAd(String adDescription, List<KsImage> imageList, String videoUrl, KsImage videoCoverImage) {
        this.adDescription = adDescription != null ? adDescription : "";
        this.imageList = imageList != null ? new ArrayList<>(imageList) : new ArrayList<>();
        this.videoUrl = videoUrl != null ? videoUrl : "";
        this.videoCoverImage = videoCoverImage;
    }

    public String getAdDescription() {
        return adDescription;
    }

    public String getActionDescription() {
        return "";
    }

    public String getAdSource() {
        return "";
    }

    public int getInteractionType() {
        return INTERACTION_LANDING_PAGE;
    }

    public String getAppIconUrl() {
        return "";
    }

    public String getAppName() {
        return "";
    }

    public String getProductName() {
        return "";
    }

    public float getAppScore() {
        return 0F;
    }

    public String getCorporationName() {
        return "";
    }

    public long getAppPackageSize() {
        return 0L;
    }

    public String getAppVersion() {
        return "";
    }

    public String getPermissionInfoUrl() {
        return "";
    }

    public String getAppPrivacyUrl() {
        return "";
    }

    public String getIntroductionInfoUrl() {
        return "";
    }

    public int getECPM() {
        return -1;
    }

    /**
     * A non-empty video URL decides first. Otherwise one image is single, none is unknown, and two
     * or more are a group: no video and three images gives 3.
     */
    public int getMaterialType() {
        if (!videoUrl.isEmpty()) {
            return MATERIAL_VIDEO;
        }
        if (imageList.size() == 1) {
            return MATERIAL_SINGLE_IMAGE;
        }
        return imageList.isEmpty() ? MATERIAL_UNKNOWN : MATERIAL_GROUP_IMAGE;
    }

    public List<KsImage> getImageList() {
        return imageList;
    }

    public KsImage getVideoCoverImage() {
        return videoCoverImage;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getVideoWidth() {
        return videoCoverImage != null ? videoCoverImage.getWidth() : 0;
    }

    public int getVideoHeight() {
        return videoCoverImage != null ? videoCoverImage.getHeight() : 0;
    }

    public void setVideoPlayListener(VideoPlayListener listener) {
        this.videoPlayListener = listener;
    }

    public void setDownloadListener(KsApkDownloadListener listener) {
        this.downloadListener = listener;
    }

    public void reportAdVideoPlayStart() {
        videoPlayStarts++;
    }

    public void reportAdVideoPlayEnd() {
        videoPlayEnds++;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    public interface VideoPlayListener {
        void onVideoPlayReady();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayComplete();

        void onVideoPlayError(int code, int extra);
    }
}
