/*
 * Hosts one video preview card for the camera passed in the intent, and tracks which shared
 * players that card has bound so they can be paused, restarted and released over the lifecycle.
 * Subclasses supply their views through initBindingView and the card through initVideoView.
 * onCreate reads the entity, calls those two methods in that order, then attaches a bind/unbind
 * listener that fills playerKeySet. That set is the shared state: onPause pauses every tracked
 * player, onResume either hands the entity back to the card or restarts stopped players, and
 * onDestroy calls decrementUse for each key still held.
 */
package com.drabevan.module.camera.setting.fence

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.api.camera.CameraEntity
import com.drabevan.camera.log.AppLog
import com.drabevan.module.camera.VideoCardView
import com.drabevan.module.camera.manager.PlayerKey
import com.drabevan.module.camera.PlayerKeyBinding
import com.drabevan.module.camera.setting.SettingViewModel
import app.camera.player.PlayerManager

/**
 * Every AndroidExtensions call is delegated to an AndroidExtensionsImpl instance created along
 * with this activity.
 */
abstract class BaseVideoActivity : AppCompatActivity(), AndroidExtensions by AndroidExtensionsImpl() {

    companion object {

        const val AUTO_HIDE = true

        const val AUTO_HIDE_DELAY_MILLIS = 3000

        const val UI_ANIMATION_DELAY = 3000
    }

    /**
     * Read only once, in setVideoListener during onCreate, so a later change is not applied to the
     * card.
     */
    open val cornerRadius: Float
        get() = 0F

    /**
     * Read in onCreate right after initBindingView, so a subclass must set it before or inside
     * that method for the first launch to be fullscreen.
     */
    var isSupportFullscreen = false

    /**
     * The view model is created lazily on first access and is scoped to this activity.
     */
    val settingViewModel: SettingViewModel by viewModels()
    var isFullscreen: Boolean = false
    /**
     * Stays null when the intent has no "camera_entity" extra, and a null entity is then passed on
     * to the card.
     */
    var cameraEntity: CameraEntity? = null

    /**
     * Being a set, it records a key once even if the card binds it repeatedly.
     */
    val playerKeySet: MutableSet<PlayerKey> = mutableSetOf()

    /**
     * Called first in onCreate, before any card exists.
     */
    abstract fun initBindingView()

    /**
     * The returned card is kept in preview and configured by setVideoListener.
     */
    abstract fun initVideoView(): VideoCardView

    var preview: VideoCardView? = null

    /**
     * 确保VideoCardView的摄像头实体与当前实体一致
     */
    private fun ensureVideoCardViewReady() {
        // Returns without doing anything until onCreate has stored a card.
        val videoCardView = preview ?: return

        // 检查VideoCardView是否需要更新
        val currentEntity = videoCardView.getCameraEntity()
        AppLog.i(
            BaseVideoActivity::class.java,
            "GROUP_CAMERA_PLAYER",
            "ensuring VideoCardView ready, current entity: $currentEntity"
        )

        // setCameraEntity is called only when the two entities differ under equals.
        if (currentEntity != cameraEntity) {
            AppLog.i(
                BaseVideoActivity::class.java,
                "GROUP_CAMERA_PLAYER",
                "updating VideoCardView entity to: $cameraEntity"
            )
            videoCardView.setCameraEntity(cameraEntity)
        }
    }

    private fun getPlayerKey(): PlayerKey? {
        return cameraEntity?.let { PlayerKey(it.did, it.id) }
    }

    /**
     * 重新启动可能已停止的播放器
     */
    private fun restartPlayersIfNeeded() {
        // Keys with no player or no controller in PlayerManager are skipped, and only players that
        // report not playing are started.
        playerKeySet.forEach { key ->
            val clientInfo = PlayerManager.getPlayer(key)
            val player = clientInfo?.controller
            if (player != null) {
                AppLog.i(
                    BaseVideoActivity::class.java,
                    "GROUP_CAMERA_PLAYER",
                    "checking player $key, isPlaying: ${player.isPlaying()}"
                )

                // 如果播放器已停止，尝试重新启动
                if (!player.isPlaying()) {
                    AppLog.i(
                        BaseVideoActivity::class.java,
                        "GROUP_CAMERA_PLAYER",
                        "restarting player $key..."
                    )

                    player.start()

                    AppLog.i(
                        BaseVideoActivity::class.java,
                        "GROUP_CAMERA_PLAYER",
                        "player $key restarted, isPlaying: ${player.isPlaying()}"
                    )
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the intent has no extras or no entry under this key.
        cameraEntity = intent.extras?.getParcelable("camera_entity")

        initBindingView()
        // Applied once the views are set (the window's insets controller is its decor view's), and
        // again in every onResume because the system bars can come back while the activity is away.
        if (isSupportFullscreen) {
            setFullScreenMode()
        }
        preview = initVideoView()
        isFullscreen = true
        setVideoListener(preview)
    }

    private fun setVideoListener(videoCardView: VideoCardView?) {
        videoCardView?.let { view ->
            view.setFullScreenEnable(false)
            view.setStorageStateEnable(false)
            view.setCornerRadius(cornerRadius)
            view.setSupportAdaptiveDimensionRatio(true)

            view.setStartEventListener(object : PlayerKeyBinding {
                override fun bind(key: PlayerKey?) {
                    AppLog.i(
                        BaseVideoActivity::class.java,
                        "GROUP_CAMERA_PLAYER",
                        "binding playerKey: $key"
                    )

                    // A key already in the set is ignored, so a repeated bind does not reach
                    // PlayerManager again.
                    if (playerKeySet.contains(key).not()) {
                        if (key != null) {
                            playerKeySet.add(key)
                        }
                        PlayerManager.getUseCount(key)
                    }
                }

                override fun unbind(key: PlayerKey?) {
                    AppLog.i(
                        BaseVideoActivity::class.java,
                        "GROUP_CAMERA_PLAYER",
                        "unbinding playerKey: $key"
                    )

                    // Only keys this activity recorded are decremented. A recorded key is
                    // therefore released once, here or in onDestroy, unless it is bound again.
                    if (playerKeySet.contains(key)) {
                        playerKeySet.remove(key)
                        PlayerManager.decrementUse(key)
                    }
                }
            })
            // The listener is registered before this call, so any bind that setting the entity
            // triggers is recorded.
            view.setCameraEntity(view.getCameraEntity())
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Releases the keys that were never unbound. The set itself is not cleared.
        playerKeySet.forEach {
            PlayerManager.decrementUse(it)
        }
        AppLog.i(BaseVideoActivity::class.java, "GROUP_CAMERA_PLAYER", "unlockVideoView")
    }


    override fun onPause() {
        super.onPause()
        // Only players whose keys the card bound are paused. Other users of PlayerManager are not
        // touched.
        playerKeySet.forEach { key ->
            val clientInfo = PlayerManager.getPlayer(key)
            clientInfo?.controller?.let { player ->
                player.setPaused(true)
            }
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        if (isSupportFullscreen) {
            setFullScreenMode()
        }
        // Also runs on the first resume straight after onCreate, when playerKeySet may still be
        // empty.
        onSupportVisible()
    }

    override fun onStop() {
        super.onStop()
    }

    open fun onSupportVisible() {
        AppLog.i(
            BaseVideoActivity::class.java,
            "GROUP_CAMERA_PLAYER",
            "onSupportVisible() called, playerKeySet: $playerKeySet"
        )

        // 如果playerKeySet为空，重新初始化VideoCardView
        if (playerKeySet.isEmpty()) {
            AppLog.i(
                BaseVideoActivity::class.java,
                "GROUP_CAMERA_PLAYER",
                "no players found, reinitializing..."
            )

            // 重新设置VideoCardView实体
            preview?.let { view ->
                view.post {
                    // preview is read again when the posted block runs, so the card and entity
                    // current at that moment are used.
                    preview?.setCameraEntity(cameraEntity)
                }
            }
        } else {
            // 确保VideoCardView已准备好
            ensureVideoCardViewReady()

            // 播放器集合存在，但可能需要重新启动播放
            restartPlayersIfNeeded()
        }
    }

    fun setFullScreenMode() {
        // The window insets controller API exists only from API 30 (R) on, so older devices fall
        // back to visibility flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Lets the content draw behind the system bars instead of being inset by them.
            window.setDecorFitsSystemWindows(false)
            window.insetsController?.apply {
                hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                // A swipe shows the bars only for a moment, after which they hide again without
                // this method being called.
                systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            // Below API 30 the same immersive, sticky hiding is requested through deprecated flags
            // on the decor view.
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        // Set the content to appear under the system bars so that the
                        // content doesn't resize when the system bars hide and show.
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }
    }
}
