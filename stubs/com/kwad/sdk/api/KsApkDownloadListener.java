package com.kwad.sdk.api;

/**
 * Stand-in for the Kuaishou ads SDK's listener of an ad's app download.
 */
public interface KsApkDownloadListener {
    void onIdle();

    void onDownloadStarted();

    void onProgressUpdate(int progress);

    void onPaused(int progress);

    void onDownloadFinished();

    void onDownloadFailed();

    void onInstalled();
}
