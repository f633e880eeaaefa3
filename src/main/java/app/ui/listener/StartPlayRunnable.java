/*
 * Deferred tasks for the discovery fragment's video feed and tab bar, with the mode picking one
 * task per instance. Mode 0 resets the video view's pending and current positions to -1, then
 * calls notifyScroll(true). Mode 1 logs the current tab and reapplies the top tab style. Other
 * modes start playback and post an async log before and after it. Each branch reads the video view
 * from the fragment's binding when it runs and leaves the view alone if the binding or the view is
 * null.
 */
package app.ui.listener;

import app.binding.HomeTabFragmentBinding;
import app.checks.AppUtils;
import collections.MapUtils;
import app.core.AppLog;
import app.tuple.KeyValuePair;
import com.cylatia.gongduhaoshu.view.SuperShortVideoView;

public final class StartPlayRunnable implements Runnable {
    public final int mode;
    public final DiscoveryFragment fragment;

    public StartPlayRunnable(DiscoveryFragment discoveryFragment, int i) {
        this.mode = i;
        this.fragment = discoveryFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        DiscoveryFragment discoveryFragment = this.fragment;
        switch (i) {
            case 0:
                int i2 = DiscoveryFragment.INIT_FLAG;
                AppUtils.checkNotNullParameter(discoveryFragment, "this$0");
                HomeTabFragmentBinding homeTabFragmentBinding = (HomeTabFragmentBinding) discoveryFragment.binding;
                SuperShortVideoView superShortVideoView = homeTabFragmentBinding != null ? homeTabFragmentBinding.superVideoView : null;
                if (superShortVideoView != null) {
                    // Both positions are cleared before notifyScroll(true), so the notification
                    // runs with no remembered position.
                    superShortVideoView.pendingScrollPosition = -1;
                    superShortVideoView.currentPosition = -1;
                    superShortVideoView.notifyScroll(true);
                    return;
                }
                return;
            case 1:
                int i3 = DiscoveryFragment.INIT_FLAG;
                AppUtils.checkNotNullParameter(discoveryFragment, "this$0");
                boolean enabled = AppLog.enabled;
                AppLog.logError("MainFragment initView postApplyTopTabUi currentTopTab=" + discoveryFragment.currentTab);
                discoveryFragment.updateTabStyle();
                return;
            default:
                int i4 = DiscoveryFragment.INIT_FLAG;
                AppUtils.checkNotNullParameter(discoveryFragment, "this$0");
                HomeTabFragmentBinding homeTabFragmentBinding1 = (HomeTabFragmentBinding) discoveryFragment.binding;
                SuperShortVideoView videoViewBefore = homeTabFragmentBinding1 != null ? homeTabFragmentBinding1.superVideoView : null;
                // False when the binding or video view is missing, so the log records false
                // instead of failing.
                boolean playingBefore = videoViewBefore != null && videoViewBefore.isPlaying();
                // The log reads currentTab.name(), so currentTab must be non-null when this runs.
                DiscoveryFragment.postLogAsync("B", "recommendStartPlayRunnable.run", MapUtils.toMap(new KeyValuePair("currentTopTab", discoveryFragment.currentTab.name()), new KeyValuePair("isHidden", discoveryFragment.isHidden), new KeyValuePair("isPlayingBefore", Boolean.valueOf(playingBefore))));
                // The binding is read again rather than reused; if it is null now, startPlayback
                // is skipped but the after-log is still posted.
                HomeTabFragmentBinding homeTabFragmentBinding2 = (HomeTabFragmentBinding) discoveryFragment.binding;
                if (homeTabFragmentBinding2 != null) {
                    SuperShortVideoView superShortVideoView2 = homeTabFragmentBinding2.superVideoView;
                    if (superShortVideoView2 != null) {
                        superShortVideoView2.startPlayback();
                    }
                }
                HomeTabFragmentBinding homeTabFragmentBinding3 = (HomeTabFragmentBinding) discoveryFragment.binding;
                SuperShortVideoView videoViewAfter = homeTabFragmentBinding3 != null ? homeTabFragmentBinding3.superVideoView : null;
                // Read after startPlayback, so the pair of logs shows whether playback had begun
                // by the time the call returned.
                boolean playingAfter = videoViewAfter != null && videoViewAfter.isPlaying();
                DiscoveryFragment.postLogAsync("B", "recommendStartPlayRunnable.afterStartPlay", MapUtils.toMap(new KeyValuePair("currentTopTab", discoveryFragment.currentTab.name()), new KeyValuePair("isHidden", discoveryFragment.isHidden), new KeyValuePair("isPlayingAfter", Boolean.valueOf(playingAfter))));
                return;
        }
    }
}
