/*
 * Hosts a screen where the user edits a camera's motion-detection grid over a live camera card,
 * and saves the grid back through a view model shared with the root fragment. Arguments from
 * launch carry the camera, grid size, title and optional region JSON. The starting grid comes
 * either from the detect-region JSON argument or, when that is absent, from a read by dataKey, and
 * it is kept as the baseline for change detection. The player's playing and locked states decide
 * whether the grid view is shown and whether the toolbar save button is enabled. Player keys bound
 * by the card view are tracked so that onPause can pause their players and onDestroy can release
 * them.
 */
package com.drabevan.module.camera.setting

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.api.camera.CameraEntity
import com.drabevan.arms.base.ui.fragment.BaseSupportFragment
import com.drabevan.camera.log.AppLog
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.MelnovikCameraCardView
import com.drabevan.module.camera.PlayerKeyBinding
import com.drabevan.module.camera.R
import com.drabevan.module.camera.RootCheckable
import com.drabevan.module.camera.config.LiveEventData
import com.drabevan.module.camera.manager.PlayerKey
import com.drabevan.module.camera.ui.LmCameraDetectionAreaSelectionView
import com.drabevan.module.camera.utils.BoolArrayMapConverter
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.utils.JumpToPageUtil
import com.drabevan.module.camera.viewmodel.CameraDetectViewModel
import com.drabevan.module.player.CameraPlayer3
import app.camera.player.PlayerManager
import org.json.JSONObject

@Route(path = "/lm_camera/MELNOVIK_CAMERA_DETECT_AREA_FRAGMENT")
class DetectionAreaFragment : BaseFragment(), RootCheckable, AndroidExtensions by AndroidExtensionsImpl() {

    companion object {
        const val KEY_ENTITY = "camera_entity"
        const val KEY_DATA = "data_key"
        const val KEY_TITLE = "camera_title"
        const val KEY_REGION = "detect_region"
        const val KEY_BLOCK_REGION = "block_region"
        const val KEY_ROWS = "rows"
        const val KEY_COLS = "cols"

        /**
         * Builds the argument bundle read back in onCreate and pushes the new fragment onto frag's
         * stack; when frag is null nothing is started.
         */
        fun launch(
            frag: BaseSupportFragment?,
            cameraEntity: CameraEntity,
            dataKey: String,
            detectRegion: String?,
            title: String,
            rows: Int,
            cols: Int,
            blockRegion: String? = null
        ) {
            val fragment = DetectionAreaFragment()
            val bundle = Bundle()
            bundle.putParcelable(KEY_ENTITY, cameraEntity)
            bundle.putString(KEY_TITLE, title)
            bundle.putString(KEY_DATA, dataKey)
            bundle.putString(KEY_REGION, detectRegion)
            bundle.putString(KEY_BLOCK_REGION, blockRegion)
            bundle.putInt(KEY_ROWS, rows)
            bundle.putInt(KEY_COLS, cols)
            fragment.arguments = bundle
            frag?.start(fragment)
        }

    }

    private var cameraEntity: CameraEntity? = null
    private var dataKey: String? = null
    private var titleStr: String? = null
    /**
     * These defaults stay in place only when the fragment has no arguments; otherwise onCreate
     * overwrites them with the ROWS and COLS values.
     */
    private var rows = 9
    private var cols = 16
    /**
     * Baseline grid for change detection; view writes get deep copies, so user edits never change
     * it.
     */
    private var originRegion: Array<BooleanArray>? = null
    private var mExitDialog: CustomAlertDialog? = null
    private var gestureMutiplyAreaChooseView: LmCameraDetectionAreaSelectionView? = null

    /**
     * Scoped to the root fragment found by CameraUtils2, so other fragments under the same root
     * share this instance and its LiveData.
     */
    private val cameraDetectViewModel: CameraDetectViewModel by viewModels(ownerProducer = { CameraUtils2.findRootFragment(this) })


    /**
     * Driven by the player's lockedLive; every assignment re-runs changeBtnEnableState.
     */
    private var rendering = false
        set(value) {
            field = value
            changeBtnEnableState()
        }


    /**
     * Driven by the player's playingLive; every assignment re-runs changeBtnEnableState.
     */
    private var seeking = false
        set(value) {
            field = value
            changeBtnEnableState()
        }

    private var cardView: MelnovikCameraCardView? = null

    /**
     * Keys bound through the card view's PlayerKeyBinding; insertion order is kept, and duplicates
     * are skipped by bind.
     */
    private val mutablePlayerKeySet = LinkedHashSet<PlayerKey>()
    val playerKeySet: Set<PlayerKey> get() = mutablePlayerKeySet

    /** 母机did - 当前播放通道的id */
    private val playerKey: PlayerKey? get() = cameraEntity?.let { PlayerKey(it.did, it.id) }

    private var blockRegion: Array<BooleanArray>? = null

    private var llNote: LinearLayout? = null


    /**
     * The grid is shown while either flag is true, and save is enabled only then and only if the
     * selection differs deeply from originRegion. For example, if playing is true and one cell is
     * toggled, the save button goes to alpha 1; if that cell is toggled back, it returns to 0.2
     * and is disabled.
     */
    private fun changeBtnEnableState() {
        if (seeking || rendering) {
            gestureMutiplyAreaChooseView?.visibility = View.VISIBLE
        } else {
            gestureMutiplyAreaChooseView?.visibility = View.GONE
        }
        if (seeking || rendering) {
            if (!originRegion.contentDeepEquals(gestureMutiplyAreaChooseView?.selectedGrids)) {
                tvToolbarRight?.isEnabled = true
                tvToolbarRight?.alpha = 1f
            } else {
                tvToolbarRight?.isEnabled = false
                tvToolbarRight?.alpha = 0.2f
            }
        } else {
            tvToolbarRight?.isEnabled = false
            tvToolbarRight?.alpha = 0.2f
        }
    }


    /**
     * 只在需要时创建Player
     */
    private fun createPlayerIfNeed(): CameraPlayer3? {
        AppLog.i(DetectionAreaFragment::class.java, "GROUP_CAMERA_PLAYER", "createPlayerIfNeed() ")
        // Reuses a registered player for the key and otherwise creates one for the entity's
        // protocol type; the result is null when cameraEntity is null.
        return playerKey?.let { player ->
            val playerInner = PlayerManager.getPlayer(player)
                ?: cameraEntity?.let { entity ->
                    PlayerManager.getOrCreatePlayer(
                        context, entity.protocolType, player
                    )
                }

            playerInner
        }
    }

    /**
     * Copies each row, because copying only the outer array would let grid edits write into the
     * baseline rows.
     */
    private fun copyDeepArray(original: Array<BooleanArray>): Array<BooleanArray> {
        return Array(original.size) { i ->
            original[i].copyOf()
        }
    }

    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_fragment_detection_area
    }

    override fun initViewModel() {
        super.initViewModel()

        cameraEntity?.let {
            // Passes the grid size so the view model can size the region it reads.
            cameraDetectViewModel.initViewModel(it.did, it.model, rows, cols)
        }

        // Only the first emission sets the baseline, so later emissions, such as re-reads, do not
        // reset what counts as unsaved.
        cameraDetectViewModel.regionDataLiveData.observe(viewLifecycleOwner) {
            if (originRegion == null) {
                originRegion = it
                gestureMutiplyAreaChooseView?.selectedGrids = copyDeepArray(it!!)
            }
        }

        // On success, other screens are notified to refresh before the fragment pops itself; a
        // failed save leaves the screen open with no message.
        cameraDetectViewModel.saveRespondLiveData.observe(viewLifecycleOwner) {
            if (it.isSuccess()) {
                Toast.makeText(context, R.string.common_save_success, Toast.LENGTH_SHORT).show()
                notifyNetData()
                pop()
            }
        }

        val region = arguments?.getString(KEY_REGION)
        // A null region argument means the grid is fetched by dataKey and arrives through
        // regionDataLiveData; otherwise it is parsed right away.
        if (region == null) {
            dataKey?.let {
                cameraDetectViewModel.readDetectRegion(it)
            }
        } else {
            parseDetectJson(region)
        }

        parseBlockJson(arguments?.getString(KEY_BLOCK_REGION))

    }

    override fun isDarkMode(): Boolean {
        return true
    }

    /**
     * Posts a refresh event with an empty payload on the shared event-bus channel so that
     * listeners can reload detection data.
     */
    fun notifyNetData() {
        val data = LiveEventData("CAMERA_COMMOM_EVENT_REFRESH_DETECTION_DATA", "")
        LiveEventBus.get("CAMERA_COMMOM_EVENT_KEY", LiveEventData::class.java)
            .post(data)
    }

    override fun onBackPressedSupport(): Boolean {
        val newData = gestureMutiplyAreaChooseView?.selectedGrids
        // Flattening lets an unloaded baseline (null) and a null selection both become empty
        // arrays, which compare equal and allow a plain back. Any differing cell shows the exit
        // dialog and consumes the back press.
        return if (convert2DTo1D(newData).contentEquals(convert2DTo1D(originRegion))) {
            super.onBackPressedSupport()
        } else {
            showExitDialog()
            return true
        }
    }


    /**
     * Reads the hex string under the detect_region field and converts it into the rows by cols
     * baseline; parse errors are only logged and leave originRegion unchanged.
     */
    private fun parseDetectJson(json: String?) {
        try {
            val jsonObject = json?.let { JSONObject(it) }
            jsonObject?.let { jsonObj ->
                val region = jsonObj.optString(KEY_REGION)
                val converter = BoolArrayMapConverter()
                originRegion = converter.hexToBoolArray(region, rows, cols)
            }
        } catch (e: Exception) {
            Logs.i("parseDetectJson()  =${e.message}")
        }
    }

    /**
     * The block JSON is read under the same detect_region field name, and the result marks cells
     * the user cannot select.
     */
    private fun parseBlockJson(json: String?) {
        val jsonObject = json?.let { JSONObject(it) }
        jsonObject?.let { jsonObj ->
            val region = jsonObj.optString(KEY_REGION)
            val converter = BoolArrayMapConverter()
            blockRegion = converter.hexToBoolArray(region, rows, cols)
        }
    }

    /**
     * Flattens row by row and sums the row lengths, so ragged rows work: [[t,f],[f]] becomes
     * [t,f,f]. A 9 by 16 grid gives 144 entries.
     */
    fun convert2DTo1D(array: Array<BooleanArray>?): BooleanArray {
        if (array == null) {
            return BooleanArray(0)
        }
        val totalSize = array.sumOf { it.size }
        val flattenedArray = BooleanArray(totalSize)

        var index = 0
        for (row in array) {
            for (element in row) {
                flattenedArray[index++] = element
            }
        }

        return flattenedArray
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cameraEntity = (arguments?.getParcelable(KEY_ENTITY))
        titleStr = (arguments?.getString(KEY_TITLE))
        dataKey = (arguments?.getString(KEY_DATA))
        arguments?.let {
            rows = it.getInt(KEY_ROWS)
        }
        arguments?.let {
            cols = it.getInt(KEY_COLS)
        }
    }

    /**
     * Releases one use for each key still bound at teardown; keys already released by unbind are
     * no longer in the set.
     */
    override fun onDestroy() {
        super.onDestroy()
        for (key in playerKeySet) {
            PlayerManager.decrementUse(key)
        }
    }

    /**
     * Pauses the players of every bound key so that no stream keeps playing while the screen is
     * hidden.
     */
    override fun onPause() {
        super.onPause()
        for (key in playerKeySet) {
            PlayerManager.getPlayer(key)?.controller?.setPaused(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleStr?.let {
            setTitle(it)
        }

        // Observes the player directly, so the flags can update before the card view binds
        // anything.
        createPlayerIfNeed()?.let {
            it.stateHolder?.playingLive?.observe(viewLifecycleOwner) {playing ->
                seeking = playing!!
            }
            it.stateHolder?.lockedLive?.observe(viewLifecycleOwner) {locked ->
                rendering = locked!!
            }
        }

        gestureMutiplyAreaChooseView = view.findViewById(R.id.gesture_area_view)
        // The size must be set before grids are assigned so that the view's cell layout matches
        // the arrays.
        gestureMutiplyAreaChooseView?.setRowsCols(rows, cols)
        gestureMutiplyAreaChooseView?.setOnSelectedGridsChangedListener(object :
            LmCameraDetectionAreaSelectionView.OnSelectedGridsChangedListener {
            override fun onSelectedGridsChanged(selectedGrids: Array<BooleanArray>) {
                changeBtnEnableState()
            }
        })

        // Covers the case where the detect JSON was parsed before the view existed; a later
        // regionDataLiveData emission is pushed by its own observer.
        originRegion?.let {
            gestureMutiplyAreaChooseView?.selectedGrids = copyDeepArray(it)
        }

        blockRegion?.let {
            gestureMutiplyAreaChooseView?.blockedGrids = copyDeepArray(it)
        }

        llNote = view.findViewById<LinearLayout>(R.id.ll_note)

        // The note explaining blocked cells appears only when a block region was supplied.
        if (blockRegion != null && llNote != null) {
            llNote?.visibility = View.VISIBLE
        }

        cardView = view.findViewById<MelnovikCameraCardView>(R.id.card_view)?.apply {
            setActionListener(object : MelnovikCameraCardView.ActionListener {
                override fun onGoToDetailPage(cameraEntity: CameraEntity?): Boolean {
                    return false
                }

                override fun onGoToCameraConfigPage() {
                }

                override fun onGoToOfflineHelpPage() {
                    val entity = this@DetectionAreaFragment.cameraEntity
                    JumpToPageUtil.jumpToDeviceOfflinePage(entity?.did, entity?.model)
                }

                override fun onLongClick(view: View?): Boolean {
                    return false
                }

            })
            // Playback, full screen and storage state are turned off so that the card acts only as
            // a live preview behind the grid.
            playbackEnable = false
            fullScreenEnable = false
            storageStateEnable = false
            setSupportAdaptiveDimensionRatio(true)
            startEventListener = object : PlayerKeyBinding {
                // Adds a key only on its first bind, so repeated binds neither duplicate it nor
                // query the use count again.
                override fun bind(key: PlayerKey?) {
                    if (!playerKeySet.contains(key)) {
                        key?.let { mutablePlayerKeySet.add(it) }
                        PlayerManager.getUseCount(key)
                    }
                }

                // Decrements only for keys this fragment tracked, so an unknown key cannot lower
                // another owner's count.
                override fun unbind(key: PlayerKey?) {
                    if (playerKeySet.contains(key)) {
                        key?.let { mutablePlayerKeySet.remove(it) }
                        PlayerManager.decrementUse(key)
                    }
                }
            }

            setCameraEntity(this@DetectionAreaFragment.cameraEntity)

        }
        // Saves the current selection under dataKey; the outcome arrives through
        // saveRespondLiveData rather than here.
        tvToolbarRight?.setOnClickListener {
            gestureMutiplyAreaChooseView?.selectedGrids?.let { it1 ->
                dataKey?.let { key ->
                    cameraDetectViewModel.writeDetectRegion(
                        key,
                        it1
                    )
                }
            }
        }
    }

    fun showExitDialog() {
        // Dismisses any dialog already showing before a new one is built, so that repeated back
        // presses do not stack dialogs.
        if (mExitDialog != null && mExitDialog!!.isShowing) {
            mExitDialog!!.dismiss()
        }
        mExitDialog = CustomAlertDialog.Builder(_mActivity)
            .title(getString(com.drabevan.module.facemanager.R.string.other_common_modify_quit_tips))
            .titleGravity(Gravity.CENTER)
            .addLeftListener(getString(com.drabevan.module.facemanager.R.string.common_cancel)){
                mExitDialog?.dismiss()
            }
            .addRightListener(getString(com.drabevan.module.facemanager.R.string.common_exit)){
                // Exit pops without saving, which discards the edited grid.
                pop()
                mExitDialog?.dismiss()
            }
            .build()
        mExitDialog?.show()
    }
}
