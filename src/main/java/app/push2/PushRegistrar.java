package app.push2;

import android.content.Context;

import androidx.constraintlayout.motion.widget.DispatchRunnable;

/** Asks the Huawei push service for this device's token and stores it (DispatchRunnable kind 18). */
public final class PushRegistrar {

    public static void fetchToken(Context context, String reason) {
        new DispatchRunnable(18, context, reason).run();
    }
}
