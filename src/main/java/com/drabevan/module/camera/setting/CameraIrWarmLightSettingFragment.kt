/*
 * Lets the user choose one of the four modes named by the VALUE_ constants and writes the choice
 * to the device through a SettingViewModel shared via the root fragment. A tap sets
 * pendingWriteValue and redraws the check marks at once, then sends the attribute change. The
 * shown mode is later corrected from queryResValue results that arrive on resKeyValueMapLiveData.
 * Re-queries come from the view model's refresh event and from EventBus DevicePropChangeEvent for
 * this device and key, while a flow keeps the timer text current.
 */
package com.drabevan.module.camera.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.databinding.LmCameraIrWarmLightSettingBinding
import com.drabevan.module.camera.event.CameraEventManager
import com.evririo.melnovik.device.event.DevicePropChangeEvent
import com.drabevan.module.camera.utils.CameraUtils2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import me.yokeyword.fragmentation.ISupportFragment
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/lm_camera/MELNOVIK_CAMERA_IR_WARM_LIGHT_SETTING_FRAGMENT")
class CameraIrWarmLightSettingFragment : BaseFragment() {

    companion object {
        const val DID_KEY = "did"
        const val MODEL_KEY = "model"
        const val TITLE_KEY = "title"
        const val SUB_WIDGET_TITLE_KEY = "subWidgetTitle"
        const val SUB_WIDGET_VALUE_KEY = "subWidgetValue"
        const val DATA_KEY = "ir_cut"
        const val RES_VALUE_KEY = "resValue"
        //开启定时时的定时DataKey
        const val SPOTLIGHT_TIMER_DURATION_DATA_KEY = "4.190.700"
        const val SPOTLIGHT_TIMER_SWITCH = "spotlight_timer_switch"
        const val VALUE_ALWAYS_CLOSE = 0
        const val VALUE_ALWAYS_OPEN = 1
        const val VALUE_AUTO_SWITCH = 2
        const val VALUE_WARM_LIGHT = 3
        const val OBJECT = "object"
        const val IS_SUPPORT_TIMER_KEY = "isSupportTimer"

        /**
         * Puts no RES_VALUE_KEY into the arguments, so instances built here start with no preset
         * mode and show the mode only once queryResValue returns.
         */
        fun newInstance(
            did: String,
            model: String,
            title: String,
            subWidgetTitle: String,
            subWidgetValue: String,
            isSupportTimer: Boolean
        ): CameraIrWarmLightSettingFragment {
            val fragment = CameraIrWarmLightSettingFragment()
            val bundle = Bundle()
            bundle.putString(DID_KEY, did)
            bundle.putString(MODEL_KEY, model)
            bundle.putString(TITLE_KEY, title)
            bundle.putString(SUB_WIDGET_TITLE_KEY, subWidgetTitle)
            bundle.putString(SUB_WIDGET_VALUE_KEY, subWidgetValue)
            bundle.putBoolean(IS_SUPPORT_TIMER_KEY, isSupportTimer)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val binding by lazy { LmCameraIrWarmLightSettingBinding.inflate(layoutInflater) }

    private var did: String? = null
    private var model: String? = null
    private var titleStr: String? = null

    /**
     * Holds the mode shown as selected; it changes before the device confirms the write, so it can
     * differ from the device until the next query result overwrites it.
     */
    private var pendingWriteValue = VALUE_AUTO_SWITCH
    private var isSupportTimer = false
    /**
     * The owner comes from CameraUtils2.findRootFragment, so every fragment that resolves the same
     * owner shares one SettingViewModel and its LiveData.
     */
    private val settingViewModel by viewModels<SettingViewModel>(ownerProducer = { CameraUtils2.findRootFragment(this) })

    /**
     * Hides every check mark and the timer row first, so only the matching branch turns its own
     * views back on; a value outside 0..3 (such as -1 from an unparsable argument) leaves all
     * marks hidden and groupIrMode as it was.
     */
    private fun updateView() {
        binding.ivRightIr.visibility = View.GONE
        binding.ivRightWarm.visibility = View.GONE
        binding.llIrWarmLightTime.visibility = View.GONE
        binding.ivRight1.visibility = View.GONE
        binding.ivRight2.visibility = View.GONE
        binding.ivRight3.visibility = View.GONE
        when (pendingWriteValue) {
            VALUE_WARM_LIGHT -> {
                binding.groupIrMode.visibility = View.GONE
                binding.ivRightWarm.visibility = View.VISIBLE
                // Example: with pendingWriteValue 3 and isSupportTimer true, the IR group is
                // hidden and both the warm mark and the timer row show.
                binding.llIrWarmLightTime.visibility = if (isSupportTimer) View.VISIBLE else View.GONE
            }

            VALUE_AUTO_SWITCH -> {
                binding.groupIrMode.visibility = View.VISIBLE
                binding.ivRight1.visibility = View.VISIBLE
                binding.ivRightIr.visibility = View.VISIBLE
            }

            VALUE_ALWAYS_OPEN -> {
                binding.groupIrMode.visibility = View.VISIBLE
                binding.ivRight2.visibility = View.VISIBLE
                binding.ivRightIr.visibility = View.VISIBLE
            }

            VALUE_ALWAYS_CLOSE -> {
                binding.groupIrMode.visibility = View.VISIBLE
                binding.ivRight3.visibility = View.VISIBLE
                binding.ivRightIr.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 写资源属性
     * @param newIrValue 当前切换的值
     */
    private fun writeResValue(newIrValue: Int) {
        settingViewModel.changeAttrValue(DATA_KEY, newIrValue.toString())
    }

    private fun queryResValue() {
        settingViewModel.queryResKeyValue(listOf(DATA_KEY))
    }

    override fun getResLayoutId(): Int {
        // Returns no resource id; the view comes from initView as the binding root.
        return 0
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun initView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is bound to the device only when a did argument exists; without it, later
        // reads and writes go to an uninitialised view model.
        arguments?.getString(DID_KEY)?.let {
            did = it
            settingViewModel.initViewModel(it)
        }
        arguments?.getString(MODEL_KEY)
            ?.let { model = it }

        arguments?.getString(TITLE_KEY)
            ?.let { titleStr = it }

        arguments?.getString(SUB_WIDGET_TITLE_KEY)
            ?.let { binding.tvTitleIrWarmLightTime.text = it }

        arguments?.getString(SUB_WIDGET_VALUE_KEY)
            ?.let { binding.tvIrWarmLightTime.text = it }

        arguments?.getString(RES_VALUE_KEY)
            ?.let {
                // A non-numeric value becomes -1, which updateView matches to no branch.
                val value = it.toIntOrNull() ?: -1
                setPendingWriteValue(value)
            }

        // Read after the RES_VALUE_KEY block, so a redraw triggered there still sees
        // isSupportTimer as false.
        isSupportTimer = arguments?.getBoolean(IS_SUPPORT_TIMER_KEY, false) ?: false
    }

    override fun initViewModel() {
        super.initViewModel()
        settingViewModel.writeResLiveEvent.observe(viewLifecycleOwner) {
            when {
                it.isSuccess() -> {
                }

                it.isEmpty() -> {

                }

                else -> {

                }
            }
        }
    }

    override fun initObserver(savedInstanceState: Bundle?) {
        //订阅事件
        CameraEventManager.subscribeUiValueChangeEvent(did ?: return)
            .filter { it.key == SPOTLIGHT_TIMER_DURATION_DATA_KEY }
            .map { it.value.toString() }
            .onEach { binding.tvIrWarmLightTime.text = it }
            .flowOn(Dispatchers.Main)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Observed with the fragment itself as owner, so it outlives the view and is registered
        // only once per fragment because initData runs once per view creation.
        settingViewModel.singleRefreshLiveEvent.observe(this) {
            queryResValue()
        }

        // Values that are not integers are skipped; for example "0" selects VALUE_ALWAYS_CLOSE and
        // shows ivRight3 with the IR group visible.
        settingViewModel.resKeyValueMapLiveData.observe(this) { resKeyValueMap ->
            resKeyValueMap[DATA_KEY]?.let {
                val value = it.toIntOrNull()?: return@observe
                setPendingWriteValue(value)
            }
        }
        // Initial query; the answer arrives through resKeyValueMapLiveData above.
        queryResValue()
    }

    private fun updateToIR(irValue: Int) {
        // Updates the screen before the write so the tap shows at once; the map sends the mode and
        // the two off switches in one changeAttrValue call.
        setPendingWriteValue(irValue)
        //changeAttrValue使用map集合，将IR切换，补光灯，晚间闪灯关闭加入一起
        settingViewModel.changeAttrValue(mapOf(
            DATA_KEY to irValue.toString(),
            "white_light_enable" to "0",
            SPOTLIGHT_TIMER_SWITCH to "0"
        ))
    }

    private fun setPendingWriteValue(irModeValue: Int) {
        pendingWriteValue = irModeValue
        updateView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: DevicePropChangeEvent) {
        // Filters events from other devices or attributes; delivery only happens while registered
        // between onViewCreated and onDestroyView.
        if (event.subjectId == did && event.attr == DATA_KEY) {
            queryResValue()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is paired with EventBus.getDefault().unregister(this) in onDestroyView, so both run once per view.
        EventBus.getDefault().register(this)
        // Matched by unsubscribeDeviceProp with the same key list in onDestroyView.
        settingViewModel.subscribeDeviceProp(listOf(DATA_KEY))
        binding.constraintLayoutWarm.setOnClickListener {
            setPendingWriteValue(VALUE_WARM_LIGHT)
            // Warm light turns SPOTLIGHT_TIMER_SWITCH on, the opposite of updateToIR, which turns
            // it off.
            settingViewModel.changeAttrValue(mapOf(
                DATA_KEY to VALUE_WARM_LIGHT.toString(),
                SPOTLIGHT_TIMER_SWITCH to "1"
            ))
        }
        // Both this layout and constraintLayout1 select VALUE_AUTO_SWITCH.
        binding.constraintLayoutIr.setOnClickListener {
            updateToIR(VALUE_AUTO_SWITCH)
        }
        binding.constraintLayout1.setOnClickListener {
            updateToIR(VALUE_AUTO_SWITCH)
        }
        binding.constraintLayout2.setOnClickListener {
            updateToIR(VALUE_ALWAYS_OPEN)
        }
        binding.constraintLayout3.setOnClickListener {
            updateToIR(VALUE_ALWAYS_CLOSE)
        }
        binding.llIrWarmLightTime.setOnClickListener {
            //跳转自定义时间
            val fragment =
                ARouter.getInstance().build("/device/camera_time_interval/fragment")
                    .withString(OBJECT, createParams()).greenChannel().navigation() as ISupportFragment
            start(fragment)
        }
        tvToolbarTitle?.text = titleStr
    }

    /**
     * Builds the text by string interpolation, so a null did or model appears as the word null;
     * the nested params value is itself an escaped JSON string.
     */
    private fun createParams() = """
            {
              "did" : "$did",
              "mUIElement" : {
                "nextPage" : {
                  "params" : "{\"nDataKey\":\"4.190.700\"}",
                },
              },
              "model" : "$model"
            }
        """.trimIndent()

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs before unregistering so no device property subscription outlives the view that
        // showed it.
        settingViewModel.unsubscribeDeviceProp(listOf(DATA_KEY))
        EventBus.getDefault().unregister(this)
    }

}
