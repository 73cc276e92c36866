/*
 * Asks the camera API to move a device to a saved position, sending the position id and the device
 * id, and passes the reply through unchanged. Failure code 100 gets a generic toast built from the
 * app's string resources, and every other code goes to the base class handling.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.arms.utils.AppUtils
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.R
import com.drabevan.module.camera.model.api.CameraApi
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class ChangeCurrentPositionFetch internal constructor(
    observer: FlowableEmitter<ApiResponseWithJava<String>>,
    private val repository: CameraRepository,
    private val posId: Int,
    private val did: String) :
    NetworkResource<String, String>(observer) {
    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        return repository.api(CameraApi::class.java).changeCurrentPosition(posId, did)
    }

    override fun onFetchFailed(msg: String?, code: Int?) {
        // Code 100 shows a generic "operation failed" toast instead of the default handling
        when (code) {
            // A null code never matches 100, so it falls to the else branch and the base handling.
            100 -> {
                AppUtils.makeText(app, app.getString(R.string.device_operator_fail))
            }
            else -> {
                super.onFetchFailed(msg,code)
            }
        }
    }
}
