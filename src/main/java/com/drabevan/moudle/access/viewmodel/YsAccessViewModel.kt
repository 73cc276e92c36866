/*
 * Runs the flow that adds a Ys camera to a Melnovik account, using the backend repositories and
 * the EZOpen SDK, and publishes progress as YsStateEnum values in currentStateLiveData. Each
 * constant's doNext moves the given fragment to the page for that state. The main path is:
 * queryDeviceInfoInMelnovik checks the bind state, queryDeviceInfoInYs probes the device,
 * addDeviceToYsAndMelnovikWithCheck and addDeviceToYsAndMelnovik bind it, and queryBindInfo polls
 * until bind data arrives and sets BIND_SUCCESS. startConfigWifi is a Wi-Fi AP branch that binds
 * through the same addDeviceToYsAndMelnovik once the device reaches the platform. init must run
 * first, because every query reads serialNo and serialVeryCode, and all streams are auto-disposed
 * with this view model.
 */
package com.drabevan.moudle.access.viewmodel

import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import background.BackgroundSchedulers
import com.alibaba.fastjson.JSONObject
import com.ezviz.sdk.configwifi.EZConfigWifiErrorEnum
import com.ezviz.sdk.configwifi.EZConfigWifiInfoEnum
import com.drabevan.arms.base.SingleLiveEvent
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.exception.ApiException
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.smart_connect.exception.AccessTryException
import com.drabevan.module.smart_connect.utils.RetryWithDelay
import com.drabevan.moudle.access.DeviceJoinService
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.base.viewmodel.BaseViewModel
import com.drabevan.moudle.access.model.repository.DeviceJoinRepository
import com.drabevan.moudle.access.model.repository.YsRepository
import com.drabevan.moudle.access.ui.fragment.AccessBaseFragment
import com.drabevan.moudle.access.utils.EZOpenSDKUtils
import com.drabevan.moudle.access.viewmodel.YsAccessViewModel.YsStateEnum.*
import com.videogo.errorlayer.ErrorInfo
import com.videogo.openapi.bean.EZProbeDeviceInfoResult
import com.videogo.wificonfig.APWifiConfig
import io.reactivex.disposables.Disposable
import io.reactivex.Flowable
import schedulers.AppSchedulers
import autodispose.AutoDisposeHelper
import me.yokeyword.fragmentation.ISupportActivity

class YsAccessViewModel : BaseViewModel() {

    /**
     * Each state carries a numeric code and two string resource ids, where 0 means there is no
     * text. doNext is the state's follow-up action, run with this view model and the fragment that
     * shows it.
     */
    enum class YsStateEnum constructor(var code: Int, @StringRes var descriptionId: Int, @StringRes var fixHintId: Int) {
        /**
         * This is the initial value of currentStateLiveData, so running its doNext starts the
         * whole flow at the Melnovik bind-state query.
         */
        UNKNOWN_STATE(0, 0, 0) {
            override fun doNext(ysAccessViewModel: YsAccessViewModel, fragment: AccessBaseFragment) {
                super.doNext(ysAccessViewModel, fragment)
                ysAccessViewModel.queryDeviceInfoInMelnovik()
            }
        },
        HAS_BIND(
            101,
            R.string.melnovik_camera_acn002_camera_device_been_added,
            R.string.melnovik_camera_acn002_camera_link_reset_device
        ) {
            override fun doNext(ysAccessViewModel: YsAccessViewModel, fragment: AccessBaseFragment) {
                super.doNext(ysAccessViewModel, fragment)
                fragment.jumpByPageId("/access/ys_failed_fragment", null, true)
            }
        },
        NO_ACTIVE(301, 0, 0) {
            override fun doNext(ysAccessViewModel: YsAccessViewModel, fragment: AccessBaseFragment) {
                super.doNext(ysAccessViewModel, fragment)
                fragment.jumpByPageId("/access/ys_no_active_fragment", null, true)
            }
        },
        NO_ACTIVE_QUERY_OFFLINE_STATE(303, 0, 0) {
            override fun doNext(ysAccessViewModel: YsAccessViewModel, fragment: AccessBaseFragment) {
                super.doNext(ysAccessViewModel, fragment)
                fragment.jumpByPageId("/access/ys_no_active_check_state_fragment", null)
            }
        },
        NO_ACTIVE_QUERY_ONLINE_STATE(305, 0, 0) {
            override fun doNext(ysAccessViewModel: YsAccessViewModel, fragment: AccessBaseFragment) {
                super.doNext(ysAccessViewModel, fragment)
                fragment.jumpByPageId("/access/ys_no_active_check_state_fragment", null, true)
            }
        },
        NO_CONNECT_WIFI(
            103,
            R.string.melnovik_camera_acn002_camera_not_link_wifi,
            0
        ) {
            override fun doNext(ysAccessViewModel: YsAccessViewModel, fragment: AccessBaseFragment) {
                super.doNext(ysAccessViewModel, fragment)
                fragment.jumpByPageId("/access/ys_failed_fragment", null, true)
            }
        },
        NO_CONNECT_WIRED(
            104,
            R.string.melnovik_camera_acn002_camera_link_not_accessed,
            0
        ) {
            override fun doNext(ysAccessViewModel: YsAccessViewModel, fragment: AccessBaseFragment) {
                super.doNext(ysAccessViewModel, fragment)
                fragment.jumpByPageId("/access/ys_failed_fragment", null, true)
            }
        },
        HAS_CONFIG_WIFI(105, 0, 0) {
            override fun doNext(ysAccessViewModel: YsAccessViewModel, fragment: AccessBaseFragment) {
                super.doNext(ysAccessViewModel, fragment)
                fragment.jumpByPageId("/access/ys_add_fragment", { postcard -> postcard })
            }
        },
        /**
         * The current page is popped first, then the success page opens with the bind JSON. If
         * bindInfo is still null, only the back press happens.
         */
        BIND_SUCCESS(106, 0, 0) {
            override fun doNext(ysAccessViewModel: YsAccessViewModel, fragment: AccessBaseFragment) {
                super.doNext(ysAccessViewModel, fragment)
                (fragment.activity as? ISupportActivity)?.onBackPressedSupport()
                ysAccessViewModel.bindInfo?.let {
                    DeviceJoinService.gotoAccessSuccessPage(fragment.requireActivity(), it)
                }
            }
        },
        OTHER_ERROR(107, R.string.common_network_exception, 0) {
            override fun doNext(ysAccessViewModel: YsAccessViewModel, fragment: AccessBaseFragment) {
                super.doNext(ysAccessViewModel, fragment)
                fragment.jumpByPageId("/access/ys_failed_fragment", null, true)
            }
        };

        /**
         * The text is resolved through the application context on every read. Any id that is not
         * positive yields "", so NO_ACTIVE.description is empty.
         */
        val description: String
            get() = if (descriptionId > 0) AppManager.getInstance().app.getString(descriptionId) else ""

        val fixHint: String
            get() = if (fixHintId > 0) AppManager.getInstance().app.getString(fixHintId) else ""

        /**
         * By default this does nothing; every constant calls it through super before its own step.
         */
        open fun doNext(ysAccessViewModel: YsAccessViewModel, fragment: AccessBaseFragment) {}
    }

    companion object {
        val TAG: String = YsAccessViewModel::class.java.simpleName
        /**
         * Camera model strings; the *_MELNOVIK_MODEL pair holds the matching Melnovik model identifiers.
         */
        const val DOME_CAMERA_MODEL = "ZNBQSXJ01ES"
        const val BOX_CAMERA_MODEL = "ZNQXSXJ01ES"

        const val DOME_CAMERA_MELNOVIK_MODEL = "melnovik.camera.acn003"
        const val BOX_CAMERA_MELNOVIK_MODEL = "melnovik.camera.acn002"
    }

    /** 序列号 */
    var serialNo: String = ""
    /**
     * Both null and empty values make addDeviceToYsAndMelnovikWithCheck prompt for input instead
     * of binding.
     */
    var serialVeryCode: String? = null
    /**
     * This holds the device id returned by bindYsDevice on success, and queryBindInfo does nothing
     * while it is null.
     */
    var did: String? = null
    var bindInfo: String? = null//成功后的绑定json数据（摄像头的）
    /**
     * This is overwritten with the probed model before binding, so bindYsDevice receives the model
     * the SDK reports.
     */
    var deviceType: String? = null//摄像头设备类型
    var melnovikDeviceModel:String? = null

    private val ysRepository = YsRepository()
    private val deviceJoinRepository by lazy { DeviceJoinRepository() }
    /**
     * Every emission from getYsBindState is posted here, loading ones included, before any state
     * decision is made.
     */
    val bindStateRespondLiveData = SingleLiveEvent<ApiResponseWithJava<Boolean>>()
    val currentStateLiveData = MutableLiveData(UNKNOWN_STATE)
    val wifiConfigRespondLiveData = SingleLiveEvent<ApiResponseWithJava<Boolean>>()
    /**
     * Only queryDeviceModel writes this value.
     */
    private var respond = MutableLiveData<ApiResponseWithJava<EZProbeDeviceInfoResult>>()
    val offlineRespondLiveData = SingleLiveEvent<ApiResponseWithJava<String>>()
    val onlineRespondLiveData = SingleLiveEvent<ApiResponseWithJava<String>>()
    /**
     * This is a sentinel returned when the probe gives null, because a Flowable cannot carry null;
     * the subscriber compares against it and stops.
     */
    private val emptyProbeDeviceInfo = EZProbeDeviceInfoResult()

    var routerWifiName: String = ""
    var routerWifiPwd: String = ""

    /**
     * serialNo defaults to "", so every query made before this call would use an empty serial.
     */
    fun init(serialNo: String, serialVeryCode: String, deviceType: String? = null) {
        this.serialNo = serialNo
        this.serialVeryCode = serialVeryCode
        this.deviceType = deviceType
    }

    /**
     * These handles are kept so that a repeated confirm call disposes the previous query before
     * starting a new one.
     */
    var onlineSubscribe:Disposable? = null
    var offlineSubscribe:Disposable? = null

    /**
     * step 1
     */
    fun queryDeviceInfoInMelnovik() {
        // Outcomes of a finished response: success with data true sets HAS_BIND, success with
        // false probes the device, error 656 sets NO_ACTIVE, and any other error sets OTHER_ERROR.
        ysRepository.getYsBindState(serialNo)
            .`as`(AutoDisposeHelper.autoDisposable(this))
            .subscribe { apiResponseWithJava ->
                bindStateRespondLiveData.postValue(apiResponseWithJava)
                if (apiResponseWithJava.isLoading) {
                    return@subscribe
                }
                if (apiResponseWithJava.isSuccess) {
                    if (apiResponseWithJava.data) {//已绑定，直接提示已绑定
                        currentStateLiveData.postValue(HAS_BIND)
                    } else {//去萤石请求设备是否在线，以及支持ap状态
                        queryDeviceInfoInYs()
                    }
                } else {
                    if (apiResponseWithJava.errorCode == 656) {
                        currentStateLiveData.postValue(NO_ACTIVE)
                        return@subscribe
                    }
                    currentStateLiveData.postValue(OTHER_ERROR)
                }
            }
    }

    /**
     * step2
     */
    private fun queryDeviceInfoInYs() {
        // getOpenSDKSync hands the SDK instance to the block. The probe call blocks, so it runs on
        // the io scheduler and its result is handled on main.
        EZOpenSDKUtils.getOpenSDKSync {
            Flowable
                .fromCallable {
                    val probeDeviceInfo = it.probeDeviceInfo(serialNo, serialVeryCode)
                    return@fromCallable probeDeviceInfo ?: emptyProbeDeviceInfo
                }
                .subscribeOn(BackgroundSchedulers.io())
                .observeOn(AppSchedulers.main())
                .`as`(AutoDisposeHelper.autoDisposable(this))
                .subscribe(
                    { probeDev: EZProbeDeviceInfoResult ->
                        if (emptyProbeDeviceInfo == probeDev) return@subscribe
                        // The model is copied only when probe info exists; otherwise deviceType
                        // keeps its previous value.
                        probeDev.ezProbeDeviceInfo?.run {
                            deviceType = model
                        }
                        val exception = probeDev.baseException
                        if (exception == null) {
                            // With no exception the probe succeeded, so the flow moves on to
                            // binding.
                            addDeviceToYsAndMelnovikWithCheck()
                        } else {//探测失败
                            // For these three codes, supportAP 1 or 2 means the Wi-Fi failure
                            // state; any other value, or no probe info (an unknown serial or a
                            // wrong verify code), means the wired one.
                            when (exception.errorCode) {
                                120002,
                                120023,
                                120029 -> {
                                    if (probeDev.ezProbeDeviceInfo?.supportAP == 2 || probeDev.ezProbeDeviceInfo?.supportAP == 1) {
                                        // setValue is allowed here because observeOn moved
                                        // delivery to the main thread.
                                        currentStateLiveData.setValue(
                                            NO_CONNECT_WIFI
                                        )
                                    } else {
                                        currentStateLiveData.setValue(
                                            NO_CONNECT_WIRED
                                        )
                                    }
                                }
                                // These probe codes are treated the same as the backend reporting
                                // that the device is already bound.
                                120020, 120022, 120024 -> {
                                    currentStateLiveData.postValue(HAS_BIND)
                                }
                                else -> {
                                    // All remaining probe errors go to the shared Ys error-code
                                    // handler.
                                    handleYsRequestException(exception.errorInfo)
                                }
                            }
                        }
                    }, { throwable -> Log.e(TAG, "", throwable) }
                )
        }
    }

    /**
     * 去萤石获取设备的详细信息
     */
    private fun queryDeviceModel() {

        // This runs the same probe as queryDeviceInfoInYs but without the sentinel check. A null
        // probe therefore sets deviceType to null and still posts a success result to respond.
        EZOpenSDKUtils.getOpenSDKSync {
            Flowable
                .fromCallable {
                    val probeDeviceInfo = it.probeDeviceInfo(serialNo, serialVeryCode)
                    return@fromCallable probeDeviceInfo ?: EZProbeDeviceInfoResult()
                }
                .subscribeOn(BackgroundSchedulers.io())
                .observeOn(AppSchedulers.main())
                .`as`(AutoDisposeHelper.autoDisposable(this))
                .subscribe({ probeDev: EZProbeDeviceInfoResult ->
                    deviceType = probeDev.ezProbeDeviceInfo?.model
                    respond.postValue(ApiResponseWithJava.success("", "", probeDev))
                }, { throwable -> Log.e(TAG, "", throwable) })
        }
    }

    /**
     * step4第一步
     * 1、serialVeryCode为空，则提示用户输入验证码
     * 2、serialVeryCode不为空，则启用添加任务
     */
    private fun addDeviceToYsAndMelnovikWithCheck() {
        // isEmpty is true for both null and "", so either value leads to the prompt.
        if (TextUtils.isEmpty(serialVeryCode)) {
            showInputCameraVerifyCodeDlg()
            return
        }
        addDeviceToYsAndMelnovik()
    }

    /**
     * step4第二步
     * 绑定设备，成功后查询绑定信息
     */
    fun addDeviceToYsAndMelnovik() {
        // Nothing happens while the verify code is null. Inside run, this refers to the code,
        // which is why the view model is named explicitly for autoDisposable.
        serialVeryCode?.run {
            ysRepository.bindYsDevice(serialNo, this, DeviceJoinService.positionId, deviceType)
                .`as`(AutoDisposeHelper.autoDisposable(this@YsAccessViewModel))
                .subscribe{
                    // Only a successful bind stores did and starts polling; a failed bind changes
                    // no state.
                    if (it.isLoading) return@subscribe
                    if (it.isSuccess){
                        did = it.data
                        queryBindInfo()
                    }
                }

        }

    }

    /**
     * 萤石设备的错误码处理
     */
    fun handleYsRequestException(errorInfo: ErrorInfo) {
        when (errorInfo.errorCode) {
            // These codes are accepted without any action.
            102003, 102009, 120002, 120004, 120006, 150000 -> {
            }
            105002, 120010 -> {
                // Clearing the code makes the next addDeviceToYsAndMelnovikWithCheck prompt again
                // instead of reusing it.
                serialVeryCode = null
                showInputCameraVerifyCodeDlg()
            }
            // This code is passed to the SDK helper's own handler.
            400902 -> {
                EZOpenSDKUtils.handleYsRequestException(errorInfo)
            }
            else -> {
                Logs.e(TAG, "handleYsRequestError->unkown error, errCode:" + errorInfo.errorCode)
            }
        }
    }

    /**
     * Both values are in seconds. RetryWithDelay receives 30 / 5 = 6 and 5 * 1000 = 5000, a count
     * and a millisecond delay derived from them.
     */
    private val timeout = 30 //s
    private val queryInternal = 5 //s
    /**
     * This polls the backend by did until bind data is available, then stores it and sets
     * BIND_SUCCESS.
     */
    fun queryBindInfo() {
        did?.run {
            // Turning a failed request into an empty response makes map throw AccessTryException,
            // so the failure goes through the same retry path as a not-ready result.
            deviceJoinRepository.queryBindStateByDid(this)
                .onErrorReturn { throwable->
                    ApiResponseWithJava()
                }
                .map {
                    // Blank data means the bind is not visible yet, so this request is retried.
                    if (it.data.isNullOrBlank()){
                        throw AccessTryException()
                    }
                    val bindInfo  = toBean(it.data, JSONObject::class.java)

                    // Code 0 emits the raw JSON string. Codes 1 and 2 mean try again, and any
                    // other code becomes an ApiException carrying the server code and message.
                    when (it.errorCode) {
                        0->{
                            it.data
                        }
                        1,
                        2->{
                            throw AccessTryException()
                        }
                        else ->{
                            throw  ApiException(it.errorCode,it.message)
                        }
                    }
                }
                .retryWhen(
                    RetryWithDelay(
                        timeout / queryInternal,
                        queryInternal * 1000
                    )
                )
                .observeOn(AppSchedulers.main())
                .`as`(AutoDisposeHelper.autoDisposable(this@YsAccessViewModel))
                .subscribe( {
                    // This assigns the view model's bindInfo field, which BIND_SUCCESS.doNext
                    // later reads. setValue is valid because observeOn switched delivery to main.
                    bindInfo = it
                    currentStateLiveData.setValue(BIND_SUCCESS)
                },{

                })
        }
    }

    fun queryDeviceOfflineConfirm() {
        // Disposing the earlier subscription leaves at most one offline query running.
        offlineSubscribe?.dispose()
        offlineSubscribe = ysRepository.queryOfflineState(serialNo)
            .`as`(AutoDisposeHelper.autoDisposable(this@YsAccessViewModel)).subscribe {
                offlineRespondLiveData.postValue(it)
                if (it.isLoading) {

                    return@subscribe
                }
                if (it.isSuccess) {
                } else {
                    // Only code 602 changes the state, to NO_ACTIVE; other outcomes reach the UI
                    // only through offlineRespondLiveData.
                    if (it.errorCode == 602) {
                        currentStateLiveData.postValue(NO_ACTIVE)
                    }
                }
            }
    }

    fun queryDeviceOnlineConfirm() {
        onlineSubscribe?.dispose()
        // The previous online query is disposed first, and every emission is forwarded to
        // onlineRespondLiveData without changing the state.
        onlineSubscribe = ysRepository.queryOnlineState(serialNo).`as`(AutoDisposeHelper.autoDisposable(this@YsAccessViewModel)).subscribe {
            onlineRespondLiveData.postValue(it)
            if (it.isLoading) {

                return@subscribe
            }
            if (it.isSuccess) {
            } else {
            }
        }
    }

    fun configuratorApAccessByAuto() {
        // The AP hotspot credentials are derived from the device ids: for serial "A1" and code
        // "XY", the name is "SoftAP_A1" and the password is "SoftAP_XY".
        startConfigWifi(routerWifiName,routerWifiPwd,"SoftAP_${serialNo}","SoftAP_$serialVeryCode")
    }

    /**
     * AP配网手动操作
     */
    internal fun configuratorApAccessByManual() {

    }

    fun startConfigWifi(
        ssid: String?,
        password: String?,
        apSsid: String? = null,
        apPassword: String? = null,
        useSoftAp: Boolean = true
    ) {
        EZOpenSDKUtils.getOpenSDKSync {

            // Wrapping the SDK in Flowable.just lets AutoDispose bind this work to the view model;
            // the subscriber runs on the calling thread.
            Flowable
                .just(it)
                .`as`(AutoDisposeHelper.autoDisposable(this@YsAccessViewModel))
                .subscribe { openSdk ->
                    wifiConfigRespondLiveData.setValue(ApiResponseWithJava.loading(null))
                    // 停止之前未完成的配置WIFI工作
                    openSdk.stopAPConfigWifiWithSsid()
                    // The SDK is stopped on the line above before this start, so only one
                    // configuration runs at a time. Its callbacks are handled by scheduling onto
                    // the main thread before touching LiveData.
                    openSdk.startAPConfigWifiWithSsid(
                        ssid,
                        password,
                        serialNo,
                        serialVeryCode,
                        apSsid,
                        apPassword,
                        true,
                        object : APWifiConfig.APConfigCallback() {
                            override fun onSuccess() {
                                // The state is set to HAS_CONFIG_WIFI first, and then a success
                                // result is published to wifiConfigRespondLiveData.
                                AppSchedulers.main().scheduleDirect {
                                    currentStateLiveData.setValue(YsStateEnum.HAS_CONFIG_WIFI)
                                    wifiConfigRespondLiveData.setValue(
                                        ApiResponseWithJava.success(
                                            "",
                                            "",
                                            true
                                        )
                                    )
                                }
                            }

                            override fun OnError(errorCode: Int) {
                                AppSchedulers.main().scheduleDirect {
                                    // Every error is published as apiError code 100, whatever the
                                    // SDK error code is. Only a CONFIG_TIMEOUT error also calls
                                    // the manual AP path.
                                    wifiConfigRespondLiveData.postValue(
                                        ApiResponseWithJava.apiError(
                                            100,
                                            "",
                                            true
                                        )
                                    )

                                    if (errorCode == EZConfigWifiErrorEnum.CONFIG_TIMEOUT.code) {
                                        configuratorApAccessByManual()
                                    }
                                }
                            }

                            override fun reportError(ezcwee: EZConfigWifiErrorEnum?) {
                                super.reportError(ezcwee)
                            }

                            // Of the progress codes, only CONNECTED_TO_PLATFORM acts: it starts
                            // binding, which continues through queryBindInfo as on the probe path.
                            override fun onInfo(i: Int, extraData: String?) {
                                super.onInfo(i, extraData)
                                AppSchedulers.main().scheduleDirect {
                                    if (i == EZConfigWifiInfoEnum.CONNECTING_SENT_CONFIGURATION_TO_DEVICE.code) {
                                    } else if (i == EZConfigWifiInfoEnum.CONNECTED_TO_PLATFORM.code) {
                                        addDeviceToYsAndMelnovik()
                                    }
                                }
                            }
                        })
                }
        }
    }

    /**
     * 提示用户输入验证码
     */
    private fun showInputCameraVerifyCodeDlg() {
        // This is the prompt used both when the verify code is missing and after the verify-code
        // error codes.
        showToast("请输入验证码")
    }

    /**
     * 当没有插网线时的提示
     */
    private fun showPlugInCablePrompt() {

    }

    /**
     * 恢复出厂的提示
     */
    private fun showResetDevicePrompt() {

    }

    private fun showToast(msg:String){
        // A short toast is shown through the applicationContext inherited from BaseViewModel.
        Toast.makeText(applicationContext,msg,Toast.LENGTH_SHORT).show()
    }
}
