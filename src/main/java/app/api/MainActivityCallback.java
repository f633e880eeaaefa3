/*
 * Routes callbacks into MainActivity's static handlers. The variant fixed at construction picks
 * which handler accept uses, while onActivityResult ignores the variant and always passes its
 * Boolean result to the app-settings handler.
 */
package app.api;

import androidx.activity.result.ActivityResultCallback;

import app.event.Callback2;
import com.cylatia.gongduhaoshu.activity.main.MainActivity;
import com.kwad.components.ad.feed.widget.s_2;
import host.ComponentHost;

public final class MainActivityCallback implements Callback2, ActivityResultCallback {
    public final int variant;
    public final MainActivity activity;

    public MainActivityCallback(MainActivity mainActivity, int variant) {
        this.variant = variant;
        this.activity = mainActivity;
    }

    @Override
    public final void accept(Object object) {
        int n = this.variant;
        MainActivity mainActivity = this.activity;
        // Variant 0 goes to the back-press handler. Variant 1 casts the object to ComponentHost
        // and fails with ClassCastException on any other type. Every other value passes the raw
        // object on.
        switch (n) {
            case 0:
                s_2.p(object);
                MainActivity.onBackPressedCallback(mainActivity);
                return;
            case 1:
                MainActivity.dispatch(mainActivity, (ComponentHost) object);
                return;
            default:
                MainActivity.onCallbackValue(mainActivity, object);
                return;
        }
    }

    @Override
    public final void onActivityResult(Object object) {
        Boolean bl = (Boolean) object;
        MainActivity.onOpenAppSettings(this.activity, bl);
    }
}
