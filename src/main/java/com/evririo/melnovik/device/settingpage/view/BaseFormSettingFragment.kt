/*
 * Base screen for a settings form that writes device properties and then confirms that the write
 * took effect. onCreate parses a SingleChooseEntity from jumpPageObjStr, which supplies the title,
 * the device id, the model and the view config that every API call uses. saveData submits the
 * props and, when check is true, keeps re-reading them until they match; a matching
 * DevicePropChangeEvent can also report success. Subclasses override submitSuccess, submitFail and
 * ifUpdateRightBtnState, and isChanged drives the title bar's Save button.
 */
package com.evririo.melnovik.device.settingpage.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import app.callback.DeviceApiManager
import app.retry.RetryHandler
import schedulers.AppSchedulers
import com.evririo.melnovik.R
import com.evririo.melnovik.application.helper.rxjava.ApiException2
import com.evririo.melnovik.common.ui.lifehelper.DefaultSingleLifeHelperListFragment
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.event.DevicePropChangeEvent
import com.evririo.melnovik.device.settingWidget.SettingPageViewModel
import com.evririo.melnovik.device.settingpage.view.bean.SingleChooseEntity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import com.uber.autodispose.AutoDispose
import lifecyclescope.LifecycleScopes
import org.greenrobot.eventbus.ThreadMode

open class BaseFormSettingFragment : DefaultSingleLifeHelperListFragment() {

    val mSettingPageViewModel by viewModels<SettingPageViewModel>(ownerProducer = {
        rootFragment
    })

    /**
     * True while a save is waiting for confirmation; the event handler reports success only while
     * this is set, then clears it.
     */
    var updatedValue = false
    var pageEntity: SingleChooseEntity? = null
    /**
     * The setter always stores the value, but it touches the Save button only when
     * ifUpdateRightBtnState returns true.
     */
    var isChanged: Boolean = false
        set(value) {
            field = value
            if (ifUpdateRightBtnState()) {
                mTitleBar.tvRight.isEnabled = value
                mTitleBar.tvRight.setTextColor(if (value) resources.getColor(R.color.color_7096E5) else resources.getColor(R.color.item_sub_title_text_color))
            }
        }

    var mDid = ""
    /**
     * Holds the last map passed to saveData, so the event handler can compare incoming property
     * changes against it.
     */
    private var props: Map<String, String>? = mutableMapOf<String, String>()
    var mModel = ""

    override fun configTitleBar(titleBar: TitleBar) {
        super.configTitleBar(titleBar)
        titleBar.setTextCenter(pageEntity?.title)
        titleBar.setTextViewRight(getString(R.string.common_save))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // If jumpPageObjStr is null, pageEntity stays null and mDid and mModel fall back to empty
        // strings.
        pageEntity =
            jumpPageObjStr?.let { JSON.parseObject(it, SingleChooseEntity::class.java) }
        pageEntity?.update(mSettingPageViewModel)
        mDid = pageEntity?.did ?: ""
        mModel = pageEntity?.model ?: ""
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDevicePropChangeEvent(event: DevicePropChangeEvent) {
        // Works only for single-property saves: with props {"power":"1"}, an event for this did
        // with attr "power" and value "1" calls submitSuccess("{\"power\":\"1\"}"). With two or
        // more props, this path never fires.
        if (TextUtils.equals(event.subjectId, mDid)) {
            if (props?.size == 1 && props?.get(event.attr) == event.value) {
                if (updatedValue) {
                    val data = JSON.toJSONString(props)
                    submitSuccess(data)
                    dismissLoading()
                    updatedValue = false
                }
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts each new view with Save disabled until the form reports a change.
        isChanged = false
    }


    open fun queryData(did: String, props: MutableList<String>): Observable<Map<String, String>> {
        return DeviceApiManager.getInstance().queryViewDataChain(
            did,
            pageEntity?.mSettingConfigUIEntity?.viewId,
            pageEntity?.mSettingConfigUIEntity?.options,
            pageEntity?.mSettingConfigUIEntity?.version,
            JSON.toJSONString(props),
            ""
        ).toObservable()
            .map {
                val map = mutableMapOf<String, String>()
                // Turns the response's "data" array into dataKey→value pairs, skips entries that
                // are not JSON objects, and keeps the last value when a key repeats.
                val array = JSON.parseObject(it).getJSONArray("data")
                array.forEach { p ->
                    if (p is JSONObject) {
                        val field = p.getString("dataKey")
                        val value = p.getString("value")
                        map[field] = value
                    }
                }
                map
            }
    }

    @SuppressLint("AutoDispose")
    open fun saveData(
        did: String,
        props: Map<String, String>,
        check: Boolean = true
    ) {
        // These fields are set before subscribing so that a property event arriving mid-request
        // can match them.
        mDid = did
        this.props = props
        // With check false there is no loading dialog and no read-back, and the raw submit
        // response goes straight to success.
        if (check) showLoading()
        isChanged = false
        updatedValue = true
        val subscribe = submitData(did, props)
            .flatMap {
                // Read the values back and retry until they match what was written
                if (check) queryData(did, props.keys.toMutableList())
                    .flatMap { result ->
                        if (props != result) {
                            // Map equality needs every key and value to match, and extra keys in
                            // the result also count as a mismatch; the error makes retryWhen query
                            // again.
                            Observable.error(
                                ApiException2(
                                    4,
                                    getString(R.string.device_time_out_retry_tips)
                                )
                            )
                        } else {
                            Observable.just(result)
                        }
                    }
                    .toFlowable(BackpressureStrategy.BUFFER)
                    .retryWhen(
                        RetryHandler(
                            5,
                            2000
                        )
                    )
                    .toObservable()
                else Observable.just(it)
            }
            .observeOn(AppSchedulers.mainThread())
            .doFinally {
                // Runs on success and on failure alike, so Save is re-enabled after any attempt.
                dismissLoading()
                isChanged = true
            }
            .`as`(AutoDispose.autoDisposable(LifecycleScopes.from(this)))
            .subscribe({
                run {
                    // For a checked save this is the read-back Map's toString form, while the
                    // event path passes a JSON string.
                    submitSuccess(it.toString())
                    dismissLoading()
                    updatedValue = false
                }
            }, {
                submitFail(it)
            })
        disposables.add(subscribe)
    }

    open fun submitData(
        did: String,
        props: Map<String, String>
    ): Observable<String> {
        // The round-trip through a JSON string turns the Map into the fastjson JSONObject that the
        // API call takes.
        val jsonObject = JSON.parseObject(JSON.toJSONString(props))
        return DeviceApiManager.getInstance().queryViewDataCached(
            did,
            pageEntity?.mSettingConfigUIEntity?.viewId,
            "",
            pageEntity?.mSettingConfigUIEntity?.options,
            pageEntity?.mSettingConfigUIEntity?.version,
            jsonObject
        ).toObservable()
    }

    /**
     * Does nothing by default; subclasses add their own reaction to a confirmed save.
     */
    open fun submitSuccess(result: String) {

    }

    open fun submitFail(e: Throwable) {
        handleCommonRxHttpError(e)
    }

    /**
     * Subclasses return false to stop isChanged from enabling or recolouring the Save button.
     */
    open fun ifUpdateRightBtnState(): Boolean {
        return true
    }
}
