/*
 * Copies route arguments into the fragment's autowired fields. deviceId, positionId and groupId
 * are each read from the arguments bundle by their extra key, and each keeps its current value
 * when the key is missing.
 */
package com.drabevan.module.devicegroup

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `DeviceExistGroupFragment$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // The target must be a DeviceExistGroupFragment with non-null arguments; otherwise the
        // cast or the !! throws.
        val substitute = target as DeviceExistGroupFragment
        substitute.deviceId = substitute.arguments!!.getString(
            "extra_device_id",
            substitute.deviceId
        )
        substitute.positionId = substitute.arguments!!.getString(
            "extra_position_id",
            substitute.positionId
        )
        substitute.groupId = substitute.arguments!!.getString(
            "extra_group_id",
            substitute.groupId
        )
    }
}
