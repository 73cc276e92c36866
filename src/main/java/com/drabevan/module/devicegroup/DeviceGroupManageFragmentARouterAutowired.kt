package com.drabevan.module.devicegroup

import com.alibaba.android.arouter.facade.template.ISyringe

class `DeviceGroupManageFragment$$ARouter$$Autowired` : ISyringe {

    /**
     * Copies argument values onto the fragment's fields; a field keeps its value when its key is
     * absent or there are no arguments.
     */
    override fun inject(target: Any?) {
        val substitute = target as DeviceGroupManageFragment
        val args = substitute.arguments ?: return
        substitute.groupId = args.getString("extra_group_id", substitute.groupId)
        substitute.groupModel = args.getString("extra_group_model", substitute.groupModel)
    }
}
