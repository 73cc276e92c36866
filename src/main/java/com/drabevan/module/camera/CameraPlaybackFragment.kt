/*
 * Runs the camera playback screen, with a player area in the top container and an event list or
 * timeline in the bottom container. These areas are child fragments that are created on demand and
 * switched by tag, one set for album or cloud data and one set for P2P data. Every view model is
 * scoped to the root camera fragment, so playback, album and P2P state is shared with the parent
 * and sibling fragments. The filter, calendar, face, car, package and AI dialogs first stage
 * choices in the tmp* fields; only their confirm listeners push the staged values into
 * AlbumViewModel or CameraOldAssociateEventViewModel. Layout follows orientation and the portrait
 * full-screen state, and updateDialogState keeps CameraPlaybackViewModel told whether any of these
 * dialogs is showing.
 */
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
import android.util.Base64
import android.view.animation.DecelerateInterpolator
import androidx.transition.ChangeBounds
import androidx.transition.ChangeTransform
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.drabevan.external.utils.SPUtils
import com.drabevan.module.camera.melnovik.album.AlbumFragment
import com.drabevan.module.camera.melnovik.album.entity.CarInfo
import com.drabevan.module.facemanager.model.bean.FaceInfo
import com.drabevan.module.camera.melnovik.album.playback.CompoundAlbumPlaybackBottomFragment
import com.drabevan.module.camera.melnovik.album.playback.CompoundAlbumPlaybackTimelineTopFragment
import com.drabevan.module.camera.melnovik.album.playback.CompoundP2pPlaybackBottomFragment
import com.drabevan.module.camera.melnovik.album.playback.CompoundP2pPlaybackTopFragment
import com.drabevan.module.camera.ui.adapter.FaceCheckableAdapter.FaceChoice
import com.drabevan.module.camera.utils.image.EncryptImageUrl
import com.drabevan.module.camera.viewmodel.CameraPlaybackViewModel.TimelineStyle
import java.nio.charset.Charset
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.drabevan.external.utils.prefer.Prefer
import com.drabevan.module.camera.melnovik.album.entity.TabEntity
import com.drabevan.module.camera.model.entity.EventConditionEntity
import com.drabevan.module.camera.ui.adapter.FaceCheckableAdapter
import com.drabevan.module.camera.ui.adapter.entity.ColorLabelEntity
import com.drabevan.module.camera.ui.adapter.entity.FilterEntity
import com.drabevan.module.camera.ui.adapter.entity.TextLabelEntity
import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.commonui.materialcalendarview.CalendarDay
import com.drabevan.commonui.materialcalendarview.MaterialCalendarView
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.addevent.activity.ConnectEventRecordFragment
import com.drabevan.module.camera.addevent.base.Constants
import com.drabevan.module.camera.melnovik.album.playback.PackageType
import com.drabevan.module.camera.model.entity.VideoSubTag
import com.drabevan.module.camera.ui.adapter.FilterChoice
import com.drabevan.module.router.LumiRouterManager
import android.annotation.SuppressLint
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.module.camera.melnovik.album.playback.TAB_PRIORITY
import com.drabevan.module.camera.melnovik.album.playback.isFromCloud
import com.drabevan.module.camera.melnovik.album.playback.sortedWithOrder
import com.drabevan.module.camera.melnovik.album.playback.secondTs
import androidx.core.view.isVisible
import com.drabevan.module.camera.R
import com.drabevan.module.camera.utils.TimeFormatUtils
import java.util.ArrayList
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.drabevan.external.core.extensions.safeLaunch
import com.drabevan.module.camera.viewmodel.CameraPlaybackViewModel.TimelineStyle.EVENT
import com.drabevan.module.camera.viewmodel.CameraPlaybackViewModel.TimelineStyle.TIMELINE
import java.util.TimeZone
import kotlin.jvm.internal.Ref

/**
 * The view comes from the lazily inflated binding returned by initView. All observers, click
 * listeners and the guide tooltips are wired in onViewCreated, which also restores the stored data
 * source before observing it.
 */
class CameraPlaybackFragment : BaseCameraFragment() {

    /**
     * The owner is the root camera fragment, not this fragment, so every fragment under that root
     * sees the same CameraPlaybackViewModel instance and its play timestamps, style and data
     * source.
     */
    val cameraPlaybackViewModel: CameraPlaybackViewModel by viewModels(ownerProducer = { CameraUtils2.findRootFragment(this) })

    /**
     * This property and cameraViewModel use the same class and the same owner, so the default
     * ViewModelProvider key resolves both to one CameraViewModel instance; either name reaches the
     * same state.
     */
    internal val cameraRootViewModel: CameraViewModel by viewModels(ownerProducer = { CameraUtils2.findRootFragment(this) })

    private val cameraP2pPlaybackViewModel: CameraP2pPlaybackViewModel by viewModels(ownerProducer = { CameraUtils2.findRootFragment(this) })


    companion object {
        // These strings are the fragment-manager tags used by showFragment, and createFragment
        // matches the same literal text. Changing one constant without changing the matching
        // literal there stops that child from being created.
        private const val TAG_ALBUM_TOP = "tab1_time_line"
        private const val TAG_ALBUM_LIST_TOP = "tab1_list"
        private const val TAG_ALBUM_BOTTOM = "tab2"
        private const val TAG_P2P_TOP = "tab3"
        private const val TAG_P2P_BOTTOM = "tab4"

        // These event type ids are compared against TabEntity.typeIds in showTypeDialog. A tab
        // containing TYPE_FACE, TYPE_CAR (when not from cloud) or TYPE_EVENT becomes a nav-mode
        // row whose tap first queries data and then opens a picker.
        private const val TYPE_FACE = 7

        private const val TYPE_CAR = 20

        private const val TYPE_EVENT = 22

        // The two package types are handled as a pair. A tab whose typeIds contain both gets a
        // package picker, and the confirmed package subset replaces the pair inside the filter
        // set.
        private const val TYPE_EVENT_PACKAGE_DETECTION_IN = 18

        private const val TYPE_EVENT_PACKAGE_DETECTION_OUT = 28
    }



    private val albumViewModel: AlbumViewModel by viewModels(ownerProducer = { CameraUtils2.findRootFragment(this) })

    val cameraViewModel: CameraViewModel by viewModels(ownerProducer = { CameraUtils2.findRootFragment(this) })

    private val albumTimelineViewModel: AlbumTimelineViewModel by viewModels(ownerProducer = { CameraUtils2.findRootFragment(this) })

    private val cameraOldAssociateEventViewModel: CameraOldAssociateEventViewModel by viewModels(ownerProducer = { CameraUtils2.findRootFragment(this) })
    /**
     * Inflated once on first access from layoutInflater and returned by initView. Every later
     * binding access reuses the same view tree.
     */
    internal val binding by lazy { LmCameraFragmentCompoundPlaybackBinding.inflate(layoutInflater) }

    /**
     * These hold the children currently shown in each container, so the switch methods can hide
     * the previous child after showing the new one. They stay null until the first switch.
     */
    private var currentTopFragment: Fragment? = null
    private var currentBottomFragment: Fragment? = null

    /**
     * Tag of the shown bottom child. In landscape, both showDialog overloads look this tag up to
     * find the fragment that will parent a dialog.
     */
    private var currentTopTag = TAG_ALBUM_TOP
    private var currentBottomTag = TAG_ALBUM_BOTTOM
    /**
     * Updated from the cloud storage service status observer; it becomes true only when
     * serviceType equals "FREE".
     */
    private var isFreeUser = true

    /**
     * Reused Calendar objects for updateCalendar. todayCalendar is reset to the current time on
     * each call, and calendar is set to the timestamp being labelled.
     */
    val todayCalendar = Calendar.getInstance()
    var calendar = Calendar.getInstance()

    /**
     * The first visible event item reports a time in seconds, which is converted to milliseconds
     * first; for example 90 becomes 90_000. It only changes the calendar button label while the
     * style is TIMELINE.
     */
    internal val firstVisibleEventItemTsObserver = Observer<Long> {
        val tsMillis = TimeUnit.SECONDS.toMillis(it)
        if (cameraPlaybackViewModel.style == CameraPlaybackViewModel.TimelineStyle.TIMELINE) {
            updateCalendar(tsMillis)
        }
    }

    /**
     * Album play timestamps are passed straight to updateCalendar without conversion, so they must
     * already be in milliseconds. They are also ignored outside TIMELINE style.
     */
    internal val albumTsObserver = Observer<Long> {
        if (cameraPlaybackViewModel.style == CameraPlaybackViewModel.TimelineStyle.TIMELINE) {
            updateCalendar(it)
        }
    }

    /**
     * p2p设备的时间戳观察者
     */
    internal val p2pTsObserver = Observer<Long> {
        // P2P play timestamps arrive in seconds and update the label in every style.
        updateCalendar(TimeUnit.SECONDS.toMillis(it))
    }

    /**
     * Day entries handed to the calendar dialog as marks. showAlbumCalendarDialog rebuilds the
     * list, and the existDateLiveEvent observer rewrites each entry's exist flag when the query
     * answers.
     */
    val albumTimeList = mutableListOf<AlbumDataExistEntity>()

    /**
     * The calendar dialog currently created, either by the button listener or by
     * showAlbumCalendarDialog. updateDialogState, onConfigurationChanged and the exist-date
     * observer all act on whichever instance is stored here last.
     */
    private var calendarDialogFragment: CalendarDialogFragment? = null

    /**
     * The intro dialog of the guide. It stays null until the first showGuideTipFirstPage call, and
     * the isEmptyLiveData observer checks it so the intro is not stacked while it is visible.
     */
    private var timelineTipDialog: TimelineTipDialog? = null

    /**
     * Background tooltip behind the guide steps. It is lateinit and built in onViewCreated, so
     * showGuideTip must not run before that.
     */
    private lateinit var toolTipBg: SimpleTooltip

    var tipList: List<GuideTipEntity> = emptyList()

    /**
     * Record days for the time widget. updateTimeWidgetData clears and refills this list on every
     * call.
     */
    var recordBeanDateWrappers: MutableList<RecordBeanDateWrapper> = ArrayList()

    /**
     * Reused buffer of synthetic days for the album calendar. It is cleared at the start of each
     * build.
     */
    private var recordBeanResult = ArrayList<RecordBeanDateWrapper>()

    /**
     * Local midnight of the day the view was created, computed in onViewCreated. Until then it is
     * 0, which would make the synthetic album days start at the epoch.
     */
    private var todayInMs = 0L

    /**
     * One shared formatter for timeFormatMM1DD. The pattern and time zone are set again on every
     * call.
     */
    private val simpleDateFormat = SimpleDateFormat()

    /**
     * The step tooltip most recently shown by showGuideTip.
     */
    private var currentTooltip: SimpleTooltip? = null

    /**
     * Index into tipList of the next guide step to show. The next-step button advances it, and
     * nothing in this class resets it.
     */
    private var currentStep = 0

    /**
     * Associate-event filter dialog. It is created once on the first call to
     * showAssociateEventFilterDialogFragment and reused afterwards.
     */
    internal var filterDialogFragment: FilterDialogFragment? = null

    /**
     * The calendar created by showP2pCalendarDialog. It is kept separately from
     * calendarDialogFragment, so updateDialogState does not see it.
     */
    private var dialogFragment: CalendarDialogFragment? = null

    /**
     * Event type ids staged by the cloud or album type dialog. updateTmpSelect rebuilds this set
     * from the selected rows, and changeCurrentType may add or remove the package types in it
     * directly.
     */
    var tmpCurrentSelectType = mutableSetOf<Int>()

    /**
     * Every assignment, even of an unchanged value, re-runs the portrait constraint update and the
     * status-bar update. The portraitFullScreenStateLiveData observer is the writer of this field.
     */
    private var isPortraitFullScreen: Boolean = false
        set(value) {
            field = value
            handlePortraitFullScreenState()
            updateSystemUI()
        }


    /**
     * Builds one wrapper per day, walking back from today's midnight, for the cloud calendar. The
     * range is inclusive, so a storage of 7 days yields 8 wrappers: today and the 7 days before
     * it, each 86_400_000 ms earlier, stored as seconds.
     */
    private fun showAlbumCalendarDialog(albumViewModel: AlbumViewModel) {
        recordBeanResult.clear()
        var dayStartMs = todayInMs
        for (day in 0..AlbumStartUtils.albumGetStorageDay()) {
            recordBeanResult.add(RecordBeanDateWrapper().apply {
                startDateSecond = dayStartMs / 1000
            })
            dayStartMs -= TimeUnit.DAYS.toMillis(1)
        }
        // -1 means there is no current play time, and the overload then shows today's midnight.
        showAlbumCalendarDialog(cameraPlaybackViewModel.currentPlayTsLiveData.value ?: -1, recordBeanResult, albumViewModel)
    }

    /**
     * Chooses the fragment that hosts the pad-compatible dialog setup: the current bottom child in
     * landscape, otherwise the root camera fragment. When no child carries currentBottomTag the
     * setup is skipped, but the callers still show the dialog afterwards.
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

    /**
     * Same parent rule as the DialogFragment overload, for Dialog instances such as the type
     * dialog and the face, car and package pickers.
     */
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

    /**
     * Creates a new CalendarDialogFragment on each call and stores it, so updateDialogState and
     * the exist-date observer reach this instance. Its marks are rebuilt from cloudCoverList. day
     * is the initial day in milliseconds, or -1 for today.
     */
    private fun showAlbumCalendarDialog(
        day: Long,
        cloudCoverList: List<RecordBeanDateWrapper>,
        albumViewModel: AlbumViewModel
    ) {
        calendarDialogFragment = CalendarDialogFragment().apply {
            // Reports the showing state to the playback view model when the dialog resumes and
            // again when it is destroyed; on destroy the observer also unregisters itself.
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
        // Picking a date either jumps within the cloud event list or seeks local playback forward
        // to that day's start.
        calendarDialogFragment?.onDateSelectedListener = object : CalendarDialogFragment.OnDateSelectedListener {
            override fun onDateSelected(widget: MaterialCalendarView, date: CalendarDay, selected: Boolean) {
                // The picked day's start in the system default zone, expressed in epoch seconds.
                val selectSecond = date.date.atStartOfDay(org.threeten.bp.ZoneId.systemDefault()).toEpochSecond()
                // In cloud mode the target time is chosen from the loaded event list inside a
                // coroutine, and the jump request goes through requestJumpToCloudVideoTs. The
                // return keeps the local forward seek below from also running.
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
                    return
                }
                // Local playback seeks to the picked midnight, converted from seconds to
                // milliseconds.
                cameraPlaybackViewModel.jumpForwardTo(selectSecond * 1000)
            }

            override fun onDialogDateLive() {
            }
        }

        // Marks are rebuilt from scratch. Each kept day is formatted as yyyy-MM-dd with exist set
        // to false, and the existDateLiveEvent observer later flips exist for the days that have
        // data.
        albumTimeList.clear()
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

        // For example, with no current play timestamp the caller passes -1, and the dialog opens
        // on todayInMs.
        val showDay = if (day == -1L) {
            todayInMs
        } else {
            day
        }
        calendarDialogFragment?.let { showDialog(it) }
        // This day listener is separate from onDateSelectedListener. It asks the album view model
        // for the events of the chosen day as a manual query, again using the day's start in
        // system-zone seconds.
        calendarDialogFragment?.showDataExist(childFragmentManager, listener = { view, selectedDay ->
            // 事件时间轴 - 日历 - 切换日期
            albumViewModel.queryEventByDate(view.context, selectedDay.date.atStartOfDay(org.threeten.bp.ZoneId.systemDefault()).toEpochSecond(), manual = true)
        }, albumTimeList, showDay)
    }

    /**
     * Applies the type dialog's staged filter to AlbumViewModel, but only when something differs
     * from what is already applied. Arrays are compared by content and sets by equality, so
     * confirming an unchanged selection triggers no refresh. On any change the face and car group
     * names are reset to empty.
     */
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
        // contentEquals on nullable arrays treats two nulls as equal, so going from no face ids to
        // no face ids does not count as a change.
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

            // The view model's sets are cleared and refilled rather than replaced. A null argument
            // leaves the matching set empty.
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
                // This edits the caller's set in place. For example, {7, 18, 28} with a package
                // choice of {28} becomes {7, 28}. When the package list is empty, the pair is left
                // in the set unchanged.
                currentSelect.remove(18)
                currentSelect.remove(28)
                currentSelect.addAll(albumViewModel.eventSelectedPackageTypeList)
            }
            albumViewModel.currentFilterType = currentSelect
            // An empty selection means no filter: the target becomes the union of every timeline
            // tab's typeIds, while currentFilterType keeps the empty set. For example, tabs {7}
            // and {18, 28} give {7, 18, 28}.
            val targetType = if (currentSelect.isEmpty()) {
                val types = mutableListOf<Int>()
                for (it in albumTimelineViewModel.tabList) {
                    types += it.typeIds
                }
                types.toSet()
            } else {
                currentSelect
            }
            // jumpToType, updateCurrentType and refresh all receive the same target set, in this
            // order.
            albumViewModel.jumpToType.value = targetType
            albumViewModel.updateCurrentType(activity, targetType)
            albumViewModel.refresh(activity, targetType)
        }
    }

    /**
     * References to the type-dialog rows that open pickers, kept so the update*Choice methods can
     * rewrite their nav text. showTypeDialog reassigns them each time it builds rows.
     */
    private var carTypeChoice: MultiChoiceDialog.Choice? = null
    private var associateTypeChoice: MultiChoiceDialog.Choice? = null
    private var faceTypeChoice: MultiChoiceDialog.Choice? = null

    /**
     * The type dialog currently built, either the cloud one or the P2P one. Pickers hide it while
     * they are open and show it again when they close.
     */
    var filterTypeDialog: MultiChoiceDialog? = null
    private var packageTypeChoice: MultiChoiceDialog.Choice? = null
    private var localPackageTypeChoice: MultiChoiceDialog.Choice? = null
    /**
     * Staged package types for the two dialogs: the local set is filled by the P2P dialog's
     * picker, the other by the cloud dialog's picker.
     */
    var tmpLocalSelectedPackageTypeList = mutableSetOf<Int>()
    var tmpSelectedPackageTypeList = mutableSetOf<Int>()

    // ai 标签
    internal var tmpSelectedAiTagIds = mutableSetOf<String>()
    /**
     * Staged associate-event labels. They are nullable: showTypeDialog seeds them from the view
     * model, and updateTmpEventSelect writes into them only when they are not null.
     */
    var tmpSelectedEventRoomList: MutableSet<String>? = null
    var tmpSelectedEventDeviceTypeList: MutableSet<String>? = null
    var tmpSelectedEventColorList: MutableSet<String>? = null

    /**
     * Compared with the staged AI tag count in updateAiChoiceLabel. While it is 0, the "all" label
     * is never chosen.
     */
    internal var totalAiTagCount: Int = 0// 记录总的ai tag数目

    /**
     * Staged face and car ids, flattened from the selected groups. They are compared by content in
     * changeCurrentType.
     */
    var tmpFaceIdArray: LongArray? = null
    var tmpCarIdArray: LongArray? = null
    /**
     * One slot shared by the face, car and package pickers. Each show replaces it, and
     * updateDialogState and the cancel listeners act on whatever it holds.
     */
    var faceCarCheckableDialog: MultiFaceCheckDialog? = null

    /**
     * p2p设备使用 - 筛选弹窗
     */
    var tmpP2pCurrentSelectType = mutableSetOf<Int>()
    
    /**
     * Staged types for the P2P dialog. updateLocalP2pTmpSelect rebuilds it, and
     * changeLocalP2pCurrentType may edit it in place.
     */
    var localTmpP2pCurrentSelectType = mutableSetOf<Int>()

    /**
     * Guards openClosePanelAnimation. It is true from start until onAnimationEnd, so panel toggles
     * arriving during the 300 ms run are dropped.
     */
    private var isAnimating = false


    /**
     * Created once, on first access, and then reused. LazyThreadSafetyMode.NONE does no locking,
     * so it must only be touched from one thread. updateDialogState reads it, which also creates
     * it. Cancel calls onPopBackStartSafeBoxVideo on the right fragment container view.
     */
    internal val filterAIDialogFragment by lazy(LazyThreadSafetyMode.NONE) {
        FilterAIDialogFragment().apply {
            onCancel {
                binding.topBottomExpandView.rightFragmentContainerView.onPopBackStartSafeBoxVideo()
            }
        }
    }

    /**
     * P2P counterpart of changeCurrentType, for CameraOldAssociateEventViewModel. It returns early
     * when the staged types equal the stored filter. Otherwise it replaces the package pair the
     * same way, sets currentType and the filter, and records the current P2P play position as the
     * pending seek target.
     */
    private fun changeLocalP2pCurrentType(
        eventTypes: MutableSet<Int>,
        selectedPackageIds: Set<Int>? = null,
    ) {
        if (eventTypes == cameraOldAssociateEventViewModel.currentFilterType) {
            return
        }
        // The stored package set is cleared and refilled; a null argument leaves it empty.
        cameraOldAssociateEventViewModel.eventSelectedPackageTypeList.clear()
        cameraOldAssociateEventViewModel.eventSelectedPackageTypeList.addAll(
            selectedPackageIds ?: setOf(),
        )
        if (cameraOldAssociateEventViewModel.eventSelectedPackageTypeList
                .isNotEmpty() && (eventTypes.contains(18) || eventTypes.contains(
                28,
            ))
        ) {
            eventTypes.remove(18)
            eventTypes.remove(28)
            eventTypes.addAll(cameraOldAssociateEventViewModel.eventSelectedPackageTypeList)
        }

        // An empty selection stands for all tabs: currentType gets the flattened union of every
        // tab's typeIds, while currentFilterType keeps the empty set.
        if (eventTypes.isEmpty()) {
            cameraOldAssociateEventViewModel.currentType =
                cameraOldAssociateEventViewModel.tabList.map { it.typeIds }.flatten().toSet()
        } else {
            cameraOldAssociateEventViewModel.currentType = eventTypes
        }

        cameraOldAssociateEventViewModel.currentFilterType = eventTypes
        cameraPlaybackViewModel.pendingP2pSeekingTs = cameraPlaybackViewModel.currentP2pPlayTs
    }

    /**
     * Starts a delayed transition on the root, so the next layout change animates over 300 ms with
     * deceleration. ChangeBounds targets the three containers, and ChangeTransform has no target,
     * so it applies to every view under the root. It must run before the constraints change.
     */
    private fun defaultTransition() {
        val transitionSet = TransitionSet().apply {
            val bounds = ChangeBounds()
            val changeTransform = ChangeTransform()
            bounds.addTarget(binding.containerBottom)
            bounds.addTarget(binding.centerControl)
            bounds.addTarget(binding.containerTop)

            addTransition(
                bounds,
            ).addTransition(
                changeTransform,
            ).setInterpolator(
                DecelerateInterpolator(),
            ).setDuration(300L)
        }
        TransitionManager.beginDelayedTransition(
            binding.root,
            transitionSet,
        )
    }

    private val albumViewModelByTimelineStyle
        get() = when (cameraPlaybackViewModel.style) {
            TimelineStyle.EVENT -> albumTimelineViewModel
            TimelineStyle.TIMELINE -> albumTimelineViewModel
        }

    /**
     * Builds a child only when showFragment finds none for the tag. An unknown tag yields null,
     * and nothing is added to the transaction.
     */
    private fun createFragment(tag: String): Fragment? {
        return when (tag) {
            "tab1_time_line" -> {
                CompoundAlbumPlaybackTimelineTopFragment()
            }

            "tab1_list" -> {
                CompoundAlbumPlaybackTimelineTopFragment()
            }

            "tab2" -> {
                // Deferred through post. A missing or non-positive playback timestamp leaves the
                // selected date unchanged.
                post {
                    val ts = cameraRootViewModel.cameraEntity?.playbackTimestamp ?: 0L
                    if (ts > 0) albumTimelineViewModel.currentSelectDateInMs = ts
                }
                val deviceInfo = cameraRootViewModel.deviceInfo
                // Builds the album config for the embedded bottom list from the device model, did,
                // sharing, orientation lock and firmware version.
                val entity = AlbumStartUtils.albumConfigEntity(
                    cameraRootViewModel.model, cameraRootViewModel.did,
                    cameraRootViewModel.isShared, albumViewModel.isLockOrientation, "",
                    false,
                    null,
                    null,
                    deviceInfo?.firmwareVersion,
                ).apply {
                    // The list is embedded in this screen rather than independent, and uses album
                    // style 2.
                    isIndependent = false
                    albumStyle = 2
                    // The first tab is dropped. Tabs with type 22 or 27 are then removed, except
                    // when the config entity is null or supports the family protect plan.
                    tabList.removeAt(0)
                    tabList.removeIf { tabListBean ->
                        val configEntity =
                            cameraRootViewModel.configEntity
                        if (configEntity == null || configEntity.isSupportFamilyProtectPlan()) false else {
                            tabListBean.typeIds.contains(22) || tabListBean.typeIds.contains(
                                27
                            )
                        }
                    }
                    // Move the first tab containing type 7 to the front
                    val indexOfFirst =
                        tabList.indexOfFirst { tabListBean -> tabListBean.typeIds.contains(7) }
                    // For example, tabs [A, B{7}, C{22}] become [B, C] after the first tab is
                    // dropped. Without plan support C is removed, and B, holding type 7, ends up
                    // first.
                    if (indexOfFirst != -1) {
                        val first = tabList.removeAt(indexOfFirst)
                        tabList.add(0, first)
                    }
                }
                CompoundAlbumPlaybackBottomFragment().apply {
                    arguments = AlbumFragment.getLaunchBundle(entity)
                }
            }

            "tab3" -> CompoundP2pPlaybackTopFragment.newInstance(cameraRootViewModel.cameraEntity)

            "tab4" -> CompoundP2pPlaybackBottomFragment()

            else -> null
        }
    }

    /**
     * Source type stored per device: the key is did followed by a fixed suffix, in the share_data
     * file. It reads 0 when nothing was saved. setDataSourceType writes the same key.
     */
    private val dataSourceType: Int
        get() {
            return SPUtils.get(
                context,
                "${cameraRootViewModel.did}camera_playback_data_source_type",
                0,
                "share_data",
            ) as Int
        }

    /**
     * Builds one row per named face group plus one stranger row for unnamed faces. A row is
     * preselected only when every face id of its group is in the current selection; with no
     * selection, every row is deselected. For example, a selection of [1, 2, 3] preselects group
     * {1, 2} but not group {2, 4}.
     */
    internal fun getFaceChoices(
        it: AlbumViewModel,
        currentFilterType: Set<Int>,
        currentSelectFaceIds: LongArray?,
    ): List<FaceChoice<List<FaceInfo>>> {
        val choices: MutableList<FaceChoice<List<FaceInfo>>> = ArrayList()
        it.hasNameFaceGroupMap.forEach { (t, u) ->
            if (u.isEmpty()) return@forEach
            // The group's first face supplies the row name, key and image. A group whose first
            // face has no name produces no row.
            val faceInfo = u.first()
            val choice =
                faceInfo.faceName?.let { name -> FaceChoice<List<FaceInfo>>(name, u) }
            if (!currentSelectFaceIds.isNullOrEmpty()) {
                val currentSelectFaceIdsSet =
                    currentSelectFaceIds.toSet()
                val faceIdsSet =
                    u.map { it.faceId }.toSet()

                if (currentSelectFaceIdsSet.containsAll(faceIdsSet)) {
                    choice?.isSelected = true
                }
            } else {
                choice?.isSelected = false
            }
            // The face key is decoded from Base64 and passed with the face URL into
            // EncryptImageUrl, which becomes the row's icon.
            val bytesEncryKey =
                faceInfo.encryKey?.toByteArray(Charset.defaultCharset())
            val encryBytes = Base64.decode(bytesEncryKey, Base64.NO_WRAP)
            choice?.iconUrl = faceInfo.faceUrl?.let { url ->
                EncryptImageUrl(
                    url,
                    encryBytes,
                )
            }
            if (choice != null) {
                choices.add(choice)
            }
        }
        // The stranger row uses a fixed string and drawable and no image URL. The same
        // all-ids-contained rule decides whether it is selected.
        if (it.noNameFaceGroup.isNotEmpty()) {
            val choice =
                FaceChoice<List<FaceInfo>>(
                    getString(R.string.app_camera_playbace_select_face_stranger),
                    it.noNameFaceGroup,
                    null,
                    R.drawable.lm_camera_stranger_people_dialog,
                )

            if (!currentSelectFaceIds.isNullOrEmpty()) {
                val currentSelectFaceIdsSet =
                    currentSelectFaceIds.toSet()
                val faceIdsSet =
                    it.noNameFaceGroup.map { it.faceId }.toSet()

                if (currentSelectFaceIdsSet.containsAll(faceIdsSet)) {
                    choice.isSelected = true
                }
            } else {
                choice.isSelected = false
            }
            choices.add(choice)
        }
        return choices
    }

    /**
     * Car version of getFaceChoices, with the same selection rules: named groups by their first
     * car, and an unknown-car row for unnamed cars.
     */
    private fun getCarChoices(
        it: AlbumViewModel,
        currentFilterType: Set<Int>,
        currentSelectCarIds: LongArray?,
    ): List<FaceChoice<List<CarInfo>>> {
        val choices: MutableList<FaceChoice<List<CarInfo>>> = ArrayList()
        it.hasNameCarGroupMap.forEach { (t, u) ->
            if (u.isEmpty()) return@forEach
            val carInfo = u.first()
            val choice =
                carInfo.carName?.let { name -> FaceChoice<List<CarInfo>>(name, u) }

            if (!currentSelectCarIds.isNullOrEmpty()) {
                val currentSelectCarIdsSet =
                    currentSelectCarIds.toSet()
                val carIdsSet = u.map { it.carId }.toSet()
                if (currentSelectCarIdsSet.containsAll(carIdsSet)) {
                    choice?.isSelected = true
                }
            } else {
                choice?.isSelected = false
            }
            // As for faces, the Base64-decoded car key and the car URL form the row icon.
            val bytesEncryKey =
                carInfo.encryKey?.toByteArray(Charset.defaultCharset())
            val encryBytes = Base64.decode(bytesEncryKey, Base64.NO_WRAP)

            choice?.iconUrl = carInfo.carUrl?.let { EncryptImageUrl(it, encryBytes) }
            if (choice != null) {
                choices.add(choice)
            }
        }
        // The unknown-car row is added last, only when unnamed cars exist.
        if (it.noNameCarGroup.isNotEmpty()) {
            val choice = FaceChoice<List<CarInfo>>(
                getString(R.string.app_camera_vehicle_pop_select_unknow),
                it.noNameCarGroup,
                null,
                R.drawable.lm_camera_stranger_car_dialog,
            )

            if (!currentSelectCarIds.isNullOrEmpty()) {
                val currentSelectCarIdsSet =
                    currentSelectCarIds.toSet()
                val carIdsSet =
                    it.noNameCarGroup.map { it.carId }.toSet()

                if (currentSelectCarIdsSet.containsAll(carIdsSet)) {
                    choice.isSelected = true
                }
            } else {
                choice.isSelected = false
            }
            choices.add(choice)
        }
        return choices
    }

    /**
     * Guide flag in camera_device_sp. It defaults to true, so the guide is offered until the intro
     * button stores false.
     */
    private fun getTimelineGuideEnable(): Boolean {
        return Prefer.getBoolean("camera_cloud_timeline_device_guide", true, "camera_device_sp")
    }

    private fun setTimelineGuideEnable(value: Boolean) {
        Prefer.putBoolean("camera_cloud_timeline_device_guide", value, "camera_device_sp")
    }

    /**
     * Red-dot flag for the switch-source button. It defaults to true and is cleared the first time
     * the button is tapped.
     */
    private fun getSwitchSourceRedDotEnable(): Boolean {
        return Prefer.getBoolean("camera_switch_source_red_dot", true, "camera_device_sp")
    }

    private fun setSwitchSourceRedDotEnable(isEnable: Boolean) {
        Prefer.putBoolean("camera_switch_source_red_dot", isEnable, "camera_device_sp")

    }

    /**
     * Writes the key that dataSourceType reads.
     */
    fun setDataSourceType(type: Int) {
        SPUtils.put(
            context,
            cameraRootViewModel.did + "camera_playback_data_source_type",
            type,
            "share_data"
        )
    }

    /**
     * A titleResId of -1 means there is no resource, and the tab's literal titleStr is used
     * instead.
     */
    private fun getTitle(entity: TabEntity): String {
        val title: String = if (entity.titleResId == -1) {
            entity.titleStr
        } else {
            getString(entity.titleResId)
        }
        return title

    }

    /**
     * Turns associate-event conditions into three filter groups with fixed ids: 1 room, 2 device
     * type, 3 color (color also gets type 1). updateTmpEventSelect reads these same ids back.
     * Empty input returns an empty list rather than three empty groups.
     */
    private fun getFilterEntityList(data: List<EventConditionEntity>): List<FilterEntity<*>> {
        if (data.isEmpty()) {
            return mutableListOf()
        }
        // 筛选出包含文本和颜色标签的事件的集合
        val eventRoomSet = mutableSetOf<TextLabelEntity>()
        val eventDeviceTypeSet = mutableSetOf<TextLabelEntity>()
        val eventColorSet = mutableSetOf<ColorLabelEntity>()
        // Labels go into sets, so a room, device type or color repeated across conditions appears
        // once, as far as the label classes define equality.
        data.forEach { entity ->
            entity.positionId?.let { positionId ->
                entity.positionName?.let { positionName ->
                    eventRoomSet.add(
                        TextLabelEntity(id = positionId, label = positionName)
                    )
                }
            }

            // A device type label needs both a category value and a category name; a condition may
            // contribute several of them.
            entity.appDeviceTypeConditionDTOList?.forEach { deviceTypeEntity ->
                deviceTypeEntity.categoryValue?.let { categoryValue ->
                    deviceTypeEntity.categoryName?.let { categoryName ->
                        eventDeviceTypeSet.add(
                            TextLabelEntity(
                                id = categoryValue, label = categoryName
                            )
                        )
                    }

                }
            }

            entity.color?.let { color ->
                eventColorSet.add(
                    ColorLabelEntity(colorStr = color)
                )
            }
        }


        // 回显选中状态
        eventRoomSet.forEach { labelEntity ->
            labelEntity.isSelected = tmpSelectedEventRoomList?.contains(labelEntity.id) == true
        }
        // Selection mirrors the staged lists, and a null staged list leaves every label
        // unselected.
        eventDeviceTypeSet.forEach { labelEntity ->
            labelEntity.isSelected =
                tmpSelectedEventDeviceTypeList?.contains(labelEntity.id) == true
        }
        eventColorSet.forEach { labelEntity ->
            labelEntity.isSelected =
                tmpSelectedEventColorList?.contains(labelEntity.colorStr) == true
        }

        return mutableListOf(
            FilterEntity(
                id = 1,
                title = getString(R.string.home_position_filter_room),
                labelsList = eventRoomSet.toList()
            ),

            FilterEntity(
                id = 2,
                title = getString(R.string.app_camera_related_events_type_device),
                labelsList = eventDeviceTypeSet.toList()
            ),

            FilterEntity(
                id = 3,
                title = getString(R.string.app_camera_related_events_color),
                labelsList = eventColorSet.toList(),
                type = 1,
            )
        )
    }

    // 包裹移除（28）与包裹检测（18）两种事件选项，按本地已选类型回显选中状态
    private fun getLocalPackageDetectionAndDisappearChoices(): List<FaceCheckableAdapter.FaceChoice<Int>> {
        // New rows are built on each call, so a selection made in an earlier picker survives only
        // if it was staged into tmpLocalSelectedPackageTypeList.
        val choices = mutableListOf<FaceCheckableAdapter.FaceChoice<Int>>()
        val removedChoice = FaceCheckableAdapter.FaceChoice(
            getString(R.string.app_camera_filter_package_removed), 28
        )
        removedChoice.isSelected = tmpLocalSelectedPackageTypeList.contains(28)
        val detectedChoice = FaceCheckableAdapter.FaceChoice(
            getString(R.string.app_camera_filter_package_detected), 18
        )
        detectedChoice.isSelected = tmpLocalSelectedPackageTypeList.contains(18)
        choices.add(removedChoice)
        choices.add(detectedChoice)
        return choices
    }

    // 包裹移除（28）与包裹检测（18）两种事件选项，按已选类型回显选中状态
    private fun getPackageDetectionAndDisappearChoices(): List<FaceCheckableAdapter.FaceChoice<Int>> {
        // Same rows as the local version, but with selection read from tmpSelectedPackageTypeList.
        val choices = mutableListOf<FaceCheckableAdapter.FaceChoice<Int>>()
        val removedChoice = FaceCheckableAdapter.FaceChoice(
            getString(R.string.app_camera_filter_package_removed), 28
        )
        removedChoice.isSelected = tmpSelectedPackageTypeList.contains(28)
        val detectedChoice = FaceCheckableAdapter.FaceChoice(
            getString(R.string.app_camera_filter_package_detected), 18
        )
        detectedChoice.isSelected = tmpSelectedPackageTypeList.contains(18)
        choices.add(removedChoice)
        choices.add(detectedChoice)
        return choices
    }

    /**
     * Applies one of three portrait layouts through a ConstraintSet, on portrait devices only.
     */
    private fun handlePortraitFullScreenState() {
        if (cameraViewModel.configEntity?.isPortraitDevice != true) return
        val constraintLayout = binding.root
        // Runs in a post on the root, so its height is known. A height of 0 skips the whole
        // update.
        constraintLayout.post {
            val containerHeight = constraintLayout.height
            if (containerHeight == 0) return@post
            // The transition is started before the constraints are applied, so the switch
            // animates.
            defaultTransition()

            val constraintSet = ConstraintSet()
            constraintSet.clone(constraintLayout)

            // 从 ViewModel 获取当前状态
            val fullScreenState: CameraViewModel.PortraitFullScreenState? =
                cameraRootViewModel.portraitFullScreenStateLiveData.value
            // 获取配置实体，如果 dimensionRatio 为 null，则默认为 "3:4"
            val dimensionRatio: String = cameraViewModel.configEntity?.dimensionRatio ?: "3:4"


            // PortraitClear gives the player the whole parent and collapses the center control and
            // the bottom panel to height 0 below the parent's bottom edge.
            if (fullScreenState is CameraViewModel.PortraitFullScreenState.PortraitClear) {
                // 纯净模式：播放器占满父布局，中间控件和底部面板移到父布局底部之下且高度为 0
                val playerContainerId = R.id.fl_container_top
                val bottomPanelId = R.id.fl_container_bottom
                val centerControlId = R.id.center_control

                constraintSet.connect(centerControlId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                constraintSet.constrainHeight(centerControlId, 0)
                constraintSet.connect(
                    bottomPanelId,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )
                constraintSet.constrainHeight(bottomPanelId, 0)

                // 播放器容器：四边与父布局对齐
                constraintSet.constrainHeight(playerContainerId, 0)

                constraintSet.setDimensionRatio(playerContainerId, null)
                constraintSet.connect(
                    playerContainerId,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP
                )
                constraintSet.connect(
                    playerContainerId,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )
                constraintSet.connect(
                    playerContainerId,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START
                )
                constraintSet.connect(
                    playerContainerId,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END
                )

            } else {
                val playerContainerId = R.id.fl_container_top
                val bottomPanelId = R.id.fl_container_bottom
                val centerControlId = R.id.center_control

                // 中间的控件容器
                constraintSet.constrainHeight(
                    centerControlId,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                // 竖屏全屏时底部区域使用的固定高度
                val bottomPanelHeight =
                    resources.getDimensionPixelSize(R.dimen.px240)
                // When the bottom container has not been laid out yet, it is measured with AT_MOST
                // specs of the root size to get a height.
                val bottomPanelHeightRealHeight =
                    if (binding.containerBottom.height == 0) {
                        val specW = View.MeasureSpec.makeMeasureSpec(constraintLayout.width, View.MeasureSpec.AT_MOST)
                        val specH = View.MeasureSpec.makeMeasureSpec(constraintLayout.height, View.MeasureSpec.AT_MOST)
                        binding.containerBottom.measure(specW, specH)
                        binding.containerBottom.measuredHeight
                    } else {
                        binding.containerBottom.height
                    }

                // For example, with a root of 2000×1080, a 3:4 ratio, a bottom height of 200 and
                // px240 resolving to 240: not full screen gives 1100 − 200 = 900. The leftover is
                // 2000 − 200 − 1440 = 360. In full screen the threshold is 240 − 200 = 40, so 360
                // ≥ 40 and the ratio layout is used.
                val oldBottomPanelHeight = (containerHeight * 0.55f).toInt()
                val tmpBottomPanelHeight =
                    (if (!isPortraitFullScreen) oldBottomPanelHeight else bottomPanelHeight) - bottomPanelHeightRealHeight
                // A malformed ratio falls back to 3 and 4 separately. "16:9" gives 16 and 9, so
                // the player height is width × 9 / 16.
                val parts = dimensionRatio.split(":")
                val ratioX = parts.getOrNull(0)?.toFloatOrNull() ?: 3f
                val ratioY = parts.getOrNull(1)?.toFloatOrNull() ?: 4f
                // 播放器按比例显示后剩余的高度
                val playerContainerHeight =
                    containerHeight - bottomPanelHeightRealHeight - (constraintLayout.width * ratioY / ratioX).toInt()
                // 竖屏全屏且剩余高度足够时，播放器按 dimensionRatio 显示
                val is16x9 = isPortraitFullScreen && playerContainerHeight >= tmpBottomPanelHeight

                // When true, the player keeps dimensionRatio with the center control right under
                // it and the bottom panel stretched to the parent's bottom. Otherwise the bottom
                // panel gets tmpBottomPanelHeight and the player fills the space above it.
                when (is16x9) {
                    true -> {
                        // 播放器按比例显示，中间控件紧随其下，底部面板填满剩余空间
                        constraintSet.constrainHeight(playerContainerId, 0)
                        constraintSet.setDimensionRatio(playerContainerId, dimensionRatio)
                        constraintSet.clear(playerContainerId, ConstraintSet.BOTTOM)
                        constraintSet.clear(centerControlId, ConstraintSet.BOTTOM)
                        constraintSet.connect(centerControlId, ConstraintSet.TOP, playerContainerId, ConstraintSet.BOTTOM)
                        constraintSet.constrainHeight(bottomPanelId, 0)
                        constraintSet.connect(
                            bottomPanelId,
                            ConstraintSet.TOP,
                            centerControlId,
                            ConstraintSet.BOTTOM
                        )
                        constraintSet.connect(
                            bottomPanelId,
                            ConstraintSet.BOTTOM,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.BOTTOM
                        )
                    }
                    // 底部面板使用计算出的固定高度，播放器填满上方剩余空间
                    false -> {
                        constraintSet.constrainHeight(playerContainerId, 0)
                        constraintSet.setDimensionRatio(playerContainerId, null)
                        constraintSet.connect(
                            playerContainerId,
                            ConstraintSet.BOTTOM,
                            centerControlId,
                            ConstraintSet.TOP
                        )
                        constraintSet.connect(
                            centerControlId,
                            ConstraintSet.TOP,
                            playerContainerId,
                            ConstraintSet.BOTTOM
                        )
                        constraintSet.connect(
                            centerControlId,
                            ConstraintSet.BOTTOM,
                            bottomPanelId,
                            ConstraintSet.TOP
                        )
                        constraintSet.constrainHeight(bottomPanelId, tmpBottomPanelHeight)
                        constraintSet.connect(
                            bottomPanelId,
                            ConstraintSet.TOP,
                            centerControlId,
                            ConstraintSet.BOTTOM
                        )
                        constraintSet.connect(
                            bottomPanelId,
                            ConstraintSet.BOTTOM,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.BOTTOM
                        )
                    }
                }
            }
            // 应用变更到父容器
            constraintSet.applyTo(constraintLayout)
        }
    }

    /**
     * Panel state is read from the top container's end padding: any nonzero padding means the side
     * panel is open and its width is reserved.
     */
    private fun isCurrentPanelIsOpen(): Boolean {
        val isOpen = binding.containerTop.paddingEnd == 0
        return !isOpen
    }

    /**
     * 打开关闭面板动画
     * @param startValue Int 起始值
     * @param endValue Int 结束值
     */
    private fun openClosePanelAnimation(startValue: Int, endValue: Int) {
        // 非动画状态下才允许打开动画
        if (!isAnimating) {
            // Animates the top container's end padding from startValue to endValue, writing it on
            // every frame. Opening runs from 0 to px280 and closing from px280 to 0. At the end,
            // the open status becomes endValue != 0.
            val animator = ValueAnimator.ofInt(startValue, endValue)

            animator.duration = 300

            animator.addUpdateListener {
                val animatedValue = it.animatedValue as Int
                binding.containerTop.setPaddingRelative(
                    binding.containerTop.paddingStart,
                    binding.containerTop.paddingTop,
                    animatedValue,
                    binding.containerTop.paddingBottom
                )
            }
            animator.addListener(object : AnimatorListenerAdapter() {
                /**
                 * Notifies the end of the animation. This callback is not invoked
                 * for animations with repeat count set to INFINITE.
                 *
                 * @param animation The animation which reached its end.
                 */
                override fun onAnimationEnd(animation: Animator) {
                    // 同步更新面板开关状态
                    cameraRootViewModel.currentPanelOpenStatusLiveData.value = endValue != 0
                    isAnimating = false
                }
            })
            animator.start()
            // Set right after start, so taps arriving before onAnimationEnd are ignored.
            isAnimating = true
        }
    }

    /**
     * Reuses an existing child found by tag and only shows it; otherwise it creates the child and
     * adds it to the container id within the same transaction. The result is null only for an
     * unknown tag.
     */
    private fun showFragment(transaction: FragmentTransaction, tag: String, id: Int): Fragment? {
        var fragment = childFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            fragment = createFragment(tag)?.run {
                transaction.add(id, this, tag)
                this
            }
        } else {
            transaction.show(fragment)
        }
        return fragment
    }

    /**
     * The runnable gets the chosen day and the model; the 250 ms delay runs on the calendar view's
     * queue.
     */
    private fun onAlbumCalendarDaySelected(model: AlbumViewModel, view: MaterialCalendarView, calendarDay : CalendarDay) {
        // Hand the picked day to the album a moment later
        view.postDelayed(AlbumCalendarDayRunnable(calendarDay, model), 250L)
    }

    /**
     * Replaces the type dialog with the car picker. The type dialog is hidden rather than
     * dismissed, so its rows and staged state survive. Cancel by button or by back dismisses the
     * picker, shows the type dialog again and updates the showing state.
     */
    private fun showCarSelectDialog(listener: View.OnClickListener?, data : List<FaceCheckableAdapter.FaceChoice<List<CarInfo>>>) {
        faceCarCheckableDialog = MultiFaceCheckDialog.Builder(activity)
            .setTitle(getString(R.string.app_camera_vehicle_pop_select_title))
            .setChoices(data).setCancelListener {
                faceCarCheckableDialog?.dismiss()
                filterTypeDialog?.show()
                updateDialogState()
            }
            .setConfirmListener(listener)
            .setEmptyText(getString(R.string.app_camera_vehicle_managment_no_data)).create()
        faceCarCheckableDialog?.apply {
            setHeaderTitle(getString(R.string.app_camera_playbace_select_event_vehicle_all))
            // The showing state is reported in a post after the picker's show callback.
            setOnShowListener {
                post {
                    updateDialogState()
                }
            }
            setOnCancelListener {
                filterTypeDialog?.show()
                updateDialogState()
            }
        }
        // showDialog only sets up the pad parent; show actually displays the picker, and the type
        // dialog is hidden afterwards.
        faceCarCheckableDialog?.let { showDialog(it) }
        faceCarCheckableDialog?.show()
        filterTypeDialog?.hide()
    }

    /**
     * Face version of showCarSelectDialog, with the same hide, show and cancel flow around the
     * shared faceCarCheckableDialog slot.
     */
    internal fun showFaceSelectDialog(listener: View.OnClickListener?, data : List<FaceCheckableAdapter.FaceChoice<List<FaceInfo>>>) {
        faceCarCheckableDialog = MultiFaceCheckDialog.Builder(activity)
            .setTitle(getString(R.string.app_camera_playbace_select_face_title))
            .setChoices(data)
            .setCancelListener {
                faceCarCheckableDialog?.dismiss()
                filterTypeDialog?.show()
                updateDialogState()
            }
            .setConfirmListener(listener)
            .setEmptyText(getString(R.string.device_control_face_nothing)).create()
        faceCarCheckableDialog?.setOnShowListener {
            post {
                updateDialogState()
            }
        }
        faceCarCheckableDialog?.setOnCancelListener{
            filterTypeDialog?.show()
            updateDialogState()
        }
        faceCarCheckableDialog?.let { showDialog(it) }
        faceCarCheckableDialog?.show()
        filterTypeDialog?.hide()
    }

    /**
     * Creates the FilterDialogFragment once and keeps its close and config listeners, while the
     * confirm listener is replaced on every call. The conditions are refreshed from the view
     * model's latest response when it has data.
     */
    internal fun showAssociateEventFilterDialogFragment(
        model: AlbumViewModel, listener: View.OnClickListener) {
        if (filterDialogFragment == null) {
            filterDialogFragment = FilterDialogFragment()
            // Closing brings the hidden type dialog back and updates the showing state.
            filterDialogFragment?.onCloseDialogListener = View.OnClickListener {
                filterTypeDialog?.show()
                updateDialogState()
            }
            filterDialogFragment?.onGoToConfigClickListener = View.OnClickListener {
                val bundle = Bundle()
                bundle.putString(Constants.INTENT_KEY_DEVICE_ID, cameraViewModel.did)
                // On landscape tablets the connect-event record page opens in the pad dialog
                // container through ARouter, with the device id.
                if (cameraViewModel.isLandscape && LumiRouterManager.getInstance().isTablet) {
                    ARouter.getInstance().build("/app/PadBaseDialogContainer")
                        .with(bundle)
                        .withString("router_fragment_target_path", "/lm_camera/CAMERA_MELNOVIK_CONNECT_EVENT_RECORD_FRAGMENT")
                        .navigation()
                } else {
                    // On a landscape phone without orientation lock, a back press is dispatched
                    // before the record fragment starts.
                    if (!LumiRouterManager.getInstance().isTablet &&!albumViewModel.isLockOrientation && cameraViewModel.isLandscape){
                        activity?.onBackPressed()
                    }
                    val connectEventRecordFragment = ConnectEventRecordFragment()
                    connectEventRecordFragment.arguments = bundle
                    // The record fragment is started for a result from the root fragment, and only
                    // when that root is a BaseFragment.
                    val rootFragment: Fragment = CameraUtils2.getRootFragment(this)
                    if (rootFragment is BaseFragment) {
                        rootFragment.startForResult(connectEventRecordFragment, Constants.REQUEST_START_ACTIVITY);
                    }
                }
               updateDialogState()
            }
        }
        filterDialogFragment?.onConfirmListener = listener
        model.eventConditionResponseWithJava?.data?.run {
            filterDialogFragment?.updateDataList(getFilterEntityList(this).toMutableList(), this)
        }
        // The fragment is shown under this fragment's child manager, and the type dialog is
        // hidden.
        filterDialogFragment?.let { showDialog(it) }
        filterDialogFragment?.show(this.childFragmentManager, "FilterDialogFragment")
        filterTypeDialog?.hide()

    }

    /**
     * Loads the AI model types and the VAS home status behind a loading dialog; for the Normal
     * package it also loads cloud algorithm video types. Cloud choices come first, then one AI
     * choice per model type, preselected when its tag id is staged. Confirm passes the choices and
     * the AI model type count to function, which does nothing by default.
     */
    private fun showAdvancedEventFilterDialog(model: AlbumViewModel,function: ((List<FilterChoice>, Int) -> Unit) = { _, _ -> }) {
        lifecycleScope.launch {
            showLoadingDialog()
            val cloudAllList = mutableListOf<FilterChoice>()
            val listOriginAi : List<VideoSubTag> =  model.getAiModelTypes()
            val isCloudTag = model.queryVasHomeOpenStatus()
            // The package type combines the VAS status with the cloud storage status. Only Normal
            // adds cloud choices, and only Plus marks the AI choices with the AI flag.
            val vasStatus = PackageType.from(isCloudTag, albumViewModel.cloudStorageServiceStatus)
            if (vasStatus is PackageType.Normal){
               model.getCloudAlgorithmVideoType().run {
                   this.forEach {
                       cloudAllList.add(FilterChoice.CloudChoice(it.name))
                   }
            }}
            dismissDialog()
            showDialog(filterAIDialogFragment)
            // showNow commits immediately, so the onConfirm and setupList calls that follow apply
            // to a fragment that is already added.
            filterAIDialogFragment.showNow(childFragmentManager,"filter_ai_dialog")
            filterAIDialogFragment.onConfirm { choices -> function(choices, listOriginAi.size) }
            val isAiTag = vasStatus is PackageType.Plus
            listOriginAi.forEach {
                cloudAllList.add(FilterChoice.AiChoice(it, tmpSelectedAiTagIds.contains(it.tagId),isAiTag))
            }
            filterAIDialogFragment.setupList(cloudAllList)
            filterTypeDialog?.hide()
            updateDialogState()
            }
    }

    /**
     * Shows one guide step per call as a modal tooltip anchored to the step's view, with a
     * "n/size" counter and "done" on the last step. Next dismisses the current step, advances
     * currentStep and calls itself. Past the end it dismisses the background tooltip, so with 5
     * tips the sixth call ends the tour.
     */
    @SuppressLint("SetTextI18n")
    private fun showGuideTip() {
        if (currentStep >= tipList.size) {
            toolTipBg.dismiss()
            return
        }
        val tip = tipList[currentStep]
        val tool = SimpleTooltip.Builder(activity)
            .anchorView(tip.anchor)
            .gravity(tip.gravity)
            .margin(resources.getDimension(R.dimen.px12))
            .arrowColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.white,
                    context?.theme
                )
            )
            .arrowWidth(resources.getDimension(R.dimen.px16))
            .arrowHeight(resources.getDimension(R.dimen.px10))
            .dismissOnOutsideTouch(false)
            .dismissOnInsideTouch(false)
            .modal(true)
            .contentView(R.layout.lm_camera_guide_popup)
            .build()

        (tool.findViewById<View>(R.id.title) as TextView).text = getString(tip.title)
        (tool.findViewById<View>(R.id.description) as TextView).text = getString(tip.desc)

        (tool.findViewById<View>(R.id.tv_page_info) as TextView).text =
            "${currentStep + 1}/${tipList.size}"


        (tool.findViewById<View>(R.id.next_step) as TextView).also {
            if (currentStep == tipList.size - 1) {
                it.text = getString(R.string.common_done)
            } else {
                it.text = getString(R.string.common_next_step)
            }
        }.setOnClickListener {
            if (tool.isShowing()) {
                tool.dismiss()
            }
            currentStep ++
            showGuideTip()
        }
        // The background tooltip is shown once, at the first step, and reused for the later steps.
        if (!toolTipBg.isShowing()) {
            toolTipBg.show()
        }
        currentTooltip = tool
        tool.show()
    }

    /**
     * Intro dialog of the guide. Its button dismisses it, starts the step tooltips and stores the
     * guide as done, so the isEmptyLiveData observer will not offer it again.
     */
    private fun showGuideTipFirstPage() {
        val dialog = TimelineTipDialog()
        dialog.setBtnClickListener(object : OnClickListener {
            override fun onClick(dialog: DialogFragment, action: String?) {
                dialog.dismiss()
                showGuideTip()
                setTimelineGuideEnable(false)
            }

        })
        DialogUtils.INSTANCE.compatPadDialog(
            dialog,
            CameraUtils2.findRootFragment(this@CameraPlaybackFragment),
            DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM)
        )
        dialog.show(childFragmentManager, "")
        timelineTipDialog = dialog
    }

    /**
     * The P2P calendar marks every record day except type 2, converting start seconds to
     * milliseconds. A picked day only sets pendingP2pSeekingTs; no seek is started here.
     */
    private fun showP2pCalendarDialog(
        videoTime: Long,
        recordsDays: List<RecordBeanDateWrapper>,
    ) {
        val dialog = CalendarDialogFragment().also { dialogFragment = it }
        dialog.onDateSelectedListener = (object : CalendarDialogFragment.OnDateSelectedListener {
            override fun onDateSelected(
                widget: MaterialCalendarView,
                date: CalendarDay,
                selected: Boolean
            ) {
                // After clear(), only the date is set, so the hour is already 0. CalendarDay
                // months are 1-based, so month 3 becomes Calendar.MONTH 2. The result is the local
                // midnight in milliseconds.
                val cal = Calendar.getInstance()
                cal.clear()
                cal.set(date.year, date.month - 1, date.day)
                cal.set(Calendar.MINUTE, 0)
                cal.set(Calendar.SECOND, 0)
                cal.set(Calendar.MILLISECOND, 0)
                cameraPlaybackViewModel.pendingP2pSeekingTs = cal.timeInMillis
            }

            override fun onDialogDateLive() {
            }
        })

        val recordsDate = ArrayList<Long>()
        for (record in recordsDays) {
            if (record.type == 2) {
                continue
            }
            val timeMillis = record.startDateSecond * 1000
            recordsDate.add(timeMillis)
        }
        showDialog(dialog)
        dialog.show(childFragmentManager, recordsDate, videoTime)
    }

    /**
     * Package picker, stored in the shared faceCarCheckableDialog slot, so the cancel listener
     * dismisses this same dialog. The caller's listener decides what confirm stages.
     */
    private fun showPackageSelectDialog(
        listener: View.OnClickListener,
        choices: List<FaceCheckableAdapter.FaceChoice<Int>>,
    ) {
        val listDialog: MultiFaceCheckDialog? =
            MultiFaceCheckDialog.Builder(activity)
                .setTitle(getString(R.string.app_camera_playback_filter_filter_associated_event))
                .setChoices(choices)
                .setCancelListener {
                    faceCarCheckableDialog?.dismiss()
                    filterTypeDialog?.show()
                    updateDialogState()
                }
                .setConfirmListener(listener)
                .setEmptyText(getString(R.string.camera_device_control_no_data_toast))
                .create()
        faceCarCheckableDialog = listDialog

        listDialog?.setOnShowListener {
            post {
                updateDialogState()
            }
        }

        listDialog?.setOnCancelListener {
            filterTypeDialog?.show()
            updateDialogState()
        }
        listDialog?.let { showDialog(it) }
        listDialog?.show()
        filterTypeDialog?.hide()
    }

    /**
     * type select dialog
     */
    private fun showTypeDialog(model: AlbumViewModel) {
        // Builds the cloud or album type dialog inside a coroutine, after querying the VAS status
        // and AI model types behind a loading dialog. The staged tmp fields are seeded from the
        // view model, so the dialog opens on the applied filter. The face, car and package row
        // lists sit in Ref.ObjectRef boxes, so the listener objects can replace them after a
        // re-query.
        lifecycleScope.launch {
            showLoadingDialog()
            val vasHomeOpenStatus = model.queryVasHomeOpenStatus()
            model.getAiModelTypes()
            val packageType: PackageType = PackageType.from(
                vasHomeOpenStatus,
                albumViewModel.cloudStorageServiceStatus
            )
            val isAlreadyPlusPackage = packageType is PackageType.Plus
            dismissDialog()
            val faceChoices = Ref.ObjectRef<List<FaceChoice<List<FaceInfo>>>>()
            faceChoices.element = getFaceChoices(
                model,
                model.currentType.toMutableSet(),
                model.faceIdArray
            )
            val carChoices = Ref.ObjectRef<List<FaceChoice<List<CarInfo>>>>()
            carChoices.element =
                getCarChoices(model, model.currentType.toMutableSet(), model.carIdArray)
            val packageDetectionAndDisappearChoices = Ref.ObjectRef<List<FaceChoice<Int>>>()
            packageDetectionAndDisappearChoices.element = getPackageDetectionAndDisappearChoices()

            // Package, room, device type and color staging is copied from the view model, so edits
            // stay local until confirm.
            val choices = ArrayList<MultiChoiceDialog.Choice>()
            tmpSelectedPackageTypeList = model.eventSelectedPackageTypeList.toMutableSet()
            tmpSelectedEventRoomList = model.eventSelectedRoomList.toMutableSet()
            tmpSelectedEventDeviceTypeList = model.eventSelectedDeviceTypeList.toMutableSet()
            tmpSelectedEventColorList = model.eventSelectedColorList.toMutableSet()
            // 添加AI事件tab
            val aiItem = MultiChoiceDialog.Choice(
                getString(R.string.q6uIYT4Hjc678),
                setOf(9999),
                false
            )
            // The marker value 9999 is how updateTmpSelect and the selected listener recognise the
            // AI row. The row is selected when the applied filter contains 9999.
            aiItem.setIconUrl(R.drawable.lm_camera_ai_card_storage_state_pay_tip)
            aiItem.setNavMode(true)
            // Only Plus members get the AI event entry in the list
            if (isAlreadyPlusPackage) {
                aiItem.setSelected(model.currentFilterType.contains(9999))
                updateAiChoiceLabel(aiItem)
                choices.add(aiItem)
            }
            // Tabs are ordered by TAB_PRIORITY. A row starts checked only on an exact match with
            // the filter. Nav rows are then selected when the filter contains their type; other
            // rows are selected when the filter contains all of their types, so tab {a, b} is
            // selected for filter {a, b, c} but not for {a}.
            model.tabList.sortedWithOrder(TAB_PRIORITY).forEach {
                val isAi = model.currentFilterType.containsAll(it.typeIds)
                val choice = MultiChoiceDialog.Choice(
                    getTitle(it),
                    it.typeIds,
                    model.currentFilterType == it.typeIds
                )
                if (it.typeIds.contains(TYPE_FACE)) {
                    faceTypeChoice = choice
                    choice.setNavMode(true)
                    choice.setSelected(model.currentFilterType.contains(TYPE_FACE))
                    updateFaceTypeChoice(faceChoices.element)
                } else if (it.typeIds.contains(TYPE_CAR) && !it.isFromCloud()) {
                    carTypeChoice = choice
                    choice.setNavMode(true)
                    choice.setSelected(model.currentFilterType.contains(TYPE_CAR))
                    updateCarTypeChoice(carChoices.element)
                } else if (it.typeIds.contains(TYPE_EVENT)) {
                    associateTypeChoice = choice
                    choice.setNavMode(true)
                    choice.setSelected(model.currentFilterType.contains(TYPE_EVENT))
                    val entityList = (model.eventConditionResponseWithJava?.data ?: emptyList())
                    val filterEntityList = getFilterEntityList(entityList)
                    updateAssociateTypeChoice(filterEntityList)

                } else if (it.typeIds.containsAll(setOf(TYPE_EVENT_PACKAGE_DETECTION_IN, TYPE_EVENT_PACKAGE_DETECTION_OUT))) {
                    packageTypeChoice = choice
                    choice.setNavMode(true)
                    choice.setSelected(model.currentFilterType.contains(TYPE_EVENT_PACKAGE_DETECTION_OUT) || model.currentFilterType.contains(TYPE_EVENT_PACKAGE_DETECTION_IN))
                    updatePackageTypeChoice(packageDetectionAndDisappearChoices.element)
                } else {
                    choice.setSelected(isAi)
                }
                choices.add(choice)
            }
            // The staged arrays start as the applied ones; updateTmpSelect then recomputes them
            // from the rows' selection.
            tmpFaceIdArray = model.faceIdArray
            tmpCarIdArray = model.carIdArray
            updateTmpSelect(choices, faceChoices.element, carChoices.element, packageDetectionAndDisappearChoices.element)
            val builder = MultiChoiceDialog.Builder(activity)
                .setTitle(getString(R.string.app_camera_playbace_select_event))
                .setResetListener(
                    TypeDialogResetListener(this@CameraPlaybackFragment,
                        choices, faceChoices, carChoices, packageDetectionAndDisappearChoices
                    )
                )
                .setChoices(choices)
                .setCancelListener {
                    filterTypeDialog?.dismiss()
                    updateDialogState()
                }
                .setConfirmListener {
                    // Confirm re-reads every row and picker list before applying, so edits made in
                    // the pickers and on the rows are both included.
                    updateTmpSelect(
                        choices,
                        faceChoices.element,
                        carChoices.element,
                        packageDetectionAndDisappearChoices.element
                    )
                    changeCurrentType(
                        model,
                        tmpCurrentSelectType,
                        tmpFaceIdArray,
                        tmpCarIdArray,
                        tmpSelectedPackageTypeList,
                        tmpSelectedEventRoomList,
                        tmpSelectedEventDeviceTypeList,
                        tmpSelectedEventColorList,
                        tmpSelectedAiTagIds
                    )
                    filterTypeDialog?.dismiss()
                    updateDialogState()
                }.setSelectedListener { position, choice ->
                    val ids = choice.value as Set<Int>
                    // Taps are dispatched on the row's id set. The AI marker opens the advanced
                    // filter, and the package pair opens the package picker with rows built from
                    // the staged set. Face, car and associate event first query their data and
                    // open their pickers from LiveData observers.
                    if (ids == setOf(9999)) {
                        // 点击“AI事件” -> 打开高级筛选
                        showAdvancedEventFilterDialog(
                            model,
                            TypeDialogFilterSelectAction(this@CameraPlaybackFragment,
                                aiItem,
                                choices,
                                faceChoices,
                                carChoices,
                                packageDetectionAndDisappearChoices
                            )
                        )
                    } else if (ids == setOf(TYPE_EVENT_PACKAGE_DETECTION_IN, TYPE_EVENT_PACKAGE_DETECTION_OUT)) {
                        //包裹筛选
                        packageDetectionAndDisappearChoices.element = getPackageDetectionAndDisappearChoices()
                        updatePackageTypeChoice(packageDetectionAndDisappearChoices.element)
                        // Picker confirm closes the picker, returns to the type dialog, rewrites
                        // the package row's nav text, restages everything and refreshes the
                        // dialog.
                        showPackageSelectDialog({
                            faceCarCheckableDialog?.dismiss()
                            filterTypeDialog?.show()
                            updateDialogState()
                            updatePackageTypeChoice(packageDetectionAndDisappearChoices.element)
                            updateTmpSelect(
                                choices,
                                faceChoices.element,
                                carChoices.element,
                                packageDetectionAndDisappearChoices.element
                            )
                            filterTypeDialog?.refresh()
                        }, packageDetectionAndDisappearChoices.element)

                    } else if (ids == setOf(TYPE_FACE)) {
                        // The face observer object receives the boxes, so it can replace the face
                        // rows and restage once the query answers.
                        model.faceIdQueryRespondLiveData.observe(
                            viewLifecycleOwner,
                            TypeDialogFaceLoadAction(this@CameraPlaybackFragment,
                                model,
                                faceChoices,
                                choices,
                                carChoices,
                                packageDetectionAndDisappearChoices
                            )
                        )
                        model.queryFaceInfo()
                    } else if (ids == setOf(TYPE_CAR)) {
                        // The car observer stays registered until a non-loading result arrives,
                        // then removes every observer of this LiveData for the view owner, so it
                        // reacts once per tap. Loading results show the spinner.
                        model.carIdQueryRespondLiveData.observe(viewLifecycleOwner) {
                            if (it != null) {
                                if (it.isLoading) {
                                    showLoadingDialog()
                                } else {
                                    model.carIdQueryRespondLiveData.removeObservers(
                                        viewLifecycleOwner
                                    )
                                    // On empty or success, the car rows are rebuilt from the
                                    // staged types and ids and the picker opens. On failure only
                                    // the spinner is dismissed.
                                    if (it.isEmpty || it.isSuccess) {

                                        carChoices.element = getCarChoices(
                                            model,
                                            tmpCurrentSelectType,
                                            tmpCarIdArray
                                        )
                                        showCarSelectDialog({
                                            faceCarCheckableDialog?.dismiss()
                                            filterTypeDialog?.show()
                                            updateDialogState()
                                            updateCarTypeChoice(carChoices.element)
                                            updateTmpSelect(
                                                choices,
                                                faceChoices.element,
                                                carChoices.element,
                                                packageDetectionAndDisappearChoices.element
                                            )
                                            filterTypeDialog?.refresh()
                                        }, carChoices.element)

                                    }
                                    dismissDialog()
                                }
                            }
                        }
                        model.queryCarInfo()
                    } else if (ids == setOf(TYPE_EVENT)) {
                        model.eventConditionQueryRespondLiveData.observe(
                            viewLifecycleOwner,
                            AssociateEventFilterCallback(this@CameraPlaybackFragment,
                                model,
                                choices,
                                faceChoices,
                                carChoices,
                                packageDetectionAndDisappearChoices
                            )
                        )
                        model.queryEventCondition()
                    }
                }

            // Non-Plus users get a header that opens the advanced event filter
            if (!isAlreadyPlusPackage) {
                // The header is inflated without a parent and opens the advanced filter with the
                // default no-op confirm.
                val header = layoutInflater.inflate(R.layout.lm_camera_filter_dialog_ai_header, null)
                header.setOnClickListener {
                    showAdvancedEventFilterDialog(model)
                }
                builder.setHeaderView(header)
            }
            // The pad setup, the show and cancel listeners and the final show are applied in this
            // order to the newly built dialog.
            filterTypeDialog = builder.build()
            filterTypeDialog?.let { showDialog(it) }
            filterTypeDialog?.setOnShowListener {
                post { updateDialogState() }
            }
            filterTypeDialog?.setOnCancelListener { updateDialogState() }
            filterTypeDialog?.show()
        }
    }

    /**
     * The label depends on the staged AI tag count. For example, 0 gives the default text, 10 of
     * 10 gives "all", and 3 of 10 gives the not-all text filled with "3".
     */
    internal fun updateAiChoiceLabel(aiChoice: MultiChoiceDialog.Choice) {
        val count = tmpSelectedAiTagIds.size
        val label = when {
            count == 0 -> getString(R.string.bEwcHC6mWb684)
            totalAiTagCount != 0 && count == totalAiTagCount -> getString(R.string.app_camera_shortlist_choose_all)
            else -> getString(R.string.app_camera_playback_select_event_choose_not_all, count.toString())
        }
        aiChoice.setNavString(label)
    }

    /**
     * P2P type dialog, built synchronously from CameraOldAssociateEventViewModel tabs. Only the
     * package-pair tab gets a picker. Confirm stages the selected rows and applies them through
     * changeLocalP2pCurrentType together with the local package set.
     */
    private fun showTypeDialogForP2p() {
        val typeChoiceList = ArrayList<MultiChoiceDialog.Choice>()
        val packageChoiceList = Ref.ObjectRef<List<FaceChoice<Int>>>()
        packageChoiceList.element = getLocalPackageDetectionAndDisappearChoices()
        cameraOldAssociateEventViewModel.tabList.forEach {
            // Rows without a picker are selected when the filter contains all of the tab's types.
            val navSelected = cameraOldAssociateEventViewModel.currentFilterType.containsAll(it.typeIds)
            val choice = MultiChoiceDialog.Choice(
                getTitle(it),
                it.typeIds,
                cameraOldAssociateEventViewModel.currentFilterType == it.typeIds
            )
            when {
                // The tab holding the package event types opens its own selection dialog
                it.typeIds.containsAll(setOf(18, 28)) -> {
                    localPackageTypeChoice = choice
                    choice.navMode = true
                    choice.selected = cameraOldAssociateEventViewModel.currentFilterType.contains(28)
                                || cameraOldAssociateEventViewModel.currentFilterType.contains(18)
                    updateLocalPackageTypeChoice(packageChoiceList.element)
                }
                else -> {
                    choice.selected = navSelected
                }
            }
            typeChoiceList.add(choice)
        }
        // Staging is taken from the rows before the dialog opens, so a confirm without any edits
        // reapplies the current selection.
        updateLocalP2pTmpSelect(typeChoiceList)
        filterTypeDialog = MultiChoiceDialog.Builder(activity)
            .setTitle(getString(R.string.app_camera_playbace_select_event))
            .setResetListener(P2pResetListener(typeChoiceList, packageChoiceList, this))
            .setChoices(typeChoiceList)
            .setCancelListener{
                filterTypeDialog?.dismiss()
                updateDialogState()
            }
            .setConfirmListener{
                updateLocalP2pTmpSelect(typeChoiceList)
                changeLocalP2pCurrentType(localTmpP2pCurrentSelectType, tmpLocalSelectedPackageTypeList)
                filterTypeDialog?.dismiss()
                updateDialogState()
            }
            .setSelectedListener { _, choice ->
                when (choice.value as Set<*>) {
                    // The package pair opens the picker with rows rebuilt from the local staged
                    // set; its confirm stages the local package types and refreshes the dialog.
                    setOf(18, 28) -> {
                        packageChoiceList.element = getLocalPackageDetectionAndDisappearChoices()
                        updatePackageTypeChoice(packageChoiceList.element)
                        showPackageSelectDialog(View.OnClickListener {
                            faceCarCheckableDialog?.dismiss()
                            filterTypeDialog?.show()
                            updateDialogState()

                            updateLocalPackageTypeChoice(packageChoiceList.element)
                            updateLocalTmpSelect(packageChoiceList.element)
                            filterTypeDialog?.refresh()
                        } , packageChoiceList.element)
                    }
                }
            }
            .build()
        filterTypeDialog?.let{
            showDialog(it)
        }
        filterTypeDialog?.setOnShowListener {
            post{
                updateDialogState()
            }
        }
        filterTypeDialog?.setOnCancelListener {
            updateDialogState()
        }
        filterTypeDialog?.show()
    }

    /**
     * Shows the tagged child in the bottom container, adding it when needed, and hides the
     * previous child when it differs. commitNowAllowingStateLoss makes the child exist when the
     * method returns, before the current child and tag are recorded.
     */
    internal fun switchBottomTab(currentTag: String) {
        childFragmentManager.beginTransaction().apply {
            val fragment = showFragment(this, currentTag, R.id.fl_container_bottom)
            // When the tag is unchanged, the same child is shown again and is not hidden.
            currentBottomFragment.let{ if (it != null && it != fragment) hide(it) }
            commitNowAllowingStateLoss()
            currentBottomFragment = fragment
            currentBottomTag = currentTag
        }
    }

    private fun switchTopTab(currentTag: String) {
        childFragmentManager.beginTransaction().apply {
            val fragment = showFragment(this, currentTag, R.id.fl_container_top)
            currentTopFragment.let{ if (it != null && it != fragment) hide(it) }
            commitNowAllowingStateLoss()
            currentTopFragment = fragment
            currentTopTag = currentTag
        }
    }

    /**
     * Data source 0 selects the album timeline top child; any other value selects the P2P top
     * child.
     */
    private fun switchTopTab2() {
        val currentTag = if (cameraPlaybackViewModel.dataSource == 0) "tab1_time_line" else "tab3"
        switchTopTab(currentTag)
    }

    /**
     * A disabled filter button is shown at 30% opacity.
     */
    internal fun updateFilterEnable(enable: Boolean) {
        binding.run {
            if (enable) {
                btnFilter.isEnabled = true
                btnFilter.alpha = 1f
            } else {
                btnFilter.isEnabled = false
                btnFilter.alpha = 0.3f
            }
        }
    }

    /**
     * Rewrites the associate-event row's nav text. No labels selected, or no groups at all, gives
     * the default title. Some group with an unselected label gives the "selected" text. Every
     * label selected gives "all".
     */
    internal fun updateAssociateTypeChoice(allSelectedList: List<FilterEntity<*>>) {
        // Nothing selected, everything selected, or only some labels selected
        associateTypeChoice?.navString = when {
            // For example, rooms A selected and B unselected give "selected", and only when all
            // labels in all groups are selected does the row read "all".
            allSelectedList.isEmpty() || allSelectedList.all { entity ->
                entity.labelsList.all { label ->
                    label is TextLabelEntity && !label.isSelected || label is ColorLabelEntity && !label.isSelected
                }
            } -> getString(R.string.app_camera_playback_filter_filter_associated_event)
            allSelectedList.any { entity ->
                !entity.labelsList.all { label ->
                    label is TextLabelEntity && label.isSelected || label is ColorLabelEntity && label.isSelected
                }
            } -> {
                if (allSelectedList.any { entity ->
                        entity.labelsList.any { label ->
                            label is TextLabelEntity && label.isSelected || label is ColorLabelEntity && label.isSelected
                        }
                    }) {
                    getString(R.string.app_camera_playback_filter_selected)
                } else {
                    ""
                }
            }
            else -> getString(R.string.app_camera_shortlist_choose_all)
        }
        filterTypeDialog?.refresh()
    }

    /**
     * An empty list counts as none selected and shows the default title. For example, 2 of 3
     * groups selected give the not-all text with "2".
     */
    internal fun updateFaceTypeChoice(faceChoiceList: List<FaceCheckableAdapter.FaceChoice<List<FaceInfo>>>) {
        faceTypeChoice?.navString = when {
            faceChoiceList.none { it.isSelected } -> getString(R.string.app_camera_playback_filter_filter_face)
            faceChoiceList.any { !it.isSelected } -> {
                getString(R.string.app_camera_playback_select_event_choose_not_all, faceChoiceList.filter { it.isSelected }.size.toString())
            }
            else -> getString(R.string.app_camera_shortlist_choose_all)
        }
        filterTypeDialog?.refresh()
    }

    /**
     * Same three-way label as for faces: none selected, some selected with their count, or all
     * selected.
     */
    internal fun updateCarTypeChoice(carChoiceList: List<FaceCheckableAdapter.FaceChoice<List<CarInfo>>>) {
        carTypeChoice?.navString =  when {
            carChoiceList.none { it.isSelected } -> getString(R.string.app_camera_playback_filter_filter_vehicle)
            carChoiceList.any { !it.isSelected } -> {
                getString(R.string.app_camera_playback_select_event_choose_not_all, carChoiceList.filter { it.isSelected }.size.toString())
            }
            else -> getString(R.string.app_camera_shortlist_choose_all)
        }
        filterTypeDialog?.refresh()
    }

    /**
     * ORs the showing state of the picker slot, the calendar, the associate-event filter, the AI
     * filter and the type dialog; any one of them open reports true.
     */
    internal fun updateDialogState() {
        cameraPlaybackViewModel.setDialogShow(
            (faceCarCheckableDialog?.isShowing ?: false) ||
            (calendarDialogFragment?.let {
                it.dialog?.isShowing ?: false
            } ?: false) ||
            (filterDialogFragment?.let {
                it.dialog?.isShowing ?: false
            } ?: false) ||
            (filterAIDialogFragment.let {
                it.dialog?.isShowing ?: false
            }) ||
            (filterTypeDialog?.isShowing ?: false)
        )
    }

    /**
     * Compares year, month and day of the given milliseconds with today, both in the default zone.
     * A match shows "today", anything else the month-day text.
     */
    internal fun updateCalendar(date: Long) {
        calendar.timeInMillis = date
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        todayCalendar.timeInMillis = System.currentTimeMillis()
        val todayYear = todayCalendar.get(Calendar.YEAR)
        val todayMonth = todayCalendar.get(Calendar.MONTH) + 1
        val todayDay = todayCalendar.get(Calendar.DAY_OF_MONTH)
        if (year == todayYear && month == todayMonth && day == todayDay) {
            binding.btnCalendar.text = getString(R.string.common_time_today)
        } else {
            binding.btnCalendar.text = TimeFormatUtils.formatMonthDay(date)
        }
    }

    /**
     * The files button is shown only when SD card download is supported and the UI is not
     * landscape.
     */
    private fun updateFilesVisibility() {
        val fileExist = cameraViewModel.supportSdcardDownloadLiveData.value == true
        val landscape = cameraViewModel.isUiLandscape(context)
        binding.btnFiles.visibility = if (fileExist && !landscape) View.VISIBLE else View.GONE
    }

    /**
     * Depends on the switch-source button's visibility, so it must run after that visibility has
     * been set.
     */
    private fun updateIvRedDotVisible() {
        binding.redDot.visibility = if (binding.btnSwitchSource.isVisible && getSwitchSourceRedDotEnable()) View.VISIBLE else View.GONE
    }

    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_fragment_compound_playback
    }

    /**
     * In landscape, the player drops its ratio, fills the height and reserves px280 of end padding
     * for a px280-wide side column holding the center control and the bottom container. In
     * portrait, the player returns to the configured ratio, or 16:9 by default, with no padding,
     * and the lower views are stacked full width.
     */
    private fun updateLayoutForOrientation(orientation: Int) {
        val videoLayoutParams = binding.containerTop.layoutParams as ConstraintLayout.LayoutParams
        val cameraPlaybackTipLayoutParams = binding.centerControl.layoutParams as ConstraintLayout.LayoutParams
        val cameraAlbumLayoutParams = binding.containerBottom.layoutParams as ConstraintLayout.LayoutParams
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            videoLayoutParams.dimensionRatio = null
            binding.containerTop.setPadding(
                binding.containerTop.paddingStart,
                binding.containerTop.paddingTop,
                resources.getDimension(R.dimen.px280).toInt(),
                binding.containerTop.paddingBottom)
            // Reads the padding just written, so a nonzero px280 reports the panel as open.
            cameraRootViewModel.currentPanelOpenStatusLiveData.value = isCurrentPanelIsOpen()
            videoLayoutParams.bottomToBottom = ConstraintSet.PARENT_ID
            binding.containerTop.layoutParams = videoLayoutParams

            cameraPlaybackTipLayoutParams.topToTop = ConstraintSet.PARENT_ID
            // -1 is ConstraintLayout's UNSET, which removes these constraints.
            cameraPlaybackTipLayoutParams.startToStart = -1
            cameraPlaybackTipLayoutParams.topToBottom = -1
            cameraPlaybackTipLayoutParams.width = resources.getDimension(R.dimen.px280).toInt()
            binding.centerControl.layoutParams =
                cameraPlaybackTipLayoutParams

            cameraAlbumLayoutParams.startToStart = -1
            cameraAlbumLayoutParams.width = resources.getDimension(R.dimen.px280).toInt()
             binding.containerBottom.layoutParams =
                 cameraAlbumLayoutParams

        } else {
            val ratio = cameraRootViewModel.configEntity?.dimensionRatio ?: "16:9"
            videoLayoutParams.dimensionRatio = ratio
            videoLayoutParams.setMarginEnd( 0)
            videoLayoutParams.bottomToBottom = ConstraintSet.UNSET
            binding.containerTop.setPadding(
                binding.containerTop.paddingStart,
                binding.containerTop.paddingTop,
                0,
                binding.containerTop.paddingBottom)
            binding.containerTop.layoutParams = videoLayoutParams

            // 0 is PARENT_ID, and a width of 0 means match constraints.
            cameraPlaybackTipLayoutParams.startToStart = 0
            cameraPlaybackTipLayoutParams.topToTop = ConstraintSet.UNSET
            cameraPlaybackTipLayoutParams.topToBottom = R.id.fl_container_top
            cameraPlaybackTipLayoutParams.width = 0
            binding.centerControl.layoutParams =
                cameraPlaybackTipLayoutParams

            cameraAlbumLayoutParams.startToStart = 0
            cameraAlbumLayoutParams.width = 0
            binding.containerBottom.layoutParams =
               cameraAlbumLayoutParams
        }
    }

    /**
     * Rebuilds all staged cloud-dialog state from the current rows and picker lists.
     */
    internal fun updateTmpSelect(choices: ArrayList<MultiChoiceDialog.Choice>, faceChoices: List<FaceCheckableAdapter.FaceChoice<List<FaceInfo>>>, carChoices: List<FaceCheckableAdapter.FaceChoice<List<CarInfo>>>, packageTypeChoices: List<FaceCheckableAdapter.FaceChoice<Int>>) {


        // The staged types are the union of the selected rows' type sets; for example, rows {7}
        // and {18, 28} give {7, 18, 28}.
        tmpCurrentSelectType = choices.filter { it.isSelected }.flatMap { it.value as Set<*> }.map { it as Int }.toMutableSet()
        // Face and car ids are flattened from every selected group.
        tmpFaceIdArray = faceChoices.filter { it.isSelected }.flatMap { (it.data as List<FaceInfo>).map { it.faceId } }.toLongArray()
        tmpCarIdArray = carChoices.filter { it.isSelected }.flatMap { (it.data as List<CarInfo>).map { it.carId } }.toLongArray()
        tmpSelectedPackageTypeList = packageTypeChoices.filter { it.isSelected }.mapNotNull { it.data }.toMutableSet()
        // 9999 标记AI套餐选项
        val aiPackageChoice = choices.find { choice ->
            val value = choice.value
            value is Set<*> && value.contains(9999)
        }
        // AI tags are kept only while the 9999 row exists and is selected; otherwise they are
        // cleared.
        if (aiPackageChoice == null || !aiPackageChoice.isSelected) {
            tmpSelectedAiTagIds.clear()
        }

    }

    /**
     * Clears the staged room, device type and color lists and refills them by group id. Every
     * label in the given groups is added without checking isSelected, and staged lists that are
     * null stay null.
     */
    internal fun updateTmpEventSelect(choices: List<FilterEntity<*>>) {
        tmpSelectedEventRoomList?.clear()
        tmpSelectedEventDeviceTypeList?.clear()
        tmpSelectedEventColorList?.clear()
        choices.forEach { item: FilterEntity<*> ->

            when (item.id) {
                // 房间
                1 -> item.labelsList.forEach {
                    if (it is TextLabelEntity) {
                        tmpSelectedEventRoomList?.add(it.id)
                    }
                }

                // 设备类型
                2 -> item.labelsList.forEach {
                    if (it is TextLabelEntity) {
                        tmpSelectedEventDeviceTypeList?.add(it.id)
                    }
                }

                // 颜色
                3 -> item.labelsList.forEach {
                    if (it is ColorLabelEntity) {
                        tmpSelectedEventColorList?.add(it.colorStr)
                    }
                }
            }
        }
    }

    /**
     * Stages the data of the selected local package rows.
     */
    internal fun updateLocalTmpSelect(packageTypeChoices: List<FaceCheckableAdapter.FaceChoice<Int>>) {

        tmpLocalSelectedPackageTypeList = packageTypeChoices.filter { it.isSelected }.mapNotNull { it.data }.toMutableSet()
    }

    private fun updateP2pTmpSelect(choices: ArrayList<MultiChoiceDialog.Choice>) {

        tmpP2pCurrentSelectType = choices.filter { it.isSelected }.flatMap { it.value as Set<*> }.map { it as Int }.toMutableSet()

    }

    internal fun updateLocalP2pTmpSelect(choices: ArrayList<MultiChoiceDialog.Choice>) {

        localTmpP2pCurrentSelectType = choices.filter { it.isSelected }.flatMap { it.value as Set<*> }.map { it as Int }.toMutableSet()

    }

    /**
     * For example, detected selected and removed not gives "selected", both selected give "all",
     * and none selected or an empty list gives the default title.
     */
    internal fun updatePackageTypeChoice(packageTypeChoices: List<FaceCheckableAdapter.FaceChoice<Int>>) {

        packageTypeChoice?.navString = when {
            packageTypeChoices.isEmpty().not() && packageTypeChoices.any { it.isSelected } -> {
                if (packageTypeChoices.all { it.isSelected }) {
                    getString(R.string.app_camera_shortlist_choose_all)
                } else {
                    getString(R.string.app_camera_playback_filter_selected)
                }
            }

            else -> {
                getString(R.string.app_camera_playback_filter_filter_associated_event)
            }
        }
        filterTypeDialog?.refresh()

    }

    /**
     * Same rule as updatePackageTypeChoice, applied to the P2P dialog's package row.
     */
    internal fun updateLocalPackageTypeChoice(packageTypeChoices: List<FaceCheckableAdapter.FaceChoice<Int>>) {

        localPackageTypeChoice?.navString = when {
            packageTypeChoices.isEmpty().not() && packageTypeChoices.any { it.isSelected } -> {
                if (packageTypeChoices.all { it.isSelected }) {
                    getString(R.string.app_camera_shortlist_choose_all)
                } else {
                    getString(R.string.app_camera_playback_filter_selected)
                }
            }

            else -> {
                getString(R.string.app_camera_playback_filter_filter_associated_event)
            }
        }
        filterTypeDialog?.refresh()

    }

    /**
     * Replaces the stored record days. A null argument disables the filter button.
     */
    internal fun updateTimeWidgetData(dateWrapper: List<RecordBeanDateWrapper>?) {

        recordBeanDateWrappers.clear()
        if (dateWrapper != null) {
            recordBeanDateWrappers.addAll(dateWrapper)
            //判断是否要显示filter入口，只要存在类型不为0、1、21的记录则显示
            val enable =
                dateWrapper.isNotEmpty() && dateWrapper.any { recordBeanDateWrapper ->
                    recordBeanDateWrapper.recordBeans.any {
                        // The filter stays enabled only when some record has a type outside 0, 1
                        // and 21; for example, records of types 0 and 1 only disable it.
                        it.type != 0 &&
                            it.type != 1 &&
                            it.type != 21
                    }
                }
            updateFilterEnable(enable)
        } else {
            updateFilterEnable(false)
        }

    }

    /**
     * Status bars are hidden in landscape or in portrait full screen and shown otherwise. Nothing
     * happens when the fragment has no activity or no insets controller.
     */
    private fun updateSystemUI() {
        val activity = activity ?: return
        val orientation = cameraViewModel.uiOrientation(requireContext())

        val decorView = activity.window.decorView
        val insetsController = ViewCompat.getWindowInsetsController(decorView)

        if (insetsController != null) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE || isPortraitFullScreen) {
                insetsController.hide(WindowInsetsCompat.Type.statusBars())
            } else {
                insetsController.show(WindowInsetsCompat.Type.statusBars())
            }
        }
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    /**
     * Reapplies the orientation layout and dismisses the calendar, the type dialog and the picker
     * before refreshing the showing state. The associate-event and AI filter fragments are not
     * dismissed here.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayoutForOrientation(newConfig.orientation)
        calendarDialogFragment?.dismiss()
        filterTypeDialog?.dismiss()
        faceCarCheckableDialog?.dismiss()
        updateDialogState()
        updateFilesVisibility()
        updateSystemUI()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The panel toggle event opens or closes the panel based on its current padding and is
        // ignored while an animation runs.
        cameraRootViewModel.openClosePanelLiveEvent.observe(viewLifecycleOwner) {
            if (!isAnimating) {
                if (isCurrentPanelIsOpen()) {
                    openClosePanelAnimation(
                        resources.getDimension(R.dimen.px280).toInt(),
                        0,
                    )
                } else {
                    openClosePanelAnimation(
                        0,
                        resources.getDimension(R.dimen.px280).toInt(),
                    )
                }

            }
        }

        cameraP2pPlaybackViewModel.timelineListLiveData.observe(viewLifecycleOwner, TimelineListObserver(this))

        // The stored source is restored first; a camera entity that defaults to record playback
        // forces source 1. Both happen before dataSourceLiveData is observed.
        cameraPlaybackViewModel.dataSource = dataSourceType
        if (cameraViewModel.cameraEntity?.isDefaultPlayRecord == true) {
            cameraPlaybackViewModel.dataSource = 1
        }

        // Each source change switches the top child and detaches all three timestamp observers, so
        // a switch starts with none of them attached. It then runs the tab action for Album or
        // Timeline inside safeLaunch, which prints any error.
        cameraPlaybackViewModel.dataSourceLiveData.observe(viewLifecycleOwner) {
            switchTopTab2()
            cameraPlaybackViewModel.currentPlayTsLiveData.removeObserver(albumTsObserver)
            cameraPlaybackViewModel.currentP2pPlayTsLiveData.removeObserver(p2pTsObserver)
            cameraPlaybackViewModel.firstVisibleEventItemTsLiveData.removeObserver(
                firstVisibleEventItemTsObserver)
            lifecycleScope.safeLaunch(block = {
                when (it) {
                    CameraPlaybackViewModel.DataSourceType.Album -> {
                        CameraPlaybackTabAction(it, this@CameraPlaybackFragment).invoke()
                    }
                    CameraPlaybackViewModel.DataSourceType.Timeline -> {
                        CameraPlaybackTabAction(it, this@CameraPlaybackFragment).invoke()
                    }
                }
            }, onError = {
                it.printStackTrace()
            })
        }

        // The style button shows the list icon in EVENT style and the timeline icon in TIMELINE
        // style.
        cameraPlaybackViewModel.styleLiveData.observe(viewLifecycleOwner) {
            val iconRes = when (it) {
                EVENT -> R.drawable.lm_camera_list_style

                TIMELINE -> R.drawable.lm_camera_timeline_style
            }

            binding.btnStyle.setImageDrawable(ResourcesCompat.getDrawable(resources, iconRes, context?.theme))
        }

        // The guide is offered when the list is not empty and the flag is still set, unless an
        // intro dialog already exists and is showing.
        cameraPlaybackViewModel.isEmptyLiveData.observe(viewLifecycleOwner) {
            if (!it && getTimelineGuideEnable()) {
                if (timelineTipDialog != null && timelineTipDialog!!.dialog != null && !timelineTipDialog!!.dialog!!.isShowing) {
                    showGuideTipFirstPage()
                } else if (timelineTipDialog == null) {
                    showGuideTipFirstPage()
                }
            }
        }

        cameraViewModel.supportSdcardDownloadLiveData.observe(viewLifecycleOwner) {
            updateFilesVisibility()
        }

        // Any state other than Normal counts as portrait full screen.
        cameraRootViewModel.portraitFullScreenStateLiveData.observe(viewLifecycleOwner) {
                isPortraitFullScreen = it != CameraViewModel.PortraitFullScreenState.Normal
        }

        // A disabled calendar button is shown at 20% opacity.
        cameraPlaybackViewModel.isCalendarEnableLiveData.observe(viewLifecycleOwner) {
            if (it) {
                binding.btnCalendar.isEnabled = it
                binding.btnCalendar.alpha = 1f
            } else {
                binding.btnCalendar.isEnabled = it
                binding.btnCalendar.alpha = 0.2f
            }
        }

        // Each tap creates a new calendar dialog for this device with today's midnight. In
        // portrait PortraitClear it is shown in the child manager, otherwise in the parent
        // manager.
        binding.btnCalendar.setOnClickListener {
            calendarDialogFragment = CalendarDialogFragment.instance(cameraViewModel.did,
                cameraViewModel.model, todayInMs)
            if (!cameraViewModel.isLandscape
                && cameraRootViewModel.portraitFullScreenStateLiveData.value == CameraViewModel.PortraitFullScreenState.PortraitClear) {
                calendarDialogFragment!!.showAllowingStateLoss(childFragmentManager, "calendarDialogFragment")
            } else {
                calendarDialogFragment!!.showAllowingStateLoss(parentFragmentManager, "calendarDialogFragment")
            }
        }

        // The filter button always opens the panel, animating from 0 to px280.
        binding.btnFilter.setOnClickListener {
            openClosePanelAnimation(
                0,
                resources.getDimension(R.dimen.px280).toInt(),
            )
        }

        // The files opened once the media permissions are granted (the source picks which).
        binding.btnFiles.setOnClickListener {
            requestPermissionArray(requireContext(), getMediaPermission(), CameraPlaybackSourceSelectAction(this))
        }

        // Toggles between EVENT and TIMELINE through the view model's style setter.
        binding.btnStyle.setOnClickListener {
            if (cameraPlaybackViewModel.styleLiveData.value == EVENT) {
                cameraPlaybackViewModel.style = TIMELINE
            } else {
                cameraPlaybackViewModel.style = EVENT
            }
        }

        // The switch-source button appears only when the config reports an SD card. A tap flips
        // cloud mode to P2P and any other mode to album, and clears the red dot for good.
        binding.btnSwitchSource.visibility = if (cameraViewModel.configEntity?.hasSdcard == true) View.VISIBLE else View.GONE
        binding.btnSwitchSource.setOnClickListener {
            cameraPlaybackViewModel.dataSource = if (cameraPlaybackViewModel.cloudMode) CameraPlaybackViewModel.P2P_SOURCE else CameraPlaybackViewModel.ALBUM_SOURCE
            setSwitchSourceRedDotEnable(false)
            updateIvRedDotVisible()
        }

        // Runs after the button's visibility has been set, which the red dot depends on.
        updateIvRedDotVisible()


        // Today's local midnight, used as the calendar default and as the start of the synthetic
        // album days.
        val cal = Calendar.getInstance()
        cal[Calendar.HOUR_OF_DAY] = 0 //小时
        cal[Calendar.MINUTE] = 0 //分
        cal[Calendar.SECOND] = 0 // 秒
        cal[Calendar.MILLISECOND] = 0
        todayInMs = cal.timeInMillis

        cameraRootViewModel.cloudStorageServiceStatusLiveData.observe(viewLifecycleOwner) {
            isFreeUser = "FREE" == it.serviceType
        }
        // For each album day, exist is reset and then copied from the matching day in the answer.
        // The calendar is refreshed only on success or an empty result.
        albumTimelineViewModel.existDateLiveEvent.observe(viewLifecycleOwner) {
            if (it.isSuccess || it.isEmpty()) {
                albumTimeList.forEach { albumTimeEntity ->
                    albumTimeEntity.exist = false
                    it.data?.forEach { albumDataExistEntity ->
                        if (albumTimeEntity.day == albumDataExistEntity.day) {
                            albumTimeEntity.exist = albumDataExistEntity.exist
                        }
                    }
                }
                calendarDialogFragment?.notifyDataSetChange()
            }
        }
        // The initial layout and full-screen pass run before the landscape observer, which repeats
        // the layout, files and status-bar updates on each change.
        updateLayoutForOrientation(cameraViewModel.uiOrientation(context))
        handlePortraitFullScreenState()
        cameraViewModel.isLandscapeLiveData.observe(viewLifecycleOwner) {
            updateLayoutForOrientation(cameraViewModel.uiOrientation(context))
            updateFilesVisibility()
            updateSystemUI()
        }

        // Five guide steps in order: video, timeline, event switch, calendar, and the
        // switch-source button as the last step.
        tipList = listOf(
            GuideTipEntity(R.string.app_camera_playback_tutorial_step_video,
                R.string.app_camera_playback_tutorial_step_video_text,
                binding.anchorVideo,
                Gravity.BOTTOM),
            GuideTipEntity(R.string.app_camera_playback_tutorial_step_timeline,
                R.string.app_camera_playback_tutorial_step_timeline_text,
                binding.anchorTimeLine,
                Gravity.END),
            GuideTipEntity(R.string.app_camera_playback_tutorial_step_swicth,
                R.string.app_camera_playback_tutorial_step_swicth_text,
                binding.anchorSwitchEvent,
                Gravity.TOP),
            GuideTipEntity(R.string.app_camera_playback_tutorial_step_calendar,
                R.string.app_camera_playback_tutorial_step_calendar_text,
                binding.btnCalendar,
                Gravity.BOTTOM),
            GuideTipEntity(R.string.app_camera_playback_tutorial_step_more,
                R.string.app_camera_playback_tutorial_step_more_text,
                binding.btnSwitchSource,
                Gravity.BOTTOM)
        )

        // A modal background tooltip without an arrow, anchored above anchorClose with an opaque
        // overlay. Its close icon dismisses only this background tooltip and leaves currentTooltip
        // untouched.
        toolTipBg = SimpleTooltip.Builder(activity)
            .anchorView(binding.anchorClose)
            .gravity(Gravity.TOP)
            .showArrow(false)
            .dismissOnOutsideTouch(false)
            .dismissOnInsideTouch(false)
            .modal(true)
            .transparentOverlay(false)
            .overlayOffset(0F)
            .contentView(R.layout.lm_camera_guide_close)
            .build()
        toolTipBg.apply {
            findViewById<ImageView>(R.id.iv_close)?.setOnClickListener { v: View ->
                toolTipBg.dismiss()
            }
        }

    }

    /**
     * One guide step: title and description string ids, the anchor view, and the tooltip gravity.
     */
    data class GuideTipEntity(
        val title: Int,
        val desc: Int,
        val anchor: View,
        val gravity: Int
    )

    /**
     * Returns an empty string for 0. Otherwise it formats the millisecond time as two-digit month
     * and day separated by a slash, in the default time zone.
     */
    fun timeFormatMM1DD(time: Long): String {
        if (time == 0L)
            return ""
        simpleDateFormat.applyPattern("MM/dd")
        simpleDateFormat.timeZone = TimeZone.getDefault()
        return simpleDateFormat.format(time)
    }
}
