package com.drabevan.module.position.model.api

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.position.model.entity.request.SetLabelBody
import com.drabevan.module.position.model.entity.result.LabelResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Room and region labels: the labels under a parent tag (101.1 rooms, 101.2 regions), each marked
 * when the subject already carries it, and the labels set on a subject.
 */
interface LabelApi {

    @GET("app/v1.0/lumi/app/tag/query/{pTagId}")
    suspend fun queryLabel(
        @Path("pTagId") pTagId: String,
        @Query("subjectId") subjectId: String? = null
    ): ApiResponseWithJava<List<LabelResult>>

    @POST("app/v1.0/lumi/app/tag/set/{pTagId}")
    suspend fun setLabel(@Path("pTagId") pTagId: String, @Body body: SetLabelBody): ApiResponseWithJava<String>
}
