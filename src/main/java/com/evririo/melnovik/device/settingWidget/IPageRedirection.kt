package com.evririo.melnovik.device.settingWidget

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Pages a setting write can lead to, reached through ARouter by whichever module provides them.
 */
interface IPageRedirection : IProvider {
    /**
     * Opens the guide that asks the user to wake a sleeping sensor so it takes the written value.
     */
    fun startConfigureSensorGuideActivity(
        context: Context,
        did: String?,
        model: String?,
        attr: String?,
        value: String?,
        oldValue: String?,
        title: String?,
        icon: String?,
        desc: String?
    )
}
