/*
 * Adapts AdActivity to AdViewContract by forwarding the loading hide and the binding lookup
 * straight to the wrapped activity, which stays public for callers that need it directly.
 */
package app.ad;

import com.cylatia.gongduhaoshu.ad.AdActivity;

/**
 * 广告页 View 方法实现层。
 */
public final class AdViewPresenter implements AdViewContract {

    public final AdActivity activity;

    public AdViewPresenter(AdActivity activity) {
        this.activity = activity;
    }

    public void hideLoading() {
        activity.hiddenLoading();
    }

    /**
     * The activity's view binding.
     */
    public Object getMVB() {
        return activity.getMBinding();
    }

}
