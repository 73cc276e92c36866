package com.evririo.melnovik.device.provider

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.callback.DeviceApiManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.drabevan.common.service.device.IDevice
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.sdk.device.function.matter.ecology.DeviceMatterSupportHelper
import com.drabevan.sdk.rm.extra.page.nativecontrol.m2.SubMeldaDorListFragment
import io.reactivex.Single
import me.yokeyword.fragmentation.ISupportFragment

/**
 * The device module's service for other modules: a hub's IR remotes page, the number of devices in a
 * home or room, and the Matter welcome for a device that supports it. The other members have no
 * caller in the tree.
 */
@Route(path = "/device/IDevice")
class DeviceService : IDevice {

    override fun init(context: Context?) {

    }

    /**
     * The cell shows the total the cloud gives for the position.
     */
    override fun getDeviceCount(familyId: String, start: Int, size: Int): LiveData<String> {
        val count = MutableLiveData<String>()
        DeviceApiManager.getInstance().queryPositionPage(familyId, start, size).subscribe({
            count.value = JSON.parseObject(it)?.getString("totalCount")
        }, {})
        return count
    }

    /**
     * The remotes on a hub (a camera's IR controller): did and model of the hub, the page's title.
     */
    override fun getSubLrDeviceListFragment(familyId: String, positionId: String, name: String): ISupportFragment {
        return SubMeldaDorListFragment.newInstanceWithTitle(familyId, positionId, name)
    }

    /**
     * The camera pages hand the model, then the did.
     */
    override fun showDeviceMatterDialog(deviceId: String, positionId: String, fragment: Fragment) {
        DeviceMatterSupportHelper.isSupportMatter(deviceId, positionId).subscribe({
            if (it) DeviceMatterSupportHelper.showMatterWelcomeDialog(fragment, positionId, deviceId)
        }, {})
    }

    override fun getDeviceCount(positionId: String): LiveData<Int> = throw UnsupportedOperationException()

    override fun loadMoreDeviceByPositionId(positionId: String, familyId: String, start: Int, size: Int): Single<ApiResponseWithJava<String>> =
        throw UnsupportedOperationException()

    override fun jumpVRFDeviceIndoorUnitPage(indoorId: String, positionId: String, indoorName: String?, roomName: String, familyId: String) =
        throw UnsupportedOperationException()

    override fun changePositionOfDeviceDataToWatch(deviceId: String, newPositionId: String): LiveData<ApiResponseWithJava<String>> =
        throw UnsupportedOperationException()

    override fun jumpDeviceMainPage(did: String, familyId: String, deviceName: String?, appId: Int, shortcutId: Int, defaultSetId: Int, entryId: String?,
                                    entryJsonTrace: String?, styleId: Int, controlStyleId: Int, deviceStatusId: Int, isShowTimeProgress: Boolean) =
        throw UnsupportedOperationException()

    override fun getDeviceIconUrl(deviceId: String): String = throw UnsupportedOperationException()

    override fun updateDevicePositionInDB(deviceId: String, positionId: String) = throw UnsupportedOperationException()

    override fun jumpLockMainPage(did: String, familyId: String, lockName: String, lockOnline: Boolean) = throw UnsupportedOperationException()
}
