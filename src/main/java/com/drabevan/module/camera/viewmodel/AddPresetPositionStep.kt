/*
 * Adds a preset position once a preceding request has succeeded. It queries the camera's current
 * position and, if the position is present, builds a PresetPositionEntity from it, the uploaded
 * image URL, the name and the key, then sends the add request. Each failure or missing value stops
 * the chain by re-emitting the response it already holds, so the downstream gets one response for
 * each input.
 */
package com.drabevan.module.camera.viewmodel

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.json.toMap
import com.drabevan.module.camera.model.entity.PresetPositionEntity
import com.drabevan.module.camera.model.entity.UploadUrlEntity

import io.reactivex.Flowable

import org.reactivestreams.Publisher

//添加预置点
internal class AddPresetPositionStep(private val viewModel: ControllerViewModel,
                                     private val uploadUrlEntityRespond: ApiResponseWithJava<UploadUrlEntity>,
                                     private val name: String,
                                     private val generateKey: String,
                                     private val isRecordFocusOpen: Boolean,
                                     private val scaleValue: Float) :
    (ApiResponseWithJava<String>) -> Publisher<ApiResponseWithJava<String>> {

    override fun invoke(it: ApiResponseWithJava<String>): Publisher<ApiResponseWithJava<String>> {
        return if (it.isSuccess()) {
            //成功后查询当前位置点
            viewModel.cameraRepository.getCurrentPosition(viewModel.did).flatMap {
                if (it.isSuccess()) {
                    val map = it.data.toMap<Any>()
                    // ptz_position is read as a nullable String; a missing key or an empty value
                    // returns the position response unchanged instead of adding a preset without a
                    // position.
                    val currentPosition = map["ptz_position"] as String?
                    if (currentPosition.isNullOrEmpty()) {
                        return@flatMap Flowable.just(it)
                    }

                    //以当前位置生成预置点并添加
                    val addPresetPositionEntity = PresetPositionEntity().apply {
                        did = viewModel.did
                        // uploadUrlEntityRespond is force-unwrapped here, so its data must be
                        // non-null whenever a position has been found.
                        imgUrl = uploadUrlEntityRespond.data!!.fileUrl
                        this.name = this@AddPresetPositionStep.name
                        this.position = currentPosition
                        this.secretKey = generateKey

                        // scaleValue is stored as the focal length only when isRecordFocusOpen is
                        // true; for example, 2.5f becomes "2.5", otherwise focalLength keeps the
                        // entity's default.
                        if (isRecordFocusOpen) {
                            focalLength = scaleValue.toString()
                        }

                    }
                    return@flatMap viewModel.cameraRepository.addPresetPosition(viewModel.did, addPresetPositionEntity)
                } else {
                    return@flatMap Flowable.just(it)
                }
            }
        } else {
            Flowable.just(it)
        }
    }
}
