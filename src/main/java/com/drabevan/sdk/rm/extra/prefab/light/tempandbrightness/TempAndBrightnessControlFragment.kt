/*
 * Shows a color-temperature and brightness picker for one device, reads the device's two values,
 * writes user changes back, and offers three preset temperatures. onCreate parses the arguments
 * into data keys and temperature bounds and registers for EventBus events. onViewCreated binds the
 * views, wires the picker listener, builds the preset grid and then queries the current values.
 * Picker releases and preset taps go out through changeDeviceProp, while incoming
 * DevicePropChangeEvents and the query result update curBrightness, curTemp and curTempRate. Those
 * three fields are then rendered by updateColorInfo and pushed back into the picker by
 * updatePickView.
 */
package com.drabevan.sdk.rm.extra.prefab.light.tempandbrightness

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.device.util.ColorTempUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.sdk.rm.extra.page.control.widgets.configlightprofiles.ProfilesGridItemBean
import com.evririo.melnovik.R
import com.evririo.melnovik.application.helper.rxjava.ApiException2
import com.evririo.melnovik.application.utils.NumberUtils
import app.remote.ResultCallback
import com.evririo.melnovik.common.ui.adapter.BaseMultiTypeAdapter
import com.evririo.melnovik.common.ui.colorpicker.ColorPickerView
import com.drabevan.commonui.decoration.CommonGridDecoration
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.devicewidgets.UIElement
import com.evririo.melnovik.device.devicewidgets.utils.AnimUtils
import com.evririo.melnovik.device.event.DevicePropChangeEvent
import access.profiles.ui.ProfilesGridAdapter
import app.callback.DeviceApiManager
import cloud.ellazo.DeviceCloudApi
import schedulers.AppSchedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import io.reactivex.Single
import me.drakeet.multitype.Items
import org.greenrobot.eventbus.ThreadMode
import autodispose.AutoDisposeHelper
import lifecyclescope.LifecycleScopes
import java.util.HashMap
import kotlin.jvm.JvmStatic

/**
 * Registered with ARouter under this path, so it can be built by path; its arguments arrive as the
 * Bundle that parseData reads.
 */
@Route(path = "/device/temp_brightness_setting/fragment")
class TempAndBrightnessControlFragment : BaseFragment () {

    lateinit var titleBar: TitleBar
    lateinit var colorPickView: ColorPickerView
    lateinit var colorInfo: TextView
    lateinit var tvProfileTitle: TextView
    lateinit var recyclerView: RecyclerView
    lateinit var layoutScene: View

    /**
     * The same Items instance is wrapped by adapter, so initView appends the presets here and then
     * notifies the adapter.
     */
    var items: Items
    var adapter: BaseMultiTypeAdapter

    /**
     * The picker's temperature position as ColorPickerView reports it; every handler recomputes it
     * together with curTemp so the label and the picker stay in step.
     */
    private var curTempRate: Float = 0.0f

    /**
     * Percent taken from the picker's brightness fraction times 100 and truncated, e.g. 0.737
     * gives 73; updatePickView divides by 100 again.
     */
    private var curBrightness: Int = 0
    private var curTemp: Int = 0

    /**
     * Device id from the "did" argument; events are matched against it with TextUtils.equals, so a
     * null id only matches a null subjectId.
     */
    private var did: String? = null

    /**
     * Both keys stay empty unless the matching UIElement argument parses, in which case they take
     * its dataKey.
     */
    private var tempDataKey: String = ""
    private var brightnessDataKey: String = ""

    private var minBrightness: Int = 1
    private var maxBrightness: Int = 100

    /**
     * Start at 0 and get the element's bounds, or 2700 and 6500, only when KEY_TEMP parses; every
     * ColorTempUtils conversion uses this range.
     */
    private var minTemp: Int = 0
    private var maxTemp: Int = 0

    private var pageTitle: String = ""
    private var disableScene: Boolean = false

    /**
     * Built at construction so the adapter always wraps this one list.
     */
    init {
        items = Items()
        adapter = BaseMultiTypeAdapter(items)
    }

    companion object {

        /**
         * Argument keys whose values are UIElement objects serialized as JSON.
         */
        const val KEY_TEMP = "temp_element"
        const val KEY_BRIGHTNESS = "brightness_element"

        @JvmStatic
        fun newInstance(bundle: Bundle?): TempAndBrightnessControlFragment {
            val fragment = TempAndBrightnessControlFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getResLayoutId(): Int {
        return R.layout.temp_brightness_setting_fragment
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    /**
     * Parsing comes before the view exists, so keys and bounds are ready when onViewCreated
     * queries; the isRegistered guard avoids registering twice, which EventBus rejects.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parseData(arguments)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Mirrors the registration in onCreate so no events reach a destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * MAIN thread mode lets the handler touch the label and picker directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDevicePropChangeEvent(event: DevicePropChangeEvent) {
        // Events for any other device are ignored.
        if (!TextUtils.equals(event.subjectId, did)) {
            return;
        }

        if (TextUtils.equals(brightnessDataKey, event.attr)) {
            // Only a differing value redraws, so an event repeating the current brightness leaves
            // the picker untouched.
            if (NumberUtils.parseIntValue(event.value) != curBrightness) {
                curBrightness = NumberUtils.parseIntValue(event.value)
                updateColorInfo()
                updatePickView(true)
            }
        }

        if (TextUtils.equals(tempDataKey, event.attr)) {
            // The current position is turned back into its send string and compared textually with
            // the event value; a match skips the update.
            val curTempSend = ColorTempUtils.rateToMired(curTempRate, minTemp, maxTemp).toString()
            if (!TextUtils.equals(event.value, curTempSend)) {
                // Rate and kelvin are both derived from the same event value, just as in
                // queryDeviceProp.
                curTempRate = ColorTempUtils.sendValueToRate(event.value, minTemp, maxTemp)
                curTemp = ColorTempUtils.clampKelvinFromSend(event.value, minTemp, maxTemp)
                updateColorInfo()
                updatePickView(true)
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleBar = view.findViewById(R.id.title_bar)
        colorPickView = view.findViewById(R.id.picker_view)
        colorInfo = view.findViewById(R.id.tv_info)
        tvProfileTitle = view.findViewById(R.id.tv_profile_title)
        recyclerView = view.findViewById(R.id.list_profiles)
        layoutScene = view.findViewById(R.id.layout_scene)

        // disableScene hides the whole preset section.
        layoutScene.visibility = if (disableScene) View.GONE else View.VISIBLE
        titleBar.setTextCenter(pageTitle)
        tvProfileTitle.text = getString(R.string.device_ct_scene)

        colorPickView.setMinRingRotateAnglePercent(1.0f)
        colorPickView.setColorChangedListener(object : ColorPickerView.ColorChangedListener {
            override fun onColorChanging(intValueColor: Int) {

            }

            // While dragging, only local state and the label change; nothing is written until
            // onTemperatureChanged, so one gesture yields one write.
            override fun onTemperatureChanging(
                temprature: Float,
                intValueColor: Int
            ) {
                curTempRate = temprature
                val curTempSend: String = ColorTempUtils.rateToMired(curTempRate, minTemp, maxTemp).toString()
                // Kelvin comes from the send string rather than the rate directly, the same path
                // incoming values take, so the label shows what would be written.
                curTemp = ColorTempUtils.clampKelvinFromSend(curTempSend, minTemp, maxTemp)
                updateColorInfo()
            }

            override fun onColorChanged(intValueColor: Int) {

            }

            override fun onTemperatureChanged(
                temprature: Float,
                intValueColor: Int
            ) {
                curTempRate = temprature
                val curTempSend =ColorTempUtils.rateToMired(curTempRate, minTemp, maxTemp).toString()
                curTemp = ColorTempUtils.clampKelvinFromSend(curTempSend, minTemp, maxTemp)
                updateColorInfo()
                changeDeviceProp(tempDataKey, curTempSend)
            }

            // Writes only on release; onBrightnessChanging below updates the label alone.
            override fun onBrightnessChanged(brightness: Float) {
                curBrightness = (brightness * 100).toInt()
                updateColorInfo()
                changeDeviceProp(brightnessDataKey, curBrightness.toString())
            }

            override fun onBrightnessChanging(brightness: Float) {
                curBrightness = (brightness * 100).toInt()
                updateColorInfo()
            }

        })
        // initView runs first because the preset icon colors need minTemp and maxTemp, which
        // parseData has already set.
        initView()
        queryDeviceProp()
    }

    private fun parseData(args: Bundle?) {
        // A null Bundle keeps every default; each element parses on its own, and apply runs only
        // when parsing yields an object.
        args?.let { arg ->
            JSON.parseObject(arg.getString(KEY_TEMP), UIElement::class.java)?.apply {
                tempDataKey = dataKey
                minTemp = NumberUtils.parseIntOrDefault(minValue, 2700)
                maxTemp = NumberUtils.parseIntOrDefault(maxValue, 6500)
            }

            JSON.parseObject(arg.getString(KEY_BRIGHTNESS), UIElement::class.java)?.apply {
                brightnessDataKey = dataKey
                minBrightness = NumberUtils.parseIntOrDefault(minValue, 1)
                maxBrightness = NumberUtils.parseIntOrDefault(maxValue, 100)
            }
            did = arg.getString("did")
            pageTitle = arg.getString("title").orEmpty()
            disableScene = arg.getBoolean("disableScene", false)
        }
    }

    private fun queryDeviceProp() {
        // Both keys are fetched in one call; AutoDispose ends the subscription at ON_DESTROY.
        DeviceApiManager.getInstance().queryDataKeys(did, listOf(tempDataKey, brightnessDataKey))
            .onTerminateDetach()
            .observeOn(AppSchedulers.io())
            .`as`(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe ({ res ->
                val resObj: JSONObject? = JSON.parseObject(res)
                // A response that does not parse to an object leaves state unchanged.
                resObj?.let {
                    // A missing or non-numeric brightness falls back to 50.
                    curBrightness = NumberUtils.parseIntOrDefault(resObj?.getString(brightnessDataKey), 50)
                    curTempRate = ColorTempUtils.sendValueToRate(it.getString(tempDataKey), minTemp, maxTemp)
                    curTemp = ColorTempUtils.clampKelvinFromSend(it.getString(tempDataKey), minTemp, maxTemp)
                    updateColorInfo()
                    updatePickView(true)
                }
            }, { err ->

            })
    }

    private fun updateColorInfo() {
        // Renders as "<brightness label>：73<percent sign> | <temperature label>：4000<K unit>" from
        // string resources.
        colorInfo.text = "${getString(R.string.device_brightness_level)}：${curBrightness}${getString(R.string.common_unit_percent_sign)} | ${getString(R.string.device_color_temperature)}：${curTemp}${getString(R.string.common_unit_K)}"
    }

    private fun updatePickView(save: Boolean) {
        // Percent back to a fraction, e.g. 73 gives 0.73.
        colorPickView.setBrightnessRate(curBrightness * 1.0f / 100)
        // The temperature position is recomputed from curTemp, not curTempRate, and the save flag
        // is passed straight to the picker.
        colorPickView.setTemperatureRate(ColorTempUtils.kelvinToRate(curTemp, minTemp, maxTemp), save)
    }

    // 写属性
    @Suppress("DEPRECATION")
    fun changeDeviceProp(propName: String, propValue: String) {
        // A single-entry map, so each call writes exactly one property.
        val kv: HashMap<String, String> = HashMap()
        kv.put(propName, propValue)
        // Wraps the callback API in a Single; a null success body becomes an empty string.
        Single.create<String> {
            DeviceCloudApi.writeResourceMap(did, kv, object : ResultCallback<String> {
                override fun onSuccess(res: String?) {
                    it.onSuccess(res ?: "")
                }

                override fun onFailed(code: Int, error: String?) {
                    it.onError(ApiException2(code, error))
                }

            })
        }
            .onTerminateDetach()
            .observeOn(AppSchedulers.io())
            .`as`(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({ res ->
                JSON.parseObject(res)
            }, { err ->

            })
    }

    /**
     * The tapped view's tag carries its preset; the kelvin value is converted with kelvinToMired
     * and written. curTemp and the picker change only if a matching DevicePropChangeEvent arrives.
     */
    var itemClickListener = View.OnClickListener { v ->
        AnimUtils.startFeedbackAnim(v)
        val config = v.tag
        if (config is ProfilesGridItemBean) {
            changeDeviceProp(tempDataKey, ColorTempUtils.kelvinToMired(NumberUtils.parseIntValue(config.value)).toString())
        }
    }

    /**
     * Registers the preset binder, lays out three columns and adds presets for 3000, 4000 and 5000
     * K, each with an icon color from getTempColor.
     */
    fun initView() {
        adapter.register(ProfilesGridItemBean::class.java, ProfilesGridAdapter(itemClickListener, null))
        // Grid spacing comes from the px20 dimension, truncated to whole pixels.
        val top = resources.getDimension(R.dimen.px20)
        val decoration = CommonGridDecoration(top.toInt(), 1, resources.getColor(R.color.white), false)
        recyclerView.addItemDecoration(decoration)
        recyclerView.setAdapter(adapter)
        // Three columns, so the three presets fill one row.
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 3)
        var config = ProfilesGridItemBean()
        config!!.setName(getString(R.string.device_control_lamp_4))
        config!!.value = 3000.toString()
        config!!.setIconColor(getTempColor(3000))
        items!!.add(config!!)

        config = ProfilesGridItemBean()
        config!!.setName(getString(R.string.device_control_lamp_5))
        config!!.value = 4000.toString()
        config!!.setIconColor(getTempColor(4000))
        items!!.add(config!!)

        config = ProfilesGridItemBean()
        config!!.setName(getString(R.string.device_control_lamp_6))
        config!!.value = 5000.toString()
        config!!.setIconColor(getTempColor(5000))
        items!!.add(config!!)

        adapter.notifyDataSetChanged()
    }

    /**
     * Places a kelvin value within minTemp..maxTemp and takes the picker's color for that
     * position; with the defaults 2700..6500, 4000 falls about a third of the way along.
     */
    private fun getTempColor(temp: Int): Int {
        return ColorPickerView.colorForRate(ColorTempUtils.kelvinToRate(temp, minTemp, maxTemp))
    }

}
