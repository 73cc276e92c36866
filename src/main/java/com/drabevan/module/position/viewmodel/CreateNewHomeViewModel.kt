/*
 * Backs a create-home screen. On construction it turns the device's UTC offset into a "GMT+hh:mm"
 * label in defaultTimeZone. addNewHome validates the form input, saves a home position through
 * PositionRepository, and posts the stored record to addNewHome as a HomeEntity. Offsets pass as
 * decimal-hour strings such as "+5.5" from getCurrentTimezoneOffset into
 * parseCloudTimeZoneToWithoutTimeDetail.
 */
package com.drabevan.module.position.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.common.service.app.ITimeZone
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.position.model.entity.result.LocationEntity
import com.drabevan.module.position.model.repository.PositionRepository
import com.evririo.melnovik.position.architecture.vo.PositionDbEntity
import com.evririo.melnovik.service.bean.HomeEntity
import com.evririo.melnovik.service.bean.RoomsEntity
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.abs
import com.uber.autodispose.AutoDispose

class CreateNewHomeViewModel : BaseViewModel() {

    val addNewHome by lazy { MutableLiveData<ApiResponseWithJava<HomeEntity>>() }
    val isOpenDST by lazy { MutableLiveData<Boolean>() }
    val defaultTimeZone by lazy { MutableLiveData<String>() }

    init {
        // This uses setValue, so the view model must be created on the main thread. For example,
        // an offset of "+8" becomes "GMT+08:00".
        defaultTimeZone.value = parseCloudTimeZoneToWithoutTimeDetail(getCurrentTimezoneOffset())
    }

    fun addNewHome(homeName: String, timeZone: String, background: String, locationId: String, isOpenDst: Boolean) {
        // An empty name or time zone only logs and returns, so observers of addNewHome receive
        // nothing.
        if (TextUtils.isEmpty(homeName)) {
            Logs.e("home name is empty")
            return
        }
        if (TextUtils.isEmpty(timeZone)) {
            Logs.e("time zone is empty")
            return
        }
        // Stamps the save time now, sets type "home" with owner 1, and stores the DST flag as 1 or
        // 0.
        val dbEntity = PositionDbEntity().apply {
            setTimeZone(timeZone)
            setPositionName(homeName)
            setSavedTime(System.currentTimeMillis())
            setBackground(background)
            setLocationId(locationId)
            setType("home")
            setOwner(1)
            setSummerTimeZoneAutoSwitch(if (isOpenDst) 1 else 0)
        }
        // The subscription is scoped to this view model through AutoDispose. The result is
        // delivered with postValue, so it may come from any thread.
        PositionRepository.getInstance().addNewHome(dbEntity)
            .map {
                // Copies the response status. Data stays unset when no record comes back, and null
                // text fields become empty strings.
                return@map ApiResponseWithJava.copyStatus<HomeEntity>(it).apply {
                    val data = it.data
                    if (data != null) {
                        this.data = HomeEntity().apply {
                            setHomeName(data.getPositionName() ?: "")
                            setHomeId(data.positionId ?: "")
                            setRoomCount(data.getRoomCount())
                            setTimeZone(data.getTimeZone() ?: "")
                            setTimeZoneCity(data.getTimeZoneRegion() ?: "")
                            setBackground(data.getBackground() ?: "")
                            setCreateTime(data.getSavedTime())
                            setLocationId(data.getLocationId() ?: "")
                            setSummerTimeZoneAutoSwitch(data.getSummerTimeZoneAutoSwitch().toInt())
                            setOwner(true)
                            // Only the first sub-position becomes a room, and it is flagged as the
                            // default.
                            if(data.subPositionList.isNotEmpty()){
                                val subPosition = data.subPositionList.first()
                                val entity = RoomsEntity()
                                entity.setRoomName(subPosition.getPositionName())
                                entity.setRoomId(subPosition.positionId)
                                entity.setDefault(true)
                                rooms.add(entity)
                            }
                        }
                    }
                }
            }.`as`(AutoDispose.autoDisposable(this))
            .subscribe { data ->
                addNewHome.postValue(data)
            }
    }

    /**
     * 获取当前时间的时区，并返回
     * 比如中国时区:"+8"
     */
    fun getCurrentTimezoneOffset(): String {
        var tz: TimeZone? = null
        // Prefers the system time zone from the routed ITimeZone service and falls back to the JVM
        // default otherwise.
        ARouter.getInstance().build("/timeZone/TimeZoneService").navigation()?.apply {
            if (this is ITimeZone) {
                tz = systemTimeZone
            }
        }
        if (tz == null) {
            tz = TimeZone.getDefault()
        }
        if (tz == null) {
            return ""
        }
        // Takes the offset at the current instant, so active daylight saving is included.
        val offsetMilliseconds = tz!!.getOffset(Calendar.getInstance(tz).timeInMillis)
        val operator = if (offsetMilliseconds >= 0) "+" else "-"
        val offsetHours = offsetMilliseconds / 3600000
        // For +5:30 the offset is 19800000 ms: 5 whole hours, then 1800000 / 360000 = 5, giving
        // "+5.5". For -3:30 both parts are negative and abs yields "-3.5".
        val offsetMinutes = offsetMilliseconds % 3600000 / 360000
        var offset = operator + Math.abs(offsetHours)
        if (offsetMinutes != 0) { // tenths of an hour
            offset += "." + Math.abs(offsetMinutes)
        }
        return offset;
    }


    /**
     * True once any text field has content, weather is set, or longLat is false or null. With all
     * defaults it returns false.
     */
    fun isDataFilled(name: String? = "", city: String? = "", longLat:Boolean?=true, weather:LocationEntity? = null) :Boolean{
        return !TextUtils.isEmpty(name) || !TextUtils.isEmpty(city) || weather != null|| longLat != true
    }

    /**
     * 转成不带时间的字符串
     */
    fun parseCloudTimeZoneToWithoutTimeDetail(gmt: String): String {
        var time = gmt
        try {
            // Converts decimal hours to total minutes: "+5.5" gives 330 and "-3.5" gives -210.
            val hour = (gmt.toFloat() * 60).toInt()
            val calendar = Calendar.getInstance()
            val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm")
            var sign = ""
            if (hour >= 0) {
                sign = "+"
            } else {
                sign = "-"
            }
            sdf.timeZone = TimeZone.getTimeZone("GMT" + gmt)
            // Splits the minutes into two-digit hours and minutes, so 330 becomes "GMT+05:30".
            time = String.format("%s", "GMT" + sign + DecimalFormat("00").format(abs(hour) / 60) + ":" + DecimalFormat("00").format(abs(hour) % 60))
        } catch (e: Exception) {
            // Unparsable input, such as an empty string, is returned unchanged.
            e.printStackTrace()
        }
        return time
    }

}
