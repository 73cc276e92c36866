/*
 * Writes a new mode to the device after all modes have been queried. On a success or empty result,
 * it builds one map holding the chosen attr and value plus the attr/value pairs from the view
 * model's getResultMap. It writes them in a single writeResource call and passes each result to
 * WriteNewModeResultHandler together with the query result and the returned pairs. Any other query
 * result is re-emitted unchanged.
 */
package com.drabevan.module.camera.viewmodel

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.p2p.model.entity.ReadResourceRespondEntity

import io.reactivex.Flowable

import java.io.Serializable

import org.reactivestreams.Publisher

//写入新模式
internal class WriteNewModeStep(private val attr: String,
                                private val value: String,
                                private val viewModel: ModeViewModel,
                                private val onWriteRespond: (ApiResponseWithJava<String>) -> Unit) :
    (ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>) -> Publisher<out ApiResponseWithJava<out Serializable>> {

    override fun invoke(allModelQueryResult: ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>): Publisher<out ApiResponseWithJava<out Serializable>> {
        if (allModelQueryResult.isSuccess() || allModelQueryResult.isEmpty()) {
            val modelMap: MutableMap<String, Any> = mutableMapOf()
            modelMap[attr] = value
            val cancel = viewModel.getResultMap(attr, value)
            // Pairs from getResultMap are added after attr, so a pair with the same attr replaces
            // the chosen value.
            cancel.forEach { item ->
                modelMap[item.attr] = item.value
            }

            if (modelMap.isEmpty()) {
                return Flowable.just(allModelQueryResult)
            }

            return viewModel.cameraRepository.writeResource(viewModel.did, modelMap)
                .doOnNext(WriteNewModeResultHandler(onWriteRespond, allModelQueryResult, attr, value, cancel, viewModel))
        } else {
            // 错误
            return if (allModelQueryResult.isError()) {
                Flowable.just(allModelQueryResult)
            } else {
                // 其他错误
                Flowable.just(allModelQueryResult)
            }
        }
    }
}
