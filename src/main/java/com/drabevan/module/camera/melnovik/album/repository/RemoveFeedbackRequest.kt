package com.drabevan.module.camera.melnovik.album.repository

import com.drabevan.external.http.ApiResponseWithJava

import io.reactivex.n_2

internal class RemoveFeedbackRequest(
    private val feedbackId: String,
    private val repository: CameraAlbumRepository
) : Function1<n_2<ApiResponseWithJava<String>>, Unit> {

    override fun invoke(it: n_2<ApiResponseWithJava<String>>) {
       RemoveFeedbackResource(it, feedbackId, repository)
    }
}
