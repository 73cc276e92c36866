/*
 * Holds one automation trigger or action entry, filled from JSON by Gson and passed between
 * Android components as a Parcelable. Derived properties build its identity and display name from
 * the trigger or action definition fields. A snapshot of the parameter list can be kept in
 * originParams and compared against. The status and flag fields are read through small predicate
 * methods.
 */
package com.drabevan.api.automation.bean

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.drabevan.api.automation.R
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes only the constructor properties, so body properties marked IgnoredOnParcel
 * return to their defaults after unparceling.
 */
@Keep
@Parcelize
data class IFTTTEntity(
    var serialNum: Int = 0,
    var appFilterRule: Int = 0,
    var appIdAssignType: Int = 0,
    var lockState: Int = 0,
    val groupSort: String = "999",
    val subSort: String = "999",
    val groupId: String = "",
    val groupName: String = "",
    var eventType: Int = 0,
    var group: String = "",
    var mutex: MutableList<String> = arrayListOf(),
    var rules: MutableList<String> = arrayListOf(),
    var openLevel: Int = 0,
    var params: MutableList<IFTTTParam> = arrayListOf(),
    var rids: MutableList<String> = arrayListOf(),
    var showName: String = "",
    var sortNo: Int = 0,
    var triggerDefinitionId: String? = null,
    var triggerName: String = "",
    var triggerType: Int = 0,
    val fenceDataList: String = "",
    var actionDefinitionId: String? = null,
    var actionName: String = "",
    val definitionIcon: String? = null,
    var subjectType: String = "",
    var subjectId: String = "",
    var subjectName: String = "",
    var subjectModel: String = "",
    var conditionId: String = "",
    var xcode: String = "",
    var usageType: Int? = null,
    var endpointId: String = "",
    var endpointName: String = "",
    @SerializedName(alternate = ["state"], value = "status")
    var status: Int = -1,
    var type: Int = -1,
    var isMatchedDevice: Boolean = false,
    var positionId: String = "",
    var positionName: String = "",
    var delayType: String = "0", // 当没有时, 标识0
    var delayTime: String = "0", // 当没有时, 标识0
    var delayTimeUnit: String = "0", // 当没有时, 标识0
    var durationTime: String = "", // 持续时长
    var beginTimeBand: String = "",
    var endTimeBand: String = "",
    var timeBandType: Int = 0,
    var popMsg: String? = null,
    var errorPopMsg: String? = null,
    @JsonAdapter(IntToBooleanAdapter::class)
    var logicNot: Boolean = false,
    var statusMsg: String? = null, // 设备状态描述
    val cateoryValue: MutableList<String> = arrayListOf(),
    val tagInfo: HashMap<String, String> = hashMapOf(),
    var iconId: String = "",
    var iconInfo: String = "",
    val version: Int = 0,
    val filterMonostable: Int = 0,
) : Parcelable {
    // Not parceled, so it reads false again after the entity crosses a Parcel.
    @IgnoredOnParcel
    var isGeoCurrentClientLocalInRange = false // 当前是否在geo内

    @IgnoredOnParcel
    var isGeoNeedToShowActiveInfo = false

    // The Kotlin Transient annotation makes the JVM field transient, which Gson skips by default,
    // so this value is never read from or written to JSON.
    @IgnoredOnParcel
    @Expose(deserialize = false, serialize = false)
    @Transient
    var iftttType: IFTTTType? = null

    // Stays empty until copyOriginParams fills it.
    @IgnoredOnParcel
    var originParams: MutableList<IFTTTParam> = arrayListOf()

    fun getDefinitionIcon(): Int {
        // Only "small_ai_icon" maps to a drawable; any other value, including null, gives 0, which
        // callers must treat as no icon.
        return when (definitionIcon) {
            "small_ai_icon" -> R.drawable.automation_icon_small_ai
            else -> 0
        }
    }

    @IgnoredOnParcel
    val definitionId: String
        get() = triggerDefinitionId ?: actionDefinitionId ?: ""

    // Joins the model and the definition id, with the trigger id winning when both are set;
    // subjectModel "m1" with triggerDefinitionId "t5" gives "m1t5".
    @IgnoredOnParcel
    val iftttId: String
        get() = subjectModel + (triggerDefinitionId ?: actionDefinitionId ?: "")

    // A whitespace-only triggerName also counts as blank and falls back to actionName.
    @IgnoredOnParcel
    val iftttName: String
        get() = if (triggerName.isBlank()) actionName else triggerName

    val xcodeOrIconId: String
        get() = if (subjectModel == "app.scene.v1") {
            iconId.ifEmpty { "ctrl_scene_default" }
        } else {
            xcode
        }

    // 设置拷贝的原始参数
    fun copyOriginParams() {
        // Clearing first keeps repeated calls from stacking duplicate entries.
        originParams.clear()
        originParams.addAll(params.map { it.copy() })
    }

    /**
     * 判断两个条件/动作定义模版是否相等：
     * iftttId 相同，且每个参数在对方参数中都能找到 paramId 相同、paramEnum 也相同的参数
     *
     * @param iftttEntity 要比较的实体
     */
    fun fullEquals(iftttEntity: IFTTTEntity): Boolean {
        if (iftttId != iftttEntity.iftttId) {
            return false
        }
        // With no own params the result is true, whatever the other entity holds.
        if (params.isEmpty()) {
            return true
        }
        // The check runs one way only, so extra params in the other entity are ignored.
        return params.all { param ->
            val other = iftttEntity.params.find {
                // Only the first param with a matching paramId is compared.
                it.paramId == param.paramId
            }
            other != null && other.paramEnum == param.paramEnum
        }
    }

    // 自定义名称
    fun hasShowName(): Boolean {
        return showName.isNotEmpty()
    }

    fun isAutomation2(): Boolean {
        // Broader than isScene2, which checks the version alone.
        return version == 2 || subjectId.startsWith("LP")
    }

    // 是否隐藏
    fun isHide(): Boolean {
        // Tests the bit with value 4: appFilterRule 5 is hidden, 3 is not.
        return appFilterRule and 4 > 0
    }

    //是否离线
    fun isOffline(): Boolean {
        // The default status -1 matches none of the offline, removed or useless checks.
        return status == 0
    }

    // 是否删除
    fun isRemove(): Boolean {
        return status == 2
    }

    //是否2.0规则
    fun isScene2(): Boolean {
        return version == 2
    }

    // 是否无用
    fun isUseless(): Boolean {
        return status == 3
    }

    fun isChildRemove(): IFTTTParam? {
        // Returns the first param whose state is 2, or null when none is.
        return params.find { it.state == 2 }
    }

    fun isChildUseless(): IFTTTParam? {
        return params.find { it.state == 3 }
    }
}
