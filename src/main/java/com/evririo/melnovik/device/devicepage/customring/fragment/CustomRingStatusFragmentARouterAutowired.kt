package com.evririo.melnovik.device.devicepage.customring.fragment

import com.alibaba.android.arouter.facade.template.ISyringe
import com.evririo.melnovik.device.devicepage.customring.bean.RingtoneInfo

class `CustomRingStatusFragment$$ARouter$$Autowired` : ISyringe {

    override fun inject(target: Any?) {
        val substitute = target as CustomRingStatusFragment
        // A key missing from the arguments keeps the field's current value, but the list, as the
        // processor writes a serializable, is null unless it was passed.
        val args = substitute.arguments ?: return
        substitute.mJumpSource = args.getInt("jump_source", substitute.mJumpSource ?: 1)
        substitute.mStatusResult = args.getInt("status_result", substitute.mStatusResult ?: 0)
        substitute.mRingtoneList = args.getSerializable("ringtone_list") as ArrayList<RingtoneInfo>?
        substitute.mDeviceId = args.getString("deviceId", substitute.mDeviceId)
        substitute.ringtoneId = args.getString("ringtoneId", substitute.ringtoneId)
    }
}
