/*
 * Shows a device's security-guard setting page: a switch that turns the guard on or off and, while
 * it is on, the list of event items it covers. The device id from the arguments seeds the shared
 * SettingViewModel in onCreate. Page visibility or a refresh event then calls querySecurityEvent,
 * and the securityGuardEventLiveData result drives both the switch state and the adapter's list. A
 * switch tap only asks the view model to change the state, so the switch redraws when new event
 * data arrives. A cover blocks the controls until the pay widget reports the cloud storage service
 * as open.
 */
package com.drabevan.module.camera.setting

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.R
import com.drabevan.module.camera.databinding.LmCameraSecurityGuardSettingBinding
import com.evririo.melnovik.device.event.DevicePropChangeEvent
import com.drabevan.module.camera.setting.adapter.SecurityGuardEventListAdapter
import com.drabevan.module.camera.ui.dialog.SecondaryConfirmationDialog
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.viewmodel.ControllerViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 基本设置   安防守护
 */
@Route(path = "/lm_camera/MELNOVIK_CAMERA_SECURITY_GUARD_SETTING_FRAGMENT")
class CameraSecurityGuardSettingFragment : BaseFragment(), AndroidExtensions by AndroidExtensionsImpl() {

    private lateinit var binding: LmCameraSecurityGuardSettingBinding

    /**
     * Both view models are owned by the fragment from CameraUtils2.findRootFragment rather than
     * this one, so they outlive this page and are shared with any fragment that resolves the same
     * owner.
     */
    private val controllerViewModel: ControllerViewModel by viewModels(ownerProducer = { CameraUtils2.findRootFragment(this) })
    private val settingViewModel: SettingViewModel by viewModels(ownerProducer = { CameraUtils2.findRootFragment(this) })

    private var did: String? = null
    private var model: String? = null
    private var titleStr: String? = null

    private var urlMap = LinkedHashMap<String, String>()

    companion object {
        const val DID_KEY = "did"
        const val MODEL_KEY = "model"
        const val TITLE_KEY = "title"

        // The three keys are read back in onCreate, where the title replaces the default
        // alert-system string.
        fun newInstance(did: String, model: String, title: String): CameraSecurityGuardSettingFragment {
            val fragment = CameraSecurityGuardSettingFragment()
            fragment.arguments = Bundle().apply {
                putString(DID_KEY, did)
                putString(MODEL_KEY, model)
                putString(TITLE_KEY, title)
            }
            return fragment
        }
    }

    private lateinit var adapter: SecurityGuardEventListAdapter

    /**
     * The last state reported by securityGuardEventLiveData; a switch tap sends its negation, so
     * the request is always relative to the shown state.
     */
    private var isSecurityGuardEnable: Boolean = false

    override fun getResLayoutId(): Int {
        return 0
    }

    /**
     * binding is read here, so initView must have inflated it before this runs, or the lateinit
     * access throws.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        settingViewModel.singleRefreshLiveEvent.observe(this) {
            querySecurityGuardValue()
        }

        settingViewModel.cameraOpenLimitLiveEvent.observe(this) {
                showCameraOpenLimitDialog()
        }

        adapter = SecurityGuardEventListAdapter()
        binding.eventItemRecyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
        binding.eventItemRecyclerView.adapter = adapter

        settingViewModel.securityGuardEventLiveData.observe(this) { eventDataEntity ->
            setSecurityGuardEnable(eventDataEntity.linkState == 1)
            // The adapter gets a new mutable copy of the data, replacing its whole list rather
            // than merging.
            adapter.setNewInstance( eventDataEntity.data.toMutableList())
        }

        binding.needPayWidget.cloudStorageServiceOpenStatusLiveData.observe(this){
            // For example, isOpen false makes the cover visible, and its empty click listener
            // swallows taps meant for the controls.
            binding.viewCover.visibility = if(it.isOpen) View.GONE else View.VISIBLE
        }
        
        // Consume clicks so the cover blocks the controls beneath it
        binding.viewCover.setOnClickListener { }

    }

    override fun initView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            LmCameraSecurityGuardSettingBinding.inflate(layoutInflater, parent, false)
        return binding.root
    }

    override fun initViewModel() {
        super.initViewModel()
        settingViewModel.writeResLiveEvent.observe(viewLifecycleOwner) {
            if (!it.isSuccess()) {
                it.isEmpty()
            }

        }
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Default title, kept only when the arguments carry no TITLE_KEY.
        titleStr = getString(R.string.app_camera_setting_alert_system)
        arguments?.let {
            it.getString(DID_KEY)?.run {
                did = this
                // The view model is seeded only with a non-null did; without one, every query and
                // switch tap below is skipped because each is guarded by did?.let.
                settingViewModel.initViewModel(this)
            }
            it.getString(MODEL_KEY)?.run {
                model = this
            }

            it.getString(TITLE_KEY)?.run {
                titleStr = this
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated, so the subscription lasts exactly as long
        // as the view.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: DevicePropChangeEvent) {
        if(event.did == did){
        }
    }


    /**
     * Re-queries the guard state and rechecks the paid service each time the page becomes visible,
     * so returning to it shows fresh values.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        querySecurityGuardValue()
        binding.needPayWidget?.checkNeedPayForService()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        binding.ivSwitch?.setOnClickListener {
            // Sends the opposite of the stored state; isSecurityGuardEnable itself is not changed
            // here and waits for the next event data.
            did?.let { settingViewModel.changeSecurityEventEnableState(it, !isSecurityGuardEnable) }
        }

        tvToolbarTitle?.text = titleStr
        // Starts with the switch off and the list hidden until the first query result arrives.
        setSecurityGuardEnable(false)


        binding.needPayWidget.init(did)
        binding.needPayWidget.updateTextContent(getString(R.string.app_camera_setting_album_no_service_tip))

    }

    private fun querySecurityGuardValue() {
        did?.let { settingViewModel.querySecurityEvent(it) }
    }

    private fun setSecurityGuardEnable(enable: Boolean) {
        isSecurityGuardEnable = enable
        updateSwitch()
    }

    /**
     * Runs when cameraOpenLimitLiveEvent fires; touches outside do not dismiss it, so the user has
     * to pick one of the two buttons.
     */
    private fun showCameraOpenLimitDialog() {
        val dialog = SecondaryConfirmationDialog()
        dialog.setCanceledOnTouchOutside(false)
        dialog.setGravity(Gravity.CENTER)
        dialog.setTitle(getString(R.string.app_camera_setting_security_guard_pop_number_limit_text))
        dialog.setUIType(1001)
        dialog.setCancelClickListener(
            getString(R.string.app_device_tutorial_btn_set),
            object : OnClickListener {
                override fun onClick(dialog: DialogFragment, text: String?) {
                }
            }
        )
        dialog.setConfirmClickListener(
            getString(R.string.security_alarm_notifications_hint3_btn),
            object : OnClickListener {
                override fun onClick(dialog: DialogFragment, text: String?) {
                }
            }
        )
        dialog.show(parentFragmentManager, "showCameraOpenLimit")
    }

    /**
     * The list, its title and the switch image change together, so the event list is visible only
     * while the switch shows on.
     */
    private fun updateSwitch() {
        if (isSecurityGuardEnable) {
            binding.eventItemRecyclerView.visibility = View.VISIBLE
            binding.eventColorTitle.visibility = View.VISIBLE
            binding.ivSwitch.setImageDrawable(context?.getDrawable(R.drawable.public_switch_on))
        } else {
            binding.eventItemRecyclerView.visibility = View.GONE
            binding.eventColorTitle.visibility = View.GONE
            binding.ivSwitch.setImageDrawable(context?.getDrawable(R.drawable.public_switch_off))
        }
    }
}
