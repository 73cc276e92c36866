/*
 * Wraps one geofenceTrigger call: params go unchanged to CommonApi.geofenceTrigger, and the String
 * result passes through processResponse untouched. Unlike its sibling resources, it also overrides
 * onFetchFailed.
 */
package com.evririo.melnovik.main.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import io.reactivex.Single
import io.reactivex.FlowableEmitter
import java.io.Serializable

class GeofenceTriggerResource(emitter: FlowableEmitter<ApiResponseWithJava<String>>,
                              private val repository: CommonRepository,
                              private val params: HashMap<String, Serializable>
) : NetworkResource<String, String>(emitter) {

    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        return repository.api(CommonApi::class.java).geofenceTrigger(params)
    }

    // Failures of the geofence trigger are silently ignored.
    override fun onFetchFailed(message: String?, code: Int?) {

    }
}
