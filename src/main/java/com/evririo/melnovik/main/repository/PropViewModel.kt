/*
 * Changes one attribute of a subject by building the request map and sending it through
 * PropRepository, with the subscription tied to this ViewModel.
 */
package com.evririo.melnovik.main.repository

import com.alibaba.fastjson.JSONObject
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.uber.autodispose.AutoDispose
import java.io.Serializable

class PropViewModel : BaseViewModel() {
    private val commonRepository: PropRepository by lazy { PropRepository() }

    fun changeProp(
        did: String,
        attrName: String,
        attrValue: String,
        callback: (Boolean) -> Unit
    ) {

        // Sends {subjectId: did, data: {attrName: attrValue}}.
        val param1 = HashMap<String, Serializable?>()
        param1["subjectId"] = did
        val json = JSONObject()
        json[attrName] = attrValue
        param1["data"] = json
        // callback receives true for each emitted response.
        commonRepository.changeProp(param1)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { callback(true) }
    }

}
