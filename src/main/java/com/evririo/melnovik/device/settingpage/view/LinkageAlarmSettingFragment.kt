/*
 * Shows one device's linkage alarm setting: it fetches the linkage state list for the device id
 * from the cloud, splits it into the current device and the other linked devices, and renders them
 * as switch rows. loadDeviceInfo fills curDevice and linkageDeviceList, and updateUI reads both to
 * rebuild mShowItems, so updateUI must run after a load to show fresh data. Tapping a row's switch
 * sends the inverted enable flag to the cloud and flips the local state only after the server
 * accepts it. A pull-to-refresh or a finished setting triggers a reload.
 */
package com.evririo.melnovik.device.settingpage.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import cloud.ellazo.DeviceCloudApi
import com.alibaba.fastjson.JSON
import com.evririo.melnovik.R
import com.evririo.melnovik.application.helper.rxjava.ApiException2
import app.remote.ResultCallback
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean
import com.evririo.melnovik.device.utils.DeviceIconHelper
import io.reactivex.Single
import app.titlebar.TitleBarItem
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

class LinkageAlarmSettingFragment : BaseMoreSettingFragment() {
    /**
     * Holds the last value reported for "gateway_deletion_setting"; it is set only in
     * onSettingFinish.
     */
    var mState = "0"
    var title: String = ""
    var desc: String = ""
    /**
     * Holds the linked devices other than this page's device, cleared and rebuilt on each
     * successful load.
     */
    var linkageDeviceList: MutableList<LinkageDevice> = mutableListOf()
    /**
     * Holds the entry whose deviceId equals mDid; it stays null until a load returns it and keeps
     * its old value if a later response lacks it.
     */
    private var curDevice: LinkageDevice? = null


    companion object {

        /**
         * initData reads the bundle keys set here, so the two places must use the same key names.
         */
        fun getInstance(did: String, title: String, desc: String):
                LinkageAlarmSettingFragment {
            return LinkageAlarmSettingFragment().apply {
                arguments = Bundle().apply {
                    putString("did", did)
                    putString("title", title)
                    putString("desc", desc)
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        // The guard prevents a second registration if initData runs again; onDestroy undoes the
        // registration.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this)
        }
        // Missing arguments become empty strings; if there is no bundle at all, mDid keeps
        // whatever value the base class gave it.
        arguments?.let {
            mDid = it.getString("did") ?: ""
            title = it.getString("title") ?: ""
            desc = it.getString("desc") ?: ""
        }
        mTitleBar.setTextCenter(title)
        mSwipeRefreshLayout.isEnabled = true
        loadDeviceInfo(false)
        // The load is asynchronous, so this draws the header and an empty current-device row right
        // away, and the response redraws the list later.
        updateUI(emptyList())
    }


    @SuppressLint("AutoDispose")
    private fun loadDeviceInfo(isShowLoading: Boolean = true) {
        if (isShowLoading) {
            showLoading()
        }
        var dataSource = Single.create<List<LinkageDevice>> { emitter ->
            DeviceCloudApi.getLinkageState(mDid, object : ResultCallback<String> {
                override fun onFailed(code: Int, msg: String?) {
                    emitter.onError(ApiException2(code, msg))
                }

                override fun onSuccess(result: String?) {
                    emitter.onSuccess(JSON.parseArray(result, LinkageDevice::class.java))
                }
            })

        }
        // Results are delivered on the main thread because the subscriber touches views and the
        // adapter.
        dataSource = dataSource.onTerminateDetach().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        disposables.add(dataSource.subscribe({ linkageDevices: List<LinkageDevice>? ->
            dismissLoading()
            mSwipeRefreshLayout.isRefreshing = false
            linkageDevices?.let { mList ->
                with(linkageDeviceList) {
                    // Clearing first keeps repeated loads from duplicating rows.
                    clear()
                    // The device of this page is shown apart from the other linked devices
                    mList.forEach {
                        // For example, with mDid "A" and a response [A, B, C], curDevice becomes A
                        // and the list holds [B, C].
                        if (TextUtils.equals(mDid, it.deviceId)) {
                            curDevice = it
                        } else {
                            add(it)
                        }
                    }
                }
            }
            updateUI(linkageDeviceList)
        }, { e ->
            dismissLoading()
            mSwipeRefreshLayout.isRefreshing = false
            // Only ApiException2 errors are shown to the user; other errors just end the loading
            // and refresh indicators.
            if (e is ApiException2)
                showErrorInfo(e.code, e.message)
        }))
    }


    override fun isResourceId(): Boolean {
        return false
    }

    override fun onRefresh() {
        super.onRefresh()
        loadDeviceInfo(false)
    }

    /**
     * Rebuilds the whole list each time: a description header, the marked current-device row, a
     * spacer, one row per other device and a trailing spacer. A switch shows as on only when
     * enable equals 1.
     */
    private fun updateUI(mDataList: List<LinkageDevice>) {
        mSwipeRefreshLayout.isRefreshing = false
        mShowItems.clear()
        mShowItems.add(TitleBarItem(true, true, desc))
        // Holds the last row built so its bottom line can be removed after the loop; it stays null
        // for an empty list, so nothing is changed.
        var recycleItemBean: RecycleItemBean? = null
        mShowItems.add(RecycleItemBean.RecycleItemBuilder()
                .leftMainImageUrl(DeviceIconHelper.getLegacyIconUrl(curDevice?.deviceModel))
                .leftMainErrorImageId(R.mipmap.device_nothing)
                .leftMainInfo(curDevice?.deviceName)
                .leftMainTextColorId(R.color.black)
                .leftMainInfoMark(getString(R.string.device_current_device))
                .leftMainInfoMarkBgId(R.drawable.round_btn_blue_shape_4dp)
                .leftSubInfo(curDevice?.positionName)
                .isOpen(curDevice?.enable == 1)
                .viewType(101)
                .isShowBottomLine(false)
                .data(curDevice)
                .build())
        mShowItems.add(TitleBarItem())
        mDataList.forEach {
            recycleItemBean = RecycleItemBean.RecycleItemBuilder()
                    .leftMainImageUrl(DeviceIconHelper.getLegacyIconUrl(it.deviceModel))
                    .leftMainErrorImageId(R.mipmap.device_nothing)
                    .leftMainInfo(it.deviceName)
                    .leftMainTextColorId(R.color.black)
                    .leftSubInfo(it.positionName)
                    .isOpen(it.enable == 1)
                    .viewType(101)
                    .data(it)
                    .build()
            mShowItems.add(recycleItemBean!!)
        }
        // The last item of the list has no bottom line
        recycleItemBean?.setShowBottomLine(false)
        mShowItems.add(TitleBarItem())
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Sends the inverse of the row's flag: 0 becomes 1, and any other value becomes 0. The row's
     * data is the LinkageDevice that updateUI attached.
     */
    override fun onItemRightClickListener(v: View, action: String, viewBean: RecycleItemBean) {
        super.onItemRightClickListener(v, action, viewBean)
        val item = viewBean.data as LinkageDevice
        disposables.add(Single.create<String> { emitter ->
            val deviceId = item.deviceId
            DeviceCloudApi.setLinkageEnabled(deviceId, if (item.enable == 0) 1 else 0, object : ResultCallback<String> {
                override fun onFailed(code: Int, msg: String?) {
                    emitter.onError(ApiException2(code, msg))
                }

                override fun onSuccess(result: String?) {
                    // A null result is mapped to an empty string, because a Single cannot emit
                    // null.
                    emitter.onSuccess(result ?: "")
                }
            })
        }.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe({ _: String ->
                    dismissLoading()
                    // The server accepted the change, so flip the local state as well
                    item.enable = if (item.enable == 0) 1 else 0
                    // Updating the row bean keeps the switch in step without another server round
                    // trip.
                    viewBean.isOpen = item.enable == 1
                    mAdapter.notifyDataSetChanged()
                }, { e ->
                    dismissLoading()
                    if (e is ApiException2)
                        showErrorInfo(e.code, e.message)
                }))
    }


    override fun onWriteSuccess() {
    }

    override fun onSettingStart() {
        super.onSettingStart()
        // The reload started in onSettingFinish dismisses this loading indicator in its callbacks.
        showLoading()
    }

    /**
     * Reloads after every setting, whatever prop it was, so the list reflects the server's state.
     */
    override fun onSettingFinish(prop: String, value: String) {
        if (TextUtils.equals("gateway_deletion_setting", prop)) {
            mState = value
        }
        loadDeviceInfo(false)
    }
    fun getCurDevice(): LinkageDevice? {
        return curDevice
    }

    /**
     * A later successful load overwrites this value when its response contains mDid.
     */
    fun setCurDevice(curDevice: LinkageDevice?) {
        this.curDevice = curDevice
    }

    override fun onDestroy() {
        super.onDestroy()
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        }
    }
}
