/*
 * Wraps six privacy-device calls on HomePrivacyDevicePermissionApi as requests built through
 * BaseModel's createRequest. Each method builds an anonymous NetworkResource from the lambda
 * argument. Its getRemoteData assembles the request from the method's parameters and calls the
 * API. Its processResponse hands the result back unchanged, so each resource's input and output
 * types are identical. The class keeps no state between calls; each request captures only its own
 * arguments.
 */
package com.drabevan.module.position.privacy.model

import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.NetworkResource

/**
 * 隐私设备权限
 **/
class HomePrivacyDevicePermissionRemoteModel : BaseModel(){

      // 根据位置id和权限状态查询隐私权限设备列表
    fun queryPrivacyDeviceListByPositionId(
        positionId: String,
        permission: Int
    ) = createRequest {
        // Both type arguments are the same list type because processResponse does no conversion of
        // the server result.
        object : NetworkResource<List<HomePrivacyDevicePermissionEntity>, List<HomePrivacyDevicePermissionEntity>>(
            it
        ) {

            override fun processResponse(result: List<HomePrivacyDevicePermissionEntity>): List<HomePrivacyDevicePermissionEntity> {
                return result
            }

            /**
             * run keeps the body building and the API call in one expression, so the API call's
             * value becomes getRemoteData's return value.
             */
            override fun getRemoteData() = run {
                val body = JSONObject()
                // The "positionId" key is the only difference from the share-id query below; both
                // send their body to queryPrivacyDeviceList.
                body["positionId"] = positionId
                body["permission"] = permission
                api(
                    HomePrivacyDevicePermissionApi::class.java
                ).queryPrivacyDeviceList(body)
            }
        }
    }
    // 根据共享id和权限状态查询隐私权限设备列表
    fun queryPrivacyDeviceListByShareId(
        shareId: String,
        permission: Int
    ) = createRequest {
        object : NetworkResource<List<HomePrivacyDevicePermissionEntity>, List<HomePrivacyDevicePermissionEntity>>(
            it
        ) {

            override fun processResponse(result: List<HomePrivacyDevicePermissionEntity>): List<HomePrivacyDevicePermissionEntity> {
                return result
            }

            override fun getRemoteData() = run {
                val body = JSONObject()
                // This hits the same endpoint as the position query, keyed by "shareId" instead,
                // and the permission value is passed through as given.
                body["shareId"] = shareId
                body["permission"] = permission
                api(
                    HomePrivacyDevicePermissionApi::class.java
                ).queryPrivacyDeviceList(body)
            }
        }
    }

    fun requestPrivacyDevicePermission(deviceId:String) = createRequest {
        // Only deviceId goes into the body, and the HomePrivacyDevicePermissionResult is returned
        // as received.
        object : NetworkResource<HomePrivacyDevicePermissionResult, HomePrivacyDevicePermissionResult>(
            it
        ) {

            override fun processResponse(result: HomePrivacyDevicePermissionResult): HomePrivacyDevicePermissionResult {
                return result
            }

            override fun getRemoteData() = run {
                val body = JSONObject()
                body["deviceId"] = deviceId
                api(
                    HomePrivacyDevicePermissionApi::class.java
                ).requestPrivacyDevicePermission(body)
            }
        }
    }

    // 将给定位置下的指定隐私设备授权给共享的人
    fun authPrivacyDevicePermissionToUser(
        positionId: String,
        deviceId: String,
        authShareIds: List<String>
    ) = createRequest {
        object : NetworkResource<String, String>(
            it
        ) {

            override fun processResponse(result: String): String {
                return result
            }

            override fun getRemoteData() = run {
                val body = JSONObject()
                body["positionId"] = positionId
                body["deviceId"] = deviceId
                // The list is stored as a list value in the fastjson object, so it is serialized
                // as a JSON array, and an empty list is sent as an empty array.
                body["authShareIds"] = authShareIds
                api(
                    HomePrivacyDevicePermissionApi::class.java
                ).authPrivacyDevicePermissionToUser(body)
            }
        }
    }

    // 查询可以隐藏的设备类型
    fun queryPrivacyDeviceModels() = createRequest {
        object : NetworkResource<List<String>, List<String>>(
            it
        ) {

            override fun processResponse(result: List<String>): List<String> {
                return result
            }

            /**
             * With no parameters there is no body to build, so getRemoteData is the API call
             * itself.
             */
            override fun getRemoteData() = api(
                HomePrivacyDevicePermissionApi::class.java
            ).queryPrivacyDeviceModels()
        }
    }

    // 查询设备隐藏权限
    fun queryPrivacyDevicePermission(devices: List<HomePrivacyDevicePermissionBody>) = createRequest {
        object : NetworkResource<Map<String,Boolean>, Map<String,Boolean>>(
            it
        ) {

            override fun processResponse(result: Map<String,Boolean>): Map<String,Boolean> {
                return result
            }

            /**
             * The devices list is passed to the API directly instead of being wrapped in a
             * JSONObject like the other requests.
             */
            override fun getRemoteData() = api(
                HomePrivacyDevicePermissionApi::class.java
            ).queryPrivacyDevicePermission(devices)
        }
    }

}
