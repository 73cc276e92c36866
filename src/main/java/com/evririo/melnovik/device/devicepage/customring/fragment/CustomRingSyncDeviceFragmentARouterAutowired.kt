/*
 * Copies launch arguments into a CustomRingSyncDeviceFragment when ARouter calls inject with it;
 * each field is read from the fragment's arguments Bundle by its key, and the field's current
 * value is kept as the default when the key is absent.
 */
package com.evririo.melnovik.device.devicepage.customring.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.evririo.melnovik.device.devicepage.customring.bean.RingtoneInfo

class `CustomRingSyncDeviceFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        val substitute = target as CustomRingSyncDeviceFragment
        // The arguments Bundle and mJumpSource must both be non-null before inject runs, or the !!
        // operators throw NullPointerException; mJumpSource's current value becomes the int
        // default.
        substitute.mJumpSource = substitute.arguments!!.getInt("jump_source", substitute.mJumpSource!!)
        substitute.mDid = substitute.arguments!!.getString("device_id", substitute.mDid)
        substitute.syncImmediately = substitute.arguments!!.getBoolean("sync_immediately", substitute.syncImmediately)
        // A missing key leaves syncImmediatelyRingtones at its current (empty) list.
        substitute.syncImmediatelyRingtones = substitute.arguments!!.getSerializable("sync_immediately_ringtoneIds") as ArrayList<RingtoneInfo>?
            ?: substitute.syncImmediatelyRingtones
        substitute.mHomeId = substitute.arguments!!.getString("homeId", substitute.mHomeId)

    }
}
