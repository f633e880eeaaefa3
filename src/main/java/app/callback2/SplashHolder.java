/*
 * Holds one SplashActivity reference in a final field so it can be passed around as a single
 * object.
 */
package app.callback2;

import com.cylatia.gongduhaoshu.SplashActivity;

public final class SplashHolder {

    public final SplashActivity activity;

    public SplashHolder(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }
}
