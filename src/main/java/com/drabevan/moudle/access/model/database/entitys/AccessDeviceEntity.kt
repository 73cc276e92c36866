/*
 * Room entity for the db_device table, also read from JSON by Gson and fastjson and passed between
 * components as a Parcelable. Popup, HomeKit and alternative flags are stored as Int values and
 * turned into Booleans by the helper methods. Room uses the primary constructor, and the no-arg
 * constructor is marked @Ignore.
 */
package com.drabevan.moudle.access.model.database.entitys

import android.os.Parcel
import android.os.Parcelable
import android.provider.BaseColumns
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.drabevan.external.core.gson.BooleanTypeAdapter
import kotlinx.android.parcel.Parcelize

/**
 * The composite key means the same model in two areas makes two rows.
 */
@Keep
@Parcelize
@Entity(tableName = "db_device", primaryKeys = ["model", "area"])
data class AccessDeviceEntity(
    var ord: Int = 0,
    var pid: String = "",
    @Deprecated("Use pid")
    var magicPid: String = "",
    @ColumnInfo(name = "matterPid", defaultValue = "")
    var matterPid: String = "",
    var area: String = "",
    var gatewayId: String? = null,
    @JSONField(name = "isPopupTerm")
    @ColumnInfo(name = "is_popupTerm")
    @SerializedName("isPopupTerm")
    var popupTerm: Int = 0,
    @JSONField(name = "isHomekit")
    @ColumnInfo(name = "is_homekit")
    @SerializedName("isHomekit")
    var homekit: Int = 0,
    @JSONField(name = "isAlternative")
    @ColumnInfo(name = "is_alternative")
    @SerializedName("isAlternative")
    var alternative: Int = 0,
    var deviceIconPath: String = "",
    var model: String = "",
    var deviceName: String? = null,
    @ColumnInfo(defaultValue = "", name = "accessMode")
    var accessMode: String = "",
    @JsonAdapter(BooleanTypeAdapter::class)
    var appNotMatch: Boolean = false,
    var terms: MutableList<String>? = null,
    var categories: MutableList<AccessCategoryEntity>? = null
): BaseColumns, Parcelable {
    /**
     * Arguments follow the primary constructor's property order and repeat its defaults.
     */
    @Ignore
    constructor(): this(0, "", "", "", "", null, 0, 0, 0, "", "", null, "",false, null, null)

    // Same device when either pid or matter pid matches, and the model matches
    override fun equals(other: Any?): Boolean {
        return if (other is AccessDeviceEntity) {
            ((pid == other.pid) || (matterPid == other.matterPid)) && model == other.model
        } else {
            // Any other type falls back to reference equality, so the result is false.
            super.equals(other)
        }
    }

    /**
     * Mixes every constructor property in declaration order with factor 31, and a null adds 0; the
     * body properties data and scanCount are left out.
     */
    override fun hashCode(): Int {
        var result = ord.hashCode()
        result = 31 * result + pid.hashCode()
        result = 31 * result + magicPid.hashCode()
        result = 31 * result + matterPid.hashCode()
        result = 31 * result + area.hashCode()
        result = 31 * result + (gatewayId?.hashCode() ?: 0)
        result = 31 * result + popupTerm.hashCode()
        result = 31 * result + homekit.hashCode()
        result = 31 * result + alternative.hashCode()
        result = 31 * result + deviceIconPath.hashCode()
        result = 31 * result + model.hashCode()
        result = 31 * result + (deviceName?.hashCode() ?: 0)
        result = 31 * result + accessMode.hashCode()
        result = 31 * result + appNotMatch.hashCode()
        result = 31 * result + (terms?.hashCode() ?: 0)
        result = 31 * result + (categories?.hashCode() ?: 0)
        return result
    }

    fun needPopupTerm(): Boolean {
        // Only the value 1 asks for the popup, so 0 or 2 give false.
        return popupTerm == 1
    }

    fun supportConfig(): Boolean {
        // Any nonzero alternative value turns config support off.
        return alternative == 0
    }

    fun supportMatterAccess(): Boolean {
        // Tokens must match exactly: "1,41" gives true, but "141" or "1, 41" give false, and an
        // empty accessMode gives false.
        return (matterPid.isNotEmpty()) && (accessMode.split(",").contains("41"))
    }

    /**
     * Body property, so Room, Parcelize and the data-class equals and toString all skip it.
     */
    @Ignore
    var data: Any? = null

    /**
     * Also outside the table and the parcel, so it is not kept when the entity is stored or
     * parcelled.
     */
    @Ignore
    var scanCount: Int = 0
}
