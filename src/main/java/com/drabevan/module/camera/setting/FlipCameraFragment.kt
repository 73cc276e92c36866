/*
 * Shows a live preview of one camera next to a switch that toggles the device attribute
 * "handstand_enable". onViewCreated builds a CameraEntity from the did and model arguments, gets a
 * player from PlayerManager and wires up the card view, the switch and the shared
 * SettingViewModel. The switch state is never set directly. Every query, refresh event or matching
 * DevicePropChangeEvent goes through queryCurPosition, and the answer on resKeyValueMapLiveData
 * sets isHandstand and the icon rotation. Player keys that the card view binds are kept in
 * playerKeySet so that pause and destroy reach every bound player.
 */
package com.drabevan.module.camera.setting

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.api.camera.CameraEntity
import com.drabevan.arms.base.ui.fragment.BaseSupportFragment
import com.drabevan.camera.log.AppLog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.MelnovikCameraCardView
import com.drabevan.module.camera.PlayerKeyBinding
import com.drabevan.module.camera.R
import com.evririo.melnovik.device.event.DevicePropChangeEvent
import com.drabevan.module.camera.manager.PlayerKey
import com.drabevan.module.camera.model.repository.CameraRepository
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.utils.JumpToPageUtil
import com.drabevan.module.player.CameraPlayer3
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.camera.player.PlayerManager

@Route(path = "/lm_camera/MELNOVIK_CAMERA_FLIP_CAMERA_FRAGMENT")
class FlipCameraFragment : BaseFragment() {

    private var cardView: MelnovikCameraCardView? = null

    private var ivSwitch: ImageView? = null

    private var titleStr: String? = null
    private var did: String? = null

    private var model: String? = null
    private var container: FrameLayout? = null

    /**
     * The owner is the root fragment found by CameraUtils2, so every fragment using the same owner
     * gets the same SettingViewModel instance.
     */
    private val settingViewModel: SettingViewModel by viewModels(ownerProducer = { CameraUtils2.findRootFragment(this) })

    private var cameraEntity: CameraEntity? = null

    companion object {

        /**
         * This key is both read and written; the observer at 265 treats the value "1" as
         * handstand.
         */
        const val INSTALL_ATTR_KEY = "handstand_enable"
        const val KEY_MODEL = "model"
        const val KEY_DID = "did"
        const val KEY_TITLE = "title"

        /**
         * Puts the title into the arguments and pushes the new fragment through start on the
         * caller; nothing happens when from is null.
         */
        fun launch(from: BaseSupportFragment?, cameraEntity: CameraEntity, title: String){
            from?.start(FlipCameraFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_TITLE, title)
                }
            })
        }

    }
    override fun isDarkMode(): Boolean {
        return true
    }

    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_fragment_flip_preview_camera
    }

    override fun initViewModel() {
        super.initViewModel()
    }

    /**
     * 查询翻转状态
     */
    private fun queryCurPosition() {
        // The answer arrives later on resKeyValueMapLiveData, where the observer updates
        // isHandstand and the icon.
        settingViewModel.queryResKeyValue(listOf(INSTALL_ATTR_KEY))
    }

    /**
     * Stays null until the first query answer arrives; while it is null, a tap re-queries instead
     * of writing.
     */
    private var isHandstand: Boolean? = null

    private var newValue: Boolean? = null

    /**
     * 修改按钮状态
     */
    private fun changeBtnEnableState() {
        // The button is enabled when either flag is true. For example, seeking=false and
        // rendering=true gives enabled at alpha 1, while both false gives disabled at alpha 0.2.
        val enable = seeking || rendering
        if (!enable) {
            ivSwitch?.isEnabled = false
            ivSwitch?.alpha = 0.2f
        } else {
            ivSwitch?.isEnabled = true
            ivSwitch?.alpha = 1f
        }
    }

    /**
     * 切换状态
     */
    private fun switchPosition() {
        // When the state is unknown, a tap only re-queries, so a tap made before any answer writes
        // nothing.
        when (isHandstand) {
            null -> {
                queryCurPosition()
            }

            else -> {
                isHandstand?.apply {
                    // Writes the opposite value: true sends "0" and false sends "1". The icon
                    // changes only after the device reports back through the query path.
                    val attrValue = if (this) "0" else "1"
                    settingViewModel.changeAttrValue(mapOf(INSTALL_ATTR_KEY to attrValue))
                }
            }
        }
    }

    /**
     * seeking mirrors the player's playingLive and rendering mirrors its lockedLive (see the
     * observers at 197 and 200).
     */
    private var seeking: Boolean = false
    private var rendering: Boolean = false

    private fun setSeeking(seeking: Boolean) {
        this.seeking = seeking
        changeBtnEnableState()
    }

    private fun setRendering(rendering: Boolean){
        this.rendering = rendering
        changeBtnEnableState()
    }

    /**
     * Reuses an existing player for the key and creates one only when cameraEntity is set; without
     * a cameraEntity there is no key, so the method returns null.
     */
    private fun createPlayerIfNeed(): CameraPlayer3? {
        AppLog.i(FlipCameraFragment::class.java, "GROUP_CAMERA_PLAYER", "createPlayerIfNeed() ")
        val key = getPlayerKey()
        return key?.let {
            var player = PlayerManager.getPlayer(key)
            if (player == null) {
                cameraEntity?.let {
                    player = PlayerManager.getOrCreatePlayer(context, it.protocolType, key)
                }
            }
            player
        }
    }


    /**
     * Decrements each key still in the set. Keys already unbound were decremented and removed in
     * unbind, so they are not counted again here.
     */
    override fun onDestroy() {
        super.onDestroy()
        playerKeySet.forEach {
            PlayerManager.decrementUse(it)
        }
    }


    private var cameraRepository: CameraRepository = CameraRepository()

    /**
     * The LinkedHashSet keeps keys in binding order and ignores a key that is already present.
     */
    val playerKeySet: MutableSet<PlayerKey> = LinkedHashSet()

    private fun getPlayerKey(): PlayerKey? {
        return cameraEntity?.let {
            // The key pairs the device did with the entity id, which onViewCreated fixes to
            // "preview".
            PlayerKey(it.did, it.id)
        }
    }


    override fun onPause() {
        super.onPause()
        // Pauses the controller of every bound player that PlayerManager still holds.
        playerKeySet.forEach {
            PlayerManager.getPlayer(it)?.controller?.setPaused(true)
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Paired with unregister in onDestroyView; EventBus throws if the same subscriber
        // registers twice without unregistering.
        EventBus.getDefault().register(this)


        did = arguments?.getString(KEY_DID)
        model = arguments?.getString(KEY_MODEL)

        // The entity and the view model are set up only when both arguments are present. Otherwise
        // cameraEntity stays null, no player is created and the card gets a null entity.
        if (did != null && model != null) {
            cameraEntity = CameraEntity(did!!, model!!, "").apply {
                id = "preview"
            }
            settingViewModel.initViewModel(did!!)
        }

        titleStr = arguments?.getString(KEY_TITLE)
        if (titleStr != null) {
            setTitle(titleStr!!)
        }

        // The observers are tied to viewLifecycleOwner and end with the view; the !! throws if
        // either live value emits null.
        createPlayerIfNeed()?.run {
            stateHolder?.playingLive?.observe(viewLifecycleOwner){ playing ->
                setSeeking(playing!!)
            }
            stateHolder?.lockedLive?.observe(viewLifecycleOwner){ locked ->
                setRendering(locked!!)
            }
        }

        cardView = view.findViewById(R.id.card_view)
        cardView?.apply {
            setActionListener(object: MelnovikCameraCardView.ActionListener{
                override fun onGoToCameraConfigPage() {}

                override fun onGoToDetailPage(ipc: CameraEntity?): Boolean {
                    return false
                }

                override fun onGoToOfflineHelpPage() {
                    JumpToPageUtil.jumpToDeviceOfflinePage(
                        this@FlipCameraFragment.cameraEntity?.did,
                        this@FlipCameraFragment.cameraEntity?.model
                    )
                }

                override fun onLongClick(view: View?): Boolean {
                    return false
                }

            })
        }
        // Limits the card to a live preview by turning off playback, full-screen and storage
        // state.
        cardView?.setPlaybackEnable(false)
        cardView?.setFullScreenEnable(false)
        cardView?.setStorageStateEnable(false)
        cardView?.setStartEventListener(object : PlayerKeyBinding {
            override fun bind(key: PlayerKey?) {
                // A key is added only once, so repeated bind calls for the same key do nothing; a
                // null key is never added.
                if (!playerKeySet.contains(key)) {
                    key?.let {
                        playerKeySet.add(it)
                    }
                    PlayerManager.getUseCount(key)
                }
            }

            override fun unbind(key: PlayerKey?) {
                // Only keys bound here are removed and decremented, so onDestroy won't decrement
                // them a second time.
                if (playerKeySet.contains(key)) {
                    playerKeySet.remove(key)
                    PlayerManager.decrementUse(key)
                }
            }

        })
        cardView?.setCameraEntity(cameraEntity)

        ivSwitch = view.findViewById(R.id.iv_switch)
        ivSwitch?.setOnClickListener {
            switchPosition()
        }

        tvToolbarRight?.setOnClickListener {
        }

        // Paired with unsubscribeDeviceProp in onDestroyView.
        settingViewModel.subscribeDeviceProp(listOf(INSTALL_ATTR_KEY))

        // Shows the toast only when the write succeeds; the displayed state waits for the next
        // query result.
        settingViewModel.writeResLiveEvent.observe(viewLifecycleOwner){
            if (it.isSuccess){
                Toast.makeText(context, R.string.app_camera_setting_screen_rotate_tips, Toast.LENGTH_SHORT).show()
            }
        }
        settingViewModel.resKeyValueMapLiveData.observe(viewLifecycleOwner){
            // A null value means the key is missing from the result, so the state is left as it
            // was. Any value other than "1" counts as not handstand; for example, "0" sets
            // rotationX to 0.
            when(it[INSTALL_ATTR_KEY]){
                null -> {}
                "1" -> {
                    ivSwitch?.rotationX = 180f
                    isHandstand = true
                }
                else ->{
                    ivSwitch?.rotationX = 0f
                    isHandstand = false
                }
            }
        }

        settingViewModel.singleRefreshLiveEvent.observe(viewLifecycleOwner){
            queryCurPosition()
        }

        // The first query runs when the view is created, so the switch reflects the device before
        // any tap.
        queryCurPosition()
    }

    /**
     * 当前设备发生属性变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: DevicePropChangeEvent) {
        // Reacts only to changes of this key on this device; events for other dids or attributes
        // are ignored.
        if (event.did == this.did && event.attr == INSTALL_ATTR_KEY) {
            queryCurPosition()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the EventBus registration and the device property subscription made in
        // onViewCreated.
        EventBus.getDefault().unregister(this)
        settingViewModel.unsubscribeDeviceProp(listOf(INSTALL_ATTR_KEY))
    }
}
