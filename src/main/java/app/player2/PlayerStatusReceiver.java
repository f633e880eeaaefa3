/*
 * Routes system broadcasts to a landscape player activity. Connectivity changes refresh the
 * network UI, and battery changes pass their intent on to refresh the battery UI.
 */
package app.player2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.checks.AppUtils;

import com.cylatia.gongduhaoshu.activity.player.LandscapeVideoPlayerActivity;

public final class PlayerStatusReceiver extends BroadcastReceiver {
    public final LandscapeVideoPlayerActivity activity;

    public PlayerStatusReceiver(LandscapeVideoPlayerActivity landscapeVideoPlayerActivity) {
        this.activity = landscapeVideoPlayerActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        
        AppUtils.checkNotNullParameter(context, "context");
        AppUtils.checkNotNullParameter(intent, "intent");
        String action = intent.getAction();
        if (action != null) {
            // Actions are dispatched on their hash code, and equals confirms each match before
            // acting, because different strings can share a hash. Null or unknown actions are
            // ignored.
            int hashCode = action.hashCode();
            LandscapeVideoPlayerActivity landscapeVideoPlayerActivity = this.activity;
            if (hashCode != -1538406691) {
                if (hashCode == -1172645946 && action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                    landscapeVideoPlayerActivity.updateNetworkUi();
                }
            } else if (action.equals("android.intent.action.BATTERY_CHANGED")) {
                landscapeVideoPlayerActivity.updateBatteryUi(intent);
            }
        }
    }
}
