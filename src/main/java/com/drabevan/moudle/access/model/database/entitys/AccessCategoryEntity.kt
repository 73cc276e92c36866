/*
 * A category row in the db_category table, keyed by id, that also works as a section item for a
 * list adapter and can be serialized. Nested child categories are stored as JSON text through
 * Converters, and both Gson and fastjson map them to the "children" key. The fields marked with
 * @Ignore are not stored in the table, so a category loaded from the database has no device list,
 * is not selected and is not a header.
 */
package com.drabevan.moudle.access.model.database.entitys

import android.provider.BaseColumns

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.TypeConverters

import com.alibaba.fastjson.annotation.JSONField
import com.chad.library.adapter.base.entity.SectionEntity
import com.google.gson.annotations.SerializedName
import com.drabevan.moudle.access.model.database.converters.Converters

import java.io.Serializable

@Keep
@Entity(tableName = "db_category", primaryKeys = ["id"])
@TypeConverters(Converters::class)
data class AccessCategoryEntity(
    var id: String = "",
    var area: String = "",
    var prent_id: Int = 0,
    var ord: Int = 0,
    var icon: String = "",
    var label: String? = null,
    @SerializedName("children")
    @JSONField(name = "children")
    var children: List<AccessCategoryEntity>? = null
) : BaseColumns, SectionEntity, Serializable {
    /**
     * Devices for this category, kept in memory only.
     */
    @Ignore
    var deviceListList: List<AccessDeviceEntity>? = null

    @Ignore
    var isSelect: Boolean = false

    /**
     * This flag alone chooses itemType, so changing it switches the item between header and normal
     * layout.
     */
    @Ignore
    override var isHeader: Boolean = false

    // -99 marks a section header, -100 a normal item
    override val itemType: Int
        get() = if (isHeader) -99 else -100
}
