/*
 * Wraps the EZOpenSDK singleton: the object initializer sets up the library once, and
 * getOpenSDKSync hands the instance to callers after an access token from YsRepository has been
 * set. The init flag records that state, so later calls emit the instance at once, until
 * handleYsRequestException clears it and forces a new token fetch.
 */
package com.drabevan.moudle.access.utils

import android.annotation.SuppressLint
import android.app.Application
import android.util.Log

import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.moudle.access.model.repository.YsRepository
import com.videogo.errorlayer.ErrorInfo
import com.videogo.openapi.EZOpenSDK

import io.reactivex.functions.Consumer
import io.reactivex.Flowable

/**
 * 萤石sdk
 */
object EZOpenSDKUtils {

    private val TAG = EZOpenSDKUtils::class.java.simpleName
    private val ysRepository = YsRepository()
    private var init: Boolean = false

    /**
     * Runs on first use of the object; initLib is skipped if an instance already exists.
     */
    init {
        EZOpenSDK.showSDKLog(true)
        EZOpenSDK.enableP2P(true)
        if (EZOpenSDK.getInstance() == null) {
            EZOpenSDK.initLib(AppManager.instance.app as Application, "YOUR_YS_APP_KEY")
        }
    }

    /**
     *异步获取EZOpenSDK同步实例，实例没有初始化时默认初始化
     *onNext 订阅EZOpenSDK
     */

    fun getOpenSDKSync(onNext: Consumer<EZOpenSDK>) {
        getOpenSDKSync(onNext) {
            Log.e(TAG, "", it)
        }
    }

    @SuppressLint("CheckResult")
    fun getOpenSDKSync(onNext: Consumer<EZOpenSDK>, onError: Consumer<Throwable>) {
        Flowable.defer {
            if (init) Flowable.just(EZOpenSDK.getInstance())
            else {
                ysRepository.getYsAccessToken().filter {
                    // Loading emissions are dropped, and a failed result completes without calling
                    // onNext.
                    !it.isLoading
                }.flatMap {
                    if (it.isSuccess) {
                        EZOpenSDK.getInstance().setAccessToken(it.data!!.accessToken)
                        if (null != EZOpenSDK.getInstance()) {
                            init = true
                            Flowable.just(EZOpenSDK.getInstance())
                        } else Flowable.empty()
                    } else Flowable.empty()
                }
            }
        }.subscribe(onNext, onError)
    }

    /**
     * 统一处理萤石无效token异常
     */
    fun handleYsRequestException(errorInfo: ErrorInfo) {
        if (errorInfo.errorCode == 400902) {
            // Clearing init makes the next getOpenSDKSync call fetch and set a token again.
            init = false
        }
    }

}
