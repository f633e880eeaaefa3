/*
 * Keeps the splash screen showing while SplashActivity.shouldKeepSplash returns true; the splash
 * screen library asks again on each check.
 */
package app.callback2;

import androidx.core.splashscreen.SplashScreen;

import com.cylatia.gongduhaoshu.SplashActivity;

public final class KeepOnScreenChecker implements SplashScreen.KeepOnScreenCondition {

    @Override
    public final boolean shouldKeepOnScreen() {
        return SplashActivity.shouldKeepSplash();
    }
}
