/*
 * Copies routing arguments from the fragment's argument bundle into CustomRingManageFragment
 * fields through ARouter's ISyringe contract, keeping each field's current value when its key is
 * absent.
 */
package com.evririo.melnovik.device.devicepage.customring.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CustomRingManageFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CustomRingManageFragment
        // This line needs both the arguments bundle and mJumpSource to be non-null; otherwise the
        // double-bang throws.
        substitute.mJumpSource = substitute.arguments!!.getInt("jump_source", substitute.mJumpSource!!)
        substitute.mDid = substitute.arguments!!.getString("device_id", substitute.mDid)
        substitute.mHomeId = substitute.arguments!!.getString("homeId", substitute.mHomeId)
    }
}
