/*
 * Shows one hour of camera recordings stored on the device in a three-column grid, where the user
 * can pick clips and queue them for download. ARouter injects the camera entity and hour timestamp
 * in onCreate. onCreate then gets a playback player keyed by the camera's did and id. A view model
 * scoped to the root fragment supplies the time slots, the video on/off state and download
 * completion through LiveData. It also holds selectedTimeSlots, which the header button fills and
 * the download path reads and clears. The editMode and selectAll flags drive updateSelectUi, and
 * resetSelectState returns the screen to browse mode.
 */
package com.drabevan.module.camera.melnovik.album

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.camera.CameraEntity
import com.drabevan.camera.log.AppLog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.DateUtil
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.camera.R
import com.drabevan.module.camera.melnovik.album.db.entity.DownloadTask
import com.drabevan.module.camera.melnovik.album.entity.LocalDetailsVideoEntity
import com.evririo.melnovik.device.event.DevicePropChangeEvent
import com.drabevan.module.camera.manager.PlayerKey
import com.drabevan.module.camera.ui.adapter.StickyHeadersGridLayoutManager
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.utils.TimeFormatUtils
import com.drabevan.module.camera.viewmodel.CameraLocalVideosViewModel
import com.drabevan.module.p2p.entity.TimeSlot
import com.drabevan.module.player.CameraPlayer3

import app.camera.player.PlayerManager

import me.yokeyword.fragmentation.ISupportFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/lm_camera/MELNOVIK_LOCAL_VIDEOS_HOURLY_FRAGMENT")
class LocalVideoHourlyManageFragment : BaseFragment() {
    /**
     * Injected by ARouter in onCreate. When it is null, the did falls back to an empty string and
     * the protocol type to 0.
     */
    @JvmField
    @Autowired(name = "key_camera_entity")
    var cameraEntity: CameraEntity? = null
    /**
     * Epoch milliseconds: SimpleDateFormat formats the Long directly for the title. It stays 0 if
     * the route passes no value.
     */
    @JvmField
    @Autowired(name = "key_hourly_timestamp")
    var hourlyTimestamp = 0L

    /**
     * True while clips are being picked. It switches the right button from entering select mode to
     * toggling select all.
     */
    private var editMode = false
    var selectAll = false

    /**
     * Scoped to the root fragment, so selections, slots and state are shared with other fragments
     * that use the same owner.
     */
    internal val cameraLocalVideosViewModel: CameraLocalVideosViewModel by viewModels(
        ownerProducer = {
            CameraUtils2.getRootFragment(this)
        }
    )

    /**
     * Set once in onCreate. Its controller's dataSource goes to updateInfo before downloading, and
     * its record dates decide the empty-view text.
     */
    private var mediaCodecPlayer: CameraPlayer3? = null

    private val localVideoAdapter: LocalVideoListAdapter by lazy {
        LocalVideoListAdapter(LocalVideoItemSelectListener(this))
    }

    val albumUtils: AlbumUtils by lazy {
        AlbumUtils()
    }

    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_sdcard_videos_hourly_fragment
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        initAdapter()
        // The pattern has no year, so the title shows only month/day and time of the hour.
        val sdf = DateUtil.newSimpleDateFormat("MM/dd HH:mm:ss")
        val time = sdf.format(hourlyTimestamp)
        view?.findViewById<TextView>(R.id.tv_title)?.text = time
        view?.findViewById<FrameLayout>(R.id.public_toolbar_back)?.clickWithFilter {
            onBackPressedSupport()
        }
        // The first tap enters edit mode with an empty selection. Later taps flip selectAll and
        // rebuild or clear the selection to match.
        view?.findViewById<FrameLayout>(R.id.right_layout)?.clickWithFilter {
            if (!editMode) {
                editMode = true
                cameraLocalVideosViewModel.selectedTimeSlots.clear()
            } else {
                selectAll = !selectAll
                localVideoAdapter.selectedAll(selectAll)
                if (selectAll) {
                    cameraLocalVideosViewModel.selectedTimeSlots.clear()
                    // Assumes each LocalDetailsVideoEntity carries its TimeSlot in userData.
                    // Header items are skipped by the type filter.
                    cameraLocalVideosViewModel.selectedTimeSlots.addAll(localVideoAdapter.data.filterIsInstance<LocalDetailsVideoEntity>().map { it.userData as TimeSlot })
                } else {
                    cameraLocalVideosViewModel.selectedTimeSlots.clear()
                }
            }
            updateSelectUi()
        }
        // The icon, label and count all start the same download.
        view?.findViewById<ImageView>(R.id.iv_download)?.clickWithFilter {
            downloadSelected()
        }
        view?.findViewById<TextView>(R.id.tv_download)?.clickWithFilter {
            downloadSelected()
        }
        view?.findViewById<TextView>(R.id.tv_download_count)?.clickWithFilter {
            downloadSelected()
        }
        // Consumes clicks on the download bar
        view?.findViewById<ConstraintLayout>(R.id.layout_download)?.clickWithFilter {
        }

        // Only visible in the sleep state set by updateEmptyView. It asks the view model to turn
        // video back on.
        view?.findViewById<TextView>(R.id.tv_action)?.clickWithFilter {
            cameraLocalVideosViewModel.updateVideoState(true)
        }
    }

    override fun isDarkMode() = true

    private fun getLayoutManager(): RecyclerView.LayoutManager {
        // Three columns, with sticky headers taking the full row. For a header followed by five
        // clips, the rows are the header, then three clips, then two.
        val layoutManager = StickyHeadersGridLayoutManager<Any>(context, 3)
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (localVideoAdapter.isStickyHeader(position)) 3 else 1
            }
        })
        return layoutManager
    }

    override fun initObserver(savedInstanceState: Bundle?) {
        super.initObserver(savedInstanceState)
        // An empty or null result returns early, so the grid keeps whatever it showed before.
        // Slots are ordered by start second before wrapping.
        cameraLocalVideosViewModel.hourlyTimeSlotLiveData.observe(this) { timeSlots ->
            if (timeSlots.isNullOrEmpty()) {
                return@observe
            }
            val details = timeSlots.sortedBy { it.startTimeSecond }.map {
                LocalDetailsVideoEntity(it)
            }
            localVideoAdapter.data.clear()
            localVideoAdapter.data.addAll(details)
            localVideoAdapter.notifyDataSetChanged()
        }
        // When video is on, the list is shown and any selection is dropped. When it is off, the
        // list and download bar are hidden for the empty view.
        cameraLocalVideosViewModel.videoOnLiveData.observe(this) {
            if (it) {
                view?.findViewById<View>(R.id.layout_empty)?.visibility = View.GONE
                view?.findViewById<RecyclerView>(R.id.rv_items)?.visibility = View.VISIBLE
                view?.findViewById<ConstraintLayout>(R.id.layout_download)?.visibility = View.GONE
                resetSelectState()
            } else {
                view?.findViewById<View>(R.id.layout_empty)?.visibility = View.VISIBLE
                view?.findViewById<RecyclerView>(R.id.rv_items)?.visibility = View.GONE
                view?.findViewById<ConstraintLayout>(R.id.layout_download)?.visibility = View.GONE
                updateEmptyView()
            }
        }
        // Tells the system gallery to rescan once downloads finish, so saved clips show up there.
        cameraLocalVideosViewModel.videoDownloadFinishLivedata.observe(this) {
            if (it == true) {
                albumUtils.notifySystemAlbum(context)
            }
        }
    }

    private fun initAdapter() {
        // Runs from initData, when the fragment's view exists. Before that, view is null and
        // nothing is set.
        view?.findViewById<RecyclerView>(R.id.rv_items)?.layoutManager = getLayoutManager()
        view?.findViewById<RecyclerView>(R.id.rv_items)?.adapter = localVideoAdapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the unregister in onDestroyView, so each view lifetime registers exactly
        // once.
        EventBus.getDefault().register(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initMediaPlayer, which reads cameraEntity for the protocol and player
        // key.
        ARouter.getInstance().inject(this)
        initMediaPlayer()
    }

    private fun initMediaPlayer() {
        AppLog.i(LocalVideoHourlyManageFragment::class.java, "GROUP_CAMERA_PLAYER", "initMediaPlayer() ")
        // Reuses the existing player if one is already set. The key is the did plus "playback_"
        // and the entity id; a missing entity gives an empty did and "playback_null".
        if (mediaCodecPlayer == null) {
            mediaCodecPlayer = PlayerManager.getOrCreatePlayer(
                context,
                cameraEntity?.protocolType ?: 0,
                PlayerKey(cameraEntity?.did ?: "", "playback_${cameraEntity?.id}")
            )
        }
    }

    private fun downloadSelected() {
        AppLog.i(LocalVideoHourlyManageFragment::class.java, "GROUP_CAMERA", "downloadSelected()|Start")
        // Runs before the empty check, so the did and data source are updated even when nothing is
        // selected.
        cameraLocalVideosViewModel.updateInfo(cameraEntity?.did ?: "", mediaCodecPlayer?.controller?.dataSource)
        if (cameraLocalVideosViewModel.selectedTimeSlots.isEmpty()) {
            Toast.makeText(requireContext(), getString(R.string.camera_confirm_to_delete_select_null_hit), Toast.LENGTH_SHORT).show()
            return
        }
        // Seconds become milliseconds. A slot from 3600 s to 3660 s gives beginTime 3,600,000 and
        // duration 60,000.
        val tasks = cameraLocalVideosViewModel.selectedTimeSlots.map {
            val timeStr = TimeFormatUtils.formatYearMonthDayTime(it.startTimeSecond)
            DownloadTask(
                did = cameraEntity?.did ?: "",
                taskType = 2,
                beginTime = it.startTimeSecond * 1000,
                duration = (it.endTimeSecond - it.startTimeSecond) * 1000,
                beginTimeString = timeStr
            )
        }
        AppLog.i(LocalVideoHourlyManageFragment::class.java, "GROUP_CAMERA", "downloadSelected()|tasks=${tasks.toString()}")
        cameraLocalVideosViewModel.addTasks(tasks)
        // Clears the selection and leaves edit mode once the tasks are handed to the view model.
        resetSelectState()
        // The clickable toast lets the user jump to the download list.
        showClickableToast(getString(R.string.app_camera_video_management_downloading) + "。" + getString(R.string.app_camera_video_management_downloading_view) + "＞")
    }

    private fun resetSelectState() {
        editMode = false
        selectAll = false
        cameraLocalVideosViewModel.selectedTimeSlots.clear()
        localVideoAdapter.selectedAll(false)
        updateSelectUi()
    }

    /**
     * When video is off, it shows the sleep image, text and wake button. Otherwise it switches to
     * the no-video image only if the player has no record dates, and leaves the view unchanged
     * when dates exist.
     */
    private fun updateEmptyView() {
        view?.findViewById<View>(R.id.layout_empty)?.visibility = View.VISIBLE
        if (cameraLocalVideosViewModel.videoOnLiveData.value == false) {
            view?.findViewById<ImageView>(R.id.iv_empty_data)?.setImageResource(R.drawable.lm_camera_sleep_state)
            view?.findViewById<TextView>(R.id.tv_action)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.tv_tips)?.text = getString(R.string.device_card_camera_sleep_hint)
        } else {
            if (mediaCodecPlayer?.stateHolder?.recordDatesLive?.value.isNullOrEmpty()) {
                view?.findViewById<ImageView>(R.id.iv_empty_data)?.setImageResource(R.drawable.lm_camera_empty_data)
                view?.findViewById<TextView>(R.id.tv_action)?.visibility = View.GONE
                view?.findViewById<TextView>(R.id.tv_tips)?.text = getString(R.string.app_camera_pop_playback_timeline_no_video)
            }
        }
    }

    /**
     * Applies editMode and selectAll to the toolbar, adapter and download bar. The button text
     * reads "deselect all" while everything is selected.
     */
    fun updateSelectUi() {
        if (editMode) {
            view?.findViewById<ImageView>(R.id.public_nav)?.setBackgroundResource(R.drawable.lm_camera_video_close)
            view?.findViewById<ImageView>(R.id.iv_right)?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.tv_right)?.visibility = View.VISIBLE
            if (selectAll) {
                view?.findViewById<TextView>(R.id.tv_right)?.text = getString(R.string.app_camera_related_events_diselect_all)
            } else {
                view?.findViewById<TextView>(R.id.tv_right)?.text = getString(R.string.app_camera_related_events_select_all)
            }
            localVideoAdapter.notifyChangeToSelectMode(true)
            view?.findViewById<ConstraintLayout>(R.id.layout_download)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<ImageView>(R.id.public_nav)?.setBackgroundResource(R.drawable.public_nav_back)
            view?.findViewById<ImageView>(R.id.iv_right)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.tv_right)?.visibility = View.GONE
            view?.findViewById<ConstraintLayout>(R.id.layout_download)?.visibility = View.GONE
            localVideoAdapter.notifyChangeToSelectMode(false)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun showClickableToast(message: String) {
        val inflate = LayoutInflater.from(context).inflate(R.layout.lm_camera_toast_item, null)
        inflate.findViewById<TextView>(R.id.tv_title).setText(message)

        // Not focusable and ignoring outside touches, so the screen below stays usable while it
        // shows.
        val popupWindow = PopupWindow(inflate, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isOutsideTouchable = false
        popupWindow.isFocusable = false
        popupWindow.showAtLocation(inflate, Gravity.CENTER, 0, 0)
        // Tapping the popup closes it and opens the download list for the same camera.
        popupWindow.contentView.setOnClickListener {
            popupWindow.dismiss()
            start(ARouter.getInstance().build("/lm_camera/MELNOVIK_LOCAL_VIDEOS_DOWNLOAD_FRAGMENT").withParcelable("key_camera_entity", cameraEntity).navigation() as ISupportFragment)
        }
        // Closes the popup after 2000 ms. The post goes through the fragment view, so nothing is
        // scheduled if the view is gone.
        view?.postDelayed({
            popupWindow.dismiss()
        }, 2000)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: DevicePropChangeEvent) {
        // Reacts only to a "set_video" change on this fragment's camera. Events with a null did
        // are ignored.
        if (event.did != null &&
            event.did == cameraEntity?.did &&
            "set_video" == event.attr
        ) {
            cameraLocalVideosViewModel.queryCameraState()
        }
    }

    /**
     * Back first leaves edit mode and only pops the fragment when not editing. It always returns
     * true, so the event never reaches the host.
     */
    override fun onBackPressedSupport(): Boolean {
        if (editMode) {
            resetSelectState()
        } else {
            pop()
        }

        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }
}
