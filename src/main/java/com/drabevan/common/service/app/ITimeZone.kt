package com.drabevan.common.service.app

import com.alibaba.android.arouter.facade.template.IProvider
import java.util.TimeZone

/**
 * Time-zone service ("/timeZone/TimeZoneService"). systemTimeZone is the zone the app treats as
 * the phone's own; callers fall back to TimeZone.getDefault() when it is null.
 */
interface ITimeZone : IProvider {

    val systemTimeZone: TimeZone?
}
