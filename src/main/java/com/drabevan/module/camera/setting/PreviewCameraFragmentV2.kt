/*
 * Shows a camera preview on which the current position can be confirmed or the stored pointer
 * deleted. The fragment reads a CameraEntity, a title and a description from its arguments and
 * hosts a SimpleControllerFragment in a container. It uses a ControllerViewModel scoped to the
 * root fragment. The player's playingLive and lockedLive states feed the seeking and rendering
 * flags, whose setters toggle the delete icon and an overlay that blocks input. Player keys bound
 * by the card view are tracked in playerKeySet so their use counts can be released on destroy.
 */
package com.drabevan.module.camera.setting

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.drabevan.api.camera.CameraEntity
import com.drabevan.arms.base.ui.fragment.BaseSupportFragment
import com.drabevan.camera.log.AppLog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.DialogUtils
import com.drabevan.module.camera.MelnovikCameraCardView
import com.drabevan.module.camera.PlayerKeyBinding
import com.drabevan.module.camera.R
import com.drabevan.module.camera.component.PresetPositionListDialogFragment
import com.drabevan.module.camera.manager.PlayerKey
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.module.camera.ui.dialog.SecondaryConfirmationDialog
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.utils.JumpToPageUtil
import com.drabevan.module.camera.viewmodel.ControllerViewModel
import com.drabevan.module.player.CameraPlayer3
import app.camera.player.PlayerManager

class PreviewCameraFragmentV2: BaseFragment() {
    private var titleStr: String? = null
    private var desc: String? = null
    private var cameraEntity: CameraEntity? = null
    private var tvPresetPst: TextView? = null
    private var tvDesc: TextView? = null
    private var tvConfirm: TextView? = null
    private var container: FrameLayout? = null
    private var disableView: View? = null
    private var cardView: MelnovikCameraCardView?= null
    private var ivTitleBarRight: ImageView?= null

    /**
     * Mirrors the player's playingLive state. Every assignment re-evaluates the icon and overlay
     * state, even when the value is unchanged.
     */
    private var seeking = false
        set(value) {
            field = value
            changeBtnEnableState()
        }

    /**
     * Mirrors the player's lockedLive state. Its setter has the same side effect as seeking.
     */
    private var rendering = false
        set(value) {
            field = value
            changeBtnEnableState()
        }

    /**
     * When either flag is true, the delete icon becomes clickable at full opacity, the blocking
     * overlay is hidden and the one-time position change is attempted. When both are false, the
     * icon is disabled at 0.2 alpha and the overlay covers the controls.
     */
    private fun changeBtnEnableState(){
        if(seeking || rendering){
            ivTitleBarRight?.apply {
                isEnabled = true
                alpha = 1.0f
            }
            disableView?.visibility = View.GONE
            changePositionIfNeed()
        }else{
            ivTitleBarRight?.apply {
                isEnabled = false
                alpha = 0.2f
            }
            disableView?.visibility = View.VISIBLE
        }
    }

    /**
     * Runs at most once per fragment instance. The first time either flag turns true, a non-empty
     * stored pointer is sent to changeCurrentPosition. changed is set even when the pointer is
     * null or empty, so a pointer stored later is not sent.
     */
    private fun changePositionIfNeed(){
        if(!changed){
            controllerViewModel.singleCurrentPointerLiveEvent.value?.takeIf {
                it.isNotEmpty()
            }?.also {
                controllerViewModel.changeCurrentPosition(it)
            }
            changed = true
        }
    }

    /**
     * Guards changePositionIfNeed so the move request is made only once.
     */
    private var changed = false

    /**
     * Reuses an existing player for the key, or else creates one for the entity's protocol type.
     * It returns null when there is no cameraEntity, and the state observers in onViewCreated are
     * then skipped.
     */
    private fun createPlayerIfNeed(): CameraPlayer3? {
        AppLog.i(
            this.javaClass,
            "GROUP_CAMERA_PLAYER",
            "createPlayerIfNeed() "
        )
        val playerKey = getPlayerKey() ?: return null
        return PlayerManager.getPlayer(playerKey) ?: cameraEntity?.let {
            PlayerManager.getOrCreatePlayer(
                context,
                it.protocolType,
                playerKey
            )
        }
    }

    /**
     * Builds the key from the entity's did and id. It is null until cameraEntity has been read
     * from the arguments.
     */
    private fun getPlayerKey(): PlayerKey? {
        return cameraEntity?.let {
            PlayerKey(
                    it.did,
                    it.id
            )
        }
    }

    /**
     * Scoped to the root fragment found by CameraUtils2, so the view model's state outlives this
     * fragment and is shared with other fragments using the same owner.
     */
    private val controllerViewModel: ControllerViewModel by viewModels(
        ownerProducer = {
            CameraUtils2.findRootFragment(this)
        }
    )

    /**
     * Holds the keys bound through the card view. Each entry is released with decrementUse in
     * onDestroy unless unbind has already removed it.
     */
    val playerKeySet:MutableSet<PlayerKey> = mutableSetOf()

    /**
     * Created lazily on first show and reused afterwards. The dismiss callback refers to the same
     * lazy instance.
     */
    private val presetPositionListDialog: PresetPositionListDialogFragment by lazy {
        PresetPositionListDialogFragment(controllerViewModel.adapter) { presetPositionListDialog.dismiss() } }


    override fun isDarkMode(): Boolean =true

    override fun initViewModel() {
        super.initViewModel()
        // A successful current-position request closes the screen.
        controllerViewModel.getCurrentPositionRespondLiveData.observe(viewLifecycleOwner) {
            if (it.isSuccess()){
                activity?.onBackPressed()
            }
        }
        controllerViewModel.changeCurrentPositionRespondLiveData.observe(viewLifecycleOwner){
            if (it.isSuccess()){
                Toast.makeText(context,getString(R.string.app_camera_set_position_move_toast), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun getResLayoutId(): Int =R.layout.lm_camera_fragment_preview_camera_v2

    /**
     * Releases the player uses still held for keys that the card view never unbound.
     */
    override fun onDestroy() {
        super.onDestroy()
        for (playerKey in playerKeySet){
            PlayerManager.decrementUse(playerKey)
        }
    }

    /**
     * Pauses every tracked player that still exists when the fragment leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        for (playerKey in playerKeySet) {
            PlayerManager.getPlayer(playerKey)?.controller?.setPaused(true)
        }
    }

    override fun onStop() {
        super.onStop()
    }

    var mDeleteDialog: SecondaryConfirmationDialog? = null
    /**
     * Dismisses any dialog that is still added before building a new one, so only one delete
     * confirmation is shown at a time.
     */
    private fun showDeleteDialog(){
        if (mDeleteDialog?.isAdded == true) {
            mDeleteDialog?.dismiss()
        }
        val text = resources.getString(R.string.app_camera_record_position_delete)
        mDeleteDialog = SecondaryConfirmationDialog()
            .setTitle(text)
            .setCancelClickListener(getString(R.string.common_cancel), object : OnClickListener {
                override fun onClick(dialog: DialogFragment, value: String?) {
                    mDeleteDialog?.dismiss()
                }
            })
            .setConfirmClickListener(getString(R.string.doorlock_delete),object : OnClickListener {
                override fun onClick(dialog: DialogFragment, value: String?) {
                    mDeleteDialog?.dismissAllowingStateLoss()
                    // Sets the shared pointer to an empty string before going back, so the delete
                    // icon stays hidden and no position change is sent for it.
                    controllerViewModel.singleCurrentPointerLiveEvent.value = ""
                    activity?.onBackPressed()
                }
            })
        mDeleteDialog?.let {
            DialogUtils.INSTANCE.compatPadDialog(
                it,
                this,
                DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM))
            it.show(childFragmentManager,null)
        }
    }

    /**
     * Switches the shared adapter to style 1 and hides the add and edit buttons, then asks the
     * view model to refresh the list.
     */
    private fun showPresetPositionDialog() {
        controllerViewModel.adapter.style = 1

        presetPositionListDialog
            .show(childFragmentManager, "presetListDialog")
        presetPositionListDialog.setShowAddButton(false)
        presetPositionListDialog.setShowEditButton(false)
        controllerViewModel.updatePresetPositionList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cameraEntity = arguments?.getParcelable(KEY_ENTITY)

        // Initialises the shared view model only when it has no did yet, so a model already set up
        // under the root fragment keeps its state.
        if(controllerViewModel.did.isEmpty())
            cameraEntity?.let {
                controllerViewModel.initViewModel(it.did,it.model)
            }

        titleStr = arguments?.getString(KEY_TITLE)
        desc = arguments?.getString(KEY_TEXT_DESC)


        titleStr?.let {
            setTitle(it)
        }
        tvDesc = view.findViewById(R.id.tv_desc)
        tvDesc?.text = desc

        tvPresetPst = view.findViewById(R.id.tv_preset_pst)
        tvPresetPst?.setOnClickListener {
            showPresetPositionDialog()
        }

        tvConfirm = view.findViewById(R.id.tv_confirm)
        tvConfirm?.setOnClickListener {
            controllerViewModel.getCurrentPosition()
        }

        val player = createPlayerIfNeed()

        // playingLive feeds seeking and lockedLive feeds rendering. Either one being true unlocks
        // the controls.
        player
            ?.stateHolder
            ?.playingLive
            ?.observe(viewLifecycleOwner){
                seeking = it
            }

        player
            ?.stateHolder
            ?.lockedLive
            ?.observe(viewLifecycleOwner){
                rendering = it
            }

        ivTitleBarRight = view.findViewById(R.id.iv_title_bar_right)
        ivTitleBarRight?.apply {
            // The delete icon is shown only when a pointer is already stored.
            this.visibility = if(controllerViewModel.singleCurrentPointerLiveEvent.value.isNullOrEmpty()) View.GONE else View.VISIBLE
            setOnClickListener{
                showDeleteDialog()
            }
        }
        disableView = view.findViewById(R.id.view_disable)
        // Consumes clicks so the overlay blocks the controls beneath it while both flags are
        // false.
        disableView?.setOnClickListener {
            //do nothing
        }
        cardView =  view.findViewById(R.id.card_view)
        cardView?.actionListener = object : MelnovikCameraCardView.ActionListener {
            override fun onGoToCameraConfigPage() {

            }

            override fun onGoToDetailPage(cameraEntity: CameraEntity?): Boolean {
                return false
            }

            override fun onGoToOfflineHelpPage() {
                JumpToPageUtil.jumpToDeviceOfflinePage(this@PreviewCameraFragmentV2.cameraEntity?.did,this@PreviewCameraFragmentV2.cameraEntity?.model)
            }

            override fun onLongClick(v: View?): Boolean {
                return false
            }

        }
        // Disables playback, full screen and the storage state display on this card.
        cardView?.playbackEnable = false
        cardView?.fullScreenEnable = false
        cardView?.storageStateEnable = false

        cardView?.startEventListener = object: PlayerKeyBinding{
            // Adds a key only the first time it is bound. A null key is never stored.
            override fun bind(playerKey: PlayerKey?) {
                if(!playerKeySet.contains(playerKey)){
                    playerKey?.let {
                        playerKeySet.add(it)
                    }
                    PlayerManager.getUseCount(playerKey)
                }
            }

            // Removes a tracked key and calls decrementUse for it, so onDestroy does not release
            // the same key again.
            override fun unbind(playerKey: PlayerKey?) {
                playerKey?.let {
                    if(playerKeySet.contains(it)){
                        playerKeySet.remove(it)
                        PlayerManager.decrementUse(it)
                    }
                }
            }
        }
        cardView?.cameraEntity = cameraEntity

        container = view.findViewById(R.id.fl_container)

        // The controller fragment is loaded only when an entity was passed in the arguments.
        cameraEntity?.let {
            loadRootFragment(R.id.fl_container,SimpleControllerFragment.newInstance(it))
        }
    }

    companion object{
        const val KEY_TITLE="camera_title"

        const val KEY_TEXT_DESC="camera_desc"
        const val KEY_ENTITY="camera_entity"

        /**
         * Packs the entity, title and description under the companion keys and starts the preview
         * from the given fragment. Nothing is started when fragment is null.
         */
        fun launch(fragment: BaseSupportFragment?, cameraEntity:CameraEntity,title: String,desc: String){
            val previewFragment = PreviewCameraFragmentV2()
            val args = Bundle()
            args.putParcelable(KEY_ENTITY,cameraEntity)
            args.putString(KEY_TITLE,title)
            args.putString(KEY_TEXT_DESC,desc)
            previewFragment.arguments = args
            fragment?.start(previewFragment)
        }
    }
}
