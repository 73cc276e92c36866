package com.drabevan.module.facemanager.ui.fragment.face

import com.drabevan.external.http.ApiResponseWithJava

/**
 * The device's face list is read once it has an answer: the "loading" state that the requests send
 * first is left out.
 */
internal fun unknownFaceFilter(response: ApiResponseWithJava<*>): Boolean = !response.isLoading
