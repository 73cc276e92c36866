/*
 * Shows the playback component of the camera screen: a timeline fragment on top and a vertical
 * list below that holds a row of player control buttons followed by navigation entries. The camera
 * view model is shared with the root fragment, and its LiveData feeds enable flags, landscape
 * state and guard status into this fragment; the shared player's state LiveData feeds the pause,
 * call, recording and audio flags. Each flag setter writes into the one
 * CameraBottomControllerEntity in the list and re-notifies its row, so the list must be built
 * before any observer runs. Every entry's click action is handed to the view model's
 * isNeedBlockTheOperation with the host activity.
 */
package com.drabevan.module.camera.component

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.common.service.user.IUserCenter
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.CameraBottomControllerEntity
import com.drabevan.module.camera.CameraBottomControllerViewBinder
import com.drabevan.module.camera.CameraPlayerControllerView
import com.drabevan.module.camera.CameraSettingAdapter
import com.drabevan.module.camera.CameraSettingEntity
import com.drabevan.module.camera.R
import com.drabevan.module.camera.lg.uplusbox.ui.LGLocalGalleryListActivity
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.viewmodel.CameraViewModel
import com.drabevan.module.p2p.P2pCameraManager
import com.drabevan.module.player.CameraPlayer3
import kotlinx.android.synthetic.main.lm_camera_component_lgplayback.recyclerView
import me.drakeet.multitype.MultiTypeAdapter

/**
 * Besides BaseFragment, it implements CameraComponentMarker and delegates every AndroidExtensions
 * member to a new AndroidExtensionsImpl instance.
 */
class LGPlaybackFragment : BaseFragment(), CameraComponentMarker, AndroidExtensions by AndroidExtensionsImpl() {

    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_component_lgplayback
    }

    override fun isImmersionBarEnabled(): Boolean = false

    val TAG = LGPlaybackFragment::class.java.simpleName

    private var mediaCodecPlayer: CameraPlayer3? = null
    private lateinit var bottomRecyclerView: RecyclerView

    /**
     * The owner is the root fragment found by CameraUtils2, so every fragment under that root that
     * asks the same way gets one shared CameraViewModel, including its did, model and player.
     */
    private val cameraViewModel: CameraViewModel by viewModels(
        ownerProducer = { CameraUtils2.findRootFragment(this) })

    /**
     * The four setters below share one pattern: store the value, copy it into controllerEntity or
     * derive a visibility from it, then notify the control row.
     */
    var isVoiceCalling: Boolean = false
        set(value) {
            field = value
            controllerEntity.voiceCalling = field
            updateCameraSettingEntity()
        }

    var isVideoRecording: Boolean = false
        set(value) {
            field = value
            controllerEntity.recordingVideo = field
            updateCameraSettingEntity()
        }

    /**
     * This flag does not go into controllerEntity directly. It only drives voiceCallVisibility
     * through updateVolButtonVisibility.
     */
    var hasAudioStream: Boolean = false
        set(value) {
            field = value
            updateVolButtonVisibility()
        }

    var isPlayerOnPause: Boolean = false
        set(value) {
            field = value
            controllerEntity.videoPause = field
            updateCameraSettingEntity()
        }

    /**
     * This is set from isLandscapeLiveData. It restyles the view, so it must only change while the
     * view exists.
     */
    var isLandscape: Boolean = false
        set(value) {
            field = value
            updateTimeWidgetStyle()
        }

    /**
     * The order is fixed by initBottomDataList. controllerEntity is at index 0 and uboxEnterEntity
     * is at index 1, which is what controllerPosition and updateUboxEnterEnableStatus rely on.
     * Seven more entries follow, nine items in all.
     */
    private val bottomDataList = ArrayList<Any>()
    private var bottomAdapter: MultiTypeAdapter = MultiTypeAdapter()
    /**
     * A value of -1 means no status has arrived from the view model yet, and the U box entry stays
     * disabled until one does.
     */
    private var myGuardStatus: Int = -1
    private var controllerPosition = 0
    val controllerEntity = CameraBottomControllerEntity()
    /**
     * This entry is kept in a field, unlike the others, so that setMyGuardStatus can toggle its
     * enable flag later.
     */
    private val uboxEnterEntity = CameraSettingEntity(R.string.camera_lg_setting_item_u_box, null) {
        cameraViewModel.isNeedBlockTheOperation(activity) {
            ARouter.getInstance()
                .build("/lm_camera/UPlusActivity")
                .withString("did", cameraViewModel.did)
                .withString("model", cameraViewModel.model)
                .navigation()
        }
    }

    /**
     * The order matters here. The timeline is loaded and the list and adapter are built before any
     * observer is registered, because every observer ends in notifyItemChanged or touches the list
     * view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadRootFragment(R.id.time_shift_container, TimelineFragment())
        initBottomRecyclerView(view)
        // Each observer unwraps its value with !!, so a null posted to any of these LiveData
        // throws instead of being ignored.
        cameraViewModel.myGuardStatusLiveData.observe(viewLifecycleOwner) {
            setMyGuardStatus(it!!)
        }
        cameraViewModel.videoPauseBtnEnableStateLiveData.observe(viewLifecycleOwner) {
            controllerEntity.videoPauseEnable = it!!
            updateCameraSettingEntity()
        }
        cameraViewModel.screenshotBtnEnableStateLiveData.observe(viewLifecycleOwner) {
            controllerEntity.screenshotEnable = it!!
            updateCameraSettingEntity()
        }
        cameraViewModel.videoRecordBtnEnableStateLiveData.observe(viewLifecycleOwner) {
            controllerEntity.recordVideoEnable = it!!
            updateCameraSettingEntity()
        }
        cameraViewModel.voiceCallingBtnEnableStateLiveData.observe(viewLifecycleOwner) {
            controllerEntity.voiceCallEnable = it!!
            updateCameraSettingEntity()
        }
        cameraViewModel.isLandscapeLiveData.observe(viewLifecycleOwner) {
            isLandscape = it!!
        }
        // The player comes from the shared view model. If it or its stateHolder is null, none of
        // the four observers below are registered, and those flags keep their false defaults.
        mediaCodecPlayer = cameraViewModel.mediaCodecPlayer
        mediaCodecPlayer?.stateHolder?.snapshotLive?.observe(viewLifecycleOwner) {
            isPlayerOnPause = it!!
        }
        mediaCodecPlayer?.stateHolder?.loadingLive?.observe(viewLifecycleOwner) {
            isVoiceCalling = it!!
        }
        mediaCodecPlayer?.stateHolder?.seekingLive?.observe(viewLifecycleOwner) {
            isVideoRecording = it!!
        }
        mediaCodecPlayer?.stateHolder?.recordingLive?.observe(viewLifecycleOwner) {
            hasAudioStream = it!!
        }
    }

    /**
     * The list is rebuilt from scratch on each call, since clear() drops the old items first. The
     * video pause visibility is resolved right after controllerEntity is added, so the first bind
     * already has it.
     */
    private fun initBottomDataList() {
        bottomDataList.clear()
        bottomDataList.add(controllerEntity)
        updateVideoPauseButtonVisibility()
        bottomDataList.add(uboxEnterEntity)
        bottomDataList.add(
            CameraSettingEntity(R.string.camera_lg_setting_item_screenshot, null) {
                cameraViewModel.isNeedBlockTheOperation(activity) {
                    LGLocalGalleryListActivity.launch(
                        activity,
                        cameraViewModel.did,
                        getString(R.string.camera_lg_setting_item_screenshot)
                    )
                }
            })
        bottomDataList.add(
            CameraSettingEntity(R.string.camera_lg_setting_item_camera_settings, null) {
                cameraViewModel.isNeedBlockTheOperation(activity) {
                    // A blank or null did skips the navigation entirely. The same guard is used by
                    // every settings entry below except help.
                    if (!TextUtils.isEmpty(cameraViewModel.did)) {
                        // Hand the current frame to the settings page, or clear it
                        if (mediaCodecPlayer?.stateHolder?.lockedLive?.value == true) {
                            P2pCameraManager.getInstance()
                                .renderBitmap(mediaCodecPlayer?.videoView?.bitmapOfSource)
                        } else {
                            P2pCameraManager.getInstance().renderBitmap(null)
                        }
                        // The camera settings and alert entries open the same activity and
                        // fragment path. They differ only in the int "type" extra, 2 here and 3
                        // below.
                        ARouter.getInstance().build("/app//CameraMoreSettingActivity")
                            .withString("extra_path", "/app//CameraMoreSettingFragment")
                            .withString("did", cameraViewModel.did).withString("model", cameraViewModel.model)
                            .withInt("type", 2)
                            .navigation()
                    }
                }
            })
        bottomDataList.add(
            CameraSettingEntity(R.string.camera_lg_setting_item_alert_setting, null) {
                cameraViewModel.isNeedBlockTheOperation(activity) {
                    if (!TextUtils.isEmpty(cameraViewModel.did)) {
                        // Hand the current frame to the settings page, or clear it
                        if (mediaCodecPlayer?.stateHolder?.lockedLive?.value == true) {
                            P2pCameraManager.getInstance()
                                .renderBitmap(mediaCodecPlayer?.videoView?.bitmapOfSource)
                        } else {
                            P2pCameraManager.getInstance().renderBitmap(null)
                        }
                        ARouter.getInstance().build("/app//CameraMoreSettingActivity")
                            .withString("extra_path", "/app//CameraMoreSettingFragment")
                            .withString("did", cameraViewModel.did).withString("model", cameraViewModel.model)
                            .withInt("type", 3)
                            .navigation()
                    }
                }
            })
        // Unlike the two entries above, this one does not pass a frame bitmap to P2pCameraManager
        // before navigating.
        bottomDataList.add(
            CameraSettingEntity(R.string.camera_lg_setting_item_time_lapse, null) {
                cameraViewModel.isNeedBlockTheOperation(activity) {
                    if (!TextUtils.isEmpty(cameraViewModel.did)) {
                        ARouter.getInstance().build("/app//CameraMoreSettingActivity")
                            .withString("extra_path", "/app//CameraMoreSettingFragment")
                            .withString("did", cameraViewModel.did).withString("model", cameraViewModel.model)
                            .withInt("type", 230)
                            .navigation()
                    }
                }
            })
        // This entry routes to a different fragment path and sends no "type" extra.
        bottomDataList.add(
            CameraSettingEntity(R.string.camera_lg_setting_item_hub_setting, null) {
                cameraViewModel.isNeedBlockTheOperation(activity) {
                    if (!TextUtils.isEmpty(cameraViewModel.did)) {
                        ARouter.getInstance().build("/app//CameraMoreSettingActivity").withString("extra_path","/app//HubAlertSettingFragment")
                            .withString("did", cameraViewModel.did).withString("model", cameraViewModel.model)
                            .navigation()
                    }
                }
            })
        bottomDataList.add(
            CameraSettingEntity(R.string.camera_lg_setting_item_device_information, null) {
                cameraViewModel.isNeedBlockTheOperation(activity) {
                    if (!TextUtils.isEmpty(cameraViewModel.did)) {
                        // FLAG_ACTIVITY_NEW_TASK is set because navigation is started with the
                        // fragment's context. Of the callback methods, only onArrival does
                        // anything.
                        ARouter.getInstance()
                            .build("/app//SettingPageActivity")
                            .withString("did", cameraViewModel.did)
                            .withString("model", cameraViewModel.model)
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .navigation(context, object : NavigationCallback {
                                override fun onFound(postcard: Postcard?) {
                                }

                                override fun onLost(postcard: Postcard?) {
                                }

                                override fun onArrival(postcard: Postcard?) {
                                    // After the settings page is reached, the view model is told
                                    // to switch its device state, with this fragment passed as the
                                    // owner.
                                    cameraViewModel.changeDeviceViewModel(this@LGPlaybackFragment)
                                }

                                override fun onInterrupt(postcard: Postcard?) {
                                }
                            })
                    }
                }
            })
        bottomDataList.add(
            CameraSettingEntity(R.string.camera_lg_setting_item_help, "null") {
                // The user center service is looked up through ARouter. If that lookup returns
                // null, apply is skipped and nothing opens.
                cameraViewModel.isNeedBlockTheOperation(activity) {
                    (ARouter.getInstance()
                        .build("/user_center/IUserCenter")
                        .navigation() as IUserCenter?)?.apply {
                        // The page address is the service's H5 base URL followed directly by the
                        // config's helpUrl, with no separator added.
                        val url =
                            getH5BaseUrl() + cameraViewModel.configEntity?.helpUrl
                        ARouter.getInstance()
                            .build("/module_core/WebActivity")
                            .withString("url", url)
                            .withBoolean("autoTitle", true)
                            .withBoolean("isNeedGoBack", true)
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .navigation()
                    }
                }
            })
    }

    private fun initBottomRecyclerView(view: View) {
        bottomRecyclerView = view.findViewById(R.id.recyclerView)
        bottomRecyclerView.layoutManager = LinearLayoutManager(context)
        val cameraBottomControllerViewBinder = CameraBottomControllerViewBinder()
        // The click listener is attached only when the parent fragment implements
        // ControllerOnclickListener. Otherwise the binder keeps whatever listener it already had.
        if (parentFragment is CameraPlayerControllerView.ControllerOnclickListener) {
            cameraBottomControllerViewBinder.clickListener =
                parentFragment as CameraPlayerControllerView.ControllerOnclickListener
        }
        // Rows are dispatched by item class: the single controller entity uses
        // CameraBottomControllerViewBinder, and every CameraSettingEntity uses
        // CameraSettingAdapter.
        bottomAdapter.register(CameraBottomControllerEntity::class.java, cameraBottomControllerViewBinder)
        bottomAdapter.register(CameraSettingEntity::class.java, CameraSettingAdapter())
        bottomRecyclerView.adapter = bottomAdapter
        initBottomDataList()
        // The adapter receives bottomDataList itself. Later in-place edits to the entities show up
        // after a notify call, without calling setItems again.
        bottomAdapter.setItems(bottomDataList)
        bottomAdapter.notifyDataSetChanged()
    }

    private fun setMyGuardStatus(status: Int) {
        myGuardStatus = status
        updateUboxEnterEnableStatus()
    }

    private fun updateCameraSettingEntity() {
        // The "update" payload is passed to the binder for row 0, which holds controllerEntity.
        bottomAdapter.notifyItemChanged(controllerPosition, "update")
    }

    /**
     * In landscape the background goes transparent and the whole bottom list is hidden. In
     * portrait the panel background and the list are restored.
     */
    private fun updateTimeWidgetStyle() {
        if (isLandscape) {
            view?.setBackgroundResource(R.color.lm_camera_transparent)
            recyclerView.visibility = View.GONE
        } else {
            view?.setBackgroundResource(R.drawable.lm_camera_sub_compoment_bg)
            recyclerView.visibility = View.VISIBLE
        }
    }

    private fun updateUboxEnterEnableStatus() {
        // For example, a status of 0 or 1 enables the entry, while 2 or the initial -1 disables
        // it. Only position 1, the U box row, is re-notified.
        uboxEnterEntity.enable = myGuardStatus != 2 && myGuardStatus != -1
        bottomAdapter.notifyItemChanged(1)
    }

    private fun updateVideoPauseButtonVisibility() {
        // Only an explicit false hides the pause button. If configEntity is null, the comparison
        // null == false is false, so the button stays visible.
        if (cameraViewModel.configEntity?.isSupportPlayerPause == false) {
            controllerEntity.videoPauseVisibility = View.GONE
            updateCameraSettingEntity()
        } else {
            controllerEntity.videoPauseVisibility = View.VISIBLE
            updateCameraSettingEntity()
        }
    }

    /**
     * When an audio stream is present, the voice call button is shown. Otherwise it is removed
     * from the layout with GONE rather than hidden.
     */
    private fun updateVolButtonVisibility() {
        if (hasAudioStream) {
            controllerEntity.voiceCallVisibility = View.VISIBLE
            updateCameraSettingEntity()
        } else {
            controllerEntity.voiceCallVisibility = View.GONE
            updateCameraSettingEntity()
        }
    }

}
