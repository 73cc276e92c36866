/*
 * Shows a live camera preview in a video card beside a controller panel, lets the user flip a
 * left/right head-orientation picture saved per device, and then leaves either to the guide-finish
 * page or back. Arguments are read in onViewCreated, and the player found or created there drives
 * the toolbar button's enabled state through two LiveData streams. The toolbar button asks the
 * shared ControllerViewModel for the current position, and a successful reply takes the same exit
 * as the Next button. Player keys the card view binds are kept in playerKeySet, which unbind,
 * onDestroy and onSupportVisible all read.
 */
package com.drabevan.module.camera.setting.fence

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.imageview.ShapeableImageView
import com.drabevan.api.camera.CameraEntity
import com.drabevan.arms.base.ui.fragment.BaseSupportFragment
import com.drabevan.camera.log.AppLog
import com.drabevan.common.service.manager.GuideManager
import com.drabevan.module.camera.PlayerKeyBinding
import com.drabevan.module.camera.R
import com.drabevan.module.camera.VideoCardView
import com.drabevan.module.camera.manager.PlayerKey
import com.drabevan.module.camera.setting.SimpleControllerFragment
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.viewmodel.ControllerViewModel
import com.drabevan.module.camera.widget.BaseCameraFragment
import com.drabevan.module.camera.widget.guide.GuideFinishFragment
import com.drabevan.module.player.CameraPlayer3
import app.camera.player.PlayerManager

@Route(path = "/lm_camera/MouthInstallSuggestionFragment")
class MouthInstallSuggestionFragment : BaseCameraFragment() {
    private var cameraEntity: CameraEntity? = null
    private var titleStr: String? = null
    /**
     * The owner producer scopes this view model to whatever CameraUtils2.findRootFragment returns,
     * not to this fragment, so the instance is shared with any other fragment that uses the same
     * owner.
     */
    private val controllerViewModel by viewModels<ControllerViewModel>({ CameraUtils2.findRootFragment(this) })
    private var container: FrameLayout? = null
    private var fromGuide: Boolean = false
    /**
     * Seeded from GuideManager in onViewCreated and flipped by the switch icon; every change is
     * written back through setDirectionRight.
     */
    var ivDirectionRight = false
    /**
     * Last value from the player's lockedLive, while seeking holds the last playingLive value; the
     * toolbar button is enabled while either is true.
     */
    private var rendering = false
    private var seeking = false
    private var cardView: VideoCardView? = null
    /**
     * Keys bound by the card view and not yet unbound; checking membership first means a repeated
     * bind is recorded once and an unbind for an unknown key never reaches decrementUse.
     */
    val playerKeySet = mutableSetOf<PlayerKey>()

    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_fragment_mouth_install_suggestion
    }

    override fun initViewModel() {
        super.initViewModel()
        // Tied to the view lifecycle, so the observer goes away with the view; only a success
        // reply moves on, and a failed reply leaves the user on this page.
        controllerViewModel.getCurrentPositionRespondLiveData.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                if (fromGuide) {
                    start(GuideFinishFragment.newInstance(cameraEntity))
                } else {
                    activity?.onBackPressed()
                }
            }
        }
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    companion object {
        const val KEY_TITLE = "camera_title"
        const val KEY_FROM_GUIDE = "from_guide"
        /**
         * The bundle keys written here must match the ones onViewCreated reads; with a null
         * fragment nothing is started.
         */
        fun launch(
            fragment: BaseSupportFragment?,
            entity: CameraEntity?,
            title: String,
            fromGuide: Boolean = false
        ) {
            val toFragment = MouthInstallSuggestionFragment()
            toFragment.arguments = Bundle().run {
                putParcelable("camera_entity", entity)
                putString(KEY_TITLE, title)
                putBoolean(KEY_FROM_GUIDE, fromGuide)
                this
            }
            fragment?.start(toFragment)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read here rather than in onCreate, so the values are taken again each time the view is
        // recreated.
        cameraEntity = arguments?.getParcelable("camera_entity")
        AppLog.i(
            MouthInstallSuggestionFragment::class.java, "GROUP_CAMERA_PLAYER",
            "onViewCreated() - cameraEntity: ${cameraEntity}"
        )
        titleStr = arguments?.getString(KEY_TITLE)
        titleStr?.let { setTitle(it) }
        // arguments can be null, so the elvis turns a missing bundle into false.
        fromGuide = arguments?.getBoolean(KEY_FROM_GUIDE, false) ?: false

        // With no cameraEntity there is no key and so no player; neither observer is attached and
        // changeBtnEnableState never runs, leaving the toolbar button as the layout sets it.
        val player = createPlayerIfNeed()
        player?.stateHolder?.playingLive?.observe(viewLifecycleOwner, Observer {
            setSeeking(it)
        })
        player?.stateHolder?.lockedLive?.observe(viewLifecycleOwner, Observer {
            setRendering(it)
        })

        cardView = view.findViewById(R.id.card_view)
        cardView?.fullScreenEnable = false
        cardView?.storageStateEnable = false
        // The listener is installed before cameraEntity is assigned below, so a bind made while
        // the card view handles the entity is already recorded.
        cardView?.startEventListener = object : PlayerKeyBinding {
            override fun bind(playerKey: PlayerKey?) {
                AppLog.i(
                    MouthInstallSuggestionFragment::class.java, "GROUP_CAMERA_PLAYER",
                    "binding playerKey: $playerKey"
                )
                playerKey?.let {
                    if (!playerKeySet.contains(it)) {
                        playerKeySet.add(it)
                        PlayerManager.getUseCount(it)
                        AppLog.i(
                            MouthInstallSuggestionFragment::class.java, "GROUP_CAMERA_PLAYER",
                            "added playerKey: $it, total: ${playerKeySet.size}"
                        )
                    }
                }
            }

            override fun unbind(playerKey: PlayerKey?) {
                AppLog.i(
                    MouthInstallSuggestionFragment::class.java, "GROUP_CAMERA_PLAYER",
                    "unbinding playerKey: $playerKey"
                )
                playerKey?.let {
                    if (playerKeySet.contains(it)) {
                        playerKeySet.remove(it)
                        // decrementUse is called only for a key that was in the set, and the key
                        // is removed first, so a second unbind or onDestroy will not call it again
                        // for this key.
                        PlayerManager.decrementUse(it)
                        AppLog.i(
                            MouthInstallSuggestionFragment::class.java, "GROUP_CAMERA_PLAYER",
                            "removed playerKey: $it, remaining: ${playerKeySet.size}"
                        )
                    }
                }
            }
        }
        AppLog.i(
            MouthInstallSuggestionFragment::class.java, "GROUP_CAMERA_PLAYER",
            "setting cameraEntity: $cameraEntity"
        )
        cardView?.cameraEntity = cameraEntity

        container = view.findViewById(R.id.fl_container)
        // The controller panel is loaded only when an entity was passed; otherwise fl_container
        // stays empty.
        cameraEntity?.let {
            loadRootFragment(
                R.id.fl_container,
                SimpleControllerFragment.newInstance(it)
            )
        }

        // The reply arrives asynchronously on getCurrentPositionRespondLiveData, observed in
        // initViewModel, which decides where to go next.
        tvToolbarRight?.setOnClickListener {
            controllerViewModel.getCurrentPosition()
        }

        // The orientation is stored per device id; with no entity a null id is passed to both the
        // read and the later writes.
        ivDirectionRight =
            GuideManager.getDirectionRight(getContext(), cameraEntity?.did)
        setDirectionRight(view)
        view.findViewById<ImageView>(R.id.ivDirectionSwitch).setOnClickListener {
            ivDirectionRight = !ivDirectionRight
            setDirectionRight(view)
        }

        // Same exit as a successful position reply: guide flow goes to the finish page, any other
        // entry just goes back.
        view.findViewById<Button>(R.id.btnNext).setOnClickListener {
            if (fromGuide) {
                //跳转引导结束页面
                start(GuideFinishFragment.newInstance(cameraEntity))
            } else {
                activity?.onBackPressed()
            }
        }
    }

    /**
     * Returns early without saving when the image view is missing; otherwise the value is saved
     * before the image is swapped. For example, stored false, one tap turns it to true, saves true
     * and shows the right-facing head.
     */
    fun setDirectionRight(view: View) {
        val imageView = view.findViewById<ShapeableImageView>(R.id.imageView) ?: return
        GuideManager.setDirectionRight(
            getContext(),
            cameraEntity?.did,
            ivDirectionRight
        )
        if (ivDirectionRight) {
            imageView.setImageResource(R.drawable.lm_camera_baby_head_right)
        } else {
            imageView.setImageResource(R.drawable.lm_camera_baby_head_left)
        }
    }

    override fun onResume() {
        super.onResume()
        AppLog.i(MouthInstallSuggestionFragment::class.java, "GROUP_CAMERA_PLAYER", "onResume() called")
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Each key still bound at destroy time gets one decrementUse, and the set is cleared so no key
     * is released twice.
     */
    override fun onDestroy() {
        super.onDestroy()
        AppLog.i(
            MouthInstallSuggestionFragment::class.java, "GROUP_CAMERA_PLAYER",
            "onDestroy() - cleaning up ${playerKeySet.size} players"
        )
        playerKeySet.forEach {
            PlayerManager.decrementUse(it)
        }
        playerKeySet.clear()
    }

    /**
     * An empty set means the card view has bound no player yet. In that case the entity is
     * reassigned inside post, which runs it on a later main-thread pass. Otherwise the card's
     * entity is checked and any stopped players are resumed.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        AppLog.i(
            MouthInstallSuggestionFragment::class.java, "GROUP_CAMERA_PLAYER",
            "onSupportVisible() called, playerKeySet: $playerKeySet"
        )

        // 确保 VideoCardView 已经正确初始化
        if (playerKeySet.isEmpty()) {
            AppLog.i(
                MouthInstallSuggestionFragment::class.java, "GROUP_CAMERA_PLAYER",
                "no players found, reinitializing..."
            )
            cardView?.post {
                cardView?.cameraEntity = cameraEntity
            }
        } else {
            // 确保 VideoCardView 的状态正确
            ensureVideoCardViewReady()
            // 重启播放器
            restartPlayersIfNeeded()
        }
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        AppLog.i(
            MouthInstallSuggestionFragment::class.java, "GROUP_CAMERA_PLAYER",
            "onSupportInvisible() called"
        )
    }

    private fun setRendering(rendering: Boolean) {
        this.rendering = rendering
        changeBtnEnableState()
    }

    private fun setSeeking(seeking: Boolean) {
        this.seeking = seeking
        changeBtnEnableState()
    }

    /**
     * Example: seeking true and rendering false gives enabled at full alpha; both false gives
     * disabled at 0.2 alpha.
     */
    private fun changeBtnEnableState() {
        if (seeking || rendering) {
            tvToolbarRight?.isEnabled = true
            tvToolbarRight?.alpha = 1.0f
        } else {
            tvToolbarRight?.isEnabled = false
            tvToolbarRight?.alpha = 0.2f
        }
    }

    /**
     * Returns null when there is no entity. A player already held by PlayerManager for this key is
     * reused and started if it is not playing; otherwise getOrCreatePlayer builds one with the
     * entity's protocolType.
     */
    private fun createPlayerIfNeed(): CameraPlayer3? {
        AppLog.i(
            MouthInstallSuggestionFragment::class.java, "GROUP_CAMERA_PLAYER",
            "createPlayerIfNeed() "
        )
        return getPlayerKey()?.let {
            var player: CameraPlayer3? = null
            val existingPlayer = PlayerManager.getPlayer(it)
            AppLog.i(
                MouthInstallSuggestionFragment::class.java, "GROUP_CAMERA_PLAYER",
                "existing player: $existingPlayer"
            )

            if (existingPlayer == null) {
                AppLog.i(
                    MouthInstallSuggestionFragment::class.java, "GROUP_CAMERA_PLAYER",
                    "creating new player"
                )
                player = cameraEntity?.let { entity ->
                    PlayerManager.getOrCreatePlayer(
                        context,
                        entity.protocolType,
                        it
                    )
                }
            } else {
                AppLog.i(
                    MouthInstallSuggestionFragment::class.java, "GROUP_CAMERA_PLAYER",
                    "reusing existing player"
                )
                // 复用播放器时，确保播放状态正确
                player = existingPlayer
                val controller = player?.controller
                controller?.let { ctrl ->
                    val isPlaying = ctrl.isPlaying()
                    AppLog.i(
                        MouthInstallSuggestionFragment::class.java, "GROUP_CAMERA_PLAYER",
                        "player isPlaying: $isPlaying"
                    )
                    if (!ctrl.isPlaying()) {
                        AppLog.i(
                            MouthInstallSuggestionFragment::class.java, "GROUP_CAMERA_PLAYER",
                            "starting player..."
                        )
                        ctrl.start()
                        // 再次检查播放状态
                        AppLog.i(
                            MouthInstallSuggestionFragment::class.java, "GROUP_CAMERA_PLAYER",
                            "player started, isPlaying: ${ctrl.isPlaying()}"
                        )
                    }
                }
            }

            AppLog.i(
                MouthInstallSuggestionFragment::class.java, "GROUP_CAMERA_PLAYER",
                "final player: $player"
            )
            // This return leaves createPlayerIfNeed directly from inside the let lambda.
            return player
        }
    }

    /**
     * The key is built from the entity's did and id; the same construction is used for every
     * PlayerManager lookup in this fragment.
     */
    private fun getPlayerKey(): PlayerKey? {
        return cameraEntity?.let {
            PlayerKey(it.did, it.id)
        }
    }

    /**
     * 重启已存在的播放器
     */
    private fun restartPlayersIfNeeded() {
        // Only keys the card view has bound are checked. A key with no player in PlayerManager is
        // skipped, and resume is used here where createPlayerIfNeed uses start.
        for (playerKey in playerKeySet) {
            val player = PlayerManager.getPlayer(playerKey)
            player?.controller?.let { controller ->
                AppLog.i(
                    MouthInstallSuggestionFragment::class.java, "GROUP_CAMERA_PLAYER",
                    "checking player $playerKey, isPlaying: ${controller.isPlaying()}"
                )
                if (!controller.isPlaying()) {
                    AppLog.i(
                        MouthInstallSuggestionFragment::class.java, "GROUP_CAMERA_PLAYER",
                        "restarting player $playerKey..."
                    )
                    controller.resume()
                    // 检查播放器状态
                    AppLog.i(
                        MouthInstallSuggestionFragment::class.java, "GROUP_CAMERA_PLAYER",
                        "player $playerKey restarted, isPlaying: ${controller.isPlaying()}"
                    )
                }
            }
        }
    }

    /**
     * 确保 VideoCardView 处于就绪状态
     */
    private fun ensureVideoCardViewReady() {
        // The entity is compared with equals and reassigned only when it differs, so an unchanged
        // entity is not set on the card view a second time.
        cardView?.let { cardView ->
            AppLog.i(
                MouthInstallSuggestionFragment::class.java, "GROUP_CAMERA_PLAYER",
                "ensuring VideoCardView ready, current entity: ${cardView.cameraEntity}"
            )

            // 确保 VideoCardView 有正确的 cameraEntity
            if (cardView.cameraEntity != cameraEntity) {
                AppLog.i(
                    MouthInstallSuggestionFragment::class.java, "GROUP_CAMERA_PLAYER",
                    "updating VideoCardView entity to: $cameraEntity"
                )
                cardView.cameraEntity = cameraEntity
            }
        }
    }
}
