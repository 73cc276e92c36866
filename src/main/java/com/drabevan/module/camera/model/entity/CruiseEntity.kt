/*
 * Models a named cruise route for a device as a list of CruiseNode positions plus an id and type,
 * decoded by Gson. deepCopy overwrites this instance from another one. equals compares routes
 * field by field, matching the node lists regardless of order, and hashCode uses only id, which
 * equal routes always share.
 */
package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CruiseEntity(
    @SerializedName("did")
    var did: String = "",
    @SerializedName("id")
    var id: Int = -1,
    @SerializedName("name")
    var name: String = "",
    @SerializedName("positionList")
    val positionList: MutableList<CruiseNode> = mutableListOf(),
    @SerializedName("type")
    var type: Int = 0) {

    /** 当前是否正在巡航 */
    @Transient
    var isCurrentRun = false

    /**
     * Copies into this object rather than returning a new one. positionList is a val, so it is
     * cleared and refilled with each node's copy(), while isCurrentRun is left as it was.
     */
    fun deepCopy(entity: CruiseEntity) {
        name = entity.name
        id = entity.id
        did = entity.did
        type = entity.type
        positionList.clear()
        if (!entity.positionList.isNullOrEmpty()) {
            for (index in entity.positionList.indices) {
                positionList.add(entity.positionList[index].copy())
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other == null)
            return false

        if (this === other) return true
        if (other.javaClass != CruiseEntity::class.java) return false
        val entity = other as CruiseEntity
        if (entity.did != did || entity.name != name || entity.id != id || entity.type != type) return false

        if (positionList.size != entity.positionList.size) return false

        // Each node here must equal some node in the other list, at any position. Duplicates are
        // not counted, so with equal sizes [A, A] matches [A, B], but [A, B] does not match [A,
        // A].
        for (index in positionList.indices) {
            var isEqual = false
            for (index2 in entity.positionList.indices) {
                if (entity.positionList[index2] == positionList[index]) {
                    isEqual = true
                    break
                }
            }
            if (!isEqual) {
                return false
            }
        }

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
