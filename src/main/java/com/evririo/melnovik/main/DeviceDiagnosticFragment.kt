/*
 * Shows an offline-diagnosis screen for one device, taken from a parcelable "entity" argument
 * whose subjectId and subjectModel become did and model. After the view is created, initView binds
 * the widgets and starts a two-stage load: queryOfflineInfer fetches the cloud diagnosis (HTML
 * details plus an infer code), and whether that succeeds or fails, showDeviceInfo refreshes the
 * device's live status through DeviceApiManager when a model is known. While loading,
 * showLoadingViews and hideLoadingViews swap a loading layout against the result views. After the
 * refresh, the diagnosis HTML (or a default tip) is rendered. Battery and signal cells are shown
 * or hidden by model and parent gateway, and their values come from the refreshed status map. When
 * the diagnosis reports the Zigbee gateway down, the gateway's name in the text becomes a link to
 * the "/device/diagnostic" route for that gateway.
 */
package com.evririo.melnovik.main

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cloud.ellazo.CloudApi
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.external.LumiConfigWrapper
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.BaseDeviceEntity
import com.evririo.melnovik.application.base.BaseView
import com.evririo.melnovik.application.base.MvpPresenter
import com.evririo.melnovik.application.helper.rxjava.ApiException2
import com.evririo.melnovik.application.helper.rxjava.SchedulerTransformers
import com.evririo.melnovik.application.utils.DateTimeUtils
import app.remote.ResultCallback
import com.evririo.melnovik.common.ui.cell.CommonCell
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.devicepage.zigbee.SignalLevel
import com.evririo.melnovik.device.repository.DeviceModelUtils
import com.evririo.melnovik.service.bean.BlockDetailEntity
import com.evririo.melnovik.service.mainpage.bean.OfflineInferEntity
import com.evririo.pad.base.BaseActFragment
import app.callback.DeviceApiManager
import io.reactivex.Single
import autodispose.AutoDisposeHelper
import lifecyclescope.LifecycleScopes
import schedulers.AppSchedulers

/**
 * Registered with ARouter under the fragment route and expects a BlockDetailEntity under the
 * "entity" argument key. The cloud diagnosis request is bound to the fragment lifecycle through
 * AutoDispose, while the device refresh is added to the disposables container supplied by the base
 * class.
 */
@SuppressLint("AutoDispose")
@Route(path = "/device/diagnostic/fragment")
class DeviceDiagnosticFragment : BaseActFragment<MvpPresenter<BaseView>>(), AndroidExtensions {

    private lateinit var mTitleBar: TitleBar
    private lateinit var tvHtmlContent: TextView
    private lateinit var mLastTimeCell: CommonCell
    private lateinit var loadingLayout: LinearLayout
    private lateinit var inferLayout: ConstraintLayout
    private lateinit var shadowDown: ImageView
    private lateinit var mSignalStrengthCell: CommonCell
    private lateinit var mBatteryLevelCell: CommonCell
    /**
     * Device id from the entity's subjectId; queryOfflineInfer does nothing while it is null or
     * empty.
     */
    internal var did: String? = null
    /**
     * Diagnosis text from the cloud, held first as HTML; showGatewayInfer later overwrites it with
     * the plain text it builds after substituting the placeholders.
     */
    private var detailHtml: String? = null
    /**
     * Device model from subjectModel; when it is null the device refresh is skipped and
     * showDeviceInfo only hides the loading views.
     */
    internal var model: String? = null
    /**
     * The argument entity; besides supplying did and model, its isLowPower flag sets the battery
     * cell text after each refresh.
     */
    private var entity: BlockDetailEntity? = null
    /**
     * Last diagnosis result; it stays null if the cloud call failed, and then the HTML is rendered
     * without the gateway link.
     */
    private var offlineInfer: OfflineInferEntity? = null

    /**
     * Called from the refresh error path, which passes only ApiException2. Code 20 shows a network
     * error in the title bar with a retry link. Other ApiException2 codes get no handling here, so
     * the loading views stay as they are. Any other throwable clears the title bar state, reveals
     * the result views and reports its message with code -1.
     */
    private fun handleQueryError(error: Throwable) {
        if (error is ApiException2) {
            when (error.code) {
                20 -> {
                    mTitleBar.showFailWithLink(
                        getString(R.string.common_network_error),
                        getString(R.string.common_try_again),
                        {
                            // Retry returns to the loading state and re-runs only the device
                            // refresh; the diagnosis already fetched is reused.
                            showLoadingViews()
                            queryDeviceInfo()
                        })
                }
            }
        } else {
            mTitleBar.dismissState()
            hideLoadingViews()
            showErrorInfo(-1, error.message)
        }
    }

    /**
     * Inverse of showLoadingViews. It reveals the battery and signal cells unconditionally; the
     * refresh success handler then hides whichever cell the device does not support.
     */
    private fun hideLoadingViews() {
        loadingLayout.visibility = View.GONE
        inferLayout.visibility = View.VISIBLE
        shadowDown.visibility = View.VISIBLE
        mLastTimeCell.visibility = View.VISIBLE
        mBatteryLevelCell.visibility = View.VISIBLE
        mSignalStrengthCell.visibility = View.VISIBLE
    }


    private fun initView(view: View) {
        mTitleBar = view.findViewById(R.id.title_bar)
        tvHtmlContent = view.findViewById(R.id.tv_html_content)
        mLastTimeCell = view.findViewById(R.id.cell_last_online_time)
        mBatteryLevelCell = view.findViewById(R.id.cell_battery_level)
        mSignalStrengthCell = view.findViewById(R.id.cell_signal_strength)
        loadingLayout = view.findViewById(R.id.ll_loading_layout)
        inferLayout = view.findViewById(R.id.ll_infer_layout)
        shadowDown = view.findViewById(R.id.iv_shadow_down)
        // Arguments may be absent; then entity, did and model stay null and queryOfflineInfer
        // returns at once without showing the loading state.
        val bundle = arguments
        entity = bundle?.getParcelable("entity")
        did = entity?.subjectId
        model = entity?.subjectModel

        // The whole load chain starts here, so it runs again whenever the view is recreated.
        queryOfflineInfer()


    }

    /**
     * Signal strength applies to devices with a non-empty parentDeviceId, excluding any model
     * matched by isRemoteAcn010.
     */
    private fun isShowZigbeeStrengthView(deviceEntity: BaseDeviceEntity): Boolean {
        if (DeviceModelUtils.isRemoteAcn010(deviceEntity.model)) {
            return false
        }
        return !TextUtils.isEmpty(deviceEntity.parentDeviceId)
    }

    /**
     * 刷新设备信息
     */
    @SuppressLint("AutoDispose")
    private fun queryDeviceInfo() {
        // A fresh entity carrying only the id and the requested property names. The Single emits
        // this same object on success, so the handler reads results from it rather than from the
        // callback's string.
        val target = BaseDeviceEntity()
        target.did = did
        target.allPropList.add(ATTR_BATTERY_LEVEL)
        target.allPropList.add(ATTR_OFFLINE_STATUS)

        // Adapts the callback API to a Single. Failures become ApiException2 with the callback's
        // code and message, which the error handler below depends on.
        val pubDynamicImpl = Single.create<BaseDeviceEntity> { emitter ->
            DeviceApiManager.getInstance().refreshDevice(target, object : ResultCallback<String> {
                override fun onSuccess(data: String) {
                    emitter.onSuccess(target)
                }

                override fun onFailed(errorCode: Int, errorMsg: String) {
                    emitter.onError(ApiException2(errorCode, errorMsg))
                }
            })
        }.compose(SchedulerTransformers.flowableIoMainTransformer()).onTerminateDetach()
        disposables.add(pubDynamicImpl.subscribe({
            // The loading views are hidden first, which makes both cells visible again, and the
            // diagnosis is rendered before the per-model visibility rules below adjust the cells.
            mTitleBar.dismissState()
            hideLoadingViews()
            showOfflineInfer()
            if (null != model) {
                model?.let {
                    // Battery cell only for sensor or remote models; inside this let block, it is
                    // the model string.
                    if(DeviceModelUtils.isSensorOrRemoteModel(it)) {
                        mBatteryLevelCell.visibility = View.VISIBLE
                    } else {
                        mBatteryLevelCell?.visibility = View.GONE
                    }
                }
                // Outside the let block, it is the refreshed BaseDeviceEntity again. The bottom
                // shadow goes on the last visible cell: when the signal cell is shown, the
                // last-time cell gets a divider line; otherwise the battery cell takes the shadow
                // if visible, else the last-time cell does.
                if (isShowZigbeeStrengthView(it)) {//显示信号强度
                    mSignalStrengthCell?.visibility = View.VISIBLE
                    mLastTimeCell.setShadowBottomVisible(false)
                    mLastTimeCell.setLineBottomVisible(true)
                } else {
                    mSignalStrengthCell?.visibility = View.GONE
                    if (mBatteryLevelCell.visibility == View.VISIBLE) {//显示电量
                        mBatteryLevelCell.setShadowBottomVisible(true)
                        mBatteryLevelCell.setLineBottomVisible(false)
                    } else {
                        mLastTimeCell.setShadowBottomVisible(true)
                        mLastTimeCell.setLineBottomVisible(false)
                    }
                }
            }
            //显示最后在线时间
            mLastTimeCell.setTvCellRight("-")
            // Both cells default to a dash, so a key missing from the status map leaves "-" rather
            // than earlier text.
            mSignalStrengthCell.setTvCellRight("-")
            for (key in it.deviceStatusMap.keys) {
                val value = it.deviceStatusMap[key]
                when (key) {
                    ATTR_LAST_ONLINE_TIME -> {
                        // The value is parsed only when it is all digits, for example
                        // "1700000000000" becomes a Long passed to formatRelativeDate; any other
                        // value shows a dash.
                        if (DateTimeUtils.isDigitsOnly(value)) {
                            val timestamp = value!!.toLong()
                            mLastTimeCell.setTvCellRight(
                                DateTimeUtils.formatRelativeDate(
                                    activity,
                                    timestamp
                                )
                            )
                        } else {
                            mLastTimeCell.setTvCellRight("-")
                        }
                    }
                    "device_lqi" -> {
                        // Non-numeric values map to level -1. A resource id of 0 from
                        // signalTextRes is treated as no text and shown as a dash.
                        val level = if (DateTimeUtils.isDigitsOnly(value)) {
                            value!!.toInt()
                        } else {
                            -1
                        }
                        val resSignal: Int = SignalLevel.signalTextRes(level)
                        if (resSignal == 0) {
                            mSignalStrengthCell.setTvCellRight("-")
                        } else {
                            mSignalStrengthCell.setTvCellRight(getString(resSignal))
                        }
                    }
                }
            }
            // Battery text comes from the argument entity's isLowPower flag, not from the
            // refreshed status map.
            mBatteryLevelCell.setTvCellRight(if (entity?.isLowPower == true) getString(R.string.device_battery_value_low) else getString(R.string.common_normal))
        }, {
            // Only ApiException2 is handled. The diagnosis text is still rendered before the error
            // is reported, since it does not depend on the refresh.
            if (it is ApiException2) {
                showOfflineInfer()
                handleQueryError(it)
            }
        }))

    }

    /** 查询离线设备诊断结果 **/
    private fun queryOfflineInfer() {
        // Without a device id nothing is requested, so neither the diagnosis nor the refresh runs.
        if (did.isNullOrEmpty()) return
        showLoadingViews()
        // Tied to the fragment's lifecycle scope through AutoDispose, so the subscription is
        // disposed when that scope ends.
        CloudApi.observeOfflineInfer(did)
            .observeOn(AppSchedulers.observeScheduler()).`as`(
                AutoDisposeHelper.autoDisposable(
                    LifecycleScopes.from(
                        this
                    )
                )
            ).subscribe({
                this.detailHtml = it.details
                offlineInfer = it
                showDeviceInfo()
            }, {
                // A failed diagnosis is toasted only for ApiException2. The load then continues to
                // the device refresh anyway, with offlineInfer and detailHtml left unchanged.
                if (it is ApiException2) {
                    showInfoByToast(it.code, it.message)
                }
                showDeviceInfo()
            })
    }

    /**
     * 显示设备最新信息
     */
    private fun showDeviceInfo() {

        // On the refresh path the success handler hides the loading views and renders the
        // diagnosis; the no-model path only hides them and renders no diagnosis text.
        if (null != model) {
            queryDeviceInfo()
        } else {
            hideLoadingViews()
        }

    }


    /** 显示一些网关推理结果 **/
    private fun showGatewayInfer(replaceDetailHtml: Spanned, offlineInfer: OfflineInferEntity) {
        // Converting the Spanned to a String drops the HTML styling. #ROOM# is replaced first, so
        // the gateway index below is measured on the text that is actually shown.
        detailHtml = replaceDetailHtml.toString().replace("#ROOM#", offlineInfer.offlineDevice.position ?: "", false)
        detailHtml ?: return
        val gatewayName = "#GATEWAY#"
        // Index of the first #GATEWAY# only. replace swaps every occurrence, but only the first
        // gets the link. Example: "Check #GATEWAY# now" with name "Hub" gives index 6 and a span
        // over 6..9 of "Check Hub now".
        val startValue = detailHtml!!.indexOf(gatewayName, 0, false)
        detailHtml = detailHtml!!.replace(gatewayName, offlineInfer.gateway.deviceName, false)
        val builder = SpannableString(detailHtml)
        val span: ClickableSpan = object : ClickableSpan() {
            // Opens the diagnostic route for the gateway itself, passing its id and model in the
            // same "entity" shape this fragment reads.
            override fun onClick(widget: View) {
                val entity = BlockDetailEntity().apply {
                    subjectId = offlineInfer.gateway.deviceId
                    subjectModel = offlineInfer.gateway.deviceModel
                }
                ARouter.getInstance()
                        .build("/device/diagnostic")
                        .withParcelable("entity", entity)
                        .navigation()
            }

            // Draws the link in the primary color with no background and no underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = LumiConfigWrapper.getApp()
                        .resources.getColor(R.color.color_primary)
                ds.bgColor = Color.TRANSPARENT
                ds.isUnderlineText = false
            }
        }
        // If the placeholder was absent, the text is shown without a link.
        if (startValue != -1) {
            builder.setSpan(span, startValue, startValue + offlineInfer.gateway.deviceName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // LinkMovementMethod lets the ClickableSpan receive taps; the transparent highlight
        // removes the press color.
        tvHtmlContent.movementMethod = LinkMovementMethod.getInstance()
        tvHtmlContent.highlightColor = Color.TRANSPARENT
        tvHtmlContent.setText(builder, TextView.BufferType.SPANNABLE)
    }

    private fun showHtmlContent(value: String) {
        // Empty input leaves the TextView unchanged.
        if (TextUtils.isEmpty(value)) {
            return
        }
        val replaceDetailHtml = Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY)
        offlineInfer?.let {
            // The gateway link needs both the ZIGBEE_GATEWAY_DOWN infer code and a non-null
            // gateway; every other case shows the parsed HTML as is.
            if (ZIGBEE_GATEWAY_DOWN == it.infer && it.gateway != null) {
                showGatewayInfer(replaceDetailHtml, it)
            } else {
                tvHtmlContent.text = replaceDetailHtml
            }
        } ?: kotlin.run {
            tvHtmlContent.text = replaceDetailHtml
        }
    }

    private fun showLoadingViews() {
        loadingLayout.visibility = View.VISIBLE
        inferLayout.visibility = View.GONE
        shadowDown.visibility = View.GONE
        mLastTimeCell.visibility = View.GONE
        mBatteryLevelCell.visibility = View.GONE
        mSignalStrengthCell.visibility = View.GONE
    }


    private fun showOfflineInfer() {
        // Falls back to the default tips resource when the cloud gave no details.
        if (detailHtml.isNullOrEmpty()) {
            val defaultValue = getString(R.string.device_offline_diagnosis_default_tips1)
            showHtmlContent(defaultValue)
        } else {
            showHtmlContent(detailHtml!!)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_dev_diagnostic_layout, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }


    /**
     * Delegate that backs findViewByIdCached, created along with the fragment.
     */
    private val androidExtensionsImpl = AndroidExtensionsImpl()

    /**
     * Satisfies AndroidExtensions by forwarding to the delegate.
     */
    override fun <T : View> findViewByIdCached(owner: com.cytavel.kace.ViewOwner, id: Int, viewClass: Class<T>): T? {
        return androidExtensionsImpl.findViewByIdCached(owner, id, viewClass)
    }


    companion object {
        /**
         * Battery and offline status names are requested in queryDeviceInfo; the last-online key
         * is matched against the refreshed status map.
         */
        const val ATTR_OFFLINE_STATUS = "device_offline_status"
        const val ATTR_LAST_ONLINE_TIME = "device_offline_timeStamp"
        private const val ATTR_BATTERY_LEVEL = "device_battery_power"

        const val WIFI_WEAK_SIGNAL = "wifi_weak_signal"
        const val WIFI_LOW_POWER = "wifi_low_power"
        const val WIFI_DEFAULT = "wifi_default"
        const val WIFI_DOWN = "wifi_wifi_down"

        const val ZIGBEE_WEAK_SIGNAL = "zigbee_weak_signal"
        const val ZIGBEE_LOW_POWER = "zigbee_low_power"
        /**
         * The infer code that showHtmlContent branches on to build the gateway link.
         */
        const val ZIGBEE_GATEWAY_DOWN = "zigbee_gateway_down"
        const val ZIGBEE_DEFAULT = "zigbee_default"


    }

}
