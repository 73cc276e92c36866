/*
 * Exposes the privacy device-permission operations as an ARouter service behind
 * IPrivacyDevicePermission, so other modules can reach them through the route path. Every method
 * passes its arguments unchanged to HomePrivacyDevicePermissionManager and returns that manager's
 * result, so all cache, cloud and toast behaviour lives there. The cache queries answer
 * synchronously with a Boolean. The remote check and the user authorization return the manager's
 * Flowable as is, for the caller to subscribe to.
 */
package com.drabevan.module.position.privacy.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.api.position.IPrivacyDevicePermission
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.position.privacy.HomePrivacyDevicePermissionManager
import com.evririo.melnovik.service.bean.HomeEntity
import io.reactivex.Flowable

/**
 * 首页设备权限服务接口 <br></br>
 */
@Route(path = "/privacy/device/IPrivacyDevicePermission")
class HomePrivacyDevicePermissionService : IPrivacyDevicePermission {

    //更新 homeId 设备权限管控的本地缓存
    override fun updatePrivacyDeviceListFromCloudByHome(homeInfo: HomeEntity) {
        HomePrivacyDevicePermissionManager.updatePrivacyDeviceListFromCloudByHome(homeInfo)
    }

    //更新设备权限管控 deviceModel 列表，本地模型缓存
    override fun updatePrivacyDeviceModelsFromCloud() {
        HomePrivacyDevicePermissionManager.updatePrivacyDeviceModelsFromCloud()
    }

    //查询当前家庭 此设备模型，是否属于权限管控 true-权限控制 false-非权限控制
    override fun isDeviceUnderPermissionControl(deviceModel: String): Boolean {
        return HomePrivacyDevicePermissionManager.isDeviceUnderPermissionControl(deviceModel)
    }

    //查询当前家庭 此设备模型，是否当前用户授权 true-授权 false-未授权
    override fun isDeviceAuthorizedByCurrentHomeFromCache(deviceId: String, deviceModel: String): Boolean {
        return HomePrivacyDevicePermissionManager.isDeviceAuthorizedByCurrentHomeFromCache(deviceId, deviceModel)
    }

    //查询非当前家庭设备 家庭 此设备模型，是否当前用户授权 true-授权 false-未授权
    override fun isDeviceAuthorizedByHomeIdFromCache(homeId: String, deviceId: String, deviceModel: String): Boolean {
        return HomePrivacyDevicePermissionManager.isDeviceAuthorizedByHomeIdFromCache(homeId, deviceId, deviceModel)
    }

    //提示无权限弹窗
    override fun showNotPermissionToast(deviceId: String) {
        HomePrivacyDevicePermissionManager.showNotPermissionToast(deviceId)
    }

    /**
     * Queries authorization for one device from the cloud rather than the cache; the response
     * wraps a map of String keys to Booleans, with keys defined by the manager.
     */
    override fun isDeviceAuthorizedFromRemote(deviceId: String, deviceModel: String): Flowable<ApiResponseWithJava<Map<String, Boolean>>> {
        return HomePrivacyDevicePermissionManager.isDeviceAuthorizedFromRemote(deviceId, deviceModel)
    }

    //权限控制设备，添加授权用户，向云端提交 新增权限记录。
    override fun authPrivacyDevicePermissionToUser(positionId: String, deviceId: String, authShareIds: MutableList<String>): Flowable<ApiResponseWithJava<String>> {
        return HomePrivacyDevicePermissionManager.authPrivacyDevicePermissionToUser(positionId, deviceId, authShareIds)
    }

    /**
     * Required by the ARouter provider contract; nothing is set up here, because every call goes
     * to the manager object directly.
     */
    override fun init(context: Context?) {
    }
}
