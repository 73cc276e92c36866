/*
 * Runs the magic-pair connection screen. It finds a device by BLE and mDNS scanning, or takes one
 * handed in through the arguments. It then connects and authenticates that device through shared
 * view models. Finally it opens the next access page based on the network types the device
 * reports. Pairing data is read fresh from the fragment arguments on every access, either as
 * parcelables or parsed from one code string, and supplies the discriminator, vendor id, product
 * id and passcode. The flow starts in onEnterAnimationEnd, runs through connectDevice, then
 * authentication and the network query, and ends in one of two routing methods. mABroadcastEntity
 * and scanFilterList carry state between attempts, so a retry can reconnect the last device or
 * rescan while skipping devices that failed.
 */
package com.drabevan.moudle.access.ui.fragment.magicpair

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.permission.requestLocationPermission
import com.drabevan.module.permission.requestPermission
import com.drabevan.module.permission.utils.PermissionUtils
import com.drabevan.module.smart_connect.exception.bleOptionErrorCodeConvert
import com.drabevan.module.smart_connect.magicpair.entities.TraitEntity
import com.drabevan.module.smart_connect.magicpair.entities.magicpair.ABroadcastEntity
import com.drabevan.module.smart_connect.magicpair.entities.magicpair.MagicPairCodePairingEntity
import com.drabevan.module.smart_connect.magicpair.entities.magicpair.MagicPairMDNSBroadcastEntity
import com.drabevan.module.smart_connect.magicpair.entities.magicpair.MagicPairQRCodeEntity
import com.drabevan.moudle.access.MagicPairAccessMode
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.exception.errorReturn
import com.drabevan.moudle.access.loadGif
import com.drabevan.moudle.access.router.AccessRouter
import com.drabevan.moudle.access.ui.AccessPageRouteManager
import com.drabevan.moudle.access.ui.fragment.AccessBaseFragment
import com.drabevan.moudle.access.ui.widget.TipsDialog
import com.drabevan.moudle.access.utils.supportedBLE
import com.drabevan.moudle.access.utils.supportedBLEEndpoint
import com.drabevan.moudle.access.utils.supportedEthernet
import com.drabevan.moudle.access.utils.supportedThread
import com.drabevan.moudle.access.utils.supportedWIFI
import com.drabevan.moudle.access.utils.supportedWIFIEndpoint
import com.drabevan.moudle.access.utils.supportedZigbee
import com.drabevan.moudle.access.viewmodel.AccessDeviceListViewModel
import com.drabevan.moudle.access.viewmodel.AccessMagicPairViewModel
import com.drabevan.moudle.access.viewmodel.DeviceMagicPairScanViewModel
import com.drabevan.moudle.access.viewmodel.DeviceMagicPairViewModel
import io.reactivex.Flowable
import autodispose.AutoDisposeHelper
import lifecyclescope.LifecycleScopes
import schedulers.AppSchedulers
import java.util.concurrent.TimeUnit

/**
 * The route path is the same string as pageId, so routing and page tracking refer to this screen
 * the same way.
 */
@Route(path = "/access/MP_connectDevice")
class AccessMPConnectFragment : AccessBaseFragment(), MagicPairMarker {

    /**
     * Activity-scoped, so the connection held here is shared with the hosting activity, and
     * deviceAccessAuthentication passes this same instance to getDeviceIdByMagicPair.
     */
    private val viewModel: DeviceMagicPairViewModel by activityViewModels()
    private val magicPairViewModel: AccessMagicPairViewModel by activityViewModels()
    /**
     * Fragment-scoped, unlike the two above, so scan and product-lookup state does not outlive
     * this screen.
     */
    private val scanViewModel: DeviceMagicPairScanViewModel by viewModels()
    private val deviceListViewModel: AccessDeviceListViewModel by viewModels()
    /**
     * A parcelable argument takes precedence. Otherwise the raw key_magic_pair_code string is
     * parsed, and that same string also feeds mMagicPairCodePairingEntity. Both are read from the
     * current arguments, so a new bundle (the code a protocol switch hands on) is used.
     */
    private val mMagicPairQRCodeEntity
        get() = arguments?.getParcelable<MagicPairQRCodeEntity>("key_magic_pair_qr_code")
            ?: MagicPairQRCodeEntity.parseData(arguments?.getString("key_magic_pair_code") ?: "")
    /**
     * A non-null value here is what makes the discriminator count as long in the broadcast and
     * scan checks; as a getter it re-reads and re-parses the arguments on each use.
     */
    private val mMagicPairCodePairingEntity
        get() = arguments?.getParcelable<MagicPairCodePairingEntity>("key_magic_pair_pair_code")
            ?: MagicPairCodePairingEntity.parseData(
                arguments?.getString("key_magic_pair_code") ?: ""
            )
    /**
     * Holds the DeviceMatching values of devices whose connection failed with error 10026 while a
     * discriminator was known; the scan filter skips them, and being a set, repeated failures add
     * nothing new.
     */
    private val scanFilterList = mutableSetOf<Int>()
    /**
     * The device most recently passed to connectDevice; a request-500 retry reconnects it, and
     * jumpByNetworkType checks whether it came from mDNS.
     */
    private var mABroadcastEntity: ABroadcastEntity? = null

    override fun getResLayoutId(): Int = R.layout.access_fragment_mp_connect
    override var pageId: String = "/access/MP_connectDevice"

    //监听物理返回按钮
    override fun onBackPressedSupport(): Boolean {
        // Back is always intercepted to confirm; cancel only dismisses, while exit finishes the
        // whole activity rather than popping this fragment.
        val dialog = TipsDialog()
        dialog.title = getString(R.string.access_interrupt_network_tip)
        dialog.left = getString(R.string.common_cancel)
        dialog.right = getString(R.string.common_exit)
        // Outside taps cannot close the dialog, so the user must pick one of the two buttons.
        dialog.canCancelFromOutside = false
        dialog.setClickListener({ d ->
            d.dismiss()
        }, { d ->
            d.dismiss()
            _mActivity.finish()
        })
        dialog.show(_mActivity)
        // Returning true consumes the back event, so nothing else pops the fragment.
        return true
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        // -1 means no discriminator is known; the QR data wins over the pairing code when both
        // parse.
        val discriminator =
            mMagicPairQRCodeEntity?.Discriminator
                ?: mMagicPairCodePairingEntity?.Discriminator ?: -1
        val isLongDiscriminator = mMagicPairCodePairingEntity != null
        val vendorId = mMagicPairQRCodeEntity?.VendorId ?: -1
        val productId = mMagicPairQRCodeEntity?.ProductId ?: -1
        val broadcastEntity =
            arguments?.getParcelable<ABroadcastEntity>("key_scan_broadcast")
        // A broadcast passed in is used directly when no discriminator is known or when it
        // matches; a known discriminator that fails the check, say with a different product id,
        // falls through to scanning instead.
        if (broadcastEntity != null && (discriminator == -1 || (broadcastEntity.checkDiscriminator(
                discriminator, isLongDiscriminator, vendorId, productId
            )))
        ) {
            //已有广播包信息、判断是否在扫描结果中筛出（判断逻辑是discriminator 和pid vid是否相同）
            connectDevice(broadcastEntity)
            return
        }
        // Scanning starts however either permission request ends, so the permissions are asked for
        // but never block the flow.
        _mActivity.requestLocationPermission(onGranted = { _ ->
            _mActivity.requestPermission(
                *(PermissionUtils.PERMISSIONS_BLE_GROUP + "android.permission.WIFI_SERVICE"),
                onAllow = {
                    scanDeviceByBleAndMDns()
                }, onDeny = {
                    scanDeviceByBleAndMDns()
                }, onForbid = {
                    scanDeviceByBleAndMDns()
                })
        }, onDenied = {
            scanDeviceByBleAndMDns()
        })

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.iv_loading)?.let {
            it.loadGif(R.drawable.access_ic_connect)
        }
        view.findViewById<TextView>(R.id.tv_title)?.text =
            getString(R.string.access_connect_device)
        // The toolbar icon shows the same exit dialog as the hardware back key.
        view.findViewById<ImageView>(R.id.iv_nav)?.apply {
            clickWithFilter {
                onBackPressedSupport()
            }
        }
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // Only RESULT_OK (-1) is handled; any other result code leaves the screen as it is.
        if (resultCode != -1) return
        // Codes 10026 and 10024 start a fresh scan, and any other code reconnects the last device.
        // 10024 is the code sent to the fail page when a scan times out, and 10026 is the
        // connection error that connectDevice filters out. Missing data yields null, which takes
        // the reconnect path.
        if (requestCode == 500) {
            val errorCode = data?.getInt("key_error_code")
            Logs.d(data ?: "")
            if (errorCode != 10026 && errorCode != 10024) {
                mABroadcastEntity?.let { broadcastEntity ->
                    connectDevice(broadcastEntity)
                }
            } else {
                _mActivity.requestLocationPermission(onGranted = { _ ->
                    _mActivity.requestPermission(
                        *(PermissionUtils.PERMISSIONS_BLE_GROUP + "android.permission.WIFI_SERVICE"),
                        onAllow = {
                            scanDeviceByBleAndMDns()
                        },
                        onDeny = {
                            scanDeviceByBleAndMDns()
                        },
                        onForbid = {
                            scanDeviceByBleAndMDns()
                        })
                }, onDenied = {
                    scanDeviceByBleAndMDns()
                })

            }
        }
        // Request 501 returns a chosen broadcast entity; if the key is absent nothing happens.
        if (requestCode == 501) {
            data?.getParcelable<ABroadcastEntity>("key_scan_broadcast")
                ?.let { broadcastEntity ->
                    connectDevice(broadcastEntity)
                }
        }
    }

    //连接设备逻辑（连接设备，认证设备，)
    private fun connectDevice(broadcastEntity: ABroadcastEntity) {
        // Written into the fragment's own argument bundle, which the getters and the
        // switch-network checks here also read.
        arguments?.putBoolean("key_supported_magicpair", true)
        mABroadcastEntity = broadcastEntity
        // Runs alongside the connection without being awaited. The first device found for the
        // product id has its access config queried, and the access mode is then switched to
        // "magic_pair". Errors are only printed.
        deviceListViewModel.getDeviceDataByPid(broadcastEntity.ProductId.toString())
            .`as`(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(viewLifecycleOwner)))
            .subscribe({
                if (it.data.isNotEmpty()) {
                    val deviceInfo = it.data.first()
                    deviceListViewModel.queryAccessConfig(deviceInfo.model) { _ ->
                        AccessPageRouteManager.switchAccessMode("magic_pair")
                    }
                }
            }, { it.printStackTrace() })
        view?.findViewById<TextView>(R.id.tv_loading)?.text =
            getString(R.string.access_connecting_device)
        // A passcode of 0 means none was found, and null is then sent instead of a string.
        val passcode =
            mMagicPairQRCodeEntity?.Passcode ?: mMagicPairCodePairingEntity?.Passcode ?: 0
        // Recomputed here for the failure branch below.
        val discriminator =
            mMagicPairQRCodeEntity?.Discriminator
                ?: mMagicPairCodePairingEntity?.Discriminator ?: -1
        Logs.d("connectDevice：${mABroadcastEntity}")
        viewModel.connectAndAuthentication(broadcastEntity,
            if (passcode != 0) passcode.toString() else null)
            .observeOn(AppSchedulers.scheduler())
            .`as`(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(viewLifecycleOwner)))
            .subscribe({ baseResponse ->
                if (baseResponse.isSuccess()) {
                    // Both the switch flag and a stored network type are needed. That path skips
                    // authentication and the network query and routes directly with the saved
                    // type. The default of 1 applies only if the arguments are gone.
                    if (arguments?.getBoolean("key_switch_network") == true && arguments?.containsKey(
                            "key_support_network_type"
                        ) == true
                    ) {
                        switchNetworkByNetworkType(
                            arguments?.getInt("key_support_network_type") ?: 1
                        )
                    } else {
                        //认证设备
                        deviceAccessAuthentication(
                            broadcastEntity,
                            onAuthenticationSuccess = {
                                //认证成功，查询支持的接入方式
                                querySupportedNetwork()
                            })
                    }
                } else {
                    val errorCode = baseResponse.errorCode
                    val message = baseResponse.message
                    val opCode = bleOptionErrorCodeConvert(errorCode)
                    // Without a discriminator, or for any error other than 10026, the fail page
                    // opens. For example, discriminator 42 with error 10026 instead excludes that
                    // device and rescans for another match.
                    if (discriminator == -1 || (errorCode != 10026)) {
                        AccessMPFailFragment.jumpMPFailFragment(this, opCode, message)
                    } else {
                        // 排除连接失败的设备后重新扫描
                        scanFilterList.add(broadcastEntity.DeviceMatching)
                        scanDeviceByBleAndMDns()
                    }
                }
            }, {
                // A stream error is only printed, so no navigation follows and the loading text
                // stays.
                it.printStackTrace()
            })
    }

    //认证设备（需要判断设备是否支持向云端获取did）
    private fun deviceAccessAuthentication(
        broadcastEntity: ABroadcastEntity,
        onAuthenticationSuccess: () -> Unit,
        onAuthenticationFailed: (code: Int, message: String?) -> Unit = { code, message ->
            AccessMPFailFragment.jumpMPFailFragment(this, code, message)
        }
    ) {
        // Only devices that support fetching a device id from the cloud make a network call; the
        // others count as authenticated at once.
        if (broadcastEntity.supportFetchDidByCloud()) {
            //设备支持从云端获取did
            magicPairViewModel.getDeviceIdByMagicPair(viewModel)
                .errorReturn()
                .subscribeOn(AppSchedulers.scheduler())
                .`as`(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(viewLifecycleOwner))).subscribe({
                    if (it.isSuccess()) {
                        onAuthenticationSuccess()
                    } else {
                        onAuthenticationFailed(it.errorCode, it.message)
                    }
                }) { throwable ->
                    throwable.printStackTrace()
                    // A thrown error is reported to the failure callback with code -1 and the
                    // throwable's message.
                    onAuthenticationFailed(-1, throwable.message)
                }
        } else {
            //设备不支持从云端获取did，无需认证
            Logs.i("设备不支持从云端获取did")
            onAuthenticationSuccess()
        }
    }


    /**
     * The value of trait 1.171.33027 becomes the network type bit set, or 0 when the trait is
     * missing. This subscription is tied to mScopeProvider rather than the view lifecycle.
     */
    private fun querySupportedNetwork() {
        viewModel.queryWithResponse(
            mutableListOf(
                TraitEntity("1.171.33027")
            )
        ).observeOn(AppSchedulers.scheduler())
            .`as`(AutoDisposeHelper.autoDisposable(mScopeProvider))
            .subscribe {
                // A response that is neither success nor error causes no navigation at all.
                if (it.isSuccess()) {
                    val networkType =
                        it.data.firstOrNull { entity -> entity.path == "1.171.33027" }?.intValue()
                            ?: 0
                    jumpByNetworkType(networkType)
                } else if (it.isError()) {
                    //跳转失败页面
                    AccessMPFailFragment.jumpMPFailFragment(
                        this,
                        it.errorCode, it.message
                    )
                }
            }
    }

    private fun jumpByNetworkType(
        networkType: Int,
    ) {
        // toByte keeps only the low 8 bits, so a value of 256 is checked as 0. The checks are
        // tried in order: Wi-Fi, Ethernet or Wi-Fi endpoint first, then Zigbee, then BLE. Any
        // other value falls to the last branch.
        val containsWIFI = supportedWIFI(networkType.toByte())
        val containsThread = supportedThread(networkType.toByte())
        val containsEthernet = supportedEthernet(networkType.toByte())
        val containsZigbee = supportedZigbee(networkType.toByte())
        val containsBLE = supportedBLE(networkType.toByte())
        val containBleEndpoint = supportedBLEEndpoint(networkType.toByte())
        val containsWifiEndpoint = supportedWIFIEndpoint(networkType.toByte())

        // Saved where connectDevice later looks for key_support_network_type when the
        // switch-network flag is set.
        arguments?.putInt("key_support_network_type", networkType)

        // An mDNS-discovered device goes straight to Wi-Fi access, whatever bits it reports.
        if (mABroadcastEntity is MagicPairMDNSBroadcastEntity) {
            //接入wifi设备
            jumpByPageId2("/access/MP_accessDevice") {
                it.withSerializable(
                    "key_first_access_network_type",
                    MagicPairAccessMode.WIFI
                )
            }
            return
        }

        // For Wi-Fi-capable types, the Ethernet readiness trait decides the page. Ready opens
        // Wi-Fi access. Not ready opens mode choice when another transport is also offered, or the
        // Wi-Fi page when Wi-Fi is the only flag.
        if (containsEthernet || containsWIFI || containsWifiEndpoint) {
            queryEthernetIsReady {
                if (it) {
                    //接入wifi设备
                    jumpByPageId2("/access/MP_accessDevice") {
                        it.withSerializable(
                            "key_first_access_network_type",
                            MagicPairAccessMode.WIFI
                        )
                    }
                } else {
                    val page = if (containsEthernet || containsBLE || containBleEndpoint || containsZigbee || containsWifiEndpoint) "/access/MP_chooseMode"
                    else "/access/chooseWifiPage"
                    jumpByPageId2(page) {
                        it.withSerializable(
                            "key_first_access_network_type",
                            MagicPairAccessMode.WIFI
                        )
                    }
                }

            }
        } else if (containsZigbee) {
            // Zigbee alone opens gateway selection; Zigbee with BLE offers mode choice.
            val page = if (containsBLE || containBleEndpoint) "/access/MP_chooseMode"
            else "/access/chooseGatewayPage"
            jumpByPageId2(page) {
                it.withSerializable(
                    "key_first_access_network_type",
                    MagicPairAccessMode.ZIGBEE
                )
            }

        } else if (containsBLE || containBleEndpoint) {
            jumpByPageId2("/access/MP_accessDevice") {
                it.withSerializable(
                    "key_first_access_network_type",
                    MagicPairAccessMode.BLE
                )
            }

        } else {
            //未知模式
            jumpByPageId("/access/MP_accessDevice")
        }
    }

    // 查询设备以太网是否已就绪
    private fun queryEthernetIsReady(function: (Boolean) -> Unit) {
        // The callback gets true only when trait 1.171.33058 reads exactly 1, and false when it is
        // missing or has another value. An error response opens the fail page and never calls the
        // callback.
        viewModel.queryWithResponse(
            mutableListOf(
                TraitEntity("1.171.33058")
            )
        ).observeOn(AppSchedulers.scheduler())
            .`as`(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(viewLifecycleOwner)))
            .subscribe {
                if (it.isSuccess()) {
                    val isEthernetReady =
                        it.data?.firstOrNull { entity -> entity.path == "1.171.33058" }
                            ?.intValue() == 1
                    function.invoke(isEthernetReady)
                } else if (it.isError()) {
                    //跳转失败页面
                    AccessMPFailFragment.jumpMPFailFragment(
                        this,
                        it.errorCode, it.message
                    )
                }
            }
    }

    /**
     * Two modes, chosen by whether a discriminator is known: looking for a new device, or finding
     * an already paired one by its device id.
     */
    private fun scanDeviceByBleAndMDns() {
        view?.findViewById<TextView>(R.id.tv_loading)?.text =
            getString(R.string.access_mp_auto_search_device)
        val discriminator =
            mMagicPairQRCodeEntity?.Discriminator
                ?: mMagicPairCodePairingEntity?.Discriminator ?: -1
        val isLongDiscriminator = mMagicPairCodePairingEntity != null
        val vendorId = mMagicPairQRCodeEntity?.VendorId ?: -1
        val productId = mMagicPairQRCodeEntity?.ProductId ?: -1
        val observable =
            //带discriminator 为未添加设备扫描
            if (discriminator != -1) {
                // Merges BLE and mDNS results and keeps unpaired devices that match the pairing
                // data and have not failed before in this screen.
                Flowable.merge(
                    scanViewModel.scanMagicPairDeviceByBle(),
                    scanViewModel.scanDeviceByMdns()
                )
                    .filter {
                        !it.isPaired() && it.checkDiscriminator(
                            discriminator, isLongDiscriminator, vendorId, productId
                        ) && !scanFilterList.contains(it.DeviceMatching)
                    }
            } else {
                // An empty id is passed to filterDeviceId when no key_device_id argument exists.
                val did: String = arguments?.getString("key_device_id") ?: ""
                val observable = if (arguments?.getBoolean(
                        "key_switch_network") == true) {
                    // In switch-network mode only BLE scanning is used.
                    Flowable.merge(
                        mutableListOf(
                            scanViewModel.scanMagicPairDeviceByBle()
                        )
                    )
                } else {
                    Flowable.merge(
                        scanViewModel.scanMagicPairDeviceByBle(),
                        scanViewModel.scanDeviceByMdns()
                    )
                }
                observable.filter {
                    it.isPaired() && it.filterDeviceId(did)
                }
            }
        // The first matching device ends the scan. No match within 15 seconds raises a timeout
        // error, which opens the fail page with 10024, the code that onFragmentResult turns into a
        // rescan.
        observable.take(1)
            .timeout(
                15L,
                TimeUnit.SECONDS
            )
            .observeOn(AppSchedulers.scheduler())
            .`as`(AutoDisposeHelper.autoDisposable(mScopeProvider))
            .subscribe({
                Logs.d("搜索到结果：$it")
                // A paired device connects directly. An unpaired one connects only when
                // checkMultiProtocol returns false; otherwise this callback does nothing more.
                if (it.isPaired() || !AccessRouter.checkMultiProtocol(
                        this,
                        it
                    )
                ) {
                    Logs.i("CheckMultiProtocol return true for device $it")
                    connectDevice(it)
                }
            }, {
                it.printStackTrace()
                AccessMPFailFragment.jumpMPFailFragment(this, 10024)
            })
    }

    //通过可切换网络跳转接入网关
    private fun switchNetworkByNetworkType(networkType: Int) {
        // Unlike jumpByNetworkType, this method skips the Ethernet readiness query and handles
        // Thread. It routes in priority order: Wi-Fi, Ethernet or Wi-Fi endpoint, then Thread,
        // then Zigbee, then BLE.
        val containsWIFI = supportedWIFI(networkType.toByte())
        val containsThread = supportedThread(networkType.toByte())
        val containsEthernet = supportedEthernet(networkType.toByte())
        val containsZigbee = supportedZigbee(networkType.toByte())
        val containsBLE = supportedBLE(networkType.toByte())
        val containBleEndpoint = supportedBLEEndpoint(networkType.toByte())
        val containsWifiEndpoint = supportedWIFIEndpoint(networkType.toByte())

        if (containsWIFI || containsEthernet || containsWifiEndpoint) {
            jumpByPageId2("/access/chooseWifiPage") {
                it.withSerializable(
                    "key_first_access_network_type",
                    MagicPairAccessMode.WIFI
                )
            }
        } else if (containsThread) {
            jumpByPageId2("/access/chooseThreadPage") {
                it.withSerializable(
                    "key_first_access_network_type",
                    MagicPairAccessMode.THREAD
                )
            }
        } else if (containsZigbee) {
            jumpByPageId2("/access/chooseGatewayPage") {
                it.withSerializable(
                    "key_first_access_network_type",
                    MagicPairAccessMode.ZIGBEE
                )
            }

        } else if (containsBLE  || containBleEndpoint) {
            // BLE also goes to gateway selection here, but with BLE as the first access type.
            jumpByPageId2("/access/chooseGatewayPage") {
                it.withSerializable(
                    "key_first_access_network_type",
                    MagicPairAccessMode.BLE
                )
            }
        } else {
            // With no supported bit, the type is only logged and the screen stays where it is.
            Logs.e("unsupported switch mode")
        }
    }


}
