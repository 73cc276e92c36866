/*
 * Drives a filterable album screen: a dropdown of event types, face and car group pickers, a date
 * picker and an edit mode for deleting files, all writing their choices into an AlbumViewModel
 * obtained through the root fragment. The record list itself lives in a child
 * AlbumVisitorRecordListFragment placed in fl_container. This fragment keeps the filter bar, the
 * toolbar, a horizontal strip of face or car items and a fading tips overlay in step with the view
 * model's LiveData and with LiveEventBus events. Type changes funnel through changeCurrentType,
 * which updates the view model's type and face or car ids and then asks it to refresh.
 * onViewCreated must run first, because it sets todayInMs, builds the strip adapter and footer,
 * and registers the observers that later buttons and dialogs rely on.
 */
package com.drabevan.module.camera.melnovik.album

import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.api.position.ISupportPosition
import com.drabevan.commonui.dialog.CalendarDialogFragment
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.commonui.materialcalendarview.CalendarDay
import com.drabevan.commonui.materialcalendarview.MaterialCalendarView
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.FormatUtils
import com.drabevan.external.utils.SPUtils
import com.drabevan.module.camera.R
import com.drabevan.module.camera.melnovik.album.entity.MelnovikCarItemEntity
import com.drabevan.module.camera.melnovik.album.entity.MelnovikFaceItemEntity
import com.drabevan.module.camera.melnovik.album.entity.CarInfo
import com.drabevan.module.facemanager.model.bean.FaceInfo
import com.drabevan.module.camera.melnovik.album.entity.ItemEntity
import com.drabevan.module.camera.melnovik.album.entity.TabEntity
import com.drabevan.module.camera.config.AlbumStartUtils
import com.drabevan.module.camera.ui.dialog.CarEditSelectorDialog
import com.drabevan.module.camera.ui.dialog.DoorbellWarningDialogFragment
import com.drabevan.module.camera.ui.dialog.EditConfirmationWithSubContentDialog
import com.drabevan.module.camera.ui.dialog.FaceEditSelectorDialog
import com.drabevan.module.camera.ui.dialog.SingleChoiceDialog
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.utils.TimeFormatUtils
import com.drabevan.module.camera.utils.image.EncryptImageUrl
import com.drabevan.module.p2p.entity.RecordBeanDateWrapper
import io.reactivex.disposables.Disposable
import me.yokeyword.fragmentation.ISupportFragment
import java.lang.ref.WeakReference
import java.nio.charset.Charset
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Holds UI state only. The filter state (current type, face and car ids, group names and selected
 * date) lives in albumViewModel, so anything else using the same view model owner reads the same
 * values.
 */
class AlbumGalleryFilterFragment : BaseFragment() {

    private val  TAG = "javaClass"

    /**
     * Scoped to the owner returned by CameraUtils2.getRootFragment instead of to this fragment, so
     * its lifetime and sharing follow that owner rather than this screen.
     */
    internal val albumViewModel: AlbumViewModel by viewModels(ownerProducer = {
        CameraUtils2.getRootFragment(this)
    })

    /**
     * Scratch list refilled each time the calendar opens, with one day entry per stored day. It is
     * cleared first so that repeated opens do not pile up entries.
     */
    private val recordBeanresult: ArrayList<RecordBeanDateWrapper> = ArrayList()
    private val onlyOneTab = true


    private var faceCarListAdapter: FaceCarListAdapter? = null
    private var carListAdapter: FaceCarListAdapter? = null
    /**
     * Rows currently shown in the face or car strip. updateFaceList and updateCarList clear and
     * rebuild it, and the strip's click handler reads its size to choose between the editor dialog
     * and a direct jump, so it must match what the adapter shows.
     */
    private val showItems = mutableListOf<ItemEntity<*>>()

    /**
     * Add-car footer at the end of the strip. It is created in onViewCreated, and its visibility
     * is decided only by updateFooterViewVisible.
     */
    private var footerView: View? = null

    var mTipsAnimDisposable: Disposable? = null

    /**
     * Assigned anew on every showCalendarDialog call. Because it is lateinit, reading it before
     * the first call throws.
     */
    private lateinit var dialogFragment: CalendarDialogFragment


    /**
     * True when the view model allows selection and the album config does not switch editing off.
     * Together with inSelectMode it decides which toolbar layout is shown.
     */
    private var selectModeEnable: Boolean = false
    /**
     * Copy of the view model's select-mode value, written by its observer before
     * updateEditBtnVisibility runs.
     */
    private var inSelectMode: Boolean = false

    /**
     * Local midnight of the current day in ms, set in onViewCreated. The calendar compares picks
     * against it and counts stored days back from it.
     */
    private var todayInMs = 0L

    /**
     * Current fade animator of the tips overlay. endValue holds its target alpha (1 for showing, 0
     * for hiding), so show and hide can tell whether a fade toward the same target is already
     * running.
     */
    var mTipsAnimator: ObjectAnimator? = null
    var endValue: Float = 0F

    val KEY_SHOULD_SHOW_TIPS_DIALOG = "key_should_show_tips_dialog"

    /**
     * Shared by the type, face and car pickers. Each picker overwrites it, and the choice
     * listeners dismiss whatever it holds at that moment, which is the picker most recently built.
     */
    var dialog: SingleChoiceDialog? = null

    private val albumListLiveDataObserver = Observer<List<ItemEntity<*>>> { }

    /**
     * Only one delete confirmation is kept; opening another one dismisses the previous one first.
     */
    var mDeleteDialog: SecondaryConfirmationDialog? = null

    // Animated through ObjectAnimator by the property name "tipsDialogAlpha"
    @get:Keep
    @set:Keep
    private var tipsDialogAlpha: Float
        get() = requireView().findViewById<FrameLayout>(R.id.fl_tips_dialog).alpha
        set(value) {
            // Reaching alpha 0 makes the overlay INVISIBLE so it is no longer drawn, and any
            // positive value makes it VISIBLE again. changeTipsDialog decides between show and
            // hide from this visibility, so an overlay that is fading out still counts as shown
            // until the fade ends.
            if (value <= 0) {
                requireView().findViewById<FrameLayout>(R.id.fl_tips_dialog).visibility = View.INVISIBLE
            } else if (requireView().findViewById<FrameLayout>(R.id.fl_tips_dialog).visibility != View.VISIBLE) {
                requireView().findViewById<FrameLayout>(R.id.fl_tips_dialog).visibility = View.VISIBLE
            }
            requireView().findViewById<FrameLayout>(R.id.fl_tips_dialog).alpha = value
        }

    override fun getNavigationBgColor(): Int = android.R.color.black
    override fun getResLayoutId(): Int = R.layout.lm_camera_album_gallery_filter_fragment

    /**
     * Back first leaves select mode and consumes the event; only outside select mode does it fall
     * through to the default handling. This requires the select-mode LiveData to already hold a
     * value.
     */
    override fun onBackPressedSupport(): Boolean {
        if (albumViewModel.getInSelectModeLiveData().value!!) {
            albumViewModel.updateSelectMode(!albumViewModel.getInSelectModeLiveData().value!!)
            return true
        }
        return super.onBackPressedSupport()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clears the date filter and puts the view model back on the first tab's types.
        // changeCurrentType only refreshes when that differs from the current filter. tabList must
        // not be empty here.
        albumViewModel.currentSelectDateInMs = -1
        changeCurrentType(albumViewModel.tabList[0].typeIds)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.i("albumlog", "onViewCreated")


        super.onViewCreated(view, savedInstanceState)
        // The child list is added before the type is updated, so its 'type' argument receives the
        // view model's type as it stands at this moment.
        renderSubFragment()
        // A type requested through jumpToType takes precedence; otherwise the first tab's types
        // are used.
        val initialFilterType = albumViewModel.jumpToType.value
            ?: albumViewModel.tabList[0].typeIds
        albumViewModel.updateCurrentType(activity, initialFilterType)


        // A config carrying face ids turns the screen into a single-group view: the type button
        // and the left date button are hidden, the right date button is shown, and the type is
        // forced to 7. The car block below runs after this one, so when both arrays are set the
        // type ends as 20.
        albumViewModel.albumConfigEntity?.faceIdArray?.let {
            requireView().findViewById<LinearLayout>(R.id.ll_user_info).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_video_select_type).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_video_select_date).visibility = View.GONE
            albumViewModel.updateCurrentType(activity, setOf(7))
            requireView().findViewById<TextView>(R.id.tv_video_select_date_right).visibility = View.VISIBLE
        }

        albumViewModel.albumConfigEntity?.carIdArray?.let {
            requireView().findViewById<LinearLayout>(R.id.ll_user_info).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_video_select_type).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_video_select_date).visibility = View.GONE
            albumViewModel.updateCurrentType(activity, setOf(20))
            requireView().findViewById<TextView>(R.id.tv_video_select_date_right).visibility = View.VISIBLE
        }

        // Tapping the name either renames the current group or, when no group name is known yet,
        // first runs a limit check. If both id arrays are non-empty, the face branch and the car
        // branch both run on one tap.
        requireView().findViewById<TextView>(R.id.tv_name).setOnClickListener {

            //显示名字变更面板
            if (albumViewModel.faceIdArray?.isNotEmpty() == true) {
                // Without a group name, the first face id must resolve in faceInfoMap, otherwise
                // the tap does nothing. The face limit query then runs with the position read from
                // ISupportPosition, or an empty string when that position holds no value.
                if (albumViewModel.faceGroupName == null) {
                    albumViewModel.faceIdArray?.firstOrNull()?.let {
                        albumViewModel.faceInfoMap[it]
                    } ?: return@setOnClickListener
                    val iSupportPosition = ARouter.getInstance().navigation(
                        ISupportPosition::class.java
                    )
                    albumViewModel.queryFaceLimit(
                        iSupportPosition.currentPosition.value as String?
                            ?: "",
                        object : AlbumViewModel.FaceLimitQueryCallback {
                            private var mDialog: DialogFragment? = null

                            override fun onStart() {
                                showLoadingDialog()
                            }

                            override fun onSuccess(markCurrentNumber: Int, markLimitNumber: Int) {
                                // Example: 5 marked faces against a limit of 5 shows the warning
                                // with the limit in its text; 4 of 5 opens the group rename
                                // dialog.
                                if (markCurrentNumber >= markLimitNumber) {
                                    val dialog = DoorbellWarningDialogFragment()
                                    dialog.setConfirmListener(object : DoorbellWarningDialogFragment.OnClickListener {
                                        override fun onClick(dialogFragment: DoorbellWarningDialogFragment?) {
                                            dialogFragment?.dismiss()
                                        }
                                    })
                                    dialog.setContentText(
                                        getString(R.string.app_camera_face_pop_limit_prompt_text_1) + markLimitNumber + getString(
                                            R.string.app_camera_face_pop_limit_prompt_text_3
                                        )
                                    )
                                    dialog.setCancelButtonText(
                                        getString(R.string.common_know)
                                    )
                                    dialog.show(childFragmentManager, null)
                                    // Kept so that onError can close the warning if it is still
                                    // showing.
                                    mDialog = dialog
                                } else {
                                    showFaceRenameDialog()
                                }
                            }

                            override fun onError(s: String?) {
                                // On error, the warning (if any) and the loading dialog are both
                                // closed.
                                if (mDialog != null) {
                                    mDialog!!.dismiss()
                                    mDialog = null
                                }
                                dismissDialog()
                            }

                            override fun onDone() {
                                dismissDialog()
                            }
                        })

                } else {
                    showFaceRenameDialog()
                }
            }
            if (albumViewModel.carIdArray?.isNotEmpty() == true) {
                // Cars follow a different path. Without a group name, the first car id must be in
                // carInfoMap, and the check screen opens only after checkCarLimit passes. With a
                // group name, the rename dialog opens directly.
                if (albumViewModel.carGroupName == null) {
                    val carInfo = albumViewModel.carIdArray?.firstOrNull()?.let {
                        albumViewModel.carInfoMap[it]
                    } ?: return@setOnClickListener
                    checkCarLimit {
                        jumpToCheckCarFragment(carInfo)
                    }
                } else {
                    showCarRenameDialog()
                }
            }
        }

        // Select-mode changes refresh the toolbar and the filter bar through
        // updateEditBtnVisibility.
        albumViewModel.getInSelectModeLiveData().observe(viewLifecycleOwner) { isInSelectMode ->
            inSelectMode = isInSelectMode
            updateEditBtnVisibility()
        }

        // The type label changes only when some tab's typeIds equals the new set exactly; any
        // other set leaves the old label in place.
        albumViewModel.currentTypeLiveData.observe(viewLifecycleOwner) { types ->
            val currentTabEntity = albumViewModel.tabList.firstOrNull { it.typeIds == types }
            currentTabEntity?.let {
                requireView().findViewById<TextView>(R.id.tv_video_select_type).text = getTitle(it)
            }
        }
        // A new car limit result can change whether the add footer shows.
        albumViewModel.carLimitLiveData.observe(viewLifecycleOwner) {
            updateFooterViewVisible()
        }
        // Face and car info syncs rebuild the view model's lookup maps. Name-change events refresh
        // the strip only when one of the changed ids is in the current face or car filter.
        LiveEventBus.get("SyncFaceInfo", List::class.java)
            .observe(viewLifecycleOwner) {
                albumViewModel.updateFaceInfoMapByFaceList(it as List<FaceInfo>)
            }
        LiveEventBus.get("CameraFaceNameUpdate", LongArray::class.java)
            .observe(viewLifecycleOwner) {
                // The inner it is each id from the event's array, tested against the current
                // faceIdArray.
                if (it.any { albumViewModel.faceIdArray?.contains(it) == true }) {
                    updateFaceList()
                }
            }
        LiveEventBus.get("SyncCarInfo", List::class.java)
            .observe(viewLifecycleOwner) {
                albumViewModel.updateCarInfoMapByFaceList(it as List<CarInfo>)
            }
        LiveEventBus.get("CameraCarNameUpdate", LongArray::class.java)
            .observe(viewLifecycleOwner) {
                if (it.any { albumViewModel.carIdArray?.contains(it) == true }) {
                    updateCarList()
                }
            }

        // A missing config or isShowEdit value counts as true, so only an explicit false disables
        // editing.
        albumViewModel.selectModeEnableLiveData
            .observe(viewLifecycleOwner) { result ->
                selectModeEnable =
                    result && (albumViewModel.albumConfigEntity?.isShowEdit ?: true)
                updateEditBtnVisibility()
            }
        requireView().findViewById<TextView>(R.id.tv_tool_bar_right)
            .setOnClickListener {
                // Toggles select mode; entering it also fades out the tips overlay.
                if (albumViewModel.getInSelectModeLiveData().value!!) {
                    albumViewModel.updateSelectMode(false)
                } else {
                    hideTipsDialog()
                    albumViewModel.updateSelectMode(true)
                }
            }

        requireView().findViewById<ImageView>(R.id.iv_tool_bar_second_right)
            .setOnClickListener {
                changeTipsDialog()
            }

        // Each touch on the overlay toggles it, and the touch is reported as handled according to
        // performClick's result.
        requireView().findViewById<FrameLayout>(R.id.fl_tips_dialog)
            .setOnTouchListener { v, _ ->
                changeTipsDialog()
                v.performClick()
            }

        // The tips are shown and the stored flag is written false in the same step, so they appear
        // automatically only once. Both calls act only when the current type is {2}.
        if (shouldShowTipsDialog()) {
            showTipsDialog()
            setTipsDialogStrategy(false)
        }

        //删除按钮
        requireView().findViewById<TextView>(R.id.delete_all)
            .setOnClickListener {
                showAllFilesDeleteDialog()
            }

        //多选删除按钮
        requireView().findViewById<TextView>(R.id.delete_selection)
            .setOnClickListener {
                // Deleting a selection needs at least one selected item for the current type;
                // otherwise only a toast appears.
                if (albumViewModel.isSelectedVideos(albumViewModel.currentType)) {
                    showSelectedFilesDeleteDialog()
                } else {
                    showToast(getString(R.string.camera_confirm_to_delete_select_null_hit))
                }
            }

        requireView().findViewById<TextView>(R.id.tv_video_select_type)
            .setOnClickListener {

                showTypeDialog()
            }

        requireView().findViewById<TextView>(R.id.tv_video_select_date)
            .setOnClickListener {
                // Both date buttons open the same calendar. -1 means no date is chosen, and the
                // calendar then opens on today.
                showCalendarDialog(
                    albumViewModel.currentSelectDateInMsLiveData.value ?: -1
                )
            }

        requireView().findViewById<TextView>(R.id.tv_video_select_date_right)
            .setOnClickListener {
                showCalendarDialog(
                    albumViewModel.currentSelectDateInMsLiveData.value ?: -1
                )
            }

        // Sets the type label for the initial type. When no tab matches, the label stays as laid
        // out.
        for (i in 0 until albumViewModel.tabList.size) {
            if (albumViewModel.tabList[i].typeIds == initialFilterType) {
                requireView().findViewById<TextView>(R.id.tv_video_select_type).text = getTitle(albumViewModel.tabList[i])
                break
            }
        }
        // Clearing hour, minute, second and millisecond gives local midnight of today.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        todayInMs = calendar.timeInMillis

        // With more than one row, tapping a row opens the face or car editor. With a single row,
        // only a car jumps straight to the check screen; a single face does nothing.
        faceCarListAdapter = FaceCarListAdapter { itemEntity: ItemEntity<*>, _ ->
            if (showItems.size > 1) {
                if (itemEntity.userData is FaceInfo) {
                    val data = itemEntity.userData as FaceInfo
                    showFaceEditorDialog(data)
                } else if (itemEntity.userData is CarInfo) {
                    val data = itemEntity.userData as CarInfo
                    showCarEditorDialog(data)
                }
            } else {
                if (itemEntity.userData is CarInfo) {
                    val data = itemEntity.userData as CarInfo
                    jumpToCheckCarFragment(data)
                }
            }
        }

        // Inflated without a parent and hidden until updateFooterViewVisible decides it should
        // show. Tapping it runs the car limit check before opening the car group rename dialog.
        footerView = LayoutInflater.from(context).inflate(
            R.layout.lm_camera_car_list_footer,
            null
        )
        footerView?.visibility = View.GONE
        footerView?.setOnClickListener {

            checkCarLimit {
                showCarRenameDialog()
            }
        }

        footerView?.let { faceCarListAdapter?.addFooterView(it, orientation = LinearLayout.HORIZONTAL) }


        // Items count as the same, and as unchanged, when their userData are equal, so a row is
        // rebound only when its face or car object differs by equals.
        faceCarListAdapter?.setDiffCallback(object : DiffUtil.ItemCallback<ItemEntity<*>>() {
            override fun areItemsTheSame(oldItem: ItemEntity<*>, newItem: ItemEntity<*>): Boolean {
                return oldItem.userData == newItem.userData
            }

            override fun areContentsTheSame(oldItem: ItemEntity<*>, newItem: ItemEntity<*>): Boolean {
                return oldItem.userData == newItem.userData
            }
        })

        requireView().findViewById<RecyclerView>(R.id.face_recycler)
            .adapter = faceCarListAdapter
        requireView().findViewById<RecyclerView>(R.id.face_recycler)
            .layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    /**
     * Replaces whatever sits in fl_container with a new record list fragment, passing the current
     * type set as an int array under 'type'. commit does not apply the change immediately; it runs
     * when the fragment manager executes its pending transactions.
     */
    private fun renderSubFragment() {
        val filters = albumViewModel.currentType
        val subFragment = AlbumVisitorRecordListFragment(1)
        subFragment.arguments = Bundle().apply {
            putIntArray("type", filters.toIntArray())
        }
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.fl_container, subFragment, null)
        transaction.commit()
    }

    /**
     * In select mode the filter bar is dimmed to 0.3 alpha and its three buttons are disabled,
     * even when editing itself is not enabled.
     */
    private fun updateEditBtnVisibility() {
        if (inSelectMode) {
            requireView().findViewById<ConstraintLayout>(R.id.gl_video_select).alpha = 0.3f
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.gl_video_select).alpha = 1f
        }
        requireView().findViewById<TextView>(R.id.tv_video_select_date_right).isEnabled = !inSelectMode
        requireView().findViewById<TextView>(R.id.tv_video_select_date).isEnabled = !inSelectMode
        requireView().findViewById<TextView>(R.id.tv_video_select_type).isEnabled = !inSelectMode
        // The select-mode toolbar needs both flags to be true; otherwise the normal toolbar is
        // restored.
        if (selectModeEnable && inSelectMode) {
            tvToolbarTitle?.setText(R.string.camera_select_file)
            requireView().findViewById<TextView>(R.id.tv_tool_bar_right).text = getString(R.string.common_cancel)
            requireView().findViewById<LinearLayout>(R.id.delete_layout).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_tool_bar_second_right).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.public_nav).visibility = View.GONE
        } else {
            // The title is set only when a config exists: the config's own title, or the default
            // event title when that title is null.
            albumViewModel.albumConfigEntity?.let { config ->
                if (config.title == null) {
                    tvToolbarTitle?.setText(R.string.app_camera_event_title)
                } else {
                    tvToolbarTitle?.text = config.title
                }
            }
            requireView().findViewById<TextView>(R.id.tv_tool_bar_right).text = getString(R.string.common_edit)
            requireView().findViewById<LinearLayout>(R.id.delete_layout).visibility = View.GONE
            // The Edit button is hidden when editing is disabled or the album is shared, and shown
            // otherwise.
            if (!selectModeEnable) {
                requireView().findViewById<TextView>(R.id.tv_tool_bar_right).visibility = View.GONE
            } else {
                val currentType = albumViewModel.currentType
                // The result of this comparison does not affect the visibility
                currentType == setOf(999) || currentType == setOf(1003)
                if(albumViewModel.isShared) {
                    requireView().findViewById<TextView>(R.id.tv_tool_bar_right).visibility = View.GONE
                }
                else{
                requireView().findViewById<TextView>(R.id.tv_tool_bar_right).visibility = View.VISIBLE
                }
            }
            requireView().findViewById<ImageView>(R.id.public_nav).visibility = View.VISIBLE
        }
    }

    /**
     * A titleResId of -1 means the tab carries a literal title in titleStr.
     */
    private fun getTitle(tabEntity: TabEntity): String {
        return if (tabEntity.titleResId == -1) tabEntity.titleStr else getString(tabEntity.titleResId)
    }

    /**
     * Offers one choice per tab and marks the tab whose typeIds equals the current type.
     */
    private fun showTypeDialog() {
        val choices = ArrayList<SingleChoiceDialog.Choice>()
        albumViewModel.tabList.forEach { tabEntity ->
            choices.add(
                SingleChoiceDialog.Choice(
                    getTitle(tabEntity),
                    tabEntity.typeIds,
                    albumViewModel.currentType == tabEntity.typeIds
                )
            )
        }

        val fragment = this
        dialog = SingleChoiceDialog.Builder(activity)
            .setTitle(getString(R.string.camera_device_control_video_type))
            .setChoices(choices)
            .setListener(object : SingleChoiceDialog.OnChoiceSelectedListener {

                override fun onChoiceSelected(index: Int, choice: SingleChoiceDialog.Choice) {
                    val selectType = choice.getValue() as Set<*>
                    when (selectType) {
                        // Face and car types do not switch at once. The observer is attached
                        // first, then the query is started. Once the response is no longer
                        // loading, this owner's observers are removed. On an empty or successful
                        // answer the type picker closes and the face picker opens; on any other
                        // result only the loading dialog closes and the type picker stays open.
                        setOf(7) -> {
                            albumViewModel.faceIdQueryRespondLiveData.observe(fragment.viewLifecycleOwner) {
                                if (it != null) {
                                    if (it.isLoading) {
                                        fragment.showLoadingDialog()
                                    } else {
                                        albumViewModel.faceIdQueryRespondLiveData.removeObservers(fragment.viewLifecycleOwner)
                                        if (it.isEmpty() || it.isSuccess()) {
                                            dialog?.dismiss()
                                            showFaceSelectDialog()
                                        }
                                        fragment.dismissDialog()
                                    }
                                }
                            }
                            albumViewModel.queryFaceInfo()
                        }
                        setOf(20) -> {
                            albumViewModel.carIdQueryRespondLiveData.observe(fragment.viewLifecycleOwner) {
                                if (it != null) {
                                    if (it.isLoading) {
                                        fragment.showLoadingDialog()
                                    } else {
                                        albumViewModel.carIdQueryRespondLiveData.removeObservers(fragment.viewLifecycleOwner)
                                        if (it.isEmpty() || it.isSuccess()) {
                                            dialog?.dismiss()
                                            showCarSelectDialog()
                                        }
                                        fragment.dismissDialog()
                                    }
                                }
                            }
                            albumViewModel.queryCarInfo()
                        }
                        else -> {
                            // Any other type switches directly. Non-Int elements are dropped while
                            // building the set, so a choice of {1, 3} becomes the new type {1, 3}.
                            dialog?.dismiss()
                            val selectTypeSet = mutableSetOf<Int>()
                            selectType.forEach {
                                if (it is Int) {
                                    selectTypeSet += it
                                }
                            }
                            changeCurrentType(selectTypeSet)
                        }
                    }
                }
            })
            .build()
        dialog?.show()
    }

    /**
     * Builds the face picker: an 'all' entry with a null value, then one entry per non-empty named
     * group in hasNameFaceGroupMap, labelled with the first face's name and carrying the whole
     * list as its value.
     */
    private fun showFaceSelectDialog() {
        val choices = ArrayList<SingleChoiceDialog.Choice>()

        val item = SingleChoiceDialog.Choice(
            getString(R.string.app_camera_playbace_select_event_facial_choose_all),
            null,
            false
        )
        item.setIcon(R.drawable.lm_camera_filter_all_pepole)
        // 'All' is marked only when type 7 is active and no face ids are set.
        if (albumViewModel.faceIdArray == null && albumViewModel.currentType == setOf(7)) {
            item.setSelected(true)
        }
        choices.add(item)

        for ((_, faceInfoList) in albumViewModel.hasNameFaceGroupMap) {
            if (faceInfoList.isNotEmpty()) {
                val faceInfo = faceInfoList.first()
                val item = SingleChoiceDialog.Choice(
                    faceInfo.faceName, faceInfoList, false
                )
                val selectedTypeIdList = albumViewModel.faceIdArray
                if (selectedTypeIdList != null) {
                    val itemTypeIdList = faceInfoList.map { it.faceId }
                    // Ids are compared as sets, so order and duplicates do not matter: a group
                    // with ids 4 and 2 is marked when faceIdArray holds 2 and 4.
                    if (itemTypeIdList.toSet() == selectedTypeIdList.toSet() && albumViewModel.currentType == setOf(
                            7
                        )
                    ) {
                        item.setSelected(true)
                    }
                }
                // The icon is an EncryptImageUrl built from the face URL and the Base64-decoded
                // key. Without a key or a URL, the icon is null.
                val keyBytes = faceInfo.encryKey?.toByteArray(Charset.defaultCharset())
                    ?.let { Base64.decode(it, Base64.NO_WRAP) }
                val url = if (keyBytes != null) faceInfo.faceUrl?.let { EncryptImageUrl(it, keyBytes) } else null
                item.setIcon(url)
                choices.add(item)
            }
        }

        dialog = SingleChoiceDialog.Builder(activity)
            .setTitle(getString(R.string.app_camera_playbace_select_face_title))
            .setChoices(choices)
            .setListener(object : SingleChoiceDialog.OnChoiceSelectedListener {

                override fun onChoiceSelected(index: Int, choice: SingleChoiceDialog.Choice) {
                    val selectType = choice.getValue() as List<*>?
                    dialog?.dismiss()
                    // Picking the entry that is already marked only closes the picker.
                    if (choice.isSelected()) {
                        return
                    }
                    // A null value means all faces, giving type 7 with no ids. Otherwise the
                    // group's face ids become the filter.
                    if (selectType == null) {
                        changeCurrentType(setOf(7))
                    } else {
                        changeCurrentType(setOf(7), selectType.mapNotNull { (it as? FaceInfo)?.faceId })
                    }
                }
            })
            .build()
        dialog?.show()
    }
    /**
     * Same layout and selection rules as the face picker, but using hasNameCarGroupMap,
     * carIdArray, carId, carUrl and type 20. The 'all' entry reuses the same drawable.
     */
    private fun showCarSelectDialog() {
        val choices = ArrayList<SingleChoiceDialog.Choice>()

        val item = SingleChoiceDialog.Choice(
            getString(R.string.app_camera_playbace_select_event_vehicle_all),
            null,
            false
        )
        item.setIcon(R.drawable.lm_camera_filter_all_pepole)
        if (albumViewModel.carIdArray == null && albumViewModel.currentType == setOf(20)) {
            item.setSelected(true)
        }
        choices.add(item)

        for ((_, faceInfoList) in albumViewModel.hasNameCarGroupMap) {
            if (faceInfoList.isNotEmpty()) {
                val faceInfo = faceInfoList.first()
                val item = SingleChoiceDialog.Choice(
                    faceInfo.carName, faceInfoList, false
                )
                val selectedTypeIdList = albumViewModel.carIdArray
                if (selectedTypeIdList != null) {
                    val itemTypeIdList = faceInfoList.map { it.carId }
                    if (itemTypeIdList.toSet() == selectedTypeIdList.toSet() && albumViewModel.currentType == setOf(
                            20
                        )
                    ) {
                        item.setSelected(true)
                    }
                }
                val keyBytes = faceInfo.encryKey?.toByteArray(Charset.defaultCharset())
                    ?.let { Base64.decode(it, Base64.NO_WRAP) }
                val url = if (keyBytes != null) faceInfo.carUrl?.let { EncryptImageUrl(it, keyBytes) } else null
                item.setIcon(url)
                choices.add(item)
            }
        }

        dialog = SingleChoiceDialog.Builder(activity)
            .setTitle(getString(R.string.app_camera_vehicle_pop_select_title))
            .setChoices(choices)
            .setListener(object : SingleChoiceDialog.OnChoiceSelectedListener {

                override fun onChoiceSelected(index: Int, choice: SingleChoiceDialog.Choice) {
                    val selectType = choice.getValue() as List<*>?
                    dialog?.dismiss()
                    if (choice.isSelected()) {
                        return
                    }
                    if (selectType == null) {
                        changeCurrentType(setOf(20))
                    } else {
                        changeCurrentType(setOf(20), carIdArray = selectType.mapNotNull { (it as? CarInfo)?.carId })
                    }
                }
            })
            .build()
        dialog?.show()
    }

    // Type 7 is the face filter, type 20 the car filter
    private fun changeCurrentType(type: Set<Int>, faceIdArray: List<Long>? = null, carIdArray: List<Long>? = null) {
        // Nothing happens unless the type set or the face or car ids differ from the view model's
        // current values. contentEquals treats two null arrays as equal, so picking "all" again
        // under the same type does not refresh.
        if (!(type == albumViewModel.currentType && faceIdArray?.toLongArray().contentEquals(albumViewModel.faceIdArray)
                    && carIdArray?.toLongArray().contentEquals(albumViewModel.carIdArray))) {
            // Leaving type 7 clears the face ids and the group name. Staying on or entering type 7
            // replaces the ids with the given list, which may be null for all faces. The group
            // name is reset in both cases.
            if (!type.contains(7)) {
                albumViewModel.faceIdArray = null
                albumViewModel.faceGroupName = null
            } else
            {
                albumViewModel.faceIdArray = faceIdArray?.toLongArray()
                albumViewModel.faceGroupName = null
            }
            // Example: type {20} with car ids [8] sets carIdArray to [8], and because 7 is absent
            // the face ids are cleared.
            if (!type.contains(20)) {
                albumViewModel.carIdArray = null
                albumViewModel.carGroupName = null
            } else
            {
                albumViewModel.carIdArray = carIdArray?.toLongArray()
                albumViewModel.carGroupName = null
            }
            // Both type fields and jumpToType get the same set, so a later onViewCreated with this
            // view model starts on it. The view model is then told to update and reload.
            albumViewModel.currentFilterType = type
            albumViewModel.currentType = type
            albumViewModel.jumpToType.value = albumViewModel.currentType
            albumViewModel.updateCurrentType(activity, albumViewModel.currentType)

            albumViewModel.refresh(activity, albumViewModel.currentType)
        }
    }

    /**
     * With a face given, the dialog takes a new name for that face and passes its face id to
     * updateCurrentFaceName; without a face it renames the current group. Both variants prefill
     * the current name from tv_name.
     */
    private fun showFaceRenameDialog(info: FaceInfo? = null) {
        if (info != null) {
            EditConfirmationWithSubContentDialog().setContentInfo(getString(R.string.device_move_ou_group))
                .setSubContent(getString(R.string.device_rename_tip)).setEditContent(
                    requireView().findViewById<TextView>(R.id.tv_name).text.toString()
                ).setConfirmClickListener(
                    getString(R.string.common_confirm_ok), object : OnClickListener {
                        override fun onClick(fragment: DialogFragment, content: String?) {
                            // An invalid name keeps the dialog open, and checkContent has already
                            // shown the reason.
                            if (checkContent(content)) return
                            fragment.dismiss()
                            if (content != null) {
                                albumViewModel.updateCurrentFaceName(content, info.faceId)
                            }
                        }
                    }
                ).also {
                    DialogUtils.INSTANCE.compatPadDialog(it, this, DialogUtils.CompatDialogBuilder().gravity(Gravity.CENTER_VERTICAL).outsideCancelTouchable(true))
                }.show(childFragmentManager, "renameDialog")


        } else {
            EditConfirmationWithSubContentDialog().setContentInfo(getString(R.string.device_revise_name))
                .setSubContent(getString(R.string.device_same_name_tip)).setEditContent(
                    requireView().findViewById<TextView>(R.id.tv_name).text.toString()
                ).setConfirmClickListener(
                    getString(R.string.common_confirm_ok), object : OnClickListener {
                        override fun onClick(fragment: DialogFragment, content: String?) {
                            if (checkContent(content)) return
                            fragment.dismiss()
                            if (content != null) {
                                albumViewModel.updateCurrentFaceName(content)
                            }
                        }
                    }
                ).also {
                    DialogUtils.INSTANCE.compatPadDialog(it, this, DialogUtils.CompatDialogBuilder().gravity(Gravity.CENTER_VERTICAL).outsideCancelTouchable(true))
                }.show(childFragmentManager, "renameGroupDialog")
        }
    }
    /**
     * Car version of the same flow, calling updateCurrentCarName with or without the car id.
     */
    private fun showCarRenameDialog(info: CarInfo? = null) {
        if (info != null) {
            EditConfirmationWithSubContentDialog().setContentInfo(getString(R.string.device_move_ou_group))
                .setSubContent(getString(R.string.app_camera_vehicle_pop_remove_image_text)).setEditContent(
                    requireView().findViewById<TextView>(R.id.tv_name).text.toString()
                ).setConfirmClickListener(
                    getString(R.string.common_confirm_ok), object : OnClickListener {
                        override fun onClick(fragment: DialogFragment, content: String?) {
                            if (checkContent(content)) return
                            fragment.dismiss()
                            if (content != null) {
                                albumViewModel.updateCurrentCarName(content, info.carId)
                            }
                        }
                    }
                ).also {
                    DialogUtils.INSTANCE.compatPadDialog(it, this, DialogUtils.CompatDialogBuilder().gravity(Gravity.CENTER_VERTICAL).outsideCancelTouchable(true))
                }.show(childFragmentManager, "renameDialog")


        } else {
            EditConfirmationWithSubContentDialog().setContentInfo(getString(R.string.device_revise_name))
                .setSubContent(getString(R.string.app_camera_vehicle_pop_rename_text)).setEditContent(
                    requireView().findViewById<TextView>(R.id.tv_name).text.toString()
                ).setConfirmClickListener(
                    getString(R.string.common_confirm_ok), object : OnClickListener {
                        override fun onClick(fragment: DialogFragment, content: String?) {
                            if (checkContent(content)) return
                            fragment.dismiss()
                            if (content != null) {
                                albumViewModel.updateCurrentCarName(content)
                            }
                        }
                    }
                ).also {
                    DialogUtils.INSTANCE.compatPadDialog(it, this, DialogUtils.CompatDialogBuilder().gravity(Gravity.CENTER_VERTICAL).outsideCancelTouchable(true))
                }.show(childFragmentManager, "renameGroupDialog")
        }
    }

    /**
     * Returns true when the name must be rejected, after showing a toast. The checks run in order:
     * empty or null, then format, then length. A name that passes the format check but has 41
     * characters fails only the last check, while 40 characters passes.
     */
    private fun checkContent(name: String?): Boolean {
        if (TextUtils.isEmpty(name)) {
            CameraUtils2.showToast(getString(R.string.other_name_can_not_null))
            return true
        }

        if (!FormatUtils.isPosDevServiceFormatValid(name)) {
            CameraUtils2.showToast(getString(R.string.device_dialog_limit_character))
            return true
        }

        if ((name?.length ?: 0) > 40) {
            CameraUtils2.showToast(getString(R.string.camera_name_too_long))
            return true
        }
        return false
    }

    /**
     * Builds one day entry per stored day, counting back from today's midnight. Example: with 3
     * stored days and midnight T, the entries start at T/1000, (T − 86,400,000)/1000 and (T −
     * 172,800,000)/1000 seconds. A count below 1 gives no entries.
     */
    private fun showCalendarDialog(time: Long) {
        recordBeanresult.clear()

        var recentDay = todayInMs
        (1..AlbumStartUtils.albumGetStorageDay()).forEach {
            val wrapper = RecordBeanDateWrapper()
            wrapper.setStartDateSecond(recentDay / 1000)
            recordBeanresult.add(wrapper)
            recentDay -= TimeUnit.DAYS.toMillis(1)
        }
        showCalendarDialog(time, recordBeanresult)
    }

    /**
     * A new calendar dialog is created on every call. Its listener writes the picked day into
     * currentSelectDateInMs and into both date labels; onDialogDateLive does nothing.
     */
    private fun showCalendarDialog(time: Long, recordBeanDateWrapper: List<RecordBeanDateWrapper>) {
        val listener = object : CalendarDialogFragment.OnDateSelectedListener {
            override fun onDateSelected(widget: MaterialCalendarView, date: CalendarDay, selected: Boolean) {
                val calendar = Calendar.getInstance()
                calendar.clear()
                // After clear(), setting the year, zero-based month and day gives local midnight
                // of the picked day; the code treats date.month as one-based.
                calendar[date.year, date.month - 1] = date.day
                val timeInSeconds = (calendar.timeInMillis / 1000)
                Log.i(TAG, "video date . timeInSeconds: $timeInSeconds")

                // Picking today clears the date filter to -1 and resets both labels. Any other day
                // filters up to its last millisecond, so midnight M becomes M + 86,399,999.
                if (todayInMs == calendar.timeInMillis) {
                    albumViewModel.currentSelectDateInMs = -1
                    requireView().findViewById<TextView>(R.id.tv_video_select_date)
                        .setText(R.string.doorlock_date)
                    requireView().findViewById<TextView>(R.id.tv_video_select_date_right)
                        .setText(R.string.doorlock_date)
                } else {
                    albumViewModel.currentSelectDateInMs =
                        calendar.timeInMillis + TimeUnit.DAYS.toMillis(1) - 1
                    requireView().findViewById<TextView>(R.id.tv_video_select_date).text =
                        TimeFormatUtils.formatYearMonthDay(calendar.timeInMillis)
                    requireView().findViewById<TextView>(R.id.tv_video_select_date_right).text =
                        TimeFormatUtils.formatYearMonthDay(calendar.timeInMillis)
                }

            }

            override fun onDialogDateLive() {
            }
        }

        dialogFragment = CalendarDialogFragment()
        dialogFragment.onDateSelectedListener = listener
        // Entries whose wrapper type is 2 are left out. The rest are handed to the calendar as
        // event days in ms.
        val eventDays = recordBeanDateWrapper.filter { recordBeanWrapper ->
            recordBeanWrapper.type != 2
        }.map { it.startDateSecond * 1000 } as ArrayList<Long>

        // A time of -1 opens the calendar on today.
        dialogFragment.show(childFragmentManager, eventDays, if (time == -1L) todayInMs else time)

    }

    /**
     * Example: currentNumber 5 and markCurrentNumber 3 give 2, so the footer shows when a group
     * name is set; 5 and 5 give 0 and hide it.
     */
    private fun updateFooterViewVisible() {
        footerView?.let {
            // Shown only inside a named car group while some cars are unnamed; a missing
            // limit entity counts as 0.
            val vis = albumViewModel.carGroupName != null
                    && (albumViewModel.carLimitEntity?.let { it.currentNumber - (it.markCurrentNumber ?: 0) } ?: 0) != 0
            it.visibility = if (vis) View.VISIBLE else View.GONE
        }
    }

    /**
     * Shows the first face's name (null if it is not in faceInfoMap) and rebuilds the strip with
     * one row per face id. The second constructor argument is true whenever more than one id is
     * filtered. With no face ids the strip empties and the name label is left as it was.
     */
    private fun updateFaceList() {
        albumViewModel.faceIdArray?.let { arr ->
            arr.firstOrNull()?.let {
                val faceInfo = albumViewModel.faceInfoMap[it]
                requireView().findViewById<TextView>(R.id.tv_name).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_name).text = faceInfo?.faceName
            }
        }

        showItems.clear()

        albumViewModel.faceIdArray?.let { arr ->
            val map = albumViewModel.faceInfoMap

            arr.forEach {
                showItems.add(
                    MelnovikFaceItemEntity(
                        map[it],
                        arr.size != 1
                    )
                )
            }
        }

        // A copy is handed over so that the next clear of showItems does not change the list the
        // adapter diffs against.
        faceCarListAdapter?.setDiffNewData(showItems.toMutableList())
    }

    /**
     * Car version of updateFaceList; it also recomputes the footer and scrolls the strip back to
     * the first item.
     */
    private fun updateCarList() {
        albumViewModel.carIdArray?.let { arr ->
            arr.firstOrNull()?.let {
                val carInfo = albumViewModel.carInfoMap[it]
                requireView().findViewById<TextView>(R.id.tv_name).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_name).text = carInfo?.carName
            }
        }

        showItems.clear()

        albumViewModel.carIdArray?.let { arr ->
            val map = albumViewModel.carInfoMap

            arr.forEach {
                showItems.add(
                    MelnovikCarItemEntity(
                        map[it],
                        arr.size != 1
                    )
                )
            }
        }
        updateFooterViewVisible()
        faceCarListAdapter?.setDiffNewData(showItems.toMutableList())
        requireView().findViewById<RecyclerView>(R.id.face_recycler).layoutManager?.scrollToPosition(0)
    }

    /**
     * Stops both the disposable-based and the animator-based tips animations if they are active.
     */
    private fun disposeTipsAnim() {
        mTipsAnimDisposable?.let { if (!it.isDisposed) it.dispose() }
        mTipsAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
    }

    /**
     * Deletes the selection for the current type once confirmed. The extra hint line appears only
     * for type {999}. The type is read when confirm is pressed, not when the dialog opens.
     */
    private fun showSelectedFilesDeleteDialog() {
        mDeleteDialog?.dismiss()

        mDeleteDialog = SecondaryConfirmationDialog()
            .setTitle(getString(R.string.camera_confirm_to_delete_selected_files))
            .setContentInfo(
                if (albumViewModel.currentType == setOf(999))
                    getString(R.string.camera_album_delete_pop_hint) else ""
            )
            .setCancelClickListener(
                getString(R.string.common_cancel),
                SelectedFilesDeleteCancelClickListener()
            )
            .setConfirmClickListener(
                getString(R.string.doorlock_delete),
                object : OnClickListener {
                    override fun onClick(fragment: DialogFragment, content: String?) {
                        albumViewModel.deleteSelectedVideos(
                            this@AlbumGalleryFilterFragment,
                            albumViewModel.currentType, false
                        )
                        fragment.dismiss()
                    }
                }
            )
        mDeleteDialog?.show(childFragmentManager, null)
    }

    /**
     * Same confirmation flow, but it deletes all albums of the current type.
     */
    private fun showAllFilesDeleteDialog() {
        mDeleteDialog?.dismiss()

        mDeleteDialog = SecondaryConfirmationDialog()
            .setTitle(getString(R.string.camera_confirm_to_delete_all_files))
            .setContentInfo(
                if (albumViewModel.currentType == setOf(999))
                    getString(R.string.camera_album_delete_pop_hint) else ""
            )
            .setCancelClickListener(
                getString(R.string.common_cancel),
                AllFilesDeleteCancelClickListener()
            )
            .setConfirmClickListener(
                getString(R.string.doorlock_delete),
                object : OnClickListener {
                    override fun onClick(fragment: DialogFragment, content: String?) {
                        albumViewModel.deleteAllAlbums(
                            this@AlbumGalleryFilterFragment,
                            albumViewModel.currentType
                        )
                        fragment.dismiss()
                    }
                }
            )
        mDeleteDialog?.show(childFragmentManager, null)
    }

    /**
     * Stores whether the tips should show again, under 'new_devices' in the 'share_data' store,
     * and only for type {2}.
     */
    private fun setTipsDialogStrategy(isShow: Boolean) {
        if (albumViewModel.currentType == setOf(2)) {
            SPUtils.put(context, "new_devices", isShow, "share_data")
        }
    }

    /**
     * The default is true, so the tips show on the first visit for type {2}; any other type never
     * shows them automatically.
     */
    private fun shouldShowTipsDialog(): Boolean {
        return if (albumViewModel.currentType == setOf(2)) {
            SPUtils.get(context, "new_devices", true, "share_data") as Boolean
        } else {
            false
        }
    }

    private fun changeTipsDialog() {
        if (requireView().findViewById<FrameLayout>(R.id.fl_tips_dialog).visibility != View.VISIBLE) {
            showTipsDialog()
        } else {
            hideTipsDialog()
        }
    }

    /**
     * A running fade toward 1 is left alone. Otherwise any running fade is cancelled and a new 700
     * ms fade starts from the current alpha, so reversing mid-fade does not jump.
     */
    private fun showTipsDialog() {
        if (mTipsAnimator?.isRunning == true && endValue == 1F) {
            return
        }

        endValue = 1F
        disposeTipsAnim()
        mTipsAnimator = ObjectAnimator.ofFloat(
            this@AlbumGalleryFilterFragment, "tipsDialogAlpha",
            requireView().findViewById<FrameLayout>(R.id.fl_tips_dialog).alpha, endValue
        )
        mTipsAnimator?.run {
            duration = 700
            start()
        }
    }

    /**
     * Mirror of showTipsDialog, fading toward alpha 0.
     */
    private fun hideTipsDialog() {
        if (mTipsAnimator?.isRunning == true && endValue == 0F) {
            return
        }

        endValue = 0F
        disposeTipsAnim()
        mTipsAnimator = ObjectAnimator.ofFloat(
            this@AlbumGalleryFilterFragment,
            "tipsDialogAlpha",
            requireView().findViewById<FrameLayout>(R.id.fl_tips_dialog).alpha, endValue
        )
        mTipsAnimator?.run {
            duration = 700
            start()
        }
    }

    /**
     * Editor for one face. Remove asks again before removing the face from the device, and
     * remove-from-group opens the per-face rename dialog. Each option closes the editor after
     * opening its follow-up.
     */
    private fun showFaceEditorDialog(info: FaceInfo) {

        val dialogFragment = FaceEditSelectorDialog()
            .setRemoveFaceClickListener(object : OnClickListener {
                override fun onClick(fragment: DialogFragment, content: String?) {
                    val mDeleteDialog = SecondaryConfirmationDialog()
                        .setContentInfo(getString(R.string.device_delete_face_tip))
                        .setCancelClickListener(
                            getString(R.string.common_cancel),
                            FaceRemoveCancelClickListener()
                        )
                        .setConfirmClickListener(
                            getString(R.string.doorlock_delete),
                            FaceRemoveConfirmClickListener(this@AlbumGalleryFilterFragment, info)
                        )
                    mDeleteDialog.show(childFragmentManager, null)
                    fragment.dismiss()
                }
            })
            .setRemoveFaceFromGroupClickListener(object : OnClickListener {
                override fun onClick(fragment: DialogFragment, content: String?) {
                    showFaceRenameDialog(info)
                    fragment.dismiss()
                }
            })
            .setCancelClickListener(
                getString(R.string.common_cancel),
                FaceEditorCancelClickListener()
            ).also {
                DialogUtils.INSTANCE.compatPadDialog(it, this, DialogUtils.CompatDialogBuilder().gravity(Gravity.CENTER_VERTICAL).outsideCancelTouchable(true))
            }

        dialogFragment.show(childFragmentManager, "editorDialog")
    }

    /**
     * The car editor adds a check option that opens the check screen; its remove and
     * remove-from-group options follow the face editor.
     */
    private fun showCarEditorDialog(info: CarInfo) {

        val dialogFragment = CarEditSelectorDialog()
            .setCheckClickListener(object : OnClickListener {
                override fun onClick(fragment: DialogFragment, content: String?) {
                    jumpToCheckCarFragment(info)
                    fragment.dismiss()
                }
            })
            .setRemoveClickListener(object : OnClickListener {
                override fun onClick(fragment: DialogFragment, content: String?) {
                    val mDeleteDialog = SecondaryConfirmationDialog()
                        .setContentInfo(getString(R.string.device_delete_face_tip))
                        .setCancelClickListener(
                            getString(R.string.common_cancel),
                            CarRemoveCancelClickListener()
                        )
                        .setConfirmClickListener(
                            getString(R.string.doorlock_delete),
                            CarRemoveConfirmClickListener(this@AlbumGalleryFilterFragment, info)
                        )
                    mDeleteDialog.show(childFragmentManager, null)
                    fragment.dismiss()
                }
            })
            .setRemoveFromGroupClickListener(object : OnClickListener {
                override fun onClick(fragment: DialogFragment, content: String?) {
                    showCarRenameDialog(info)
                    fragment.dismiss()
                }
            })
            .setCancelClickListener(
                getString(R.string.common_cancel),
                CarEditorCancelClickListener()
            ).also {
                DialogUtils.INSTANCE.compatPadDialog(it, this, DialogUtils.CompatDialogBuilder().gravity(Gravity.CENTER_VERTICAL).outsideCancelTouchable(true))
            }

        dialogFragment.show(childFragmentManager, "editorDialog")
    }

    /**
     * Opens the routed check screen with the car's image URL and key as string extras and pushes
     * it with start. If navigation yields null, nothing happens.
     */
    private fun jumpToCheckCarFragment(info: CarInfo) {
        val fragment = ARouter.getInstance().build("/lm_car/CheckCarFragment")
            .withString(
                "imageUrl", info.carUrl
            ).withString(
            "decryptString", info.encryKey
        ).navigation() as ISupportFragment?
        fragment?.let {
            start(it)
        }
    }

    /**
     * Queries the car limit and, in the callback, passes when no limit entity exists or the marked
     * cars are below the limit, with a missing mark counting as 0. Example: 9 of 10 passes; 10 of
     * 10 shows the warning with 10 in its text.
     */
    private fun checkCarLimit(onCheckPass: (() -> Unit)?) {
        albumViewModel.queryCarLimit(){

            val dialog = DoorbellWarningDialogFragment()

            val carLimitEntity = albumViewModel.carLimitEntity

            if (carLimitEntity == null || (carLimitEntity.markCurrentNumber ?: 0) < carLimitEntity.markLimitNumber) {
                onCheckPass?.invoke()
            } else {
                dialog.setConfirmListener(CarLimitConfirmListener())
                dialog.setContentText(getString(R.string.app_camera_vehicle_pop_limit_prompt_text, carLimitEntity.markLimitNumber.toString()))
                dialog.setCancelButtonText(getString(R.string.common_ignore))
                dialog.show(childFragmentManager, null)
            }
        }

    }

    /**
     * The listener classes below are nested, not inner, so they hold no implicit reference to this
     * fragment. Each cancel variant only closes its dialog.
     */
    private class AllFilesDeleteCancelClickListener : OnClickListener {

        override fun onClick(fragment: DialogFragment, content: String?) {
            fragment.dismiss()
        }
    }

    private class SelectedFilesDeleteCancelClickListener : OnClickListener {

        override fun onClick(fragment: DialogFragment, content: String?) {
            fragment.dismiss()
        }
    }

    /**
     * Closes the car limit warning.
     */
    private class CarLimitConfirmListener : DoorbellWarningDialogFragment.OnClickListener {
        override fun onClick(dialogFragment: DoorbellWarningDialogFragment?) {
            dialogFragment?.dismiss()
        }
    }

    private class FaceEditorCancelClickListener : OnClickListener {

        override fun onClick(fragment: DialogFragment, content: String?) {
            fragment.dismiss()
        }
    }

    private class CarEditorCancelClickListener : OnClickListener {

        override fun onClick(fragment: DialogFragment, content: String?) {
            fragment.dismiss()
        }
    }

    private class FaceRemoveCancelClickListener : OnClickListener {

        override fun onClick(fragment: DialogFragment, content: String?) {
            fragment.dismiss()
        }
    }

    /**
     * Holds the fragment only weakly, so a confirm pressed after the fragment is gone just closes
     * the dialog.
     */
    private class FaceRemoveConfirmClickListener(fragment: AlbumGalleryFilterFragment, private val info: FaceInfo) :
        OnClickListener {
        private val weakRef = WeakReference<AlbumGalleryFilterFragment>(fragment)

        override fun onClick(fragment: DialogFragment, content: String?) {
            weakRef.get()?.albumViewModel?.removeFaceFromDevice(info.faceId)
            fragment.dismiss()
        }
    }

    private class CarRemoveCancelClickListener : OnClickListener {

        override fun onClick(fragment: DialogFragment, content: String?) {
            fragment.dismiss()
        }
    }

    /**
     * Car counterpart, calling removeCarFromDevice with the car id through the same weak
     * reference.
     */
    private class CarRemoveConfirmClickListener(fragment: AlbumGalleryFilterFragment, private val info: CarInfo) :
        OnClickListener {
        private val weakRef = WeakReference<AlbumGalleryFilterFragment>(fragment)

        override fun onClick(fragment: DialogFragment, content: String?) {
            weakRef.get()?.albumViewModel?.removeCarFromDevice(info.carId)
            fragment.dismiss()
        }
    }



}
