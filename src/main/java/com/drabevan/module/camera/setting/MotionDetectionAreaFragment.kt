/*
 * Lets the user mark cells of a motion-detection grid drawn over a live camera view, then saves
 * the marked cells for one camera. Arguments supply the device id, model, data key and the saved
 * regions, which are parsed into the grid. The regions are also kept as text so that leaving can
 * be checked for unsaved changes. A player is fetched or created for the camera, and its state
 * streams control whether the grid is shown. Players bound by the video card are tracked in a key
 * set, which the lifecycle callbacks use to pause, restart or release them.
 */
package com.drabevan.module.camera.setting

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.api.camera.CameraConfig
import com.drabevan.api.camera.CameraEntity
import com.drabevan.camera.log.AppLog
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.PlayerKeyBinding
import com.drabevan.module.camera.R
import com.drabevan.module.camera.VideoCardView
import com.drabevan.module.camera.config.LiveEventData
import com.drabevan.module.camera.manager.PlayerKey
import com.drabevan.module.camera.setting.fence.BaseVideoActivity2
import com.drabevan.module.camera.ui.titlebar.TitleBar
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.widget.SenceAreaView2
import com.drabevan.module.player.CameraPlayer3
import app.camera.player.PlayerManager
import java.util.Arrays
import kotlin.jvm.JvmStatic
import org.json.JSONObject

/**
 * @description: 移动检测侦护区域
 */
@Route(path = "/lm_camera/CAMERA_MOTION_DETECTION_AREA_FRAGMENT")
class MotionDetectionAreaFragment : BaseFragment(), TitleBar.OnLeftClickListener,
    TitleBar.OnRightClickListener {
    private var mSenceAreaView: SenceAreaView2? = null
    private var mModel: String? = null
    var customAlertDialog: CustomAlertDialog? = null
    /**
     * Raw "regions" argument, kept as given; exit checks compare it as text against
     * getCurrentRegion().
     */
    private var originRegions: String? = null
    var cameraEntity: CameraEntity? = null
    private var mDid: String? = null
    private var dataKey: String? = null
    /**
     * Updated from the player's playingLive stream through setSeeking.
     */
    private var seeking: Boolean = false
    /**
     * Updated from the player's lockedLive stream through setRendering.
     */
    private var rendering: Boolean = false
    private var cardView: VideoCardView? = null
    override fun getResLayoutId(): Int {
        return R.layout.fragment_motion_detection_area
    }

    val cornerRadius: Float
        get() = 0f
    /**
     * Keys bound by the video card through startEventListener; each key is held at most once, so
     * bind and unbind pair up with the PlayerManager use count.
     */
    val playerKeySet: MutableSet<PlayerKey> = mutableSetOf()

    private fun changeBtnEnableState() {
        // The grid is hidden only when both flags are false, so either stream turning true brings
        // it back.
        mSenceAreaView?.visibility = if (!seeking && !rendering) View.GONE else View.VISIBLE
    }

    /**
     * Scoped to the fragment that CameraUtils2.findRootFragment returns, so fragments sharing that
     * owner share this view model.
     */
    private val settingViewModel: SettingViewModel by viewModels({
        CameraUtils2.findRootFragment(this)
    })
    private fun checkRegionIsChanged(): Boolean {
        // Plain text comparison, so spacing counts: an original of "[1, 0, 1]" counts as changed
        // against a grid that serializes to "[1,0,1]".
        return !TextUtils.equals(getCurrentRegion(), originRegions)
    }

    private fun getCurrentRegion(): String {
        // Arrays.toString of [1, 0, 1] gives "[1, 0, 1]", and removing the spaces gives "[1,0,1]",
        // the form that is compared and saved.
        val s: String = Arrays.toString(mSenceAreaView!!.getAreaStatus())
        return s.replace(" ", "")
    }

    override fun onSupportInvisible() {
            super.onSupportInvisible()
            AppLog.i(
                BaseVideoActivity2::class.java, "GROUP_CAMERA_PLAYER",
                "onSupportVisible() called, playerKeySet: $playerKeySet"
            )


            // 只有当播放器key集合为空时才重新绑定
            if (playerKeySet.isEmpty()) {
                AppLog.i(
                    BaseVideoActivity2::class.java,
                    "GROUP_CAMERA_PLAYER",
                    "no players found, reinitializing..."
                )
                // With no bound players, the entity is set again on the card in a posted task, so
                // the card can bind fresh keys through startEventListener.
                cardView?.post {
                    cardView?.setCameraEntity(cameraEntity)
                }
            } else {
                // 确保VideoCardView与Fragment的生命周期同步
                ensureVideoCardViewReady()
                // 重新启动所有播放器
                restartPlayersIfNeeded()
            }
        }

    private fun ensureVideoCardViewReady() {
        cardView?.let { videoCard ->
            AppLog.i(
                BaseVideoActivity2::class.java, "GROUP_CAMERA_PLAYER",
                "ensuring VideoCardView ready, current entity: ${videoCard.getCameraEntity()}"
            )
            // 确保VideoCardView的实体是正确的
            if (videoCard.cameraEntity != cameraEntity) {
                AppLog.i(
                    BaseVideoActivity2::class.java, "GROUP_CAMERA_PLAYER",
                    "updating VideoCardView entity to: $cameraEntity"
                )
                videoCard.cameraEntity = cameraEntity
            }
        }
    }

    private fun restartPlayersIfNeeded() {
        playerKeySet.forEach { key ->
            val players: CameraPlayer3? = PlayerManager.getPlayer(key)
            players?.controller?.let { player ->
                val isPlaying = player.isPlaying()
                AppLog.i(
                    BaseVideoActivity2::class.java, "GROUP_CAMERA_PLAYER",
                    "checking player $key, isPlaying: $isPlaying"
                )
                // 如果播放器未播放，重新开始播放
                if (!player.isPlaying()) {
                    AppLog.i(
                        BaseVideoActivity2::class.java,
                        "GROUP_CAMERA_PLAYER",
                        "restarting player $key..."
                    )
                    player.start()
                    val isPlaying = player.isPlaying()
                    AppLog.i(
                        BaseVideoActivity2::class.java, "GROUP_CAMERA_PLAYER",
                        "player $key restarted, isPlaying: $isPlaying"
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments leave all three ids null; newInstance always sets them, although a
        // value can itself be null.
        if (arguments != null) {
            mDid = requireArguments().getString("did")
            mModel = requireArguments().getString("model")
            dataKey = requireArguments().getString("dataKey")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_motion_detection_area, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        // Must run before createPlayerIfNeed, because getPlayerKey builds the key from this entity
        // and returns null without it.
        cameraEntity = CameraEntity(mDid, mModel, "")

        // With no player, neither observer is attached, so seeking and rendering stay false and
        // the grid stays hidden.
        createPlayerIfNeed()?.let { player ->
            player.getStateHolder()?.playingLive?.observe(
                viewLifecycleOwner
            ) { isSeeking -> setSeeking(isSeeking!!) }

            player.getStateHolder()?.lockedLive?.observe(
                viewLifecycleOwner
            ) { isRendering -> setRendering(isRendering!!) }
        }

        cardView = view.findViewById<VideoCardView>(R.id.card_view)
        cardView.let {
            it?.fullScreenEnable = false
        }
        cardView?.setStorageStateEnable(false)
        cardView?.setCornerRadius(cornerRadius)
        cardView?.supportAdaptiveDimensionRatio = true
        // The card reports the keys it starts and stops playing; these callbacks keep playerKeySet
        // and the PlayerManager counts in step.
        cardView?.startEventListener = object : PlayerKeyBinding {
            override fun bind(key: PlayerKey?) {
                if (!playerKeySet.contains(key)) {
                    key?.let { playerKeySet.add(it) }
                    // Called only the first time a key is added, so a repeated bind of the same
                    // key changes nothing.
                    PlayerManager.getUseCount(key)
                }
            }

            override fun unbind(key: PlayerKey?) {
                if (playerKeySet.contains(key)) {
                    playerKeySet.remove(key!!)
                    // decrementUse runs only for keys in the set, so an unbind without a matching
                    // bind has no effect.
                    PlayerManager.decrementUse(key)
                }
            }
        }
        // Set last, after the listener is installed, so the card's bind callbacks reach
        // playerKeySet.
        cardView?.setCameraEntity(cameraEntity)
    }

    private fun createPlayerIfNeed(): CameraPlayer3? {
        AppLog.i(
            DetectionAreaFragment::class.java,
            "GROUP_CAMERA_PLAYER",
            "createPlayerIfNeed() "
        )
        val playerKey: PlayerKey? = getPlayerKey()
        if (playerKey == null) {
            return null
        } else {
            // An existing player for this key is reused; a new one is created only when
            // PlayerManager has none, using the entity's protocol type.
            var cameraPlayer: CameraPlayer3? =
                PlayerManager.getPlayer(playerKey)
            if (cameraPlayer == null) {
                cameraPlayer = cameraEntity?.let { entity ->
                    PlayerManager.getOrCreatePlayer(
                        context,
                        entity.protocolType,
                        playerKey
                    )
                }
            }
            return cameraPlayer
        }
    }

    private fun getPlayerKey(): PlayerKey? {
        var key: PlayerKey? = null
        val entity = cameraEntity
        if (entity != null) {
            // The key is built from the entity's did and id, so every screen showing the same
            // camera entity gets the same key.
            key = PlayerKey(entity.did, entity.id)
        }
        return key
    }

    override fun onPause() {
        super.onPause()
        // Players are paused, not released; onSupportInvisible may restart them later through
        // restartPlayersIfNeeded.
        this.playerKeySet.forEach { key ->
            PlayerManager.getPlayer(key)?.controller?.setPaused(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases one use for every key still bound, which covers keys the card never unbound.
        playerKeySet.forEach { key ->
            PlayerManager.decrementUse(key)
        }
    }

    private fun initView(view: View) {
        val titleBar = view.findViewById<TitleBar>(R.id.title_bar)
        titleBar.setTextViewRight(getString(R.string.common_save))
        titleBar.setOnRightClickListener(this)
        titleBar.setOnLeftClickListener(this)
        mSenceAreaView = view.findViewById<SenceAreaView2>(R.id.sence_area_view)
        val isMinipcCamera = CameraConfig.isG400Camera(mModel)
        // G400 models get a 4 by 6 grid and others 6 by 4, so both hold 24 cells.
        val horizontalSize = if (isMinipcCamera) 4 else 6
        val verticalSize = if (isMinipcCamera) 6 else 4
        mSenceAreaView!!.setSpanCount(horizontalSize, verticalSize)
        if (arguments != null) {
            originRegions = requireArguments().getString("regions")
            var array: JSONArray? = null
            // The regions may be a bare array such as "[1,0,1]" or an object holding it under
            // "detect_region"; the array form is tried first.
            try {
                array = JSON.parseArray(originRegions)
            } catch (e: Exception) {
                try {
                    array = JSON.parseObject(originRegions).getJSONArray("detect_region")
                } catch (ex: Exception) {
                    // If both parses fail, the error is only logged and the grid keeps its default
                    // state.
                    Logs.a(ex.message.toString())
                }
            }
            // An empty or missing array leaves the grid unset rather than applying zero cells.
            if (array != null && !array.isEmpty()) {
                val areaStatus = IntArray(array.size)
                val size: Int = array.size
                var i = 0
                while (i < size) {
                    val status: Int = array.getInteger(i)
                    areaStatus[i] = status as Int
                    ++i
                }
                mSenceAreaView!!.setAreaStatus(areaStatus)
            }
        }
    }

    override fun onLeftClick() {
        // Unsaved changes prompt a confirmation dialog; otherwise the fragment pops at once.
        if (checkRegionIsChanged()) {
            noticeExit()
        } else {
            pop()
        }
    }

    override fun onRightClick() {
        val detectRegions = JSONObject()
        detectRegions.put("detect_region", getCurrentRegion())
        val paramsMap = HashMap<String, String>()
        // An empty or null dataKey falls back to "detection", which always happens when the
        // three-argument newInstance was used.
        val key: String? = if (TextUtils.isEmpty(dataKey)) "detection"
        else dataKey

        paramsMap.put(key.toString(), detectRegions.toString())
        // Sends the spaceless grid string; the callback pops on true and shows a network error
        // toast on false.
        settingViewModel.writeDetectRegion(
            mDid.toString(),
            key.toString(),
            getCurrentRegion()
        ) {
            if (it) pop() else Toast.makeText(
                requireActivity(),
                resources.getText(R.string.common_network_exception),
                Toast.LENGTH_SHORT
            ).show()
        }
        // Posted right after the write request is made, whether the callback reports success or
        // failure.
        LiveEventBus.get("CAMERA_COMMOM_EVENT_KEY", LiveEventData::class.java)
            .post(LiveEventData("CAMERA_COMMOM_EVENT_REFRESH_DETECTION_DATA", ""))
    }

    private fun noticeExit() {
        // The dialog is built once and reused, and it is shown only when not already showing, so
        // repeated taps do not stack copies.
        if (customAlertDialog != null) {
            if (!customAlertDialog!!.isShowing) {
                customAlertDialog!!.show()
            }
        } else {
            customAlertDialog = CustomAlertDialog.Builder(requireActivity())
                .title(this.getString(R.string.other_common_modify_quit_tips)).contentGravity(17)
                .addLeftListener(this.getString(R.string.common_cancel)) {
                    customAlertDialog?.dismiss()
                }
                .addRightListener(
                    this.getString(R.string.common_exit)
                ) {
                    customAlertDialog?.dismiss()
                    // Exit discards the edits: it pops without saving.
                    this.pop()
                }.build()
            customAlertDialog!!.show()
        }
    }

    private fun setSeeking(seeking: Boolean) {
        this.seeking = seeking
        changeBtnEnableState()
    }

    private fun setRendering(rendering: Boolean) {
        this.rendering = rendering
        changeBtnEnableState()
    }

    override fun onBackPressedSupport(): Boolean {
        if (checkRegionIsChanged()) {
            noticeExit()
            // Returning true consumes the back press while the dialog decides whether to leave.
            return true
        }
        return super.onBackPressedSupport()
    }

    companion object {
        /**
         * Used when the region is saved under a caller-given data key.
         */
        @JvmStatic
        fun newInstance(
            did: String?,
            model: String?,
            dataKey: String?,
            regions: String?
        ): MotionDetectionAreaFragment {
            val fragment = MotionDetectionAreaFragment()
            val args = Bundle()
            args.putString("did", did)
            args.putString("model", model)
            args.putString("regions", regions)
            args.putString("dataKey", dataKey)
            fragment.arguments = args
            return fragment
        }

        /**
         * Leaves dataKey unset, so saving falls back to the "detection" key.
         */
        fun newInstance(did: String?, model: String?, regions: String?): MotionDetectionAreaFragment {
            val fragment = MotionDetectionAreaFragment()
            val args = Bundle()
            args.putString("did", did)
            args.putString("model", model)
            args.putString("regions", regions)
            fragment.arguments = args
            return fragment
        }
    }
}
