/*
 * Lets the user choose the Wi-Fi network and password a Matter device should join, then hands them
 * back to the page that opened it. When the enter animation ends, the fields are prefilled from
 * the phone's current connection and a cached password, and a 300-second timer starts that opens
 * the failure page. Tapping the network field asks for location permission, then shows cached
 * networks or opens the network list page for result 500. The wifi_edit view's tag holds the
 * WifiInfoEntity shared by every fill path and by saveWifiInfo. The next button cancels the timer,
 * saves the credentials and pops with RESULT_OK.
 */
package com.drabevan.moudle.access.ui.fragment.matter

import android.app.Activity
import android.content.Context
import android.net.wifi.ScanResult
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.commonui.ClearableEditText
import com.drabevan.commonui.layout.RxEditText
import com.drabevan.external.utils.json.toJson
import com.drabevan.external.utils.json.toList
import com.drabevan.module.permission.requestLocationPermission
import com.drabevan.module.smart_connect.utils.Base64Utils
import com.drabevan.module.smart_connect.utils.WifiUtil
import com.drabevan.moudle.access.MatterJoinType
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.ui.AccessPageRouteManager
import com.drabevan.moudle.access.ui.fragment.AccessBaseFragment
import com.drabevan.moudle.access.ui.fragment.magicpair.MagicPairMarker
import com.drabevan.moudle.access.ui.widget.IOSStyleBottomListDialog
import com.drabevan.moudle.access.utils.clickWithFilter
import com.drabevan.moudle.access.viewmodel.AccessCommissionInfoViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import me.yokeyword.fragmentation.ISupportFragment
import java.util.concurrent.TimeUnit
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

/**
 * Matter设备 手机连接wifi
 */
@Route(path = "/access/matterWifiListPage")
class AccessMatterChooseWifiFragment : AccessBaseFragment(), MagicPairMarker {

    // The page's view, which its fields are looked up in.
    private val rootView: View get() = requireView()

    companion object {
        // SharedPreferences key of the cached network list, stored as Base64 of a JSON array.
        const val EXTRA_WIFI_LIST = "extra_wifi_list"
    }

    /**
     * Lazy because requireActivity only works once the fragment is attached.
     */
    private val sp by lazy {
        requireActivity().getSharedPreferences("device_cache_file", Context.MODE_PRIVATE)
    }

    @JvmField
    @Autowired(name = "extra_support_5g")
    var support5G = false

    /**
     * Scoped to the activity, so ifFailed is shared with other pages hosted by the same activity.
     */
    private val commissionInfoViewModel by activityViewModels<AccessCommissionInfoViewModel>()

    override var pageId: String = "/access/matterWifiListPage"

    /**
     * Subscription of the timeout timer; it is disposed on next, on back, and before a new timer
     * replaces it.
     */
    private var disposable: Disposable? = null

    /**
     * Kept so a list-item click and onDestroy can dismiss it.
     */
    var dialog: IOSStyleBottomListDialog? = null


    override fun getResLayoutId(): Int {
        return R.layout.access_matter_choose_wifi_fragment
    }

    /**
     * Disposing first means only one timer runs even if this is called again. AutoDispose ties the
     * subscription to this fragment's lifecycle.
     */
    private fun delayOperation() {
        disposable?.dispose()
        disposable = Observable.timer(300, TimeUnit.SECONDS)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable<Long>(AndroidLifecycleScopeProvider.from(this)))
            .subscribe {
                try {
                    // ifFailed is set before jumping, so only one failure page opens per shared
                    // view model. The failure code is 7 for COMMISSIONER_JOIN and 10024 for other
                    // join types, and isAddDevice is true when commissionerId is non-empty.
                    if (!commissionInfoViewModel.ifFailed) {
                        commissionInfoViewModel.ifFailed = true
                        //发送失败消息
                        val isAddDevice = !commissionerId.isNullOrEmpty()
                        if (matterJoinType == MatterJoinType.COMMISSIONER_JOIN) {
                            AccessMatterFailFragment.jumpFailFragment(this, 7, matterJoinType, isAddDevice)
                        } else {
                            AccessMatterFailFragment.jumpFailFragment(this, 10024, matterJoinType, isAddDevice)
                        }
                    }
                } catch (error: Throwable) {
                    // Errors raised while navigating are printed here instead of reaching the
                    // subscriber's error path.
                    error.printStackTrace()
                }
            }
    }

    /**
     * Falls back to a new entity with an empty password and support5G false. The list is decoded
     * again on each call, so callers can change the returned object without touching the stored
     * cache.
     */
    fun getWifiInfoByCache(ssid: String): WifiInfoEntity {

        val cache = getWifiList()
        return cache.firstOrNull { it.ssid == ssid } ?: WifiInfoEntity(ssid, "", false)
    }

    private fun getWifiList(): MutableList<WifiInfoEntity> {
        // The default is the Base64 of "[]", so a missing key decodes to an empty list.
        val wifiListCache = Base64Utils.decodeBase64(sp.getString(EXTRA_WIFI_LIST, Base64Utils.encodeBase64("[]")).toString())
        // Entries with a blank ssid are dropped, and a failed decode gives an empty list.
        val cache = wifiListCache?.toList(WifiInfoEntity::class.java)?.filter { !it.ssid.isNullOrBlank() }?.toMutableList()
                ?: mutableListOf()
        return cache
    }

    /**
     * The typed values always go to AccessPageRouteManager. The cache is written only when
     * wifi_edit carries a WifiInfoEntity tag; otherwise the method returns early.
     */
    private fun saveWifiInfo() {
        val wifiName = rootView.findViewById<RxEditText>(R.id.wifi_edit)?.text.toString()
        val wifiPwd = rootView.findViewById<ClearableEditText>(R.id.et_pwd)?.text.toString()
        AccessPageRouteManager.wifiName = wifiName
        AccessPageRouteManager.wifiPwd = wifiPwd

        val wifiInfoEntity = (rootView.findViewById<RxEditText>(R.id.wifi_edit)?.tag as? WifiInfoEntity
                ?: return).apply {
            ssid = wifiName
            pwd = wifiPwd
        }

        val cacheList = getWifiList()
        // remove matches by ssid through the overridden equals, so a saved network moves to the
        // end as the newest. With the cap, saving B to [A,B,C] gives [A,C,B], and then saving D
        // gives [A,C,B,D], which is trimmed to [C,B,D].
        cacheList.remove(wifiInfoEntity)
        cacheList.add(wifiInfoEntity)
        if (cacheList.size > 3) {
            cacheList.removeAt(0)
        }

        // The list is encoded to JSON and Base64 again inside the block, and nothing is stored
        // when encoding returns null.
        Base64Utils.encodeBase64(cacheList.toJson())?.let {
            sp.edit().putString(EXTRA_WIFI_LIST, Base64Utils.encodeBase64(cacheList.toJson())).apply()
        }

    }

    /**
     * A cached network entry; addTime defaults to its creation time. equals compares only ssid,
     * which is what makes the replace-by-ssid step in saveWifiInfo work.
     */
    data class WifiInfoEntity(
            var ssid: String,
            var pwd: String,
            var support5G: Boolean,
            var addTime: Long = System.currentTimeMillis()) {
        override fun equals(other: Any?): Boolean {
            // A plain String also counts as equal when it matches ssid, e.g. an entity with ssid
            // "Home" equals "Home".
            return when (other) {
                is WifiInfoEntity -> other.ssid == this.ssid
                else -> other == this.ssid
            }
        }
    }

    private var isShowPwd = false
    /**
     * HideReturnsTransformationMethod shows the password as plain text, and
     * PasswordTransformationMethod masks it.
     */
    private fun setShowPwd(showPwd: Boolean) {
        isShowPwd = showPwd
        if (isShowPwd) {
            rootView.findViewById<ImageView>(R.id.iv_eye)?.setImageResource(R.drawable.access_sign_eye_on_icon)
            rootView.findViewById<ClearableEditText>(R.id.et_pwd)?.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            rootView.findViewById<ImageView>(R.id.iv_eye)?.setImageResource(R.drawable.access_sign_eye_off_icon)
            rootView.findViewById<ClearableEditText>(R.id.et_pwd)?.transformationMethod = PasswordTransformationMethod.getInstance()
        }
    }

    override fun onBackPressedSupport(): Boolean {
        // Stops the timeout so the failure page does not open after the user leaves.
        disposable?.dispose()
        return super.onBackPressedSupport()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissed so the bottom dialog does not outlive the fragment.
        dialog?.dismiss()
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)

        val wifiInfo = WifiUtil.getActiveWifiInfo(_mActivity)
        val ssid = WifiUtil.getSsid(wifiInfo)
        // With no active connection the frequency passed in is -1.
        val is5G = WifiUtil.isNon24GhzFrequency(wifiInfo?.frequency ?: -1)
        // The current network is prefilled only when 5 GHz is allowed or it is not 5 GHz. For
        // example, if support5G is false and the phone is on 5 GHz, both fields stay empty. The
        // timer starts in every case.
        if (support5G || !is5G) {
            if (!ssid.isNullOrBlank()) {
                val wifiInfoByCache = getWifiInfoByCache(ssid)
                // Records the band the network is seen on, which showWifiListDialog later checks
                // to block 5 GHz picks.
                wifiInfoByCache.support5G = is5G
                rootView.findViewById<RxEditText>(R.id.wifi_edit)?.tag = wifiInfoByCache
                // The SSID is set before the password so the password watcher sees the new name
                // when it enables the next button.
                rootView.findViewById<RxEditText>(R.id.wifi_edit)?.setText(wifiInfoByCache.ssid)
                rootView.findViewById<ClearableEditText>(R.id.et_pwd)?.setText(wifiInfoByCache.pwd)
            }
        }
        delayOperation()
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // Request code 15 makes this page return RESULT_OK with "cancelled" = true and close.
        // Other results, such as 500 from the network list page, are read for a ScanResult.
        if (requestCode == 15) {
            val result = Bundle().apply {
                putBoolean("cancelled", true)
            }
            setFragmentResult(android.app.Activity.RESULT_OK, result)
            pop()
            return
        }
        val scanResult = data?.getParcelable<ScanResult>("extra_wifi_info")
        if (scanResult != null) {
            val ssid = scanResult.SSID
            val wifiInfoByCache = getWifiInfoByCache(ssid)
            val is5G = WifiUtil.isNon24GhzFrequency(scanResult.frequency)
            wifiInfoByCache.support5G = is5G
            rootView.findViewById<RxEditText>(R.id.wifi_edit)?.tag = wifiInfoByCache
            rootView.findViewById<RxEditText>(R.id.wifi_edit)?.setText(wifiInfoByCache.ssid)
            rootView.findViewById<ClearableEditText>(R.id.et_pwd)?.setText(wifiInfoByCache.pwd)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rootView.findViewById<Button>(R.id.btn_next)?.text = getString(R.string.access_btn_next_step)

        rootView.findViewById<ImageView>(R.id.iv_eye)?.clickWithFilter {
            setShowPwd(!isShowPwd)
        }

        rootView.findViewById<FrameLayout>(R.id.layout_back).clickWithFilter {
            onBackPressedSupport()
        }

        // The empty result bundle has no "cancelled" flag, which sets it apart from the code-15
        // result.
        rootView.findViewById<Button>(R.id.btn_next)?.clickWithFilter {
            //取消延时操作
            disposable?.dispose()
            //保存wifi信息
            saveWifiInfo()
            val result = Bundle()
            setFragmentResult(Activity.RESULT_OK, result)
            pop()
        }

        // Runs only after location permission is granted; the denial callback does nothing.
        rootView.findViewById<RxEditText>(R.id.wifi_edit)?.clickWithFilter {
            (context ?: return@clickWithFilter).requestLocationPermission(
                    {
                        showWifiListDialog {
                            val fragment = ARouter.getInstance().build("/access/matterWifiListDetailPage")
                                    .withBoolean("extra_support_5g", support5G)
                                    .withString("extra_title", getString(R.string.access_select_device_work_wifi))
                                    .navigation()
                            // The route builds a fragment through ARouter, which is started for
                            // result 500; its ScanResult comes back through onFragmentResult.
                            startForResult(fragment as ISupportFragment, 500)
                        }
                    },
                    {

                    })
        }

        rootView.findViewById<ClearableEditText>(R.id.et_pwd)?.apply {
            // Selecting all text on focus lets a prefilled password be replaced by typing.
            setSelectAllOnFocus(true)

            // Submits through the next button only when both the SSID and password are non-blank.
            // Returning true consumes every editor action, including ones that do not submit.
            setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val wifiName = rootView.findViewById<RxEditText>(R.id.wifi_edit).text
                    if (!wifiName.isNullOrBlank()) {
                        val pwd = rootView.findViewById<ClearableEditText>(R.id.et_pwd).text
                        if (!pwd.isNullOrBlank()) {
                            hideSoftInput()
                            rootView.findViewById<Button>(R.id.btn_next)?.callOnClick()
                        }
                    }
                }
                true
            }
        }
        // Only the password field is watched, so the next button updates when the password changes
        // but not when the SSID alone changes. Disabled state is shown at 0.3 alpha.
        rootView.findViewById<ClearableEditText>(R.id.et_pwd)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                val wifiName = rootView.findViewById<RxEditText>(R.id.wifi_edit).text
                val isWifiAndPwd = !wifiName.isNullOrBlank() && !s.isNullOrBlank()
                rootView.findViewById<Button>(R.id.btn_next)?.apply {
                    isEnabled = isWifiAndPwd
                    alpha = if (isWifiAndPwd) 1.0f else 0.3f
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // Set after the watcher is added so it fires once and the next button starts disabled.
        rootView.findViewById<ClearableEditText>(R.id.et_pwd).setText("")

        updateUI()
    }

    /**
     * COMMISSIONER_JOIN shows a band label and icon chosen by support5G. Other join types hide the
     * label and show a two-line tip.
     */
    private fun updateUI() {
        if (matterJoinType == MatterJoinType.COMMISSIONER_JOIN) {
            rootView.findViewById<TextView>(R.id.tv_wifi)?.visibility = View.VISIBLE
            if (support5G) {
                rootView.findViewById<ImageView>(R.id.iv_wifi)?.setImageResource(R.drawable.access_ic_matter_wifi_5)
                rootView.findViewById<TextView>(R.id.tv_wifi)?.text = getString(R.string.access_support_2_4g_5gwifi)
                rootView.findViewById<TextView>(R.id.tv_wifi_tips)?.text = getString(R.string.app_device_matter_wifi_5g)
            } else {
                rootView.findViewById<ImageView>(R.id.iv_wifi)?.setImageResource(R.drawable.access_ic_matter_wifi_2_4)

                rootView.findViewById<TextView>(R.id.tv_wifi)?.text = getString(R.string.add_matt_dev_only_2_4ghz_wifi)
                rootView.findViewById<TextView>(R.id.tv_wifi_tips)?.text = getString(R.string.app_device_matter_wifi2_4g)
            }
        } else {
            rootView.findViewById<ImageView>(R.id.iv_wifi)?.setImageResource(R.drawable.access_ic_matter_wifi)

            rootView.findViewById<TextView>(R.id.tv_wifi)?.visibility = View.GONE
            rootView.findViewById<TextView>(R.id.tv_wifi_tips).text = getString(R.string.app_matter_link_wifi_tip1) + "\n" + getString(R.string.app_matter_link_wifi_tip2)
        }
    }

    /**
     * show wifi list dialog
     */
    private fun showWifiListDialog(function: () -> Unit) {
        // With no cached networks, the list page opens directly. Otherwise position 0 is "other
        // Wi-Fi" and the cached SSIDs follow in sorted order. For example, a cache [Office, Home]
        // gives [other, Home, Office], and position 2 picks Office.
        val wifiList = getWifiList()
        if (wifiList.isEmpty()) {
            function.invoke()
        } else {
            val list = mutableListOf<String>(getString(R.string.device_change_other_wifi))
            if (wifiList.size > 1) {
                wifiList.sortBy { it.ssid }
            }
            // map is used only to append each SSID to the list.
            wifiList.map { list.add(it.ssid) }
            dialog = IOSStyleBottomListDialog.Builder(_mActivity)
                    .title(getString(R.string.other_wifi_select))
                    .addListItems(list) { _, _, position ->
                        dialog?.dismiss()

                        if (position == 0) {
                            function.invoke()
                        } else {
                            // wifi name
                            val item = list.getOrNull(position) ?: ""
                            val wifiInfoByCache = getWifiInfoByCache(item)
                            // A network cached as 5 GHz is refused with a toast when this page
                            // does not support 5 GHz, and the fields stay unchanged.
                            if (wifiInfoByCache.support5G && !support5G) {
                                //5Gwifi
                                showToast(getString(R.string.access_not_support_5ghz_tips))
                            } else {
                                rootView.findViewById<RxEditText>(R.id.wifi_edit)?.tag = wifiInfoByCache
                                rootView.findViewById<RxEditText>(R.id.wifi_edit)?.setText(wifiInfoByCache.ssid)
                                rootView.findViewById<ClearableEditText>(R.id.et_pwd)?.setText(wifiInfoByCache.pwd)
                            }
                        }
                    }
                    .build()
            dialog?.show(parentFragmentManager, "dialog")
        }
    }
}
