/*
 * Drives the camera control panel. A round direction pad sends pan and tilt commands through
 * ControllerViewModel. The right button opens the preset-position list. The left button opens
 * either an infrared-controller device list or a scene-mode dialog, depending on
 * configEntity.controlPanelLeftBtnFunction. Six LiveData sources from
 * cameraViewModel.mediaCodecPlayer feed six flags, and each flag's setter recomputes button
 * availability. A tap sends one direction command, while a long press sends a continuous command
 * and marks sendAlwaysCmd so that a later touch event can send stop.
 */
package com.drabevan.module.camera.component

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.launcher.ARouter
import com.dlong.rep.dlroundmenuview.DLRoundMenuView
import com.dlong.rep.dlroundmenuview.Interface.OnMenuClickListener
import com.dlong.rep.dlroundmenuview.Interface.OnMenuLongClickListener
import com.dlong.rep.dlroundmenuview.Interface.OnMenuTouchListener
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.common.service.device.IDevice
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.prefer.Prefer
import com.drabevan.external.utils.CommonUtils
import com.drabevan.module.camera.R
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.viewmodel.CameraViewModel
import com.drabevan.module.camera.viewmodel.ControllerViewModel
import me.yokeyword.fragmentation.ISupportFragment
import app.playback.SleepController

class ControllerFragment : BaseFragment(), AndroidExtensions by AndroidExtensionsImpl() {
    /**
     * Both view models use the fragment returned by CameraUtils2.getRootFragment as their owner,
     * so they are the same instances that any other fragment scoped to that owner receives.
     */
    private val cameraViewModel by viewModels<CameraViewModel>(ownerProducer = { CameraUtils2.getRootFragment(this) })
    private val controllerViewModel: ControllerViewModel by viewModels(ownerProducer = { CameraUtils2.getRootFragment(this) })
    override fun getResLayoutId(): Int = R.layout.lm_camera_component_controller
    override fun isImmersionBarEnabled(): Boolean = false
    override fun initViewModel() {
        super.initViewModel()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Dropping this key before super.onCreate means no child fragments are restored from the
        // saved bundle; dialogs are created again on demand instead.
        savedInstanceState?.remove("android:support:fragments")
        super.onCreate(savedInstanceState)
    }

    /**
     * Created on the first call to showCameraModeDialog and reused on every later call.
     */
    private var cameraModeDialog: CameraModeE1DialogFragment? = null

    /**
     * 长按方向键后是否已发送持续转动指令
     */
    private var sendAlwaysCmd = false

    /**
     * 是否正在拖动进度条
     */
    private var seeking = false
        set(value) {
            // Each flag setter stores the value and then calls changeBtnEnableState, so any
            // LiveData update refreshes the panel at once.
            field = value
            changeBtnEnableState()
        }

    /**
     * 是否正在渲染
     */
    private var rendering = false
        set(value) {
            field = value
            changeBtnEnableState()
        }

    /**
     * * 是否暂停播放视频
     */
    private var pausePlayer = false
        set(value) {
            field = value
            changeBtnEnableState()
        }

    /**
     * 是否关闭视频
     */
    private var isVideoOff = false
        set(value) {
            field = value
            changeBtnEnableState()
        }

    private var voiceCalling = false
        set(value) {
            field = value
            changeBtnEnableState()
        }

    private var videoRecording = false
        set(value) {
            field = value
            changeBtnEnableState()
        }

    /**
     * Acts only when controlPanelLeftBtnFunction is 0; for any other value, or a null
     * configEntity, the buttons keep their current state. Only seeking, rendering, pausePlayer and
     * isVideoOff enter the test.
     */
    private fun changeBtnEnableState() {
        if (cameraViewModel.configEntity?.controlPanelLeftBtnFunction == 0) {
            // With all flags false the test holds, so both buttons are disabled and the disable
            // layer is shown. Setting seeking to true makes the test fail and enables them.
            // pausePlayer true alone also enables them, unless isVideoOff is true as well, which
            // disables them again.
            if (!seeking && !rendering && (!pausePlayer || isVideoOff)) {
                findViewByIdCached(this, R.id.btn_right, Button::class.java)!!.isEnabled = false
                findViewByIdCached(this, R.id.btn_left, Button::class.java)!!.isEnabled = false
                findViewByIdCached(this, R.id.view_dlrmv_disable_layer, View::class.java)!!
                    .visibility = View.VISIBLE
            } else {
                findViewByIdCached(this, R.id.btn_right, Button::class.java)!!.isEnabled = true
                findViewByIdCached(this, R.id.btn_left, Button::class.java)!!.isEnabled = true
                findViewByIdCached(this, R.id.view_dlrmv_disable_layer, View::class.java)!!
                    .visibility = View.GONE
            }
        }
    }

    private var presetPositionGuideEnable: Boolean
        /**
         * Read from the "camera_device_sp" store with a default of true, so the guide keeps
         * showing until it is confirmed once.
         */
        private get() = Prefer.getBoolean("camera_preset_position_guide", true, "camera_device_sp")
        private set(value) {
            Prefer.putBoolean("camera_preset_position_guide", value, "camera_device_sp")
        }

    /**
     * Built on first access and reused afterwards; its callback asks the view model to refresh the
     * preset list.
     */
    internal val listDialog: PresetPositionListDialogFragment by lazy {
        PresetPositionListDialogFragment(controllerViewModel.adapter) {
            controllerViewModel.updatePresetPositionList()
        }
    }

    internal fun showPresetPositionDialog() {
        // The adapter is the same object that was handed to the dialog, so its style is set again
        // on every open.
        controllerViewModel.adapter.style = 1
        listDialog.show(childFragmentManager, "presetListDialog")
        // Shared devices get no add or edit buttons; the list is refreshed after the dialog is
        // shown.
        listDialog.setShowAddButton(!cameraViewModel.isShared)
        listDialog.setShowEditButton(!cameraViewModel.isShared)
        controllerViewModel.updatePresetPositionList()
    }

    /**
     * E1一键场景切换弹窗
     */
    private fun showCameraModeDialog() {
        if (cameraModeDialog == null) {
            cameraModeDialog = CameraModeE1DialogFragment()
        }
        cameraModeDialog?.show(childFragmentManager, "cameraModeDialog")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If mediaCodecPlayer or stateHolder is null, no observers attach, changeBtnEnableState is
        // never triggered from here, and the buttons keep their layout state.
        cameraViewModel.mediaCodecPlayer?.run {
            // LiveData replays its current value to a new observer, so the flags match the player
            // as soon as the view exists; all observers stop with the view lifecycle.
            stateHolder?.playingLive?.observe(viewLifecycleOwner) {
                seeking = it
            }
            stateHolder?.lockedLive?.observe(viewLifecycleOwner) {
                rendering = it
            }
            getPlugin(SleepController::class.java)?.sleepingLive?.observe(viewLifecycleOwner) {
                isVideoOff = it
            }
            stateHolder?.snapshotLive?.observe(viewLifecycleOwner) {
                pausePlayer = it
            }
            stateHolder?.loadingLive?.observe(viewLifecycleOwner) {
                voiceCalling = it
            }
            stateHolder?.seekingLive?.observe(viewLifecycleOwner) {
                videoRecording = it
            }

        }
        findViewByIdCached(this, R.id.dl_rmv, DLRoundMenuView::class.java)!!.setOnMenuClickListener(object :
            OnMenuClickListener {
            override fun OnMenuClick(pos: Int) {
                // A tap sends a single-step direction; any position other than the four edge
                // constants, such as CENTER_BTN, sends nothing.
                when (pos) {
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
                }
            }
        })
        findViewByIdCached(this, R.id.dl_rmv, DLRoundMenuView::class.java)!!.setOnMenuTouchListener(object :
            OnMenuTouchListener {
            override fun OnTouch(event: MotionEvent?, pos: Int) {
                // Position -2 together with the flag produces exactly one "stop" after a long
                // press; touches without a preceding continuous command send nothing.
                if (pos == -2 && sendAlwaysCmd) {
                    sendAlwaysCmd = false
                    controllerViewModel.changeCameraDirection("stop")
                }
            }
        })
        findViewByIdCached(this, R.id.dl_rmv, DLRoundMenuView::class.java)!!.setOnMenuLongClickListener(object :
            OnMenuLongClickListener {
            override fun OnMenuLongClick(pos: Int) {
                // The flag is set before the when so that the follow-up touch can stop the
                // movement. CENTER_BTN sends no command, and any position outside the listed
                // constants clears the flag again.
                sendAlwaysCmd = true
                when (pos) {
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
                    else -> sendAlwaysCmd = false
                }

            }
        })
        findViewByIdCached(this, R.id.btn_right, Button::class.java)!!.setOnClickListener {
            // The first tap shows a guide dialog whose confirm button clears the preference and
            // then opens the list; later taps open the list directly.
            if (presetPositionGuideEnable) {
                GuideDialog()
                    .setConfirmClickListener {
                        presetPositionGuideEnable = false
                        showPresetPositionDialog()
                    }
                    .setContent(getString(R.string.camera_preset_position_guide_content))
                    .setLottieFileResId(R.raw.lm_camera_location).show(childFragmentManager, null)
            } else {
                showPresetPositionDialog()
            }
        }

        // The left button's label, icon and action are chosen once here from the config; a null
        // configEntity takes the else branch.
        if (cameraViewModel.configEntity?.controlPanelLeftBtnFunction == 0) {
            findViewByIdCached(this, R.id.btn_left, Button::class.java)!!
                .text = getString(R.string.device_title_ir_controller)
            findViewByIdCached(this, R.id.btn_left, Button::class.java)!!.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ResourcesCompat.getDrawable(resources, R.drawable.lm_camera_infrared_remote_control, null), null, null
            )
            findViewByIdCached(this, R.id.btn_left, Button::class.java)!!.setOnClickListener {
                // The navigation runs inside the lambda handed to isNeedBlockTheOperation together
                // with the current activity.
                cameraViewModel.isNeedBlockTheOperation(activity) {
                    // The device service is looked up through ARouter by path and cast to IDevice;
                    // a null service or a null list fragment skips the navigation.
                    val iDevice: ISupportFragment? = (ARouter.getInstance().build("/device/IDevice").navigation() as IDevice?)
                        ?.getSubLrDeviceListFragment(
                            cameraViewModel.did,
                            cameraViewModel.model,
                            getString(R.string.device_title_ir_controller)
                        )
                    // The sub-device list is started on the parent fragment, so nothing opens when
                    // this fragment has no BaseFragment parent.
                    if (parentFragment!=null&&  parentFragment is BaseFragment && iDevice != null) {
                        (parentFragment as BaseFragment).start(iDevice)
                    }
                }
            }
        } else {
            findViewByIdCached(this, R.id.btn_left, Button::class.java)!!
                .text = getString(R.string.camera_home_smart)
            findViewByIdCached(this, R.id.btn_left, Button::class.java)!!.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ResourcesCompat.getDrawable(resources, R.drawable.lm_camera_icon_mode_control, null), null, null
            )
            findViewByIdCached(this, R.id.btn_left, Button::class.java)!!.setOnClickListener {
                showCameraModeDialog()
            }
        }
        controllerViewModel.addPresetPositionRespondLiveData.observe(viewLifecycleOwner) {
            // A preset added from the list dialog shows in the list; a failure tells its message.
            if (it == null) return@observe
            if (it.isSuccess) {
                controllerViewModel.updatePresetPositionList()
            } else if (!it.isLoading && !it.message.isNullOrEmpty()) {
                CommonUtils.showInfoByToast(it.message)
            }
        }
    }

    companion object {
        /**
         * These are the positions reported by DLRoundMenuView's listeners, matched in the when
         * blocks of onViewCreated.
         */
        const val TOP_BTN = 0
        const val RIGHT_BTN = 1
        const val BOTTOM_BTN = 2
        const val LEFT_BTN = 3
        const val CENTER_BTN = -1
    }
}
