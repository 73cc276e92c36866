package com.drabevan.module.devicegroup

import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `DeviceGroupEditFragment$$ARouter$$Autowired` : ISyringe {

    /**
     * Copies argument values onto the fragment's fields; a field keeps its value when its key is
     * absent or there are no arguments. The subject key list arrives as JSON, read back through the
     * serialization service that wrote it.
     */
    override fun inject(target: Any?) {
        val substitute = target as DeviceGroupEditFragment
        val args = substitute.arguments ?: return
        substitute.positionId = args.getString(DeviceGroupFragment.EXTRA_POSITION_ID, substitute.positionId)
        substitute.positionName = args.getString(DeviceGroupFragment.EXTRA_POSITION_NAME, substitute.positionName)
        substitute.groupName = args.getString(DeviceGroupFragment.EXTRA_GROUP_NAME, substitute.groupName)
        substitute.groupId = args.getString(DeviceGroupFragment.EXTRA_GROUP_ID, substitute.groupId)
        substitute.groupModel = args.getString(DeviceGroupFragment.EXTRA_GROUP_MODEL, substitute.groupModel)
        substitute.groupCategory = args.getString(DeviceGroupFragment.EXTRA_GROUP_CATEGORY, substitute.groupCategory)
        substitute.deviceId = args.getString(DeviceGroupFragment.EXTRA_DEVICE_ID, substitute.deviceId)
        substitute.editGroup = args.getBoolean(DeviceGroupFragment.EXTRA_EDIT_GROUP, substitute.editGroup)
        args.getString(DeviceGroupFragment.EXTRA_DEVICE_SUBJECTKEY_LIST)?.let { json ->
            ARouter.getInstance().navigation(SerializationService::class.java)?.let {
                substitute.subjectKeyList = it.parseObject(json, object : TypeWrapper<ArrayList<String>>() {}.type)
            }
        }
    }
}
