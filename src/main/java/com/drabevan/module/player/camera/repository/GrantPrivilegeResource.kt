/*
 * Requests a privilege grant for the device identified by did through the device API, and returns
 * the server's string reply without mapping.
 */
package com.drabevan.module.player.camera.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.player.camera.api.YsDeviceApi
import io.reactivex.Single
import io.reactivex.FlowableEmitter

internal class GrantPrivilegeResource(
    emitter: FlowableEmitter<ApiResponseWithJava<String>>,
    private val repository: YsRepository,
    private val did: String
) : NetworkResource<String, String>(emitter) {
    override fun processResponse(result: String): String {
        return result
    }

    /**
     * did is passed straight to grantPrivilege with no check that it is non-empty.
     */
    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        return repository.api(YsDeviceApi::class.java).grantPrivilege(did)
    }
}
