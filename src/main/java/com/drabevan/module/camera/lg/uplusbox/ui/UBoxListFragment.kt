/*
 * Shows the recorded videos and storage usage of one camera, kept in a cloud box, with filters by
 * event type and by day, plus deletion of selected or all videos. Arguments give the device id and
 * model, and the activity-scoped view model does the loading. After the enter animation, loadData
 * asks which storage service the device uses, checks terms for the UBOX service, and then loads
 * storage and the first video page. LiveData observers push list, storage and delete results into
 * the adapter and header views. The selectMode flag decides which toolbar and delete controls are
 * shown, and it blocks refresh and paging while the user is choosing items.
 */
package com.drabevan.module.camera.lg.uplusbox.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.common.service.login.ITerms
import com.drabevan.commonui.FlowLayout
import com.drabevan.commonui.dialog.CalendarDialogFragment
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.commonui.loading.LoadingDialog
import com.drabevan.commonui.materialcalendarview.CalendarDay
import com.drabevan.commonui.materialcalendarview.MaterialCalendarView
import com.drabevan.external.base.ui.fragment.BaseFragmentRvWithRefresh
import com.drabevan.external.base.viewmodel.BaseRefreshViewModel
import com.drabevan.module.camera.R
import com.drabevan.module.camera.lg.uplusbox.model.entity.Video
import com.drabevan.module.camera.lg.uplusbox.model.entity.VideoType
import com.drabevan.module.camera.lg.uplusbox.ui.adapter.UBoxVideoAdapter
import com.drabevan.module.camera.lg.uplusbox.ui.adapter.UBoxVideoAdapterCallback
import com.drabevan.module.camera.lg.uplusbox.viewmodel.UPlusBoxListViewModel
import com.drabevan.module.camera.ui.adapter.StickyHeadersLinearLayoutManager
import com.drabevan.module.camera.ui.memoryspacecell.MemoryPercentView
import app.camera.result.VideoResult
import java.util.Calendar
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UBoxListFragment : BaseFragmentRvWithRefresh() {

    /**
     * Device id read from the arguments in onCreate; when it is null, loadData and the terms
     * result handler load nothing.
     */
    var did: String? = null
    /**
     * Argument key shared by newInstance and onCreate, so both must keep using this property.
     */
    val DID: String = "did"

    /**
     * Argument key for the camera model; the model decides whether the human and pet filters are
     * shown.
     */
    val MODE: String = "model"

    var model: String? = null

    /**
     * Filled by ARouter.inject in onCreate; it stays null if no service is registered at this
     * path, and then the UBOX branch of loadData loads nothing.
     */
    @Autowired(name = "/login/ITerms")
    @JvmField
    var termsService: ITerms? = null

    /**
     * Scoped to the host activity, so the list, filters and paging state outlive this fragment's
     * view.
     */
    internal val uPlusBoxListViewModel by activityViewModels<UPlusBoxListViewModel>()

    private val videoAdapter by lazy { UBoxVideoAdapter(VideoSelectHandler(this)) }

    /** What a selection change and a long press tell the page. */
    private val videoAdapterCallback by lazy {
        object : UBoxVideoAdapterCallback {
            override fun onSelect(selectedSize: Int) {
                requireView().findViewById<TextView>(R.id.delete_selection).text =
                    String.format(getString(R.string.camera_lg_local_gallery_delete_selected), selectedSize)
            }

            override fun onLongPress() {
                selectMode = true
            }
        }
    }

    /**
     * Filter currently picked; onViewCreated resets it to ALL to match the preselected chip.
     */
    private var currentType = VideoType.ALL

    /**
     * Clears the selection on every chip in the flow layout, then marks the clicked one, so
     * exactly one chip looks selected. An id not listed below leaves currentType unchanged but
     * still refreshes.
     */
    private val typeClickListener = View.OnClickListener {
        requireView().findViewById<FlowLayout>(R.id.flow_layout).apply {
            (0 until childCount).forEach {
                getChildAt(it).isSelected = false
            }
        }

        it.isSelected = true
        when (it.id) {
            R.id.tv_all_type -> {
                currentType = VideoType.ALL
            }

            R.id.tv_motion_detected_type -> {
                currentType = VideoType.MOTIONDETECTION
            }

            R.id.tv_sound_detected_type -> {
                currentType = VideoType.SOUNDDETECTION
            }

            R.id.tv_timelapse_type -> {
                currentType = VideoType.TIME_LAPSE
            }
            R.id.tv_iftt_type -> {
                currentType = VideoType.IFTTT
            }
            R.id.tv_human_type -> {
                currentType = VideoType.HUAME
            }
            R.id.tv_pet_type -> {
                currentType = VideoType.PET
            }
        }

        // The type must be set before refresh so the reload uses the new filter.
        uPlusBoxListViewModel.apply {
            videoType = currentType
            refresh()
        }

        // Copies the chip label into the collapsed selector, then closes the chip panel.
        if (it is TextView) {
            requireView().findViewById<TextView>(R.id.select_type).apply {
                text = it.text
            }
        }

        setFlowLayoutVisibility(false)
    }

    /**
     * The setter redraws the screen only on a real change, so toggling from the same state twice
     * has no extra effect.
     */
    private var selectMode = false
        set(value) {
            val old = field
            field = value
            if (old != value) {
                updateSelectedModeView()
            }
        }

    private fun initObserver() {
        // The empty lambda means the load result only drives the base class's loading, empty and
        // error states.
        handleResult(uPlusBoxListViewModel.loadVideoListRespondLiveData, {})

        uPlusBoxListViewModel.uboxListLiveData.observe(viewLifecycleOwner) {
            // A non-empty list shows the delete icon and applies a diff, while an empty list
            // replaces the data outright without diffing.
            if (it.isNotEmpty()) {
                requireView().findViewById<ImageView>(R.id.iv_delete).visibility = View.VISIBLE
                videoAdapter.setDiffNewData(it)
            } else {
                videoAdapter.setNewInstance(it)
            }

            // Each new list, including a filter or date change, jumps back to the top.
            mRecyclerView.scrollToPosition(0)
        }

        // After a delete, selection mode ends. If the list is now empty, the list is reloaded, but
        // only while the activity is alive. Storage figures are reloaded in both cases so the
        // usage bar follows the delete.
        handleResultWithDialog(uPlusBoxListViewModel.deleteVideoRespond, {
            selectMode = false
            if (getAdapter().data.size == 0) {
                if (activity != null && activity?.isFinishing != true) {
                    uPlusBoxListViewModel.refresh()
                    uPlusBoxListViewModel.loadStorageData(did, uPlusBoxListViewModel.storageService)
                }
            } else {
                uPlusBoxListViewModel.loadStorageData(did, uPlusBoxListViewModel.storageService)
            }
        })

        uPlusBoxListViewModel.storageLiveData.observe(viewLifecycleOwner) {
            it?.let {
                requireView().findViewById<MemoryPercentView?>(R.id.memory_percent_view)?.apply {
                    // Passes total as capacity and total minus available as used. For example, 10
                    // GB total with 4 GB free draws 6 GB used.
                    setSpaces(it.total!!.toFloat(), it.total!!.toFloat() - it.available!!, 0F)
                }
                requireView().findViewById<TextView>(R.id.tv_usage).apply {
                    text = getString(
                        R.string.camera_lg_ubox_memory_space_hint,
                        getGb(it.available!!),
                        getGb(it.total!!)
                    )
                }
            }
        }
    }

    /**
     * Converts bytes to gigabytes with two decimals, dividing by 1024 three times. For example,
     * 5368709120 gives "5.00".
     */
    fun getGb(size: Long): String {
        return String.format("%.2f", size / 1024.0 / 1024.0 / 1024.0)
    }

    /**
     * Created in onCreate; every show and hide override below assumes it is already set.
     */
    private lateinit var loadingDialog: LoadingDialog
    override fun showLoading(msg: String?) {
        // Pull-to-refresh and load-more have their own indicators, so the full-screen spinner is
        // used only for other loads.
        if (!mIsLoadingMore && !mIsManualRefreshing) {
            super.showLoading(msg)
            loadingDialog.showSpinnerOnly()
        }
    }

    override fun showSuccess(msg: String?) {
        loadingDialog.hide()
        super.showSuccess(msg)
    }

    override fun showEmpty() {
        loadingDialog.hide()
        // With nothing loaded yet, the empty page is shown and the delete icon hidden. If pages
        // are already loaded, an empty result keeps the current list on screen.
        if (uPlusBoxListViewModel.alreadyLoad <= 0) {
            requireView().findViewById<ImageView>(R.id.iv_delete).visibility = View.GONE
            super.showEmpty()
        } else {
            showSuccess()
        }
    }

    override fun showApiError(desc: String?) {
        loadingDialog.hide()
        super.showApiError(desc)
    }

    override fun showNetError(desc: String?) {
        loadingDialog.hide()
        super.showNetError(desc)
    }

    /**
     * With isManualRefresh true, only the service check and the storage figures run and the first
     * video page is skipped. With false, storage and the first page of all types up to now are
     * both requested.
     */
    private fun loadData(did: String?, isManualRefresh: Boolean) {
        did?.let {
            uPlusBoxListViewModel.getStorageService(it) { service ->
                // The U+ Box service requires accepted terms before loading
                if (service == "UBOX") {
                    // Storage and videos load only when the terms check returns true.
                    // onActivityResult handles results that carry UBOX_TERMS_REQUEST_CODE.
                    if (termsService?.checkUBoxTerms(requireActivity(), UBOX_TERMS_REQUEST_CODE) == true) {
                        uPlusBoxListViewModel.loadStorageData(did, uPlusBoxListViewModel.storageService)
                        if (!isManualRefresh) {
                            uPlusBoxListViewModel.loadVideoListData(
                                it,
                                VideoType.ALL,
                                null,
                                System.currentTimeMillis()
                            )
                        }
                    }
                } else {
                    uPlusBoxListViewModel.loadStorageData(did, uPlusBoxListViewModel.storageService)
                    if (!isManualRefresh) {
                        uPlusBoxListViewModel.loadVideoListData(
                            it,
                            VideoType.ALL,
                            null,
                            System.currentTimeMillis()
                        )
                    }
                }
            }
        }
    }

    /**
     * The first load waits for the enter animation to end.
     */
    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        loadData(did, false)
    }

    override fun onRefresh() {
        uPlusBoxListViewModel.apply {
            // Clearing the date limit before the base refresh makes pull-to-refresh drop any day
            // picked in the calendar.
            specialEndTime = 0
        }
        super.onRefresh()
        loadData(did, true)
    }

    /**
     * Handles only an OK result for the terms request. A "CLOSE" extra finishes the activity.
     * Otherwise, if the terms service accepts the extras, storage and the first page are loaded
     * with the service fixed to UBOX.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == UBOX_TERMS_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                data.extras?.let {
                    if (it.getString("RESULT") == "CLOSE") {
                        _mActivity.finish()
                    } else if (termsService?.changeUBoxTermsStatus(it) == true) {
                        did?.let { deviceId ->
                            uPlusBoxListViewModel.loadStorageData(deviceId, "UBOX")
                            uPlusBoxListViewModel.loadVideoListData(deviceId, VideoType.ALL, null, System.currentTimeMillis())
                        }
                    }
                }
            }
        }
    }

    override fun getResLayoutId(): Int = R.layout.lm_camera_ubox_list_fragment

    override fun isEnableLoadMore(): Boolean = true

    override fun isEnableRefresh(): Boolean = true

    /**
     * While items are being selected, back leaves selection mode and consumes the press instead of
     * closing the page.
     */
    override fun onBackPressedSupport(): Boolean {
        if (selectMode) {
            selectMode = !selectMode
            return true
        }
        return super.onBackPressedSupport()
    }

    override fun getViewModel(): BaseRefreshViewModel? = uPlusBoxListViewModel

    override fun getAdapter(): BaseQuickAdapter<*, BaseViewHolder> = videoAdapter

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return StickyHeadersLinearLayoutManager<UBoxVideoAdapter>(context)
    }

    override fun isDarkMode(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so termsService is set before any later lifecycle
        // step uses it.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        loadingDialog = LoadingDialog.newInstance(context)
        did = arguments?.getString(DID)
        model = arguments?.getString(MODE)
        setTitle(R.string.camera_lg_setting_item_u_box)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObserver()

        requireView().findViewById<LinearLayout>(R.id.motion_type_selector).setOnClickListener {
            requireView().findViewById<FlowLayout>(R.id.flow_layout).apply {
                if (visibility == View.VISIBLE) {
                    setFlowLayoutVisibility(false)
                } else {
                    setFlowLayoutVisibility(true)
                }
            }
        }

        requireView().findViewById<TextView>(R.id.tv_all_type).setOnClickListener(typeClickListener)
        requireView().findViewById<TextView>(R.id.tv_motion_detected_type).setOnClickListener(typeClickListener)
        requireView().findViewById<TextView>(R.id.tv_timelapse_type).setOnClickListener(typeClickListener)
        requireView().findViewById<TextView>(R.id.tv_sound_detected_type).setOnClickListener(typeClickListener)
        requireView().findViewById<TextView>(R.id.tv_iftt_type).setOnClickListener(typeClickListener)
        requireView().findViewById<TextView>(R.id.tv_human_type).setOnClickListener(typeClickListener)
        requireView().findViewById<TextView>(R.id.tv_pet_type).setOnClickListener(typeClickListener)

        // Human and pet filters appear only for the one model id compared here and are hidden for
        // every other model.
        if ("lumi.camera.akr001" == model) {
            requireView().findViewById<TextView>(R.id.tv_human_type).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_pet_type).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tv_human_type).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_pet_type).visibility = View.GONE
        }

        // Starts with the ALL chip selected and its label shown, matching the ALL type that
        // loadData requests first.
        requireView().findViewById<TextView>(R.id.tv_all_type).isSelected = true
        requireView().findViewById<TextView>(R.id.select_type).text = requireView().findViewById<TextView>(R.id.tv_all_type).text
        currentType = VideoType.ALL

        // Both the cancel button and the delete icon toggle selection mode.
        requireView().findViewById<TextView>(R.id.tv_cancel_btn).setOnClickListener {
            selectMode = !selectMode
        }

        requireView().findViewById<ImageView>(R.id.iv_delete).setOnClickListener {
            selectMode = !selectMode
        }

        requireView().findViewById<ImageView>(R.id.iv_calendar).setOnClickListener {
            showCalendarDialog()
        }

        // Counts the selected items first. With none, a toast is shown and no dialog opens.
        // Otherwise, confirming passes the whole adapter list to the view model.
        requireView().findViewById<TextView>(R.id.delete_selection).setOnClickListener {
            context?.apply {
                var selectedCount = 0
                videoAdapter.data.forEach {
                    if (it.isSelected) {
                        selectedCount++
                    }
                }

                if (selectedCount > 0) {
                    CustomAlertDialog.Builder(this).run {
                        gravity = Gravity.BOTTOM
                        resId = R.layout.lm_camera_public_dialog_custom_bottom
                        title = context.getString(R.string.camera_lg_local_gallery_delete_selected_title_hint)
                        addLeftListener(context.getString(R.string.common_cancel)) { _, dialog ->
                            dialog?.dismiss()
                        }
                        addRightListener(
                            context.getString(R.string.doorlock_delete)
                        ) { _, dialog ->
                            dialog?.dismiss()
                            uPlusBoxListViewModel.deleteSelectedVideos(videoAdapter.data)
                        }
                    }.build().show()
                } else {
                    Toast.makeText(context, getString(R.string.camera_lg_local_gallery_no_selected_item_tip), Toast.LENGTH_SHORT)
                        .show()
                }

            }
        }
        // Asks for confirmation, then asks the view model to delete every video.
        requireView().findViewById<TextView>(R.id.delete_all).setOnClickListener {
            context?.apply {
                CustomAlertDialog.Builder(this).run {
                    gravity = Gravity.BOTTOM
                    resId = R.layout.lm_camera_public_dialog_custom_bottom
                    title = context.getString(R.string.camera_lg_local_gallery_delete_all_title_hint)
                    addLeftListener(context.getString(R.string.common_cancel)) { _, dialog ->
                        dialog?.dismiss()
                    }
                    addRightListener(context.getString(R.string.doorlock_delete)) { _, dialog ->
                        dialog?.dismiss()
                        uPlusBoxListViewModel.deleteAllVideos()
                    }
                }.build().show()
            }
        }
        // Both checks use equals, so two items count as the same only when they are equal. An item
        // whose fields change is handled as a removal plus an insertion, not as an update.
        videoAdapter.setDiffCallback(object : DiffUtil.ItemCallback<Video>() {
            override fun areItemsTheSame(oldItem: Video, newItem: Video): Boolean = oldItem == newItem

            override fun areContentsTheSame(oldItem: Video, newItem: Video): Boolean = oldItem == newItem
        })
        requireView().findViewById<RecyclerView>(R.id.rv_items).itemAnimator = DefaultItemAnimator()
        // Registered per view and unregistered in onDestroyView, so a recreated view registers
        // again without a duplicate.
        EventBus.getDefault().register(this)
    }


    private lateinit var dialogFragment: CalendarDialogFragment
    /**
     * Builds a new dialog on each open. Its range runs from 29 days before now up to now, which is
     * 30 calendar days including today. It opens on the picked end time if one is set, or on now
     * otherwise.
     */
    private fun showCalendarDialog() {
        dialogFragment = CalendarDialogFragment().apply {
            onDateSelectedListener = (object : CalendarDialogFragment.OnDateSelectedListener {
                override fun onDateSelected(widget: MaterialCalendarView, date: CalendarDay, selected: Boolean) {
                    // CalendarDay months are one more than Calendar's zero-based months, hence the
                    // minus one. Adding one day and subtracting 1 ms turns the start of day D into
                    // the end of day D.
                    Calendar.getInstance().apply calendar@{
                        clear()
                        set(date.year, date.month - 1, date.day)
                        this.timeInMillis
                        add(Calendar.DATE, 1)
                        uPlusBoxListViewModel.apply {
                            // Last millisecond of the selected day
                            specialEndTime = this@calendar.timeInMillis - 1
                            // The refresh reloads the list with videos up to the new end time.
                            refresh()
                        }
                    }
                }

                override fun onDialogDateLive() {
                }
            })
        }
        val endTime = if (uPlusBoxListViewModel.specialEndTime != 0L) {
            uPlusBoxListViewModel.specialEndTime
        } else {
            System.currentTimeMillis()
        }

        dialogFragment.show(
            childFragmentManager,
            Pair<Long, Long>(
                System.currentTimeMillis() - TimeUnit.MILLISECONDS.convert(29, TimeUnit.DAYS),
                System.currentTimeMillis()
            ),
            endTime
        )
    }

    /**
     * The arrow turns 180 degrees while the chip panel is open and back to 0 when it closes.
     */
    private fun setFlowLayoutVisibility(visible: Boolean) {
        if (visible) {
            requireView().findViewById<ImageView>(R.id.motion_type_arrow).rotation = 180f
            requireView().findViewById<FlowLayout>(R.id.flow_layout).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.motion_type_arrow).rotation = 0f
            requireView().findViewById<FlowLayout>(R.id.flow_layout).visibility = View.GONE
        }
    }

    /**
     * Entering selection hides the calendar, filters, storage bar, delete icon and nav, and stops
     * refresh and load-more so the list cannot change under a selection. Leaving clears isSelected
     * on every item and turns both back on. The adapter is told the mode in both cases, and the
     * delete bar is shown only while selecting.
     */
    private fun updateSelectedModeView() {
        if (selectMode) {
            requireView().findViewById<TextView>(R.id.tv_cancel_btn).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_calendar).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.flow_layout_container).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.memory_layout).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.iv_delete).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.public_nav).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.iv_calendar).isClickable = false
            updateRefreshEnable(false)
            updateLoadMoreEnable(false)

        } else {
            requireView().findViewById<TextView>(R.id.tv_cancel_btn).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.iv_calendar).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.flow_layout_container).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.memory_layout).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_delete).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.public_nav).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_calendar).isClickable = true
            videoAdapter.data.forEach {
                it.isSelected = false
            }
            updateRefreshEnable(true)
            updateLoadMoreEnable(true)

        }

        videoAdapter.notifyChangeToSelectMode(selectMode)
        requireView().findViewById<LinearLayout>(R.id.delete_layout).visibility =
            if (selectMode) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated, so events never reach a destroyed view.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread because it edits the adapter. A successful result removes that video
     * from the list, and a failed one leaves the list unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: VideoResult) {
        if (event.isSuccess) {
            videoAdapter.remove(event.video)
        }
    }


    companion object {
        /**
         * Request code passed to the terms check and matched in onActivityResult.
         */
        const val UBOX_TERMS_REQUEST_CODE = 110

        @JvmStatic
        fun newInstance(did: String, model: String) = UBoxListFragment().apply {
            arguments = Bundle().apply {
                putString(DID, did)
                putString(MODE, model)
            }
        }
    }
}
