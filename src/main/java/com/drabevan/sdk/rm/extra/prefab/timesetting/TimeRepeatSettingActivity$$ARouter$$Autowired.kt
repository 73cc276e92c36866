/*
 * Fills the three date lists of a TimeRepeatSettingActivity from its launch intent. It fetches a
 * SerializationService through ARouter and uses it to parse each JSON string extra into a
 * List<DateEntity>. Each field is handled on its own: when no service is available, an error is
 * logged and the field keeps its current value.
 */
package com.drabevan.sdk.rm.extra.prefab.timesetting

import android.util.Log
import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `TimeRepeatSettingActivity$$ARouter$$Autowired` : ISyringe {
    /**
     * Looked up again on every inject call, so it is null only when ARouter resolves no
     * SerializationService at that moment.
     */
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(
                SerializationService::class.java
        )
        // A target of any other type, or null, makes this cast throw before any field is touched.
        val substitute = target as TimeRepeatSettingActivity
        if (null != serializationService) {
            // The anonymous TypeWrapper subclass carries the full generic type List<DateEntity>,
            // so the parser knows the element type. getStringExtra returns null when the extra is
            // absent, and the service then decides what is assigned.
            substitute.weeks = serializationService!!.parseObject<List<DateEntity>>(
                substitute.intent.getStringExtra("extra_select_weeks"),
                object : TypeWrapper<List<DateEntity>>() {}.type
            )
        } else {
            // Nothing is assigned here, so the field keeps its default empty list.
            Log.e(
                    "ARouter::",
                    "You want automatic inject the field 'weeks' in class 'TimeRepeatSettingActivity' , then you should implement 'SerializationService' to support object auto inject!"
            )
        }
        // Same steps for month, under its own intent key.
        if (null != serializationService) {
            substitute.month = serializationService!!.parseObject<List<DateEntity>>(
                substitute.intent.getStringExtra("extra_select_month"),
                object : TypeWrapper<List<DateEntity>>() {}.type
            )
        } else {
            Log.e(
                    "ARouter::",
                    "You want automatic inject the field 'month' in class 'TimeRepeatSettingActivity' , then you should implement 'SerializationService' to support object auto inject!"
            )
        }
        // Same steps for day, under its own intent key.
        if (null != serializationService) {
            substitute.day = serializationService!!.parseObject<List<DateEntity>>(
                substitute.intent.getStringExtra("extra_select_day"),
                object : TypeWrapper<List<DateEntity>>() {}.type
            )
        } else {
            Log.e(
                    "ARouter::",
                    "You want automatic inject the field 'day' in class 'TimeRepeatSettingActivity' , then you should implement 'SerializationService' to support object auto inject!"
            )
        }
    }
}
