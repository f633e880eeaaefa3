package app.ad2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * View model of the reward-ad page: the page state its activity observes and the eCPM of the ad
 * being settled, which the reward and play-report requests carry.
 */
public final class EcpmViewModel extends ViewModel {
    /** Still set until the first reward request of the process claims it (for timing logs). */
    public static final AtomicBoolean pending = new AtomicBoolean(true);
    /** The same for the first play report. */
    public static final AtomicBoolean pending2 = new AtomicBoolean(true);

    public final MutableLiveData stateLiveData = new MutableLiveData();
    /** The server code that asks for a user-key refresh before the request is sent again (as the task and claim callbacks read it). */
    public int rewardCode = 6001000;
    public String ecpm = "0";

    public static void updateEcpm(EcpmViewModel viewModel, String ecpm) {
        viewModel.ecpm = ecpm;
    }
}
