package com.drabevan.module.camera.model.repository

import com.drabevan.external.http.ApiResponseWithJava

import io.reactivex.n_2

import kotlin.Unit

internal class ReadResourceDirectWithoutToastSubscriber (private val did: String, private val attrs: List<String?>, private val repository: CameraRepository) : (n_2<ApiResponseWithJava<String>>) -> Unit {
    /**
     * Selects the variant that skips base failure handling; the created resource is not retained.
     */
    override fun invoke(it: n_2<ApiResponseWithJava<String>>) {
        ReadResourceDirectWithoutToastResource(it, did, attrs, repository)
    }
}
