package app.pay;

import android.content.Context;

/**
 * State of the locally kept pay web pages: where they live, where a new archive is downloaded and
 * unpacked, and whether a download or an update is running.
 */
public final class LocalPayState {
    public final Context context;
    /** The folder the pages are served from. */
    public final String dataPath;
    /** The folder a new archive is downloaded into and unpacked in; rootPath names the same one. */
    public final String rootPath;
    public final String unzipPath;
    public volatile boolean downloading;
    public volatile boolean updating;

    public LocalPayState(Context context, String dataPath, String downloadPath) {
        this.context = context;
        this.dataPath = dataPath;
        this.rootPath = downloadPath;
        this.unzipPath = downloadPath;
    }
}
