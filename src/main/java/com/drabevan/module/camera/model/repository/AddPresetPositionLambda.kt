package com.drabevan.module.camera.model.repository

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.model.entity.PresetPositionEntity
import io.reactivex.FlowableEmitter

/**
 * Lets the add-preset request be passed as a function that takes an emitter.
 */
internal class AddPresetPositionLambda(
    private val presetPositionEntity: PresetPositionEntity,
    private val repository: CameraRepository
) :
    (FlowableEmitter<ApiResponseWithJava<String>>) -> Unit {
    override fun invoke(observer: FlowableEmitter<ApiResponseWithJava<String>>) {
        // The new fetch is not stored or returned; the emitter is its only link to the caller.
        AddPresetPositionFetch(
            observer,presetPositionEntity,repository
        )
    }
}
