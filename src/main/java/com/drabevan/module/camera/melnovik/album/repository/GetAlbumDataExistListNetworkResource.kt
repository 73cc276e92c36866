/*
 * Asks the server which days of one month have album data for a device, and turns each returned
 * string into an AlbumDataExistEntity flagged true. getRemoteData turns the filter collections
 * into bracketed text and derives the month from startTime. The raw payload is a list of strings
 * while the emitted type is a list of entities, and processResponse bridges the two.
 */
package com.drabevan.module.camera.melnovik.album.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.melnovik.album.api.CameraAlbumApi
import com.drabevan.module.camera.melnovik.album.entity.AlbumDataExistEntity
import io.reactivex.Single
import io.reactivex.FlowableEmitter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class GetAlbumDataExistListNetworkResource(errorCodes: FlowableEmitter<ApiResponseWithJava<List<AlbumDataExistEntity>>>,
                                           private val startTime: Long,
                                           private val repository: CameraAlbumRepository,
                                           private val did: String,
                                           private val videoTypeList: Set<Int>,
                                           private val filterTypeList: Set<Int>,
                                           private val faceIdArray: LongArray,
                                           private val eventIdList: List<String>?,
                                           private val endTime: Long
) : NetworkResource<List<AlbumDataExistEntity>, List<String>>(errorCodes) {
    override fun processResponse(result: List<String>): List<AlbumDataExistEntity> {
        // The list is presized to the response, so an empty response yields an empty list. Every
        // entry gets true whatever its string holds.
        val toList = ArrayList<AlbumDataExistEntity>(result.size)
        for (time in result) {
            toList.add(AlbumDataExistEntity(time, true))
        }
        return toList
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<List<String>>> {
        // Only the year and month are kept, as a four-digit year, a hyphen and a two-digit month.
        // Formatting uses the JVM default time zone, so a startTime near a month boundary can fall
        // in the neighbouring month.
        val sdf = SimpleDateFormat("yyyy-MM", Locale.getDefault())
        val month = sdf.format(Date(startTime))

        return repository.api(CameraAlbumApi::class.java).getAlbumDayAvailable(did,
                videoTypeList.toIntArray().contentToString(),
                filterTypeList.toIntArray().contentToString(),
                faceIdArray.contentToString(),
                eventIdList?.joinToString(prefix = "[", postfix = "]") { "\"$it\"" },
                endTime, month)
    }
}
