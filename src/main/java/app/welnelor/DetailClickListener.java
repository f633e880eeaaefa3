/*
 * One listener type serves five buttons: the action number fixed at construction selects which
 * static WelneLorActivity handler receives the activity and the clicked view.
 */
package app.welnelor;

import android.view.View;

import com.cylatia.gongduhaoshu.activity.welnelor.WelneLorActivity;

/**
 * Dispatches clicks to the corresponding {@link WelneLorActivity} methods.
 */
public final class DetailClickListener implements View.OnClickListener {

    public final int action;
    public final WelneLorActivity activity;

    public DetailClickListener(WelneLorActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0 -> WelneLorActivity.onBackClick(activity, view);
            case 1 -> WelneLorActivity.onShareIconClick(activity, view);
            case 2 -> WelneLorActivity.onCollectClick(activity, view);
            case 3 -> WelneLorActivity.onShareBtnClick(activity, view);
            // Every action outside 0 to 3 falls to onBuyVipClick, so 4 and any other value reach
            // the same handler.
            default -> WelneLorActivity.onBuyVipClick(activity, view);
        }
    }
}
