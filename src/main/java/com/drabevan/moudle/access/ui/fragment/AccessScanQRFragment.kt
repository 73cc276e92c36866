/*
 * Runs a camera QR scanner for adding devices and routes each decoded text to the onboarding flow
 * it belongs to. Camera permission controls whether the barcode child fragment is attached. Its
 * analysisState LiveData feeds initObserver, which first rejects HomeKit codes, then tries
 * protocol handlers in a fixed order, and otherwise sends the text to deviceListViewModel for
 * cloud decryption. The decrypted JSON is stored in AccessPageRouteManager, and
 * navigateByAccessMode picks the next page from the shared accessMode string. Any failing stage
 * ends in showFailDialog, whose rescan button calls refreshPreview to resume scanning.
 */
package com.drabevan.moudle.access.ui.fragment

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanResult
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.drabevan.devicekit.model.entities.DeviceKitQRCodeEntity
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.json.toList
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.mlkit.BarcodeCameraScanFragment
import com.drabevan.module.permission.isGranted
import com.drabevan.module.permission.requestImagePermissions
import com.drabevan.module.permission.requestPermission
import com.drabevan.module.smart_connect.magicpair.entities.magicpair.MagicPairQRCodeEntity
import com.drabevan.module.smart_connect.utils.WifiUtil
import com.drabevan.module.utils.ScannerState
import com.drabevan.moudle.access.AccessMatterManager
import com.drabevan.moudle.access.DeviceJoinService
import com.drabevan.moudle.access.MatterJoinType
import com.drabevan.moudle.access.ProtocolType
import com.drabevan.moudle.access.model.database.entitys.AccessDeviceEntity
import com.drabevan.moudle.access.model.entity.BleScanResult
import com.drabevan.moudle.access.model.entity.EthernetScanResult
import com.drabevan.moudle.access.model.entity.WIfiScanResult
import com.drabevan.moudle.access.needPopupTerm
import com.drabevan.moudle.access.toJsonStr
import com.drabevan.moudle.access.ui.AccessPageRouteManager
import com.drabevan.moudle.access.ui.widget.AccessMatterCodeHintDialog
import com.drabevan.moudle.access.ui.widget.TipsDialog
import com.drabevan.moudle.access.utils.AccessSPUtils
import com.drabevan.moudle.access.utils.StatisticsUtils
import com.drabevan.moudle.access.utils.clickWithFilter
import com.drabevan.moudle.access.viewmodel.AccessDeviceListViewModel
import com.drabevan.moudle.access.viewmodel.VirtualAccessViewModel
import com.drabevan.moudle.access.R
import com.videogo.openapi.EZOpenSDK
import matter.onboardingpayload.OnboardingPayload
import matter.onboardingpayload.OnboardingPayloadParser
import me.yokeyword.fragmentation.ISupportFragment
import java.util.regex.Pattern

/**
 * Registered with ARouter under the same path that pageId holds, so jumps by that path land on
 * this fragment.
 */
@Route(path = "/access/scanQRPage")
class AccessScanQRFragment : AccessBaseFragment() {

    companion object {
        private fun isHomekitQr(qrText: String?): Boolean {
            if (qrText.isNullOrBlank()) return false
            // Trimming first means surrounding whitespace or a trailing newline from the scanner
            // cannot defeat the anchored patterns.
            val text = qrText.trim()
            // 1) x-hm://... URI 格式
            val homeKitUriRegex = Regex("^x-hm://[A-Za-z0-9]+.*$", RegexOption.IGNORE_CASE)
            // 2) xxx-xx-xxx 格式
            val homeKitSetupCodeRegex = Regex("^\\d{3}-\\d{2}-\\d{3}$")
            // 3) 8 位 setup code 格式
            val eightDigitRegex = Regex("^\\d{8}$")
            // Regex.matches requires the whole string to match, so a HomeKit code embedded in
            // longer text is not caught here.
            return homeKitUriRegex.matches(text) ||
                    homeKitSetupCodeRegex.matches(text) ||
                    eightDigitRegex.matches(text)
        }
    }

    /**
     * Created on first access and then reused, so init, removal, refresh, flash and camera calls
     * all act on the same child instance, whether or not it is currently attached.
     */
    private val scannerFragment: BarcodeCameraScanFragment by lazy {
        BarcodeCameraScanFragment.getInstance(R.layout.access_fragment_capture)
    }
    /**
     * Holds the last parsed Matter payload. It is only tested for null right after parsing, so a
     * stale value from an earlier scan is overwritten before use.
     */
    private var setupPayload: OnboardingPayload? = null


    /**
     * Must match the whole text, for example d=abc.1&model=x.y. Only word characters and dots are
     * allowed in each value.
     */
    private var mVirtualDevicePattern: Pattern =
        Pattern.compile("d=[\\w.]+&model=[\\w.]+")

    private val deviceListViewModel: AccessDeviceListViewModel by viewModels()
    private val virtualViewModel: VirtualAccessViewModel by viewModels()

    /**
     * Mirrors the torch state so the flash button can toggle it. It changes only through
     * setOpenFlash.
     */
    private var isOpenFlash = false

    override var pageId: String = "/access/scanQRPage"

    //根据 is_ys_device 区分手动输入文案
    private val titleRight: String by lazy {
        // With no arguments, or with is_ys_device false, this resolves to the generic manual-input
        // text. Only is_ys_device true selects the camera manual-adding text.
        arguments?.run{
            if(getBoolean("is_ys_device")) getString(R.string.melnovik_camera_acn002_camera_manual_adding)
            else getString(R.string.access_manual_input)
        }?: getString(R.string.access_manual_input)
    }

    /**
     * Attaches the scanner child into scan_content_layout and reveals the flash and album buttons.
     * Because replace is used, a second call simply re-commits the same instance.
     */
    private fun initScanner() {
        // 没有相机权限时直接返回
        if (!_mActivity.isGranted(android.Manifest.permission.CAMERA)) {
            return
        }

        // Skips the transaction when the fragment is no longer attached.
        // commitNowAllowingStateLoss applies it synchronously even after state has been saved.
        if (isDetached.not() && isAdded) {
            view?.findViewById<ImageButton>(R.id.btn_flash)?.visibility = View.VISIBLE
            view?.findViewById<ImageButton>(R.id.btn_album)?.visibility = View.VISIBLE
            childFragmentManager
                .beginTransaction()
                .replace(
                    R.id.scan_content_layout,
                    scannerFragment
                )
                .commitNowAllowingStateLoss()
        }
    }

    /**
     * Detaches the scanner child synchronously before leaving for the Ys pages. It does nothing
     * without camera permission, because then the child was never attached.
     */
    private fun popFragment() {
        // 没有相机权限时直接返回
        if (!_mActivity.isGranted(android.Manifest.permission.CAMERA)) {
            return
        }

        scannerFragment.analysisState.removeObservers(this)
        childFragmentManager
            .beginTransaction()
            .remove(scannerFragment)
            .commitNowAllowingStateLoss()
        // Flushes any other queued child transactions, so the fragment manager is settled before
        // the following jump.
        childFragmentManager.executePendingTransactions()
    }

    /**
     * Asks the scanner to resume analysing frames. It is called after a dialog is dismissed, on
     * resume, when the page becomes visible, and on a new bundle.
     */
    private fun refreshPreview() {
        // 没有相机权限时直接返回
        if (!_mActivity.isGranted(android.Manifest.permission.CAMERA)) {
            return
        }

        scannerFragment.refreshScanner()
    }

    override fun getResLayoutId(): Int = R.layout.access_scan_qr_fragment

    /**
     * Keeps the field, the torch and the button icon in step, so a toggle always flips all three
     * together.
     */
    private fun setOpenFlash(openFlash: Boolean) {
        isOpenFlash = openFlash
        scannerFragment.setFlashMode(openFlash)
        view?.findViewById<ImageButton>(R.id.btn_flash)
            ?.setImageResource(if (openFlash) R.drawable.access_light_on else R.drawable.access_light_off)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both buttons stay hidden until initScanner actually attaches the scanner, so they never
        // show on a page without a camera.
        view.findViewById<ImageButton>(R.id.btn_flash)?.visibility = View.GONE
        view.findViewById<ImageButton>(R.id.btn_album)?.visibility = View.GONE


        // Granting permission attaches the scanner. Denying or cancelling backs out of the page,
        // because it has no use without the camera.
        requestPermission(
            _mActivity, arrayOf(android.Manifest.permission.CAMERA), onGranted = {
                initScanner()
            }, onDenied = {
                if (isAdded) {
                    requireActivity().onBackPressed()
                }
            }, onCancel = {
                //直接关闭当前界面
                if (isAdded) {
                    requireActivity().onBackPressed()
                }
            })

        view.findViewById<ImageView>(R.id.iv_nav)?.clickWithFilter {
            if (isAdded) {
                requireActivity().onBackPressed()
            }
        }

        //扫一扫如何获取二维码页面
        (view.findViewById<TextView>(R.id.tv_scan_desc))?.clickWithFilter {
            // The guide page receives this fragment's own arguments, so it sees the same join
            // context.
            val guidePage = ARouter.getInstance().build("/access/scanQRGuidePage")
                .with(arguments)
                .navigation()
            start(guidePage as ISupportFragment)
        }

        view.findViewById<ImageButton>(R.id.btn_flash)?.clickWithFilter {
            setOpenFlash(!isOpenFlash)
            StatisticsUtils.trackAccessClickEvent()
        }
        // After image permission is granted, opens the image picker with request code 100, which
        // onActivityResult matches to decode the chosen picture.
        view.findViewById<ImageButton>(R.id.btn_album)?.clickWithFilter {
            StatisticsUtils.trackAccessClickEvent()
            _mActivity.requestImagePermissions({
                val innerIntent =
                    Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                innerIntent.setDataAndType(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    "image/*"
                )

                startActivityForResult(
                    innerIntent,
                    100
                )
            })
        }

        // For a Ys device, removes the scanner and opens the Ys root page with device_model.
        // Otherwise commissioner joins pass the commissioner and home to the pairing-code page,
        // and other join types jump there plainly.
        view.findViewById<Button>(R.id.btn_use_code)?.clickWithFilter {
            val args = arguments
            val isYsDevice = args?.getBoolean("is_ys_device")?:false
            if(isYsDevice){
                popFragment()
                jumpByPageId("/access/ys_root_fragment",{it.withString("device_model",arguments?.getString("device_model"))},true)
            }else{
                if (matterJoinType == MatterJoinType.COMMISSIONER_JOIN) {
                    val inputCodePage = ARouter.getInstance().build("/access/MP_inputPairCode")
                        .with(arguments)
                        .withSerializable("access_matter_join_type", matterJoinType)
                        .withString("access_matter_commissioner_id", commissionerId)
                        .withString("access_home_id",homeId)
                        .withString("access_home_name",homeName)
                        .navigation()
                    start(inputCodePage as ISupportFragment)
                } else {
                    jumpByPageId("/access/MP_inputPairCode")
                }
            }

        }

        // Also called directly besides the onGranted callback. With permission already held this
        // attaches the scanner; without it the call returns at once.
        initScanner()
        // Shows the Matter code hint only on the first visit to this page.
        showHintDialog()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picked image's Uri is handed to the scanner. Its decode result comes back through
        // analysisState just like a camera scan, and any exception is only printed.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            // 解析相册中选择的图片
            try {
                scannerFragment.analysisQRFile(_mActivity, data?.data as Uri)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (resultCode == Activity.RESULT_CANCELED && requestCode == 1025) {
            requestPermission(requireActivity(), arrayOf(android.Manifest.permission.CAMERA), {
                initScanner()
            }, {
                if (isAdded) {
                    requireActivity().onBackPressed()
                }
            })
        }
    }

    /**
     * Re-entering this fragment with new arguments resumes scanning.
     */
    override fun onNewBundle(args: Bundle) {
        super.onNewBundle(args)
        refreshPreview()
    }

    /**
     * The camera runs only while the page is visible and is stopped in onSupportInvisible, so
     * pages started on top do not keep it open.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        scannerFragment.startCamera()
        refreshPreview()
    }


    override fun onSupportInvisible() {
        super.onSupportInvisible()
        scannerFragment.stopCamera()
    }

    override fun onResume() {
        super.onResume()
        refreshPreview()
    }

    override fun getStatusViewBgColor(): Int {
        return android.R.color.transparent
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private val setupPayloadParser: OnboardingPayloadParser by lazy {
        OnboardingPayloadParser()
    }

    override fun initObserver(savedInstanceState: Bundle?) {
        super.initObserver(savedInstanceState)
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed. The pages
        // started from this observer reuse the same scanner instance.
        scannerFragment.analysisState.observe(viewLifecycleOwner, Observer {
            when (it) {
                is ScannerState.ScanSuccess -> {
                    // Trimmed before routing, so handlers that check prefixes or use anchored
                    // patterns see clean text.
                    val scanResult = it.result.toString().trim()
                    Logs.d("扫描结果$scanResult")
                    // 收到扫描回调后优先根据当前入网模式选择对应 handler
                    if (handleResultByProtocolType(scanResult)) return@Observer

                    // In Matter-only mode, text that is not a Matter code gets a Matter-specific
                    // error instead of being sent for cloud decryption.
                    if (scanType == ProtocolType.MATTER_CODE) {
                        showFailDialog(getString(R.string.app_device_scan_matter_qr))
                    } else {
                        // The decrypt reply arrives asynchronously through accessQrCodeLiveData
                        // below.
                        deviceListViewModel.decryptQRCode(scanResult.trim())

                    }
                }

                is ScannerState.ScanFail -> {
                    // Records a scan-result event and shows the generic scan-failure dialog; its
                    // rescan button resumes the preview.
                    StatisticsUtils.trackAccessScanResultEvent(null, 1)
                    showFailDialog(getString(R.string.other_scan_fail))
                }
            }
        })

        //虚拟设备绑定结果
        virtualViewModel.virtualAccessLiveData.handleResultWithDialog(
            success = { deviceList ->
                val device = deviceList.orEmpty().toList(JSONObject::class.java).getOrNull(0)
                DeviceJoinService.gotoAccessSuccessPage(requireActivity(), device?.toJSONString() ?: "")
            },

            error = { errorCode, msg ->
                val showMsg: String = when (errorCode) {
                    // Error codes 601, 607 and 624 have their own messages, 626 reuses the 607
                    // text, and every other code shows the generic bind-failure message.
                    601 -> getString(R.string.other_cloud_error_601)
                    607 -> getString(R.string.other_cloud_error_607)
                    624 -> getString(R.string.access_error_624)
                    626 -> getString(R.string.other_cloud_error_607)
                    else -> {
                        getString(R.string.device_bind_failed)
                    }
                }
                StatisticsUtils.trackAccessScanResultEvent(null, 2)
                showFailDialog(showMsg)
            }
        )

        // The reply is a JSON string. Its netJson object drives the rest of the flow, and its
        // top-level fields feed navigateByAccessMode.
        deviceListViewModel.accessQrCodeLiveData.handleResultSilence(
            success = {

                val jsonObj = it.orEmpty().toBean(JSONObject::class.java)

                val netJson = jsonObj.getJSONObject("netJson")

                val productId = netJson?.getString("pId") ?: ""

                if ((jsonObj.containsKey("needJson") &&
                        jsonObj.getIntValue("needJson") == 0) ||
                    netJson == null
                ) {
                    // Reached when needJson is present and equals 0, or when netJson is missing.
                    // Either way the flow stops at the fail page with the product id and model,
                    // for example a pid of "" when netJson is absent.
                    StatisticsUtils.trackAccessScanResultEvent(null, 1)
                    DeviceJoinService.gotoAccessFailPage(
                        code = 10011,
                        msg = AccessDeviceEntity(
                            pid = productId,
                            model = jsonObj.getString("model").orEmpty()
                        ).toJsonStr()
                    )
                    return@handleResultSilence
                }

                AccessPageRouteManager.updateJsonData(netJson.toJSONString())
                StatisticsUtils.trackAccessScanResultEvent(
                    AccessPageRouteManager.baseData?.deviceName ?: null,
                    0
                )

                _mActivity.needPopupTerm(this, productId, fail = {
                    StatisticsUtils.trackAccessScanResultEvent(null, 1)
                    showFailDialog(getString(R.string.other_not_supprot_device_hint))
                }, cancel = {
                    refreshPreview()
                }) {


                    // Runs only after needPopupTerm accepts the product. Its fail and cancel
                    // callbacks above show a dialog or resume scanning instead.
                    navigateByAccessMode(jsonObj)
                }
            }, error = { errorCode, errorMessage ->
                if (!errorMessage.isNullOrBlank()) {
                    // An error with a blank message is dropped without a dialog or tracking, and
                    // the scanner stays paused until something refreshes it.
                    showFailDialog(errorMessage)
                    StatisticsUtils.trackAccessScanResultEvent(null, 2)
                }
            }
        )

    }

    /**
     * 根据当前入网模式（scanType）路由扫描结果
     * Matter 与 MagicPair 模式只交给对应 handler 处理，其他模式依次尝试通用链路
     * @return true 表示已被处理，无需再走后续通用链路
     */
    private fun handleResultByProtocolType(qrText: String): Boolean {
        // The HomeKit check runs first in every mode. So a plain eight-digit text such as 12345678
        // always ends in the HomeKit dialog and never reaches the Matter or cloud handling.
        if (handleHomeKitQr(qrText)) {
            return true
        }

        // In Matter or MagicPair mode only that one handler is tried, and a false result makes the
        // caller decide what happens next. The other chain short-circuits on the first handler
        // returning true, so its order matters: any text without the MT: prefix is tried as a
        // Matter manual pairing code before DeviceKit, MagicPair or Ys.
        return when (scanType) {
            ProtocolType.MAGIC_PAIR_CODE -> handleMagicPairQR(qrText)
            ProtocolType.MATTER_CODE -> handleMatterQRCode(qrText)
            else -> {
                // 依次尝试：虚拟设备/Matter/DeviceKit/MagicPair/Ys
                handleVirtualDevice(qrText)
                    || handleMatterQRCode(qrText)
                    || handleDeviceKitQRCode(qrText)
                    || handleMagicPairQR(qrText)
                    || handleYsDevice(qrText)
            }
        }
    }

    /**
     * Strips the d= and model= labels and splits on &. For d=abc&model=m.1 this gives [abc, m.1],
     * and only abc is sent as the device id. The bind result comes back through
     * virtualAccessLiveData.
     */
    private fun handleVirtualDevice(qrText: String): Boolean {
        val isVirtual = mVirtualDevicePattern.matcher(qrText).matches()
        if (isVirtual) {
            val matchList = qrText.replace("d=", "")
                .replace("model=", "")
                .split("&")

            virtualViewModel.bindVirtualDevice(
                did = matchList.getOrNull(0).orEmpty(),
                positionId = DeviceJoinService.roomId,
                area = DeviceJoinService.area
            )
            return true
        }
        return false
    }

    /**
     * Accepts only text starting with ys7 followed by a carriage return that splits, on any
     * line-break form, into exactly four parts: prefix, model, serial number and verify code. Any
     * other shape returns false.
     */
    private fun handleYsDevice(qrText: String): Boolean {
        var isYsQR = qrText.startsWith("ys7\r")
        if(isYsQR){
            val qr = qrText.split("\r\n", "\n\r", "\r", "\n")
            if (qr.size != 4) { return false }
            val model = qr[1]
            val serialNo = qr[2]
            val verifyCode = qr[3]

            // If EZOpenSDK cannot be obtained, the code is reported as unhandled and the caller
            // falls through to cloud decryption.
            try {
                EZOpenSDK.getInstance()
            } catch (e: Throwable) {
                return false
            }
            // The flag is reused for the model check, so only the two listed models navigate.
            // Other Ys models return false.
            isYsQR =
                "ZNBQSXJ01ES" == model || "ZNQXSXJ01ES" == model
            if (isYsQR) {
                popFragment()
                jumpByPageId("/access/ys_root_fragment", {
                    it.withString("SerialNoStr", serialNo)
                    it.withString("SerialVeryCodeStr", verifyCode)
                    it.withString("ModelStr", model)
                }, true)

                return isYsQR
            }
        }
        return false
    }

    /**
     * Text starting with MT: is parsed as a Matter QR code, and anything else as a manual pairing
     * code. A parse exception means the text is not Matter and returns false.
     */
    private fun handleMatterQRCode(qrText: String): Boolean {

        try {
            setupPayload = if (qrText.startsWith("MT:")) {
                setupPayloadParser.parseQrCode(qrText)
            } else {
                setupPayloadParser.parseManualPairingCode(qrText)
            }
        } catch (e: Exception) {
            return false
        }

        // This runs only after a successful parse, so the shared Matter state is cleared just
        // before a new non-commissioner pairing starts.
        if (matterJoinType != MatterJoinType.COMMISSIONER_JOIN) {
            AccessMatterManager.getInstance().clearRefs()
        }
        if (setupPayload != null) {
            val matterConnectPage = ARouter.getInstance().build("/access/matterConnectPage")
                .with(arguments)
                .withString("key_device_code", qrText)
                .withSerializable("access_matter_join_type", matterJoinType)
                .withString("access_home_id", homeId)
                .withString("access_home_name", homeName)
            // Commissioner joins also carry the commissioner id and skip the guide page.
            if (matterJoinType == MatterJoinType.COMMISSIONER_JOIN) {
                matterConnectPage.withString("access_matter_commissioner_id", commissionerId)
                    .withBoolean("key_skip_guide_page", true)
                    .withBoolean("key_jump_multi_protocol_page", false)
            }
            start(matterConnectPage.navigation() as ISupportFragment)
            return true
        }
        return false
    }

    /**
     * 使用code 进行Matter配网
     */
    private fun goToMatterConnectPage(code: String) {
        dismissDialog()
        AccessPageRouteManager.accessMode = "matter"
        jumpByPageId(nextPageId = "/access/matterConnectPage", transform = {
            arguments?.let { args -> it.with(args) }
            it.withString("key_device_code", code)
            it.withString("access_home_id", homeId)
            it.withString("access_home_name", homeName)
        }, singleTop = false)
    }

    /**
     * Branches on AccessPageRouteManager.accessMode, filling the route manager's shared target and
     * code fields from the decrypted JSON before each jump.
     */
    private fun navigateByAccessMode(jsonObj: JSONObject) {
        when (AccessPageRouteManager.accessMode) {
            "ble_zigbee", "zigbee" -> {
                // Both Zigbee modes carry the reply's installCode forward; a missing key stores
                // null.
                AccessPageRouteManager.installCode = jsonObj.getString("installCode")
                jumpNextPage()
            }

            "ble_gateway" -> {
                // The MAC must pass checkBluetoothAddress, which needs uppercase colon-separated
                // hex. An invalid or missing MAC leaves this branch with no navigation and no
                // dialog.
                val bleMac = jsonObj.getString("bluetoothMac")
                val bindHomekit = jsonObj.getString("needHomekit")
                var isNeedEthernet = jsonObj.getString("needEthernet")
                val isWlanDev =
                    (isNeedEthernet == "1") || (bindHomekit == "1")

                if (BluetoothAdapter.checkBluetoothAddress(bleMac)) {
                    val device = BluetoothAdapter.getDefaultAdapter()
                        .getRemoteDevice(bleMac)
                    // Builds a ScanResult with no scan record, RSSI 0 and the current nanosecond
                    // time, so later pages can treat the device as if it had been found by a BLE
                    // scan.
                    val scanResult = ScanResult(
                        device,
                        null,
                        0,
                        System.nanoTime()
                    )
                    AccessPageRouteManager.targetDevice =
                        BleScanResult(
                            bleMac,
                            scanResult
                        )


                    // If needEthernet or needHomekit is exactly the string 1, the Wi-Fi choice
                    // page is inserted, using the page id that getNextPageId returns.
                    if (isWlanDev) {
                        jumpByPageId(
                            nextPageId = 
AccessPageRouteManager.getNextPageId(
                                "/access/chooseWifiPage"
                            )
                        )
                    } else {
                        jumpNextPage()
                    }
                }
            }

            "ap_tcp", "ap_udp", "ap_http", "ethernet" -> {
                // In ethernet mode the target is the local subnet gateway string with :10008
                // appended. The AP modes use apHotspot from the reply instead.
                val accessMode = AccessPageRouteManager.accessMode
                val apHotspot =
                    if (accessMode == "ethernet") WifiUtil.getLocalSubnetGateway() + ":10008" else jsonObj.getString(
                        "apHotspot"
                    )
                val bindHomekit = jsonObj.getString("needHomekit")
                var isNeedEthernet = jsonObj.getString("needEthernet")
                val isWlanDev =
                    (bindHomekit == "1") || (isNeedEthernet == "1")

                AccessPageRouteManager.targetDevice = if (accessMode == "ethernet") {
                    EthernetScanResult(apHotspot)
                } else {
                    WIfiScanResult(apHotspot)
                }

                if (isWlanDev) {
                    jumpByPageId(
                        nextPageId = AccessPageRouteManager.getNextPageId(
                            "/access/chooseWifiPage"
                        )
                    )
                } else {
                    jumpNextPage()
                }

            }

            "4g" -> {
                // Re-reads the last successful scan from the scanner. Its first four characters
                // are dropped into qrResult, while the decrypted data field becomes qrPlainResult.
                val scanState = scannerFragment.analysisState.value
                val extData =
                    if (scanState is ScannerState.ScanSuccess) scanState.result else ""
                val data = jsonObj.getString("data")
                AccessPageRouteManager.connectType = "lumiqr"
                AccessPageRouteManager.qrResult = extData?.substring(4) ?: ""
                AccessPageRouteManager.qrPlainResult = data
                jumpNextPage()
            }

            else -> {
                // Any other mode needs no extra data and goes straight to the next page.
                jumpNextPage()
            }
        }
    }

    /**
     * Returns true as soon as the text parses, even though the product check and navigation run
     * later in callbacks. The scan counts as handled whatever those callbacks decide.
     */
    private fun handleMagicPairQR(qrText: String): Boolean {
        val entity = MagicPairQRCodeEntity.parseData(qrText)
        var isMagicPairQR = false
        if (entity != null) {
            isMagicPairQR = true
            Logs.d("二维码数据：$entity")
            val productId = entity.ProductId.toString()
            _mActivity.needPopupTerm(this, productId, fail = {
                StatisticsUtils.trackAccessScanResultEvent(null, 1)
                showFailDialog(getString(R.string.other_not_supprot_device_hint))
            }, cancel = {
                refreshPreview()
            }) {
                // The model from the term check decides the commissioning flow. MP_connectDevice
                // opens only if checkMPCommissioningFlow does not redirect elsewhere.
                checkMPCommissioningFlow(entity, it.model) {
                    jumpByPageId("/access/MP_connectDevice", transform = {
                        arguments?.let { args -> it.with(args) }
                        it.withParcelable("key_magic_pair_qr_code", entity)
                    })
                }
            }
        }
        return isMagicPairQR
    }

    /**
     * HomeKit codes are consumed with an unsupported-format dialog that overrides the default
     * title.
     */
    private fun handleHomeKitQr(qrText: String): Boolean {
        if (isHomekitQr(qrText)) {
            showFailDialog(
                getString(R.string.device_unsupported_format_qr_code_tips_3),
                getString(R.string.access_qrcode_error_homekit)
            )
            return true
        }
        return false
    }

    /**
     * Returns true once the text parses. After the term check, the access config for the model
     * decides between the configured first page, which receives the payload, and the fail page.
     */
    private fun handleDeviceKitQRCode(qrText: String): Boolean {
        var isDeviceKit = false
        var entity = DeviceKitQRCodeEntity.parseData(qrText)
        if (entity != null) {
            isDeviceKit = true
            Logs.d("二维码数据：$entity")
            val productId = entity.ProductID.toString()
            _mActivity.needPopupTerm(this, productId, fail = {
                StatisticsUtils.trackAccessScanResultEvent(null, 1)
                showFailDialog(getString(R.string.other_not_supprot_device_hint))
            }, cancel = {
                refreshPreview()
            }) {
                deviceListViewModel.queryAccessConfig(it.model) { extra ->
                    if (extra.isNotBlank()) {
                        val nextPageId =
                            AccessPageRouteManager.getNextPageId("/access/firstPage")
                        if (!nextPageId.isNullOrBlank()) {
                            jumpByPageId(nextPageId, {
                                it.withString("payload", entity.magicPairPayload)
                            })
                            return@queryAccessConfig
                        }
                    }
                    // Reached when the config is blank or gives no next page. The config text
                    // itself goes to the fail page.
                    DeviceJoinService.gotoAccessFailPage(
                        10011,
                        extra.toJsonStr()
                    )
                }
            }
        }
        return isDeviceKit
    }

    /**
     * Only CommissioningFlow 1 queries the access config. Any other value, as well as a blank
     * config or a blank page id, runs function directly.
     */
    private fun checkMPCommissioningFlow(
        entity: MagicPairQRCodeEntity,
        model: String,
        function: () -> Unit,
    ) {
        // commissioningFlow 为 1 时先查询接入配置，未打开对应页面则跳转
        if (entity.CommissioningFlow == 1) {
            deviceListViewModel.queryAccessConfig(model) { extra ->
                if (extra.isNotBlank()) {
                    val nextPageId = AccessPageRouteManager.getNextPageId("/access/firstPage")
                    if (!nextPageId.isNullOrBlank()) {
                        val haContainPage =
                            parentFragmentManager.fragments.any { it is AccessBaseFragment && it.pageId == nextPageId }
                        if (haContainPage.not()) {
                            jumpByPageId(nextPageId, {
                                it.withParcelable("key_magic_pair_qr_code", entity)
                            }, true)
                            return@queryAccessConfig
                        }
                    }
                }
                function()
            }
        } else {
            function()
        }
    }

    /**
     * Bottom-aligned tips dialog showing only the rescan button. The first listener dismisses and
     * resumes scanning, the second only dismisses, and the message defaults to empty.
     */
    private fun showFailDialog(
        msg: String = "",
        title: String = getString(R.string.access_qrcode_error)
    ) {
        val dialog = TipsDialog()
        dialog.rightVisible = false
        dialog.title = title
        dialog.content = msg
        dialog.left = getString(R.string.access_rescan)
        dialog.mGravity = Gravity.BOTTOM
        dialog.setClickListener({
            it.dismiss()
            refreshPreview()
        }) {
            it.dismiss()
        }
        dialog.show(_mActivity)
        DialogUtils.INSTANCE.compatPadDialog(dialog, this, DialogUtils.CompatDialogBuilder())
    }

    /**
     * The flag is cleared before the dialog is shown, so it appears at most once even if showing
     * is interrupted.
     */
    private fun showHintDialog() {
        if (isAdded && !isDetached && AccessSPUtils.isFirstEnterScanCodePage()) {
            AccessSPUtils.updateEnterScanCodePageFlag(false)
            AccessMatterCodeHintDialog().show(requireActivity())
        }
    }

}
