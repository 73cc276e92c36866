/*
 * Shows a live camera preview beside two fence switches, one for entry and one for exit. The
 * switches read and write the camera points "4.34.85" (entry) and "4.38.85" (exit) through
 * SettingViewModel. Each write sends both points and changes the local flag only when the response
 * is a success or empty; notifySwitchUI then copies the flags back onto the checkboxes. The
 * preview player is looked up or created from a PlayerKey built from the entity's did and id. Keys
 * bound by the VideoCardView are kept in playerKeySet, which drives restarts when the fragment
 * becomes visible and the PlayerManager.decrementUse calls in onDestroy. The toolbar button is
 * enabled while the player is playing or locked; pressing it asks ControllerViewModel for the
 * current position and goes back on success.
 */
package com.drabevan.module.camera.setting.fence

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.api.camera.CameraConfig
import com.drabevan.api.camera.CameraEntity
import com.drabevan.arms.base.ui.fragment.BaseSupportFragment
import com.drabevan.camera.log.AppLog
import com.drabevan.module.camera.PlayerKeyBinding
import com.drabevan.module.camera.R
import com.drabevan.module.camera.VideoCardView
import com.drabevan.module.camera.manager.PlayerKey
import com.drabevan.module.camera.setting.SettingViewModel
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.viewmodel.ControllerViewModel
import com.drabevan.module.camera.widget.BaseCameraFragment
import com.drabevan.module.p2p.model.entity.ReadPointValueRespondEntity
import com.drabevan.module.player.CameraPlayer3
import app.camera.player.PlayerManager
import kotlinx.coroutines.launch

/**
 * Route path for opening this fragment by path; launch below opens it directly with the same
 * "camera_entity" argument that onViewCreated reads.
 */
@Route(path = "/lm_camera/FenceAreaFragment")
class FenceAreaFragment : BaseCameraFragment(){
    private var cameraEntity: CameraEntity? = null
    private var titleStr: String? = null
    /**
     * The ViewModelStoreOwner is the fragment returned by CameraUtils2.findRootFragment(this), so
     * this instance is shared with any other fragment that uses the same owner.
     */
    private val controllerViewModel by viewModels<ControllerViewModel>({
        CameraUtils2.findRootFragment(
            this
        )
    })
    override fun getResLayoutId(): Int = R.layout.lm_camera_fragment_fence_area

    val settingViewModel: SettingViewModel by viewModels()

    /**
     * rendering mirrors the player's lockedLive and seeking mirrors its playingLive;
     * changeBtnEnableState reads both.
     */
    private var rendering : Boolean = false
    private var seeking : Boolean = false

    override fun initViewModel() {
        super.initViewModel()
        // A successful response to the position request started by the toolbar button closes this
        // screen.
        controllerViewModel.getCurrentPositionRespondLiveData.observe(viewLifecycleOwner){
            if(it.isSuccess){
                activity?.onBackPressed()
            }
        }
    }
    /**
     * The button is enabled (alpha 1.0) while either flag is true and disabled (alpha 0.2) only
     * when both are false.
     */
    private fun changeBtnEnableState(){
        if(seeking || rendering){
            tvToolbarRight?.isEnabled = true
            tvToolbarRight?.alpha = 1.0f
        }else{
            tvToolbarRight?.isEnabled = false
            tvToolbarRight?.alpha = 0.2f
        }
    }
    private fun setRendering(state: Boolean) {
        rendering = state
        changeBtnEnableState()
    }
    private fun setSeeking(state: Boolean) {
        seeking = state
        changeBtnEnableState()
    }

    override fun isDarkMode(): Boolean {
        return true
    }
    private var framelayout: FrameLayout? = null
    private var cardView: VideoCardView? = null
    var switchExit : CheckBox? = null
    var switchEntry : CheckBox? = null
    /**
     * Pushes fenceEntry and fenceExit onto the checkboxes, so after a failed write the checkbox
     * returns to the last state the camera accepted.
     */
    private fun notifySwitchUI(){
        switchExit?.isChecked = fenceExit
        switchEntry?.isChecked = fenceEntry
    }
    /**
     * Both default to true and the checkboxes show that until querySwitchStatus returns; points
     * missing from the reply keep these defaults.
     */
    var fenceEntry = true
    var fenceExit = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        switchExit = view.findViewById(R.id.switchExit)
        switchEntry = view.findViewById(R.id.switchEntry)
        notifySwitchUI()
        // Must run before createPlayerIfNeed and resolution, which both read cameraEntity; with no
        // argument both do nothing.
        cameraEntity = arguments?.getParcelable("camera_entity")
        titleStr = ""
        setTitle("")
        
        // Returns null when there is no entity, and then nothing drives the toolbar button, which
        // keeps its initial state.
        val player = createPlayerIfNeed()
        player?.stateHolder?.playingLive?.observe(viewLifecycleOwner) {
            setSeeking(it)
        }
        player?.stateHolder?.lockedLive?.observe(viewLifecycleOwner) {
            setRendering(it)
        }
        framelayout = view.findViewById(R.id.framelayout)
        cardView = view.findViewById(R.id.card_view)
        resolution()
        // G400 models get square corners (0), every other model a radius of 16.
        val corner : Float = if (CameraConfig.isG400Camera(cameraEntity?.model)) {
            0f
        } else {
            16f
        }
        cardView?.fullScreenEnable = false
        cardView?.storageStateEnable = false
        cardView?.supportAdaptiveDimensionRatio = true
        cardView?.cornerRadius = corner
        
        // Records each PlayerKey the card view binds or unbinds; the set makes repeated bind or
        // unbind calls for the same key run the PlayerManager call only once.
        cardView?.startEventListener = object : PlayerKeyBinding {
            override fun bind(playerKey: PlayerKey?) {
                AppLog.i(FenceAreaFragment::class.java, "GROUP_CAMERA_PLAYER", "binding playerKey: $playerKey")
                if (playerKey != null && !playerKeySet.contains(playerKey)) {
                    playerKeySet.add(playerKey)
                    PlayerManager.getUseCount(playerKey)
                    AppLog.i(FenceAreaFragment::class.java, "GROUP_CAMERA_PLAYER", "added playerKey: $playerKey, total: ${playerKeySet.size}")
                }
            }

            override fun unbind(playerKey: PlayerKey?) {
                AppLog.i(FenceAreaFragment::class.java, "GROUP_CAMERA_PLAYER", "unbinding playerKey: $playerKey")
                // A key already removed by onDestroy is no longer in the set, so a later unbind
                // does not decrement its use a second time.
                if (playerKey != null && playerKeySet.contains(playerKey)) {
                    playerKeySet.remove(playerKey)
                    PlayerManager.decrementUse(playerKey)
                    AppLog.i(FenceAreaFragment::class.java, "GROUP_CAMERA_PLAYER", "removed playerKey: $playerKey, remaining: ${playerKeySet.size}")
                }
            }
        }
        
        cardView?.cameraEntity = cameraEntity
        
        // Requests the current position; the observer in initViewModel goes back when the request
        // succeeds.
        tvToolbarRight?.setOnClickListener {
            controllerViewModel.getCurrentPosition()
        }
        
        view.findViewById<TextView>(R.id.tvSetFence).setOnClickListener {
            FenceManager.jumpFenceEdit(cameraEntity)
        }
        switchEntry?.setOnClickListener {
            // The click arrives after the checkbox has already toggled, so if both boxes are now
            // unchecked, entry is re-checked, a toast is shown and nothing is sent. Example: entry
            // on, exit off, tapping entry is refused.
            val oldEntry = fenceEntry
            val valueMap = HashMap<String, String>()
            // 两个开关同时关闭时，不允许
            if (switchEntry?.isChecked != true && switchExit?.isChecked != true) {
                switchEntry?.setChecked(true)
                val msg =
                    resources.getString(R.string.lY96uAjk3u360)
                val toast = Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT)
                toast.show()
                return@setOnClickListener
            }

            // Entry is sent as the inverse of the stored flag and exit as its stored value.
            // Example: entry=true, exit=true gives "4.34.85"="0" and "4.38.85"="1".
            val intValueEntry = if (oldEntry) "0" else "1"
            val intValueExit = if (fenceExit) "1" else "0"
            valueMap["4.34.85"] = intValueEntry
            valueMap["4.38.85"] = intValueExit
            // Without a device id the checkbox stays toggled until the next notifySwitchUI resets
            // it.
            val did = cameraEntity?.did ?: return@setOnClickListener
            lifecycleScope.launch {
                updateFenceEntry(this@FenceAreaFragment, did, valueMap, oldEntry)
            }
        }
        switchExit?.setOnClickListener {
            // Same guard as the entry handler, here re-checking exit when both boxes would end up
            // unchecked.
            val oldExit = fenceExit
            val valueMap = HashMap<String, String>()
            // 两个开关同时关闭时，不允许
            if (switchEntry?.isChecked != true && switchExit?.isChecked != true) {
                switchExit?.setChecked(true)
                val msg =
                    resources.getString(R.string.lY96uAjk3u360)
                val toast = Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT)
                toast.show()
                return@setOnClickListener
            }

            // Entry keeps its stored value and exit is flipped. Example: entry=true, exit=false
            // sends "1" and "1".
            val intValueEntry = if (fenceEntry) "1" else "0"
            val intValueExit = if (oldExit) "0" else "1"
            valueMap["4.34.85"] = intValueEntry
            valueMap["4.38.85"] = intValueExit
            val did = cameraEntity?.did ?: return@setOnClickListener
            lifecycleScope.launch {
                updateFenceExit(this@FenceAreaFragment, did, valueMap)
            }
        }
        querySwitchStatus()
    }
    /** Writes both fence switches; the entry switch takes its new state only when the camera accepts it. */
    private suspend fun updateFenceEntry(fragment: FenceAreaFragment, did: String, valueMap: HashMap<String, String>, oldEntry: Boolean) {
        // The write is made inside the fragment's lifecycleScope, so it is cancelled if that scope
        // ends before it completes.
        val response = fragment.settingViewModel.writePointValueNew(did, valueMap)
        // An empty response counts as accepted. Example: oldEntry=true with success gives
        // fenceEntry=false; on failure it stays true and the checkbox is set back to checked.
        if (response.isSuccess || response.isEmpty) {
            fragment.fenceEntry = !oldEntry
        }
        fragment.notifySwitchUI()
    }

    /** Writes both fence switches; the exit switch takes the state sent only when the camera accepts it. */
    private suspend fun updateFenceExit(fragment: FenceAreaFragment, did: String, valueMap: HashMap<String, String>) {
        val response = fragment.settingViewModel.writePointValueNew(did, valueMap)
        if (response.isSuccess || response.isEmpty) {
            // The new exit state is read back from the value sent for "4.38.85", so it always
            // matches what was written.
            fragment.fenceExit = "1" == valueMap["4.38.85"]
        }
        fragment.notifySwitchUI()
    }

    /**
     * Reads both fence points once and copies any returned values into the flags; "1" means on and
     * every other value means off.
     */
    fun querySwitchStatus() {
        lifecycleScope.launch {
            val mediaKeyList : MutableList<String> = ArrayList()
            mediaKeyList.add("4.34.85")
            mediaKeyList.add("4.38.85")
            // Without a device id nothing is queried and the defaults stay shown.
            val did = cameraEntity?.did ?: return@launch
            val response = settingViewModel.queryResourceKotlin(did, mediaKeyList)
            if(response.isSuccess || response.isEmpty){
                val readPointValueRespondEntity = response.data as ReadPointValueRespondEntity
                // A null or empty list leaves both flags and the checkboxes unchanged.
                readPointValueRespondEntity.data?.let {
                    if(it.isNotEmpty()){
                        it.forEach {
                            if ("4.34.85" == it?.dataKey) {
                                fenceEntry = "1" == it.value
                            }else if ("4.38.85" == it?.dataKey) {
                                fenceExit = "1" == it.value
                            }
                        }
                        notifySwitchUI()
                    }
                }
            }
        }
    }
    /**
     * PlayerKeys currently bound by the card view; filled by startEventListener and emptied in
     * onDestroy.
     */
    val playerKeySet = mutableSetOf<PlayerKey>()

    /**
     * A key is the entity's did plus id, so the same camera maps to the same managed player.
     */
    private fun getPlayerKey(): PlayerKey? {
        return cameraEntity?.let { PlayerKey(it.did, it.id) }
    }
    /**
     * Returns the existing player for this camera and starts it if it is not playing, or asks
     * PlayerManager to create one for the entity's protocol type; it returns null when there is no
     * entity.
     */
    private fun createPlayerIfNeed(): CameraPlayer3? {
        AppLog.i(FenceAreaFragment::class.java, "GROUP_CAMERA_PLAYER", "createPlayerIfNeed() ")
        return getPlayerKey()?.let {
            var player: CameraPlayer3? = PlayerManager.getPlayer(it)
            AppLog.i(FenceAreaFragment::class.java, "GROUP_CAMERA_PLAYER", "existing player: $player")
            if (player == null) {
                AppLog.i(FenceAreaFragment::class.java, "GROUP_CAMERA_PLAYER", "creating new player")
                player = cameraEntity?.let { entity ->
                    PlayerManager.getOrCreatePlayer(context, entity.protocolType, it)
                }
            } else {
                AppLog.i(FenceAreaFragment::class.java, "GROUP_CAMERA_PLAYER", "reusing existing player")
                // A reused player with no controller is returned as it is, without being started.
                val controller = player.controller
                if (controller != null) {
                    val isPlaying = controller.isPlaying()
                    AppLog.i(FenceAreaFragment::class.java, "GROUP_CAMERA_PLAYER", "player isPlaying: $isPlaying")
                    if (!controller.isPlaying()) {
                        AppLog.i(FenceAreaFragment::class.java, "GROUP_CAMERA_PLAYER", "starting player...")
                        controller.start()
                        val isPlayingAfter = controller.isPlaying()
                        AppLog.i(FenceAreaFragment::class.java, "GROUP_CAMERA_PLAYER", "player started, isPlaying: $isPlayingAfter")
                    }
                }
            }
            AppLog.i(FenceAreaFragment::class.java, "GROUP_CAMERA_PLAYER", "final player: $player")
            return player
        }
    }
    /**
     * With no bound keys the entity is set on the card view again after the view's pending work
     * has run; otherwise the entity is checked and any stopped bound players are started.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        AppLog.i(FenceAreaFragment::class.java, "GROUP_CAMERA_PLAYER", "onSupportVisible() called, playerKeySet: $playerKeySet")
        if (playerKeySet.isEmpty()) {
            AppLog.i(FenceAreaFragment::class.java, "GROUP_CAMERA_PLAYER", "no players found, reinitializing...")
            cardView?.post {
                cardView?.cameraEntity = cameraEntity
            }
        } else {
            ensureVideoCardViewReady()
            restartPlayersIfNeeded()
        }
    }
    
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        AppLog.i(FenceAreaFragment::class.java, "GROUP_CAMERA_PLAYER", "onSupportInvisible() called")
    }

    /**
     * Sets the card view's entity again only when the card view's current entity is not equal to
     * this fragment's entity.
     */
    private fun ensureVideoCardViewReady() {
        cardView?.let { cv ->
            AppLog.i(FenceAreaFragment::class.java, "GROUP_CAMERA_PLAYER", "ensuring VideoCardView ready, current entity: ${cv.cameraEntity}")
            if (cv.cameraEntity != cameraEntity) {
                    AppLog.i(FenceAreaFragment::class.java, "GROUP_CAMERA_PLAYER", "updating VideoCardView entity to: $cameraEntity")
                cv.cameraEntity = cameraEntity
            }
        }
    }

    /**
     * Starts every bound player whose controller exists and is not playing; keys whose player
     * PlayerManager no longer has are skipped.
     */
    private fun restartPlayersIfNeeded() {
            playerKeySet.forEach { playerKey ->
                val player = PlayerManager.getPlayer(playerKey)
                if (player != null) {
                    val controller = player.controller
                    if (controller != null) {
                        val isPlaying = controller.isPlaying()
                        AppLog.i(FenceAreaFragment::class.java, "GROUP_CAMERA_PLAYER", "checking player $playerKey, isPlaying: $isPlaying")
                        if (!controller.isPlaying()) {
                            AppLog.i(FenceAreaFragment::class.java, "GROUP_CAMERA_PLAYER", "restarting player $playerKey...")
                            controller.start()
                            val isPlayingAfter = controller.isPlaying()
                    AppLog.i(FenceAreaFragment::class.java, "GROUP_CAMERA_PLAYER", "player ${playerKey} restarted, isPlaying: $isPlayingAfter")
                        }
                    }
                }
            }
        }

    override fun onPause() {
        super.onPause()
        AppLog.i(FenceAreaFragment::class.java, "GROUP_CAMERA_PLAYER", "onPause() called")
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Decrements the use of each key still bound, then clears the set, so unbind calls that arrive
     * later do nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        AppLog.i(FenceAreaFragment::class.java, "GROUP_CAMERA_PLAYER", "onDestroy() - cleaning up ${playerKeySet.size} players")
            playerKeySet.forEach { playerKey ->
                PlayerManager.decrementUse(playerKey)
            }
            playerKeySet.clear()
    }
    /**
     * Sets a ConstraintLayout dimension ratio in "W:H" form on the video frame; if the frame's
     * layout params are not ConstraintLayout params, only an error is logged. The change runs in a
     * post, after the frame's pending layout work.
     */
    private fun setFrameLayoutAspectRatio(aspectRatio: String) {
        Log.d("FenceAreaFragment", "setFrameLayoutAspectRatio called with: $aspectRatio")
        
        framelayout?.let { frameLayout ->
            // 先获取当前的 LayoutParams
            frameLayout.post {
                // Only a ConstraintLayout parent gives params of this type; any other parent
                // yields null and leaves the frame as it was.
                val currentLayoutParams = frameLayout.layoutParams as? ConstraintLayout.LayoutParams
                
                if (currentLayoutParams != null) {
                    Log.d("FenceAreaFragment", "Before setting - dimensionRatio: ${currentLayoutParams.dimensionRatio}")
                    
                    // 设置新的宽高比
                    currentLayoutParams.dimensionRatio = aspectRatio
                    
                    Log.d("FenceAreaFragment", "After setting - dimensionRatio: $aspectRatio")
                    
                    // 应用新的 LayoutParams
                    frameLayout.layoutParams = currentLayoutParams
                    
                    // 强制重新布局
                    frameLayout.requestLayout()
                    
                    Log.d("FenceAreaFragment", "LayoutParams applied successfully")
                } else {
                    Log.e("FenceAreaFragment", "Failed to get LayoutParams - layoutParams is null")
                }
            }
        }
    }
    /**
     * Picks the preview frame's ratio from the camera model: G400 gets "4:4" (square), G4 Pro
     * "4:3", and every other model, including a null entity, "16:9".
     */
    fun resolution() {
        val model = cameraEntity?.model
        val isG400 = CameraConfig.isG400Camera(model)
        val isG4Pro = CameraConfig.isG4ProCamera(model)
        Log.d("FenceAreaFragment", "Camera model: $model")
        Log.d("FenceAreaFragment", "isG400: $isG400, isG4Pro: $isG4Pro")
        // Posted so it runs after framelayout has been attached; setFrameLayoutAspectRatio posts
        // once more before changing the params.
        framelayout?.post{
            if(isG400) {
                Log.d("FenceAreaFragment", "Setting aspect ratio to 4:3")
                setFrameLayoutAspectRatio("4:4")
            }else{
                if(isG4Pro){
                    setFrameLayoutAspectRatio("4:3")
                }else{
                    Log.d("FenceAreaFragment", "Setting aspect ratio to 16:9")
                    setFrameLayoutAspectRatio("16:9")
                }
            }
        }
    }

    companion object {
        /**
         * Passes the entity under "camera_entity", the key onViewCreated reads. A null host
         * fragment means nothing is started, and a null entity opens the screen without a camera.
         */
        fun launch(fragment: BaseSupportFragment?, cameraEntity: CameraEntity?) {
            val f = FenceAreaFragment()
            val bundle = Bundle()
            bundle.putParcelable("camera_entity", cameraEntity)
            f.arguments = bundle
            fragment?.start(f)
        }
    }
}
