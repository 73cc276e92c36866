/*
 * Builds the device-group network requests. Each public method wraps one DeviceGroupApi call in a
 * NetworkResource, hands it to createRequest and returns the resulting Flowable of
 * ApiResponseWithJava. Inside every resource, getRemoteData makes the API call and processResponse
 * returns the result unchanged. Two methods send a LinkedHashMap body holding subjectId and a
 * one-element dataInfoBeans list, and saveDeviceGroup sends a fastjson JSONObject; the others pass
 * their arguments straight to the API.
 */
package com.evririo.melnovik.devicegroup.model

import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import io.reactivex.Single
import io.reactivex.Flowable
import java.io.Serializable

class DeviceGroupRepository : BaseModel() {

    /**
     * 查询设备已存在的设备组
     */
    fun getDeviceExistGroup(deviceId: String?): Flowable<ApiResponseWithJava<DeviceGroupListEntity>> {

        // The lambda's argument goes straight into the NetworkResource constructor, and
        // createRequest returns the Flowable built from that resource.
        return createRequest {
            object : NetworkResource<DeviceGroupListEntity, DeviceGroupListEntity>(it) {
                override fun getRemoteData(): Single<ApiResponseWithJava<DeviceGroupListEntity>> {
                    return api(DeviceGroupApi::class.java)
                            .getDeviceExistGroup(deviceId)
                }

                /**
                 * Input and output types are both DeviceGroupListEntity, so the result is returned
                 * as is, with no mapping step.
                 */
                override fun processResponse(result: DeviceGroupListEntity): DeviceGroupListEntity {
                    return result
                }

            }
        }

    }


    /**
     * 查询设备支持的设备组类型
     */
    fun getDeviceSupportGroup(deviceId: String?): Flowable<ApiResponseWithJava<DeviceGroupListEntity>> {

        return createRequest {
            object : NetworkResource<DeviceGroupListEntity, DeviceGroupListEntity>(it) {
                /**
                 * This has the same shape as getDeviceExistGroup; only the DeviceGroupApi method
                 * differs.
                 */
                override fun getRemoteData(): Single<ApiResponseWithJava<DeviceGroupListEntity>> {
                    return api(DeviceGroupApi::class.java)
                            .getDeviceSupportGroup(deviceId)
                }

                override fun processResponse(result: DeviceGroupListEntity): DeviceGroupListEntity {
                    return result
                }

            }
        }

    }

    /**
     * 查询设备组中已存在的设备
     */
    fun getGroupExistDevice(groupId: String, dataKey: String): Flowable<ApiResponseWithJava<GroupExistDeviceEntity>> {

        // Map values must be Serializable, and String and ArrayList both are. LinkedHashMap keeps
        // subjectId ahead of dataInfoBeans when the map is iterated.
        val params: MutableMap<String, Serializable> = LinkedHashMap()

        params["subjectId"] = groupId

        val dataInfoBeans = arrayListOf<GroupExistDeviceRequestEntity>()
        // There is exactly one bean, with the fixed method name and a single key. For example,
        // dataKey "temp" gives dataInfoBeans = [("groupDeviceDataMethod", ["temp"])].
        dataInfoBeans.add(GroupExistDeviceRequestEntity("groupDeviceDataMethod", arrayListOf(dataKey)))
        params["dataInfoBeans"] = dataInfoBeans


        return createRequest {
            object : NetworkResource<GroupExistDeviceEntity, GroupExistDeviceEntity>(it) {
                /**
                 * This closure captures params, so the map built above is what the API call
                 * receives.
                 */
                override fun getRemoteData(): Single<ApiResponseWithJava<GroupExistDeviceEntity>> {
                    return api(DeviceGroupApi::class.java)
                            .getGroupExistDevice(params)
                }

                override fun processResponse(result: GroupExistDeviceEntity): GroupExistDeviceEntity {
                    return result
                }

            }
        }

    }


    /**
     * 查询设备组支持的设备
     */
    fun getGroupSupportDevice(positionId: String?, groupCategory: String?, groupModel: String?): Flowable<ApiResponseWithJava<List<DeviceGroupEndpoint>>> {

        return createRequest {
            // The result is a plain list of endpoints rather than a wrapper entity, and
            // processResponse still returns it unchanged.
            object : NetworkResource<List<DeviceGroupEndpoint>, List<DeviceGroupEndpoint>>(it) {
                override fun getRemoteData(): Single<ApiResponseWithJava<List<DeviceGroupEndpoint>>> {
                    return api(DeviceGroupApi::class.java)
                            .getGroupSupportDevice(positionId, groupCategory, groupModel)
                }

                override fun processResponse(result: List<DeviceGroupEndpoint>): List<DeviceGroupEndpoint> {
                    return result
                }
            }
        }

    }


    /**
     * 查询设备组的指定数据
     */
    fun queryData(groupId: String, entity: GroupExistDeviceRequestEntity): Flowable<ApiResponseWithJava<GroupExistDeviceEntity>> {

        // The body has the same shape as in getGroupExistDevice, but the caller supplies the whole
        // bean, method name and keys included, instead of the fixed one.
        val params: MutableMap<String, Serializable> = LinkedHashMap()
        params["subjectId"] = groupId

        val dataInfoBeans = arrayListOf<GroupExistDeviceRequestEntity>()
        dataInfoBeans.add(entity)
        params["dataInfoBeans"] = dataInfoBeans


        return createRequest {
            object : NetworkResource<GroupExistDeviceEntity, GroupExistDeviceEntity>(it) {
                override fun getRemoteData(): Single<ApiResponseWithJava<GroupExistDeviceEntity>> {
                    // This sends to the same getGroupExistDevice API method, so both functions
                    // share one endpoint and one response type.
                    return api(DeviceGroupApi::class.java)
                            .getGroupExistDevice(params)
                }

                override fun processResponse(result: GroupExistDeviceEntity): GroupExistDeviceEntity {
                    return result
                }

            }
        }

    }


    /**
     * 保存设备组
     */
    fun saveDeviceGroup(positiondId: String?, groupId: String?, groupName: String?, groupConfig: MutableList<DeviceGroupRequestEntity>, groupCategory: String?): Flowable<ApiResponseWithJava<DeviceGroupCreateEntity>> {

        // Nullable arguments are put in as given, and groupConfigList carries the caller's list of
        // DeviceGroupRequestEntity items.
        val params = JSONObject()

        // The key is spelled positionId, while the parameter is named positiondId.
        params.put("positionId", positiondId)
        params.put("groupId", groupId)
        params.put("groupName", groupName)
        params.put("groupConfigList", groupConfig)
        params.put("groupCategory", groupCategory)

        return createRequest {
            object : NetworkResource<DeviceGroupCreateEntity, DeviceGroupCreateEntity>(it) {
                override fun getRemoteData(): Single<ApiResponseWithJava<DeviceGroupCreateEntity>> {
                    return api(DeviceGroupApi::class.java)
                            .saveDeviceGroup(params)
                }

                /**
                 * The result passes through unchanged, as in every other method here.
                 */
                override fun processResponse(result: DeviceGroupCreateEntity): DeviceGroupCreateEntity {
                    return result
                }

            }
        }
    }
}
