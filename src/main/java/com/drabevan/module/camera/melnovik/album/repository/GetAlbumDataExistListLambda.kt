/*
 * Wraps the day-availability query as a function over an RxJava FlowableEmitter of
 * AlbumDataExistEntity lists. Invoking it only constructs a GetAlbumDataExistListNetworkResource
 * from the emitter and every captured argument, in the constructor's order, where repository comes
 * second and endTime comes last. eventIdList may be null and is forwarded as is.
 */
package com.drabevan.module.camera.melnovik.album.repository

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.melnovik.album.entity.AlbumDataExistEntity
import io.reactivex.FlowableEmitter

internal class GetAlbumDataExistListLambda(private val startTime: Long,
                                           private val repository: CameraAlbumRepository,
                                           private val did: String,
                                           private val videoTypeList: Set<Int>,
                                           private val filterTypeList: Set<Int>,
                                           private val faceIdArray: LongArray,
                                           private val eventIdList: List<String>?,
                                           private val endTime: Long) : (FlowableEmitter<ApiResponseWithJava<List<AlbumDataExistEntity>>>) -> Unit {
    override fun invoke(it: FlowableEmitter<ApiResponseWithJava<List<AlbumDataExistEntity>>>) {
        GetAlbumDataExistListNetworkResource(it, startTime, repository, did, videoTypeList, filterTypeList, faceIdArray, eventIdList, endTime)
    }
}
