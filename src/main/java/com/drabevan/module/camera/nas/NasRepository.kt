/*
 * Wraps the device-resource API as cold flows that report each call's outcome as a Response:
 * reading, subscribing to, unsubscribing from and writing a device's attributes, keyed by device
 * id. The read and map-write flows emit Loading first, while subscribe and unsubscribe emit only
 * their result. Each flow ends with Success carrying the response data, or Error carrying its
 * message and error code. The single-attribute write is a suspend call that throws instead. No
 * request is sent until a flow is collected.
 */
package com.drabevan.module.camera.nas

import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.module.camera.model.entity.AttrData
import com.drabevan.module.camera.model.entity.SubscribeDeviceAttrEntity
import com.drabevan.module.camera.nas.common.Response
import com.drabevan.module.p2p.model.entity.ReadResRequestData
import com.drabevan.module.p2p.model.entity.ReadResourceRequestEntity
import com.drabevan.module.p2p.model.entity.ReadResourceRespondEntity
import com.drabevan.module.p2p.model.entity.WriteResourceRequestEntity
import com.drabevan.external.http.exception.ApiException
import kotlinx.coroutines.flow.flow

class NasRepository : BaseModel() {

    /**
     * Built on first use and then shared by every method.
     */
    private val service by lazy { api(NasApi::class.java) }

    fun queryDataKeys(did: String, attrs: List<String>) = flow<Response<List<ReadResourceRespondEntity>>> {
        emit(Response.Loading)
        val data = ReadResourceRequestEntity().apply {
            val rreqd = mutableListOf<ReadResRequestData>()
            // One entry holds the whole attribute list for this single device.
            rreqd.add(ReadResRequestData(attrs, did))
            writeResRequestData = rreqd
        }
        // A null response throws here inside the flow rather than becoming an Error, and so does
        // any exception from the call; both reach the collector.
        val result = service.readResource(data)!!
        if (result.isSuccess()) {
            emit(Response.Success(result.data))
        } else {
            emit(Response.Error(result.message, result.errorCode))
        }
    }

    fun subscribeDataKeys(did: String, attrs: List<String>) = flow<Response<String>> {
        val result = service.subscribeDataKeys(SubscribeDeviceAttrEntity(listOf(AttrData(attrs, null, did))))!!
        if (result.isSuccess()) {
            emit(Response.Success(result.data))
        } else {
            emit(Response.Error(result.message, result.errorCode))
        }
    }

    fun unsubscribeDataKeys(did: String, attrs: List<String>) = flow<Response<String>> {
        val result = service.unsubscribeDataKeys(SubscribeDeviceAttrEntity(listOf(AttrData(attrs, null, did))))!!
        if (result.isSuccess()) {
            emit(Response.Success(result.data))
        } else {
            emit(Response.Error(result.message, result.errorCode))
        }
    }

    /**
     * attrMap maps attribute names to values and is sent as-is, so an empty map still makes a
     * request.
     */
    fun writeDataKeys(did: String, attrMap: Map<String, String>) = flow<Response<String>> {
        emit(Response.Loading)
        val request = WriteResourceRequestEntity().apply {
            subjectId = did
            writeResRequestData = attrMap
        }
        val result = service.writeDataKeys(request)!!
        if (result.isSuccess()) {
            emit(Response.Success(result.data))
        } else {
            emit(Response.Error(result.message, result.errorCode))
        }
    }

    /**
     * Writes one attribute and returns once the cloud has taken it; a refused write throws.
     */
    suspend fun writeDataKey(did: String, attr: String, value: String) {
        val result = service.writeDataKeys(WriteResourceRequestEntity().apply {
            subjectId = did
            writeResRequestData = mapOf(attr to value)
        })!!
        // A refused write surfaces as ApiException with the response's code and message.
        if (!result.isSuccess()) throw ApiException(result.errorCode, result.message)
    }
}
