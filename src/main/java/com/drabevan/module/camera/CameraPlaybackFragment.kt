package com.drabevan.module.camera

import android.app.Dialog
import android.content.res.Configuration
import android.view.Gravity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.drabevan.external.utils.DialogUtils
import com.drabevan.module.camera.melnovik.album.AlbumTimelineViewModel
import com.drabevan.module.camera.melnovik.album.AlbumViewModel
import com.drabevan.module.camera.melnovik.album.entity.AlbumDataExistEntity
import com.drabevan.module.camera.config.AlbumStartUtils
import com.drabevan.module.camera.databinding.LmCameraFragmentCompoundPlaybackBinding
import com.drabevan.module.camera.ui.CalendarDialogFragment
import com.drabevan.module.camera.ui.dialog.FilterAIDialogFragment
import com.drabevan.module.camera.ui.dialog.FilterDialogFragment
import com.drabevan.module.camera.ui.dialog.MultiChoiceDialog
import com.drabevan.module.camera.ui.dialog.MultiFaceCheckDialog
import com.drabevan.module.camera.ui.dialog.TimelineTipDialog
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.viewmodel.CameraOldAssociateEventViewModel
import com.drabevan.module.camera.viewmodel.CameraP2pPlaybackViewModel
import com.drabevan.module.camera.viewmodel.CameraPlaybackViewModel
import com.drabevan.module.camera.viewmodel.CameraViewModel
import com.drabevan.module.camera.widget.BaseCameraFragment
import com.drabevan.module.p2p.entity.RecordBeanDateWrapper
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class CameraPlaybackFragment : BaseCameraFragment() {

    /**
     * All these view models are scoped to the root fragment, so sibling child fragments share one
     * instance of each.
     */
    val cameraPlaybackViewModel: CameraPlaybackViewModel by viewModels(ownerProducer = { CameraUtils2.findRootFragment(this) })

    private val cameraRootViewModel: CameraViewModel by viewModels(ownerProducer = { CameraUtils2.findRootFragment(this) })

    private val cameraP2pPlaybackViewModel: CameraP2pPlaybackViewModel by viewModels(ownerProducer = { CameraUtils2.findRootFragment(this) })


    companion object {
        private const val TAG_ALBUM_TOP = "tab1_time_line"
        private const val TAG_ALBUM_LIST_TOP = "tab1_list"
        private const val TAG_ALBUM_BOTTOM = "tab2"
        private const val TAG_P2P_TOP = "tab3"
        private const val TAG_P2P_BOTTOM = "tab4"
    }



    private val albumViewModel: AlbumViewModel by viewModels(ownerProducer = { CameraUtils2.findRootFragment(this) })

    val cameraViewModel: CameraViewModel by viewModels(ownerProducer = { CameraUtils2.findRootFragment(this) })

    private val albumTimelineViewModel: AlbumTimelineViewModel by viewModels(ownerProducer = { CameraUtils2.findRootFragment(this) })

    private val cameraOldAssociateEventViewModel: CameraOldAssociateEventViewModel by viewModels(ownerProducer = { CameraUtils2.findRootFragment(this) })
    private val binding by lazy { LmCameraFragmentCompoundPlaybackBinding.inflate(layoutInflater) }

    private var currentTopFragment: Fragment? = null
    private var currentBottomFragment: Fragment? = null

    private var currentTopTag = TAG_ALBUM_TOP
    private var currentBottomTag = TAG_ALBUM_BOTTOM
    private var isFreeUser = true

    private val todayCalendar = Calendar.getInstance()
    private var calendar = Calendar.getInstance()

    /**
     * Event timestamps arrive in seconds. They only move the calendar while the timeline style is
     * TIMELINE.
     */
    private val firstVisibleEventItemTsObserver = Observer<Long> {
        val tsMillis = TimeUnit.SECONDS.toMillis(it)
        if (cameraPlaybackViewModel.style == CameraPlaybackViewModel.TimelineStyle.TIMELINE) {
            updateCalendar(tsMillis)
        }
    }

    /**
     * Album timestamps are already in milliseconds, so no conversion is applied.
     */
    private val albumTsObserver = Observer<Long> {
        if (cameraPlaybackViewModel.style == CameraPlaybackViewModel.TimelineStyle.TIMELINE) {
            updateCalendar(it)
        }
    }

    /**
     * p2p设备的时间戳观察者
     */
    private val p2pTsObserver = Observer<Long> {
        // Unlike the album observers, this updates the calendar regardless of timeline style.
        updateCalendar(TimeUnit.SECONDS.toMillis(it))
    }

    private val albumTimeList = mutableListOf<AlbumDataExistEntity>()

    private var calendarDialogFragment: CalendarDialogFragment? = null

    private var timelineTipDialog: TimelineTipDialog? = null

    private lateinit var toolTipBg: SimpleTooltip

    private var tipList: List<GuideTipEntity> = emptyList()

    var recordBeanDateWrappers: MutableList<RecordBeanDateWrapper> = ArrayList()

    private var recordBeanResult = ArrayList<RecordBeanDateWrapper>()

    private var todayInMs = 0L

    private val simpleDateFormat = SimpleDateFormat()

    private var currentTooltip: SimpleTooltip? = null

    private var currentStep = 0

    private var filterDialogFragment: FilterDialogFragment? = null

    private var dialogFragment: CalendarDialogFragment? = null

    private var tmpCurrentSelectType = mutableSetOf<Int>()

    private var isPortraitFullScreen = false


    /**
     * Builds one entry per day, from todayInMs back in fixed 24-hour steps. The range is
     * inclusive, so a storage period of 7 gives 8 entries: today plus 7 earlier days.
     */
    private fun showAlbumCalendarDialog(albumViewModel: AlbumViewModel) {
        recordBeanResult.clear()
        var dayStartMs = todayInMs
        for (day in 0..AlbumStartUtils.albumGetStorageDay()) {
            recordBeanResult.add(RecordBeanDateWrapper().apply {
                // Stored in seconds, matching the seconds-to-milliseconds conversion done when the
                // calendar marks are built.
                startDateSecond = dayStartMs / 1000
            })
            dayStartMs -= TimeUnit.DAYS.toMillis(1)
        }
        // -1 means no playback timestamp yet; the dialog then opens on today.
        showAlbumCalendarDialog(cameraPlaybackViewModel.currentPlayTsLiveData.value ?: -1, recordBeanResult, albumViewModel)
    }

    /**
     * In landscape the dialog is attached to the fragment under currentBottomTag, otherwise to the
     * root fragment. When no such fragment is found, nothing is shown.
     */
    private fun showDialog(fragment: DialogFragment) {
        val parent = when (cameraViewModel.uiOrientation(requireContext())) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                childFragmentManager.findFragmentByTag(currentBottomTag)
            }
            else -> {
                CameraUtils2.findRootFragment(this)
            }
        }

        parent?.let {
            DialogUtils.INSTANCE.compatPadDialog(fragment, it, DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM))
        }
    }

    private fun showDialog(dialog: Dialog) {
        val parent = when (cameraViewModel.uiOrientation(requireContext())) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                childFragmentManager.findFragmentByTag(currentBottomTag)
            }
            else -> {
                CameraUtils2.findRootFragment(this)
            }
        }

        parent?.let {
            DialogUtils.INSTANCE.compatPadDialog(dialog, it, DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM))
        }
    }

    private fun showAlbumCalendarDialog(
        day: Long,
        cloudCoverList: List<RecordBeanDateWrapper>,
        albumViewModel: AlbumViewModel
    ) {
        calendarDialogFragment = CalendarDialogFragment().apply {
            // The observer refreshes dialog state on resume and destroy, then removes itself when
            // the dialog is destroyed.
            lifecycle?.addObserver(object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) {
                    super.onResume(owner)
                    updateDialogState()
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)
                    updateDialogState()
                    calendarDialogFragment?.lifecycle?.removeObserver(this)
                }
            })
        }
        // In cloud mode the target is picked from the loaded event list, which must not be empty
        // because it[0] is read first. If the first event is after selectSecond, the jump goes to
        // that event. Otherwise it goes to selectSecond + 86400, and only if some later event is
        // after selectSecond. Example: with selectSecond 1000, [1500, …] jumps to 1500 and [900,
        // 1200] jumps to 87400. With no event after selectSecond, nothing jumps.
        calendarDialogFragment?.setOnDateSelectedListener { _, _, date ->
            val selectSecond = date.date.time / 1000
            if (cameraPlaybackViewModel.cloudMode) {
                lifecycleScope.launch {
                    val eventList = albumViewModel.currentEventList.value
                    eventList?.let {
                        //获取要跳转到的日期内的一条事件的secondTs
                        var secondTs = when (it[0].secondTs > selectSecond) {
                            true  -> it[0].secondTs
                            false -> selectSecond + 60 * 60 * 24
                        }
                        var end = false
                        for (entity in it) {
                            if (!end && entity.secondTs >= secondTs) {
                                secondTs = entity.secondTs
                            } else {
                                end = true
                            }
                            if (entity.secondTs > selectSecond) {
                                cameraPlaybackViewModel.requestJumpToCloudVideoTs(secondTs)
                                break
                            }
                        }
                    }
                }
                return@setOnDateSelectedListener
            }
            // Outside cloud mode the selected day start is passed in milliseconds.
            cameraPlaybackViewModel.jumpForwardTo(selectSecond * 1000)
        }

        albumTimeList.clear()
        // Uses the default locale and time zone, so the day marks follow device settings.
        val format = SimpleDateFormat("yyyy-MM-dd")

        cloudCoverList.forEach {
            // type 2 days are left out of the calendar marks
            if (it.type != 2) {
                albumTimeList += AlbumDataExistEntity(
                    format.format(Date(it.startDateSecond * 1000)),
                    false
                )
            }
        }

        val showDay = if (day == -1L) {
            todayInMs
        } else {
            day
        }
        // The dialog is attached through showDialog before showDataExist supplies the marked days
        // and the initial day.
        calendarDialogFragment?.let { showDialog(it) }
        calendarDialogFragment?.showDataExist(childFragmentManager, selectDay = { view, selectedDay ->
            // 事件时间轴 - 日历 - 切换日期
            albumViewModel.queryEventByDate(view.context, selectedDay.date.time / 1000, manual = true)
        }, albumTimeList, showDay)
    }

    private fun changeCurrentType(
        albumViewModel: AlbumViewModel,
        currentSelect: MutableSet<Int>,
        faceIdArray: LongArray? = null,
        carIdArray: LongArray? = null,
        selectedPackageTypeList: MutableSet<Int>? = null,
        selectedRoomList: MutableSet<String>? = null,
        selectedDeviceTypeList: MutableSet<String>? = null,
        selectedColorTypeList: MutableSet<String>? = null,
        selectedAiTagIdList: MutableSet<String>? = null
    ) {
        // The view model is reset only when some filter actually differs. contentEquals treats two
        // null arrays as equal. A null set argument never equals the view model's set, so it
        // always counts as a change.
        if (currentSelect != albumViewModel.currentType ||
            !faceIdArray.contentEquals(albumViewModel.faceIdArray) ||
            !carIdArray.contentEquals(albumViewModel.carIdArray) ||
            selectedPackageTypeList != albumViewModel.eventSelectedPackageTypeList ||
            selectedRoomList != albumViewModel.eventSelectedRoomList ||
            selectedDeviceTypeList != albumViewModel.eventSelectedDeviceTypeList ||
            selectedColorTypeList != albumViewModel.eventSelectedColorList ||
            selectedAiTagIdList != albumViewModel.aiSelectedTagIds
        ) {
            albumViewModel.faceIdArray = faceIdArray
            albumViewModel.faceGroupName = ""
            albumViewModel.carIdArray = carIdArray
            albumViewModel.carGroupName = ""

            // The view model's sets are cleared and refilled rather than replaced, so anything
            // holding those set instances sees the new selection.
            albumViewModel.eventSelectedRoomList.clear()
            albumViewModel.eventSelectedDeviceTypeList.clear()
            albumViewModel.eventSelectedColorList.clear()
            albumViewModel.eventSelectedPackageTypeList.clear()
            albumViewModel.aiSelectedTagIds.clear()

            albumViewModel.eventSelectedRoomList.addAll(selectedRoomList ?: emptySet())
            albumViewModel.eventSelectedDeviceTypeList.addAll(selectedDeviceTypeList ?: emptySet())
            albumViewModel.eventSelectedColorList.addAll(selectedColorTypeList ?: emptySet())
            albumViewModel.eventSelectedPackageTypeList.addAll(selectedPackageTypeList ?: emptySet())
            albumViewModel.aiSelectedTagIds.addAll(tmpSelectedAiTagIds)

            // package group types 18 and 28 are replaced by the selected package types
            if (albumViewModel.eventSelectedPackageTypeList.isNotEmpty() && (currentSelect.contains(18) || currentSelect.contains(
                    28
                ))
            ) {
                // This mutates the caller's set. Example: {18, 5} with package types {3, 4}
                // becomes {5, 3, 4}.
                currentSelect.remove(18)
                currentSelect.remove(28)
                currentSelect.addAll(albumViewModel.eventSelectedPackageTypeList)
            }
            albumViewModel.currentFilterType = currentSelect
            // An empty selection means every type id from every timeline tab.
            val targetType = if (currentSelect.isEmpty()) {
                val types = mutableListOf<Int>()
                for (it in albumTimelineViewModel.tabList) {
                    types += it.typeIds
                }
                types.toSet()
            } else {
                currentSelect
            }
            // jumpToType is set before the type update and refresh, which both receive the same
            // targetType.
            albumViewModel.jumpToType.value = targetType
            albumViewModel.updateCurrentType(activity, targetType)
            albumViewModel.refresh(activity, targetType)
        }
    }

    private var carTypeChoice: MultiChoiceDialog.Choice? = null
    private var associateTypeChoice: MultiChoiceDialog.Choice? = null
    private var faceTypeChoice: MultiChoiceDialog.Choice? = null

    internal var filterTypeDialog: MultiChoiceDialog? = null
    private var packageTypeChoice: MultiChoiceDialog.Choice? = null
    private var localPackageTypeChoice: MultiChoiceDialog.Choice? = null
    private var tmpLocalSelectedPackageTypeList = mutableSetOf<Int>()
    private var tmpSelectedPackageTypeList = mutableSetOf<Int>()

    // ai 标签
    internal var tmpSelectedAiTagIds = mutableSetOf<String>()
    var tmpSelectedEventRoomList: MutableSet<String>? = null
    var tmpSelectedEventDeviceTypeList: MutableSet<String>? = null
    var tmpSelectedEventColorList: MutableSet<String>? = null

    internal var totalAiTagCount: Int = 0// 记录总的ai tag数目

    var tmpFaceIdArray: LongArray? = null
    var tmpCarIdArray: LongArray? = null
    private var faceCarCheckableDialog: MultiFaceCheckDialog? = null

    /**
     * p2p设备使用 - 筛选弹窗
     */
    private var tmpP2pCurrentSelectType = mutableSetOf<Int>()
    
    private var localTmpP2pCurrentSelectType = mutableSetOf<Int>()

    private var isAnimating = false


    /**
     * Built on first use only, so the cancel handler is registered once. LazyThreadSafetyMode.NONE
     * requires that it is only touched from one thread.
     */
    private val filterAIDialogFragment by lazy(LazyThreadSafetyMode.NONE) {
        FilterAIDialogFragment().apply {
            onCancel {
                binding.topBottomExpandView.rightFragmentContainerView.onPopBackStartSafeBoxVideo()
            }
        }
    }


}
