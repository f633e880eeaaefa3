/*
 * Takes a single location fix for its LocationHelper. On the first onLocationChanged it removes
 * itself from the location manager and passes the location to owner.requestArea. The provider and
 * status callbacks do nothing.
 */
package app.core;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

public final class LocationUpdateListener implements LocationListener {
    public final LocationHelper owner;
    public LocationUpdateListener(LocationHelper owner) {
        this.owner = owner;
    }
    public void onProviderDisabled(String provider) {
    }
    public void onProviderEnabled(String provider) {
    }
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
    public void onLocationChanged(Location location) {
        LocationHelper owner = this.owner;

        LocationManager locationManager = owner.locationManager;
        if (locationManager != null) {
            try {
                // Removal comes first so later fixes stop arriving. A SecurityException from
                // removeUpdates is ignored and the lookup still runs.
                locationManager.removeUpdates(owner.locationListener);
            } catch (SecurityException e) {
            }
        }
        owner.requestArea(location);
    }
}
