package com.qq.e.ads.nativ;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Tencent GDT ads SDK's self-rendered native ad: its material (title,
 * description, button text, icon, images), its price and the playback / download controls. An ad
 * with compliance details is an app-download ad; three or more images make a three-image ad,
 * fewer a single-image one (the stand-in serves no video).
 */
public class NativeUnifiedADData {
    private static final int PATTERN_IMAGE = 1;
    private static final int PATTERN_3IMAGE = 3;

    private final String title;
    private final String desc;
    private final String ctaText;
    private final String iconUrl;
    private final List<String> imgList;
    private final int pictureWidth;
    private final int pictureHeight;
    private final NativeUnifiedADAppMiitInfo appMiitInfo;
    private int ecpm = -1;
    private boolean videoPaused;
    private boolean downloadPaused;
    private boolean destroyed;
    private boolean disliked;

    public NativeUnifiedADData(String title, String desc, String ctaText, String iconUrl, List<String> imgList,
            int pictureWidth, int pictureHeight, NativeUnifiedADAppMiitInfo appMiitInfo) {
        this.title = title;
        this.desc = desc;
        this.ctaText = ctaText;
        this.iconUrl = iconUrl;
        this.imgList = imgList != null ? new ArrayList<>(imgList) : new ArrayList<>();
        this.pictureWidth = pictureWidth;
        this.pictureHeight = pictureHeight;
        this.appMiitInfo = appMiitInfo;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getCTAText() {
        return ctaText;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImgUrl() {
        return imgList.isEmpty() ? "" : imgList.get(0);
    }

    public List<String> getImgList() {
        return imgList;
    }

    public int getPictureWidth() {
        return pictureWidth;
    }

    public int getPictureHeight() {
        return pictureHeight;
    }

    public int getAdPatternType() {
        return imgList.size() >= 3 ? PATTERN_3IMAGE : PATTERN_IMAGE;
    }

    public boolean isAppAd() {
        return appMiitInfo != null;
    }

    public NativeUnifiedADAppMiitInfo getAppMiitInfo() {
        return appMiitInfo;
    }

    /** App ads carry no store rating in the stand-in, so the score is 0. */
    public int getAppScore() {
        return 0;
    }

    /** -1 until the ad wins a bid, then the winning price. */
    public int getECPM() {
        return ecpm;
    }

    /** The price level; empty while the ad has no price. */
    public String getECPMLevel() {
        return ecpm < 0 ? "" : String.valueOf(ecpm);
    }

    public void sendWinNotification(int price) {
        this.ecpm = price;
    }

    public void resume() {
        videoPaused = false;
    }

    public void pauseVideo() {
        videoPaused = true;
    }

    public void pauseAppDownload() {
        downloadPaused = isAppAd();
    }

    public void resumeAppDownload() {
        downloadPaused = false;
    }

    public void negativeFeedback() {
        disliked = true;
    }

    /** An ad can be shown until it is destroyed. */
    public boolean isValid() {
        return !destroyed;
    }

    public void destroy() {
        destroyed = true;
    }
}
