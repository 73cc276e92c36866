/*
 * Bundles everything needed to create a room into a callback. When the callback gets an emitter,
 * it builds an AddNewRoomResource from that emitter and its own fields.
 */
package com.drabevan.module.position.model.repository

import com.drabevan.external.http.ApiResponseWithJava
import com.evririo.melnovik.position.architecture.vo.PositionDbEntity
import io.reactivex.FlowableEmitter

internal class AddNewRoomCallback(private val roomName: String,
                                  private val isDefault: Boolean,
                                  private val homeId: String,
                                  private val background: String,
                                  val repository: PositionRepository,
                                  private val roomCountInHome: Int,
                                  private val map: HashMap<String, String>
) : (FlowableEmitter<ApiResponseWithJava<PositionDbEntity>>) -> Unit {
    /**
     * The fields are passed in the order the AddNewRoomResource constructor declares them. The
     * emitter is supplied by whoever invokes the callback.
     */
    override fun invoke(emitter: FlowableEmitter<ApiResponseWithJava<PositionDbEntity>>) {
        AddNewRoomResource(emitter, roomName, isDefault, homeId, background, repository,
            roomCountInHome, map)
    }
}
