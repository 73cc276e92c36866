/*
 * Wraps one changeAccount call for CommonRepository: getRemoteData sends the stored params through
 * CommonApi, and processResponse hands the String result back untouched.
 */
package com.evririo.melnovik.main.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import io.reactivex.Single
import io.reactivex.FlowableEmitter
import java.io.Serializable

class ChangeAccountResource(emitter: FlowableEmitter<ApiResponseWithJava<String>>,
                            private val repository: CommonRepository,
                            private val params: HashMap<String, Serializable>
) : NetworkResource<String, String>(emitter) {

    override fun processResponse(result: String): String {
        return result
    }

    /**
     * Uses the api helper on the repository that built this resource, so no service instance is
     * kept here.
     */
    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        return repository.api(CommonApi::class.java).changeAccount(params)
    }

}
