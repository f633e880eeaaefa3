/*
 * Turns one device location into the user's area for EditAreaActivity. LocationUpdateListener
 * stops updates at the first fix and calls requestArea. requestArea sends longitude and latitude
 * to the area endpoint through ApiClient, with a CallbackDispatcher holding this helper. finish
 * delivers at most one result, since resultSent stays set. A null location or a failed send
 * finishes with an empty JSON object.
 */
package app.core;

import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.cylatia.gongduhaoshu.App;
import com.cylatia.gongduhaoshu.activity.setting.profile.EditAreaActivity;

import java.util.HashMap;

import org.json.JSONObject;

import app.ad2.CommonApi;
import app.api.CallbackDispatcher;
import app.network2.ApiClient;
import app.ui.setting.EditAreaTarget;

public final class LocationHelper {
    /**
     * "location" is the value of Context.LOCATION_SERVICE; the manager is fetched when the helper
     * is built.
     */
    public LocationManager locationManager = (LocationManager) App.appContext.getSystemService("location");
    public EditAreaTarget callback;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean resultSent = false;
    public final LocationUpdateListener locationListener = new LocationUpdateListener(this);

    public final void finish(JSONObject data) {
        if (this.resultSent) {
            return;
        }

        // The flag is set even with no callback, so a result with no receiver still uses up the
        // one delivery.
        this.resultSent = true;
        EditAreaTarget cb = this.callback;
        if (cb != null) {
            EditAreaActivity.onLocationResult(cb.activity, data);
        }
    }

    public final void requestArea(Location location) {
        JSONObject data = new JSONObject();
        try {
            JSONObject data2 = new JSONObject();
            if (location == null) {
                finish(data2);
                return;
            }

            AppLog.logError("location:" + location.getLatitude() + "==" + location.getLongitude());
            HashMap params = new HashMap();

            params.put("longitude", location.getLongitude());
            params.put("latitude", location.getLatitude());
            ApiClient.instance.request("/api/v1/Common/GetAreaByItude", params, String.class, new CallbackDispatcher(this, data2));
        } catch (Exception e) {
            CommonApi.sendLog("Location", String.valueOf(e.getMessage()), "ERR", "", null, null);
            finish(data);
        }
    }
}
