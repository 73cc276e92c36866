package com.drabevan.melnovik.assistant.h5.bridge.impl

import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import ep.b_2
import io.reactivex.k0_2
import okhttp3.MultipartBody

class JSHttpModel : BaseModel() {

    fun getRequest(
        url: String,
        headers: Map<String, String>,
        params: Map<String, Any>
    ): k0_2<Any> {
        return api(IJSHttpApi::class.java).getRequest(url, headers, params).subscribeOn(b_2.g())
    }

    fun postRequest(
        url: String,
        headers: Map<String, String>,
        params: Map<String, Any>
    ): k0_2<Any> {
        return api(IJSHttpApi::class.java).postRequest(url, headers, params).subscribeOn(b_2.g())
    }

    fun upload(
        url: String?,
        headerMap: Map<String, String>,
        file: MultipartBody.Part
    ): k0_2<Any> {
        return api(IJSHttpApi::class.java).upload(url, headerMap, file).subscribeOn(b_2.g())
    }

}
