/*
 * Mutable data class holding one entry's device fields plus optional linked sub-device fields
 * (pid, subDevName, subjectModel, subDevPosition, subResourceId); every property has a default, so
 * a no-argument instance can be built, and only isLoading and customName are non-nullable.
 */
package com.evririo.melnovik.device.devicewidgets.scenepanel

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its members, so names looked
 * up by reflection still match.
 */
@Keep
data class SceneRelatedBean(

    var configId: Int? = null,

    var iconId: String? = "",

    var model: String? = "",            // 设备的model

    var name: String? = "",

    var state: Int? = 0,

    var deviceState: Int? = 0,

    var subjectId: String? = "",        // 设备subjectId

    var configValue: Int? = 2,

    var subjectType: Int? = 2,

    var type: String? = "",

    var positionName: String? = "",     // 位置

    var resourceId: String? = "",       // 资源id

    var isLoading: Boolean = false,

    var modelResourceId: String? = null,

    var modelValue: String? = null,

    var mainResourceId: String? = null,

    var customName: String = "",

    var pid: String? = null,            // 关联的子设备id

    var subDevName: String? = null,

    var subjectModel: String? = null,

    var subDevPosition: String? = null,

    var subResourceId: String? = null
)
