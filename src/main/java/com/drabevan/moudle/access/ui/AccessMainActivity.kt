/*
 * Hosts the access (device onboarding) flow, with one routed fragment loaded as the root of
 * fragment_root_layout. On first creation, initData chooses that root page. A Matter onboarding
 * payload or manual pairing code in the intent leads to the Matter connect page; otherwise a
 * router target path from the extras decides. After super.onCreate, and again on each new intent,
 * deepLink reads the intent's data string. It tries it first as a device-kit QR code, then as a
 * MagicPair code, and waits for needPopupTerm to succeed before loading a first-step page. A true
 * bus state event closes the activity, and onDestroy clears the route manager and Matter manager
 * state.
 */
package com.drabevan.moudle.access.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.devicekit.model.entities.DeviceKitQRCodeEntity
import com.drabevan.external.base.ui.activity.BaseActivity
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.matter.MelnovikMatterManager
import com.drabevan.module.smart_connect.magicpair.entities.magicpair.MagicPairQRCodeEntity
import com.drabevan.moudle.access.AccessMatterManager
import com.drabevan.moudle.access.DeviceJoinService
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.needPopupTerm
import com.drabevan.moudle.access.viewmodel.AccessDeviceListViewModel
import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.anim.FragmentAnimator

@Route(path = "/access/main_activity")
class AccessMainActivity : BaseActivity(), AndroidExtensions {

    /**
     * Set only in the non-Matter branch of initData, from the router_fragment_target_path extra;
     * it stays null otherwise.
     */
    var pagePath: String? = null

    /**
     * Extra keys read from the launching intent; a non-empty value under either one sends the flow
     * to the Matter connect page.
     */
    private var FLAG_GOOGLE_MATTER_PAYLOAD =  "com.google.android.gms.home.matter.EXTRA_ONBOARDING_PAYLOAD"
    private var FLAG_MANUAL_PAIRING_CODE = "com.google.android.gms.home.matter.EXTRA_MANUAL_PAIRING_CODE"

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.access_main_activity
    }


    override fun initData(savedInstanceState: Bundle?) {
        // With saved state, the fragment manager restores the existing fragments, so no new root
        // is loaded; this also skips registering the state-event observer at the end.
        if (savedInstanceState != null) {
            return
        }
        setFragmentAnimator(FragmentAnimator(R.anim.access_slide_in_right, R.anim.access_slide_out_right))
        val matterPayload = intent?.getStringExtra(FLAG_GOOGLE_MATTER_PAYLOAD)
        val matterCode = intent?.getStringExtra(FLAG_MANUAL_PAIRING_CODE)
        // key_device_code gets the payload when it is non-null, otherwise the manual code.
        if ((matterPayload != null && matterPayload.isNotEmpty()) || (matterCode != null && matterCode.isNotEmpty())) {
            AccessMatterManager.getInstance().clearRefs()
            val fragment = ARouter.getInstance()
                .build("/access/matterConnectPage")
                .withString("key_device_code", matterPayload ?: matterCode)
                .navigation() as? ISupportFragment
            // If the route does not resolve to an ISupportFragment, nothing is loaded and the
            // activity stays open, unlike the router-path branch below.
            fragment?.let {
                Logs.d("loadRootFragment:", "/access/MP_inputMatterCode", it)
                loadRootFragment(R.id.fragment_root_layout, it)
            }

        } else {
            pagePath = intent.getStringExtra("router_fragment_target_path")
            pagePath?.let { path ->
                if (path.isNotBlank()) {
                    // Works on a copy so that removing keys does not change the intent's own
                    // extras; with no extras an empty Bundle is used.
                    val cleanBundle = intent.extras?.let { Bundle(it) } ?: Bundle()

                    // 移除 Fragment 相关对象，避免随路由参数传递
                    val keys = cleanBundle.keySet()
                    // Matching keys are collected first and removed after the loop, because
                    // removing inside forEach would change the key set while it is being iterated.
                    val opqueKeys = mutableListOf<String>()
                    keys.forEach { key ->
                        val value = cleanBundle.get(key)
                        // The match is on the value's class name, so fragment objects from either
                        // library are dropped; a null value gives an empty name and is kept.
                        val className = value?.javaClass?.name ?: ""
                        if (className.contains("me.yokeyword.fragmentation") || className.contains("androidx.fragment")) {
                            opqueKeys.add(key)
                        }
                    }

                    opqueKeys.forEach { cleanBundle.remove(it) }

                    val fragment = ARouter.getInstance().build(pagePath)
                        .with(cleanBundle).navigation() as? ISupportFragment
                    fragment?.let {
                        Logs.d("loadRootFragment:", pagePath ?: "", it)

                        loadRootFragment(R.id.fragment_root_layout, it)

                    } ?: run {
                        DeviceJoinService.gotoAccessFailPage(10011, "")
                        finish()
                    }
                }
            }
        }
        // Bound to this activity's lifecycle; only a Boolean true finishes the activity, and any
        // other payload is ignored.
        LiveEventBus.get<Any>("event_matter_device_access_state").observe(this) {
            if (it as? Boolean == true) {
                this.finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unlike initData, deepLink is not skipped when savedInstanceState is non-null.
        deepLink(intent)
    }

    override fun <T : View> findViewByIdCached(owner: com.cytavel.kace.ViewOwner, id: Int, viewClass: Class<T>): T? {
       return androidExtensionsImpl.findViewByIdCached(owner, id, viewClass)
    }

    /**
     * Created lazily by viewModels() and scoped to this activity, so it is shared by all deepLink
     * callbacks.
     */
    private val deviceListViewModel: AccessDeviceListViewModel by viewModels()
    private val androidExtensionsImpl = AndroidExtensionsImpl()

    /**
     * Does nothing when the intent or its data string is null. A device-kit QR match takes
     * priority over MagicPair, and in both paths the page is loaded only inside asynchronous
     * callbacks.
     */
    private fun deepLink(intent: Intent?) {
        val data = intent?.dataString
        when {
            data != null -> {
                val qrBean = (DeviceKitQRCodeEntity.parseData(data))
                qrBean?.let {
                    Logs.i("deepLink:${it}")
                    // Fail and cancel both finish the activity; the trailing lambda runs only on
                    // success and receives the model used for the access config query.
                    needPopupTerm(
                        pId = it.ProductID.toString(),
                        fail = {
                            finish()
                        }, cancel = {
                            finish()
                        }) { model ->
                        deviceListViewModel.queryAccessConfig(model.model) {
                            // A blank config result ends the flow. Otherwise the page that follows
                            // /access/firstPage is loaded, and if the route manager gives no such
                            // page, nothing is loaded.
                            if (it.isNotBlank()) {
                                val firstStepPage =
                                    AccessPageRouteManager.getNextPageId("/access/firstPage")
                                if (!firstStepPage.isNullOrBlank()) {
                                    val fragment = ARouter.getInstance()
                                        .build(firstStepPage)
                                        .withString("router_pad_container_path", "/app/PadBaseDialogContainer")
                                        .withString("payload", qrBean.magicPairPayload)
                                        .withBoolean("extra_is_canceled", false)
                                        .navigation() as ISupportFragment
                                    loadRootFragment(R.id.fragment_root_layout, fragment)
                                }
                            } else {
                                this.finish()
                            }
                        }
                    }
                 // Returns as soon as the device-kit parse succeeds, so the MagicPair parse never
                 // runs for the same data.
                 return
                }

                // 若未识别为设备套件码，则继续尝试 MagicPair 码的解析
                val magicPairBean = (MagicPairQRCodeEntity.parseData(data))
                magicPairBean?.let {
                    Logs.i("deepLink:${it}")
                    needPopupTerm(
                        pId = it.ProductId.toString(),
                        fail = {
                            finish()
                        }, cancel = {
                            finish()
                        }) { model ->
                        if (magicPairBean.CommissioningFlow == 1) {
                            deviceListViewModel.queryAccessConfig(model.model) {
                                val firstStepPage =
                                    AccessPageRouteManager.getNextPageId("/access/firstPage").takeIf { !it.isNullOrBlank() } ?: "/access/MP_connectDevice"
                                val fragment = ARouter.getInstance()
                                    .build(firstStepPage)
                                    .withString("router_pad_container_path", "/app/PadBaseDialogContainer")
                                    .withParcelable("key_magic_pair_qr_code", magicPairBean)
                                    .withBoolean("extra_is_canceled", false)
                                    .navigation() as ISupportFragment
                                loadRootFragment(R.id.fragment_root_layout, fragment)
                            }
                        } else {
                            val fragment = ARouter.getInstance()
                                .build("/access/MP_connectDevice")
                                .withString("router_pad_container_path", "/app/PadBaseDialogContainer")
                                .withParcelable("key_magic_pair_qr_code", magicPairBean)
                                .withBoolean("extra_is_canceled", false)
                                .navigation() as ISupportFragment
                            loadRootFragment(R.id.fragment_root_layout, fragment)
                        }
                    }
                }
            }

        }

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A new deep link loads a new root page into the same container without recreating the
        // activity.
        deepLink(intent)
    }

    @SuppressLint("RestrictedApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the result on to every fragment directly in supportFragmentManager, after the
        // activity's own handling.
        supportFragmentManager.fragments.forEach {
            it.onActivityResult(
                requestCode, resultCode, data
            )
        }
    }

    override fun onDestroy() {
        // Clears the shared route and Matter state before super.onDestroy, so a later launch
        // starts without data left from this session.
        AccessPageRouteManager.release()
        MelnovikMatterManager.instance.clear()
        super.onDestroy()
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyUp(keyCode, event)
    }
}
