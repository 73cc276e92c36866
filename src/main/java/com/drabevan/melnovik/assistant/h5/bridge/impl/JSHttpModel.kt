/*
 * Turns the bridge's GET, POST and upload calls into calls on the IJSHttpApi service obtained
 * through api. Each call hands back the resulting Single with its subscription moved onto RxJava's
 * one shared single-thread scheduler.
 */
package com.drabevan.melnovik.assistant.h5.bridge.impl

import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import okhttp3.MultipartBody

class JSHttpModel : BaseModel() {

    fun getRequest(
        url: String,
        headers: Map<String, String>,
        params: Map<String, Any>
    ): Single<Any> {
        // HttpSupportImpl adds the same subscribeOn; because both name the same scheduler, the
        // work runs on that thread either way.
        return api(IJSHttpApi::class.java).getRequest(url, headers, params).subscribeOn(Schedulers.single())
    }

    fun postRequest(
        url: String,
        headers: Map<String, String>,
        params: Map<String, Any>
    ): Single<Any> {
        return api(IJSHttpApi::class.java).postRequest(url, headers, params).subscribeOn(Schedulers.single())
    }

    fun upload(
        url: String?,
        headerMap: Map<String, String>,
        file: MultipartBody.Part
    ): Single<Any> {
        return api(IJSHttpApi::class.java).upload(url, headerMap, file).subscribeOn(Schedulers.single())
    }

}
