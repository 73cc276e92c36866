/*
 * Moves a device to a position by writing a resource instead of calling a position endpoint: the
 * device id becomes the subject and the position string is the value of the single key
 * ptz_position. The reply is returned unchanged. Failure code 100 shows a generic toast, and other
 * codes use the base handling.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.arms.utils.AppUtils
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.R
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.p2p.model.entity.WriteResourceRequestEntity
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class ChangeCurrentPositionWriteFetch internal constructor(
    observer: FlowableEmitter<ApiResponseWithJava<String>>,
    private val did: String,
    private val posStr: String,
    private val repository: CameraRepository
) :
    NetworkResource<String, String>(observer) {
    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        val writeResourceRequestEntity = WriteResourceRequestEntity().apply {
            subjectId = did
            // mapOf builds a read-only map with one entry; posStr is sent exactly as given, with
            // no check of its format here.
            writeResRequestData = mapOf("ptz_position" to posStr)
        }
        return repository.api(CameraApi::class.java).writeResource(writeResourceRequestEntity)
    }

    override fun onFetchFailed(msg: String?, code: Int?) {
        // Code 100 shows a generic "operation failed" toast instead of the default handling
        when (code) {
            100 -> {
                AppUtils.makeText(app, app.getString(R.string.device_operator_fail))
            }
            else -> {
                super.onFetchFailed(msg,code)
            }
        }
    }

}
