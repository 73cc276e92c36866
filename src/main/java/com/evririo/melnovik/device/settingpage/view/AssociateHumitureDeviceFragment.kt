/*
 * Lets the user pick which temperature sub-device, if any, is associated with the device in `did`,
 * and saves that choice. Each time the page becomes visible, `queryDevices` loads the candidate
 * devices and the current association together, then rebuilds the list with an unbind row first.
 * Tapping a row records it in `newAssociateDevice`; the title-bar save button sends it through
 * `associateDevice`. An unbind finishes at once, while a bind is confirmed by polling
 * `queryAssociateResult`. When `deviceDataKey` is set, `changeDeviceProp` also writes the chosen
 * device id into that device property before the page closes.
 */
package com.evririo.melnovik.device.settingpage.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.sdk.rm.extra.prefab.scenepanel.SceneRelateSubDeviceBean
import com.evririo.melnovik.R
import com.evririo.melnovik.application.helper.rxjava.SchedulerTransformers
import com.evririo.melnovik.application.utils.MainThreadCallback
import app.util3.StatusBarUtils
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import schedulers.AppSchedulers
import app.callback.DeviceApiManager
import cloud.ellazo.CloudApi
import io.reactivex.Observable
import io.reactivex.Single
import logging.Logger
import observer.ResponseObserver
import java.util.HashMap
import java.util.concurrent.TimeUnit

@Route(path = "/device/associate_humiture_device_activity/fragment")
class AssociateHumitureDeviceFragment : BaseMoreSettingFragment() {
    /**
     * Id of the device being configured, read from the "did" argument; every cloud call in this
     * class is keyed on it.
     */
    private var did = ""
    private lateinit var addBtn: TextView
    private lateinit var emptyLayout: View
    /**
     * Row currently shown as checked; kept so the previous row can be unchecked on the next tap.
     */
    private var selectedItem: RecycleItemBean? = null
    /**
     * Device picked in this visit, or null until a row is tapped.
     */
    private var newAssociateDevice: SceneRelateSubDeviceBean? = null
    /**
     * Association reported by the cloud with state 2; its `subjectId` is compared against
     * candidate `did` values.
     */
    private var associatedDevice: SceneRelateSubDeviceBean? = null
    private var supportCrossGateway = false
    private var preIndexSel = -1
    private var devices: MutableList<SceneRelateSubDeviceBean> = mutableListOf()
    /**
     * Fixed first row meaning no association, reused across list rebuilds.
     */
    private var unBindItem = RecycleItemBean()
    private lateinit var tvTip: TextView
    /**
     * Name of the device property that receives the associated id; when empty, no property is
     * written.
     */
    private var deviceDataKey = ""
    /**
     * Set only after a confirmed bind, so the polling cleanup knows whether to report a failure.
     */
    var associatedSuccess = false

    companion object {
        const val ARGS_SUPPORT_CROSS_GATEWAY = "support_cross_gateway" // 是否支持跨网关
        const val ARGS_DEVICE_DATA_KEY = "device_data_key"

        /**
         * Bundle keys here must match the ones read back in `initData`.
         */
        fun getInstance(did: String, title: String, supportCrossGateway: Boolean, deviceDataKey: String): AssociateHumitureDeviceFragment {
            val fragment = AssociateHumitureDeviceFragment()
            val bundle = Bundle()
            bundle.putString("did", did)
            bundle.putString("title", title)
            bundle.putBoolean(ARGS_SUPPORT_CROSS_GATEWAY, supportCrossGateway)
            bundle.putString(ARGS_DEVICE_DATA_KEY, deviceDataKey)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * A null bundle leaves `arguments` null, so `initData` keeps the empty and false defaults.
         */
        fun getInstance(bundle: Bundle?): AssociateHumitureDeviceFragment {
            val fragment = AssociateHumitureDeviceFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_associate_humiture_device
    }


    override fun initData() {
        super.initData()
        arguments?.let {
            mTitleBar.setTextCenter(it.getString("title"))
            did = it.getString("did") ?: ""
            supportCrossGateway = it.getBoolean(ARGS_SUPPORT_CROSS_GATEWAY, false)
            deviceDataKey = it.getString(ARGS_DEVICE_DATA_KEY, "")
        }

        mTitleBar.let {
            it.setTextViewRight(getString(R.string.common_save))
            // Save stays hidden until `queryDevices` finds at least one candidate device.
            it.tvRight.visibility = View.GONE
            it.setOnRightClickListener {
                if (newAssociateDevice != null) {
                    // Picking the device that is already associated changes nothing, so the page
                    // just closes without a cloud call.
                    if (newAssociateDevice!!.did != associatedDevice?.subjectId) {
                        associateDevice()
                    } else {
                        pop()
                    }
                } else {
                    pop()
                }
            }
        }
        addBtn.clickWithFilter {
        }

        unBindItem.let {
            it.leftMainInfo = getString(R.string.device_setting_unassociate)
            it.leftSubInfo = getString(R.string.device_setting_unassociate_tip)
            it.selectImgId = R.mipmap.check
            it.unselectImgId = R.drawable.shape_transparent_8
            it.viewType = 104
            it.isShowBottomLine = true
            // An empty bean still passes the type check in `onItemClickListener`, so the unbind
            // row is selectable like a device row.
            it.data = SceneRelateSubDeviceBean()
        }

        if (supportCrossGateway) {
            tvTip.text = "请进入“首页-设备-添加设备”进行添加"
        } else {
            tvTip.text = getString(R.string.device_no_associate_device_tip)
        }
    }

    /**
     * `initData` writes to these lateinit views, so they must be bound before it runs.
     */
    override fun initView(view: View) {
        super.initView(view)
        emptyLayout = view.findViewById(R.id.layout_empty)
        addBtn = view.findViewById(R.id.btn_add)
        tvTip = view.findViewById(R.id.tv_tip)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBarDarkMode(activity, true)
    }

    private fun changeDeviceProp(onSuccess: () -> Unit) {
        // Only the part after the last "." is sent; for example, a did of "a.b.42" gives "42", and
        // a did with no dot is sent whole. With no device picked, the fixed fallback value is sent
        // instead.
        val value = if (!newAssociateDevice?.did.isNullOrEmpty()) {
            newAssociateDevice?.did?.split(".")?.last()
        } else {
            "000000000000"
        }

        val params = HashMap<String, String>()
        // Never null here, because `split` always returns at least one element.
        params[deviceDataKey] = value!!
        // Loading is dismissed on failure here, but on success that is left to the `onSuccess`
        // callback.
        DeviceApiManager.getInstance().sendDataMapCallback(did, params, object : MainThreadCallback<String>() {
            override fun onResponseSuccess(response: String?) {
                onSuccess()
            }

            override fun onResponseFail(code: Int, msg: String?) {
                showToast(msg)
                dismissLoading()
            }
        })

    }

    private fun associateDevice() {
        showLoading()
        // This local list shadows the field, so the host id below has to be written as `this.did`.
        val did = if (!newAssociateDevice?.did.isNullOrEmpty()) {
            mutableListOf(newAssociateDevice?.did!!)
        } else {
            emptyList()
        }
        CloudApi.observeSceneAssociate(this.did, 1, "temperature", did, true)
                .onTerminateDetach()
                .compose(SchedulerTransformers.flowableIoMainTransformer())
                .observeOn(AppSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(object : ResponseObserver<String>() {
                    override fun onSuccess(s: String) {
                        Logger.i("onSuccess(), $s")
                        // An empty list is an unbind, which the code treats as done without
                        // polling for confirmation.
                        if (did.isEmpty()) {
                            if (deviceDataKey.isNotEmpty()) {
                                changeDeviceProp {
                                    dismissLoading()
                                    pop()
                                }
                            } else {
                                dismissLoading()
                                pop()
                            }
                        } else {
                            // A bind is only counted as done once the cloud reports it with state
                            // 2, so the result is polled.
                            queryAssociateResultInterval()
                        }
                    }

                    override fun onError(code: Int, message: String) {
                        showToast(message)
                    }
                })
    }

    override fun onItemClickListener(v: View, action: String, viewBean: RecycleItemBean) {
        super.onItemClickListener(v, action, viewBean)
        // Only rows that carry a device bean take part in single selection, and that includes the
        // unbind row.
        if (viewBean.data is SceneRelateSubDeviceBean) {
            selectedItem?.isSelected = false
            viewBean.isSelected = true
            selectedItem = viewBean
            newAssociateDevice = (viewBean.data as SceneRelateSubDeviceBean)
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        queryDevices()
    }

    @SuppressLint("AutoDispose")
    private fun queryDevices() {
        showLoading()
        val k0 = CloudApi.observeDeviceSubscribeTypeSameGateway(did, "temperature", !supportCrossGateway)
        val k1 = CloudApi.observeSceneAssociateByType(did, "1", "temperature")
        // Both requests must succeed for the list to show; a failure in either one goes to the
        // error handler.
        Single.zip(k0, k1,
                { s: String, s2: String ->
                    val items = JSON.parseArray(s2, SceneRelateSubDeviceBean::class.java)
                    val item = items.firstOrNull()
                    // Only an association with state 2 counts as current, the same test
                    // `queryAssociateResult` uses.
                    if (item?.state == 2) {
                        associatedDevice = item
                    }
                    // The candidate device list is what the zip emits; the association result is
                    // only used to set `associatedDevice`.
                    JSON.parseArray(s, SceneRelateSubDeviceBean::class.java)
                }
        ).doFinally {
            // Runs on success and on error alike, so the loading indicator never stays up after
            // the query.
            dismissLoading()
        }.observeOn(AppSchedulers.mainThread()).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe({ devices ->
                    this.devices.clear()
                    this.devices.addAll(devices)
                    mShowItems.clear()
                    if (this.devices.size > 0) {
                        unBindItem.let {
                            // With no current association, the unbind row starts out checked.
                            if (associatedDevice == null) {
                                it.isSelected = true
                                selectedItem = it
                            }
                            it.isShowBottomLine = true
                            mShowItems.add(it)
                        }
                        this.devices.forEach { device ->
                            val item = RecycleItemBean()
                            item.leftMainInfo = device.deviceName
                            item.data = device
                            // Pre-checks the row of the device that is already associated.
                            if (device.did == associatedDevice?.subjectId) {
                                item.isSelected = true
                                selectedItem = item
                            }
                            item.selectImgId = R.mipmap.check
                            item.unselectImgId = R.drawable.shape_transparent_8
                            item.viewType = 104
                            item.isShowBottomLine = true
                            mShowItems.add(item)
                        }
                        mAdapter.notifyDataSetChanged()
                        // Saving is offered only once there is something to choose.
                        mTitleBar.tvRight.visibility = View.VISIBLE
                    } else {
                        emptyLayout.visibility = View.VISIBLE
                    }
                }, {
                    showToast(it.message)
                    dismissLoading()
                    emptyLayout.visibility = View.VISIBLE
                })
    }

    private fun queryAssociateResultInterval() {
        // Emits the values 1 to 10, the first after 1 s and then every 3 s, so at most ten checks
        // are made over about 28 s.
        Observable.intervalRange(1, 10, 1, 3, TimeUnit.SECONDS).observeOn(AppSchedulers.mainThread()).doFinally {
            dismissLoading()
            // Runs when the ticks finish or the stream is disposed; if no check confirmed the
            // bind, a network error is shown.
            if (!associatedSuccess) {
                showToast(getString(R.string.common_network_exception))
            }
        }.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe {
            Logger.d("queryAssociateResultInterval: $it")
            queryAssociateResult()
        }
    }

    private fun queryAssociateResult() {
        CloudApi.observeSceneAssociateByType(did, "1", "temperature")
                .onTerminateDetach()
                .compose(SchedulerTransformers.flowableIoMainTransformer())
                .observeOn(AppSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(object : ResponseObserver<String>() {
                    override fun onSuccess(s: String) {
                        Logger.i("queryAssociateResult onSuccess(), $s")
                        val items = JSON.parseArray(s, SceneRelateSubDeviceBean::class.java)
                        val item = items.firstOrNull()
                        // Any other state ends this check silently, and the next tick tries again.
                        if (item?.state == 2) {
                            if (deviceDataKey.isNotEmpty()) {
                                changeDeviceProp {
                                    // The flag is set only after the property write succeeds; a
                                    // failed write leaves it false, and the polling cleanup then
                                    // reports an error.
                                    associatedSuccess = true
                                    dismissLoading()
                                    showToast(getString(R.string.device_bind_success))
                                    pop()
                                }
                            } else {
                                associatedSuccess = true
                                dismissLoading()
                                showToast(getString(R.string.device_bind_success))
                                pop()
                            }
                        }
                    }

                    override fun onError(code: Int, message: String) {
                        showToast(message)
                        dismissLoading()
                    }
                })
    }
}
