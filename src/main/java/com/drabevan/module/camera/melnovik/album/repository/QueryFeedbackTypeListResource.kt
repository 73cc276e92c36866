/*
 * Loads the list of feedback types for one video type. getRemoteData turns the numeric video type
 * into a text category key and sends only that key to queryFeedbackTypeList. processResponse
 * returns the decoded list entity as is.
 */
package com.drabevan.module.camera.melnovik.album.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.melnovik.album.api.CameraAlbumApi
import com.drabevan.module.camera.melnovik.album.entity.FeedbackTypeListRespondEntity

import io.reactivex.Single
import io.reactivex.FlowableEmitter

class QueryFeedbackTypeListResource(
    observer: FlowableEmitter<ApiResponseWithJava<FeedbackTypeListRespondEntity>>,
    private val videoType: Int,
    private val repository: CameraAlbumRepository
) : NetworkResource<FeedbackTypeListRespondEntity, FeedbackTypeListRespondEntity>(observer) {

    /**
     * Identity mapping: the list entity goes back exactly as decoded.
     */
    override fun processResponse(result: FeedbackTypeListRespondEntity): FeedbackTypeListRespondEntity {
        return result
    }

    /**
     * Example: videoType 20 yields "car_recognition". A code with no branch, such as 10, falls to
     * the else branch and yields an empty string. The request is then still sent with that empty
     * key rather than failing here.
     */
    override fun getRemoteData(): Single<ApiResponseWithJava<FeedbackTypeListRespondEntity>> {
        // Maps the notification video type to the server's feedback category key
        val relationshipType =
            when (videoType) {
                // Branches are not in numeric order, but each code appears once, so reordering
                // them does not change any result.
                8 -> "camera_humanoid_recognition"
                20 -> "car_recognition"
                9 -> "camera_pet_recognition"
                7 -> "face_recognition"
                19 -> "camera_occlusion"
                18 -> "camera_package"
                25 -> "camera_ai_pet_sound_recognition"
                26 -> "camera_ai_cough_recognition"
                24 -> "camera_ai_alarm_recognition"
                23 -> "camera_ai_cry_recognition"
                5 -> "camera_cry_recognition"
                6 -> "camera_motion_detection"
                else -> ""
            }
        // Only the derived key is passed; the numeric video type itself is not part of the
        // request.
        return repository.api(CameraAlbumApi::class.java).queryFeedbackTypeList(relationshipType)

    }
}
