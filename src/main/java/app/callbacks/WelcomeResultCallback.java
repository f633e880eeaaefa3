/*
 * One object serves as both the activity-result callback for area selection and the event callback
 * for location events, and passes each to the matching welcome-activity handler.
 */
package app.callbacks;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.cylatia.gongduhaoshu.activity.login.WelcomeActivity;

import event.LocationEvent;

import app.event.Callback2;

public final class WelcomeResultCallback implements ActivityResultCallback, Callback2 {
    public final WelcomeActivity activity;

    public WelcomeResultCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    /**
     * The activity-result path casts to ActivityResult, and the event path casts to LocationEvent.
     */
    @Override
    public final void onActivityResult(Object result) {
        WelcomeActivity.onAreaResult(activity, (ActivityResult) result);
    }

    @Override
    public final void accept(Object result) {
        WelcomeActivity.onAreaEvent(activity, (LocationEvent) result);
    }
}
