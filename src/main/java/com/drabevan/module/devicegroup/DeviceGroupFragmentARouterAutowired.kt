package com.drabevan.module.devicegroup

import com.alibaba.android.arouter.facade.template.ISyringe

class `DeviceGroupFragment$$ARouter$$Autowired` : ISyringe {

    /**
     * Copies argument values onto the fragment's fields; a field keeps its value when its key is
     * absent or there are no arguments.
     */
    override fun inject(target: Any?) {
        val substitute = target as DeviceGroupFragment
        val args = substitute.arguments ?: return
        substitute.fragmentPath = args.getString(DeviceGroupFragment.EXTRA_FRAGMENT_PATH, substitute.fragmentPath)
        substitute.deviceId = args.getString(DeviceGroupFragment.EXTRA_DEVICE_ID, substitute.deviceId)
    }
}
