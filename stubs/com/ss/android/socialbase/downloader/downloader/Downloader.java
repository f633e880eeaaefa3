package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;

/**
 * Stand-in for the Pangle download library's task manager. The stand-in ad SDKs start no app
 * downloads, so there is no task to pause or resume and both calls leave everything as it is.
 */
public class Downloader {
    private static final Downloader INSTANCE = new Downloader();

    public static Downloader getInstance(Context context) {
        return INSTANCE;
    }

    public void pause(int id) {
    }

    public void resume(int id) {
    }
}
