/*
 * Routed ITimeZone service with no setup of its own, so init does nothing.
 */
package com.drabevan.melnovik.assistant.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.common.service.app.ITimeZone
import java.util.TimeZone

/**
 * The time zone the phone is set to.
 */
@Route(path = "/timeZone/TimeZoneService")
class TimeZoneService : ITimeZone {

    override fun init(context: Context?) {
    }

    /**
     * Read on every access and never cached here.
     */
    override val systemTimeZone: TimeZone
        get() = TimeZone.getDefault()
}
