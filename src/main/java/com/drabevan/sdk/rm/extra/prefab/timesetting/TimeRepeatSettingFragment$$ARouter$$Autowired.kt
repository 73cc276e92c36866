/*
 * Fills TimeRepeatSettingFragment's weeks, month and day lists from JSON strings in its arguments,
 * through the SerializationService that ARouter finds.
 */
package com.drabevan.sdk.rm.extra.prefab.timesetting

import android.util.Log
import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/** ARouter's injector for TimeRepeatSettingFragment's @Autowired lists, read from its arguments as the activity's are from its extras. */
class `TimeRepeatSettingFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        // Looked up again on every inject, not cached between calls.
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target type throws ClassCastException here.
        val substitute = target as TimeRepeatSettingFragment
        // With no arguments bundle the method returns and the three lists keep their current
        // values.
        val args = substitute.arguments ?: return
        if (null != serializationService) {
            // The anonymous TypeWrapper subclass keeps the generic element type, so parsing yields
            // DateEntity items, not raw maps.
            val type = object : TypeWrapper<MutableList<DateEntity>>() {}.type
            // All three lists use the one type and are parsed in turn.
            substitute.weeks = serializationService!!.parseObject<MutableList<DateEntity>>(args.getString("extra_select_weeks"), type)
            substitute.month = serializationService!!.parseObject<MutableList<DateEntity>>(args.getString("extra_select_month"), type)
            substitute.day = serializationService!!.parseObject<MutableList<DateEntity>>(args.getString("extra_select_day"), type)
        } else {
            // Without the service only this log is written, and the fields stay unset.
            Log.e("ARouter::", "You want automatic inject the fields 'weeks', 'month' and 'day' in class 'TimeRepeatSettingFragment' , then you should implement 'SerializationService' to support object auto inject!")
        }
    }
}
