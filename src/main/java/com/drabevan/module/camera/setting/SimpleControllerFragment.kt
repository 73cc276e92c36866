/*
 * A camera pan-tilt control screen: a round menu view sends direction commands through a
 * ControllerViewModel shared with an outer owner, and a player's live state shows or hides a layer
 * over that menu. The camera entity comes from the fragment arguments set by newInstance and is
 * read in onCreate and again in initViewModel. onViewCreated looks up or creates the player for
 * the entity's key and observes its LiveData. The same handler also wires the menu's click, touch
 * and long-click listeners. The sendAlwaysCmd flag links a long press to the single "stop" command
 * that a later touch event sends.
 */
package com.drabevan.module.camera.setting

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.viewModels
import com.dlong.rep.dlroundmenuview.DLRoundMenuView
import com.dlong.rep.dlroundmenuview.Interface.OnMenuClickListener
import com.dlong.rep.dlroundmenuview.Interface.OnMenuLongClickListener
import com.dlong.rep.dlroundmenuview.Interface.OnMenuTouchListener
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.api.camera.CameraEntity
import com.drabevan.arms.base.ui.fragment.BaseSupportFragment
import com.drabevan.camera.log.AppLog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.R
import com.drabevan.module.camera.manager.PlayerKey
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.viewmodel.ControllerViewModel
import com.drabevan.module.player.CameraPlayer3
import app.playback.SleepController
import app.camera.player.PlayerManager

class SimpleControllerFragment : BaseFragment(), AndroidExtensions by AndroidExtensionsImpl() {

    /**
     * Only seeking and rendering are read by changeBtnEnableState; every setter below writes one
     * of these flags and then recomputes the layer.
     */
    private var seeking = false
    private var isVideoOff = false
    private var videoRecording = false
    private var rendering = false
    private var pausePlayer = false
    private var voiceCalling = false
    /**
     * Set by a long press that sent, or may send, a continuous "_always" command; cleared when the
     * matching "stop" is sent.
     */
    private var sendAlwaysCmd = false

    /**
     * Stays null when the arguments hold no entity; then there is no player key, no player and no
     * view model initialisation.
     */
    private var cameraEntity: CameraEntity? = null

    /**
     * The owner is whatever CameraUtils2.getRootFragment returns, not this fragment, so any
     * fragment that resolves the same owner gets the same ControllerViewModel instance.
     */
    private val controllerViewModel: ControllerViewModel by viewModels(
        ownerProducer = { CameraUtils2.getRootFragment(this) }
    )

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_simple_controller
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Removed before super.onCreate so the support library does not restore saved fragment
        // state under this key.
        savedInstanceState?.remove("android:support:fragments")
        super.onCreate(savedInstanceState)
        cameraEntity = arguments?.getParcelable(KEY_ENTITY)
    }

    override fun initViewModel() {
        super.initViewModel()

        // The view model may already be shared and initialised by another fragment; an empty did
        // is the only sign that it still needs initViewModel.
        cameraEntity = arguments?.getParcelable(KEY_ENTITY)
        cameraEntity?.also {
            if (controllerViewModel.did.isEmpty()) {
                controllerViewModel.initViewModel(it.did, it.model)
            }
        }
    }

    /**
     * Reuses an existing player for the key; only on a miss does it call getOrCreatePlayer with
     * the entity's protocolType. It returns null when the entity is null.
     */
    private fun createPlayerIfNeed(): CameraPlayer3? {
        AppLog.i(SimpleControllerFragment::class.java, "GROUP_CAMERA_PLAYER", "createPlayerIfNeed() ")
        return getPlayerKey()?.let {
            PlayerManager.getPlayer(it) ?: cameraEntity?.let { ent ->
                PlayerManager.getOrCreatePlayer(context, ent.protocolType, it)
            }
        }
    }

    /**
     * The key pairs the entity's did and id, so two entities with the same did but different ids
     * map to different players.
     */
    private fun getPlayerKey(): PlayerKey? {
        return cameraEntity?.let {
            PlayerKey(it.did, it.id)
        }
    }

    /**
     * enable is false if either flag is true. For example, seeking=false and rendering=true gives
     * enable=false and the layer GONE, while both false gives the layer VISIBLE. The !! throws if
     * the layout lacks the view.
     */
    private fun changeBtnEnableState() {
        val enable = !(seeking || rendering)
        enable.takeIf { it }?.also {
            findViewByIdCached(this, R.id.view_dlrmv_disable_layer, View::class.java)!!.setVisibility(View.VISIBLE)
        } ?: kotlin.run {
            findViewByIdCached(this, R.id.view_dlrmv_disable_layer, View::class.java)!!.setVisibility(View.GONE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val player = createPlayerIfNeed()
        // Observers are bound to viewLifecycleOwner, so they are removed with the view; with a
        // null player none are added and the layer keeps its layout state.
        player?.stateHolder?.playingLive?.observe(viewLifecycleOwner) {
            setSeeking(it)
        }

        player?.stateHolder?.lockedLive?.observe(viewLifecycleOwner) {
            setRendering(it)
        }

        player?.getPlugin(SleepController::class.java)?.sleepingLive?.observe(viewLifecycleOwner) {
            setVideoOff(it)
        }

        player?.stateHolder?.snapshotLive?.observe(viewLifecycleOwner) {
            setPausePlayer(it)
        }

        player?.stateHolder?.loadingLive?.observe(viewLifecycleOwner) {
            setVoiceCalling(it)
        }

        player?.stateHolder?.seekingLive?.observe(viewLifecycleOwner) {
            setVideoRecording(it)
        }

        // A short click sends one direction per index 0–3; CENTER_BTN and any other index send
        // nothing.
        findViewByIdCached(this, R.id.dl_rmv, DLRoundMenuView::class.java)!!.setOnMenuClickListener(object : OnMenuClickListener {
            override fun OnMenuClick(index: Int) {
                when (index) {
                    TOP_BTN -> {
                        controllerViewModel.changeCameraDirection("up")
                    }
                    BOTTOM_BTN -> {
                        controllerViewModel.changeCameraDirection("down")
                    }
                    LEFT_BTN -> {
                        controllerViewModel.changeCameraDirection("left")
                    }
                    RIGHT_BTN -> {
                        controllerViewModel.changeCameraDirection("right")
                    }
                    else -> {
                        //do nothing
                    }
                }
            }
        })

        findViewByIdCached(this, R.id.dl_rmv, DLRoundMenuView::class.java)!!.setOnMenuTouchListener(object : OnMenuTouchListener {
            override fun OnTouch(event: MotionEvent?, index: Int) {
                // Only index -2 is handled. The flag check makes "stop" go out once per long
                // press, and repeated -2 events after that send nothing.
                when (index) {
                    -2 -> {
                        if (sendAlwaysCmd) {
                            sendAlwaysCmd = false
                            controllerViewModel.changeCameraDirection("stop")
                        }
                    }
                }
            }
        })

        findViewByIdCached(this, R.id.dl_rmv, DLRoundMenuView::class.java)!!.setOnMenuLongClickListener(object : OnMenuLongClickListener {
            override fun OnMenuLongClick(index: Int) {
                // The flag is set before the switch so every branch starts armed; only unknown
                // indices disarm it.
                sendAlwaysCmd = true
                when (index) {
                    // For example, a long press on the center followed by a -2 touch still sends
                    // "stop", because the flag stays true here.
                    CENTER_BTN -> {
                        // long press on the center keeps the flag set without sending a command
                    }
                    TOP_BTN -> {
                        controllerViewModel.changeCameraDirection("up_always")
                    }
                    BOTTOM_BTN -> {
                        controllerViewModel.changeCameraDirection("down_always")
                    }
                    LEFT_BTN -> {
                        controllerViewModel.changeCameraDirection("left_always")
                    }
                    RIGHT_BTN -> {
                        controllerViewModel.changeCameraDirection("right_always")
                    }
                    else -> {
                        sendAlwaysCmd = false
                    }
                }
            }
        })
    }

    /**
     * Each setter stores its value and then recomputes the layer, so the last LiveData emission
     * decides visibility.
     */
    private fun setSeeking(seeking: Boolean) {
        this.seeking = seeking
        changeBtnEnableState()
    }

    private fun setVideoOff(videoOff: Boolean) {
        this.isVideoOff = videoOff
        changeBtnEnableState()
    }

    private fun setVideoRecording(videoRecording: Boolean) {
        this.videoRecording = videoRecording
        changeBtnEnableState()
    }

    private fun setRendering(rendering: Boolean) {
        this.rendering = rendering
        changeBtnEnableState()
    }

    private fun setPausePlayer(pause: Boolean) {
        this.pausePlayer = pause
        changeBtnEnableState()
    }

    private fun setVoiceCalling(voiceCalling: Boolean) {
        this.voiceCalling = voiceCalling
        changeBtnEnableState()
    }

    companion object {
        const val KEY_ENTITY = "camera_entity"

        /**
         * These values must match the indices the round menu view reports to the listeners above.
         */
        const val LEFT_BTN = 3
        const val TOP_BTN = 0
        const val RIGHT_BTN = 1
        const val BOTTOM_BTN = 2

        const val CENTER_BTN = -1

        /**
         * Stores the entity under KEY_ENTITY, which onCreate and initViewModel both read back.
         */
        fun newInstance(cameraEntity: CameraEntity): BaseSupportFragment {
            val fragment = SimpleControllerFragment()
            val args = Bundle()
            args.putParcelable(KEY_ENTITY, cameraEntity)
            fragment.arguments = args
            return fragment
        }
    }
}
