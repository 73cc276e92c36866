/*
 * Loads the region time zone list and works out the device's country code, publishing both through
 * LiveData for the screen to observe. initData starts both flows. The list request runs only while
 * countryList holds no value. The location request waits on the location permission callback. An
 * empty location answer triggers a GPS refresh. Its location goes to the geocoder lookup, and that
 * lookup's result becomes countryCode.
 */
package com.drabevan.module.position.viewmodel

import android.content.Context
import android.location.Location
import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.module.permission.requestLocationPermission
import com.drabevan.module.position.R
import com.evririo.melnovik.position.positionsetting.RegionTimeZoneEntity
import com.drabevan.module.position.model.manager.TimeZoneManager
import schedulers.IoScheduler
import autodispose.AutoDisposeHelper

class TimeZoneViewModel: BaseViewModel() {

    /**
     * Filled once per view model, because initData skips the list request whenever a value is
     * already present.
     */
    val countryList by lazy { MutableLiveData<List<RegionTimeZoneEntity>>() }
    val countryCode by lazy { MutableLiveData<String>() }



    private fun getLocByGeoCoder(context: Context, location: Location?) {
        TimeZoneManager.getInstance()
                .getLocByGeocoder(context, location)
                .subscribeOn(IoScheduler.computation())
                .`as`(
                        AutoDisposeHelper.bindAutoDispose(this)
                )
                .subscribe({
                    // postValue rather than setValue, since the subscription runs on a computation
                    // scheduler, off the main thread.
                    countryCode.postValue(it)
                })
    }

    private fun getLocation(context: Context) {
        TimeZoneManager.getInstance()
                .getLocation(context)
                .subscribeOn(IoScheduler.computation())
                .`as`(
                        AutoDisposeHelper.bindAutoDispose(this)
                )
                .subscribe({
                    // Only an empty answer falls through to a GPS refresh.
                    if (TextUtils.isEmpty(it)) {
                        updateGpsInfo(context)
                    } else if (TextUtils.equals(it, "e101")) {
                    } else if (TextUtils.equals(it, "e102")) {
                    }
                })
    }

    /**
     * The manager gets the application context, while the failure toast uses the caller's context.
     */
    private fun updateGpsInfo(context: Context) {
        TimeZoneManager.getInstance()
                .updateGpsInfo(
                        getApp(),
                        { getLocByGeoCoder(context, it) },
                        { Toast.makeText(context, context.getString(R.string.other_get_region_info_fail), Toast.LENGTH_SHORT).show() }
                )
    }


    fun initData(context: Context) {
        if (countryList.value == null) {
            TimeZoneManager.getInstance()
                    .getTimezoneList {
                        countryList.postValue(it)
                    }
        }
        // getLocation runs only inside the callback handed to requestLocationPermission, so it is
        // never reached before that callback fires.
        context.requestLocationPermission({
            getLocation(context)
        })
    }
}
