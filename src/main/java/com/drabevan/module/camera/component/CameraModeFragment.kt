/*
 * Drives a camera panel of mode buttons (people tracking, pet tracking, cruise, face detection,
 * gesture recognition, more) that sits inside a parent dialog. In onViewCreated it watches player
 * LiveData to enable or disable every button together, and ModeViewModel LiveData to mark each
 * button selected. A click either shows a one-time guide dialog, whose flag is kept in
 * preferences, or turns the mode's current value into a "1"/"0" write through processMode. Cruise
 * clicks first ask the MyGuard service and then open a cached list dialog whose adapter is rebuilt
 * by updateAdapterData whenever the cruise list, running task or cruise mode changes.
 */
package com.drabevan.module.camera.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import schedulers.AppSchedulers
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.api.position.ISupportPosition
import com.drabevan.common.service.device.IDeviceSettings
import com.drabevan.common.service.myguard.IMyGuard
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.prefer.Prefer
import com.drabevan.module.camera.R
import com.drabevan.module.camera.model.entity.CruiseEntity
import com.drabevan.module.camera.ui.dialog.BottomDialog
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.viewmodel.CameraViewModel
import com.drabevan.module.camera.viewmodel.ModeViewModel
import com.drabevan.module.facemanager.LumiFaceManagerSDK
import app.playback.SleepController
import com.uber.autodispose.AutoDispose

open class CameraModeFragment : BaseFragment() {

    /**
     * Owned by the root fragment from CameraUtils2 rather than by this fragment, so any other
     * fragment using that same owner gets the same instance.
     */
    private val cameraViewModel: CameraViewModel by viewModels({ CameraUtils2.getRootFragment(this) })

    /**
     * Same root-fragment owner as cameraViewModel, so the mode state queried here is the one other
     * fragments under that root see.
     */
    internal val modeViewModel: ModeViewModel by viewModels({ CameraUtils2.getRootFragment(this) })

    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_component_camera_mode
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    private lateinit var adapter: BaseQuickAdapter<CruiseEntity, BaseViewHolder>

    private var listDialog: ListDialog<CruiseEntity>? = null

    /**
     * Stored in the "camera_device_sp" preference file with a default of true, so the cruise guide
     * shows until a confirm click sets it to false; the four guide flags below follow the same
     * pattern with their own keys.
     */
    internal var cruiseListGuideEnable: Boolean
        get() = Prefer.getBoolean("camera_cruise_list_guide", true, "camera_device_sp")
        set(value) {
            Prefer.putBoolean("camera_cruise_list_guide", value, "camera_device_sp")
        }


    private var faceDetectGuideEnable: Boolean
        get() = Prefer.getBoolean("camera_face_detect_guide", true, "camera_device_sp")
        set(value) {
            Prefer.putBoolean("camera_face_detect_guide", value, "camera_device_sp")
        }

    internal var gestureDetectGuideEnable: Boolean
        get() = Prefer.getBoolean("camera_gesture_detect_guide", true, "camera_device_sp")
        set(value) {
            Prefer.putBoolean("camera_gesture_detect_guide", value, "camera_device_sp")
        }

    internal var humanTrackGuideEnable: Boolean
        get() = Prefer.getBoolean("camera_human_track_guide", true, "camera_device_sp")
        set(value) {
            Prefer.putBoolean("camera_human_track_guide", value, "camera_device_sp")
        }

    internal var petTrackGuideEnable: Boolean
        get() = Prefer.getBoolean("camera_pet_track_guide", true, "camera_device_sp")
        set(value) {
            Prefer.putBoolean("camera_pet_track_guide", value, "camera_device_sp")
        }

    /**
     * Each of these four flags calls changeBtnEnableState on every write, so setting one
     * re-evaluates all buttons; the setters use requireView, so they may only be written while the
     * view exists.
     */
    private var seeking = false
        set(value) {
            field = value
            changeBtnEnableState()
        }

    private var rendering = false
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
     * Buttons are enabled when seeking or rendering is true, or when pausedPlayer is true and
     * isVideoOff is false; for example pausedPlayer true with isVideoOff true and the others false
     * disables all six. The same result is applied to every button, so they are never partly
     * enabled.
     */
    private fun changeBtnEnableState() {
        if (seeking || rendering || !isVideoOff && pausedPlayer) {
            requireView().findViewById<Button>(R.id.btn_people_tracking)?.isEnabled = true
            requireView().findViewById<Button>(R.id.btn_pet_tracking)?.isEnabled = true
            requireView().findViewById<Button>(R.id.btn_cruise)?.isEnabled = true
            requireView().findViewById<Button>(R.id.btn_gesture_recognition)?.isEnabled = true
            requireView().findViewById<Button>(R.id.btn_more)?.isEnabled = true
            requireView().findViewById<Button>(R.id.btn_face_detection)?.isEnabled = true
        } else {
            requireView().findViewById<Button>(R.id.btn_people_tracking)?.isEnabled = false
            requireView().findViewById<Button>(R.id.btn_pet_tracking)?.isEnabled = false
            requireView().findViewById<Button>(R.id.btn_cruise)?.isEnabled = false
            requireView().findViewById<Button>(R.id.btn_gesture_recognition)?.isEnabled = false
            requireView().findViewById<Button>(R.id.btn_more)?.isEnabled = false
            requireView().findViewById<Button>(R.id.btn_face_detection)?.isEnabled = false
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-queried on every resume so the selected states of the buttons follow the device after
        // returning from another screen.
        modeViewModel.queryAllMode()
    }

    /**
     * Calls function with true only when MyGuard is supported, the service is found, and the
     * fetched state succeeded with data equal to 1; unsupported config or a null service gives
     * false at once, and a fetch error is only printed.
     */
    private fun getMyGuardData(did: String, function: (Boolean) -> Unit) {
        if (cameraViewModel.configEntity?.isSupportMyGuard == true) {
            val iMyGuard = ARouter.getInstance().build("/myguard/IMyGuard").navigation()
            if (iMyGuard == null) {
                function(false)
                return
            }
            if (iMyGuard is IMyGuard) {
                iMyGuard.fetchMyGuardStateByDeviceId(did)
                    .observeOn(AppSchedulers.io())
                    .`as`(AutoDispose.autoDisposable(mScopeProvider))
                    .subscribe({ state -> function(state.isSuccess && state.data == 1) }, { error -> error.printStackTrace() })
            }
        } else {
            function(false)
        }
    }

    /**
     * Latest value of currentCruiseMode, updated by its observer below.
     */
    private var cruiseMode = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These observers are bound to viewLifecycleOwner, so the flag setters, and through them
        // requireView, run only while the view is alive; playingLive feeds seeking, lockedLive
        // feeds rendering, snapshotLive feeds pausedPlayer and the SleepController plugin feeds
        // isVideoOff.
        cameraViewModel.mediaCodecPlayer?.run {
            stateHolder?.playingLive?.observe(viewLifecycleOwner) { value ->
                seeking = value
            }
            stateHolder?.lockedLive?.observe(viewLifecycleOwner) { value ->
                rendering = value
            }
            stateHolder?.snapshotLive?.observe(viewLifecycleOwner) { value ->
                pausedPlayer = value
            }
            getPlugin(SleepController::class.java)?.sleepingLive?.observe(viewLifecycleOwner) { value ->
                isVideoOff = value
            }
        }

        adapter = object : BaseQuickAdapter<CruiseEntity, BaseViewHolder>(
            R.layout.lm_camera_cruise_list_item,
            ArrayList()
        ) {
            // Shows the cruise name and a "cruising" label only for the entry whose isCurrentRun
            // was set by updateAdapterData; other rows get empty text so a recycled row does not
            // keep a stale label.
            override fun convert(holder: BaseViewHolder, item: CruiseEntity) {
                val cruiseNameTv = holder.getView<TextView>(R.id.tv_cruise_name)
                val state = holder.getView<TextView>(R.id.tv_cruise_state)
                cruiseNameTv.text = item.name
                if (item.isCurrentRun) {
                    state.text = getString(R.string.camera_cruising)
                } else {
                    state.text = ""
                }
            }
        }

        // 选中巡航
        adapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as CruiseEntity
            // Starting a cruise task changes the running task in the view model, whose observer
            // then recomputes the list markers.
            modeViewModel.runCruiseTask(item.id)
        }

        // Clears the guide flag before clicking the button again, so the second pass through the
        // click handler skips the guide and toggles the mode instead of reopening the dialog.
        val humanGuideConfirmListener =
            GuideDialog.OnClickListener {
                humanTrackGuideEnable = false
                view.findViewById<Button>(R.id.btn_people_tracking)?.performClick()
            }

        val petGuideConfirmListener =
            GuideDialog.OnClickListener {
                petTrackGuideEnable = false
                view.findViewById<Button>(R.id.btn_pet_tracking)?.performClick()
            }

        // All three cruise observers call updateAdapterData, because the running marker depends on
        // the list, the task id and the mode together.
        modeViewModel.currentCruiseListLiveData.observe(viewLifecycleOwner) {
            updateAdapterData()
        }
        modeViewModel.currentCruiseTaskLiveData.observe(viewLifecycleOwner) {
            updateAdapterData()
        }

        modeViewModel.currentCruiseMode.observe(viewLifecycleOwner) { value ->
            cruiseMode = value
            // The cruise button's selected state mirrors currentCruiseMode, as each mode observer
            // below does for its own button.
            requireView().findViewById<Button>(R.id.btn_cruise)?.isSelected = value
            updateAdapterData()
        }
        modeViewModel.currentHumanTrackingMode.observe(viewLifecycleOwner) { value ->
            requireView().findViewById<Button>(R.id.btn_people_tracking).isSelected = value
        }
        modeViewModel.currentPetTrackingMode.observe(viewLifecycleOwner) { value ->
            requireView().findViewById<Button>(R.id.btn_pet_tracking)?.isSelected = value
        }
        modeViewModel.currentFaceDetectMode.observe(viewLifecycleOwner) { value ->
            requireView().findViewById<Button>(R.id.btn_face_detection)?.isSelected = value
        }
        modeViewModel.currentGestureDetectMode.observe(viewLifecycleOwner) { value ->
            requireView().findViewById<Button>(R.id.btn_gesture_recognition)?.isSelected = value
        }


        // 人员跟踪开关
        requireView().findViewById<Button>(R.id.btn_people_tracking)
            .setOnClickListener {
                if (humanTrackGuideEnable) {
                    GuideDialog().setConfirmClickListener(humanGuideConfirmListener)
                        .setContent(getString(R.string.camera_human_guide_content))
                        .setLottieFileResId(R.raw.lm_camera_human)
                        .show(childFragmentManager, null)
                } else {
                    // Writes the opposite of the current tracking value, e.g. current true gives
                    // processMode with false, sent as "0".
                    processMode(
                        "humans_track_enable",
                        !(modeViewModel.currentHumanTrackingMode.value as Boolean)
                    )
                }
            }

        // 宠物追踪开关
        requireView().findViewById<Button>(R.id.btn_pet_tracking)
            ?.setOnClickListener {
                if (petTrackGuideEnable) {
                    GuideDialog().setConfirmClickListener(petGuideConfirmListener)
                        .setContent(getString(R.string.camera_pet_guide_content))
                        .setLottieFileResId(R.raw.lm_camera_pet)
                        .show(childFragmentManager, null)
                } else {
                    processMode(
                        "pets_track_enable",
                        !(modeViewModel.currentPetTrackingMode.value as Boolean)
                    )
                }
            }

        // 巡航按钮
        requireView().findViewById<Button>(R.id.btn_cruise)
            ?.setOnClickListener {
                // The MyGuard check runs first; when MyGuard is open, cruising is refused with a
                // toast and no guide or list is shown.
                getMyGuardData(modeViewModel.did) { isOpened ->
                    if (isOpened) {
                        CameraUtils2.showToast(getString(R.string.camera_lg_myguard_is_open_can_not_process_cruise))
                    } else {
                        if (cruiseListGuideEnable) {
                            // Confirming the guide clears its flag and opens the list directly, so
                            // later clicks go straight to showCruiseListDialog.
                            GuideDialog().setConfirmClickListener(object : GuideDialog.OnClickListener {
                                override fun onClick(dialog: DialogFragment) {
                                    cruiseListGuideEnable = false
                                    showCruiseListDialog()
                                }
                            }).setContent(getString(R.string.camera_cruise_list_guide_content))
                                .setLottieFileResId(R.raw.lm_camera_cruise)
                                .show(childFragmentManager, null)
                        } else {
                            showCruiseListDialog()
                        }
                    }
                }
            }


        // 人脸识别
        requireView().findViewById<Button>(R.id.btn_face_detection)
            ?.setOnClickListener { btn ->

                val guideEnable = faceDetectGuideEnable
                // The guide flag is read into guideEnable before it is cleared, so this click
                // still takes the guide path; shared devices never take it and toggle face
                // detection straight away.
                if (cameraViewModel.isShared.not() && guideEnable) {
                    // Cleared before the face page is built, so later clicks toggle face detection
                    // whether or not the page opened.
                    faceDetectGuideEnable = false
                    val iSupportPosition = ARouter.getInstance()
                        .navigation(ISupportPosition::class.java)
                    if (iSupportPosition != null) {
                        // The face management page is built for this device and model with the
                        // current position value from ISupportPosition, plus 0 and false as its
                        // last arguments.
                        LumiFaceManagerSDK.getFaceManagementFragmentByDeviceId(
                            modeViewModel.did,
                            modeViewModel.model,
                            iSupportPosition.currentPosition.value,
                            0,
                            false
                        ).let {
                            // The panel's parent is the mode dialog; the page that shows it starts the face page.
                            if (parentFragment != null) {
                                // runCatching means a null grandparent, or one that is not a
                                // BaseFragment, leaves the face page unopened without an error.
                                runCatching { (parentFragment?.parentFragment as BaseFragment).start(it) }
                            }
                        }
                    }
                } else {

                    processMode(
                        "face_detect_enable",
                        !(modeViewModel.currentFaceDetectMode.value as Boolean)
                    )
                }
            }

        // 手势识别开关
        requireView().findViewById<Button>(R.id.btn_gesture_recognition)
            ?.setOnClickListener {
                if (gestureDetectGuideEnable) {
                    // Unlike the other guides, this one pages through the two gesture layouts;
                    // confirming clears its flag and clicks the button again to toggle the mode.
                    ViewPageGuideDialog(
                        listOf(
                            R.layout.lm_camera_gesture_guide_1,
                            R.layout.lm_camera_gesture_guide_2
                        )
                    )
                        .setConfirmClickListener(object : ViewPageGuideDialog.OnClickListener {
                            override fun onClick(dialog: DialogFragment) {
                                gestureDetectGuideEnable = false
                                view.findViewById<Button>(R.id.btn_gesture_recognition)
                                    ?.performClick()
                            }
                        })
                        .setContent(getString(R.string.camera_pet_guide_content))
                        .setImageResId(R.drawable.lm_camera_guide_cat_dog)
                        .show(childFragmentManager, null)
                } else {
                    processMode(
                        "gesture_detect_enable",
                        !(modeViewModel.currentGestureDetectMode.value as Boolean)
                    )
                }
            }

        // 更多
        requireView().findViewById<Button>(R.id.btn_more)
            ?.setOnClickListener {
                // The settings navigation runs only inside the lambda passed to
                // isNeedBlockTheOperation, which decides whether the operation may go ahead.
                cameraViewModel.isNeedBlockTheOperation(activity) {
                    if (LumiConfigWrapper.isMelnovikHomeChannel()) {
                        // A missing settings class is caught and ignored, so the parent dialog
                        // below is still dismissed.
                        try {
                            val iDeviceService = ARouter.getInstance()
                                .build("/app/IDeviceSettings")
                                .navigation()
                            if (iDeviceService is IDeviceSettings) {
                                iDeviceService.startDeviceSettingsActivity(
                                    modeViewModel.model,
                                    modeViewModel.did,
                                    modeViewModel.deviceName
                                )
                            }
                        } catch (e: ClassNotFoundException) {
                            // the settings module may be absent in this build
                        }
                    } else {
                        // Outside that channel the generic device settings route is opened with
                        // did and model as extras.
                        ARouter.getInstance()
                            .build("/device/device_setting_no_model")
                            .withString("did", modeViewModel.did)
                            .withString("model", modeViewModel.model)
                            .navigation()
                    }
                    val pf = parentFragment
                    if (pf is DialogFragment) {
                        // dismissAllowingStateLoss is used because the dismissal follows the start
                        // of another screen, when this fragment's state may already be saved.
                        pf.dismissAllowingStateLoss()
                    }
                }
            }
        if (cameraViewModel.isShared) {
            // INVISIBLE keeps the More button's space in the layout for shared devices while
            // hiding and blocking it.
            requireView().findViewById<Button>(R.id.btn_more).visibility = View.INVISIBLE
        }

        requireView().findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
            val pf = parentFragment
            if (pf is DialogFragment) {
                // Closing dismisses the parent dialog only when the parent is a DialogFragment;
                // otherwise the tap does nothing.
                pf.dismiss()
            }
        }


    }

    /**
     * A bottom dialog whose view is the cruise list layout inflated into the given container.
     */
    class CustomDialogFragment : BottomDialog() {
        override fun createView(inflater: LayoutInflater?, container: ViewGroup?): View {
            return inflater?.inflate(R.layout.lm_camera_cruise_list, container)!!
        }
    }

    /**
     * Ignores a new change while the previous one is still loading, so fast double taps send one
     * write; true is sent as "1" and false as "0".
     */
    private fun processMode(attr: String, value: Boolean) {
        val cur = modeViewModel.changeModeRespondLiveData.value
        if (cur != null && cur.isLoading()) {
            return
        }
        val result = if (value) "1" else "0"
        modeViewModel.writeNewMode(attr, result)
    }

    /**
     * isCurrentRun is recomputed only when list, task id and mode are all non-null; an entry is
     * marked when its id equals the task id and the mode is true, e.g. task 3 with mode false
     * clears every marker. Otherwise the old markers stay as they were.
     */
    private fun updateAdapterData() {
        val cruiseList = modeViewModel.currentCruiseListLiveData.value
        val currentTaskId = modeViewModel.currentCruiseTaskLiveData.value
        val currentMode = modeViewModel.currentCruiseMode.value

        if (currentTaskId != null && cruiseList != null && currentMode != null) {
            cruiseList.forEach {
                it.isCurrentRun = (currentTaskId == it.id && currentMode == true)
            }
        }
        // The adapter gets a fresh mutable copy of the list, so its own edits do not change the
        // list held by the LiveData.
        adapter.setNewInstance(cruiseList?.toMutableList())
    }

    private fun showCruiseListDialog() {
        // The dialog is created once with the shared adapter and cached in listDialog, so later
        // clicks reuse it; its refresh callback reloads the list, stops the spinner when that load
        // reports back, and asks for the running task.
        val dialog =
            listDialog ?: CruiseListDialogFragment(adapter) { mSwipeRefreshLayout: SwipeRefreshLayout ->
                modeViewModel.updateLocalCruiseList {
                    mSwipeRefreshLayout.isRefreshing = false
                }
                modeViewModel.queryCurrentCruiseTask()
            }
                .also {
                    listDialog = it
                }
        // Add and edit are hidden for shared devices, and the flags are set again on every show
        // because the dialog is reused.
        dialog.setShowAddButton(cameraViewModel.isShared.not())
        dialog.setShowEditButton(cameraViewModel.isShared.not())
        dialog.show(childFragmentManager, "cruiseListDialog")
        // Each opening reloads the list and running task so the dialog does not show only what was
        // cached at creation.
        modeViewModel.updateLocalCruiseList()
        modeViewModel.queryCurrentCruiseTask()
    }

}
