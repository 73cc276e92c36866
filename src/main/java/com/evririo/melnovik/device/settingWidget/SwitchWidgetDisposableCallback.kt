/*
 * Result callback for a switch row's remote request. On failure it clears the row's loading flag
 * and asks the fragment to redraw that row. On success it leaves the row untouched.
 */
package com.evririo.melnovik.device.settingWidget

import app.remote.ResultCallback

import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean

class SwitchWidgetDisposableCallback(private val viewBean: RecycleItemBean, private val fragment: SettingPageViewBaseFragment) : ResultCallback<String> {

    /**
     * 失败的时候取消加载显示
     */
    override fun onFailed(code: Int, message: String?) {
        viewBean.isLoadingState = false
        fragment.notifyDataSetChanged(viewBean)
    }

    override fun onSuccess(result: String?) {

    }
}
