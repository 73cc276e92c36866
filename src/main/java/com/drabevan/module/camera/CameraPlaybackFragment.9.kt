package com.drabevan.module.camera

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.drabevan.external.core.extensions.safeLaunch
import com.drabevan.module.camera.ui.CalendarDialogFragment
import com.drabevan.module.camera.ui.dialog.MultiChoiceDialog
import com.drabevan.module.camera.ui.dialog.MultiFaceCheckDialog
import com.drabevan.module.camera.ui.dialog.TimelineTipDialog
import com.drabevan.module.camera.viewmodel.CameraPlaybackViewModel
import com.drabevan.module.camera.viewmodel.CameraPlaybackViewModel.TimelineStyle.EVENT
import com.drabevan.module.camera.viewmodel.CameraPlaybackViewModel.TimelineStyle.TIMELINE
import com.drabevan.module.camera.viewmodel.CameraViewModel
import com.drabevan.module.camera.widget.BaseCameraFragment
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip
import java.util.Calendar

class CameraPlaybackFragment : BaseCameraFragment() {
    /**
     * Stays true until the first cloud storage status arrives.
     */
    private var isFreeUser = true

    private var todayInMs = 0L

    private var isAnimating: Boolean = false
    private var filterTypeDialog: MultiChoiceDialog? = null
    private var calendarDialogFragment: CalendarDialogFragment? = null
    private var faceCarCheckableDialog: MultiFaceCheckDialog? = null

    private var timelineTipDialog: TimelineTipDialog? = null

    private lateinit var tipList: List<GuideTipEntity>

    private lateinit var toolTipBg: SimpleTooltip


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
     * Open dialogs are dismissed rather than carried across the configuration change.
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

        cameraRootViewModel.openClosePanelLiveEvent.observe(viewLifecycleOwner) {
            // Taps are ignored while an animation runs. An open panel animates from px280 to 0,
            // and a closed one from 0 to px280.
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

        // Order matters: when the camera defaults to playing records, the second call overrides
        // dataSourceType with source 1.
        cameraPlaybackViewModel.setDataSource(dataSourceType)
        if (cameraViewModel.cameraEntity?.isDefaultPlayRecord == true) {
            cameraPlaybackViewModel.setDataSource(1)
        }

        cameraPlaybackViewModel.dataSourceLiveData.observe(viewLifecycleOwner) {
            switchTopTab2()
            // Every timestamp observer is detached before any source loads, so a switch never
            // leaves one from the previous source attached. Removing an observer that was never
            // added does nothing.
            cameraPlaybackViewModel.currentPlayTsLiveData.removeObserver(albumTsObserver)
            cameraPlaybackViewModel.currentP2pPlayTsLiveData.removeObserver(p2pTsObserver)
            cameraPlaybackViewModel.firstVisibleEventItemTsLiveData.removeObserver(
                firstVisibleEventItemTsObserver)
            // A failure while loading either source is only printed; the observer stays registered
            // for the next emission.
            lifecycleScope.safeLaunch(block = {
                when (it) {
                    CameraPlaybackViewModel.DataSourceType.Album -> {
                        loadAlbumPlaybackFragment()
                    }
                    CameraPlaybackViewModel.DataSourceType.Timeline -> {
                        loadP2pPlaybackFragment()
                    }
                }
            }, catch = {
                it.printStackTrace()
            })
        }

        cameraPlaybackViewModel.styleLiveData.observe(viewLifecycleOwner) {
            val iconRes = when (it) {
                EVENT -> R.drawable.lm_camera_list_style

                TIMELINE -> R.drawable.lm_camera_timeline_style
            }

            binding.i.setImageDrawable(ResourcesCompat.getDrawable(resources, iconRes, context?.theme))
        }

        cameraPlaybackViewModel.isEmptyLiveData().observe(viewLifecycleOwner) {
            if (!it && timelineGuideEnable) {
                // The guide is shown when no tip dialog exists yet, or when one exists but is not
                // showing. It is skipped while the existing one is showing or its inner dialog is
                // null.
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

        cameraRootViewModel.portraitFullScreenStateLiveData.observe(viewLifecycleOwner) {
                setPortraitFullScreen(it != CameraViewModel.PortraitFullScreenState.Normal)
        }

        cameraPlaybackViewModel.isCalendarEnableLiveData().observe(viewLifecycleOwner) {
            // When disabled, the view is also dimmed to 20% opacity.
            if (it) {
                binding.f.isEnabled = it
                binding.f.alpha = 1f
            } else {
                binding.f.isEnabled = it
                binding.f.alpha = 0.2f
            }
        }

        binding.f.setOnClickListener {
            calendarDialogFragment = CalendarDialogFragment.instance(cameraViewModel.cameraDid,
                cameraViewModel.modelName, todayInMs)
            // Portrait with only the video full screen uses the child manager; every other case
            // uses the parent. The state-loss variant avoids an exception if the tap lands after
            // state has been saved.
            if (!cameraViewModel.isLandscape()
                && cameraRootViewModel.portraitFullScreenStateLiveData.value == CameraViewModel.PortraitFullScreenState.OnlyVideoFullScreen) {
                calendarDialogFragment!!.showAllowingStateLoss(childFragmentManager, "calendarDialogFragment")
            } else {
                calendarDialogFragment!!.showAllowingStateLoss(parentFragmentManager, "calendarDialogFragment")
            }
        }

        // Always animates 0 to px280, whatever the panel state or isAnimating.
        binding.h.setOnClickListener {
            openClosePanelAnimation(
                0,
                resources.getDimension(R.dimen.px280).toInt(),
            )
        }

        binding.g.setOnClickListener {
            toolTipBg.show()
        }

        // Any value other than EVENT, including null before a style is set, switches to EVENT.
        binding.i.setOnClickListener {
            if (cameraPlaybackViewModel.styleLiveData.value == EVENT) {
                cameraPlaybackViewModel.updateStyle(TIMELINE)
            } else {
                cameraPlaybackViewModel.updateStyle(EVENT)
            }
        }

        // Visibility is decided once here from configEntity and not updated afterwards in this
        // class.
        binding.j.visibility = if (cameraViewModel.configEntity?.hasSdcard == true) View.VISIBLE else View.GONE
        binding.j.setOnClickListener {
            filterTypeDialog = MultiChoiceDialog()
        }

        updateIvRedDotVisible()


        // Local midnight in the device's default time zone, computed once per view creation. For
        // example, 14:30:12.345 becomes 00:00:00.000 of the same day. The click handler above
        // reads it only later, when tapped.
        val cal = Calendar.getInstance()
        cal[Calendar.HOUR_OF_DAY] = 0 //小时
        cal[Calendar.MINUTE] = 0 //分
        cal[Calendar.SECOND] = 0 // 秒
        cal[Calendar.MILLISECOND] = 0
        todayInMs = cal.timeInMillis

        // The comparison is exact and case-sensitive; any other or null serviceType counts as
        // paid.
        cameraRootViewModel.cloudStorageServiceStatusLiveData.observe(viewLifecycleOwner) {
            isFreeUser = "FREE" == it.serviceType
        }
        // Every day is reset to false first, then set from a matching day in the result. Days
        // missing from the result, or an empty or null result, end up false. If a day appears
        // twice, the last match wins.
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
        updateLayoutForOrientation(cameraViewModel.uiOrientation(context))
        handlePortraitFullScreenState()
        cameraViewModel.isLandscapeLiveData().observe(viewLifecycleOwner) {
            updateLayoutForOrientation(cameraViewModel.uiOrientation(context))
            updateFilesVisibility()
            updateSystemUI()
        }

        tipList = listOf(
            GuideTipEntity(R.string.app_camera_playback_tutorial_step_video,
                R.string.app_camera_playback_tutorial_step_video_text,
                binding.e,
                Gravity.BOTTOM),
            GuideTipEntity(R.string.app_camera_playback_tutorial_step_timeline,
                R.string.app_camera_playback_tutorial_step_timeline_text,
                binding.d,
                Gravity.END),
            GuideTipEntity(R.string.app_camera_playback_tutorial_step_swicth,
                R.string.app_camera_playback_tutorial_step_swicth_text,
                binding.c,
                Gravity.TOP),
            GuideTipEntity(R.string.app_camera_playback_tutorial_step_calendar,
                R.string.app_camera_playback_tutorial_step_calendar_text,
                binding.f,
                Gravity.BOTTOM),
            GuideTipEntity(R.string.app_camera_playback_tutorial_step_more,
                R.string.app_camera_playback_tutorial_step_more_text,
                binding.j,
                Gravity.BOTTOM)
        )

        toolTipBg = SimpleTooltip.Builder(activity)
            .G(binding.b)
            .b0(Gravity.TOP)
            .s0(false)
            .Z(false)
            .Y(false)
            .i0(true)
            .w0(false)
            .m0(0F)
            .T(R.layout.lm_camera_guide_close)
            .build()
        toolTipBg.apply {
            // With the safe call, a layout without iv_close gets no close handler.
            findViewById<ImageView>(R.id.iv_close)?.setOnClickListener { v: View ->
                toolTipBg.dismiss()
            }
        }

    }

    private val firstVisibleEventItemTsObserver = Observer<Long> {
        // Null values are dropped.
        if (it != null) {
            // seek one hour past the first visible event
            cameraP2pPlaybackViewModel.updateTimeSeekInMills(it + 60 * 60 * 1000L)
        }
    }

    /**
     * Album timestamps are used as the seek time as-is, with no offset.
     */
    private val albumTsObserver = Observer<Long> {
        if (it != null) {
            cameraP2pPlaybackViewModel.updateTimeSeekInMills(it)
        }
    }

    /**
     * Unlike the other two observers, this one reports the timestamp instead of seeking to it.
     */
    private val p2pTsObserver = Observer<Long> {
        if (it != null) {
            cameraP2pPlaybackViewModel.timelineTsUpdated(it)
        }
    }

}
