/*
 * Shows a loading screen while a new device password is written to the device's "user_password"
 * property and then checked. The password is first encoded in one of two ways, depending on the
 * type argument. changeProp sends it to the device. At the same time, a 10-second timer reads the
 * property back through the shared DeviceViewModel. The fragment compares that value with the one
 * it sent, shows a toast with the result, and pops itself.
 */
package com.evririo.melnovik.device.settingpage.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import schedulers.AppSchedulers
import com.alibaba.fastjson.JSON
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.BaseFragment
import com.evririo.melnovik.application.base.BasePresenter
import com.evririo.melnovik.application.utils.AESUtils
import com.evririo.melnovik.application.utils.Md5Utils
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import org.greenrobot.eventbus.EventBus
import io.reactivex.Single
import org.bouncycastle.util.encoders.Hex
import java.util.concurrent.TimeUnit

class PwdSettingLoadFragment : BaseFragment<BasePresenter<*>>() {
    private var mDid: String? = null
    private var newPwd: String? = null
    private var type: String? = null
    /**
     * The same key is used for the write, the read-back, the JSON lookup and the local cache
     * update, so these steps all refer to one property.
     */
    private var dataKey = ATTR_OPEN_OR_CLOSE_PWD
    private lateinit var deviceViewModel: DeviceViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object {
        private val BUNDLE_KEY_TYPE = "TYPE"
        private val BUNDLE_KEY_PWD = "PWD"
        private val BUNDLE_KEY_DID = "did"
        val ATTR_OPEN_OR_CLOSE_PWD = "user_password"

        /**
         * A type of "0" selects AES encryption with the install code; any other value selects MD5.
         * If pwd is null, each branch falls back to its own default.
         */
        fun instance(did: String, type: String, pwd: String? = null): PwdSettingLoadFragment {
            val fragment = PwdSettingLoadFragment()
            val bundle = Bundle()
            bundle.putString(BUNDLE_KEY_TYPE, type)
            bundle.putString(BUNDLE_KEY_PWD, pwd)
            bundle.putString(BUNDLE_KEY_DID, did)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun isDarkMode() = true

    override fun onBackPressedSupport(): Boolean {
        return true
    } // 禁用返回键

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_pwd_loading, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The DeviceViewModel is scoped to the activity, so the local update on success is seen by
        // other screens that share it.
        deviceViewModel = ViewModelProviders.of(activity!!).get(DeviceViewModel::class.java)
        mDid = arguments?.getString(BUNDLE_KEY_DID)
        type = arguments?.getString(BUNDLE_KEY_TYPE)

        // A missing password falls back to PwdSetFragment.PWD_INIT_AES. A missing password on the
        // MD5 branch falls back to "-".
        if (type == "0") {
            val pwdBin = arguments?.getString(BUNDLE_KEY_PWD)?.toByteArray() ?: PwdSetFragment.PWD_INIT_AES
            newPwd = encryptPwd(pwdBin)
        } else {
            val rawPwd = arguments?.getString(BUNDLE_KEY_PWD) ?: "-"
            newPwd = Md5Utils.md5(rawPwd)
        }
        // If encryptPwd returns null, an empty string is sent instead.
        changeProp(this.dataKey, newPwd ?: "")
        // After 10 s, read the attribute back to check that the new password was applied
        disposables.add(Single.timer(10, TimeUnit.SECONDS).onTerminateDetach()
            .flatMap {
                deviceViewModel.fetchDeviceProps(mDid, mutableListOf(this.dataKey))
            }.map {
                // The response is parsed as a JSON object, and only the value under dataKey is
                // kept for comparison.
                JSON.parseObject(it).getString(this.dataKey)
            }
            .observeOn(AppSchedulers.mainThread())
            .subscribe({
                // The local cache is updated only when the value read back exactly equals the
                // value sent.
                if (newPwd == it) {
                    showToast(getString(R.string.camera_set_success))
                    deviceViewModel.updateSingleProp(this.dataKey, it)
                } else {
                    showToast(getString(R.string.doorlock_set_failed))
                }
                popTo()
            }, {
                showToast(getString(R.string.doorlock_set_failed))
                popTo()
            }))
    }

    private fun changeProp(key: String, value: String) {
        // Success is ignored here; confirmation comes only from the timed read-back. An error
        // shows a toast and pops the fragment early.
        disposables.add(deviceViewModel.setDeviceAttrWithLocal(mDid, key, value, false)
            .onTerminateDetach()
            .observeOn(AppSchedulers.mainThread())
            .subscribe({}, {
                showToast(getString(R.string.doorlock_set_failed))
                popTo()
            }))

    }

    // AES-encrypts the password with the hex-decoded install code as key
    private fun encryptPwd(bs: ByteArray): String? {
        // Returns null when the password bytes are empty or no install code is set.
        if (bs.isNotEmpty() && !PwdSetFragment.installCode.isNullOrEmpty()) {
            val key = Hex.decode(PwdSetFragment.installCode)
            val keyBin = bs + ByteArray(16 - bs.size)
            val keyEnBin = key + ByteArray(16 - key.size)
            // The AES output bytes are hex-encoded, so the value sent to the device is a hex
            // string.
            val aesB64 = AESUtils.encrypt(bs, key)
            return Hex.toHexString(aesB64)
        }
        return null
    }

    private fun popTo() {
        pop()
    }
}
