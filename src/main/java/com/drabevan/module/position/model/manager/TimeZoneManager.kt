/*
 * Supplies the region time-zone list and the device's country code for the position module. A
 * single instance comes from SingletonHolder, and the time-zone list is parsed once from a JSON
 * asset into a cache in the companion object. getLocation chains getLocationManagerLoc, which
 * takes a last known fix, and getLocByGeocoder, which turns it into a country code when the Single
 * is subscribed. It falls back to the SIM country as a cross-check. updateGpsInfo is separate: it
 * registers a listener on the main looper that waits for one fresh fix.
 */
package com.drabevan.module.position.model.manager

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Criteria
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.arms.utils.SingletonHolder
import com.drabevan.external.utils.json.toList
import com.drabevan.external.utils.log.Logs
import com.evririo.melnovik.position.positionsetting.RegionTimeZoneEntity
import io.reactivex.Single
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale

class TimeZoneManager private constructor(){

    companion object:SingletonHolder<TimeZoneManager>({
        TimeZoneManager()
    }){

        // Shared by every caller and filled by the first successful getTimezoneList. While it is
        // non-empty, later calls skip reading the asset.
        private  val timeZones = mutableListOf<RegionTimeZoneEntity>()

        const val ERR_CODE_NO_PERMISSION="e101"
        const val ERR_CODE_GPS_INFO_NULL="e102"
    }

    /**
     * Calls result on the caller's own thread. It passes the cache itself, so changing that list
     * changes the cache. On any failure it prints the stack trace and passes a new empty list. The
     * cache stays empty, so the next call reads the asset again.
     */
    fun getTimezoneList(result:(List<RegionTimeZoneEntity>)->Unit){
        if(timeZones.isNotEmpty()){
            result(timeZones)
            return
        }
        val countryTimezoneFile = getCountryTimezoneFile()
        kotlin.runCatching {
            timeZones.clear()
            timeZones.addAll(generateTimezoneListFormDb(getApp(), countryTimezoneFile))
            timeZones
        }.also {
            it.onSuccess { result(it) }
            it.exceptionOrNull()?.let {
                it.printStackTrace()
                result(mutableListOf())
            }
        }
    }


    private fun getCountryTimezoneFile():String{
        return "json/region_timezone.json"
    }


    /**
     * Joins the asset's lines without separators and parses them as a RegionTimeZoneEntity array.
     * Exceptions from opening or parsing reach getTimezoneList. The reader is closed in finally,
     * and an error on close is only printed.
     */
    private fun generateTimezoneListFormDb(context: Context,fileName:String):MutableList<RegionTimeZoneEntity>{
        var reader:BufferedReader?=null
        try {
            val inputStream = context.assets.open(fileName)
            reader = BufferedReader(InputStreamReader(inputStream))
            val builder= StringBuilder()
            var str:String?
            // Reads until the end of the file or the first empty line
            while (!TextUtils.isEmpty(reader.readLine().also { str = it })){
                builder.append(str)
            }
            val str2 = builder.toString()
            return str2.toList(RegionTimeZoneEntity::class.java).toMutableList()
        } finally {
            try {
                reader?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Emits an empty string when neither fine nor coarse permission is held or when no provider
     * has a cached fix. It never asks for a new fix.
     */
    private fun getLocationManagerLoc(context: Context):Single<String>{
        val locationManager  = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        var location: Location? = null
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)!= PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return Single.just("")
        }
        val criteria = Criteria().apply {
            bearingAccuracy = Criteria.ACCURACY_MEDIUM
            accuracy = Criteria.ACCURACY_FINE
            isAltitudeRequired = false
            isBearingRequired = false
            isCostAllowed = true
            powerRequirement = Criteria.POWER_LOW
        }

        // Tries the best enabled provider for the criteria first, then GPS, then network, and
        // keeps the first non-null last known location.
        location = locationManager.getLastKnownLocation(locationManager.getBestProvider(criteria, true) ?: "")
        if(location==null){
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
        }
        if(location==null){
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        }
        return if(location!=null) getLocByGeocoder(context,location) else Single.just("")
    }

    /**
     * Geocoder blocks while it looks up the address, and that work runs on the thread where the
     * Single is subscribed. Only one address is requested.
     */
    fun getLocByGeocoder(context:Context?, location: Location?):Single<String>{
        return Single.fromCallable {
            if(context==null||location==null){
                return@fromCallable null
            }
            // This preset is returned when geocoding throws an IOException, returns null or
            // returns no address. Otherwise the first address's countryCode is used.
            var country: String? = "CN"
            val geocoder = Geocoder(context, Locale.getDefault())
            val addressList = arrayListOf<Address>()
            try {
                geocoder.getFromLocation(location.latitude, location.longitude, 1)?.let {
                    addressList.addAll(it)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            if(addressList.isNotEmpty()){
                country = addressList[0].countryCode
            }
            country
        }
    }


    private fun getTelephoneLoc(context: Context):String{
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return manager.simCountryIso

    }


    /**
     * A usable result from the location path passes through unchanged. Otherwise the SIM country
     * acts only as a check, and the result becomes the locale country only when both are non-empty
     * and equal.
     */
    fun getLocation(context: Context):Single<String>{

        // Falls back to the locale country when it matches the SIM country
        return getLocationManagerLoc(context).map {
            if(TextUtils.isEmpty(it)||it=== ERR_CODE_NO_PERMISSION || it=== ERR_CODE_GPS_INFO_NULL){
                val country = Locale.getDefault().country
                val location = getTelephoneLoc(context)
               if(!TextUtils.isEmpty(country)&&!TextUtils.isEmpty(location)&&country==location){
                   country
               }else{
                   it
               }
            }else{
                it
            }
        }
    }



    /**
     * Prefers GPS when it is listed and enabled, otherwise network. It returns false without
     * registering when no location permission is held or neither provider qualifies, and true once
     * the listener is registered. The permission check above is what the suppressed lint warning
     * asks for.
     */
    @SuppressLint("MissingPermission")
    fun updateGpsInfo(context:Context  , update: (Location) -> Unit, disable:()->Unit):Boolean{
        val locationManager  = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)!= PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return  false
        }
        for (provider in locationManager.allProviders) {
            Logs.d("~~~~~~~lalala???~~~~~~~~~~~~"+ provider)
        }
        val provider = if (locationManager.allProviders.contains(LocationManager.GPS_PROVIDER)
                && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            LocationManager.GPS_PROVIDER
        } else if (locationManager.allProviders.contains(LocationManager.NETWORK_PROVIDER)
                && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            LocationManager.NETWORK_PROVIDER
        } else {
            ""
        }
        return if (provider.isNotEmpty()) {
            // With zero minimum time and distance, the first fix the provider produces is
            // delivered. Callbacks run on the main looper, so update and disable run on the main
            // thread.
            locationManager.requestLocationUpdates(
                    provider,
                    0,
                    0f,
                    object : LocationListener {
                        override fun onLocationChanged(location: Location) {
                            update(location)
                            // Unregistering here means update runs at most once per registration.
                            locationManager.removeUpdates(this)
                        }

                        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
                        }

                        override fun onProviderEnabled(provider: String) {
                        }

                        override fun onProviderDisabled(provider: String) {
                            // The listener stays registered after disable, so a later fix can
                            // still reach update.
                            disable()
                        }
                    },
                    Looper.getMainLooper()
            )
            true
        } else {
            false
        }
    }


}
