/*
 * Turns off a camera's password by sending the device id and the current password through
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

class CloseCameraPwdFetch  internal constructor(
    observer: FlowableEmitter<ApiResponseWithJava<String>>, private val did: String,
    private val pwd: String,private val repository: CameraRepository) :
    NetworkResource<String, String>(observer) {
    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        // The second argument is 0 and the new-password slot is null, whereas ChangeCameraPwdFetch
        // passes 2 and both passwords.
        val body = CameraPwdRequestBody(did, 0, pwd, null)
        return repository.api(CameraApi::class.java).setCameraPwd(body)
    }
}
