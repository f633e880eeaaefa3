package app.compare;

import com.umeng.commonsdk.debug.UMRTLog;

/** One listener of the app's foreground switches (SuperShortVideoHolder.listeners); delegate is the part it reports for. */
public final class VideoPlayerListener {
    public final Object delegate;

    public VideoPlayerListener(Object delegate) {
        this.delegate = delegate;
    }

    public void onSwitchForeground() {
        delegate.getClass();
        UMRTLog.i("MobclickRT", "[ncc]: App switched to foreground");
    }
}
