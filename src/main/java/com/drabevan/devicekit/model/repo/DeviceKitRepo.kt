/*
 * Serves device-kit data: each remote method gets the DeviceKitAPi service through api and runs
 * the call inside doRemoteSource, returning an ApiResponseWithJava, while mockData builds a
 * successful response from an inline JSON array without any network call.
 */
package com.drabevan.devicekit.model.repo

import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.devicekit.model.DeviceKitAPi
import com.drabevan.devicekit.model.DeviceKitEntity
import com.drabevan.devicekit.model.entities.DeviceKitSuiteStateEntity
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.doRemoteSource
import com.drabevan.external.utils.json.toList

object DeviceKitRepo : BaseModel() {

    /**
     * Returns three entities: the array parses to two entries, list + list gives four (A, B, A, B)
     * and take(3) keeps A, B, A.
     */
    suspend fun mockData(): ApiResponseWithJava<List<DeviceKitEntity>> {
        // Both entries share the same did and parent gateway; they differ only in deviceName and
        // isInPackage.
        val mockStr =
            """
[
    {
      "timeZone": "+8",
      "updateTime": 1569375883839,
      "deviceName": "人体传感器",
      "positionName": "大厅",
      "positionId": "real2.565845332970176512",
      "parentDeviceName": "网关",
      "createTime": 1569375883839,
      "parentDeviceId": "lumi.158d000317a108",
      "model": "lumi.sensor_motion.aq2",
      "state": 1,
      "firmwareVersion": "5",
      "parentModel": "lumi.gateway.aqhm01",
      "did": "lumi.158d0003142f2e",
      "mac": "xxx",
      "isInPackage": 1
    },
    {
      "timeZone": "+8",
      "updateTime": 1569375883839,
      "deviceName": "人体传感器2",
      "positionName": "大厅",
      "positionId": "real2.565845332970176512",
      "parentDeviceName": "网关",
      "createTime": 1569375883839,
      "parentDeviceId": "lumi.158d000317a108",
      "model": "lumi.sensor_motion.aq2",
      "state": 1,
      "firmwareVersion": "5",
      "parentModel": "lumi.gateway.aqhm01",
      "did": "lumi.158d0003142f2e",
      "mac": "xxx",
      "isInPackage": 0
    }
  ]
        """.trimIndent()
        val list = mockStr.toList(DeviceKitEntity::class.java)
        val response = ApiResponseWithJava.success((list + list).take(3))
        return response
    }

    suspend fun queryKitDetails(did: String) = doRemoteSource {
        api(DeviceKitAPi::class.java).queryKitDetails(did).let {
            // Keeps the status of the remote response but replaces its payload with the device
            // list taken from the returned data.
            ApiResponseWithJava.copyStatus(it, it.data.getDevices())
        }
    }

    suspend fun queryKitInfo(did: String) = doRemoteSource {
        api(DeviceKitAPi::class.java).queryKitInfo(did)
    }

    suspend fun supportDeviceKit(did: String): ApiResponseWithJava<DeviceKitSuiteStateEntity> {
        return doRemoteSource {
            api(DeviceKitAPi::class.java).supportDeviceKit(did)
        }
    }

    suspend fun updateKitInfoState(did: String, status: Int = 1): ApiResponseWithJava<String> {
        // The map carries did and status under those keys; status is 1 unless the caller passes
        // another value.
        val params = mutableMapOf("did" to did, "status" to status)
        return doRemoteSource {
            api(DeviceKitAPi::class.java).updateKitInfoState(params)
        }
    }
}
