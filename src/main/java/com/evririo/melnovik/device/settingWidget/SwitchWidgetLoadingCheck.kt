/*
 * Function that reports a row's loading flag as a Boolean.
 */
package com.evririo.melnovik.device.settingWidget

import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean

class SwitchWidgetLoadingCheck(private val viewBean: RecycleItemBean) : Function1<Long, Boolean> {
    /**
     * 返回控件是否仍在加载中
     */
    override fun invoke(timeOut: Long): Boolean {
        // The Long argument is not used. The flag is read at call time, so it reflects clears made
        // after construction.
        return viewBean.isLoadingState
    }
}
