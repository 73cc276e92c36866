/*
 * Drives one device-property change from a settings page and decides when it has taken effect.
 * changeProp stores the target value, starts a ten-second timeout and writes through the page's
 * SettingPageViewModel. Depending on the write response, it either finishes at once or polls the
 * cloud every two seconds until the property reads back as the target. A DevicePropChangeEvent
 * delivered over EventBus can also end the wait. The timeout, the polling and the event paths
 * share mTargetValue, isQueryResultForever and the two Disposable fields, and subclasses react to
 * start, success and failure by overriding the open callbacks.
 */
package com.evririo.melnovik.device.settingpage.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProviders
import com.alibaba.fastjson.JSON
import com.evririo.melnovik.application.helper.rxjava.ApiException2
import app.remote.ResultCallback
import com.evririo.melnovik.common.ui.lifehelper.DefaultSingleLifeHelperListFragment
import com.evririo.melnovik.device.event.DevicePropChangeEvent
import com.evririo.melnovik.device.settingWidget.SettingPageViewModel
import com.evririo.melnovik.device.settingWidget.bean.SettingUIElement
import com.evririo.melnovik.device.settingpage.view.bean.SingleChooseEntity
import app.callback.DeviceApiManager
import cloud.ellazo.DeviceCloudApi
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.concurrent.TimeUnit

/**
 * Subclasses override the open callbacks and isResourceId; the default callbacks only dismiss the
 * loading indicator.
 */
open class BaseMoreSettingFragment : DefaultSingleLifeHelperListFragment() {
    var deviceViewModel: SettingPageViewModel? = null
    /**
     * Scoped to the fragment returned by rootFragment, so pages under the same root share it;
     * writes go through this model, while deviceViewModel is scoped to the activity.
     */
    val mSettingPageViewModel: SettingPageViewModel by viewModels({ this.rootFragment })
    var pageEntity: SingleChooseEntity? = null
    var mDid: String = ""
    var mModel: String = ""
    var mProp: String = ""
    var mCurValue: String = ""
    var mPreValue: String = ""
    var mTargetValue: String = ""
    var mIsWaitDeviceResult = true
    //是否在查询设备设置状态后续结果
    var isQueryResultForever = false

    private var countDownTask: Disposable? = null
    /**
     * Holds only the most recently started polling subscription, because queryPropSetResult
     * overwrites it on each call.
     */
    private var intervalQueryTask: Disposable? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The guard keeps a second onCreate on the same instance from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        //关联同一个deviceViewModel
        if (deviceViewModel == null){
            deviceViewModel = ViewModelProviders.of(requireActivity()).get(SettingPageViewModel::class.java)
        }
        // jumpPageObjStr is parsed as JSON into a SingleChooseEntity; if it is null, pageEntity
        // stays null and the three values below fall back to empty strings.
        pageEntity = jumpPageObjStr?.let { JSON.parseObject(it, SingleChooseEntity::class.java) }
        pageEntity?.update(mSettingPageViewModel)
        // This dataKey is the default property for changeProp(value) and the one compared against
        // pushed events.
        mProp = pageEntity?.mUIElement?.dataKey ?: ""
        mDid = pageEntity?.did ?: ""
        mModel = pageEntity?.model ?: ""
    }


    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe
    open fun onDevicePropChangeEvent(
        devicePropChangeEvent: DevicePropChangeEvent
    ) {
        // An event ends the wait only when the device, the property and the value all match. The
        // property compared is mProp, not the prop passed to the four-argument changeProp, and
        // TextUtils.equals treats two nulls as equal.
        if (TextUtils.equals(devicePropChangeEvent.subjectId, mDid)) {
            if (TextUtils.equals(mProp, devicePropChangeEvent.attr)) {
                if (TextUtils.equals(devicePropChangeEvent.value, mTargetValue)) {
                    stopTimeoutCountDown()
                    // Both finish overloads run, so with the defaults dismissLoading is called
                    // twice.
                    onSettingFinish()
                    onSettingFinish(devicePropChangeEvent.attr, devicePropChangeEvent.value)
                }
            }
        }

    }


    open fun onWriteFail(msg: String?) {
        dismissLoading()
    }

    open fun onWriteSuccess() {
        dismissLoading()
    }

    open fun onSettingStart() {

    }

    open fun onSettingFail() {
        dismissLoading()
    }

    open fun onSettingFinish() {
        dismissLoading()
    }

    /**
     * 属性写入与查询是否按resourceId进行
     */
    open fun isResourceId(): Boolean {
        return true
    }

    fun changeProp(
        value: String,
        showErrorToast: Boolean = true
    ) {
        changeProp(mProp, value, showErrorToast)
    }

    @SuppressLint("AutoDispose")
    fun changeProp(
        prop: String,
        value: String,
        showErrorToast: Boolean = true,
        uiElement: SettingUIElement? = null
    ) {
        // Stored before the write so that an event pushed while the request is in flight can
        // already match it.
        mTargetValue = value
        onSettingStart()
        startTimeoutCountDown()
        // Reset before every write so that this attempt's timeout reports failure unless the
        // response switches to indefinite polling.
        isQueryResultForever = false
        mSettingPageViewModel.writeResFormJs(
            _mActivity,
            mDid,
            prop,
            value,
            uiElement,
            isResourceId = isResourceId() // 让子类设定属性写的类型
        )
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(object : SingleObserver<String> {
                override fun onSubscribe(disposable: Disposable) {

                }

                // Example: a body of resourceCache "0" finishes at once, resourceCache "1" polls
                // without a time limit, and any other body, including one that parses to null,
                // calls onWriteSuccess and polls.
                override fun onSuccess(data: String) {
                    val res = JSON.parseObject(data)
                    if (null != res && res.getString("resourceCache") == "0") {
                        //云端已经写入成功
                        onSettingFinish()
                    } else if (res != null && res.getString("resourceCache") == "1") {
                        //"resourceCache": "1", 是需要等待设备上报的情况，需要持续轮训
                        isQueryResultForever = true
                        // With isQueryResultForever now true, the timeout will not call
                        // onSettingFail and stopTimeoutCountDown leaves this poll running.
                        queryPropSetResult(prop, value, isResourceId())
                    } else { // 其余情况写入后轮询设备上报的结果
                        onWriteSuccess()
                        queryPropSetResult(prop, value, isResourceId())
                    }
                }

                // The timeout started above is not stopped here, so ten seconds later it still
                // calls onSettingFail.
                override fun onError(e: Throwable) {
                    onWriteFail(e.message)
                    if (showErrorToast) {
                        handleCommonRxHttpError(e)
                    }
                }
            })
    }


    /**
     * 设置完成的回调，子类可在用到的地方重写
     */
    open fun onSettingFinish(prop: String, value: String) {
        dismissLoading()
    }

    @SuppressLint("AutoDispose")
    fun queryPropSetResult(prop: String, targetValue: String, isResourceId: Boolean = true) {
        val queryCallback = object : ResultCallback<String> {
            override fun onSuccess(data: String?) {
                requireActivity().runOnUiThread {
                    // The response is read as a JSON array of objects; a body that parses to null
                    // is skipped, and the next tick queries again.
                    val list = JSON.parseArray(data)
                    if (list != null) {
                        for (i in 0 until list.size) {
                            val obj = list.getJSONObject(i)
                            // isResourceId picks which field of each entry is compared with prop,
                            // matching the query API chosen below.
                            val key = obj.getString(if (isResourceId) "resourceId" else "attr")
                            if (TextUtils.equals(prop, key)) {
                                val value = obj.getString("value")
                                if (TextUtils.equals(targetValue, value)) {
                                    stopTimeoutCountDown()
                                    onSettingFinish()
                                    onSettingFinish(prop, targetValue)
                                    // Leaves the block at the first match so that the finish
                                    // callbacks fire once per response.
                                    return@runOnUiThread
                                }
                            }
                        }
                    }
                }
            }

            // Failed reads are ignored, and the interval keeps querying.
            override fun onFailed(code: Int, message: String?) {

            }
        }
        // The first query runs after one second, then one every two seconds; within the ten-second
        // timeout that gives queries at 1, 3, 5, 7 and 9 seconds.
        val intervalQueryTask = Observable.interval(1, 2, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (isResourceId) {
                    DeviceCloudApi.queryResourceByIds(
                        mDid,
                        listOf(prop),
                        queryCallback
                    )
                } else {
                    DeviceCloudApi.queryResources(
                        mDid,
                        listOf(prop),
                        queryCallback
                    )
                }
            }
        // Kept in both the field and the shared disposables so that stopTimeoutCountDown can
        // remove it later.
        intervalQueryTask?.let {
            this.intervalQueryTask = it
            disposables.add(it)
        }
    }

    /**
     * 传入模块属性查询设备属性
     */
    @SuppressLint("AutoDispose")
    fun queryPropsByAttrs(attrs: List<String>, callback: ResultCallback<String>) {
        // Only ApiException2 failures reach callback.onFailed; any other error never calls the
        // callback.
        disposables.add(
            DeviceApiManager.getInstance().queryPropsOfDid(mDid, attrs)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    callback.onSuccess(it)
                }, {
                    if (it is ApiException2) {
                        callback.onFailed(it.code, it.message)
                    }
                })
        )
    }

    /**
     * 传入模块属性中的resourceId查询
     */
    @SuppressLint("AutoDispose")
    fun queryPropsByResourceId(resourceIds: List<String>, callback: ResultCallback<String>) {
        // Same handling as queryPropsByAttrs, but the query is keyed by resource ids.
        disposables.add(
            DeviceApiManager.getInstance().queryDataKeys(mDid, resourceIds)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    callback.onSuccess(it)
                }, {
                    if (it is ApiException2) {
                        callback.onFailed(it.code, it.message)
                    }
                })
        )
    }

    /**
     * 设置超时计时，RxJava计时器
     */
    @SuppressLint("AutoDispose")
    fun startTimeoutCountDown() {
        // Clears the previous countdown first, and also the previous poll unless polling is
        // indefinite, so only one timeout is pending.
        stopTimeoutCountDown()
        val task = Observable.timer(10, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // During indefinite polling the timeout ends silently; otherwise it reports
                // failure, and the stop call that follows removes the poll.
                if (!isQueryResultForever) {
                    onSettingFail()
                }
                stopTimeoutCountDown()
            }
        task?.let {
            disposables.add(it)
            countDownTask = it
        }
    }

    /**
     * 手动清除任务
     */
    fun stopTimeoutCountDown() {
        // The poll is kept while isQueryResultForever is true, so an indefinite poll outlives both
        // the timeout and a matching read.
        intervalQueryTask?.let {
            if (!isQueryResultForever && !it.isDisposed) {
                disposables.remove(it)
            }
        }
        countDownTask?.let {
            if (!it.isDisposed) {
                disposables.remove(it)
            }
        }
    }

}
