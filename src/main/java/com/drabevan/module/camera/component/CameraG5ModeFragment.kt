/*
 * Drives the mode panel under a camera's live view: a three-column grid of per-model function
 * tiles, plus a cruise list, a preset-position dialog and a tip banner. onViewCreated wires it in
 * order: createAllCtrlMap builds every possible tile keyed by attribute name, the model's key list
 * picks which tiles enter bottomDataList, and that same list becomes bottomAdapter's data, so
 * later updates change entries in place and notify by index. Device mode values arrive through
 * ModeViewModel LiveData and EventBus property events, and the observers turn "1" values into
 * selected tiles and slider positions. Taps write new values through processMode or navigate by
 * router path, and one-time guides are gated by boolean preferences that default to true.
 */
package com.drabevan.module.camera.component

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dlong.rep.dlroundmenuview.Interface.OnMenuClickListener
import com.dlong.rep.dlroundmenuview.Interface.OnMenuLongClickListener
import com.dlong.rep.dlroundmenuview.Interface.OnMenuTouchListener
import com.drabevan.api.camera.AppConfigManager
import com.drabevan.api.position.ISupportPosition
import com.drabevan.common.service.device.IDevice
import com.drabevan.common.service.device.IDeviceSettings
import com.drabevan.common.service.manager.GuideManager
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.core.extensions.safeLaunch
import com.drabevan.external.manager.session.SessionManager
import com.drabevan.external.utils.prefer.Prefer
import com.drabevan.module.camera.CameraSDKManager
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ad.tip.AdTipProvider
import com.drabevan.module.camera.ad.tip.DeviceInfoSource
import com.drabevan.module.camera.ad.tip.PositionHelperFallbackSource
import com.drabevan.module.camera.ad.tip.TipController
import com.drabevan.module.camera.addevent.activity.ConnectEventRecordFragment
import com.drabevan.module.camera.addevent.base.Constants
import com.drabevan.module.camera.component.adapter.G5ModeAdapter
import com.drabevan.module.camera.component.adapter.entity.CameraCtrlEntity
import com.drabevan.module.camera.component.adapter.entity.CameraModeEntity
import com.drabevan.module.camera.component.adapter.entity.CameraSeekEntity
import com.drabevan.module.camera.databinding.LmCameraComponentG5CameraModeBinding
import com.evririo.melnovik.device.event.DevicePropChangeEvent
import com.drabevan.module.camera.model.entity.CruiseEntity
import com.drabevan.module.camera.setting.network.SessionManager2
import com.drabevan.module.camera.setting.spanorama.PanoramaViewModel
import com.drabevan.module.camera.ui.custom.VibratorUtils
import com.drabevan.module.camera.ui.dialog.BottomDialog
import com.drabevan.module.camera.ui.dialog.DialogHelper
import com.drabevan.module.camera.ui.dialog.QuickReplyBottomDialog
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.utils.JumpToPageUtil
import com.drabevan.module.camera.utils.PreferUtils
import com.drabevan.module.camera.viewmodel.CameraViewModel
import com.drabevan.module.camera.viewmodel.ControllerViewModel
import com.drabevan.module.camera.viewmodel.ModeViewModel
import com.drabevan.module.camera.widget.BaseCameraFragment
import com.drabevan.module.facemanager.LumiFaceManagerSDK
import com.drabevan.module.position.model.manager.PositionManager
import com.drabevan.module.router.LumiRouterManager
import app.playback.SleepController
import me.yokeyword.fragmentation.ISupportFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class CameraG5ModeFragment : BaseCameraFragment() {

    /**
     * Location ids matched in the direction menu's when blocks in createAllCtrlMap; CENTER_BTN is
     * only distinguished in the long-press branch.
     */
    companion object {
        const val TOP_BTN = 0
        const val RIGHT_BTN = 1
        const val BOTTOM_BTN = 2
        const val LEFT_BTN = 3
        const val CENTER_BTN = -1

        /** 是否展示过家庭保护计划的文案： Map<did, isShow?> */
        private var HAS_SHOW_FAMILY_PROTECT_PLAN: MutableMap<String, Boolean> = mutableMapOf()
    }

    /**
     * Inflated lazily from layoutInflater on first access; initView returns its root instead of a
     * layout resource, and getResLayoutId returns 0.
     */
    private val binding: LmCameraComponentG5CameraModeBinding by lazy {
        LmCameraComponentG5CameraModeBinding.inflate(layoutInflater)
    }

    override fun isImmersionBarEnabled() = false
    /**
     * Player-state flags fed by initPlayerListeners; each setter stores the value and then calls
     * changeBtnEnableState, so every assignment, even of an unchanged value, runs that hook.
     */
    private var rendering = false
        set(value) {
            field = value
            changeBtnEnableState()
        }
    private var seeking = false
        set(value) {
            field = value
            changeBtnEnableState()
        }
    private var pausedPlayer = false
        set(value) {
            field = value
            changeBtnEnableState()
        }
    private var isVideoOff = false
        set(value) {
            field = value
            changeBtnEnableState()
        }
    /**
     * Raised when a long press starts a continuous pan; the touch listener sends stop only while
     * it is true, so a plain tap never produces a stop command.
     */
    private var sendAlwaysCmd = false
    /**
     * Created on first use in showCruiseListDialog and reused for every later opening.
     */
    private var listDialog: ListDialog<CruiseEntity>? = null
    private var albumExtraPath: String = "/lm_camera/MelnovikCameraGalleryManage"
    private val dialogHelper: DialogHelper by lazy {
        DialogHelper()
    }
    /**
     * Cruise list adapter; assigned in initCruiseList, which onViewCreated calls before anything
     * reads it, since reading a lateinit before assignment throws.
     */
    private lateinit var adapter: BaseQuickAdapter<CruiseEntity, BaseViewHolder>

    override fun getResLayoutId() = 0
    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the unregister in onDestroyView; EventBus throws if the same subscriber
        // registers twice, so each register here needs that unregister before the view is created
        // again.
        EventBus.getDefault().register(this)
        SessionManager2.getInstance().startSessionDisableNotify()
        SessionManager.getInstance().clientConfig?.clientId
        // Order matters: LiveData observers added here only deliver once the view lifecycle is
        // started, which is after initBottomList has filled bottomDataList, so the first mode
        // values find their tiles.
        initPlayerListeners()
        initModeListeners()
        initBottomList()
        initCruiseList()
        initFamilyProtectPlan()
        initShowHideButton()
        modeViewModel.subscribeAllMode()
        //需要拿到PresetPosition
        panoramaViewModel.init(cameraViewModel.did)
        /** 初始化拿到scaleValue */
        activityViewModel.mScaleValue.observe(viewLifecycleOwner){
            // A null scale is ignored, keeping the last known value (1.0 at start) that
            // showPresetPositionDialog passes as scale_value.
            it?:return@observe
            mScaleValue = it
        }


        //获取设备信息
        getDeviceInfo()
        // Posted so the check runs after the view is attached; any exception from the guide check
        // or the dialog is only printed, and the panel stays usable.
        view.post {
            try {
                if (GuideManager.isShowReceiverBinding(context, cameraViewModel.did, cameraViewModel.model)) {
                    dialogHelper.showReceiverBindingDialog(childFragmentManager) {}
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-reads every mode attribute on each resume, so tile states are refreshed whenever the
        // fragment returns to the foreground.
        modeViewModel.queryAllMode()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
    }

    /**
     * Grid adapter; after initBottomList its data is bottomDataList itself, so the index-based
     * notifyItemChanged calls below refer to positions in that list.
     */
    private var bottomAdapter = G5ModeAdapter()

    /**
     * Ordered key lists, one per model family, filled once by initBottomLists; the order here is
     * the tile order on screen. Keys with no entry in allCtrlMap are dropped by updateBottomList.
     */
    private val defaultBottomList = arrayListOf<String>()
    private val g2HBottomList = arrayListOf<String>()
    private val g2HProBottomList = arrayListOf<String>()
    private val g4BottomList = arrayListOf<String>()
    private val e1BottomList = arrayListOf<String>()
    private val g3BottomList = arrayListOf<String>()
    private val g5BottomList = arrayListOf<String>()
    private val g350BottomList = arrayListOf<String>()
    private val g410BottomList = arrayListOf<String>()
    private val g400BottomList = arrayListOf<String>()
    private val g100BottomList = arrayListOf<String>()

    /**
     * Entries shown in the grid, taken from allCtrlMap by updateBottomList; they are the same
     * objects as in the map, so changing a flag through either reference changes the tile.
     */
    private val bottomDataList = arrayListOf<MultiItemEntity>()

    /**
     * Every tile the panel can offer, keyed by device attribute name or a local mode_local_ key;
     * rebuilt from scratch by createAllCtrlMap.
     */
    private val allCtrlMap = mutableMapOf<String, MultiItemEntity>()

    /**
     * The three fragment-scoped view models use the root fragment from CameraUtils2 as owner, so
     * fragments under that root share one instance each; panoramaViewModel is shared at activity
     * scope.
     */
    val cameraViewModel: CameraViewModel by viewModels(ownerProducer = {
        CameraUtils2.getRootFragment(this)
    })
    private val modeViewModel: ModeViewModel by viewModels(ownerProducer = {
        CameraUtils2.getRootFragment(this)
    })

    private val controllerViewModel: ControllerViewModel by viewModels(ownerProducer = {
        CameraUtils2.getRootFragment(this)
    })

    val panoramaViewModel: PanoramaViewModel by activityViewModels()

    private fun changeBtnEnableState() {}

    private fun initBottomList() {
        createAllCtrlMap()
        initBottomLists()
        // Shared devices always get the default list, which holds only the album tile; owners get
        // the list for their model.
        if (cameraViewModel.isShared) {
            updateBottomList(defaultBottomList)
        } else {
            updateBottomListByDeviceType()
        }

        // Three columns: control and slider entries take all three spans, every other tile one.
        // For G5 the brightness slider fills the first row, then associate, album and white light
        // share the next when the associate tile exists.
        val gridLayoutManager = GridLayoutManager(context, 3)
        gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                if (bottomAdapter.data[position] is CameraCtrlEntity || bottomAdapter.data[position] is CameraSeekEntity) {
                    return 3
                } else {
                    return 1
                }
            }

        })
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = bottomAdapter
        // setNewInstance keeps this list instance as the adapter's data, so bottomDataList and
        // bottomAdapter.data stay one list.
        bottomAdapter.setNewInstance(bottomDataList)
    }

    private fun initBottomLists() {
        // Default list, used for shared devices and for configs that match no model check.
        defaultBottomList.add("mode_local_album_key")

        // G2H
        g2HBottomList.add("mode_local_associate_key")
        g2HBottomList.add("mode_local_album_key")
        g2HBottomList.add("voice_detect")
        g2HBottomList.add("motion_detect")
        g2HBottomList.add("WHOLE_HOUSE_MONITORING")
        g2HBottomList.add("WHOLE_HOUSE_VIDE0")
        // G2 Pro
        g2HProBottomList.add("mode_local_associate_key")
        g2HProBottomList.add("mode_local_album_key")
        g2HProBottomList.add("soundtrigger_enable")
        g2HProBottomList.add("mdtrigger_enable")
        g2HProBottomList.add("WHOLE_HOUSE_MONITORING")
        g2HProBottomList.add("WHOLE_HOUSE_VIDE0")
        // G4
        if (!"lumi.camera.acn005".equals(cameraViewModel.model, true)) {
            g4BottomList.add("mode_local_associate_key")
        }
        g4BottomList.add("mode_local_associate_device_key")
        g4BottomList.add("mode_local_album_key")
        g4BottomList.add("face_detect_enable")
        g4BottomList.add("WHOLE_HOUSE_MONITORING")
        g4BottomList.add("WHOLE_HOUSE_VIDE0")
        // E1
        e1BottomList.add("mode_local_PTZ_g5_key")
        e1BottomList.add("mode_local_top_show_hide_key")
        e1BottomList.add("mode_local_associate_key")
        e1BottomList.add("mode_local_album_key")
        e1BottomList.add("humans_track_enable")
        e1BottomList.add("ai_sound_enable")
        e1BottomList.add("mdtrigger_enable")
        e1BottomList.add("mouth_detection_enable")
        e1BottomList.add("fence_detection_enable")
        e1BottomList.add("WHOLE_HOUSE_MONITORING")
        e1BottomList.add("WHOLE_HOUSE_VIDE0")
        // G3
        g3BottomList.add("mode_local_PTZ_g5_key")
        g3BottomList.add("mode_local_top_show_hide_key")
        g3BottomList.add("mode_local_associate_key")
        g3BottomList.add("mode_local_album_key")
        g3BottomList.add("ptz_cruise_enable")
        g3BottomList.add("humans_track_enable")
        g3BottomList.add("pets_track_enable")
        g3BottomList.add("face_detect_enable")
        g3BottomList.add("gesture_detect_enable")
        g3BottomList.add("ir_key")
        g3BottomList.add("WHOLE_HOUSE_MONITORING")
        g3BottomList.add("WHOLE_HOUSE_VIDE0")
        // G5 G5Pro
        g5BottomList.add("white_light_level")
        g5BottomList.add("mode_local_associate_key")
        g5BottomList.add("mode_local_album_key")
        g5BottomList.add("white_light_enable")
        g5BottomList.add("face_detect_enable")
        g5BottomList.add("vehicle_detect_enable")
        g5BottomList.add("package_detect_enable")
        g5BottomList.add("human_detect_enable")
        g5BottomList.add("pir_enable")
        g5BottomList.add("ai_sound_enable")
        g5BottomList.add("pets_detect_enable")
        g5BottomList.add("lens_hide_enable")
        g5BottomList.add("WHOLE_HOUSE_MONITORING")
        g5BottomList.add("WHOLE_HOUSE_VIDE0")
        // G350
        g350BottomList.add("mode_local_PTZ_g5_key")
        g350BottomList.add("mode_local_top_show_hide_key")
        g350BottomList.add("mode_local_associate_key")
        g350BottomList.add("mode_local_album_key")
        g350BottomList.add("ptz_cruise_enable")
        g350BottomList.add("panorama_positioning")
        g350BottomList.add("humans_track_enable")
        g350BottomList.add("pets_track_enable")
        g350BottomList.add("close_up_track_enable")
        g350BottomList.add("face_detect_enable")
        g350BottomList.add("smile_detection_enable")
        g350BottomList.add("gesture_detect_enable")
        g350BottomList.add("ai_sound_enable")
        g350BottomList.add("WHOLE_HOUSE_MONITORING")
        g350BottomList.add("WHOLE_HOUSE_VIDE0")
        // G410
        g410BottomList.add("mode_local_associate_key")
        g410BottomList.add("mode_local_associate_device_key")
        g410BottomList.add("mode_local_album_key")
        g410BottomList.add("face_detect_enable")
        g410BottomList.add("WHOLE_HOUSE_MONITORING")
        g410BottomList.add("WHOLE_HOUSE_VIDE0")
        // G400
        g400BottomList.add("mode_local_associate_key")
        g400BottomList.add("mode_local_associate_device_key")
        g400BottomList.add("mode_local_album_key")
        g400BottomList.add("quick_reply_enable")
        g400BottomList.add("WHOLE_HOUSE_MONITORING")
        g400BottomList.add("WHOLE_HOUSE_VIDE0")
        // G100
        g100BottomList.add("mode_local_associate_key")
        g100BottomList.add("mode_local_album_key")
        g100BottomList.add("white_light_enable")
        g100BottomList.add("human_detect_enable")
        g100BottomList.add("mdtrigger_enable")
        g100BottomList.add("WHOLE_HOUSE_MONITORING")
        g100BottomList.add("WHOLE_HOUSE_VIDE0")
    }

    /**
     * Created once on first use around the controller's shared adapter; its refresh callback
     * reloads the preset list from the controller view model.
     */
    private val presetPositionListDialog: PresetPositionListDialogFragment by lazy {
        PresetPositionListDialogFragment(controllerViewModel.adapter) {
            controllerViewModel.updatePresetPositionList()
        }
    }
    //记录zoom的缩放值
    private var mScaleValue = 1.0f

    /**
     * Runs only when cameraViewModel.isNeedBlockTheOperation invokes its block. Looks up the
     * IDevice service by router, asks it for the sub-device list fragment titled with the IR
     * controller string, and starts it on the parent; if the service, that fragment or a
     * BaseFragment parent is missing, the tap does nothing.
     */
    private fun onIrControllerClick(self: Fragment, view: View) {
        cameraViewModel.isNeedBlockTheOperation(activity) {
            // 检查红外遥控是否有配对
            var subFragment: ISupportFragment? = null
            val iDeviceFragment =
                ARouter.getInstance().build("/device/IDevice").navigation() as IDevice?
            iDeviceFragment?.apply {
                subFragment = getSubLrDeviceListFragment(
                    cameraViewModel.did,
                    cameraViewModel.model,
                    self.getString(R.string.device_title_ir_controller)
                )
            }
            if (parentFragment != null && parentFragment is BaseFragment && subFragment != null) {
                (parentFragment as BaseFragment).start(subFragment!!)
            }
        }
    }

    private fun createAllCtrlMap() {
        // Clearing first lets each call rebuild the map without stale entries.
        allCtrlMap.clear()

        //在创建云台按钮时让拨动开关可以直接控制云台运动
        val directionBtn = CameraCtrlEntity(0, 0, null, R.string.camera_common_location, R.drawable.lm_camera_preset_position,
        {
            // This first handler of directionBtn opens the preset list, showing the preset guide
            // first while its preference is still true; confirming the guide clears the flag
            // before opening.
            if (presetPositionGuideEnable) {
                GuideDialog().setConfirmClickListener() {
                    setPresetPositionGuideEnable(false)
                    showPresetPositionDialog()
                }
                    .setContent(getString(R.string.camera_preset_position_guide_content))
                    .setLottieFileResId(R.raw.lm_camera_location)
                    .show(childFragmentManager, null)
            } else {
                showPresetPositionDialog()
            }
        }, OnMenuClickListener
        {
            // A short press on a direction sends one move command; the center and any other id do
            // nothing.
            locationID ->
            when (locationID) {
                TOP_BTN -> {
                    controllerViewModel.changeCameraDirection("up")
                }
                RIGHT_BTN -> {
                    controllerViewModel.changeCameraDirection("right")
                }
                BOTTOM_BTN -> {
                    controllerViewModel.changeCameraDirection("down")

                }
                LEFT_BTN -> {
                    controllerViewModel.changeCameraDirection("left")
                }
                else -> {
                }
            }

        }, OnMenuLongClickListener
        {
            // A long press starts a continuous move and raises sendAlwaysCmd. A long press on the
            // center leaves the flag raised without sending a move, while any unmatched id lowers
            // it.
            locationID ->
            sendAlwaysCmd = true
            when (locationID) {
                CENTER_BTN -> {
                }
                TOP_BTN -> {
                    controllerViewModel.changeCameraDirection("up_always")
                }
                RIGHT_BTN -> {
                    controllerViewModel.changeCameraDirection("right_always")
                }
                BOTTOM_BTN -> {
                    controllerViewModel.changeCameraDirection("down_always")
                }
                LEFT_BTN -> {
                    controllerViewModel.changeCameraDirection("left_always")
                }
                else -> {
                    sendAlwaysCmd = false
                }
            }
        }, OnMenuTouchListener
        {
            // Only location -2 is handled: if a continuous move was started it sends stop once and
            // lowers the flag, so repeated -2 reports produce a single stop.
            _, locationID ->
            when (locationID) {

                -2 -> {
                    if (sendAlwaysCmd) {
                        sendAlwaysCmd = false
                        controllerViewModel.changeCameraDirection("stop")
                    }
                }
                else -> {
                }
            }
        })
        // Shares directionBtn's direction handling and replaces the left button with the IR
        // controller entry.
        val irControlView = CameraCtrlEntity(directionBtn).apply {
            leftTitle = R.string.device_title_ir_controller
            drawableIdLeft = R.drawable.lm_camera_infrared_remote_control
            onLeftBtnClickListener = View.OnClickListener {
                onIrControllerClick(this@CameraG5ModeFragment, it)
            }
        }

        allCtrlMap["mode_local_PTZ_g3_key"] = irControlView

        // Reuses directionBtn with a left button that writes ptz_calibration=1; since
        // ptz_calibration has no tile in allCtrlMap, processMode shows no toast for it.
        allCtrlMap["mode_local_PTZ_g5_key"] = CameraCtrlEntity(directionBtn).apply {
            leftTitle = R.string.app_camera_ptz_calibration
            drawableIdLeft = R.drawable.lm_camera_ptz_calibration
            onLeftBtnClickListener = View.OnClickListener {
                processMode(attr = "ptz_calibration", right = true)
            }
        }


        allCtrlMap["mode_local_top_show_hide_key"] =
            CameraModeEntity(
                R.drawable.lm_camera_mode_ptz_ctrl_icon,
                0,
                R.string.app_camera_home_PTZ,
                "mode_local_top_show_hide_key"
            ) {
                // Flips the toggle through updateSelectedState, which changes this same object, so
                // isSelected already holds the new value when the PTZ controls are shown or hidden
                // to match it.
                val entity = allCtrlMap["mode_local_top_show_hide_key"] as? CameraModeEntity
                entity?.apply {
                    updateSelectedState("mode_local_top_show_hide_key", !isSelected)
                    updateShowState("mode_local_PTZ_g3_key", isSelected)
                    updateShowState("mode_local_PTZ_g5_key", isSelected)
                }

            }.apply {
                // Starts selected, so the first tap deselects it and hides the PTZ controls.
                isSelected = true
            }


        allCtrlMap["ir_key"] =
            CameraModeEntity(
                R.drawable.lm_camera_infrared_remote_control,
                0,
                R.string.device_title_ir_controller,
                "ir_key"
            ) {
                onIrControllerClick(this@CameraG5ModeFragment, it)
            }

        // The associate, whole-house and associated-device tiles exist only when
        // CameraSDKManager.isNotSDK() or AppConfigManager.isSDKfuncSupport() is true; otherwise
        // their keys are skipped when lists are built.
        if (CameraSDKManager.isNotSDK() || AppConfigManager.isSDKfuncSupport()) {
            // The badge drawable is chosen once, when the map is built, from
            // associatedEventEnable; onAssociateClick clears it later.
            allCtrlMap["mode_local_associate_key"] =
                CameraModeEntity(
                    R.drawable.lm_camera_mode_associated_event_control,
                    if (associatedEventEnable) R.drawable.lm_camera_mode_new else 0,
                    R.string.app_camera_playbace_select_event_associated,
                    "mode_local_associate_key"
                ) {
                    onAssociateClick(it)
                }
        }


        allCtrlMap["mode_local_album_key"] =
            CameraModeEntity(
                R.drawable.lm_camera_mode_album_control,
                0,
                R.string.camera_album_manage,
                "mode_local_album_key"
            ) {
                onAlbumClick(it)
            }


        // White light and time-lapse tiles invert the current switch LiveData value; while that
        // value is null the tap does nothing.
        allCtrlMap["white_light_enable"] = CameraModeEntity(R.drawable.lm_camera_mode_white_light_icon,
            0,
            R.string.app_camera_setting_white_light,
            "white_light_enable"
        ) {
            modeViewModel.currentWhiteLightSwitch.value?.apply {
                processMode(attr = "white_light_enable", right = !this)
            }
        }

        allCtrlMap["camera_timelapse_switch"] = CameraModeEntity(R.drawable.lm_camera_mode_time_lapse_icon,
            0,
            R.string.other_title_time_lapse_photography,
            "camera_timelapse_switch"
        ) {
            modeViewModel.currentTimelapseSwitch.value?.apply {
                processMode(attr = "camera_timelapse_switch", right = !this)
            }
        }

        allCtrlMap["humans_track_enable"] = CameraModeEntity(R.drawable.lm_camera_mode_track_people_icon,
            0,
            R.string.camera_mode_people_tracking,
            "humans_track_enable"
        ) {
            // Human and pet tracking show a guide the first time; confirming clears the flag and
            // toggles only if the mode value is known, while later taps toggle directly from the
            // current value.
            if (humanTrackGuideEnable) {
                GuideDialog().setConfirmClickListener() {
                    setHumanTrackGuideEnable(false)
                    modeViewModel.currentHumanTrackingMode.value?.apply {
                        processMode(attr = "humans_track_enable", right = !this)
                    }
                }
                    .setContent(getString(R.string.camera_human_guide_content))
                    .setLottieFileResId(R.raw.lm_camera_human)
                    .show(childFragmentManager, null)
            } else {
                processMode(attr = "humans_track_enable", right = !modeViewModel.currentHumanTrackingMode.value!!)
            }
        }

        allCtrlMap["pets_track_enable"] = CameraModeEntity(R.drawable.lm_camera_mode_g5_pet_icon,
            0,
            R.string.camera_mode_pet_tracking,
            "pets_track_enable"
        ) {
            if (petTrackGuideEnable) {
                GuideDialog().setConfirmClickListener() {
                    setPetTrackGuideEnable(false)
                    modeViewModel.currentPetTrackingMode.value?.apply {
                        processMode(attr = "pets_track_enable", right = !this)
                    }
                }
                    .setContent(getString(R.string.camera_pet_guide_content))
                    .setLottieFileResId(R.raw.lm_camera_pet)
                    .show(childFragmentManager, null)
            } else {
                processMode(attr = "pets_track_enable", right = !modeViewModel.currentPetTrackingMode.value!!)
            }
        }

        // Face detection and gesture recognition as the mode panel (CameraModeFragment) offers
        // them: the first tap on face detection opens the camera's face management, and
        // gesture recognition shows its two-page guide once; later taps turn the mode on or off.
        allCtrlMap["face_detect_enable"] = CameraModeEntity(R.drawable.lm_camera_mode_face_icon,
            0,
            R.string.camera_mode_face_detection,
            "face_detect_enable"
        ) {
            // The first tap only clears the guide flag and opens face management, with the current
            // position if any; it does not change face detection, and if the parent is not a
            // BaseFragment the flag is still cleared.
            if (faceDetectGuideEnable) {
                setFaceDetectGuideEnable(false)
                val face = LumiFaceManagerSDK.getFaceManagementFragmentByDeviceId(cameraViewModel.did, cameraViewModel.model,
                    ARouter.getInstance().navigation(ISupportPosition::class.java)?.currentPosition?.value, 0, false)
                (parentFragment as? BaseFragment)?.start(face)
            } else {
                modeViewModel.currentFaceDetectMode.value?.apply {
                    processMode(attr = "face_detect_enable", right = !this)
                }
            }
        }

        allCtrlMap["gesture_detect_enable"] = CameraModeEntity(R.drawable.lm_camera_mode_gesture_icon,
            0,
            R.string.camera_mode_gesture_recognition,
            "gesture_detect_enable"
        ) {
            if (gestureDetectGuideEnable) {
                ViewPageGuideDialog(listOf(R.layout.lm_camera_gesture_guide_1, R.layout.lm_camera_gesture_guide_2))
                    .setConfirmClickListener(object : ViewPageGuideDialog.OnClickListener {
                        override fun onClick(dialog: DialogFragment) {
                            setGestureDetectGuideEnable(false)
                            modeViewModel.currentGestureDetectMode.value?.apply {
                                processMode(attr = "gesture_detect_enable", right = !this)
                            }
                        }
                    })
                    .setContent(getString(R.string.camera_pet_guide_content))
                    .setImageResId(R.drawable.lm_camera_guide_cat_dog)
                    .show(childFragmentManager, null)
            } else {
                modeViewModel.currentGestureDetectMode.value?.apply {
                    processMode(attr = "gesture_detect_enable", right = !this)
                }
            }
        }


        allCtrlMap["ptz_cruise_enable"] = CameraModeEntity(R.drawable.lm_camera_mode_cruise_icon,
            0,
            R.string.camera_mode_cruise,
            "ptz_cruise_enable"
        ) {
            // The cruise tile opens the list dialog rather than toggling; its selection follows
            // currentCruiseMode in initCruiseList.
            if (cruiseListGuideEnable) {
                GuideDialog().setConfirmClickListener() {
                    setCruiseListGuideEnable(false)
                    showCruiseListDialog()
                }
                    .setContent(getString(R.string.camera_cruise_list_guide_content))
                    .setLottieFileResId(R.raw.lm_camera_cruise)
                    .show(childFragmentManager, null)
            } else {
                showCruiseListDialog()
            }

        }
        if (CameraSDKManager.isNotSDK() || AppConfigManager.isSDKfuncSupport()) {
            allCtrlMap["WHOLE_HOUSE_MONITORING"] = CameraModeEntity(R.drawable.lm_camera_mode_whole_house_monitoring,
                0,
                R.string.service_card_camera_house,
                "WHOLE_HOUSE_MONITORING"
            ) { _ ->
                val positionId = PositionManager.getInstance().getPositionIdLiveData().value
                // The position id comes from LiveData and may be null when none is loaded; it is
                // passed on as is.
                ARouter.getInstance().build("/lm_camera/MELNOVIK_CAMERA_LIST_ACTIVITY")
                    .withString("PositionId", positionId)
                    .withBoolean("ShowLandscape", false)
                    .withBoolean("IsLockOrientation", false)
                    .navigation()
            }
        }

        if (CameraSDKManager.isNotSDK() || AppConfigManager.isSDKfuncSupport()) {
            allCtrlMap["WHOLE_HOUSE_VIDE0"] = CameraModeEntity(R.drawable.lm_camera_mode_whole_house_history,
                0,
                R.string.oMsqDTpx8j930,
                "WHOLE_HOUSE_VIDE0"
            ) { _ ->
                val positionId = PositionManager.getInstance().getPositionIdLiveData().value
                JumpToPageUtil.jumpToCameraAllFragment(null, positionId)
            }
        }
        // Shown with the parent's fragment manager, while the other dialogs here use
        // childFragmentManager.
        allCtrlMap["quick_reply_enable"] = CameraModeEntity(R.drawable.lm_camera_mode_quick_reply,
            0,
            R.string.cTpBD2wgKV534,
            "quick_reply_enable"
        ) {
            QuickReplyBottomDialog().show(parentFragmentManager, "Quick Reply")
        }

        allCtrlMap["mode_local_more_key"] =
            CameraModeEntity(
                R.drawable.lm_camera_mode_more_icon,
                0,
                R.string.common_more,
                "mode_local_more_key"
            ) {
                onMoreClick(it)
            }


        allCtrlMap["close_up_track_enable"] = CameraModeEntity(R.drawable.lm_camera_mode_closeup_icon,
            0,
            R.string.kKIxE1gcyU965,
            "close_up_track_enable"
        ) {
            onCloseUpClick("close_up_track_enable")
        }.apply {
            // Long press vibrates and opens the close-up dialog; returning false reports the long
            // press as not consumed.
            longClickListener = object : View.OnLongClickListener {
                override fun onLongClick(v: View?): Boolean {
                    VibratorUtils.triggerVibration(context)
                    showCloseUpDailog()
                    return false
                }
            }
        }

        allCtrlMap["panorama_positioning"] = CameraModeEntity(R.drawable.lm_camera_mode_panorama_icon,
            0,
            R.string.gnGr2yrsc9675,
            "panorama_positioning"
        ) {
            dialogHelper.showPanoramaDialog(childFragmentManager, null)
        }

        //这家伙特殊一点，需要在初始化的时候用
        val whiteLightSwitchEntity = allCtrlMap["white_light_enable"] as CameraModeEntity

        //白光亮度
        allCtrlMap["white_light_level"] =
            CameraSeekEntity(
                R.string.app_camera_setting_white_light_brightness,
                "white_light_level",
                1,
                100,
                "white_light_enable"
            ) { value, fromUser, isShow ->
                if (!isShow || !fromUser) {
                    // Ignores slider callbacks that are not from the user or arrive while the
                    // slider is hidden, so progress set by initModeListeners is not written back
                    // to the device.
                    return@CameraSeekEntity
                }
                // Writes only once the device has reported white_light_level, so a value is never
                // sent for an attribute the device has not reported.
                modeViewModel.currentAllModeAttrLiveData.value?.apply {
                    if (this["white_light_level"] != null) {
                        modeViewModel.writeNewMode(
                            "white_light_level",
                            value.toString()
                        )
                    }
                }
            }.apply {
                // Initial visibility copies the white light tile's selection; initModeListeners
                // later sets it from the reported white_light_enable value.
                isShow = whiteLightSwitchEntity.isSelected
            }

        if (CameraSDKManager.isNotSDK() || AppConfigManager.isSDKfuncSupport()) {
            allCtrlMap["mode_local_associate_device_key"] = CameraModeEntity(R.drawable.lm_camera_mode_associated_device,
                0,
                R.string.device_associated,
                "mode_local_associate_device_key"
            ) {
                // Loads the associated-device page into R.id.fragment_container as a root
                // fragment.
                loadRootFragment(R.id.fragment_container, AssociateDeviceFragmentV2())
            }
        }

    }

    /**
     * On the first tap, lowers the preference and removes the label from whichever
     * CameraModeEntity sits at index 0, notifying with the label payload. The target page receives
     * the device id and model under both Constants keys and a plain model key.
     */
    private fun onAssociateClick(view: View) {
        if (associatedEventEnable) {
            associatedEventEnable = false
            (bottomDataList[0] as? CameraModeEntity)?.apply {
                drawableLabelId = 0
                bottomAdapter.notifyItemChanged(0, "label")
            }
        }

        val bundle = Bundle()
        bundle.putString(Constants.INTENT_KEY_DEVICE_ID, cameraViewModel.did)
        bundle.putString(Constants.INTENT_KEY_DEVICE_MODEL, cameraViewModel.model)
        bundle.putString("model", cameraViewModel.model)

        // Tablets in landscape open the event-record page inside the pad dialog container by
        // router path; every other case pushes ConnectEventRecordFragment for a result.
        if (cameraViewModel.isLandscape && LumiRouterManager.getInstance().isTablet) {
            ARouter.getInstance()
                .build("/app/PadBaseDialogContainer")
                .with(bundle)
                .withString(
                    "router_fragment_target_path",
                    "/lm_camera/CAMERA_MELNOVIK_CONNECT_EVENT_RECORD_FRAGMENT"
                )
                .navigation()
        } else {
            // On a phone in landscape with orientation not locked, back is pressed before the page
            // is pushed; a null configEntity makes the comparison false, so no back press happens.
            if (!LumiRouterManager.getInstance().isTablet && cameraViewModel.configEntity?.isLockOrientation == false && cameraViewModel.isLandscape) {
                activity?.onBackPressed()
            }

            val fragment = ConnectEventRecordFragment().apply {
                arguments = bundle
            }

            // Started from the root fragment with Constants.REQUEST_START_ACTIVITY; if the root is
            // not a BaseFragment nothing opens.
            val currentFragment = CameraUtils2.getRootFragment(this)
            if (currentFragment is BaseFragment) {
                currentFragment.startForResult(fragment, Constants.REQUEST_START_ACTIVITY)
            }
        }
    }

    /**
     * Navigation returns the album-settings page as an object, which is started only when it is an
     * ISupportFragment and the parent is a BaseFragment. The orientation flag falls back to false
     * when configEntity is null.
     */
    private fun onAlbumClick(view: View) {
        cameraViewModel.isNeedBlockTheOperation(activity) {

            val startDestination =
                ARouter.getInstance().build("/lm_camera/MelnovikCameraMoreSettingActivity")
                    .withString("extra_path", albumExtraPath)
                    .withString("did", cameraViewModel.did)
                    .withString("model", cameraViewModel.model)
                    .withBoolean("isShared", cameraViewModel.isShared)
                    .withBoolean("isOrientation", cameraViewModel.configEntity?.isLockOrientation ?: false)
                    .navigation()

            if (parentFragment != null && parentFragment is BaseFragment && startDestination != null && startDestination is ISupportFragment) {

                (parentFragment as BaseFragment).start(startDestination as ISupportFragment)
            }
        }
    }

    /**
     * Opens device settings: one channel goes through the IDeviceSettings service, where a
     * ClassNotFoundException is swallowed; others route to the generic device-setting page. In
     * both cases a DialogFragment parent is then dismissed, allowing state loss.
     */
    private fun onMoreClick(view: View) {
        cameraViewModel.isNeedBlockTheOperation(activity) {
            if (LumiConfigWrapper.isMelnovikHomeChannel()) {
                try {
                    val serviceFragment =
                        ARouter.getInstance().build("/app/IDeviceSettings").navigation()
                    if (serviceFragment is IDeviceSettings) {
                        serviceFragment.startDeviceSettingsActivity(
                            modeViewModel.model,
                            modeViewModel.did, modeViewModel.deviceName
                        )
                    }
                } catch (e: ClassNotFoundException) {
                }
            } else {
                ARouter.getInstance()
                    .build("/device/device_setting_no_model")
                    .withString("did", modeViewModel.did)
                    .withString("model", modeViewModel.model)
                    .navigation()
            }
            if (parentFragment != null && parentFragment is DialogFragment) {
                (parentFragment as DialogFragment).dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Does nothing until close_up_track_enable has been reported. When it is off and the
     * PreferUtils notice flag for this device is still set, the flag is cleared and a notice opens
     * whose callback shows the close-up dialog; every other tap opens the dialog directly.
     */
    private fun onCloseUpClick(attr: String) {
        val state = modeViewModel.currentAllModeAttrLiveData.value?.get(attr) ?: return
        val checked = state == "1"
        if (!checked) {
            val right = if (checked) {
                "0"
            } else {
                "1"
            }
            hashMapOf("close_up_track_enable" to right).apply {
                if (PreferUtils.getCloseUpNoticeEnable(modeViewModel.did)) {
                    PreferUtils.setCloseUpNoticeEnable(modeViewModel.did, false)
                    dialogHelper.showCloseUpNoticeDialog(childFragmentManager) { showCloseUpDailog() }
                    return
                }
                showCloseUpDailog()
            }
        } else {
            showCloseUpDailog()
        }
    }

    /**
     * Drops the tap while a previous write is still loading, so fast repeated taps send one write.
     * On success it toasts on or off with the tile's title, only for CameraModeEntity tiles; a
     * failed write shows nothing here.
     */
    private fun processMode(
        attr: String,
        right: Boolean
    ) {
        if (modeViewModel.changeModeRespondLiveData.value?.isLoading == true) return
        modeViewModel.writeNewMode(attr, if (right) "1" else "0") {
            if (it.isSuccess) {
                allCtrlMap[attr]?.let { item ->
                    if (item is CameraModeEntity) {
                        Toast.makeText(
                            context,
                            if (right) {
                                getString(R.string.app_camera_home_func_on, getString(item.title))
                            } else {
                                getString(R.string.app_camera_home_func_off, getString(item.title))
                            },
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * For each reported attribute, a value of "1" selects the matching mode tile. A slider whose
     * type equals the key takes the value as progress, non-numeric falling back to 1, and is shown
     * only when its associatedAttr is "1": {white_light_enable=1, white_light_level=40} selects
     * the switch and shows the slider at 40.
     */
    private fun initModeListeners() {
        modeViewModel.currentAllModeAttrLiveData.observe(viewLifecycleOwner) {
            it.forEach { entry ->
                updateSelectedState(entry.key, entry.value == "1")
                for ((i, item) in bottomDataList.withIndex()) {
                    if (item is CameraSeekEntity) {
                        if (item.type == entry.key) {
                            item.progress = entry.value.toIntOrNull() ?: 1
                            item.isShow = it[item.associatedAttr] == "1" //G5 关了白光不显示

                            bottomAdapter.notifyItemChanged(i, "")
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * 展开和关闭底部按钮
     */
    private fun initShowHideButton() {
        // The tag holds the expanded state, starting true; a click reads it, stores the opposite,
        // and hides the grid when it was expanded or shows it when it was collapsed.
        binding.ivShowHide.tag = true
        binding.ivShowHide.setOnClickListener {
            val expand = (binding.ivShowHide.tag as Boolean)
            binding.ivShowHide.tag = !expand
            if (expand) {
                binding.ivShowHide.setImageResource(R.drawable.lm_camera_next_event_icon)
                binding.recyclerView.visibility = View.GONE
            } else {
                binding.ivShowHide.setImageResource(R.drawable.lm_camera_pre_event_icon)
                binding.recyclerView.visibility = View.VISIBLE
            }
        }

    }

    /**
     * With no mediaCodecPlayer, state holder or SleepController plugin, the matching flags keep
     * their false defaults.
     */
    private fun initPlayerListeners() {
        cameraViewModel.mediaCodecPlayer?.apply {
            getStateHolder()?.getSeekingLiveData()?.observe(viewLifecycleOwner) {
                seeking = it
            }
            getStateHolder()?.getRenderingLiveData()?.observe(viewLifecycleOwner) {
                rendering = it
            }
            //播放暂停
            getStateHolder()?.getPausedLiveData()?.observe(viewLifecycleOwner) {
                pausedPlayer = it
            }
            getPlugin(SleepController::class.java)?.getVideoOffLiveData()?.observe(viewLifecycleOwner) {
                isVideoOff = it
            }

        }
    }

    private fun initCruiseList() {
        adapter =
            object : BaseQuickAdapter<CruiseEntity, BaseViewHolder>(
                R.layout.lm_camera_cruise_list_item,
                arrayListOf<CruiseEntity>()
            ) {
                override fun convert(holder: BaseViewHolder, item: CruiseEntity) {
                    val tvName: TextView = holder.getView(R.id.tv_cruise_name)
                    val tvState: TextView = holder.getView(R.id.tv_cruise_state)
                    tvName.text = item.name
                    if (item.isCurrentRun) {
                        tvState.text = getString(R.string.camera_cruising)
                    } else {
                        tvState.text = ""
                    }
                }
            }
        // Tapping a row asks the view model to run that cruise by its id.
        adapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as CruiseEntity
            modeViewModel.runCruiseTask(item.id)
        }

        // Any change in the list, the running task or cruise mode rebuilds the dialog rows through
        // updateAdapterData.
        modeViewModel.currentCruiseListLiveData.observe(viewLifecycleOwner) {
            updateAdapterData()
        }

        modeViewModel.currentCruiseTaskLiveData.observe(viewLifecycleOwner) {
            updateAdapterData()
        }


        // Cruise mode also sets the cruise tile's selection directly on its map entry.
        modeViewModel.currentCruiseMode.observe(viewLifecycleOwner) {
            (allCtrlMap["ptz_cruise_enable"] as? CameraModeEntity)?.apply {
                isSelected = it
            }
            updateAdapterData()
        }


    }

    /**
     * The dialog is built once and cached; its refresh callback reloads the cruise list, stops the
     * spinner when the load finishes and re-queries the running task. Shared devices hide add and
     * edit, and each opening requests both the list and the running task again.
     */
    private fun showCruiseListDialog() {
        var listDialog = this.listDialog
        if (listDialog == null) {
            listDialog = CruiseListDialogFragment(adapter) { refresh ->
                modeViewModel.updateLocalCruiseList {
                    refresh.isRefreshing = false
                }
                modeViewModel.queryCurrentCruiseTask()
            }
            this.listDialog = listDialog
        }
        listDialog.setShowAddButton(!cameraViewModel.isShared)
        listDialog.setShowEditButton(!cameraViewModel.isShared)
        listDialog.show(childFragmentManager, "cruiseListDialog")
        modeViewModel.updateLocalCruiseList()
        modeViewModel.queryCurrentCruiseTask()
    }

    /**
     * Passes the fence state and the last zoom scale to the dialog, switches the shared adapter to
     * style 1, shows it, hides add and edit for shared devices, then refreshes the preset list.
     */
    private fun showPresetPositionDialog() {
        controllerViewModel.setFenceOpen(isFenceOpen())
        controllerViewModel.adapter.style = 1
        presetPositionListDialog.arguments = bundleOf("scale_value" to mScaleValue)
        presetPositionListDialog.show(childFragmentManager, "presetListDialog")
        presetPositionListDialog.setShowAddButton(!cameraViewModel.isShared)
        presetPositionListDialog.setShowEditButton(!cameraViewModel.isShared)
        controllerViewModel.updatePresetPositionList()
    }

    /**
     * Sets isEnable on the first matching entry and then returns from the whole function, because
     * forEachIndexed is inline. Mode tiles match by type; for either PTZ key the first control
     * entry matches whichever key was given. The enable payload is sent only when the flag
     * changed.
     */
    private fun updateEnableState(
        attr: String,
        boolean: Boolean
    ) {
        bottomDataList.forEachIndexed { i, item ->
            if (item is CameraModeEntity && item.type == attr) {
                if (item.isEnable != boolean) {
                    item.isEnable = boolean
                    bottomAdapter.notifyItemChanged(i, "enable")
                }
                return
            } else if (item is CameraCtrlEntity && (attr == "mode_local_PTZ_g3_key" || attr == "mode_local_PTZ_g5_key")) {
                if (item.isEnable != boolean) {
                    item.isEnable = boolean
                    bottomAdapter.notifyItemChanged(i, "enable")
                }
                return
            }
        }
    }

    /**
     * Works like updateEnableState but only for mode tiles; attributes with no tile in
     * bottomDataList are ignored and not stored anywhere.
     */
    private fun updateSelectedState(
        attr: String,
        boolean: Boolean
    ) {
        bottomDataList.forEachIndexed { i, item ->
            if (item is CameraModeEntity && item.type == attr) {
                if (item.isSelected != boolean) {
                    item.isSelected = boolean
                    bottomAdapter.notifyItemChanged(i, "selected")
                }
                return
            }
        }
    }

    /**
     * Either PTZ key resolves to the first CameraCtrlEntity in the grid, so the two calls in the
     * show/hide toggle act on the same row; the second sees no change and sends no notify.
     */
    private fun updateShowState(
        attr: String,
        boolean: Boolean
    ) {
        bottomDataList.forEachIndexed { i, item ->
            if (item is CameraCtrlEntity && (attr == "mode_local_PTZ_g3_key" || attr == "mode_local_PTZ_g5_key")) {
                if (item.isShow != boolean) {
                    item.isShow = boolean
                    bottomAdapter.notifyItemChanged(i, "show_hide")
                }
                return
            }
        }
    }

    /**
     * Marks a row running only when task id, list and cruise mode are all known: with ids [3, 5],
     * current task 5 and mode true, only 5 shows the cruising text. A copy of the list goes to the
     * adapter, and a null list empties it.
     */
    private fun updateAdapterData() {
        val cruiseList = modeViewModel.currentCruiseListLiveData.value
        val currentCruiseId = modeViewModel.currentCruiseTaskLiveData.value
        val cruiseState = modeViewModel.currentCruiseMode.value
        if (currentCruiseId != null) {
            if (cruiseList != null && cruiseState != null) {
                cruiseList.forEach {
                    it.isCurrentRun = it.id == currentCruiseId && cruiseState
                }
            }
        }
        adapter.setNewInstance(cruiseList?.toMutableList())
    }

    /**
     * The first passing model check wins, so the order decides the list for any config that passes
     * more than one check; a null configEntity or no match falls back to the default list.
     */
    private fun updateBottomListByDeviceType() {
        when {
            cameraViewModel.configEntity?.isG4Pro() == true -> {
                updateBottomList(g410BottomList)
            }

            cameraViewModel.configEntity?.isG400() == true -> {
                updateBottomList(g400BottomList)
            }

            cameraViewModel.configEntity?.isG100() == true -> {
                updateBottomList(g100BottomList)
            }

            cameraViewModel.configEntity?.isG5() == true -> {
                updateBottomList(g5BottomList)
            }

            cameraViewModel.configEntity?.isG350() == true -> {
                updateBottomList(g350BottomList)
            }

            cameraViewModel.configEntity?.isG3() == true -> {
                updateBottomList(g3BottomList)
            }

            cameraViewModel.configEntity?.isE1() == true -> {
                updateBottomList(e1BottomList)
            }

            cameraViewModel.configEntity?.isG2H() == true -> {
                updateBottomList(g2HBottomList)
            }

            cameraViewModel.configEntity?.isG2HPro() == true -> {
                updateBottomList(g2HProBottomList)
            }

            cameraViewModel.configEntity?.isG4() == true -> {
                updateBottomList(g4BottomList)
            }

            else -> {
                updateBottomList(defaultBottomList)
            }
        }
    }

    /**
     * Rebuilds bottomDataList in the given order, skipping keys absent from allCtrlMap. The
     * adapter is not notified here; in initBottomList the list is handed to the adapter right
     * after.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateBottomList(list: ArrayList<String>) {
        bottomDataList.clear()
        list.forEach {
            allCtrlMap[it]?.apply {
                bottomDataList.add(this)
            }
        }
    }

    /**
     * Guide flags live in the camera_device_sp preferences and default to true, so each guide
     * shows until its setter stores false. These keys are shared by all devices; only the package
     * guide key includes the device id.
     */
    private fun setHumanTrackGuideEnable(enable: Boolean) {
        Prefer.putBoolean("camera_human_track_guide", enable, "camera_device_sp")
    }

    private fun setPetTrackGuideEnable(enable: Boolean) {
        Prefer.putBoolean("camera_pet_track_guide", enable, "camera_device_sp")
    }

    private fun setCruiseListGuideEnable(enable: Boolean) {
        Prefer.putBoolean("camera_cruise_list_guide", enable, "camera_device_sp")
    }

    private fun setPresetPositionGuideEnable(enable: Boolean) {
        Prefer.putBoolean("camera_preset_position_guide", enable, "camera_device_sp")
    }

    private fun setFaceDetectGuideEnable(enable: Boolean) {
        Prefer.putBoolean("camera_face_detect_guide", enable, "camera_device_sp")
    }

    private fun setGestureDetectGuideEnable(enable: Boolean) {
        Prefer.putBoolean("camera_gesture_detect_guide", enable, "camera_device_sp")
    }

    private fun setPackageGuideEnable(enable: Boolean) {
        Prefer
            .putBoolean(cameraViewModel.did + "_package_guide_need_show", enable, "camera_device_sp")
    }

    /**
     * Drives the new badge on the associate tile: true by default, stored false on the first
     * associate tap.
     */
    private var associatedEventEnable: Boolean
        get() {
            return Prefer
                .getBoolean("associated_event_new", true, "camera_device_sp")
        }
        set(value) {
            Prefer.putBoolean("associated_event_new", value, "camera_device_sp")
        }

    private val humanTrackGuideEnable: Boolean
        get() {
            return Prefer
                .getBoolean("camera_human_track_guide", true, "camera_device_sp")
        }

    private val petTrackGuideEnable: Boolean
        get() {
            return Prefer
                .getBoolean("camera_pet_track_guide", true, "camera_device_sp")
        }

    private val cruiseListGuideEnable: Boolean
        get() {
            return Prefer
                .getBoolean("camera_cruise_list_guide", true, "camera_device_sp")
        }

    private val presetPositionGuideEnable: Boolean
        get() {
            return Prefer
                .getBoolean("camera_preset_position_guide", true, "camera_device_sp")
        }

    private val faceDetectGuideEnable: Boolean
        get() {
            return Prefer
                .getBoolean("camera_face_detect_guide", true, "camera_device_sp")
        }

    private val gestureDetectGuideEnable: Boolean
        get() {
            return Prefer
                .getBoolean("camera_gesture_detect_guide", true, "camera_device_sp")
        }

    //packageGuideEnable默认true，代表需要展示
    private val packageGuideEnable: Boolean
        get() {
            return Prefer
                .getBoolean(
                    cameraViewModel.did + "_package_guide_need_show",
                    true,
                    "camera_device_sp"
                )
        }

    /**
     * Attributes this panel handles; getAttrList returns this same list, so a caller that modifies
     * it changes it here too.
     */
    private val attrList = arrayListOf(
        "face_detect_enable",
        "gesture_detect_enable",
        "pets_track_enable",
        "humans_track_enable",
        "ptz_cruise_enable",
        "ptz_position"
    )

    fun getAttrList(): ArrayList<String> = attrList

    /**
     * Runs on the view lifecycle scope, so it is cancelled with the view. The firmware version,
     * null when no info is returned, is passed to supportP2PCmd on both view models.
     */
    fun getDeviceInfo() {
        viewLifecycleOwner.lifecycleScope.safeLaunch {
            val info = cameraViewModel.getDeviceInfo()
            cameraViewModel.supportP2PCmd(info?.firmwareVersion)
            controllerViewModel.supportP2PCmd(info?.firmwareVersion)
        }
    }

    /**
     * Reads fence_detection_enable through modeViewModel; showPresetPositionDialog hands the
     * result to the controller.
     */
    fun isFenceOpen() = modeViewModel.getAttrOpen("fence_detection_enable")

    /**
     * 接受上报的拓展属性
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: DevicePropChangeEvent) {
        // Handled on the main thread. Events for other devices, or attributes without a rule in
        // ruleEntityMap, are ignored; ptz_position goes to the panorama view model, and any other
        // rule attribute triggers a full queryAllMode rather than a single update.
        if (event.did == cameraViewModel.did) {
            if (modeViewModel.ruleEntityMap.keys.contains(event.attr)) {
                if ("ptz_position".equals(event.attr, true)) {
                    Log.i("PanoramaStitcherHelper", "G5fragment  onReceiveEvent********************  event=$event")
                    panoramaViewModel.parseBackPresetPosition(event.value)
                } else {
                    modeViewModel.queryAllMode()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistered here to mirror the registration in onViewCreated, so each created view
        // registers once.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Any attribute not yet reported reads as false, since only the exact string "1" counts as on.
     */
    fun showCloseUpDailog() {
        val closeUpEnable = "1" == modeViewModel.currentAllModeAttrLiveData.value?.get("close_up_track_enable")
        val closeUpTargetHuman = "1" == modeViewModel.currentAllModeAttrLiveData.value?.get("close_up_target_human")
        val closeUpTargetPet = "1" == modeViewModel.currentAllModeAttrLiveData.value?.get("close_up_target_pet")
        val petsTrackEnable = "1" == modeViewModel.currentAllModeAttrLiveData.value?.get("pets_track_enable")
        val humansTrackEnable = "1" == modeViewModel.currentAllModeAttrLiveData.value?.get("humans_track_enable")
        dialogHelper.showCloseUpDialog(
            modeViewModel.did,
            closeUpEnable,
            closeUpTargetHuman,
            closeUpTargetPet,
            humansTrackEnable,
            petsTrackEnable,
            childFragmentManager
        ) {}
    }

    /**
     * Two paths by region, compared ignoring case. KR and RU observe assetTipsLiveData and keep
     * the banner hidden once dismissed; other regions hand the banner views to TipController with
     * a provider built from device info, or from a position-based fallback when info is null.
     */
    private fun initFamilyProtectPlan() {
        val area = LumiConfigWrapper.getArea()
        if (area.equals("KR", true) || area.equals("RU", true)) {
            cameraViewModel.assetTipsLiveData.observe(viewLifecycleOwner) {
                if (it == null) {
                    return@observe
                }
                val did = cameraViewModel.did
                val status = CameraViewModel.AssetTipsStatus.create(requireContext(), did, it)
                binding.ivFamilyTipClose.isVisible = status.showCloseButton()
                val hasDismiss =
                    HAS_SHOW_FAMILY_PROTECT_PLAN[did] == true || status.hasPromptBeenDismissed()
                // Shown only for a non-empty tip not yet dismissed; a tip closed on this device
                // earlier in the process stays hidden even in a new fragment, because
                // HAS_SHOW_FAMILY_PROTECT_PLAN lives in the companion.
                if (it.tips.isNotEmpty() && !hasDismiss) {
                    binding.tvFamilyProtectPlanTip.text = it.tips
                    binding.llFamilyProtectPlanTip.visibility = View.VISIBLE
                } else {
                    binding.llFamilyProtectPlanTip.visibility = View.GONE
                }
            }

            // Tapping the banner calls jumpToWebView on the cloud storage status when it is
            // loaded, then hides the banner and marks this device as shown.
            binding.llFamilyProtectPlanTip.setOnClickListener {
                val note = cameraViewModel.cloudStorageServiceStatusV2LiveData.value
                note?.jumpToWebView(cameraViewModel.did)
                binding.llFamilyProtectPlanTip.visibility = View.GONE
                HAS_SHOW_FAMILY_PROTECT_PLAN[cameraViewModel.did] = true
            }
            // The close button hides and marks first, then lets AssetTipsStatus record the close;
            // with no tips value it stops after hiding.
            binding.ivFamilyTipClose.setOnClickListener {
                binding.llFamilyProtectPlanTip.visibility = View.GONE
                HAS_SHOW_FAMILY_PROTECT_PLAN[cameraViewModel.did] = true
                val note = cameraViewModel.assetTipsLiveData.value ?: return@setOnClickListener
                val status = CameraViewModel.AssetTipsStatus.create(requireContext(), cameraViewModel.did, note)
                status.onCloseClick()
            }
        } else {
            viewLifecycleOwner.lifecycleScope.safeLaunch {
                val info = cameraViewModel.getDeviceInfo()
                val sources = if (info != null) {
                    listOf(DeviceInfoSource(info))
                } else {
                    listOf(PositionHelperFallbackSource(cameraViewModel.did))
                }
                val provider = AdTipProvider(sources)
                TipController(
                    binding.llFamilyProtectPlanTip,
                    binding.tvFamilyProtectPlanTip,
                    binding.ivFamilyTipClose
                ).bind({ provider.fetchTip() }) { provider.onTipClosed() }
            }
        }
    }

    /**
     * Bottom dialog whose view is inflated from the cruise list layout.
     */
    class CustomDialogFragment : BottomDialog() {
        override fun createView(inflater: LayoutInflater?, container: ViewGroup?): View {
            return inflater?.inflate(R.layout.lm_camera_cruise_list, container)!!
        }
    }

}
