/*
 * Each method hands a LabelApi suspend call to remoteSource and returns the Flow it builds; the
 * Retrofit service is obtained through api inside that block.
 */
package com.drabevan.module.position.model.repository

import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.remoteSource
import com.drabevan.module.position.model.api.LabelApi
import com.drabevan.module.position.model.entity.request.SetLabelBody
import com.drabevan.module.position.model.entity.result.LabelResult
import kotlinx.coroutines.flow.Flow

/**
 * The labels of rooms and regions, read and set through the cloud.
 */
class LabelRepository : BaseModel() {

    /**
     * Retrofit leaves a null subjectId out of the query string.
     */
    fun queryLabel(pTagId: String, subjectId: String? = null): Flow<ApiResponseWithJava<List<LabelResult>>> =
        remoteSource { api(LabelApi::class.java).queryLabel(pTagId, subjectId) }

    /**
     * pTagId fills the path, and body is sent as the request body.
     */
    fun setLabel(pTagId: String, body: SetLabelBody): Flow<ApiResponseWithJava<String>> =
        remoteSource { api(LabelApi::class.java).setLabel(pTagId, body) }
}
