/*
 * Declares an ARouter provider service for the guard feature, keyed by an encrypted device id.
 * RxJava Singles fetch the device's guard list and state, navigation methods open its home, SMS
 * and alert screens, goTimerFragment builds a timer fragment, and myGuardStateChanged reports an
 * on/off switch through a Boolean callback.
 */
package com.drabevan.common.service.myguard

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.http.ApiResponseWithJava
import io.reactivex.Single

interface IMyGuard : IProvider {

    fun getMyGuardList(encryptedDid: String): Single<ApiResponseWithJava<String>>
    fun fetchMyGuardStateByDeviceId(encryptedDid: String): Single<ApiResponseWithJava<Int>>
    fun goMyGuardHomeFragment(encryptedDid: String, deviceName: String)
    fun goMyGuardSmsSendFragment(encryptedDid: String, deviceName: String? = "")
    /**
     * Has an empty default body, so implementers may leave it out.
     */
    fun goMyGuardAlertDialog(type: String, contentJson: String, subText: String) {}

    /**
     * 获取布防／撤防 定时任务 Fragment
     */
    fun goTimerFragment(uuid: String, stayTime: String, fromWhere: String,tempHomeMode:Boolean=false): BaseFragment

    /**
     * 布防／撤防 状态改变
     */
    fun myGuardStateChanged(context: Context, uuid: String, isMyGuardOn: Boolean, doWhat: (Boolean) -> Unit)
}
