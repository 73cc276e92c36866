/*
 * Shows a camera's recorded clips in a three-column grid, with one header per day followed by one
 * cell per hour, and tracks download progress. The player's recordDatesLive feeds updateUi, which
 * builds the adapter's items. The shared view model's LiveData drive the download banner and the
 * camera-off or no-video empty views. The scroll listener keeps latestTimeStamp and the date label
 * on the first visible item, and the calendar dialog reads that timestamp and scrolls back to a
 * chosen day. While downloads run, back presses open an exit confirmation, and EventBus events
 * re-query the camera state between onViewCreated and onDestroyView.
 */
package com.drabevan.module.camera.melnovik.album

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.api.camera.CameraEntity
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.camera.log.AppLog
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.commonui.materialcalendarview.CalendarDay
import com.drabevan.commonui.materialcalendarview.MaterialCalendarView
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.camera.R
import com.drabevan.module.camera.melnovik.album.entity.MelnovikTitleItemEntity
import com.drabevan.module.camera.melnovik.album.entity.HourlyRecordEntity
import com.drabevan.module.camera.melnovik.album.entity.ItemEntity
import com.drabevan.module.camera.melnovik.album.entity.LocalHourlyVideoEntity
import com.evririo.melnovik.device.event.DevicePropChangeEvent
import com.drabevan.module.camera.manager.PlayerKey
import com.drabevan.module.camera.ui.CalendarDialogFragment
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.utils.TimeFormatUtils
import com.drabevan.module.camera.viewmodel.CameraLocalVideosViewModel
import com.drabevan.module.p2p.entity.RecordBeanDateWrapper
import com.drabevan.module.player.CameraPlayer3
import kotlinx.android.synthetic.main.lm_camera_sdcard_videos_fragment.*
import kotlinx.android.synthetic.main.lm_camera_videos_empty.*
import kotlinx.coroutines.launch
import me.yokeyword.fragmentation.ISupportFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.camera.player.PlayerManager
import java.util.Calendar

/**
 * 本地视频管理
 */
@Route(path = "/lm_camera/MELNOVIK_LOCAL_VIDEOS_FRAGMENT")
class LocalVideoManageFragment : BaseFragment(), AndroidExtensions by AndroidExtensionsImpl() {

    /**
     * Filled by ARouter.inject in onCreate from the "key_camera_entity" extra. When it is null,
     * the player key gets an empty did and the player is created with protocol type 0.
     */
    @JvmField
    @Autowired(name = "key_camera_entity")
    var cameraEntity: CameraEntity? = null

    /**
     * Scoped to the fragment returned by CameraUtils2.getRootFragment rather than to this page.
     * Other fragments scoped to that owner get the same instance, including the
     * hourlyTimeSlotLiveData set before the hourly page is opened.
     */
    private val cameraLocalVideosViewModel by viewModels<CameraLocalVideosViewModel>({ CameraUtils2.getRootFragment(this) })

    /**
     * Obtained once in initMediaPlayer. Its stateHolder.recordDatesLive supplies the list, the
     * calendar's marked days and the empty-state checks.
     */
    private var mediaCodecPlayer: CameraPlayer3? = null
    private var secondaryConfirmationDialog: SecondaryConfirmationDialog? = null
    var calendarDialogFragment: CalendarDialogFragment? = null
    /**
     * Milliseconds of the day or hour at the top of the list. It starts as now, is reset by
     * updateUi and the scroll listener, and is passed to the calendar as its initial date.
     */
    private var latestTimeStamp = System.currentTimeMillis()
    /**
     * Set from currentDownloadingCountLiveData. Any value above zero makes back presses ask for
     * confirmation.
     */
    private var downloadingCount = 0
    /**
     * Set from totalTasksLiveData. Zero hides the download banner.
     */
    private var totalCount = 0
    /**
     * Tag looked up in childFragmentManager to find the dialog anchor in landscape.
     */
    private var currentBottomTag =  "bottom_calendar"

    /**
     * Anchors bottom dialogs to the child tagged currentBottomTag in landscape and to the root
     * fragment otherwise. If the landscape lookup finds nothing, compatPadDialog is skipped.
     */
    private fun showDialog(fragment: DialogFragment) {
        val target = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            childFragmentManager.findFragmentByTag(currentBottomTag)
        } else {
            CameraUtils2.getRootFragment(this)
        }
        target?.let {
            DialogUtils.INSTANCE.compatPadDialog(fragment, it, DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM))
        }
    }

    /**
     * Exit confirmation shown during downloads. Any showing instance is dismissed, the dialog is
     * built only on first use, and it is then shown again. Confirming stops all tasks, posts true
     * on "STOP_DOWNLOAD_EVENT", shows loading, then dismisses the loading dialog and pops this
     * page.
     */
    private fun showDialog() {
        secondaryConfirmationDialog?.dismiss()
        if (secondaryConfirmationDialog == null) {
            secondaryConfirmationDialog = SecondaryConfirmationDialog().apply {
                setUIType(1000)
                setGravity(Gravity.CENTER)
                val title = this@LocalVideoManageFragment.getString(R.string.app_camera_downloading_exit)
                setTitle(title)
                setTitleGravity(Gravity.CENTER)
                val exit = this@LocalVideoManageFragment.getString(R.string.common_exit)
                setConfirmClickListener(exit, object : OnClickListener{
                    override fun onClick(dialog: DialogFragment, key: String?) {
                        cameraLocalVideosViewModel.stopAll()
                        LiveEventBus.get("STOP_DOWNLOAD_EVENT", Boolean::class.java).post(true)
                        this@LocalVideoManageFragment.showLoadingDialog()
                        // Launched in lifecycleScope, so the dismiss and pop are cancelled if this
                        // fragment's lifecycle is destroyed first.
                        this@LocalVideoManageFragment.lifecycleScope.launch {
                            this@LocalVideoManageFragment.dismissDialog()
                            this@LocalVideoManageFragment.pop()
                        }
                    }

                })
            }
        }
        secondaryConfirmationDialog?.show(childFragmentManager, "")
    }

    override fun getResLayoutId() = R.layout.lm_camera_sdcard_videos_fragment

    /**
     * Day headers (sticky headers) span all 3 columns, so each day starts on a new row, and hour
     * cells take one column each. For example, a day with 4 hours fills a header row, a row of 3
     * cells and a row of 1.
     */
    private fun getLayoutManager(): RecyclerView.LayoutManager {
        val gridLayoutManager =
            GridLayoutManager(
                context,
                3
            )
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (localVideoAdapter.isStickyHeader(position)) {
                    3
                } else 1
            }
        }
        return gridLayoutManager
    }

    /**
     * Lazy, so it is created on first use by the span lookup or by initObserver. Clicks on items
     * other than hourly entities, or on entities with no userData, are ignored. For an hour, its
     * clip list goes into the shared hourlyTimeSlotLiveData before the hourly page opens with the
     * hour's timestamp as an extra.
     */
    private val localVideoAdapter by lazy {
        // An hour opens its clips on the hourly page.
        LocalVideoListAdapter { item, _, _ ->
            val hour = (item as? LocalHourlyVideoEntity)?.userData ?: return@LocalVideoListAdapter
            cameraLocalVideosViewModel.hourlyTimeSlotLiveData.value = hour.list
            start(
                ARouter.getInstance()
                    .build("/lm_camera/MELNOVIK_LOCAL_VIDEOS_HOURLY_FRAGMENT")
                    .withParcelable("key_camera_entity", cameraEntity)
                    .withLong(LocalVideosManageContainerFragment.KEY_HOURLY_TIMESTAMP, hour.timeStamp)
                    .navigation() as ISupportFragment
            )
        }
    }

    /**
     * Single instance reused for every slot grouped in updateUi, so each slot overwrites its
     * previous time.
     */
    private val calendar: Calendar = Calendar.getInstance()

    /**
     * Built from the device did, or an empty string when there is none, and "playback_" followed
     * by the entity id. PlayerManager.getOrCreatePlayer receives this key.
     */
    private fun getPlayerKey(): PlayerKey {
        return PlayerKey(cameraEntity?.did ?: "", "playback_" + cameraEntity?.id)
    }

    /**
     * Asks PlayerManager only while no player is held, so later calls keep the same player.
     */
    private fun initMediaPlayer() {
        AppLog.i(LocalVideoManageFragment::class.java, "GROUP_CAMERA_PLAYER", "initMediaPlayer() ")
        if (null == mediaCodecPlayer) {
            mediaCodecPlayer = PlayerManager.getOrCreatePlayer(
                context,
                cameraEntity?.protocolType ?: 0,
                getPlayerKey()
            )
        }
    }

    /**
     * Compares year and day-of-year in the default time zone. For example, 23:59 on one day and
     * 00:01 on the next give false.
     */
    private fun isSameDay(timestamp1: Long, timestamp2: Long): Boolean {
        val calendar1: Calendar = Calendar.getInstance().apply {
            timeInMillis = timestamp1
        }

        val calendar2: Calendar = Calendar.getInstance().apply {
            timeInMillis = timestamp2
        }

        // 比较两个Calendar实例的年份和一年中的第几天
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * Finds the first day header on the same day as time. A header with null userData is compared
     * as today. If no header matches (index -1), the list does not move.
     */
    private fun scrollToDate(time: Long) {
        var targetIndex = localVideoAdapter.data.indexOfFirst { entity ->
            if (entity is MelnovikTitleItemEntity) {
                isSameDay(entity.userData ?: System.currentTimeMillis(), time)
            } else {
                return@indexOfFirst false
            }
        }
        if (targetIndex != -1) {
            val layoutManager = rv_items?.layoutManager as GridLayoutManager
            // Offset 0 places the header at the top edge of the grid.
            layoutManager.scrollToPositionWithOffset(
                targetIndex,
                0
            )
        }
    }

    /**
     * Builds a new dialog on every open after dismissing the old one. Marked days are
     * startDateSecond * 1000 of each wrapper that has at least one slot with type 0 and len > 1,
     * and whose own type is not 2.
     */
    private fun showAlbumCalendarDialog(timeStamp: Long, recordBeanDateWrapper: List<RecordBeanDateWrapper>) {
        calendarDialogFragment?.dismiss()
        calendarDialogFragment = CalendarDialogFragment()
        calendarDialogFragment?.onDateSelectedListener = (object : CalendarDialogFragment.OnDateSelectedListener {
            override fun onDateSelected(widget: MaterialCalendarView, date: CalendarDay, selected: Boolean) {
                // Turns the picked day into local midnight. clear() zeroes every field, and
                // date.month is lowered by one to fit Calendar's zero-based months.
                val calendarSelected: Calendar = Calendar.getInstance()
                calendarSelected.clear()
                calendarSelected.set(date.year, date.month - 1, date.day)
                calendarSelected.set(Calendar.MINUTE, 0)
                calendarSelected.set(Calendar.SECOND, 0)
                calendarSelected.set(Calendar.MILLISECOND, 0)
                val calendar = calendarSelected.timeInMillis
                scrollToDate(calendar)
            }

            override fun onDialogDateLive() {

            }

        })
        val startDateSeconds = recordBeanDateWrapper.mapNotNull {
            if (it.recordBeans.filter { slot -> slot.type == 0 && slot.len > 1L }.isNotEmpty() && it.type != 2) {
                it.startDateSecond * 1000
            } else {
                null
            }
        }
        // Positioned through showDialog(DialogFragment) first, then shown with the marked days and
        // the initial timestamp.
        showDialog(calendarDialogFragment!!)
        calendarDialogFragment?.show(childFragmentManager, startDateSeconds, timeStamp)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Shows the "all" text until a scroll sets a date.
        tv_date_picker?.text =
            getString(R.string.common_all)
        tv_date_picker?.clickWithFilter() {
            // Passes an empty list when no record dates have arrived yet, so no days are marked.
            showAlbumCalendarDialog(
                latestTimeStamp,
                mediaCodecPlayer?.stateHolder?.recordDatesLive?.value ?: ArrayList()
            )
        }
        // Gives the view model this camera's did before any of its queries run below.
        cameraLocalVideosViewModel.did = cameraEntity?.did
        layout_download_info?.clickWithFilter {
            start(
                ARouter.getInstance()
                    .build("/lm_camera/MELNOVIK_LOCAL_VIDEOS_DOWNLOAD_FRAGMENT")
                    .withParcelable("key_camera_entity", cameraEntity)
                    .navigation() as ISupportFragment
            )
        }
        // tv_action is made visible in updateEmptyView's camera-off state, and tapping it asks the
        // view model to turn video on.
        tv_action?.clickWithFilter {
            cameraLocalVideosViewModel.updateVideoState(true)
        }
        rv_items?.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = rv.layoutManager as GridLayoutManager
                // Only the first visible item matters. A day header supplies its date, and an hour
                // cell supplies its hour's timestamp. Both fall back to now when null, and the
                // label is formatted by formatDateOrToday. Nothing changes when getItem returns
                // null.
                val findFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                localVideoAdapter.getItem(findFirstVisibleItemPosition)?.let {
                    if (it is MelnovikTitleItemEntity) {
                        latestTimeStamp = it.userData ?: System.currentTimeMillis()
                        val time = TimeFormatUtils.formatDateOrToday(app, latestTimeStamp)
                        tv_date_picker?.text = time
                    } else if (it is LocalHourlyVideoEntity) {
                        latestTimeStamp = it.userData?.timeStamp ?: System.currentTimeMillis()
                        val time = TimeFormatUtils.formatDateOrToday(app, latestTimeStamp)
                        tv_date_picker?.text = time
                    }
                }
            }
        })
        // Stays up until videoOnLiveData or recordDatesLive emits, since both observers call
        // dismissDialog.
        showLoadingDialog()
        //判断当前状态
        cameraLocalVideosViewModel.queryCameraState()
        cameraLocalVideosViewModel.pauseAllExistingTasks()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so cameraEntity is already set when the base
        // class's onCreate runs.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration is paired with unregister in onDestroyView, so events reach this fragment
        // only while its views exist.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }



    override fun isDarkMode() = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: DevicePropChangeEvent) {
        // Re-queries state only for "set_video" changes on this camera. Events with a null did are
        // ignored.
        if (event.did != null && event.did == cameraEntity?.did && event.attr == "set_video") {
            cameraLocalVideosViewModel.queryCameraState()
        }
    }

    /**
     * Returning true consumes the back press. While downloads run, the first press opens the
     * confirmation. A press while it is visible closes it and returns false, so default back
     * handling continues. With no downloads, back is never intercepted.
     */
    override fun onBackPressedSupport(): Boolean {
        if (downloadingCount > 0) {
            if (secondaryConfirmationDialog?.isVisible == true) {
                secondaryConfirmationDialog?.dismiss()
                return false
            }
            showDialog()
            return true
        }
        return false
    }

    override fun initObserver(savedInstanceState: Bundle?) {
        super.initObserver(savedInstanceState)
        // The player must exist before its recordDatesLive can be observed below.
        initMediaPlayer()
        rv_items.layoutManager = getLayoutManager()
        rv_items.adapter = localVideoAdapter
        mediaCodecPlayer?.stateHolder?.recordDatesLive?.observe(this@LocalVideoManageFragment) {
            dismissDialog()
            // Sorted newest day first, which updateUi relies on when it takes first() as
            // latestTimeStamp.
            updateUi(it.sortedByDescending { item -> item.startDateSecond })
        }
        cameraLocalVideosViewModel.totalTasksLiveData.observe(this@LocalVideoManageFragment) {
            totalCount = it
            updateDownloadInfo()
        }
        cameraLocalVideosViewModel.currentDownloadingCountLiveData.observe(this@LocalVideoManageFragment) {
            downloadingCount = it
            updateDownloadInfo()
        }
        cameraLocalVideosViewModel.videoOnLiveData.observe(this@LocalVideoManageFragment) {
            dismissDialog()
            if (it) {
                // Camera on but no record dates yet: loading and the empty layout are shown and
                // playback is stopped, until recordDatesLive emits and updateUi replaces this
                // state.
                val preList = mediaCodecPlayer?.stateHolder?.recordDatesLive?.value
                if (preList == null) {
                    showLoadingDialog()
                    layout_empty?.visibility = View.VISIBLE
                    layout_recycler?.visibility = View.GONE
                    mediaCodecPlayer?.controller?.stop()
                } else {
                    layout_empty?.visibility = View.GONE
                    layout_recycler?.visibility = View.VISIBLE
                }
            } else {
                //这种情况是摄像机未开启
                layout_recycler?.visibility = View.GONE
                updateEmptyView()
            }
        }
    }

    @SuppressLint("StringFormatInvalid")
    private fun updateDownloadInfo() {
        // With 5 tasks of which 2 are downloading, the banner shows the resource text filled with
        // "2" and "5".
        if (totalCount == 0) {
            layout_download_info?.visibility =
                View.GONE
        } else {
            layout_download_info?.visibility = View.VISIBLE
            tv_download_hint
                ?.text =
                String.format(
                    getString(R.string.app_camera_download_list_count), downloadingCount.toString(), totalCount.toString()
                )

        }
    }

    /**
     * The camera-off state wins over the no-video state. The no-video state is used only when the
     * record dates are null or empty. In any other case the empty layout keeps its previous image
     * and text.
     */
    private fun updateEmptyView() {
        layout_empty?.visibility = View.VISIBLE
        if (cameraLocalVideosViewModel.videoOnLiveData.value == false) {
            iv_empty_data?.setImageResource(R.drawable.lm_camera_sleep_state)
            tv_action?.visibility = View.VISIBLE
            tv_tips?.text = getString(R.string.device_card_camera_sleep_hint)
        } else if (mediaCodecPlayer?.stateHolder?.recordDatesLive?.value == null
            || mediaCodecPlayer?.stateHolder?.recordDatesLive?.value?.isEmpty() == true
        ) {
            iv_empty_data?.setImageResource(R.drawable.lm_camera_empty_data)
            tv_action?.visibility = View.GONE
            tv_tips?.text = getString(R.string.app_camera_pop_playback_timeline_no_video)
        }
    }

    /**
     * Example: a day with type-0 slots longer than 1 starting at 10:05, 10:40 and 14:20 gives a
     * header, a 14:00 cell with one clip and a 10:00 cell with two. Days without such slots add
     * nothing. If no day qualifies, the adapter is emptied while the recycler stays visible.
     */
    private fun updateUi(recordBeanDateWrapper: List<RecordBeanDateWrapper>?) {
        if (recordBeanDateWrapper.isNullOrEmpty().not()) {
            layout_recycler?.visibility = View.VISIBLE
            layout_empty?.visibility = View.GONE
            // Uses the first wrapper, the newest day, whether or not it yields any items.
            latestTimeStamp = recordBeanDateWrapper!!.first().startDateSecond * 1000
            val itemEntityList = mutableListOf<ItemEntity<*>>()
            recordBeanDateWrapper.forEach { wrapper ->
                val timeSlots = wrapper.recordBeans.filter { it.type == 0 && it.len > 1L }
                if (timeSlots.isNotEmpty()) {
                    val sectHeaderEntity = MelnovikTitleItemEntity(wrapper.startDateSecond * 1000)
                    itemEntityList.add(sectHeaderEntity)
                    // Key is the slot's start truncated to the top of its hour in local time, in
                    // milliseconds.
                    val groupedBy = timeSlots.groupBy { slot ->
                        val calendar = this.calendar
                        calendar.timeInMillis = slot.startTimeSecond * 1000
                        calendar.set(Calendar.MINUTE, 0)
                        calendar.set(Calendar.SECOND, 0)
                        calendar.set(Calendar.MILLISECOND, 0)
                        calendar.timeInMillis
                    }
                    val melnovikHourlyVideoEntities = groupedBy.map {
                        LocalHourlyVideoEntity(
                            HourlyRecordEntity(
                                it.key,
                                it.value.toMutableList()
                            )
                        )
                    }.sortedByDescending {
                        it.userData?.timeStamp
                    }
                    itemEntityList.addAll(melnovikHourlyVideoEntities)
                }
            }
            // Replaces the whole list and redraws every item, so stale days never remain.
            localVideoAdapter.data.clear()
            localVideoAdapter.data.addAll(itemEntityList)
            localVideoAdapter.notifyDataSetChanged()
        } else {
            layout_recycler?.visibility = View.GONE
            updateEmptyView()
        }
    }
}
