package com.drabevan.module.devicegroup

import com.alibaba.android.arouter.facade.template.ISyringe

class `DeviceGroupGuideFragment$$ARouter$$Autowired` : ISyringe {

    /**
     * Copies argument values onto the fragment's fields; a field keeps its value when its key is
     * absent or there are no arguments.
     */
    override fun inject(target: Any?) {
        val substitute = target as DeviceGroupGuideFragment
        val args = substitute.arguments ?: return
        substitute.deviceId = args.getString("extra_device_id", substitute.deviceId)
        substitute.positionId = args.getString("extra_position_id", substitute.positionId)
    }
}
