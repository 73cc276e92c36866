/*
 * Holds one device trait, stored in the Room table device_card_trait under (deviceId, path) and
 * read from JSON by Gson. Its dot-separated path carries endpoint, function and trait numbers.
 * Blank codes, names and enum descriptions are filled from the spec lookup maps when read, and
 * sync merges newer resource data into an existing instance.
 */
package com.drabevan.module.alink.model.entitis

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import app.json.adapters.TraitEnumListAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.drabevan.module.alink.melnovikSpecFunctionMap
import com.drabevan.module.alink.melnovikSpecTraitLinkMap
import com.drabevan.module.alink.melnovikSpecTraitMap
import com.drabevan.module.alink.getTraitEnumDesc
import com.drabevan.module.alink.getTraitName
import java.io.Serializable
import java.util.Objects
import kotlin.jvm.Transient

@Keep
@Entity(
    tableName = "device_card_trait",
    primaryKeys = ["deviceId", "path"]
)
data class Trait(
    var deviceId: String = "",
    var parentDId: String? = null,
    var deviceModel: String? = null,
    var path: String = "",
    var traitId: Int? = null,
    var modelType: Int = 0,
    var defaultValue: String? = null,
    @SerializedName(value = "minValue", alternate = ["min"])
    var minValue: Float = MIN_DEFAULT_VALUE,
    @SerializedName(value = "maxValue", alternate = ["max"])
    var maxValue: Float = MAX_DEFAULT_VALUE,
    @ColumnInfo(defaultValue = "0")
    val logs: Int = 0,//0 表示支持日志，1表示不支持日志
    @ColumnInfo(defaultValue = "")
    val src: String = "",
    var propertyId: List<String>? = null,
    var unit: String? = null,
    @JsonAdapter(TraitEnumListAdapter::class)
    var enums: List<TraitEnum>? = null,
    var traitTime: Long = 0
) : Serializable {
    /**
     * A blank value reads as defaultValue, and tempValue, isValueChanged and the enum lookups all
     * read through this getter.
     */
    var value: String? = null
        get() {
            return if (field.isNullOrBlank() || field.isNullOrBlank()) {
                defaultValue
            } else field
        }

    var traitCode: String? = null
        get() {
            return if (field.isNullOrBlank() || field.isNullOrBlank()) {
                melnovikSpecTraitMap.get(traitId)?.traitCode
            } else field
        }
    /**
     * When blank, the code is looked up by functionId, which is parsed from the second path
     * segment.
     */
    var functionCode: String? = ""
        get() {
            return if (field.isNullOrBlank() || field.isNullOrBlank()) {
                melnovikSpecFunctionMap.get(functionId)?.functionCode
            } else field

        }

    /**
     * Each access rewrites desc on every enum in place from getTraitEnumDesc by key, falling back
     * to the key (and thus to value), then returns enums or an empty list when enums is null.
     */
    val enumsData get() = (enums ?: emptyList()).forEach { it.desc = this.getTraitEnumDesc(it.key ?: "") ?: it.key }.run { enums ?: mutableListOf() }

    val currentEnumValue get() = enumsData.find { it.value == value }

    /**
     * Returns null when no enum matches the current value; otherwise returns whether that enum's
     * key equals key, ignoring case.
     */
    fun getCurrentEnumValue(key: String): Boolean? {
        return enumsData.find { it.value == this.value }?.key?.equals(key, true)
    }

    @Ignore
    var traitName: String? = null
        get() {
            return if (field.isNullOrBlank() || field.isNullOrBlank()) {
                this.getTraitName()
            } else field
        }
        set

    @Ignore
    var tempUnit: String? = null
        get() {
            return if (field.isNullOrBlank() || field.isNullOrBlank()) {
                unit
            } else field
        }

    /**
     * A stored step of 0 reads as 1.
     */
    var step: Float = 1f
        get() {
            return if (field == 0.0f) 1.0f else field
        }

    /**
     * Ignored by Room and skipped by Java serialization; a blank temp value reads as value, then
     * defaultValue.
     */
    @Ignore
    @Transient
    var tempValue: String? = null
        get() {
            return if (field.isNullOrBlank() || field.isNullOrBlank()) {
                value
            } else field
        }

    fun isMatterDevice() = modelType == 15

    fun isSupportLog(): Boolean {
        return logs == 0
    }

    /**
     * Identity is the (path, deviceId) pair, matching the Room primary key; hashCode hashes the
     * same pair to stay consistent with equals.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Trait) {
            return other.path == this.path && other.deviceId == this.deviceId
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return Objects.hash(path, deviceId)
    }

    fun getEnumItem(key: String): TraitEnum? {
        return enumsData.find { key.equals(it.key, true) }
    }

    fun getEnumValue(key: String): String? {
        return enumsData.find { key.equals(it.key, true) }?.value
    }

    override fun toString(): String {
        return "code:" + (traitCode.let { if (it.isNullOrBlank()) melnovikSpecTraitMap.get(traitId)?.traitCode else it }) + " did:" + deviceId + " deviceModel:" + deviceModel + " parentId:" + parentDId + " path:" + path + " value:" + value + " traitTime:" + traitTime + " enums:" + enums
    }

    /**
     * Both sides use the value getter, so blank values compare as their defaults.
     */
    fun isValueChanged(trait: Trait): Boolean {
        return value != trait.value || traitTime != trait.traitTime
    }

    /**
     * Copies only the fields the resource sets: non-blank strings, non-empty lists, and min, max
     * and step that differ from 0, 100 and 1, so a resource minimum of exactly 0 keeps the local
     * one.
     */
    fun sync(resources: Trait) {
        if (!resources.defaultValue.isNullOrBlank()) defaultValue = resources.defaultValue
        if (resources.maxValue != MAX_DEFAULT_VALUE) maxValue = resources.maxValue
        if (resources.minValue != MIN_DEFAULT_VALUE) minValue = resources.minValue
        if (!resources.unit.isNullOrBlank()) unit = resources.unit
        if (!resources.traitName.isNullOrBlank()) traitName = resources.traitName
        if (!resources.propertyId.isNullOrEmpty()) propertyId = resources.propertyId
        if (!resources.enums.isNullOrEmpty()) {
            if (this.enums.isNullOrEmpty()) {
                this.enums = resources.enums
            } else {
                // Incoming enums that match a local value take its key and desc before the list is
                // replaced, e.g. local value "1" with key "on" plus incoming value "1" with key
                // "open" ends with key "on".
                resources.enums?.forEach {
                    val element = enums?.find { e -> e.value == it.value }
                    if (element != null) {
                        //value相同的枚举保留本地的key和desc
                        it.key = element.key
                        it.desc = element.desc
                    }
                }
                this.enums = resources.enums
            }
        }
        if (resources.step != 1f) step = resources.step
        // traitTime is updated only together with a non-blank value, and only when it is non-zero.
        if (!resources.value.isNullOrBlank()) {
            value = resources.value
            tempValue = resources.value
            if (resources.traitTime != 0L) traitTime = resources.traitTime
        }
    }

    /**
     * Returns the first path segment as an integer, e.g. 3 for "3.7.12"; a missing or non-numeric
     * segment falls back to the stored field.
     */
    var endPointId: Int = 0
        get() {
            return path.split(".").getOrNull(0)?.toIntOrNull() ?: field
        }

    var functionId: Int = 0
        get() {
            return path.split(".").getOrNull(1)?.toIntOrNull() ?: field
        }

    companion object {
        const val MIN_DEFAULT_VALUE = 0f
        const val MAX_DEFAULT_VALUE = 100f

        /**
         * The third segment picks the spec template, so path needs three segments or the indexing
         * throws, and a non-numeric segment looks up 0. copy keeps only constructor properties, so
         * body fields such as value and step start at their defaults.
         */
        fun pathToTrait(path: String): Trait? {
            val fId = path.split(".")[2].toIntOrNull() ?: 0
            val trait = melnovikSpecTraitMap.get(fId)?.let { it.copy(enums = it.enums?.toMutableList()) }
            trait?.path = path
            return trait
        }

        fun codeToTrait(code: String): Trait? {
            return melnovikSpecTraitLinkMap.get(code)
        }
    }
}
