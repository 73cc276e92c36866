/*
 * Shows a Matter pairing QR code and manual pairing code for one device, taking one of two paths
 * depending on whether its did starts with "matt". For other devices it writes "1" to property
 * "4.200.85", polls "13.202.85" every 2 seconds, and once that reports "1" reads "4.200.700", a
 * JSON text holding the onboarding payload and manual code. For sub-devices it fetches device
 * details to get vid and pid, generates pairing parameters and both codes locally, writes the
 * parameters to "1.173.35001.0", and waits for "1.173.33060.1" to become positive, through polling
 * or an EventBus change event. The Disposable fields for the 20-second timeout and the two pollers
 * are disposed whenever a code or an error is shown and in onDestroyView. A shown code starts a
 * 600-second countdown; the copy and save buttons are enabled when a code arrives and disabled
 * again by errors, refresh and expiry.
 */
package com.drabevan.sdk.device.function.matter.ecology

import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.hjq.bar.TitleBar
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.RxClipboardUtils
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.matter.bean.MelnovikLinkForMatterEntityList
import com.drabevan.module.matter.request.model.MatterViewModel
import com.drabevan.module.permission.requestImagePermissions
import com.drabevan.sdk.device.function.R
import com.drabevan.sdk.device.function.common.base.DeviceFunctionBaseFragment
import com.drabevan.sdk.device.function.common.event.DeviceFunctionPropChangeEvent
import com.drabevan.sdk.device.function.common.model.QueryResourceBean
import com.drabevan.sdk.device.function.matter.utils.ImageUtils
import com.drabevan.sdk.device.function.matter.utils.MatterParamsGenerateUtils
import app.storage.CameraStoreUtil
import schedulers.AppSchedulers
import schedulers.IoScheduler
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.Single
import org.greenrobot.eventbus.Subscribe
import me.yokeyword.fragmentation.ISupportActivity
import autodispose.AutoDisposeHelper
import lifecyclescope.LifecycleScopes
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.textColor
import java.io.File
import java.util.Base64
import java.util.concurrent.TimeUnit

class DeviceMatterShowPairingCodeFragment : DeviceFunctionBaseFragment() {
    private val TAG = "MatterShowPairingCode"

    /**
     * Only timeoutInOperation assigns this: the 20-second timeout of the sub-device path. Many
     * paths dispose it first so that the timeout cannot later replace a shown code or error with
     * its own error.
     */
    private var disposable: Disposable? = null
    /**
     * Created in onViewCreated as an endless 2-second rotation of the loading icon;
     * showLoadingView starts it, and hideLoadingView and onDestroyView end it.
     */
    private var loadingAnimator: ObjectAnimator? = null
    /**
     * Seconds left on the shown code. It is set to 600 when a code is displayed and lowered by one
     * each tick; any value of 0 or less, including the initial 0, makes
     * updatePairingCodeTimeRemainingText show the expired state.
     */
    private var paringCodeTimeRemaining = 0
    /**
     * Main-device poller, stored by startTimingQueryMatterStatusTask and disposed as soon as
     * "13.202.85" reports "1", "2" or "3".
     */
    private var queryMatterStatusTask: Disposable? = null
    /**
     * Set once in onViewCreated. It picks the branch in requestOpenMatterPairing,
     * requestQueryMatterStatus, handleMatterStatusResponse and both extract methods.
     */
    private var isMatterSubDevice = false
    /**
     * Disposed before each restart and when the count reaches zero; its AutoDispose scope also
     * ends it at ON_DESTROY.
     */
    private var timerDisposable: Disposable? = null //倒计时计时器

    /**
     * Decimal strings filled by extractVidAndPid. requestMatterDetails clears them first so that
     * values from an earlier attempt are not reused, and requestMatterOpenCommissionForSubDevice
     * parses them with Integer.parseInt.
     */
    private var vid = ""
    private var pid = ""
    private var querySubMatterStatusTask: Disposable? = null //查询子设备用的轮询器
    /**
     * Filled just before the parameters are written, so that the change event or a successful poll
     * can display them later without regenerating them.
     */
    private var matterSubDeviceShareCode = "" //子设备配对码
    private var matterSubDeviceManualShareCode = "" //子设备手动配对码

    /**
     * This and deviceViewModel resolve the same class from the activity's ViewModelProvider under
     * the default key, so both give one shared instance for this activity.
     */
    private val deviceMatterViewModel: DeviceMatterPairViewModel by lazy {
        ViewModelProvider(_mActivity)[DeviceMatterPairViewModel::class.java]
    }

    /**
     * Activity-scoped. initObserver watches its matterWriteResultLiveData for the outcome of
     * writeAttrForMatter.
     */
    private val matterViewModel: MatterViewModel by lazy {
        ViewModelProvider(_mActivity)[MatterViewModel::class.java]
    }

    private val deviceViewModel: DeviceMatterPairViewModel by lazy {
        ViewModelProvider(_mActivity)[DeviceMatterPairViewModel::class.java]
    }

    override fun getResLayoutId(): Int =
        R.layout.lm_device_function_matter_fragment_show_pairing_code

    override fun isDarkMode(): Boolean = true

    override fun useEventBus(): Boolean {
        return true
    }

    override fun getTitleBar(): View = requireView().findViewById<TitleBar>(R.id.title_bar)

    /**
     * Only a false write result acts: it cancels the timeout, hides loading and shows the error
     * with the refresh button. A true result does nothing here, because success is decided by the
     * pollers or the change event.
     */
    override fun initObserver(savedInstanceState: Bundle?) {
        super.initObserver(savedInstanceState)
        matterViewModel.matterWriteResultLiveData.observe(this) { isSuccess ->
            if (!isSuccess) {
                disposable?.dispose()
                hideLoadingView()
                showToast(getString(R.string.common_network_exception))
                showErrMsgAndRefreshBtnView(getString(R.string.device_load_qr_error))
                // Puts back the default grey validity text; showErrMsgAndRefreshBtnView has
                // already disabled the copy and save buttons.
                resetTimeTxt()
            }
        }
    }

    /**
     * Besides the explicit disposals here, every Rx chain in this class is also bound to the
     * fragment's lifecycle through AutoDispose.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        loadingAnimator?.end()
        disposable?.dispose()
        queryMatterStatusTask?.dispose()
        querySubMatterStatusTask?.dispose()
    }

    /**
     * Delivered on the main thread because useEventBus returns true. The sub-device path
     * subscribes to "1.173.33060.1" through subscribeAttrs, and a positive value here shows the
     * same locally generated codes as handleSubDeviceStatus does, so whichever arrives first shows
     * the code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDevicePropChangeEvent(baseEvent: DeviceFunctionPropChangeEvent?) {
        Log.e("event", "path:" + baseEvent?.attr)
        if (baseEvent != null && baseEvent.attr == "1.173.33060.1") {
            val did = baseEvent.subjectId
            // TextUtils.equals accepts null on either side; events for any other device id are
            // ignored.
            if (TextUtils.equals(did, this.did)) {
                val value = baseEvent.value
                if (Integer.parseInt(value) > 0) {
                    disposable?.dispose()
                    hideLoadingView()
                    setParingFunctionEnable(true)
                    hideErrMsgAndRefreshBtnView()
                    showMatterPairingCodeInfo(matterSubDeviceShareCode, matterSubDeviceManualShareCode)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The "matt" prefix alone decides the sub-device path for the whole life of the view.
        isMatterSubDevice = did.startsWith("matt")

        //配对码复制
        requireView().findViewById<LinearLayout>(R.id.lay_copy_code).setOnClickListener {
            // Removes the dashes that formatPairingCode adds, so the clipboard gets digits only,
            // e.g. "1234-567-8901" becomes "12345678901"; the "-" placeholder becomes an empty
            // string.
            val copyString = requireView().findViewById<TextView>(R.id.tv_pairing_code).text.toString().replace("-", "")
            RxClipboardUtils.copyText(context, copyString)
            showToast(getString(R.string.other_common_copy_already))
        }

        //保存到相册
        requireView().findViewById<LinearLayout>(R.id.lay_save_code).setOnClickListener {
            saveMatterPairCodeBitmap()
        }

        //刷新
        requireView().findViewById<TextView>(R.id.tv_refresh_code).setOnClickListener {
            // Same reset as the first start: default validity text, error panel hidden, spinner
            // shown, then the request is sent again for the current branch.
            resetTimeTxt()
            hideErrMsgAndRefreshBtnView()
            showLoadingView()
            requestOpenMatterPairing()
        }

        // Back goes to the parent fragment when this one is nested, otherwise to the activity, in
        // both cases through the Fragmentation onBackPressedSupport call; the casts expect those
        // types.
        requireView().findViewById<TitleBar>(R.id.title_bar).leftView.setOnClickListener {
            val fragment = parentFragment
            if (fragment != null) {
                (fragment as BaseFragment).onBackPressedSupport()
            } else {
                (activity as ISupportActivity).onBackPressedSupport()
            }
        }

        // Created before showLoadingView is first called, because showLoadingView starts it
        // through a null-safe call.
        loadingAnimator = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.iv_loading), "rotation", 0f, 360f)
            .setDuration(2000).apply {
                this.repeatCount = ObjectAnimator.INFINITE
                this.interpolator = LinearInterpolator()
            }

        // Start order: spinner and request first, then resetTimeTxt disables the copy and save
        // buttons and shows the full validity period until a code arrives.
        showLoadingView()
        requestOpenMatterPairing()

        resetTimeTxt()
        requireView().findViewById<TextView>(R.id.tv_matter_hint).visibility = View.INVISIBLE
    }

    /**
     * The main-device branch sets no 20-second timeout; its limit is the poll count. On a change
     * failure it shows the network error and polling never starts.
     */
    private fun requestOpenMatterPairing() {
        if (isMatterSubDevice) {
            //子设备发起二维码申请
            requestMatterDetails()
        } else {
            val melnovikLumiMatterInfo = deviceMatterViewModel.changeProp(did, "4.200.85", "1")
            melnovikLumiMatterInfo.observeOn(AppSchedulers.mainThread())
                .`as`(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe({
                    Logs.d("进入配对状态,查询当前设备是否已准备好进入Matter配网模式")
                    startTimingQueryMatterStatusTask()
                }, { throwable: Throwable? ->
                    showToast(getString(R.string.common_network_exception))
                    hideLoadingView()
                    showErrMsgAndRefreshBtnView(getString(R.string.common_network_exception))
                })
        }
    }

    /**
     * Clears vid and pid, then fetches details. An unsuccessful response and the error callback do
     * nothing here; the timeout started below, right after subscribing, is what ends the wait.
     */
    private fun requestMatterDetails() {
        vid = ""
        pid = ""
        deviceViewModel.queryMatterDeviceDetails(did)
            .observeOn(AppSchedulers.mainThread())
            .`as`(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({ melnovikLinkForMatterEntityListBaseRsp: ApiResponseWithJava<MelnovikLinkForMatterEntityList> ->
                if (melnovikLinkForMatterEntityListBaseRsp.isSuccess) {
                    extractVidAndPid(melnovikLinkForMatterEntityListBaseRsp.data)
                    //子设备进行开启配网
                    requestMatterOpenCommissionForSubDevice()
                }
            }, {
            })
        timeoutInOperation()
    }

    /**
     * Walks the endpoints of the first device only and builds "ep.func.trait.arg" paths, e.g. ids
     * 0, 128, 32899 and 1 give "0.128.32899.1", which holds vid, while "0.128.33048.1" holds pid.
     * If either path is absent, that value stays empty.
     */
    private fun extractVidAndPid(melnovikLinkForMatterEntityList: MelnovikLinkForMatterEntityList) {
        melnovikLinkForMatterEntityList.devices?.firstOrNull()?.eps?.forEach { eps ->
            eps.funcs?.forEach { funcs ->
                funcs.traits?.forEach { traits ->
                    traits.args?.forEach { args ->
                        val path = "${eps.id}.${funcs.id}.${traits.id}.${args.id}"
                        if (path == "0.128.32899.1") {
                            vid = convertId(args.value)
                            if (vid.isNotBlank() && pid.isNotBlank()) {
                                // Because forEach is inline, this return leaves extractVidAndPid
                                // itself, not just the innermost loop, as soon as both values are
                                // set.
                                return
                            }
                        } else if (path == "0.128.33048.1") {
                            pid = convertId(args.value)
                            if (vid.isNotBlank() && pid.isNotBlank()) {
                                return
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * JSON numbers may arrive as Double, e.g. 4660.0 becomes "4660", and toInt drops any fraction.
     * An Int is printed as is and a String is passed through; any other type, including null or
     * Long, gives "".
     */
    fun convertId(value: Any?): String {
        var result = ""
        when (value) {
            is Double -> {
                result = value.toInt().toString()
            }
            is Int -> {
                result = value.toString()
            }
            is String -> {
                result = value
            }
        }
        return result
    }


    /**
     * Generates a fresh pin, salt, iteration count, discriminator and PAKE verifier, builds both
     * codes from the pin, discriminator, vid and pid, subscribes to change events, writes the
     * parameters, and starts polling. Every call produces new codes, so a refresh replaces the
     * earlier ones.
     */
    fun requestMatterOpenCommissionForSubDevice() {
        val jsonArray = JSONObject()
        val setupPinCode = MatterParamsGenerateUtils.generateSetupPinCode()
        val salt = MatterParamsGenerateUtils.generateSalt()
        val interations = MatterParamsGenerateUtils.generateIterations()
        val discriminator = MatterParamsGenerateUtils.generateDiscriminator()
        // The verifier and the share codes below come from the same setupPinCode, so the codes
        // shown match the verifier written to the device.
        val pakeVerifier = MatterParamsGenerateUtils.generatePakeVerifier(requireContext(), setupPinCode, interations, salt)
        // Keys are the numeric strings "0" to "4"; key "0" gets 600, the same number as
        // MAX_QR_CODE_VALIDITY_PERIOD.
        jsonArray["0"] = 600
        jsonArray["3"] = interations // 0x03 (3) Iterations
        jsonArray["4"] = Base64.getEncoder().encodeToString(salt) // 0x04 (4) Salt
        jsonArray["1"] = Base64.getEncoder().encodeToString(pakeVerifier) // 0x01 (1) PakeVerifier
        jsonArray["2"] = discriminator // 0x02 (2) Discriminator

        //根据 设备vid+pid+setupPinCode+Discriminator 生成配对码
        val pairingCodePair = MatterParamsGenerateUtils.generateShareCode(
            setupPinCode,
            discriminator,
            Integer.parseInt(vid),
            Integer.parseInt(pid)
        )
        // first is used as the QR payload and second as the manual code, because
        // extractQRCodeString and extractPairingCode pass them through unchanged for sub-devices.
        matterSubDeviceShareCode = pairingCodePair.first
        matterSubDeviceManualShareCode = pairingCodePair.second
        val subMAp = hashMapOf<String, String>()
        subMAp["1.173.35001.0"] = jsonArray.toString()
        // 通过主线程发送subscribe请求
        requireActivity().runOnUiThread {
            deviceViewModel.subscribeAttrs(
                did,
                listOf("1.173.33060.1")
            )
                .subscribeOn(IoScheduler.io())
                .observeOn(AppSchedulers.mainThread())
                .`as`(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe({
                    //订阅事件成功
                }, {
                    //订阅事件失败
                })
        }
        // Its result comes back through matterWriteResultLiveData, so failure is handled in
        // initObserver rather than here.
        matterViewModel.writeAttrForMatter(did, subMAp, 2)
        // Polling starts at once, without waiting for the write result or the event subscription.
        startSubDevicePairingStatusPolling()
    }

    /**
     * startPollingTask cannot assign the field it was given, so each wrapper stores the new
     * Disposable through the callback.
     */
    private fun startSubDevicePairingStatusPolling() {
        startPollingTask(querySubMatterStatusTask) { newTask ->
            querySubMatterStatusTask = newTask
        }
    }

    // 轮询查询主设备的Matter配网状态
    private fun startTimingQueryMatterStatusTask() {
        startPollingTask(queryMatterStatusTask) { newTask ->
            queryMatterStatusTask = newTask
        }
    }

    /**
     * Disposes the previous poller, then ticks at once and every 2 seconds, at most 20 times.
     * Ticks 1 to 19 each send a status query; the 20th tick, at 38 seconds, shows the load error
     * instead. A successful status response disposes the poller earlier.
     */
    private fun startPollingTask(task: Disposable?, callback: (Disposable) -> Unit) {
        task?.dispose()
        var i = 0L
        val maxRequestTimes = MAX_QUERY_MATTER_STATUS_COUNT
        Observable.interval(0, POLLING_INTERVAL, TimeUnit.SECONDS)
            .take(maxRequestTimes)
            .subscribeOn(IoScheduler.computation())
            .observeOn(AppSchedulers.mainThread())
            .`as`(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({
                Logs.d("$isMatterSubDevice，第${i.toInt()}次")
                i += 1
                if (i >= maxRequestTimes) {
                    // Also cancels the sub-device timeout so it cannot replace this error later.
                    disposable?.dispose()
                    hideLoadingView()
                    showErrMsgAndRefreshBtnView(getString(R.string.device_load_qr_error))
                } else {
                    requestQueryMatterStatus()
                }
            }, {
            }).let {
                callback(it)
            }
    }

    private fun timeoutInOperation() {
        disposable?.dispose()
        disposable = Observable.timer(20, TimeUnit.SECONDS)
            .observeOn(AppSchedulers.mainThread())
            .`as`(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this)))
            .subscribe {
                hideLoadingView()
                updatePairingCodeTimeRemainingText()
                showErrMsgAndRefreshBtnView(getString(R.string.device_load_qr_error))
            }
    }

    private fun hideLoadingView() {
        requireView().findViewById<ImageView>(R.id.iv_loading).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_loading).visibility = View.GONE
        loadingAnimator?.end()
    }

    private fun showLoadingView() {
        requireView().findViewById<ImageView>(R.id.iv_loading).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_loading).visibility = View.VISIBLE
        loadingAnimator?.start()
    }



    /**
     * The branch follows isMatterSubDevice, which matches the path queried in
     * requestQueryMatterStatus.
     */
    private fun handleMatterStatusResponse(response: List<QueryResourceBean>) {
        if (isMatterSubDevice) {
            // Handling for sub-device
            handleSubDeviceStatus(response)
        } else {
            // Handling for main device
            handleMainDeviceStatus(response)
        }
    }

    /**
     * For "13.202.85", "0" keeps polling; "1", "2" and "3" stop the poller, and then "1" fetches
     * the codes while "2" and "3" show an error. A missing entry or any other value also leaves
     * polling running.
     */
    private fun handleMainDeviceStatus(response: List<QueryResourceBean>) {
        val state = response.firstOrNull { it.resourceId == "13.202.85" }
        state?.apply {
            when (value) {
                "0" -> {
                }
                "1" -> {
                    queryMatterStatusTask?.dispose()
                    requestMatterAccessInfo()
                }
                "2" -> {
                    queryMatterStatusTask?.dispose()
                    hideLoadingView()
                    // The limit 10 is formatted into the string's placeholder.
                    showErrMsgAndRefreshBtnView(String.format(getString(R.string.device_matter_error1), MAX_MATTER_DEVICE_BIND_COUNT))
                }
                "3" -> {
                    queryMatterStatusTask?.dispose()
                    hideLoadingView()
                    showErrMsgAndRefreshBtnView(getString(R.string.device_matter_error2))
                }
            }
        }
    }

    private fun handleSubDeviceStatus(response: List<QueryResourceBean>) {
        // Only a positive value counts; 0 or a missing entry lets polling continue.
        val state = response.firstOrNull { it.resourceId == "1.173.33060.1" && Integer.parseInt(it.value) > 0 }
        state?.apply {
            hideLoadingView()
            setParingFunctionEnable(true)
            hideErrMsgAndRefreshBtnView()
            showMatterPairingCodeInfo(
                melnovikLumiMatterInfo = matterSubDeviceShareCode,
                manualShareCode = matterSubDeviceManualShareCode
            )
        }
    }

    /**
     * The value of "4.200.700" is JSON text that extractQRCodeString and extractPairingCode parse;
     * a missing entry is passed on as "".
     */
    private fun requestMatterAccessInfo() {
        deviceMatterViewModel.queryProp(did, listOf("4.200.700"))
            .observeOn(AppSchedulers.mainThread())
            .`as`(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({ response ->
                if (response.isSuccess) {
                    val melnovikLumiMatterInfo = response.data.firstOrNull { it.resourceId == "4.200.700" }
                    hideLoadingView()
                    // Enabled before the payload is checked; if the payload is empty,
                    // showMatterPairingCodeInfo shows the error, which disables them again.
                    setParingFunctionEnable(true)
                    showMatterPairingCodeInfo(melnovikLumiMatterInfo?.value ?: "")
                }
            }, {
                hideLoadingView()
                showToast(getString(R.string.common_network_exception))
                showErrMsgAndRefreshBtnView(getString(R.string.device_load_qr_error))
            })
    }

    /**
     * For the main device the first argument is JSON holding "onboarding_payload" and
     * "manual_pairing_code"; for a sub-device it is the QR text, and manualShareCode carries the
     * manual code. The timeout and both pollers are disposed first so that none of them can
     * overwrite the code. An empty payload shows the error and starts no countdown.
     */
    private fun showMatterPairingCodeInfo(melnovikLumiMatterInfo: String, manualShareCode: String? = null) {
        disposable?.dispose()
        queryMatterStatusTask?.dispose()
        querySubMatterStatusTask?.dispose()

        val payload = extractQRCodeString(melnovikLumiMatterInfo)
        val pairingCode = extractPairingCode(melnovikLumiMatterInfo, manualShareCode)

        if (TextUtils.isEmpty(payload)) {
            showErrMsgAndRefreshBtnView(getString(R.string.device_load_qr_error))
            return
        }
        displayQRCodeAndPairingCode(payload, pairingCode)
        startQRValidityPeriodTimer()
    }

    private fun extractQRCodeString(melnovikLumiMatterInfo: String): String {
        return if (isMatterSubDevice) {
            melnovikLumiMatterInfo  // Directly use for sub-device
        } else {
            JSON.parseObject(melnovikLumiMatterInfo).getString("onboarding_payload")!!  // Extract for main device
        }
    }

    private fun extractPairingCode(melnovikLumiMatterInfo: String, manualShareCode: String?): String? {
        return if (isMatterSubDevice) {
            manualShareCode  // Directly use for sub-device
        } else {
            JSON.parseObject(melnovikLumiMatterInfo).getString("manual_pairing_code")  // Extract for main device
        }
    }

    /**
     * The QR bitmap is sized to the ImageView's measured width and height, so the view must
     * already have been laid out.
     */
    private fun displayQRCodeAndPairingCode(payload: String, pairingCode: String?) {
        val bitmap = ImageUtils.createQRImage(
            payload,
            requireView().findViewById<ImageView>(R.id.iv_pairing_code).measuredWidth,
            requireView().findViewById<ImageView>(R.id.iv_pairing_code).measuredHeight, null)
        requireView().findViewById<ImageView>(R.id.iv_pairing_code).setImageBitmap(bitmap)
        requireView().findViewById<TextView>(R.id.tv_pairing_code).text = formatPairingCode(pairingCode)
    }

    /**
     * Null or empty gives the "-" placeholder. Codes without a dash get one at index 4 and then at
     * index 8, counted after the first insert, e.g. "12345678901" becomes "1234-567-8901"; a code
     * that already has a dash is kept as it is.
     */
    private fun formatPairingCode(pairingCode: String?): String {
        if (pairingCode.isNullOrEmpty()) {
            return "-"
        } else {
            val sb = StringBuilder(pairingCode)
            if (!pairingCode.contains("-")) {//如果包含-则不做处理，不包含则进行处理
                sb.insert(4, "-")
                sb.insert(8, "-")
            }
            return sb.toString()
        }
    }

    /**
     * The first tick comes at once, so 600 ticks over 599 seconds lower 600 to 0. The last tick
     * shows the expired state, which through showErrMsgAndRefreshBtnView disables copy and save.
     */
    private fun startQRValidityPeriodTimer() {
        timerDisposable?.dispose()
        var i = 0L
        paringCodeTimeRemaining = MAX_QR_CODE_VALIDITY_PERIOD.toInt()
        updatePairingCodeTimeRemainingText()
        timerDisposable = Observable.interval(0, TIMER_INTERVAL, TimeUnit.SECONDS)
            .take(MAX_QR_CODE_VALIDITY_PERIOD)
            .subscribeOn(AppSchedulers.mainThread())
            .observeOn(AppSchedulers.mainThread())
            .`as`(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({
                Logs.d("二维码有效期定时器$i")
                i++
                paringCodeTimeRemaining--
                updatePairingCodeTimeRemainingText()
                if (paringCodeTimeRemaining <= 0) {
                    timerDisposable?.dispose()
                }
            }, {
            })
    }

    private fun updatePairingCodeTimeRemainingText() {
        if (paringCodeTimeRemaining <= 0) {
            showTimeExpired()
        } else {
            showTimeRemaining()
        }
    }

    private fun showTimeExpired() {
        requireView().findViewById<TextView>(R.id.tv_time_of_validity).text =
            getString(R.string.home_transfer_time_out)
        requireView().findViewById<TextView>(R.id.tv_time_of_validity).textColor = Color.parseColor("#FF4036")
        showErrMsgAndRefreshBtnView(getString(R.string.common_invalid))
    }

    private fun showTimeRemaining() {
        requireView().findViewById<TextView>(R.id.tv_time_of_validity).textColor = Color.parseColor("#CC000000")
        // Above 60 seconds it shows whole minutes by integer division, e.g. 599 gives 9 and 61
        // gives 1; at 60 or below it shows seconds, e.g. "60S".
        val timeText = if (paringCodeTimeRemaining > 60) {
            var h = paringCodeTimeRemaining
            h /= 60
            String.format(getString(R.string.device_bind_validity_period) + ":%s" + getString(R.string.common_time_min), h)
        } else {
            String.format(getString(R.string.device_bind_validity_period) + ":%sS", paringCodeTimeRemaining)
        }
        requireView().findViewById<TextView>(R.id.tv_time_of_validity).text = timeText
    }

    /**
     * Shows the full period, 600 / 60 = 10 minutes, in grey without counting down, and disables
     * the code actions.
     */
    private fun resetTimeTxt() {
        setParingFunctionEnable(false)
        requireView().findViewById<TextView>(R.id.tv_time_of_validity).text = String.format(getString(R.string.device_bind_validity_period) + ":%s" + getString(R.string.common_time_min), MAX_QR_CODE_VALIDITY_PERIOD / 60)
        requireView().findViewById<TextView>(R.id.tv_time_of_validity).setTextColor(Color.parseColor("#90333333"))
    }

    private fun hideErrMsgAndRefreshBtnView() {
        requireView().findViewById<LinearLayout>(R.id.lay_err_msg).visibility = View.GONE
    }

    /**
     * The code area is captured on the main thread when the button is clicked; inside the callback
     * given to requestImagePermissions, the file is written on the io scheduler. The millisecond
     * timestamp gives each save its own file name under the did's camera path.
     */
    private fun saveMatterPairCodeBitmap() {
        val viewBitmap = ImageUtils.getBitmapFromView(requireView().findViewById<RelativeLayout>(R.id.lay_paring_code_area))
        activity?.let { activity ->
            activity.requestImagePermissions(
                {
                    Single.just(viewBitmap)
                        .map { bitmap ->
                            var path = CameraStoreUtil.getCameraPathForName(did)
                            path = path + File.separator + "matter_paring_code_" + System.currentTimeMillis() + ".jpg"
                            CameraStoreUtil.saveBitmap(path, activity, bitmap)
                        }
                        .subscribeOn(IoScheduler.io())
                        .observeOn(AppSchedulers.mainThread())
                        .`as`(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this)))
                        .subscribe({
                            showToast(getString(R.string.device_saved_mobile))
                            Logs.e(it)
                        }, {
                            it.printStackTrace()
                            showToast(getString(R.string.common_save_failed))
                        })
                }
            )
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the layout space of the code, so the page does not shift
     * when the code appears.
     */
    private fun setParingFunctionEnable(isEnable: Boolean) {
        val qrCodeVisibility = if (isEnable) View.VISIBLE else View.INVISIBLE
        val textColor = if (isEnable) "#333333" else "#90333333"
        val colorLevel = if (isEnable) null else "#90f8f8f8"

        requireView().findViewById<ImageView>(R.id.iv_pairing_code).visibility = qrCodeVisibility
        requireView().findViewById<TextView>(R.id.tv_pairing_code).visibility = qrCodeVisibility
        requireView().findViewById<TextView>(R.id.tv_matter_hint).visibility = qrCodeVisibility
        requireView().findViewById<LinearLayout>(R.id.lay_copy_code).isEnabled = isEnable
        requireView().findViewById<LinearLayout>(R.id.lay_save_code).isEnabled = isEnable
        setViewColorsAndFilters(isEnable, textColor, colorLevel)
    }

    /**
     * When disabled, the icons get a translucent color filter and the labels a faded color; when
     * enabled, the filter is cleared. colorLevel is null only in the enabled case.
     */
    private fun setViewColorsAndFilters(isEnable: Boolean, textColor: String, colorLevel: String?) {
        if (isEnable) {
            requireView().findViewById<ImageView>(R.id.iv_copy).clearColorFilter()
            requireView().findViewById<ImageView>(R.id.iv_save_img).clearColorFilter()
            requireView().findViewById<TextView>(R.id.tv_copy).setTextColor(Color.parseColor(textColor))
            requireView().findViewById<TextView>(R.id.tv_save_img).setTextColor(Color.parseColor(textColor))
        } else {
            colorLevel?.let {
                requireView().findViewById<ImageView>(R.id.iv_copy).setColorFilter(Color.parseColor(colorLevel))
                requireView().findViewById<ImageView>(R.id.iv_save_img).setColorFilter(Color.parseColor(colorLevel))
            }
            requireView().findViewById<TextView>(R.id.tv_copy).setTextColor(Color.parseColor(textColor))
            requireView().findViewById<TextView>(R.id.tv_save_img).setTextColor(Color.parseColor(textColor))
        }
    }

    /**
     * Stops the timeout and both pollers before showing the message, so that no pending tick or
     * timer can overwrite it.
     */
    private fun showErrMsgAndRefreshBtnView(errorMsg: String) {
        disposable?.dispose()
        queryMatterStatusTask?.dispose()
        querySubMatterStatusTask?.dispose()
        requireView().findViewById<LinearLayout>(R.id.lay_err_msg).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_err_msg).text = errorMsg
        setParingFunctionEnable(false)
    }

    /**
     * Called on each poll tick. An unsuccessful response is ignored, and an error only shows a
     * toast, so the poller keeps running until its count runs out.
     */
    private fun requestQueryMatterStatus() {
        val paths = if (isMatterSubDevice) {
            listOf("1.173.33060.1")
        } else {
            listOf("13.202.85")
        }

        deviceMatterViewModel.queryProp(did, paths)
            .observeOn(AppSchedulers.mainThread())
            .`as`(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({ response ->
                if (response.isSuccess) {
                    handleMatterStatusResponse(response.data)
                }
            }, {
                it.printStackTrace()
                showToast(getString(R.string.common_network_exception))
            })
    }

    /**
     * With these values a poller gives up after 20 ticks 2 seconds apart, and a shown code counts
     * down 600 one-second ticks.
     */
    companion object {
        // Polling and timer constants
        private const val MAX_QUERY_MATTER_STATUS_COUNT = 20L // Maximum number of status queries
        private const val POLLING_INTERVAL = 2L // Polling interval in seconds
        private const val MAX_QR_CODE_VALIDITY_PERIOD = 600L // QR Code validity period in seconds
        private const val TIMER_INTERVAL = 1L // Timer interval in seconds
        private const val MAX_MATTER_DEVICE_BIND_COUNT = 10 // Maximum device bind count for Matter device
        /**
         * The device id goes into the arguments under the "did" key.
         */
        fun getInstance(did: String): DeviceMatterShowPairingCodeFragment {
            val fragment = DeviceMatterShowPairingCodeFragment()
            val bundle = Bundle()
            bundle.putString("did", did)
            fragment.arguments = bundle
            return fragment
        }
    }
}
