package com.evririo.melnovik.device.devicepage.customring

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * ARouter's injector for CustomRingFragment's @Autowired fields, which ARouter.inject looks up by this
 * name. A missing key keeps the field's current value.
 */
class `CustomRingFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CustomRingFragment
        substitute.mJumpSource = substitute.arguments!!.getInt("jump_source", substitute.mJumpSource)
        substitute.mDid = substitute.arguments!!.getString("device_id", substitute.mDid)
        substitute.mHomeId = substitute.arguments!!.getString("homeId", substitute.mHomeId)
    }
}
