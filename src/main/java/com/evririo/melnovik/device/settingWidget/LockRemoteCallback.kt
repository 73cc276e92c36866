/*
 * Handles the outcome of a remote request for one settings row. Success does nothing. Failure
 * clears the row's loading flag and has the fragment redraw that row.
 */
package com.evririo.melnovik.device.settingWidget

import app.remote.ResultCallback

import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean

class LockRemoteCallback(private val viewBean: RecycleItemBean, private val fragment: SettingPageViewBaseFragment) : ResultCallback<String> {
    override fun onSuccess(result: String?) {

    }

    /**
     * 失败的时候取消加载显示
     */
    override fun onFailed(code: Int, message: String?) {
        // The flag is cleared before the notify, so the redraw shows the idle state.
        viewBean.isLoadingState = false
        fragment.notifyDataSetChanged(viewBean)
    }
}
