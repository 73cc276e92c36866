/*
 * Reads the device's last known position on an IntentService worker thread, reverse-geocodes it
 * into an Address and hands that Address to one static callback registered through
 * LocationBinder2. onHandleIntent picks one provider from the system list, registers a listener
 * for it, then polls requestLocation up to three times with pauses in between. The listeners only
 * keep the provider field current; positions come from getLastKnownLocation. Coordinates, the last
 * Address and the callback are static, so every instance shares them and they persist between
 * runs. onDestroy sets stopped and removes the listeners, which ends polling at the loop's next
 * check.
 */
package com.drabevan.ir.meldador.service;

import android.Manifest;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LocationUpdateService extends IntentService {


    /**
     * Replaces the shared static callback; passing null, as unregisterCallback does, stops all
     * result delivery.
     */
    public static LocationCallback setLocationCallback(LocationCallback locationCallback) {
        LocationUpdateService.locationCallback = locationCallback;
        return LocationUpdateService.locationCallback;
    }

    public final int locationIntervalMs = 10 * 60 * 1000;
    public final int minDistanceMeters = 15 * 1000;

    public static LocationCallback locationCallback;
    public static double longitude;
    public static double latitude;
    public static Address lastAddress;
    /**
     * Allowed providers; a provider outside this list is never registered, and requestLocation
     * does nothing while the current provider is not in it.
     */
    public ArrayList<String> providers = null;
    public String provider;
    public LocationManager locationManager;

    public final String logTag = getClass().getSimpleName();
    public final int retryDelayMs = 4000;
    /**
     * With maxRetries at 2 the loop makes at most three requestLocation calls and sleeps
     * retryDelayMs twice, about 8 seconds in all, before giving up.
     */
    public final int maxRetries = 2;
    public final int unusedLimit = 4;
    public int attemptCount = 0;
    public boolean stopped;
    public final LocationBinder2 binder = new LocationBinder2();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public LocationUpdateService() {
        super("haha");
        providers = new ArrayList<>();
        providers.add(LocationManager.GPS_PROVIDER);
        providers.add(LocationManager.NETWORK_PROVIDER);
        providers.add(LocationManager.PASSIVE_PROVIDER);
        stopped = false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting stopped ends the while loop in onHandleIntent at its next condition check; a
        // sleep already under way still runs to its end.
        this.stopped = true;
        // locationManager stays null until onHandleIntent has fetched it, so removal is skipped if
        // the service is destroyed before that.
        if (locationManager != null && gpsListener != null) {
            locationManager.removeUpdates(gpsListener);
        }
        if (locationManager != null && networkListener != null) {
            locationManager.removeUpdates(networkListener);
        }
        if (locationManager != null && passiveListener != null) {
            locationManager.removeUpdates(passiveListener);
        }
        this.stopForeground(true);

    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        // Per-request state is reset so each intent starts with no provider and a fresh attempt
        // count; the static lastAddress is not reset here.
        provider = null;
        locationManager = null;
        attemptCount = 0;

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        // Continues when either fine or coarse location is granted; with neither, the request ends
        // without registering a listener or calling back.
        if (ContextCompat.checkSelfPermission(LocationUpdateService.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkSelfPermission(LocationUpdateService.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        List<String> localArrayList = locationManager.getAllProviders();
        if (localArrayList != null) {
            // Walks providers in the order the system reports them and stops at the first one also
            // in the providers list, so only one listener is registered; updates are requested
            // every 10000 ms with no minimum distance.
            for (String providerName : localArrayList) {
                if (providerName != null) {
                    if (!providers.contains(providerName)) {
                        continue;
                    }
                    if (LocationManager.GPS_PROVIDER.equals(providerName)) {
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000L, 0F, this.gpsListener);
                        this.provider = providerName;
                        break;
                    }
                    if (LocationManager.NETWORK_PROVIDER.equals(providerName)) {
                        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10000L, 0F, this.networkListener);
                        this.provider = providerName;
                        break;
                    }
                    if (LocationManager.PASSIVE_PROVIDER.equals(providerName)) {
                        locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 10000L, 0F, this.passiveListener);
                        this.provider = providerName;
                        break;
                    }
                }
            }
        }

        // Trace with no address found: attempt 1 sets attemptCount to 1 and sleeps, attempt 2 sets
        // it to 2 and sleeps, attempt 3 sets it to 3, which exceeds maxRetries, and the loop
        // breaks. Because lastAddress is static, an address left from an earlier run ends the loop
        // after the first attempt.
        while (!stopped) {
            requestLocation();
            ++attemptCount;
            if (null != lastAddress) {
                if (null != locationCallback) {
                    locationCallback.onLocationResult(lastAddress);
                }
                break;
            } else {
                if (attemptCount <= maxRetries) {
                    try {
                        Thread.sleep(retryDelayMs);
                    } catch (Exception localException) {
                        localException.printStackTrace();
                    }
                } else {
                    break;
                }
            }
        }
    }

    /**
     * The listeners below have the same shape: enabling a provider makes it current, and disabling
     * one sets the current provider to null, so requestLocation returns at once until another
     * provider is enabled. onLocationChanged is empty, so readings come only from
     * getLastKnownLocation.
     */
    public LocationListener gpsListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle bundle) {
        }

        @Override
        public void onProviderEnabled(String provider) {
            String name = setProviderName(LocationUpdateService.this,provider);
        }

        @Override
        public void onProviderDisabled(String provider) {
            String name = setProviderName(LocationUpdateService.this,null);
        }
    };

    public LocationListener networkListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle bundle) {
        }

        @Override
        public void onProviderEnabled(String provider) {
            String name = setProviderName(LocationUpdateService.this,provider);
        }

        @Override
        public void onProviderDisabled(String provider) {
            String name = setProviderName(LocationUpdateService.this,null);
        }
    };

    public LocationListener passiveListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle bundle) {
        }

        @Override
        public void onProviderEnabled(String provider) {
            String name = setProviderName(LocationUpdateService.this,provider);
        }

        @Override
        public void onProviderDisabled(String provider) {
            String name = setProviderName(LocationUpdateService.this,null);
        }
    };


    /**
     * Reads the provider's cached last fix instead of waiting for a new one, so it returns quickly
     * and may find nothing. Any exception is swallowed, so a failure looks the same as having no
     * fix.
     */
    public final void requestLocation() {
        // A null, empty or unlisted provider, for example after onProviderDisabled cleared it,
        // makes the call a no-op.
        if ((this.provider == null) || (this.provider.equals("")) || (!this.providers.contains(this.provider))) {
            return;
        }
        try {
            if (ContextCompat.checkSelfPermission(LocationUpdateService.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                if (ContextCompat.checkSelfPermission(LocationUpdateService.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            Location localObject = locationManager.getLastKnownLocation(this.provider);
            if (localObject != null) {
                double latitude = localObject.getLatitude();
                double longitude = localObject.getLongitude();
                this.latitude = latitude;
                this.longitude = longitude;
                // Longitude is passed first to match reverseGeocode's parameter order. lastAddress
                // is overwritten even when geocoding returns null, so a failed lookup clears the
                // previous address.
                Address lastAddress = reverseGeocode(longitude, latitude);
                this.lastAddress = lastAddress;
                if (this.locationCallback != null) {
                    locationCallback.onLocationResult(lastAddress);
                }
            }
        } catch (Exception localException) {
        }
    }

    /**
     * Asks Geocoder for at most one match and returns it, or null when there is no match or an
     * IOException occurs. getFromLocation blocks the calling thread and takes latitude first, the
     * reverse of this method's parameters.
     */
    public Address reverseGeocode(double longitude, double latitude) {
        Address address = null;

        Geocoder geocoder = new Geocoder(this.getApplicationContext());

        Geocoder.isPresent();
        try {
            List<Address> listAddresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (listAddresses.size() > 0) {
                address = listAddresses.get(0);
                for (int i = 0; i < address.getMaxAddressLineIndex(); i++) {
                    if (i == 0) {
                        String addr = address.getAddressLine(i);
                    }
                    if (i == 1) {
                        String addr = address.getAddressLine(i);
                        break;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return address;
    }


    public static String setProviderName(LocationUpdateService locationUpdateService, String provider) {
        locationUpdateService.provider = provider;
        return provider;
    }

    /**
     * Ranks special values first. An infinity of either sign ranks above every other value,
     * including NaN, and two infinities compare equal whatever their signs. NaN ranks below every
     * finite value and equals NaN. Finite values are compared through BigDecimal of their exact
     * binary value, so (1.0, 2.5) returns -1 and (2.5, 2.5) returns 0.
     */
    public static int compareDoubles(double paramDouble1, double paramDouble2) {
        if ((Double.isInfinite(paramDouble1)) && (Double.isInfinite(paramDouble2)))
            return 0;
        if (Double.isInfinite(paramDouble1))
            return 1;
        if (Double.isInfinite(paramDouble2)) {
            return -1;
        }
        if ((Double.isNaN(paramDouble1)) && (Double.isNaN(paramDouble2)))
            return 0;
        if (Double.isNaN(paramDouble1))
            return -1;
        if (Double.isNaN(paramDouble2))
            return 1;
        BigDecimal localBigDecimal1 = new BigDecimal(paramDouble1);
        BigDecimal localBigDecimal2 = new BigDecimal(paramDouble2);
        if (localBigDecimal1.compareTo(localBigDecimal2) < 0)
            return -1;
        if (localBigDecimal1.compareTo(localBigDecimal2) == 0)
            return 0;
        if (localBigDecimal1.compareTo(localBigDecimal2) > 0) {
            return 1;
        }
        return -2;
    }

    /**
     * Performs a blocking HTTPS GET, so on Android it must run off the main thread. On a 200 reply
     * it joins the body lines, cuts the text from the first '{' through the first '}', and returns
     * that object's "cip" string. A non-200 reply, an IOException or a JSON parse failure yields
     * null.
     */
    static public String fetchPublicIp(){
        String result = null;
        HttpURLConnection conn = null;
        InputStream input = null;

        try {
            URL url = new URL("https://pv.sohu.com/cityjson?ie=utf-8");
            conn = (HttpURLConnection) url.openConnection();
            int code = conn.getResponseCode();

            if (HttpURLConnection.HTTP_OK == code) {
                input = conn.getInputStream();

                // Read the BufferedReader
                BufferedReader reader = new BufferedReader(new InputStreamReader(input, "utf-8"));
                StringBuilder buffer = new StringBuilder();
                String str = null;

                while ((str = reader.readLine()) != null) {
                    buffer.append(str+"\n");
                }

                // Close the stream.
                input.close();
                str = buffer.substring(buffer.indexOf("{"),buffer.indexOf("}") + 1);
                if(null != str){
                    try{
                        result = JSON.parseObject(str).getString("cip");
                    }catch(JSONException err){
                        err.printStackTrace();
                    }
                }
            }
        } catch (MalformedURLException err) {
            err.printStackTrace();
        } catch (IOException err) {
            err.printStackTrace();
        }
        return result;
    }

    /**
     * Binding returns the shared binder, through which a client registers or clears the static
     * callback.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.i(logTag," onBind");
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.i(logTag," onUnbind");
        return super.onUnbind(intent);
    }

    /**
     * Receives the reverse-geocoded Address, which is null when the lookup failed; it is called on
     * the worker thread.
     */
    public interface LocationCallback {
        public void onLocationResult(Address address);
    }

    /**
     * Both methods act on the static callback, so a registration applies to every instance of the
     * service.
     */
    public static class LocationBinder2 extends Binder{
        public void setCallback(LocationCallback callback){
            LocationUpdateService.setLocationCallback(callback);
        }
        public void unregisterCallback(){
            LocationUpdateService.setLocationCallback(null);
        }
    }
}
