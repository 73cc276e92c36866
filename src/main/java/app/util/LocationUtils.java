/*
 * Reports whether location is switched on: true if either the GPS or the network provider is
 * enabled, and false for a null context.
 */
package app.util;

import android.content.Context;
import android.location.LocationManager;

public class LocationUtils {
    public static boolean isLocationEnabled(Context context) {
        if (context == null) {
            return false;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        ) {
            return true;
        } else {
            return false;
        }
    }
}
