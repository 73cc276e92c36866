/*
 * Fetches the recommended scene names over the network and returns them as a Flowable built by
 * BaseModel.createRequest. The NetworkResource passes the response body through unchanged, and
 * getRemoteData issues SceneApi.querySceneRecommendName as its single remote call.
 */
package com.drabevan.sdk.rm.extra.common.views.dialogs.scenedialog

import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource

import io.reactivex.Single
import io.reactivex.Flowable

class SceneRepository : BaseModel() {

    fun querySceneRecommendName():Flowable<ApiResponseWithJava<RecommendNameEntity>>{
        return createRequest<ApiResponseWithJava<RecommendNameEntity>> {
            object : NetworkResource<RecommendNameEntity, RecommendNameEntity>(it) {
                override fun processResponse(result: RecommendNameEntity): RecommendNameEntity {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<RecommendNameEntity>> {
                    return api(SceneApi::class.java).querySceneRecommendName()
                }
            }

        }

    }
}
