/*
 * Shows a dark-mode preview of one camera whose entity and title arrive in the fragment arguments,
 * and embeds SimpleControllerFragment in the container. onViewCreated reads the arguments, gets or
 * creates the player for the camera's key and ties its playingLive and lockedLive state to whether
 * the toolbar's right button is enabled. That button asks the ControllerViewModel for the current
 * position, and a successful response closes the screen through a back press. Keys bound by the
 * card view are kept in playerKeySet, so their players are paused in onPause and their use counts
 * released in onDestroy.
 */
package com.drabevan.module.camera.setting

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import com.drabevan.api.camera.CameraEntity
import com.drabevan.arms.base.ui.fragment.BaseSupportFragment
import com.drabevan.camera.log.AppLog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.MelnovikCameraCardView
import com.drabevan.module.camera.PlayerKeyBinding
import com.drabevan.module.camera.R
import com.drabevan.module.camera.manager.PlayerKey
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.utils.JumpToPageUtil
import com.drabevan.module.camera.viewmodel.ControllerViewModel
import com.drabevan.module.player.CameraPlayer3
import app.camera.player.PlayerManager

class PreviewCameraFragment : BaseFragment() {

    private var container: FrameLayout? = null
    private var titleStr: String?=null
    private var cardView: MelnovikCameraCardView? = null
    /**
     * Set from the player's playingLive value; with rendering, this decides whether the toolbar
     * button is enabled.
     */
    private var seeking = false
    /**
     * Set from the player's lockedLive value.
     */
    private var rendering = false
    private var cameraEntity: CameraEntity? = null
    /**
     * The view model is scoped to the fragment returned by CameraUtils2.findRootFragment, not to
     * this fragment.
     */
    private val controllerViewModel by viewModels<ControllerViewModel>(ownerProducer =  {CameraUtils2.findRootFragment(this)})
    /**
     * Holds the keys that the card view's bind callback added and unbind has not removed; each one
     * is decremented at most once here.
     */
    val playerKeySet = mutableSetOf<PlayerKey>()

    companion object {
        const val KEY_ENTITY = "camera_entity"
        const val KEY_TITLE = "camera_title"
        // Builds the argument bundle that onViewCreated reads; when fragment is null, nothing is
        // started.
        public fun launch(
            fragment: BaseSupportFragment?,
            cameraEntity: CameraEntity,
            title:String
        ) {
            val previewFragment = PreviewCameraFragment()
            val args = Bundle()
            args.putParcelable(KEY_ENTITY, cameraEntity)
            args.putString(KEY_TITLE, title)
            previewFragment.arguments = args
            fragment?.start(previewFragment)
        }

    }

    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_fragment_preview_camera
    }

    override fun initViewModel() {
        super.initViewModel()
        // Only a successful response leaves the page, so a failed request keeps the preview open.
        controllerViewModel.getCurrentPositionRespondLiveData.observe(viewLifecycleOwner){
            if (it.isSuccess()){
                activity?.onBackPressed()
            }
        }
    }

    override fun isDarkMode(): Boolean {
        return true
    }
    override fun onDestroy() {
        super.onDestroy()
        // Keys that were already unbound have left the set, so their use count is not decremented
        // a second time.
        playerKeySet.iterator().forEach {
            PlayerManager.decrementUse(it)
        }
    }

    override fun onPause() {
        super.onPause()
        // A key for which PlayerManager returns no player is skipped.
        playerKeySet.iterator().forEach {
            PlayerManager.getPlayer(it)?.controller?.setPaused(true)
        }
    }
    override fun onStop() {
        super.onStop()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cameraEntity = arguments?.getParcelable(KEY_ENTITY)
        titleStr=arguments?.getString(KEY_TITLE)
        titleStr?.let {
            setTitle(it)
        }
        // Null when there is no entity or no protocolType, in which case no state observers are
        // attached.
        val player = createPlayerIfNeed()
        player?.stateHolder?.playingLive?.observe(viewLifecycleOwner) {
            setSeeking(it)
        }
        player?.stateHolder?.lockedLive?.observe(viewLifecycleOwner) {
            setRendering(it)
        }
        cardView = view.findViewById(R.id.card_view)
        cardView?.setActionListener(object : MelnovikCameraCardView.ActionListener {
            override fun onGoToCameraConfigPage() {

            }

            override fun onGoToDetailPage(item: CameraEntity?): Boolean {
               return false
            }

            override fun onGoToOfflineHelpPage() {
                JumpToPageUtil.jumpToDeviceOfflinePage(cameraEntity?.did,cameraEntity?.model)
            }

            override fun onLongClick(view: View?): Boolean {
                return false
            }
        })
        cardView?.setPlaybackEnable(false)
        cardView?.setFullScreenEnable(false)
        cardView?.setStorageStateEnable(false)
        cardView?.setStartEventListener(object : PlayerKeyBinding {
            override fun bind(key: PlayerKey?) {
                // A null key is never stored, so onDestroy never decrements it, although
                // getUseCount is still called with it.
                if (!playerKeySet.contains(key)) {
                    if (key != null) {
                        playerKeySet.add(key)
                    }
                    PlayerManager.getUseCount(key)
                }
            }
            override fun unbind(key: PlayerKey?) {
                // Only keys recorded by bind are decremented, so a repeated or unknown unbind
                // leaves the count unchanged.
                if (playerKeySet.contains(key)) {
                    playerKeySet.remove(key)
                    PlayerManager.decrementUse(key)
                }
            }
        })
        cardView?.setCameraEntity(cameraEntity)
        container = view.findViewById(R.id.fl_container)
        cameraEntity?.let {
            // The controller fragment is loaded only when the arguments held an entity.
            loadRootFragment(R.id.fl_container, SimpleControllerFragment.newInstance(it))
        }
        tvToolbarRight?.setOnClickListener {
            controllerViewModel.getCurrentPosition()
        }

    }

    private fun changeBtnEnableState() {
        // For example, seeking false and rendering true enables the button at full alpha, while
        // both false disables it at alpha 0.2.
        if (seeking || rendering) {
            tvToolbarRight?.isEnabled = true
            tvToolbarRight?.alpha = 1f
        } else {
            tvToolbarRight?.isEnabled = false
            tvToolbarRight?.alpha = 0.2f
        }
    }

    /**
     * Reuses the player already registered for the key. Otherwise it creates one with the entity's
     * protocolType, and returns null if the key or the protocolType is missing.
     */
    private fun createPlayerIfNeed(): CameraPlayer3? {
        AppLog.i(PreviewCameraFragment::class.java, "GROUP_CAMERA_PLAYER", "createPlayerIfNeed() ")
        val key = getPlayerKey()
        return if (key == null) {
            null
        } else {
            var player = PlayerManager.getPlayer(key)
            if (player != null) {
                player
            } else {
                player = cameraEntity?.protocolType?.let {
                    PlayerManager.getOrCreatePlayer(
                        context,
                        it,
                        key
                    )
                }
                player
            }
        }
    }

    private fun getPlayerKey(): PlayerKey? {
        return cameraEntity?.let {
            // The key combines the camera's did and id, so a different id gives a different
            // player.
            PlayerKey(it.did, it.id)
        }
    }

    private fun setRendering(lock: Boolean) {
        rendering = lock
        changeBtnEnableState()
    }

    private fun setSeeking(seeking: Boolean) {
        this.seeking = seeking
        changeBtnEnableState()
    }

}
