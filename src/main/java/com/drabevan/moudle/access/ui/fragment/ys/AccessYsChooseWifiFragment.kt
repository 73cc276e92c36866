/*
 * Lets the user pick the router Wi-Fi network and password for device setup. It can fill them from
 * the current connection, from a cached list of recent networks or from a scan-list page that
 * returns a fragment result. The chosen network's WifiInfoEntity rides on the SSID field's view
 * tag, and saveWifiInfo reads that tag, updates it with the typed text and writes it back to a
 * cache. The cache is a Base64-encoded JSON list kept in shared preferences under EXTRA_WIFI_LIST
 * and capped at three entries. On Next the credentials go to AccessPageRouteManager and the shared
 * YsAccessViewModel, whose HAS_CONFIG_WIFI state then drives the next step.
 */
package com.drabevan.moudle.access.ui.fragment.ys

import android.content.Context
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.utils.json.toJson
import com.drabevan.external.utils.json.toList
import com.drabevan.module.permission.requestLocationPermission
import com.drabevan.module.permission.requestPermission
import com.drabevan.module.smart_connect.utils.Base64Utils
import com.drabevan.module.smart_connect.utils.WifiUtil
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.ui.AccessPageRouteManager
import com.drabevan.moudle.access.ui.fragment.AccessBaseFragment
import com.drabevan.moudle.access.ui.widget.IOSStyleBottomListDialog
import com.drabevan.moudle.access.utils.StatisticsUtils
import com.drabevan.moudle.access.utils.clickWithFilter
import com.drabevan.moudle.access.viewmodel.YsAccessViewModel
import me.yokeyword.fragmentation.ISupportFragment

@Route(path = "/access/ys_choose_wifi_fragment")
class AccessYsChooseWifiFragment : AccessBaseFragment() {
    companion object {
        const val EXTRA_WIFI_LIST = "extra_wifi_list"
    }

    /**
     * Scoped to the parent fragment, so sibling setup pages share this instance and its state.
     */
    private val ysAccessViewModel: YsAccessViewModel by viewModels({ requireParentFragment() })

    private val sp by lazy { requireActivity().getSharedPreferences("device_cache_file", Context.MODE_PRIVATE) }
    private var isShowPwd = false
    var wifiManager: WifiManager? = null
    private val mWifiManager by lazy {
        _mActivity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }
    /**
     * Only read in this class. While it is false, cached 5 GHz entries are refused in the picker
     * and a non-2.4 GHz current connection is not prefilled.
     */
    private var support5G = false
    override var pageId: String = "/access/chooseWifiPage"
    var dialog: IOSStyleBottomListDialog? = null

    /**
     * Serialized to and from JSON for the cache; addTime is set when an entity is first
     * constructed and orders the picker newest first. Because equality looks only at ssid, remove
     * in saveWifiInfo drops the older entry for that network whatever its password.
     */
    data class WifiInfoEntity(
        var ssid: String,
        var pwd: String,
        var support5G: Boolean,
        var addTime: Long = System.currentTimeMillis()
    ) {
        // Entries are identified by SSID only; a raw SSID string also matches.
        override fun equals(other: Any?): Boolean {
            if (other is WifiInfoEntity) return other.ssid == ssid
            return other == ssid
        }
    }

    /**
     * When nothing is stored, the default is the encoding of "[]", which parses to an empty list;
     * a null decode or parse result also gives an empty list. Entries with a blank SSID are
     * dropped, and each call builds a new mutable list, so callers can change it without touching
     * the cache.
     */
    private fun getWifiList(): MutableList<WifiInfoEntity> {
        var wifiInfoList = mutableListOf<WifiInfoEntity>()
        val sourceString = Base64Utils.decodeBase64(sp.getString(EXTRA_WIFI_LIST, Base64Utils.encodeBase64("[]")).toString())
        if (sourceString != null) {
            wifiInfoList = sourceString.toList(WifiInfoEntity::class.java)
                ?.filter { !it.ssid.isNullOrBlank() }?.toMutableList() ?: mutableListOf<WifiInfoEntity>()
        }
        return wifiInfoList
    }

    private fun saveWifiInfo() {
        val ssid = view?.findViewById<EditText>(R.id.wifi_edit)?.text.toString()
        val pwd = view?.findViewById<EditText>(R.id.et_pwd)?.text.toString()
        // The typed values are published before the tag check, so AccessPageRouteManager is
        // updated even when nothing gets cached.
        AccessPageRouteManager.wifiName = ssid
        AccessPageRouteManager.wifiPwd = pwd

        // With no tagged entity the method returns here and the cache is left unchanged.
        val wifiInfoEntity = view?.findViewById<EditText>(R.id.wifi_edit)?.tag as? WifiInfoEntity ?: return
        wifiInfoEntity.ssid = ssid
        wifiInfoEntity.pwd = pwd

        // Move-to-end update: the entry with the same SSID is removed and the updated one
        // appended, so list order runs from oldest to newest save. A fourth distinct network drops
        // index 0; e.g. [A,B,C] plus D gives [B,C,D], while saving B again gives [A,C,B] with no
        // drop.
        val wifiList = getWifiList()
        wifiList.remove(wifiInfoEntity)
        wifiList.add(wifiInfoEntity)
        if (wifiList.size > 3) {
            wifiList.removeAt(0)
        }
        // A null encoding leaves the previous cache in place.
        if (Base64Utils.encodeBase64(wifiList.toJson()) != null) {
            sp.edit().putString(EXTRA_WIFI_LIST, Base64Utils.encodeBase64(wifiList.toJson())).apply()
        }
    }

    /**
     * Keeps isShowPwd, the eye icon and the password field's transformation in step;
     * HideReturnsTransformationMethod shows plain text, PasswordTransformationMethod masks it.
     */
    private fun setShowPwd(isShow: Boolean) {
        isShowPwd = isShow
        if (isShowPwd) {
            view?.findViewById<ImageView>(R.id.iv_eye)?.setImageResource(R.drawable.access_sign_eye_on_icon)
            view?.findViewById<EditText>(R.id.et_pwd)?.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            view?.findViewById<ImageView>(R.id.iv_eye)?.setImageResource(R.drawable.access_sign_eye_off_icon)
            view?.findViewById<EditText>(R.id.et_pwd)?.transformationMethod = PasswordTransformationMethod.getInstance()
        }
    }

    /**
     * An exact SSID match returns the cached entity; otherwise a new one has an empty password and
     * support5G false, so callers always get an object they can tag onto the field.
     */
    fun getWifiInfoByCache(ssid: String): WifiInfoEntity {
        return getWifiList().find { it.ssid == ssid } ?: WifiInfoEntity(ssid, "", false)
    }

    /**
     * The first row runs function, which chooses another network, and the remaining rows are
     * cached SSIDs; an empty cache calls function directly without a dialog.
     */
    private fun showWifiListDialog(function: () -> Unit) {
        val wifiList = getWifiList()
        if (wifiList.isNotEmpty()) {
            val list = mutableListOf<String>()
            list.add(getString(R.string.device_change_other_wifi))
            if (wifiList.size > 1) {
                // Negating addTime sorts the newest first; e.g. A=1, B=3, C=2 gives the rows
                // [other, B, C, A].
                wifiList.sortBy { -it.addTime }
            }
            wifiList.forEach {
                list.add(it.ssid)
            }
            dialog = IOSStyleBottomListDialog.Builder(_mActivity).title(getString(R.string.other_wifi_select))
                .addListItems(list) { _, _, position ->
                    dialog?.dismiss()
                    // Row positions index straight into list, so position 0 is the fixed row and
                    // any other row is looked up in the cache by its SSID.
                    if (position == 0) {
                        function()
                    } else {
                        val wifiInfoEntity = getWifiInfoByCache(list.getOrNull(position) ?: "")
                        // A cached entry marked as not 2.4 GHz is refused with a toast while 5 GHz
                        // is not allowed, and the fields keep their values.
                        if (wifiInfoEntity.support5G && !support5G) {
                            showToast(getString(R.string.access_not_support_5ghz_tips))
                        } else {
                            view?.findViewById<EditText>(R.id.wifi_edit)?.tag = wifiInfoEntity
                            view?.findViewById<EditText>(R.id.wifi_edit)?.setText(wifiInfoEntity.ssid)
                            view?.findViewById<EditText>(R.id.et_pwd)?.setText(wifiInfoEntity.pwd)
                        }
                    }
                }.build()
            dialog?.show(parentFragmentManager, "dialog")
        } else {
            function()
        }
    }


    /**
     * Returning false does not consume the back press.
     */
    override fun onBackPressedSupport(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wifiManager = context?.getSystemService(Context.WIFI_SERVICE) as WifiManager?
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the picker if it is still showing.
        dialog?.dismiss()
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        val currentSsid = WifiUtil.getSsidLegacy(mWifiManager)
        val currentSupport5G = WifiUtil.isNon24GhzFrequency(mWifiManager.connectionInfo.frequency)
        // The current network is used only when 5 GHz is allowed or it is on 2.4 GHz. Its cached
        // password, if any, fills the password field.
        if (support5G || !currentSupport5G) {
            if (!currentSsid.isNullOrBlank() && currentSsid != null) {
                val wifiInfoEntity = getWifiInfoByCache(currentSsid)
                wifiInfoEntity.support5G = currentSupport5G
                view?.findViewById<EditText>(R.id.wifi_edit)?.tag = wifiInfoEntity
                view?.findViewById<EditText>(R.id.wifi_edit)?.setText(wifiInfoEntity.ssid)
                view?.findViewById<EditText>(R.id.et_pwd)?.setText(wifiInfoEntity.pwd)
            }
        }
        // The observer is tied to the view lifecycle; only HAS_CONFIG_WIFI triggers the state's
        // doNext with this fragment, and other states are ignored here.
        ysAccessViewModel.currentStateLiveData.observe(viewLifecycleOwner) {
            if (it == YsAccessViewModel.YsStateEnum.HAS_CONFIG_WIFI) {
                it.doNext(ysAccessViewModel, this)
            }
        }
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // requestCode and resultCode are not checked; only the "extra_wifi_info" ScanResult
        // matters. support5G is taken from the scan's frequency before the entity is tagged and
        // shown.
        if (data != null) {
            val wifiInfo = data.getParcelable<ScanResult>("extra_wifi_info")
            if (wifiInfo != null) {
                val ssid = wifiInfo.SSID
                val wifiInfoEntity = getWifiInfoByCache(ssid)
                wifiInfoEntity.support5G = WifiUtil.isNon24GhzFrequency(wifiInfo.frequency)
                view?.findViewById<EditText>(R.id.wifi_edit)?.tag = wifiInfoEntity
                view?.findViewById<EditText>(R.id.wifi_edit)?.setText(wifiInfoEntity.ssid)
                view?.findViewById<EditText>(R.id.et_pwd)?.setText(wifiInfoEntity.pwd)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(getString(R.string.device_title_wifi_select))
        requireView().findViewById<ImageView>(R.id.iv_eye)?.clickWithFilter {
            StatisticsUtils.trackAccessClickEvent()
            setShowPwd(!isShowPwd)
        }
        // Saves and publishes the credentials and copies them into the view model. It then asks
        // for location and a second permission before configuratorApAccessByAuto starts; the
        // denial callback is empty, so the page stays as it is.
        requireView().findViewById<Button>(R.id.btn_next)?.clickWithFilter {
            StatisticsUtils.trackAccessClickEvent()
            saveWifiInfo()
            ysAccessViewModel.routerWifiName = AccessPageRouteManager.wifiName
            ysAccessViewModel.routerWifiPwd = AccessPageRouteManager.wifiPwd
           requireContext().requestLocationPermission({
               requestPermission(requireContext(), arrayOf("android.permission.WIFI_SERVICE"), {
                   ysAccessViewModel.configuratorApAccessByAuto()
               })
           }, {

           })
        }
        requireView().findViewById<EditText>(R.id.wifi_edit)?.clickWithFilter {
            StatisticsUtils.trackAccessClickEvent()
            showWifiListDialog {
                // Opens the scan-list page with the 5 GHz flag and a title; its selection comes
                // back through onFragmentResult via request code 500.
                val fragment = ARouter.getInstance().build("/access/ys_WifiListPage")
                    .withBoolean("extra_support_5g", support5G)
                    .withString("extra_title", getString(R.string.device_title_wifi_select))
                    .navigation() as ISupportFragment
                startForResult(fragment, 500)
            }
        }
        requireView().findViewById<EditText>(R.id.et_pwd)?.setSelectAllOnFocus(true)
        // Done acts as a Next click only when both fields are non-blank. Returning true consumes
        // the action even when nothing happens.
        requireView().findViewById<EditText>(R.id.et_pwd)?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (!requireView().findViewById<EditText>(R.id.wifi_edit)?.text.isNullOrBlank()
                    && !requireView().findViewById<EditText>(R.id.et_pwd)?.text.isNullOrBlank()) {
                    hideSoftInput()
                    requireView().findViewById<Button>(R.id.btn_next)?.callOnClick()
                }
            }
            true
        }
        requireView().findViewById<EditText>(R.id.et_pwd)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // The check runs only on password edits, so a new SSID alone does not update the
                // button. When disabled, the button is drawn at 30% alpha.
                val enable = (!requireView().findViewById<EditText>(R.id.wifi_edit)?.text.isNullOrBlank())
                        && !charSequence.isNullOrBlank()
                requireView().findViewById<Button>(R.id.btn_next)?.isEnabled = enable
                requireView().findViewById<Button>(R.id.btn_next)?.alpha = if (enable) 1F else 0.3F
            }
            override fun afterTextChanged(editable: Editable?) {}
        })
        // Setting empty text fires onTextChanged, so Next starts out disabled.
        requireView().findViewById<EditText>(R.id.et_pwd).setText("")
    }

    override fun getResLayoutId(): Int = R.layout.access_ys_choose_wifi_fragment
}
