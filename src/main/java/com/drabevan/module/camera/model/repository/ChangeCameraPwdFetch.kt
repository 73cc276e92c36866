/*
 * Changes a camera's password by sending the device id with the old and new passwords through
 * setCameraPwd, and returns the server reply unchanged.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.camera.model.entity.CameraPwdRequestBody
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class ChangeCameraPwdFetch internal constructor(
    observer: FlowableEmitter<ApiResponseWithJava<String>>,
    private val did: String,
    private val oldPwd: String,
    private val newPwd: String,
    private val repository: CameraRepository
) :
    NetworkResource<String, String>(observer) {
    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        // The second argument is 2 here; CloseCameraPwdFetch sends the same body type to the same
        // endpoint with 0 and a null in the new-password slot.
        val body = CameraPwdRequestBody(did, 2, oldPwd, newPwd)
        return repository.api(CameraApi::class.java).setCameraPwd(body)
    }
}
