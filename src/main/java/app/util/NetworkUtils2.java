/*
 * Sorts Wi-Fi frequencies into bands, reads the active connection type, checks for an available
 * mobile network, and stores a boolean flag under "gprs_protect" in the "device_cache_file"
 * preferences. The flag methods and the mobile check read their context from IrSdk instead of
 * taking one as a parameter.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import app.core.IrSdk;

public class NetworkUtils2 {
   public static final int NETWORK_TYPE_NONE = 0;
   public static final int NETWORK_TYPE_ETHERNET = 1;
   public static final int NETWORK_TYPE_WIFI = 2;
   public static final int NETWORK_TYPE_MOBILE = 3;
   public static final String GPRS_PROTECT_KEY = "gprs_protect";

   public static boolean is5GHz(int frequency) {
      // The bounds are exclusive: 5180 MHz counts as 5 GHz, while 4900 and 5900 do not.
      if (frequency > 4900) {
         if (frequency < 5900) {
            return true;
         }
      }

      return false;
   }

   public static boolean is24GHz(int frequency) {
      // These bounds are exclusive too: 2412 MHz counts, while 2400 and 2500 do not.
      if (frequency > 2400) {
         if (frequency < 2500) {
            return true;
         }
      }

      return false;
   }

   public static boolean isGprsProtectEnabled() {
      // Defaults to false when the flag was never stored.
      return (Boolean) SharedPrefsUtils.getPreference(IrSdk.getInstance().getContext(), "gprs_protect", false, "device_cache_file");
   }

   public static boolean hasMobileNetwork() {
      ConnectivityManager connectivityManager = (ConnectivityManager)IrSdk.getInstance().getContext().getSystemService("connectivity");
      Network[] networks = connectivityManager.getAllNetworks();
      int count = networks.length;

      for(int i = 0; i < count; ++i) {
         NetworkInfo networkInfo = connectivityManager.getNetworkInfo(networks[i]);
         // The condition reduces to: info present, type 0 (TYPE_MOBILE) and available.
         if ((networkInfo == null || networkInfo.getType() == 0) && networkInfo != null && networkInfo.isAvailable()) {
            return true;
         }
      }

      return false;
   }

   public static int getNetworkType(Context context) {
      int type = 0;
      if (context == null) {
         return type;
      } else {
         ConnectivityManager connectivityManager = (ConnectivityManager)context.getApplicationContext().getSystemService("connectivity");
         // Types 9, 1 and 0 are ConnectivityManager's TYPE_ETHERNET, TYPE_WIFI and TYPE_MOBILE.
         NetworkInfo ethernetInfo = connectivityManager.getNetworkInfo(9);
         NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(1);
         NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(0);
         // Wi-Fi wins over Ethernet, which wins over mobile; with none connected, or with a null
         // context, the result is NETWORK_TYPE_NONE.
         if (wifiInfo != null && wifiInfo.isConnected()) {
            type = 2;
         } else if (ethernetInfo != null && ethernetInfo.isConnected()) {
            type = 1;
         } else if (mobileInfo != null && mobileInfo.isConnected()) {
            type = 3;
         }

         return type;
      }
   }

   public static void setGprsProtect(boolean enabled) {
      SharedPrefsUtils.putPreference(IrSdk.getInstance().getContext(), "gprs_protect", enabled, "device_cache_file");
   }
}
