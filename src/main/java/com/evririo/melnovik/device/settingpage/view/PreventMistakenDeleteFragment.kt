/*
 * Shows and toggles a gateway's "gateway_deletion_setting" property, and lists its sub-devices
 * split by whether they support it. initData reads the gateway from the arguments, subscribes to
 * the property and queries its current value. Whether that query succeeds or fails, loadDeviceInfo
 * then fetches the gateway detail, then its sub-devices, and rebuilds the list through updateUI.
 * mState holds the value as a string, "1" meaning on. The query, onSettingFinish and
 * DevicePropChangeEvent on the main thread each update mState and then reload. A tap on the
 * gateway row writes the opposite value and polls for the result.
 */
package com.evririo.melnovik.device.settingpage.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import autodispose.AutoDisposeHelper
import lifecyclescope.LifecycleScopes
import com.alibaba.fastjson.JSON
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.BaseDeviceEntity
import com.evririo.melnovik.application.helper.rxjava.ApiException2
import com.evririo.melnovik.application.utils.MainThreadCallback
import app.remote.ResultCallback
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean
import com.evririo.melnovik.device.event.DevicePropChangeEvent
import com.evririo.melnovik.device.utils.DeviceIconHelper
import app.callback.DeviceApiManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import io.reactivex.Single
import app.titlebar.TitleBarItem
import org.greenrobot.eventbus.ThreadMode
import schedulers.AppSchedulers
import schedulers.IoScheduler

/**
 * 防误删设置
 */
class PreventMistakenDeleteFragment : BaseMoreSettingFragment() {

    /**
     * Latest result of queryGatewaySubDevices; it is refilled in place on each successful load and
     * passed to updateUI.
     */
    var subDeviceList: MutableList<BaseDeviceEntity>? = mutableListOf()

    /**
     * Current deletion setting: "1" is on, and any other value, including the default "0", is
     * shown as off.
     */
    var mState: String = "0"
    /**
     * Property names used by both the query and the subscription; initData adds the single entry
     * before either call.
     */
    val propList = mutableListOf<String>()
    override fun isResourceId(): Boolean {
        return false
    }

    companion object {
        fun getInstance(gatewayDevice: BaseDeviceEntity): PreventMistakenDeleteFragment {
            val mainFragment = PreventMistakenDeleteFragment()
            val args = Bundle()
            // This key must match the one initData reads back into mBaseDevice.
            args.putParcelable("device_info", gatewayDevice)
            mainFragment.arguments = args
            return mainFragment
        }
    }

    override fun initData() {
        super.initData()
        // The check avoids a second registration, which EventBus rejects with an exception, if
        // initData runs again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this) // 注册EventBus
        }
        mBaseDevice = arguments?.getParcelable<BaseDeviceEntity>("device_info")
        mBaseDevice?.run {
            // A missing name falls back to an empty string.
            val name = getDataByDataKey("deviceName")?.value ?: ""
            setDeviceName(name)
            mDid = did
        }
        mTitleBar.setTextCenter(getString(R.string.device_setting_prevent_delete)) // 防误删设置
        mTitleBar.setOnLeftClickListener {
            pop()
        }
        mSwipeRefreshLayout.isEnabled = true
        propList.add("gateway_deletion_setting")
        subscribeProp()
        queryProps()
        // Draws the tips and gateway row at once with no sub-devices; updateUI then drops the
        // separator after them because none support the setting.
        updateUI(emptyList()) // 头部和灰色部分
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this) // 注销EventBus
        }
    }

    @SuppressLint("AutoDispose")
    fun queryProps() {
        disposables.add(
            DeviceApiManager.getInstance().queryPropsOfDid(mBaseDevice.did, propList)
                    .onTerminateDetach()
                    .observeOn(AppSchedulers.mainThread())
                    .subscribe({
                        val jsonObject = JSON.parseObject(it)
                        if (jsonObject.containsKey("gateway_deletion_setting")) {
                            // mState is only overwritten when the key is present, so a response
                            // without it keeps the previous value.
                            mState = jsonObject.getString("gateway_deletion_setting")
                        }
                        loadDeviceInfo()
                    }, {
                        // A failed query still loads the device info, using whatever mState
                        // already holds.
                        loadDeviceInfo()
                    })
        )
    }

    @SuppressLint("AutoDispose")
    private fun loadDeviceInfo(cancel: Boolean = true) {
        // cancel only decides whether the loading indicator is shown; the refresh and
        // setting-finish paths pass false because progress is already visible there.
        if (cancel) {
            showLoading()
        }
        val gatewayDeviceInfo =
                Single.create<BaseDeviceEntity> {
                    DeviceApiManager.getInstance().fetchDeviceDetail(mBaseDevice.did, object : ResultCallback<BaseDeviceEntity> {
                                override fun onSuccess(t: BaseDeviceEntity?) {
                                    // A null detail keeps the current mBaseDevice, and the emitter
                                    // still succeeds with it.
                                    if (t != null) {
                                        mBaseDevice = t
                                    }
                                    it.onSuccess(mBaseDevice)
                                }

                                override fun onFailed(resultCode: Int, message: String?) {
                                    it.onError(ApiException2(resultCode, message))
                                }
                            }
                    )
                }
        // Sub-devices are requested only after the detail call succeeds; an error in either step
        // reaches the single error handler below.
        disposables.add(gatewayDeviceInfo.flatMap {
            Single.create<List<BaseDeviceEntity>> { emitter ->
                DeviceApiManager.getInstance().queryGatewaySubDevices(mBaseDevice?.did, object : ResultCallback<List<BaseDeviceEntity>> {
                    override fun onSuccess(baseDeviceEntities: List<BaseDeviceEntity>) {
                        emitter.onSuccess(baseDeviceEntities)
                    }

                    override fun onFailed(resultCode: Int, errorMessage: String) {
                        emitter.onError(ApiException2(resultCode, errorMessage))
                    }
                })
            }
        }.onTerminateDetach()
                    .observeOn(AppSchedulers.mainThread())
                    .subscribe({ list ->
                        dismissLoading()
                        mSwipeRefreshLayout.isRefreshing = false
                        if (list != null) {
                            // The shared list is cleared and refilled rather than reassigned, and
                            // it keeps its old contents when list is null.
                            subDeviceList!!.clear()
                            subDeviceList!!.addAll(list)
                        }
                        updateUI(subDeviceList!!) // 防误删开关的子设备信息
                    }, { e ->
                        dismissLoading()
                        mSwipeRefreshLayout.isRefreshing = false
                        // Only ApiException2 errors are shown to the user; other errors just stop
                        // the spinners.
                        if (e is ApiException2) {
                            showErrorInfo(e.code, e.message)
                        }
                    }))
    }

    override fun onSettingStart() {
        super.onSettingStart()
        showLoading()
    }

    override fun onSettingFinish(prop: String, value: String) {
        // Any other prop leaves mState unchanged but still triggers a quiet reload.
        if (TextUtils.equals("gateway_deletion_setting", prop)) { // 如果是改变防误删
            mState = value
        }
        loadDeviceInfo(false)
    }

    override fun onItemRightClickListener(v: View) {
        super.onItemRightClickListener(v)
        // 改变防误删开关
        val targetValue = if (mState == "1") {
            "0"
        } else {
            "1"
        }
        // With mState "1" the target is "0"; with "0" or any other value it is "1". The target is
        // stored and the timeout countdown starts before the write, and isQueryResultForever is
        // cleared ahead of the result query.
        mTargetValue = targetValue
        onSettingStart()
        startTimeoutCountDown()
        isQueryResultForever = false
        DeviceApiManager.getInstance().sendSingleProp(mDid, "gateway_deletion_setting", targetValue)
                .subscribeOn(IoScheduler.ioThread())
                .observeOn(AppSchedulers.mainThread())
                .`as`(AutoDisposeHelper.autoDisposable<String>(LifecycleScopes.from(this)))
                .subscribe({
                    // On success, queryPropSetResult checks for the written value; a failure
                    // passes the error message to onWriteFail, and AutoDispose ties the request to
                    // this fragment's lifecycle.
                    onWriteSuccess()
                    queryPropSetResult("gateway_deletion_setting", targetValue, isResourceId())
                }, { throwable ->
                    onWriteFail(throwable.message)
                })
    }

    /**
     * The body is empty, so the write's success path goes straight on to queryPropSetResult.
     */
    override fun onWriteSuccess() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPropChangeEvent(event: DevicePropChangeEvent) {
        // Events for other devices, or with an empty attribute, are ignored.
        if (mBaseDevice?.did == event.subjectId && !TextUtils.isEmpty(event.attr)) {
            if (event.attr == "gateway_deletion_setting") {
                // 改变防误删
                mState = event.value
                // Unlike refresh, this reload shows the loading indicator.
                loadDeviceInfo()
            }
        }
    }

    // 网关的属性改变如防误删
    private fun subscribeProp() {
        // Both callbacks are empty, so the subscription's outcome is not acted on here.
        DeviceApiManager.getInstance().subscribeDeviceProps(mBaseDevice.did, propList, object : MainThreadCallback<String>() {
            override fun onResponseSuccess(t: String?) {
            }

            override fun onResponseFail(statusCode: Int, errorMessage: String) {

            }
        })
    }

    override fun onRefresh() {
        super.onRefresh()
        loadDeviceInfo(false)
    }

    /**
     * Rebuilds mShowItems from scratch: tips at index 0, gateway switch row at 1, a separator at
     * 2, then supporting sub-devices, then an unsupported section and a closing separator. For
     * example, two supporting devices and one unsupported device give tips, gateway, separator, A,
     * B, unsupported header, C, separator, with the bottom lines of B and C hidden.
     */
    private fun updateUI(gatewayDevice: List<BaseDeviceEntity>) {
        mSwipeRefreshLayout.isRefreshing = false
        mShowItems.clear()
        mShowItems.add(TitleBarItem(true, true, resources.getString(R.string.device_prevent_delete_tips)))
        mShowItems.add(RecycleItemBean.RecycleItemBuilder()
                .leftMainImageUrl(DeviceIconHelper.buildModelIconUrl(mBaseDevice?.model, mBaseDevice?.xcode))
                .leftMainErrorImageId(R.mipmap.device_nothing)
                .leftMainInfo(mBaseDevice?.deviceName)
                .leftMainTextColorId(if (mBaseDevice.isOnline) R.color.black else R.color.color_4c000000)
                .isOpen("1" == mState)
                .viewType(101)
                .isShowBottomLine(false)
                .build())
        mShowItems.add(TitleBarItem())
        val state = "1" == mState
        var bean: RecycleItemBean? = null
        val withoutSupport = mutableListOf<BaseDeviceEntity>() // 不支持防误删的子设备
        var startSize = 0
        for (i in 0 until gatewayDevice.size) {
            val item = gatewayDevice[i]
            // A supporting sub-device shows the gateway's on/off state as its right text, because
            // state comes from mState and not from the item.
            if ("1" == item.isPreventMistakenDelete) { // 子设备支持防误删
                startSize++
                bean = RecycleItemBean.RecycleItemBuilder()
                        .leftMainImageUrl(DeviceIconHelper.buildModelIconUrl(item.model, item.xcode))
                        .leftMainErrorImageId(R.mipmap.device_nothing)
                        .leftMainInfo(item.deviceName)
                        .leftMainTextColorId(R.color.color_4c000000)
                        .leftMainTextColorId(if (item.isOnline) R.color.black else R.color.color_4c000000)
                        .rightTvString(getString(if (state) R.string.common_status_on else R.string.common_status_off))
                        .viewType(100)
                        .build()
                mShowItems.add(bean)
            } else {
                withoutSupport.add(item)
            }
        }
        // bean is the last supporting row, so only it loses its bottom line; bean stays null when
        // no sub-device supports the setting.
        bean?.isShowBottomLine = false
        if (startSize == 0) {
            // Index 2 is the separator added after the gateway row; this holds because exactly
            // three items are added before the loop.
            mShowItems.removeAt(2) // 移除列表头部
        }
        val mWithoutSizes = withoutSupport.size
        if (mWithoutSizes > 0) {
            mShowItems.add(TitleBarItem(true, false, resources.getString(R.string.device_prevent_detete_not_support)))
            for (i in 0 until mWithoutSizes) {
                val item2 = withoutSupport[i]
                // isShowBottomLine is true for every unsupported row except the last, and each
                // icon is dimmed to 0.3 alpha.
                mShowItems.add(RecycleItemBean.RecycleItemBuilder()
                        .leftMainImageUrl(DeviceIconHelper.buildModelIconUrl(item2.model, item2.xcode))
                        .leftMainErrorImageId(R.mipmap.device_nothing)
                        .leftMainImageAlpha(0.3f)
                        .leftMainInfo(item2.deviceName)
                        .leftMainTextColorId(R.color.color_4c000000)
                        .rightTvString("")
                        .viewType(100).isShowBottomLine(i < withoutSupport.size - 1)
                        .build())
            }
        }
        mShowItems.add(TitleBarItem())
        // A full notify is used because the whole list was replaced.
        mAdapter.notifyDataSetChanged()
    }
}
