/*
 * Lets the user choose the Wi-Fi network and password that a device will join during device
 * access. When the screen appears, the phone's current network is filled in, with a password from
 * a SharedPreferences cache kept as Base64-encoded JSON and trimmed to three entries on each save.
 * Tapping the SSID field shows the cached networks in a bottom dialog, or opens the scan list page
 * and takes its result. The chosen WifiInfoEntity is stored in the SSID field's tag, so
 * saveWifiInfo, run by the next button, can update the cache and pass SSID and password to
 * AccessPageRouteManager before routing on.
 */
package com.drabevan.moudle.access.ui.fragment

import android.content.Context
import android.content.SharedPreferences
import android.net.wifi.ScanResult
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.commonui.ClearableEditText
import com.drabevan.commonui.layout.RxEditText
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.json.toJson
import com.drabevan.external.utils.json.toList
import com.drabevan.module.smart_connect.utils.Base64Utils
import com.drabevan.module.smart_connect.utils.WifiUtil
import com.drabevan.moudle.access.DeviceJoinService
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.load
import com.drabevan.moudle.access.setTextAndVisibility
import com.drabevan.moudle.access.ui.AccessPageRouteManager
import com.drabevan.moudle.access.ui.widget.IOSStyleBottomListDialog
import com.drabevan.moudle.access.utils.StatisticsUtils
import com.drabevan.moudle.access.utils.clickWithFilter
import me.yokeyword.fragmentation.ISupportFragment

/**
 * Each piece of screen text below is read lazily from pageData and falls back to a string resource
 * or a default icon path when that key is absent.
 */
@Route(path = "/access/chooseWifiPage")
open class AccessChooseWifiFragment() : AccessBaseFragment() {

    /**
     * Tracks whether the password field shows plain text; setShowPwd keeps it in step with the eye
     * icon and the transformation method.
     */
    private var isShowPwd: Boolean = false

    /**
     * Defaults to true when no base data is set, so 5 GHz networks are accepted unless the route
     * data says otherwise.
     */
    private val support5G: Boolean by lazy {
        AccessPageRouteManager.baseData?.support5G ?: true
    }

    private val title: String by lazy {
        pageData?.getString("descTitle")
            ?: getString(R.string.access_select_device_work_wifi)
    }

    private val tipMain: String by lazy {
        pageData?.getString("descChooseWifi")
            ?: getString(R.string.access_support_2_4g_5gwifi)
    }

    private val tipSecondary: String by lazy {
        pageData?.getString("descChoosewifiTips")
            ?: getString(R.string.device_add_gateway_tips2)
    }

    private val nextWay: String by lazy {
        pageData?.getString("descNextWay") ?: getString(R.string.access_btn_next_step)
    }

    private val imageUrl: String by lazy {
        DeviceJoinService.getAccessIconUrl(
            pageData?.getString("imgUrlCommon")
                ?: "/device/lumi.gateway.acn012/access/wifi_select_guide_5g.png"
        )
    }

    override var pageId: String = "/access/chooseWifiPage"


    companion object {
        /**
         * SharedPreferences key for the cached network list, stored as Base64 of a JSON array.
         */
        const val EXTRA_WIFI_LIST = "extra_wifi_list"
    }

    override fun getResLayoutId(): Int {
        return R.layout.access_choose_wifi_fragment
    }

    /**
     * Private preferences file holding the network cache; requireActivity means it must first be
     * used while the fragment is attached.
     */
    private val sp: SharedPreferences by lazy {
        requireActivity().getSharedPreferences("device_cache_file", Context.MODE_PRIVATE)
    }

    /**
     * One cached network. addTime is set only when an entity is created, so entities re-read from
     * the cache keep their first time.
     */
    data class WifiInfoEntity(
        var ssid: String,
        var pwd: String,
        var support5G: Boolean,
        var addTime: Long = System.currentTimeMillis()
    ) {
        /**
         * Entities match on ssid alone, and any other object matches when it equals the ssid. List
         * remove therefore drops an older entry for the same network.
         */
        override fun equals(other: Any?): Boolean {
            return if (other is WifiInfoEntity) {
                other.ssid == this.ssid
            } else {
                other == this.ssid
            }
        }
    }

    /**
     * Decodes the stored value, which defaults to encoded "[]", and parses it into entities. A
     * failed decode or parse gives an empty list, and entries with blank SSIDs are dropped.
     */
    private fun getWifiList(): MutableList<WifiInfoEntity> {
        return Base64Utils.decodeBase64(
            sp.getString(
                EXTRA_WIFI_LIST,
                Base64Utils.encodeBase64("[]")
            ).toString()
        )?.let {
            val result = toList(it, WifiInfoEntity::class.java)
            result?.filter {
                !it.ssid.isNullOrBlank()
            }?.toMutableList()
        } ?: mutableListOf()
    }

    /**
     * Re-reads the cache on every call. An unknown SSID gets a new entity with an empty password,
     * support5G false and the current time.
     */
    fun getWifiInfoByCache(ssid: String): WifiInfoEntity {
        return getWifiList().firstOrNull {
            it.ssid == ssid
        } ?: WifiInfoEntity(ssid, "", false)
    }

    /**
     * Returns early without a view; isShowPwd is still updated so the next toggle flips from the
     * right state.
     */
    private fun setShowPwd(isShow: Boolean) {
        this.isShowPwd = isShow
        val view = view ?: return
        if (isShow) {
            view.findViewById<ImageView>(R.id.iv_eye)?.setImageResource(R.drawable.access_sign_eye_on_icon)
            view.findViewById<ClearableEditText>(R.id.et_pwd)?.transformationMethod =
                HideReturnsTransformationMethod.getInstance()
        } else {
            view.findViewById<ImageView>(R.id.iv_eye)?.setImageResource(R.drawable.access_sign_eye_off_icon)
            view.findViewById<ClearableEditText>(R.id.et_pwd)?.transformationMethod =
                PasswordTransformationMethod.getInstance()
        }
    }

    /**
     * Kept as a field so the item callback can dismiss it and onDestroy can close it if it is
     * still open.
     */
    var dialog: IOSStyleBottomListDialog? = null
    private fun showWifiListDialog(function: () -> Unit) {
        val tmpWifiList = getWifiList()
        if (!tmpWifiList.isNullOrEmpty()) {
            // Position 0 is always the "other network" entry, so cached networks start at position
            // 1.
            val ssids = mutableListOf<String>(getString(R.string.device_change_other_wifi))
            // Sorting by negated addTime puts the newest first; for example, times 100 and 200 are
            // listed as 200, then 100.
            if (tmpWifiList.size > 1) tmpWifiList.sortBy { -it.addTime }
            tmpWifiList.forEach { ssids.add(it.ssid) }

            dialog = IOSStyleBottomListDialog.Builder(_mActivity)
                .title(getString(R.string.other_wifi_select))
                .addListItems(ssids) { _, _, position ->
                    dialog?.dismiss()
                    // The first entry runs the fallback, which opens the scan list page.
                    if (position == 0) {
                        function.invoke()
                    } else {
                        // Looks the entity up again by the tapped SSID and puts it in the field's
                        // tag, so saveWifiInfo updates that cached entry.
                        val tmpWifiItem = getWifiInfoByCache(ssids.getOrNull(position) ?: "")
                        view?.apply {
                            val tmpEditText = findViewById<RxEditText>(R.id.wifi_edit)
                            tmpEditText?.tag = tmpWifiItem
                            tmpEditText?.setText(tmpWifiItem.ssid)
                            findViewById<ClearableEditText>(R.id.et_pwd)?.setText(tmpWifiItem.pwd)
                        }
                    }
                }.build()
            dialog?.show(parentFragmentManager, "dialog")
        } else {
            // With nothing cached the dialog is skipped and the fallback runs at once.
            function.invoke()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss()
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)

        // Prefills from the network the phone is on. A missing frequency is passed as -1.
        val connectedWifiInfo = WifiUtil.getActiveWifiInfo(_mActivity)
        val ssid = WifiUtil.getSsid(connectedWifiInfo)
        val is5g = WifiUtil.isNon24GhzFrequency(connectedWifiInfo?.frequency ?: -1)
        // A 5 GHz network is rejected only when 5 GHz is unsupported; for example, support5G false
        // and is5g true leaves the fields empty.
        val isValidate = support5G || !is5g
        if (isValidate && !ssid.isNullOrBlank()) {
            getWifiInfoByCache(ssid).apply {
                this.support5G = is5g
            }.let {
                view?.apply {
                    val tmpEditText = findViewById<RxEditText>(R.id.wifi_edit)
                    tmpEditText?.tag = it
                    tmpEditText?.setText(it.ssid)
                    findViewById<ClearableEditText>(R.id.et_pwd)?.setText(it.pwd)
                }
            }
        }
    }

    /**
     * Receives the scan list page's result. requestCode and resultCode are not checked, and only a
     * ScanResult under "extra_wifi_info" is used.
     */
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)

        if (null != data) {
            val info = data.getParcelable<ScanResult>("extra_wifi_info")
            info?.run {
                getWifiInfoByCache(SSID)//读取缓存
                    .apply {
                        // The band is taken from the scanned network's frequency and overrides the
                        // cached value.
                        this.support5G = WifiUtil.isNon24GhzFrequency(
                            info.frequency
                        )
                    }.let {
                        view?.apply {
                            val tmpEditText = findViewById<RxEditText>(R.id.wifi_edit)
                            tmpEditText?.tag = it
                            tmpEditText?.setText(it.ssid)
                            findViewById<ClearableEditText>(R.id.et_pwd)?.setText(it.pwd)
                        }
                    }

            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(title)
        view.findViewById<ImageView>(R.id.iv_wifi)?.let {
            it.load(imageUrl)
        }

        view.findViewById<TextView>(R.id.tv_wifi)?.let {
            it.setTextAndVisibility(tipMain)
        }

        view.findViewById<TextView>(R.id.tv_wifi_tips)?.let {
            it.setTextAndVisibility(tipSecondary)
        }

        view.findViewById<Button>(R.id.btn_next)?.text = nextWay

        // Toggles password visibility on each tap.
        view.findViewById<ImageView>(R.id.iv_eye)?.clickWithFilter {
            StatisticsUtils.trackAccessClickEvent()
            setShowPwd(!isShowPwd)
        }

        // Saves before routing, so AccessPageRouteManager already holds the SSID and password when
        // the next page opens.
        view.findViewById<Button>(R.id.btn_next)?.clickWithFilter {
            StatisticsUtils.trackAccessClickEvent()

            //记录wifi和密码信息到本地，便于后去直接选取
            saveWifiInfo()

            val thirdParams = arguments
            // The "key_supported_magicpair" argument picks the route, and it defaults to false
            // when arguments are missing.
            val support = thirdParams?.getBoolean("key_supported_magicpair") ?: false
            if (support) {
                //调用跳转的方法
                jumpByPageId2("/access/MP_accessDevice") {
                    // Only this route receives the SSID as an extra; the other route relies on
                    // AccessPageRouteManager.
                    it.withString(
                        "key_wifi_ssid",
                        view.findViewById<RxEditText>(R.id.wifi_edit)?.text?.toString()
                    )
                }
            } else {
                jumpNextPage()
            }

        }

        view.findViewById<RxEditText>(R.id.wifi_edit)?.let {
            it.clickWithFilter {
                StatisticsUtils.trackAccessClickEvent()
                // The lambda runs only when the cache is empty or the first dialog entry is
                // chosen; the result comes back through onFragmentResult with request code 500.
                showWifiListDialog {
                    val frag =
                        ARouter.getInstance().build("/access/WifiListPage")
                            .withBoolean("extra_support_5g", support5G)
                            .withString("extra_title", title).navigation() as ISupportFragment
                    startForResult(frag, 500)
                }
            }
        }
        val etPwd = view.findViewById<ClearableEditText>(R.id.et_pwd)

        etPwd?.setSelectAllOnFocus(true)
        // Always returns true, consuming every editor action. Done acts as a tap on next only when
        // both fields are non-blank.
        etPwd?.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                //如果未未完成编辑则不进行跳转
                if (view.findViewById<RxEditText>(R.id.wifi_edit).text.isNullOrBlank() || view.findViewById<ClearableEditText>(
                        R.id.et_pwd
                    ).text.isNullOrBlank()
                ) return@OnEditorActionListener true

                hideSoftInput()
                view.findViewById<Button>(R.id.btn_next)?.callOnClick()
            }
            return@OnEditorActionListener true
        })

        etPwd?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Runs only on password edits, so a later SSID change does not re-check the button
            // until the password changes again.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                val isValid = !view.findViewById<RxEditText>(
                    R.id.wifi_edit
                ).text.isNullOrBlank() && !s.isNullOrBlank()
                view.findViewById<Button>(R.id.btn_next)?.isEnabled = isValid
                // A disabled button is dimmed to 30% opacity.
                view.findViewById<Button>(R.id.btn_next)?.alpha = if (isValid) 1f else 0.3f
            }
        })
        // Set after the watcher is attached, so onTextChanged fires with empty text and the next
        // button starts disabled.
        view.findViewById<ClearableEditText>(R.id.et_pwd).setText("")
        // For this one SDK channel, a skip action appears that routes on without saving the
        // network and without passing the SSID.
        if (LumiConfigWrapper.getSDKChannel() == "Melnovik Tool") {
            tvToolbarRight?.let {
                it.visibility = View.VISIBLE
                it.setText(R.string.common_skip)
                it.clickWithFilter {
                    val thirdParams = arguments
                    val support = thirdParams?.getBoolean("key_supported_magicpair") ?: false
                    if (support) {
                        //调用跳转的方法
                        jumpByPageId("/access/MP_accessDevice")
                    } else {
                        jumpNextPage()
                    }
                }
            }
        }
    }

    fun saveWifiInfo() {
        // Without a view, the literal text "null" is handed to the route manager.
        val ssid = view?.findViewById<RxEditText>(R.id.wifi_edit)?.text?.toString() ?: "null"
        val pwd = view?.findViewById<ClearableEditText>(R.id.et_pwd)?.text?.toString() ?: "null"
        AccessPageRouteManager.wifiName = ssid
        AccessPageRouteManager.wifiPwd = pwd

        // The cache is only updated when the SSID field carries an entity, which one of the three
        // fill paths puts there; otherwise only the route manager values change.
        val tmpWifiItem = view?.findViewById<RxEditText>(R.id.wifi_edit)?.tag as? WifiInfoEntity ?: return
        tmpWifiItem.ssid = ssid
        tmpWifiItem.pwd = pwd
        val tmpWifiList = getWifiList()
        // Removing by ssid equality and then appending moves this network to the end, so index 0
        // holds the entry saved longest ago.
        tmpWifiList.remove(tmpWifiItem)
        tmpWifiList.add(tmpWifiItem)
        if (tmpWifiList.size > 3) {
            tmpWifiList.removeAt(0) //删除时间最旧的记录
        }

        // The write only happens when encoding gives a non-null string; apply saves
        // asynchronously.
        Base64Utils.encodeBase64(toJson(tmpWifiList))?.let {
            sp.edit().putString(
                EXTRA_WIFI_LIST,
                Base64Utils.encodeBase64(toJson(tmpWifiList))
            ).apply()
        }

    }


}
