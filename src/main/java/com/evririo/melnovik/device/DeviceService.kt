package com.evririo.melnovik.device

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.callback.DeviceApiManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.drabevan.common.service.device.IDevice
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.sdk.device.function.matter.ecology.DeviceMatterSupportHelper
import com.drabevan.sdk.rm.extra.prefab.subdevicelist.RMExtraSubDeviceListPrefabFragment
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Single
import me.yokeyword.fragmentation.ISupportFragment

/**
 * Found by this route path. What nothing in the app calls is left unsupported.
 */
@Route(path = "/device/IDevice")
class DeviceService : IDevice {

    override fun init(context: Context?) {
    }

    override fun getDeviceCount(positionId: String): LiveData<Int> {
        throw UnsupportedOperationException("nothing in the app asks for it")
    }

    /**
     * The number of devices in the home or room, as the cloud counts them (its totalCount).
     */
    override fun getDeviceCount(familyId: String, start: Int, size: Int): LiveData<String> {
        val count = MutableLiveData<String>()
        DeviceApiManager.getInstance().queryPositionPage(familyId, start, size).subscribe({
            count.value = JSON.parseObject(it).getString("totalCount")
        }, {})
        return count
    }

    override fun loadMoreDeviceByPositionId(positionId: String, familyId: String, start: Int, size: Int): Single<ApiResponseWithJava<String>> {
        throw UnsupportedOperationException("nothing in the app asks for it")
    }

    /**
     * The page listing the sub-devices of the hub [did] (the camera's IR remotes); callers hand the
     * hub's did, its model and the page's name.
     */
    override fun getSubLrDeviceListFragment(did: String, model: String, name: String): ISupportFragment {
        return RMExtraSubDeviceListPrefabFragment().apply {
            arguments = Bundle().apply { putString("did", did) }
        }
    }

    override fun jumpVRFDeviceIndoorUnitPage(indoorId: String, positionId: String, indoorName: String?, roomName: String, familyId: String) {
        throw UnsupportedOperationException("nothing in the app asks for it")
    }

    override fun changePositionOfDeviceDataToWatch(deviceId: String, newPositionId: String): LiveData<ApiResponseWithJava<String>> {
        throw UnsupportedOperationException("nothing in the app asks for it")
    }

    /**
     * The Matter welcome dialog over [fragment], once a device, for a device that supports Matter.
     * Callers hand the device's model, then its did.
     */
    override fun showDeviceMatterDialog(model: String, did: String, fragment: Fragment) {
        DeviceMatterSupportHelper.isSupportMatter(model, did)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
            .subscribe({
                if (it) {
                    DeviceMatterSupportHelper.showMatterWelcomeDialog(fragment, did, model)
                }
            }, {})
    }

    override fun jumpDeviceMainPage(did: String, familyId: String, deviceName: String?, appId: Int, shortcutId: Int, defaultSetId: Int, entryId: String?,
                                    entryJsonTrace: String?, styleId: Int, controlStyleId: Int, deviceStatusId: Int, isShowTimeProgress: Boolean) {
        throw UnsupportedOperationException("nothing in the app asks for it")
    }

    override fun getDeviceIconUrl(deviceId: String): String {
        throw UnsupportedOperationException("nothing in the app asks for it")
    }

    override fun updateDevicePositionInDB(deviceId: String, positionId: String) {
        throw UnsupportedOperationException("nothing in the app asks for it")
    }

    override fun jumpLockMainPage(did: String, familyId: String, lockName: String, lockOnline: Boolean) {
        throw UnsupportedOperationException("nothing in the app asks for it")
    }
}
