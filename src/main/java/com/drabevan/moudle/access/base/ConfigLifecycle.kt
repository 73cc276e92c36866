/*
 * Ties nearby-device scanning to screen lifecycles: for screens marked with AccessBaseMarker, the
 * activity and fragment callbacks start a batch BLE and mDNS scan on resume when permissions are
 * granted, and stop it on pause. One lazily created, application-scoped view model runs the scan
 * for all screens. Its results are observed per activity and may open a scanner dialog while that
 * activity is resumed. The scanNearByDevice flag gates both activity-side scans and the dialog. It
 * is cleared when the dialog shows or is dismissed, and set again from a foreground/background
 * event. A persisted "FirstInit" flag limits the first-time permission prompt.
 */
package com.drabevan.moudle.access.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelLazy
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.arms.lifecycle.ILifecycleConfiguration
import com.drabevan.arms.lifecycle.delegate.AppLifecycles
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.external.utils.SPUtils
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.permission.isGranted
import com.drabevan.module.permission.requestLocationPermission
import com.drabevan.module.permission.requestPermission
import com.drabevan.module.permission.utils.PermissionUtils
import com.drabevan.moudle.access.DeviceJoinService
import com.drabevan.moudle.access.model.database.entitys.AccessDeviceEntity
import com.drabevan.moudle.access.ui.fragment.magicpair.AccessMPScannerDialog
import com.drabevan.moudle.access.utils.applicationViewModelFactoryPromise
import com.drabevan.moudle.access.utils.applicationViewModelStore
import com.drabevan.moudle.access.viewmodel.DeviceMagicPairScanViewModel

class ConfigLifecycle : ILifecycleConfiguration, LifecycleObserver {

    /**
     * Passed as maxDistance only to scans started from activities; scans started from fragments
     * omit it.
     */
    private val MIN_FOUND_DIST = 1.0f//设备扫描距离检测
    /**
     * 批量扫描蓝牙设备和局域网 mDNS 设备
     */
    private val scanViewModel by lazy {
        val application = getApp() as Application
        // Uses the application view model store, so every activity and fragment shares one scan
        // view model that outlives individual screens; .value creates it the first time
        // scanViewModel is read.
        ViewModelLazy(
            DeviceMagicPairScanViewModel::class,
            { applicationViewModelStore },
            { applicationViewModelFactoryPromise(application) }
        ).value
    }

    private val accessMPScannerDialog by lazy {
        // Created once and reused. Dismissing it clears scanNearByDevice, so the dialog will not
        // pop up again on its own until the flag is set back, and it stops the running scan.
        AccessMPScannerDialog().apply {
            onDismissListener = DialogInterface.OnDismissListener {
                scanNearByDevice = false
                stopScan()
            }
        }
    }

    /**
     * Shows the dialog only for a non-empty result while popups are allowed. The flag is cleared
     * before show, so later result updates cannot open it a second time. The cast needs a
     * FragmentActivity; any other activity type throws ClassCastException.
     */
    private fun showDeviceDialog(activity: Activity, it: List<AccessDeviceEntity>) {
        if (it.isNotEmpty() && scanNearByDevice) {
            scanNearByDevice = false
            accessMPScannerDialog.show(activity as FragmentActivity)
        }
    }

    //是否允许扫描附近设备并弹框
    private var scanNearByDevice = true

    /**
     * Swallows any failure from stopping, so pause callbacks and dialog dismissal never crash
     * because of a failed stop.
     */
    private fun stopScan() {
        try {
            scanViewModel.stopBatchScan()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * injectActivityLifecycle, 只处理实现 AccessBaseMarker 的页面
     */
    override fun injectActivityLifecycle(
        context: Context,
        lifecycles: MutableList<Application.ActivityLifecycleCallbacks>
    ) {
        lifecycles.add(object : Application.ActivityLifecycleCallbacks {
            // Non-LifecycleOwner activities return here without observers, though the caller still
            // starts the scan. The observers are bound to the activity's lifecycle, so LiveData
            // detaches them when that lifecycle is destroyed.
            private fun initObserver(c: ConfigLifecycle, activity: Activity) {
                val owner = activity as? LifecycleOwner ?: return
                c.scanViewModel.deviceScanResultLiveData.observe(owner) {
                    // Results that arrive while the activity is paused or stopped are ignored, so
                    // the dialog only appears over the screen in front.
                    if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) && DeviceJoinService.supportScanDialog) {
                        c.showDeviceDialog(owner as Activity, it.data)
                    }
                }

                // A true event disables automatic popups and a false event re-enables them; this
                // is the only place the flag is set back to true.
                LiveEventBus.get("event_foreground_or_background", Boolean::class.java)
                    .observe(owner) {
                        if (it) {
                            c.scanNearByDevice = false
                        } else {
                            c.scanNearByDevice = true
                        }
                    }
            }

            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
                Logs.d("onActivityCreated")
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
                // Activity-side scanning needs all three: a marked screen, popups still allowed,
                // and scan-dialog support switched on.
                if (activity is AccessBaseMarker && scanNearByDevice && DeviceJoinService.supportScanDialog) {
                    Logs.d("Access:  onActivityResumed:$activity")
                    val c = this@ConfigLifecycle

                    // Requires both the BLE and GPS permission groups; having only one of them
                    // falls through to the first-run prompt below.
                    if (activity.isGranted(PermissionUtils.PERMISSIONS_BLE_GROUP + PermissionUtils.PERMISSIONS_GPS_GROUP)) {
                        initObserver(c, activity)
                        c.scanViewModel.batchScanDeviceByBleAndMDns(
                            maxDistance = c.MIN_FOUND_DIST
                        )
                    } else {
                        // 首次弹框请求一次蓝牙、定位权限
                        if (SPUtils.get("FirstInit", true, "forever_data") as Boolean) {
                            // The flag is written before the prompt, so the location-then-BLE
                            // request chain runs at most once per stored "forever_data" value.
                            // Later resumes without permission do nothing.
                            SPUtils.put("FirstInit", false, "forever_data")
                            // 流程：1.先请求定位权限 2.再申请蓝牙权限
                            activity.requestLocationPermission(onGranted = { o ->

                                activity.requestPermission(
                                    *PermissionUtils.PERMISSIONS_BLE_GROUP,
                                    onGranted = { o ->
                                        initObserver(c, activity)
                                        c.scanViewModel.batchScanDeviceByBleAndMDns(
                                            maxDistance = c.MIN_FOUND_DIST
                                        )
                                    },
                                    onDenied = {
                                        Logs.d("Access:  onDenied")
                                    },
                                    onCancel = {
                                        Logs.d("Access:  onCancel")
                                    }
                                )

                            })
                        }
                    }
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
                // Marks the first-run prompt as used when a marked screen is destroyed while the
                // gates hold, even if the prompt never ran.
                if (activity is AccessBaseMarker && scanNearByDevice && DeviceJoinService.supportScanDialog) {
                    SPUtils.put("FirstInit", false, "forever_data")
                }
            }

            override fun onActivityPaused(activity: Activity) {
                // 退到后台
                if (activity is AccessBaseMarker) {
                    Logs.d("Access:  onActivityPaused:$activity")
                    // Runs for every marked activity, whatever the flags say, so a scan never
                    // keeps running behind a paused screen.
                    this@ConfigLifecycle.stopScan()
                }
            }

            override fun onActivityStopped(activity: Activity) {
            }
        })
    }

    override fun injectFragmentLifecycle(
        context: Context,
        lifecycles: MutableList<FragmentManager.FragmentLifecycleCallbacks>
    ) {
        lifecycles.add(object : FragmentManager.FragmentLifecycleCallbacks() {

            override fun onFragmentCreated(
                fm: FragmentManager,
                f: Fragment,
                savedInstanceState: Bundle?
            ) {
                super.onFragmentCreated(fm, f, savedInstanceState)
            }

            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                // 进入前台
                super.onFragmentResumed(fm, f)
                // Fragments gate on supportNearbyDevice rather than supportScanDialog. They ignore
                // scanNearByDevice and never ask for permissions.
                if (f is AccessBaseMarker && DeviceJoinService.supportNearbyDevice) {
                    Logs.d("Access:  onFragmentResumed:$f")
                    // Either BLE plus GPS, or GPS plus the string
                    // "android.permission.WIFI_SERVICE", is enough. The scan passes Long.MAX_VALUE
                    // as its duration, so stopping it is left to onFragmentPaused.
                    if (f.requireActivity()
                            .isGranted(PermissionUtils.PERMISSIONS_BLE_GROUP + PermissionUtils.PERMISSIONS_GPS_GROUP)
                        || f.requireActivity()
                            .isGranted(PermissionUtils.PERMISSIONS_GPS_GROUP + "android.permission.WIFI_SERVICE")
                    ) {
                        //已经申请获得权限
                        scanViewModel.batchScanDeviceByBleAndMDns(scanDuration = Long.MAX_VALUE)
                    }
                }
            }

            override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
                super.onFragmentPaused(fm, f)
                // Mirrors the activity pause handling; the stop goes to the same shared view
                // model, so it also ends any scan an activity started.
                if (f is AccessBaseMarker) {
                    Logs.d("Access:  onFragmentPaused:$f")
                    this@ConfigLifecycle.stopScan()

                }
            }
        })
    }


    override fun injectAppLifecycle(context: Context, lifecycles: MutableList<AppLifecycles>) {

    }

}
