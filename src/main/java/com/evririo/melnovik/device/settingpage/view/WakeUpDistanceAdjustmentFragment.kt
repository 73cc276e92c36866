/*
 * Shows a device setting screen with an on/off switch and a stepped distance slider, built from a
 * device id, a title and a JSON setting element passed as fragment arguments. onCreate parses the
 * element's nextPage.paramsStr into a ParamsConfig that names the switch and distance attributes.
 * onViewCreated wires the switch and slider, then queries those attributes so the screen matches
 * the device. Each user change is sent as a one-entry attribute map through
 * DeviceApiManager.sendDataValue; the subscription is tied to the fragment lifecycle and errors
 * appear as a toast. The isOpen field is the shared state that decides whether the slider panel is
 * shown.
 */
package com.evririo.melnovik.device.settingpage.view

import android.content.Context
import android.os.Bundle
import android.os.Vibrator
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.callback.DeviceApiManager
import com.alibaba.fastjson.JSON
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.GradientSeekBar
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.settingWidget.bean.SettingUIElement
import autodispose.AutoDisposeHelper
import schedulers.AppSchedulers
import lifecyclescope.LifecycleScopes
import app.log.ToastUtil

class WakeUpDistanceAdjustmentFragment : BaseFragment(), AndroidExtensions by AndroidExtensionsImpl() {
    private var uiElement: SettingUIElement? = null
    private var did: String = ""
    private var model: String = ""
    private var mTitle: String = ""

    private var mVibrator: Vibrator? = null //设置震动器

    private var paramsConfig: ParamsConfig? = null
    private var isOpen: Boolean = false
    /**
     * These lazy lookups only work once the fragment view exists; if view is still null, the cast
     * to a non-null type throws.
     */
    private val tvSwitch: TextView by lazy { view?.findViewById<TextView>(R.id.tv_switch_name) as TextView }
    private val ivSwitch: ImageView by lazy { view?.findViewById<ImageView>(R.id.iv_switch) as ImageView }
    private val titleBar: TitleBar by lazy { view?.findViewById<TitleBar>(R.id.title_bar) as TitleBar }
    private val tvDesc: TextView by lazy { view?.findViewById<TextView>(R.id.tv_desc) as TextView }
    private val clSeekbar: View by lazy { view?.findViewById<View>(R.id.cl_seekbar) as View }
    private val seekbar: GradientSeekBar by lazy { view?.findViewById<GradientSeekBar>(R.id.gradient_seek_bar) as GradientSeekBar }


    override fun getResLayoutId(): Int {
        return R.layout.fragment_wake_up_distance_adjustment
    }


    override fun initToolbar() {
        super.initToolbar()
        titleBar.setTextCenter(mTitle)
        // The right-side button of the title bar acts as back navigation.
        titleBar.setOnRightClickListener {
            _mActivity.onBackPressed()
        }
    }


    override fun isDarkMode(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These keys match the ones written by getInstance, and a missing key becomes an empty
        // string.
        did = arguments?.getString("did", "") ?: ""
        model = arguments?.getString("model", "") ?: ""
        mTitle = arguments?.getString("title", "") ?: ""
        // If the element argument or its paramsStr is absent, uiElement or paramsConfig stays
        // null, and every later use of paramsConfig is null-safe.
        uiElement = arguments?.getString("uiElement")?.run {
            JSON.parseObject(this, SettingUIElement::class.java)
        }
        uiElement?.nextPage?.paramsStr?.also {
            paramsConfig = JSON.parseObject(it, ParamsConfig::class.java)
        }
        mVibrator = _mActivity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any vibration still running when the fragment is destroyed.
        mVibrator?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ivSwitch.setOnClickListener {
            // updateSwitch flips isOpen first, so the branch below tests the new state. Turning on
            // shows the slider at position 0 (level 1) and sends switch valueList[1]. Turning off
            // hides the slider and sends valueList[0].
            updateSwitch(!isOpen)
            if (isOpen) {
                updateSeekbar(0)
                val value = paramsConfig?.switch?.valueList?.get(1)?.value ?: "1"
                changeSwitchRes(value)
                // When the switch and distance share one attribute, the switch write has already
                // set it, so the separate distance write of level 1 is skipped.
                if (!TextUtils.equals(paramsConfig?.switch?.attr, paramsConfig?.distance?.attr)) {
                    val value2 = paramsConfig?.distance?.valueList?.get(0) ?: "1"
                    changeDistanceRes(value2)
                }
            } else {
                updateSeekbar(-1)
                val value = paramsConfig?.switch?.valueList?.get(0)?.value ?: "0"
                changeSwitchRes(value)
            }
        }
        seekbar.gradientChangeListener = object : GradientSeekBar.OnGradientChangeListener {
            override fun onGradientChange(position: Int) {
                //档位从1开始
                changeDistanceRes((position + 1).toString())
            }
        }
        queryResource()
    }

    private fun changeDistanceRes(value: String) {
        // Every distance write, whether from the slider or from switching on, gives a 200 ms
        // vibration when the hardware has a vibrator.
        mVibrator?.run {
            if (hasVibrator()) {
                vibrate(200)
            }
        }
        val map = HashMap<String, String>()
        // If no distance attribute is configured, the map key is the literal "Empty".
        map[paramsConfig?.distance?.attr ?: "Empty"] = value
        DeviceApiManager.getInstance().sendDataValue(did, map)
            .observeOn(AppSchedulers.mainThread())
            .`as`(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this)))
            .subscribe({ }, { ToastUtil.showShortToast(it.message) })
    }

    private fun changeSwitchRes(value: String) {
        val map = HashMap<String, String>()
        map[paramsConfig?.switch?.attr ?: "Empty"] = value
        DeviceApiManager.getInstance().sendDataValue(did, map)
            .observeOn(AppSchedulers.mainThread())
            .`as`(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this)))
            .subscribe({}, { ToastUtil.showShortToast(it.message) })
    }

    private fun queryResource() {
        // Builds the query list without duplicates, so an attribute shared by the switch and the
        // distance is queried only once.
        val list = arrayListOf<String>()
        paramsConfig?.switch?.attr?.run {
            list.add(this)
        }
        paramsConfig?.distance?.attr?.also {
            if (list.indexOf(it) == -1) {
                list.add(it)
            }
        }
        DeviceApiManager.getInstance().queryPropsOfDid(did, list)
            .observeOn(AppSchedulers.mainThread())
            .`as`(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this)))
            .subscribe({ s ->
                val json = JSON.parseObject(s)
                // The switch is applied before the slider so isOpen reflects the device. A missing
                // or non-numeric value counts as off, and any nonzero number counts as on.
                paramsConfig?.switch?.attr?.run {
                    updateSwitch((json.getString(this)?.toIntOrNull() ?: 0) != 0)
                }
                paramsConfig?.distance?.attr?.run {
                    // Device levels are 1-based and slider positions are 0-based: a reported 3
                    // puts the slider at position 2. A missing value defaults to level 1, which is
                    // position 0.
                    val position = json.getString(this)?.toIntOrNull() ?: 1
                    if (isOpen) {
                        updateSeekbar(position - 1)
                    } else {
                        updateSeekbar(-1)
                    }
                }
            }, { ToastUtil.showShortToast(it.message) })
    }

    private fun updateSeekbar(position: Int) {
        // Any negative position hides the slider panel instead of moving it, and callers pass -1
        // to mean hide.
        if (position < 0) {
            clSeekbar.visibility = View.GONE
        } else {
            clSeekbar.visibility = View.VISIBLE
            seekbar.currentGradient = position
            seekbar.postInvalidate()
        }
    }

    private fun updateSwitch(on: Boolean) {
        this.isOpen = on
        tvSwitch.text = mTitle
        ivSwitch.setImageResource(if (isOpen) R.mipmap.switch_on else R.mipmap.switch_off)
    }

    companion object {

        /**
         * Serializes the setting element to JSON so it fits in the argument Bundle, and onCreate
         * parses it back. A null element stores a null string, which leaves paramsConfig null.
         */
        fun getInstance(did: String, model: String, title: String, element: SettingUIElement?): WakeUpDistanceAdjustmentFragment {
            val fragment = WakeUpDistanceAdjustmentFragment()
            val bundle = Bundle()
            bundle.putString("did", did)
            bundle.putString("model", model)
            bundle.putString("title", title)
            bundle.putString("uiElement", element?.run {
                JSON.toJSONString(this)
            })
            fragment.arguments = bundle
            return fragment
        }
    }
}
