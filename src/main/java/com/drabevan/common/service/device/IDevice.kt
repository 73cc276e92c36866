/*
 * Declares the device service as an ARouter IProvider, so it is obtained through ARouter's
 * provider lookup rather than constructed directly. Queries return LiveData or an RxJava Single,
 * while the other methods navigate to pages, show dialogs or build fragments.
 */
package com.drabevan.common.service.device

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.alibaba.android.arouter.facade.template.IProvider
import com.drabevan.external.http.ApiResponseWithJava
import io.reactivex.Single
import me.yokeyword.fragmentation.ISupportFragment

/**
 * 服务接口
 */
interface IDevice : IProvider {

    /**
     * 查询区域设备总数
     */
    fun getDeviceCount(positionId: String): LiveData<Int>

    /**
     * 查询区域设备列表
     */
    fun getDeviceCount(familyId:String,start:Int = 0,size:Int = 1): LiveData<String>

    /**
     * 加载更多设备
     */
    fun loadMoreDeviceByPositionId(
        positionId: String,
        familyId:String,
        start: Int,
        size: Int
    ): Single<ApiResponseWithJava<String>>


    /**
     * Returns a fragment for the given family and position, for the caller to place in its own
     * navigation.
     */
    fun getSubLrDeviceListFragment(familyId:String, positionId: String, name: String): ISupportFragment

    // vrf 内机
    fun jumpVRFDeviceIndoorUnitPage(indoorId:String,positionId:String,indoorName:String?="",roomName:String,familyId: String)

    /**
     * The result arrives as LiveData, so callers observe it instead of waiting for it.
     */
    fun changePositionOfDeviceDataToWatch(
        deviceId: String,
        newPositionId: String
    ): LiveData<ApiResponseWithJava<String>>

    fun showDeviceMatterDialog(deviceId: String, positionId: String, fragment: Fragment)
    /**
     * Only did and familyId are required. The other parameters have defaults, such as appId -1 and
     * shortcutId 1, so callers can name just the arguments they need.
     */
    fun jumpDeviceMainPage(did:String,familyId:String,deviceName:String?="",appId:Int = -1, shortcutId:Int = 1, defaultSetId:Int=0, entryId:String? = "",
                           entryJsonTrace: String? = "", styleId:Int=0, controlStyleId:Int=0,deviceStatusId:Int=0,isShowTimeProgress:Boolean=false)

    fun getDeviceIconUrl(deviceId: String):String
    fun updateDevicePositionInDB(deviceId: String, positionId: String)

    /**
     * If not given, lockName defaults to an empty string and lockOnline to false.
     */
    fun jumpLockMainPage(did: String, familyId: String,lockName:String = "", lockOnline: Boolean = false)
}
