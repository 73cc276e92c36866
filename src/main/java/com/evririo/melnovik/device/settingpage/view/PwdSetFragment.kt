/*
 * Shows whether a device password is set and offers to turn it on, change it or turn it off.
 * initView picks the password type and length and listens for attribute changes; each time the
 * page becomes visible, onSupportVisible queries the cloud (camera type) or reads the device
 * property (other types). Every path ends in updateUI, which sets curState and rebuilds the list
 * rows that onItemClickListener routes to password fragments. The companion's installCode is
 * shared by all instances: queryProp writes it before decryptPwd reads it.
 */
package com.evririo.melnovik.device.settingpage.view

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.BaseDeviceEntity
import com.evririo.melnovik.application.base.BaseFragment
import com.evririo.melnovik.application.utils.AESUtils
import com.evririo.melnovik.application.utils.MainThreadCallback
import com.evririo.melnovik.application.utils.Md5Utils
import com.evririo.melnovik.common.ui.lifehelper.BaseSingleLifeHelperListFragment
import com.evririo.melnovik.common.ui.recycleritem.RecycleActionBean
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.device.devicepage.subdevice.camera.pwd.SetPwdFragment
import com.evririo.melnovik.device.event.SpotLightEvent
import com.evririo.melnovik.device.repository.DeviceSecurityRepository
import com.evririo.melnovik.device.settingWidget.bean.SettingUIElement
import camera.storage.CameraLocalStore
import cloud.ellazo.CloudApi
import eventbus.EventCenter
import org.bouncycastle.util.encoders.Hex
import org.json.JSONObject
import autodispose.AutoDisposeHelper
import lifecyclescope.LifecycleScopes
import java.util.Locale

@Route(path = "/device/pwd_set/fragment")
class PwdSetFragment : BaseSingleLifeHelperListFragment() {

    /**
     * The type codes are the string values that pwdType takes from the arguments or from the
     * settings element.
     */
    companion object {
        val PWD_INIT_AES = ByteArray(6)
        const val PWD_INIT_MD5 = "-"
        const val TYPE_PWD_AES = "0"
        const val TYPE_PWD_MD5 = "1"
        const val TYPE_PWD_CAMERA = "2"
        const val SHOW_SPOTLIGHT = "show_spot_light"
        /**
         * Static, so it keeps the last install code fetched by any instance until a later
         * non-empty response replaces it.
         */
        var installCode: String? = null

        /**
         * The bundle may carry "pwdType" and SHOW_SPOTLIGHT, which initView and onSupportVisible
         * read.
         */
        fun instance(bundle: Bundle): PwdSetFragment {
            val fragment = PwdSetFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Parsed in initView from jumpPageObjStr; it supplies the did and the model passed to the
     * password fragments.
     */
    private var baseDeviceEntity: BaseDeviceEntity? = null

    /**
     * 1 when a password is set and 0 when not; onItemClickListener reads it to block the modify
     * row while it is 0.
     */
    var curState = 0

    private var isShowSpotLight = false
    private var pwdType = TYPE_PWD_AES
    /**
     * Overridden only by the settings element's options when no "pwdType" argument is given, and
     * passed on to SetPwdFragment.
     */
    private var pwdLen = 6
    private val deviceViewModel: DeviceViewModel by activityViewModels()
    private var mDid: String = ""

    override fun createHeaderSpaceBean(): Nothing? {
        return null
    }

    override fun createFooterSpaceBean(): Nothing? {
        return null
    }

    /**
     * Reports the cloud password state to the callback as 1 or 0 and caches it in
     * CameraLocalStore; both callbacks return early if the fragment is detached.
     */
    private fun cameraPwd(function: (Int) -> Unit) {
        DeviceSecurityRepository.queryPwdState(mDid, object : MainThreadCallback<String?>() {

            override fun onResponseSuccess(t: String?) {
                if (!isAdded || activity == null) {
                    return
                }
                if ("1" == JSONObject(t).getString("pwdState")) { // 不为空
                    function(1)
                    CameraLocalStore.setPwdEnabled(activity, mDid, true)
                } else { // 未设置过密码
                    function(0)
                    CameraLocalStore.setPwdEnabled(activity, mDid, false)
                }
            }

            override fun onResponseFail(res: Int, errorMessage: String) {
                if (!isAdded || activity == null) {
                    return
                }
                // A failed query is treated as "password set", so the list shows the turn-off and
                // modify rows.
                function(1)
                CameraLocalStore.setPwdEnabled(activity, mDid, true)
            }
        })

    }

    /**
     * Returns 0 for not set, 1 for set and -1 on any exception, which updateUI ignores so the
     * previous list stays; an empty property or an install code not yet fetched gives 0.
     */
    private fun decryptPwd(propPwd: String?): Int {
        if (propPwd.isNullOrEmpty()) {
            return 0
        }
        if (installCode.isNullOrEmpty()) {
            return 0
        }
        return try {
            // The property is the hex ciphertext and the fetched install code, also hex, is the
            // AES key.
            val encrypt = Hex.decode(propPwd)
            val key = Hex.decode(installCode)
            encrypt!!.plus(ByteArray(16 - encrypt.size))
            key!!.plus(ByteArray(16 - key.size))
            val decrypt = AESUtils.decrypt(encrypt, key)
            val decryptPwd = decrypt?.take(6)
            // 解密结果前6字节全为0，视为未设置密码
            if (decryptPwd?.containsAll(ByteArray(6).toList()) == true) {
                0
            } else {
                1
            }
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * Camera type ignores propPwd and asks the cloud; MD5 type compares the property with a
     * digest; every other value, including "0" and unknown types, goes to decryptPwd.
     */
    private fun updatePwd(propPwd: String) {
        when (pwdType) {
            TYPE_PWD_MD5 -> {
                // A blank property, or one equal to the digest of PWD_INIT_MD5 in any letter case,
                // gives 0; both sides are lowercased, so "AB12" matches "ab12".
                updateUI(if (!propPwd.isNullOrBlank() && propPwd.lowercase(Locale.getDefault()) != Md5Utils.md5(PWD_INIT_MD5).lowercase(Locale.getDefault())) 1 else 0)
            }
            TYPE_PWD_CAMERA -> {
                cameraPwd {
                    updateUI(it)
                }
            }
            else -> {
                updateUI(decryptPwd(propPwd))
            }
        }
    }

    override fun configTitleBar(titleBar: TitleBar) {
        // Navigates back first, then posts the spotlight event only when the page was opened with
        // SHOW_SPOTLIGHT.
        titleBar.setOnLeftClickListener {
            activity?.onBackPressed()
            if (isShowSpotLight) {
                EventCenter.getDefault().post(SpotLightEvent("right"))
            }
        }

    }

    override fun initData() {
        super.initData()

    }

    override fun initView(view: View) {
        super.initView(view)
        baseDeviceEntity = jumpPageObjStr?.let {
            JSON.parseObject(it, BaseDeviceEntity::class.java)
        }
        mDid = baseDeviceEntity?.did ?: ""
        mTitleBar.setTextCenter(getString(R.string.other_title_security_setting))
        // Its dataKey selects which attribute changes refresh this page.
        var settingUIElement = JSON.parseObject(baseDeviceEntity?.data.toString(), SettingUIElement::class.java)
        // An explicit "pwdType" argument wins over the settings element, falling back to "0" (AES)
        // when null.
        if (arguments?.containsKey("pwdType") == true) {
            pwdType = arguments?.getString("pwdType") ?: "0"
        } else if (settingUIElement != null) {
            pwdType = settingUIElement.nextPage?.params?.type ?: "0"
            pwdLen = settingUIElement.nextPage?.params?.options?.toIntOrNull() ?: 6
        }
        // Only changes whose key equals dataKey trigger updatePwd, and their value is cast to
        // String.
        deviceViewModel.attrChangeLiveData.observe(this) { pair ->
            if (settingUIElement?.dataKey == pair.first) {
                updatePwd(pair.second as String)
            }
        }
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun onItemRightClickListener(v: View, action: String, viewBean: RecycleActionBean) {
    }


    override fun onSupportVisible() {
        super.onSupportVisible()
        // Read again on every visible event, and the state below is refreshed, so returning from a
        // password fragment redraws the list.
        isShowSpotLight = arguments?.getBoolean(SHOW_SPOTLIGHT) ?: false
        if (pwdType == TYPE_PWD_CAMERA) {
            cameraPwd {
                updateUI(it)
            }
        } else {
            queryProp()
        }
    }

    override fun onItemClickListener(v: View, action: String, viewBean: RecycleActionBean) {
        if (viewBean !is RecycleItemBean) return
        // These codes are the data values updateUI assigns: 0 turns the password on, 2 changes it,
        // 5 turns it off.
        when (viewBean.data) {
            0 -> {  //开启密码
                val fragment = SetPwdFragment.newInstance(mDid, baseDeviceEntity?.model, 0, pwdLen, false, null, pwdType)
                start(fragment!!)
                return
            }
            2 -> {  //修改密码
                if (curState == 0) {
                    activity?.let {
                        Toast.makeText(it, R.string.device_turn_on_password, Toast.LENGTH_SHORT).show()
                    }
                    return
                }
                // Camera type opens the setting fragment in mode 2, all others in mode 3.
                val set_type = if (pwdType == TYPE_PWD_CAMERA) {
                    2
                } else {
                    3
                }
                val fragment = SetPwdFragment.newInstance(mDid, baseDeviceEntity?.model, set_type, pwdLen, false, null, pwdType)
                start(fragment!!)
                return
            }
            5 -> {  //关闭密码
                // Camera type closes through SetPwdFragment; other types go through
                // PwdSettingLoadFragment with their pwdType.
                val fragment: BaseFragment<*>? = if (pwdType == TYPE_PWD_CAMERA) {
                    SetPwdFragment.newClosePwdInstance(mDid, baseDeviceEntity?.model)
                } else {
                    PwdSettingLoadFragment.instance(mDid, pwdType, null)
                }
                start(fragment!!)
                return
            }
            else -> return
        }
    }

    /**
     * A nonzero state shows the turn-off row, 0 shows the turn-on row, and the modify row is
     * always appended last; state 1 gives [turn off (5), modify (2)].
     */
    fun updateUI(state: Int?) {
        if (state == -1) {
            return
        }
        curState = state ?: 0
        mShowItems.clear()
        if (state != 0) {
            val bean4 = RecycleItemBean()
            bean4.leftMainInfo = getString(R.string.camera_title_close_pw)
            bean4.setShowRightArrowImage(true)
            bean4.data = 5
            bean4.setShowBottomLine(true)
            mShowItems.add(bean4)
        } else {
            val bean3 = RecycleItemBean()
            bean3.leftMainInfo = getString(R.string.camera_set_pwd)
            bean3.setShowRightArrowImage(true)
            bean3.data = 0
            bean3.setShowBottomLine(true)
            mShowItems.add(bean3)
        }
        val bean2 = RecycleItemBean()
        bean2.leftMainInfo = getString(R.string.camera_title_modify_pw)
        bean2.setShowRightArrowImage(true)
        bean2.data = 2
        mShowItems.add(bean2)
        // The whole list is replaced, so the adapter is fully refreshed.
        mAdapter.notifyDataSetChanged()
    }

    override fun openRefresh(): Boolean {
        return false
    }

    /**
     * Fetches the install code and stores it before fetching the property, because decryptPwd
     * needs the key. The chain is disposed on ON_DESTROY, and errors go to
     * handleCommonRxHttpError.
     */
    private fun queryProp() {
        val disposable = CloudApi.observeInstallCode(mDid).map {
            // An empty response leaves any install code already held unchanged.
            if (it.isNotEmpty()) {
                val jsonObject = JSONObject(it)
                installCode = jsonObject.getString("installcode")
            }
        }.flatMap {
            deviceViewModel.fetchDeviceProps(mDid, arrayListOf(PwdSettingLoadFragment.ATTR_OPEN_OR_CLOSE_PWD)).map {
                // A missing key becomes an empty string, which updatePwd maps to "not set" for the
                // MD5 and AES branches.
                JSON.parseObject(it).getString(PwdSettingLoadFragment.ATTR_OPEN_OR_CLOSE_PWD) ?: ""
            }
        }.`as`(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({
                updatePwd(it as String)
            }, this::handleCommonRxHttpError)
        disposables.add(disposable)

    }
}
