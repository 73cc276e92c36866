/*
 * Turns a device's security-guard link on or off by posting a two-entry map to
 * changeSecurityEventEnableState, and returns the reply unchanged.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class ChangeSecurityGuardEnableStateFetch internal constructor(
    observer: FlowableEmitter<ApiResponseWithJava<String>>, private val did: String,
    private val enable: Boolean , private val repository: CameraRepository
) :
    NetworkResource<String, String>(observer) {
    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        val map = hashMapOf<String, Any>().apply {
            put("observerSubjectId", did)
            // The Boolean is sent as an integer: enable = true puts linkState 1, and enable =
            // false puts linkState 0.
            put("linkState", if (enable) 1 else 0)
        }
        return repository.api(CameraApi::class.java).changeSecurityEventEnableState(map)
    }
}
