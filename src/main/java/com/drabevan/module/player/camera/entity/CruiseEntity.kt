/*
 * Gson-mapped camera cruise holding a camera id, cruise id, name, type and CruiseNode presets;
 * deepCopy overwrites an instance in place, and equals and hashCode define its identity.
 */
package com.drabevan.module.player.camera.entity

import androidx.annotation.Keep
import com.drabevan.module.camera.model.entity.CruiseNode
import com.google.gson.annotations.SerializedName

@Keep
data class CruiseEntity(
        @SerializedName("did")
        var did: String = "", // 摄像机ID

        @SerializedName("id")
        var id: Int = -1, // 巡航ID

        @SerializedName("name")
        var name: String = "", // 巡航名称

        @SerializedName("positionList")
        val positionList: MutableList<CruiseNode> = mutableListOf(), // 预置位列表

        @SerializedName("type")
        var type: Int = 0, // 巡航类型
) {
    @Transient
    var isCurrentRun: Boolean = false // 是否当前执行巡航

    override fun toString(): String {
        return "CruiseEntity(did=$did, id=$id, name=$name, positionList=$positionList, type=$type)"
    }

    fun deepCopy(entity: CruiseEntity) {
        this.name = entity.name
        this.id = entity.id
        this.did = entity.did
        this.type = entity.type
        // positionList is a val, so it is cleared and refilled with each node's copy() instead of
        // being shared with entity.
        positionList.clear()
        if (entity.positionList.isNotEmpty()) {
            entity.positionList.forEach {
                positionList.add(it.copy())
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (this === other) {
            return true
        }

        // An exact class check, so subclass instances never compare equal.
        if (other.javaClass != CruiseEntity::class.java) {
            return false
        }
        val temp = other as CruiseEntity
        if (temp.did == did && temp.name == name && temp.id == id && temp.type == type) {
            if (positionList.size != temp.positionList.size) {
                return false
            } else {
                // Order is ignored: each node here must equal some node in the other list of the
                // same size.
                for (i in positionList.indices) {
                    var exist = false
                    for (j in temp.positionList.indices) {
                        if (temp.positionList[j] == positionList[i]) {
                            exist = true
                            break
                        }
                    }
                    if (!exist) {
                        return false
                    }
                }
            }
            return true
        } else {
            return false
        }
    }

    /**
     * Only id is hashed; equal entities always share an id, so this stays consistent with equals.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }
}
