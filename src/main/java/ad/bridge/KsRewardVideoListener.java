/*
 * Each callback builds a SparseArray, passes it with its event code to AdEventReporter.report, and
 * applies it to holder.function; when function is null, the event is only logged. Play start is
 * reported as the show event 1008, and a page dismiss as the close 1014.
 */
package ad.bridge;

import android.util.SparseArray;

import com.kwad.sdk.api.KsRewardVideoAd;

import app.lifecycle.AdEventReporter;
import logging.AdLog;

/**
 * Turns each reward video callback into one event for the ad's mediation listener, as
 * KsFullVideoListener does for the full-screen video; the reward goes as 1018 with its
 * verification, amount and name.
 */
public final class KsRewardVideoListener implements KsRewardVideoAd.RewardAdInteractionListener {
    public final RewardVideoCallback holder;

    public KsRewardVideoListener(RewardVideoCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onAdClicked() {
        send(1009, new SparseArray<>());
    }

    @Override
    public void onPageDismiss() {
        send(1014, new SparseArray<>());
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        send(1021, new SparseArray<>());
    }

    @Override
    public void onVideoPlayEnd() {
        send(1026, new SparseArray<>());
    }

    @Override
    public void onVideoPlayStart() {
        send(1008, new SparseArray<>());
    }

    @Override
    public void onRewardVerify() {
        SparseArray<Object> reward = new SparseArray<>();
        reward.put(8017, Boolean.TRUE);
        // Without a config, the reward carries amount 0 and a null name, and is still marked
        // verified under 8017.
        reward.put(8018, holder.config != null ? holder.config.getRewardAmount() : 0);
        reward.put(8019, holder.config != null ? holder.config.getRewardName() : null);
        send(1018, reward);
    }

    private void send(int event, SparseArray<Object> message) {
        // The log comes before the null check, so events are traced even when no listener is
        // attached.
        AdLog.log("TMe", "ks_RewardVideo event " + event);
        if (holder.function != null) {
            AdEventReporter.report(event, message, -99999987, -99999985, Void.class);
            holder.function.apply(message);
        }
    }
}
