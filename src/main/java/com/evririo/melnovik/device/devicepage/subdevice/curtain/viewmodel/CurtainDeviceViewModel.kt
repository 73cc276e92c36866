/*
 * Wraps the device cloud callbacks for a curtain into RxJava Singles. subscribeAttrs subscribes a
 * device id to attribute keys, with defaultAttrs as the default, and changeProp writes one
 * key-value pair. Each Single emits the callback's data, or an empty string when that data is
 * null, and fails with an ApiException carrying the code and message. Both Singles pass through
 * onTerminateDetach and the io-to-main scheduler transformer. The cloud call is made only when a
 * Single is subscribed.
 */
package com.evririo.melnovik.device.devicepage.subdevice.curtain.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.evririo.melnovik.application.helper.rxjava.ApiException
import com.evririo.melnovik.application.helper.rxjava.SchedulerTransformers
import app.remote.ResultCallback
import cloud.ellazo.DeviceCloudApi
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Single

/**
 * 窗帘独享viewmodel
 */
class CurtainDeviceViewModel(
        application: Application
) : AndroidViewModel(application) {
    var disposables = CompositeDisposable()
    var mDid = ""

    /**
     * 默认订阅属性 [defaultAttrs]
     */
    fun subscribeAttrs(did: String): Single<String> {
        return subscribeAttrs(did, defaultAttrs)
    }

    fun subscribeAttrs(did: String, attrs : List<String>): Single<String> {
        return Single.create<String> { emitter ->
            DeviceCloudApi.subscribeResources(did, attrs, true, object : ResultCallback<String> {
                override fun onSuccess(data: String?) {
                    emitter.onSuccess(data ?: "")
                }

                override fun onFailed(code: Int, msg: String?) {
                    emitter.onError(ApiException(code, msg))
                }

            })
        }
                .onTerminateDetach()
                .compose(SchedulerTransformers.flowableIoMainTransformer())
    }


    /**
     * 操作属性值
     */
    fun changeProp(did: String, dataKey: String, value: String) : Single<String>{
        // The map has only the entry for dataKey, so each call writes exactly one attribute.
        val map = HashMap<String, String>()
        map[dataKey] = value
        return Single.create<String> { emitter ->
            DeviceCloudApi.writeResourceMap(did, map, object : ResultCallback<String> {
                override fun onSuccess(data: String?) {
                    emitter.onSuccess(data?:"")
                }

                override fun onFailed(code: Int, errorMessage: String) {
                    emitter.onError(ApiException(code, errorMessage))
                }
            })
        }
                .onTerminateDetach()
                .compose(SchedulerTransformers.flowableIoMainTransformer())
    }


    /**
     * defaultAttrs can name the constants declared below it because const vals are inlined at
     * compile time, so declaration order does not matter.
     */
    companion  object {
        // 默认订阅的属性
        var defaultAttrs = listOf(
                POS_LIMIT,
                SET_CURTAIN_DIRECTION,
                SET_CURTAIN_LOCK,
                CURTAIN_LOCK_STATE,
                CURTAIN_RUNNING_STATUS,
                CURTAIN_ON_OFF_SWITCH,
                SET_LIMIT_POINT
        )
        /**
         * FIND_DEVICE is not in defaultAttrs, so the default subscription leaves it out.
         */
        const val FIND_DEVICE = "8.0.2096"
        const val POS_LIMIT = "4.1.85"  // 窗帘到达的位置
        const val SET_CURTAIN_DIRECTION = "4.71.85" // 窗帘方向设置
        const val SET_CURTAIN_LOCK = "4.72.85" // 窗帘锁定 读写 0 和 1
        const val CURTAIN_LOCK_STATE = "13.10.85" // 窗帘锁定 读写 0 和 1
        const val CURTAIN_RUNNING_STATUS = "14.4.85" // 窗帘行程状态 上汇报属性
        const val CURTAIN_ON_OFF_SWITCH = "14.8.85" // 窗帘脉冲开关 上汇报属性
        const val SET_LIMIT_POINT = "14.47.85"
    }
}
