/*
 * Observes a Boolean response for a switch row. A true value clears the row's loading flag and
 * redraws the row. A false value, an error or a subscription event changes nothing.
 */
package com.evririo.melnovik.device.settingWidget

import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean

import io.reactivex.disposables.Disposable

import observer.ResponseObserver

class SwitchWidgetResponseObserver(private val viewBean: RecycleItemBean, private val fragment: SettingPageViewBaseFragment) : ResponseObserver<Boolean>() {

    override fun onSubscribe(d: Disposable) { }

    /**
     * 接口调用成功的时候
     */
    override fun onSuccess(value: Boolean) {
        // A false value keeps the loading display on.
        if (value) {
            viewBean.isLoadingState = false
            fragment.notifyDataSetChanged(viewBean)
        }
    }

    override fun onError(code: Int, message: String) {

    }
}
