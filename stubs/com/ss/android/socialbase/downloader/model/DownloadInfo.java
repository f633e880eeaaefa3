package com.ss.android.socialbase.downloader.model;

/**
 * Stand-in for the Pangle download library's record of one app download: its id and whether it
 * may only run on Wi-Fi.
 */
public class DownloadInfo {
    private final int id;
    private boolean onlyWifi;

    public DownloadInfo(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setOnlyWifi(boolean onlyWifi) {
        this.onlyWifi = onlyWifi;
    }
}
