/*
 * Merges a page of rooms from the server into the matching home in PositionManager's home list. In
 * every path it returns the response it was given, so its only effect is on that cached room list.
 */
package com.drabevan.module.position.model.repository

import android.text.TextUtils
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.json.toList
import com.drabevan.module.position.model.manager.PositionManager
import com.evririo.melnovik.service.bean.RoomsEntity

internal class LoadHomeRoomsInfoCallback(val homeId: String, val startIndex: Int) : (ApiResponseWithJava<String>) -> ApiResponseWithJava<String> {
    override fun invoke(response: ApiResponseWithJava<String>): ApiResponseWithJava<String> {
        val data = response.data
        // An empty payload, or one that parses to null or to no rooms, leaves the cache untouched.
        if (TextUtils.isEmpty(data)) {
            return response
        }
        val rooms = toList(data, RoomsEntity::class.java)
        val finalResult = arrayListOf<RoomsEntity>()
        rooms?.let {
            if (it.isNotEmpty()) {
                val homeList = PositionManager.getInstance().homeList
                homeList?.forEach {
                    if (TextUtils.equals(homeId, it.homeId)) {
                        // When loading more, the result keeps the cached rooms first and adds only
                        // fetched rooms whose roomId is not already cached. For example, cached
                        // [A, B] and fetched [B, C] give [A, B, C].
                        if (startIndex > 0) { //说明是loadmore操作
                            val roomList = it.rooms
                            if (roomList != null && roomList.isNotEmpty()) {
                                finalResult.addAll(roomList)
                                rooms.forEach {
                                    val isExistence = roomList.any {itsRoom ->
                                        TextUtils.equals(itsRoom.roomId, it.roomId)
                                    }
                                    if (!isExistence)
                                        finalResult.add(it)
                                }
                            } else {
                                // If the matching home has no cached rooms, this returns only from
                                // the current lambda. The home is left unchanged and the loop goes
                                // on to the next home.
                                return@forEach
                            }
                        } else {
                            // On the first page, startIndex is 0 or less, and the fetched rooms
                            // fully replace the cached ones.
                            rooms.forEach { finalResult.add(it) }
                        }
                        // The home's own room list is cleared and refilled rather than swapped for
                        // a new list. The method then returns at the first home with a matching
                        // id.
                        it.rooms.clear()
                        it.rooms.addAll(finalResult)
                        return response
                    }
                }
            } else {
                return response
            }
        }
        return response
    }

}
