/*
 * Shows one camera's video in a VideoCardView that a subclass supplies, and tracks the player keys
 * that the card binds. onCreate reads the camera entity from the intent extras and lets the
 * subclass build its views. It then configures the card and installs a PlayerKeyBinding whose bind
 * and unbind calls fill and drain playerKeySet. That set is the state the lifecycle methods share:
 * onPause pauses each bound player, onResume rebinds or restarts them, and onDestroy releases one
 * use per remaining key. Fullscreen mode is applied in onCreate and onResume only when
 * isSupportFullscreen is true.
 */
package com.drabevan.module.camera.setting.fence

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.viewModels
import com.cytavel.kace.AndroidExtensions
import com.drabevan.api.camera.CameraEntity
import com.drabevan.camera.log.AppLog
import com.drabevan.external.base.ui.activity.BaseActivity
import com.drabevan.module.camera.PlayerKeyBinding
import com.drabevan.module.camera.VideoCardView
import com.drabevan.module.camera.manager.PlayerKey
import com.drabevan.module.camera.setting.SettingViewModel
import app.camera.player.PlayerManager

abstract class BaseVideoActivity2 : BaseActivity(), AndroidExtensions {
    var preview: VideoCardView? = null
    var cameraEntity: CameraEntity? = null

    val settingViewModel: SettingViewModel by viewModels()
    var isFullscreen = false
    var isSupportFullscreen = false

    open val cornerRadius: Float
        get() = 0f

    /**
     * Holds each key at most once; a null key passed to bind is never added.
     */
    val playerKeySet = mutableSetOf<PlayerKey>()

    abstract fun initVideoView(): VideoCardView

    abstract fun initBindingView()

    @SuppressLint("ClickableViewAccessibility")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subclasses must set isSupportFullscreen before calling super.onCreate for it to take
        // effect here.
        if (isSupportFullscreen) {
            setFullScreenMode()
        }

        // Stays null when the extra is absent; later steps then compare and assign a null entity.
        cameraEntity = intent.extras?.getParcelable("camera_entity")
        // Subclass views are bound first so initVideoView can return a card from them; preview
        // must be set before setVideoListener receives it.
        initBindingView()
        preview = initVideoView()
        // Set to true here whether or not fullscreen mode was applied.
        isFullscreen = true
        setVideoListener(preview)
    }

    override fun onDestroy() {
        super.onDestroy()

        // unlock used
        playerKeySet.forEach {
            // Keys already unbound were removed from the set when their use was released, so no
            // key is released twice.
            PlayerManager.decrementUse(it)
        }

        AppLog.i(BaseVideoActivity2::class.java, "GROUP_CAMERA_PLAYER", "unlockVideoView")
    }

    override fun onPause() {
        super.onPause()
        playerKeySet.forEach {
            // Only pauses; the use count is left for onDestroy or unbind to release.
            PlayerManager.getPlayer(it)?.controller?.setPaused(true)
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

        onSupportVisible()
    }

    override fun onStop() {
        super.onStop()
    }

    open fun onSupportVisible() {
        AppLog.i(BaseVideoActivity2::class.java, "GROUP_CAMERA_PLAYER", "onSupportVisible() called, playerKeySet: $playerKeySet")

        // An empty set means no bind has reached the listener yet, or every key has been unbound.
        if (playerKeySet.isEmpty()) {
            // 播放器还没有被创建，需要重新初始化
            AppLog.i(BaseVideoActivity2::class.java, "GROUP_CAMERA_PLAYER", "no players found, reinitializing...")
            // Posting defers the assignment to the card's message queue, after its current layout
            // work.
            preview?.post {
                preview?.cameraEntity = cameraEntity
            }
        } else {
            // 播放器已经存在，确保VideoCardView处于正确状态
            ensureVideoCardViewReady()

            // 检查并恢复暂停的播放器
            restartPlayersIfNeeded()
        }
    }

    /**
     * 确保VideoCardView处于可用状态
     */
    private fun ensureVideoCardViewReady() {
        preview?.let { videoCard ->
            AppLog.i(BaseVideoActivity2::class.java, "GROUP_CAMERA_PLAYER", "ensuring VideoCardView ready, current entity: ${videoCard.cameraEntity}")

            // 如果当前绑定的摄像头实体不正确，重新绑定
            if (videoCard.cameraEntity != cameraEntity) {
                AppLog.i(BaseVideoActivity2::class.java, "GROUP_CAMERA_PLAYER", "updating VideoCardView entity to: $cameraEntity")
                videoCard.cameraEntity = cameraEntity
            }

        }
    }

    /**
     * 检查并重启暂停的播放器
     */
    private fun restartPlayersIfNeeded() {
        playerKeySet.forEach { playerKey ->
            PlayerManager.getPlayer(playerKey)?.controller?.let { player ->
                val isPlaying = player.isPlaying()
                AppLog.i(BaseVideoActivity2::class.java, "GROUP_CAMERA_PLAYER", "checking player $playerKey, isPlaying: $isPlaying")

                // Reads the state again rather than reusing isPlaying; a player that reports
                // playing is left untouched.
                if (!player.isPlaying()) {
                    // 播放器暂停了，重启它
                    AppLog.i(BaseVideoActivity2::class.java, "GROUP_CAMERA_PLAYER", "restarting player $playerKey...")
                    player.start()

                    // 确认重启后的状态
                    val newIsPlaying = player.isPlaying()
                    AppLog.i(BaseVideoActivity2::class.java, "GROUP_CAMERA_PLAYER", "player $playerKey restarted, isPlaying: $newIsPlaying")
                }
            }
        }
    }

    private fun getPlayerKey(): PlayerKey? {
        // Returns null when no entity is set; otherwise the key pairs the entity's did with its
        // id.
        return cameraEntity?.let {
            PlayerKey(it.did, it.id)
        }
    }

    private fun setVideoListener(previewCardView: VideoCardView?) {
        previewCardView?.apply {
            setFullScreenEnable(false)
            setStorageStateEnable(false)
            setCornerRadius(this@BaseVideoActivity2.cornerRadius)
            // Hides the card's fullscreen and storage controls and applies the subclass corner
            // radius, which is 0f unless overridden.
            setSupportAdaptiveDimensionRatio(true)
            setStartEventListener(object : PlayerKeyBinding {
                override fun bind(pk: PlayerKey?) {
                    AppLog.i(BaseVideoActivity2::class.java, "GROUP_CAMERA_PLAYER", "binding playerKey: $pk")
                    // A repeated bind of a key already in the set does nothing, so playerKeySet
                    // and the manager's count stay in step.
                    if (!playerKeySet.contains(pk)) {
                        pk?.let { playerKeySet.add(it) }
                        PlayerManager.getUseCount(pk)
                    }
                }

                override fun unbind(pk: PlayerKey?) {
                    AppLog.i(BaseVideoActivity2::class.java, "GROUP_CAMERA_PLAYER", "unbinding playerKey: $pk")
                    // Unbinding a key that was never bound is ignored, which keeps decrementUse
                    // paired with one earlier bind.
                    if (playerKeySet.contains(pk)) {
                        playerKeySet.remove(pk)
                        pk?.let { PlayerManager.decrementUse(it) }
                    }
                }
            })

            cameraEntity = previewCardView.cameraEntity
        }
    }

    fun setFullScreenMode() {
        // API 30 and newer hide both bars through WindowInsetsController and let a swipe show them
        // briefly.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            window.insetsController?.apply {
                hide(android.view.WindowInsets.Type.statusBars() or android.view.WindowInsets.Type.navigationBars())
                systemBarsBehavior = android.view.WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            // Older versions use the legacy flags; IMMERSIVE_STICKY gives the same swipe-to-reveal
            // behaviour as the newer path.
            window.decorView.systemUiVisibility = (
                android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
            )
        }
    }

    companion object {
        const val AUTO_HIDE = true

        const val AUTO_HIDE_DELAY_MILLIS = 3000

        const val UI_ANIMATION_DELAY = 3000
    }
}
