/*
 * Wraps five DeviceGroupApi endpoints as Flowable streams of ApiResponseWithJava for callers. Each
 * method first builds its request arguments. It then hands createRequest a lambda that turns the
 * supplied handleError into an anonymous NetworkResource. That resource's getRemoteData makes the
 * matching DeviceGroupApi call through api(this, ...), and its processResponse returns the decoded
 * payload unchanged. The methods share no mutable state: each request body lives only in the
 * objects created for that call.
 */
package com.drabevan.module.devicegroup.model

import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import io.reactivex.Single
import io.reactivex.Flowable
import java.io.Serializable

/**
 * Inherits createRequest and the api helper scope from BaseModel; every method here follows the
 * same build-body-then-createRequest pattern.
 */
class DeviceGroupRepository : BaseModel() {

    fun saveDeviceGroup(
        positionId: String?, groupId: String?, groupName: String?,
        groupConfig: List<DeviceGroupRequestEntity>,
        groupCategory: String?,
    ): Flowable<ApiResponseWithJava<DeviceGroupCreateEntity>> {
        // A fresh fastjson object is built on each call, and null arguments are put into it as
        // null values under their keys.
        val jsonObject = JSONObject()
        jsonObject["positionId"] = positionId
        jsonObject["groupId"] = groupId
        jsonObject["groupName"] = groupName
        // The list of DeviceGroupRequestEntity objects is stored as is, so each entry's deviceId,
        // model and endpointId are turned into JSON only when the body is serialized.
        jsonObject["groupConfigList"] = groupConfig
        jsonObject["groupCategory"] = groupCategory
        // jsonObject is captured by the anonymous NetworkResource, so getRemoteData sends exactly
        // the body built above whenever it is invoked.
        return createRequest { handleError ->
            object : NetworkResource<DeviceGroupCreateEntity, DeviceGroupCreateEntity>(handleError) {
                override fun processResponse(result: DeviceGroupCreateEntity): DeviceGroupCreateEntity {
                    // Identity mapping: the decoded entity reaches subscribers without
                    // transformation.
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<DeviceGroupCreateEntity>> {
                    return api(this@DeviceGroupRepository, DeviceGroupApi::class.java).saveDeviceGroup(jsonObject)
                }
            }
        }
    }

    /**
     * A null deviceId is forwarded to the API call as it is; nothing here checks it.
     */
    fun getDeviceExistGroup(deviceId: String?): Flowable<ApiResponseWithJava<DeviceGroupListEntity>> {

        return createRequest { handleError ->
            object : NetworkResource<DeviceGroupListEntity, DeviceGroupListEntity>(handleError) {
                override fun processResponse(result: DeviceGroupListEntity): DeviceGroupListEntity {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<DeviceGroupListEntity>> {
                    return api(this@DeviceGroupRepository, DeviceGroupApi::class.java).getDeviceExistGroup(deviceId)
                }
            }
        }
    }

    /**
     * Same shape as getDeviceExistGroup, differing only in which DeviceGroupApi method
     * getRemoteData calls.
     */
    fun getDeviceSupportGroup(deviceId: String?): Flowable<ApiResponseWithJava<DeviceGroupListEntity>> {

        return createRequest { handleError ->
            object : NetworkResource<DeviceGroupListEntity, DeviceGroupListEntity>(handleError) {
                override fun processResponse(result: DeviceGroupListEntity): DeviceGroupListEntity {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<DeviceGroupListEntity>> {
                    return api(this@DeviceGroupRepository, DeviceGroupApi::class.java).getDeviceSupportGroup(deviceId)
                }
            }
        }
    }

    /**
     * The three filters go to getGroupSupportDevice in the same order, and the API's decoded list
     * is emitted as the result.
     */
    fun getGroupSupportDevice(positionId: String?, groupCategory: String?, groupModel: String?): Flowable<ApiResponseWithJava<MutableList<DeviceGroupEndpoint>>> {

        return createRequest { handleError ->
            object : NetworkResource<MutableList<DeviceGroupEndpoint>, MutableList<DeviceGroupEndpoint>>(handleError) {
                override fun processResponse(result: MutableList<DeviceGroupEndpoint>): MutableList<DeviceGroupEndpoint> {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<MutableList<DeviceGroupEndpoint>>> {
                    return api(this@DeviceGroupRepository, DeviceGroupApi::class.java).getGroupSupportDevice(positionId, groupCategory, groupModel)
                }
            }
        }
    }

    /**
     * Unlike the other methods, this one takes non-null arguments and sends a map body instead of
     * a JSONObject.
     */
    fun getGroupExistDevice(groupId: String, dataKey: String): Flowable<ApiResponseWithJava<GroupExistDeviceEntity>> {
        // LinkedHashMap keeps subjectId ahead of dataInfoBeans in insertion order. The
        // Serializable value type fits both the String id and the ArrayList.
        val hashMap = LinkedHashMap<String, Serializable>()

        hashMap["subjectId"] = groupId
        // Builds a one-element list holding a single request entity. That entity pairs the literal
        // groupDeviceDataMethod with a one-element list containing dataKey.
        hashMap["dataInfoBeans"] = arrayListOf(GroupExistDeviceRequestEntity("groupDeviceDataMethod", arrayListOf(dataKey)))
        return createRequest { handleError ->
            object : NetworkResource<GroupExistDeviceEntity, GroupExistDeviceEntity>(handleError) {
                override fun processResponse(result: GroupExistDeviceEntity): GroupExistDeviceEntity {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<GroupExistDeviceEntity>> {
                    // The map is built outside getRemoteData, so every invocation of this resource
                    // sends the same map instance.
                    return api(this@DeviceGroupRepository, DeviceGroupApi::class.java).getGroupExistDevice(hashMap)
                }
            }
        }
    }

}
