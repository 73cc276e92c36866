/*
 * Sets a camera's password through the camera API and passes the String response on unchanged.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.camera.model.entity.CameraPwdRequestBody

import io.reactivex.Single
import io.reactivex.FlowableEmitter

class SetCameraPwdResource(observer: FlowableEmitter<ApiResponseWithJava<String>>, private val did: String, private val pwd: String ,private val repository: CameraRepository) : NetworkResource<String,String>(observer)
{
    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        // Only did and pwd vary; the second and third arguments are fixed at 1 and null for every
        // call. Since did and pwd are both String, swapping them would still compile.
        var cameraPwdRequestBody = CameraPwdRequestBody(did,1,null,pwd)
        return repository.api(CameraApi::class.java).setCameraPwd(cameraPwdRequestBody)
    }
}
