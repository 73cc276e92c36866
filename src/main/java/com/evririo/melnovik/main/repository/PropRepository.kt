/*
 * Wraps two CommonApi calls, changeProp and writeDataKeys, as Flowables of
 * ApiResponseWithJava<String>. Each method gives createRequest a lambda that receives an emitter
 * and returns a NetworkResource. That resource fetches the remote Single in getRemoteData and
 * passes the String result through processResponse. The params map goes to the API as given, so
 * callers decide its keys.
 */
package com.evririo.melnovik.main.repository

import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import io.reactivex.Single
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import java.io.Serializable

class PropRepository : BaseModel() {

    fun changeProp(
        params: HashMap<String, Serializable?>,
    ): Flowable<ApiResponseWithJava<String>> {
        return createRequest { emitter: FlowableEmitter<ApiResponseWithJava<String>> ->
            object : NetworkResource<String, String>(emitter) {
                // Identity mapping: subscribers get the response string exactly as the server sent
                // it.
                override fun processResponse(result: String): String {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<String>>
                {
                    return api(CommonApi::class.java).changeProp(params)
                }
            }
        }
    }

    fun writeDataKeys(
        params: HashMap<String, Serializable?>,
    ): Flowable<ApiResponseWithJava<String>> {
        return createRequest { emitter: FlowableEmitter<ApiResponseWithJava<String>> ->
            object : NetworkResource<String, String>(emitter) {
                override fun processResponse(result: String): String {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<String>>
                {
                    return api(CommonApi::class.java).writeDataKeys(params)
                }
            }
        }
    }
}
