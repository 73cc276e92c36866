/*
 * Shows the camera's queue of local video downloads in a list and lets the user pause, resume,
 * pause all or cancel all tasks. On setup it gets a playback player for the camera and hands the
 * camera id and that player's data source to a view model shared through the root fragment. It
 * then wires the list and the overflow menu and asks the view model for every task. From then on
 * the view model's live data drives the screen: full task lists replace the adapter's contents,
 * per-task events patch single rows, and the video on/off state switches between the list and an
 * empty view while starting or stopping downloads.
 */
package com.drabevan.module.camera.melnovik.album

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.api.camera.CameraEntity
import com.drabevan.camera.log.AppLog
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.camera.R
import com.drabevan.module.camera.melnovik.album.db.entity.DownloadTask
import com.evririo.melnovik.device.event.DevicePropChangeEvent
import com.drabevan.module.camera.manager.PlayerKey
import com.drabevan.module.camera.popup.ActionPopupWindow
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.utils.TimeFormatUtils
import com.drabevan.module.camera.viewmodel.CameraLocalVideosViewModel
import com.drabevan.module.p2p.entity.LocalVideoDownloadEvent
import com.drabevan.module.player.CameraPlayer3
import app.camera.player.PlayerManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Other modules open this page by this route path, and the camera argument is injected into
 * cameraEntity in onCreate.
 */
@Route(path = "/lm_camera/MELNOVIK_LOCAL_VIDEOS_DOWNLOAD_FRAGMENT")
class LocalVideoDownloadFragment : BaseFragment() {

    /**
     * Filled by ARouter.inject in onCreate from the "key_camera_entity" argument; when it stays
     * null, ids fall back to "" and the protocol type to 0.
     */
    @JvmField
    @Autowired(name = "key_camera_entity")
    var cameraEntity: CameraEntity? = null

    /**
     * Created once in initMediaPlayer; only its controller's data source is used here, passed to
     * the view model.
     */
    private var mediaCodecPlayer: CameraPlayer3? = null

    private var secondaryConfirmationDialog: SecondaryConfirmationDialog? = null

    /**
     * Both counts are cached because updateDownloadTaskCount formats them together, so each
     * observer stores its own value before redrawing the shared label.
     */
    private var downloadingCount = 0
    private var totalCount = 0

    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_sdcard_videos_download_fragment
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    // Shared with the other pages hosted by the same root fragment
    private val cameraLocalVideosViewModel: CameraLocalVideosViewModel by viewModels({
        CameraUtils2.getRootFragment(this)
    })

    /**
     * In onAction, action 0 stops the task and every other value resumes it; item clicks do
     * nothing.
     */
    private val adapter by lazy {
        LocalVideoDownloadAdapter(
            onItemClick = { task, position ->

            },
            onAction = {task, action ->

                when (action) {
                    0 -> {
                        cameraLocalVideosViewModel.stopDownloadTask(task)
                    }
                    else -> {
                        cameraLocalVideosViewModel.resumeDownloadTask(task)
                    }
                }
            }
        )
    }

    /**
     * Both lookups are null-safe, so nothing happens if the fragment's view does not exist yet.
     */
    private fun initAdapter() {
        view?.findViewById<RecyclerView>(R.id.rv_items)?.run {
            layoutManager = LinearLayoutManager(context)
        }
        view?.findViewById<RecyclerView>(R.id.rv_items)?.adapter = adapter
    }

    /**
     * initMediaPlayer runs first so the player has been created when updateInfo reads its
     * controller's data source; getAllTasks comes last, after the adapter is attached to the list.
     */
    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        initMediaPlayer()
        cameraLocalVideosViewModel.updateInfo(cameraEntity?.did ?: "", mediaCodecPlayer?.controller?.dataSource)
        initAdapter()
        // The popup's first callback asks for confirmation before cancelling everything, while the
        // second pauses all existing tasks at once without asking.
        view?.findViewById<ImageView>(R.id.iv_more)?.clickWithFilter {
            ActionPopupWindow(requireContext(), {
                showCancelConfirmDialog()
            }, {
                cameraLocalVideosViewModel.pauseAllExistingTasks()
            }).show(requireView().findViewById<ImageView>(R.id.iv_more))
        }

        cameraLocalVideosViewModel.getAllTasks()
    }

    private fun initMediaPlayer() {
        AppLog.i(LocalVideoDownloadFragment::class.java, "GROUP_CAMERA_PLAYER", "initMediaPlayer() ")
        if (mediaCodecPlayer == null) {
            // The player is looked up by the camera did and "playback_" plus the camera id, so the
            // same camera reuses the same player.
            mediaCodecPlayer = PlayerManager.getOrCreatePlayer(
                context,
                cameraEntity?.protocolType ?: 0,
                PlayerKey(
                    cameraEntity?.did ?: "",
                    "playback_" + cameraEntity?.id))
        }
    }

    override fun initObserver(bundle: Bundle?) {
        super.initObserver(bundle)
        // The label counts tasks with status 1 against all tasks: five tasks with two at status 1
        // format as ("2", "5"). The count observers below write the same label, so whichever fires
        // last wins.
        cameraLocalVideosViewModel.downloadTasksLiveData.observe(this) {
            view?.findViewById<TextView>(R.id.tv_download)?.text =
                getString(R.string.app_camera_download_list_count).format(it.filter {
                    it.status == 1
                }.size.toString(), it.size.toString())
            requireActivity().runOnUiThread { updateUi(it) }
        }
        cameraLocalVideosViewModel.videoDownloadEventLivedata.observe(this) {
            updateItem(it)
        }
        cameraLocalVideosViewModel.currentDownloadingCountLiveData.observe(this) {
            downloadingCount = it
            updateDownloadTaskCount()
        }
        cameraLocalVideosViewModel.totalTasksLiveData.observe(this) {
            totalCount = it
            updateDownloadTaskCount()
        }
        // True shows the list, hides the empty view and starts downloading; false reverses both
        // views and stops all downloads.
        cameraLocalVideosViewModel.videoOnLiveData.observe(this) {
            if(it) {
                view?.findViewById<LinearLayout?>(R.id.layout_recycler)?.visibility = View.VISIBLE
                view?.findViewById<View?>(R.id.layout_empty)?.visibility = View.GONE
                cameraLocalVideosViewModel.startDownload()
            } else {
                view?.findViewById<LinearLayout?>(R.id.layout_recycler)?.visibility = View.GONE
                view?.findViewById<View?>(R.id.layout_empty)?.visibility = View.VISIBLE
                updateEmptyView()
                cameraLocalVideosViewModel.stopAll()
            }
        }
        // Rows are matched by exact timeStamp, unlike updateItem. After a match the value is reset
        // to null, which the null check above skips, so the same task is not applied again; an
        // unmatched task is left in place.
        cameraLocalVideosViewModel.taskLiveData.observe(this) {
            if (it == null) {
                return@observe
            }

            val position = adapter.tasks.indexOfFirst { task -> task.timeStamp == it.timeStamp }
            if (position != -1) {
                adapter.tasks[position] = it
                adapter.notifyItemChanged(position)
                cameraLocalVideosViewModel.taskLiveData.value = null
            }
        }
        // Any value posted on this event closes the page through the back handler.
        LiveEventBus.get(cameraLocalVideosViewModel.EVENT_EXIT_DOWNLOAD, Boolean::class.java).observe(this) {
            onBackPressedSupport()
        }
    }

    /**
     * Rows are matched with TimeFormatUtils.isSameTime rather than equality. Event code 6 removes
     * the row, and any other code becomes the row's status along with the event's progress, so
     * these codes share values with the status 1 counted in the label.
     */
    private fun updateItem(event: LocalVideoDownloadEvent) {
        val findEntity =
            adapter.tasks.find { TimeFormatUtils.isSameTime(it.timeStamp, event.requestTimestamp) }
        if (findEntity != null) {
            val findIndex = adapter.tasks.indexOf(findEntity)
            if (event.event == 6) {
                adapter.tasks.removeAt(findIndex)
                adapter.notifyItemRemoved(findIndex)
            } else {
                adapter.tasks[findIndex] = findEntity.copy(status = event.event, progress = event.progress)
                adapter.notifyItemChanged(findIndex)
            }
        }
    }

    /**
     * toMutableList hands the adapter a new list rather than the observed one.
     */
    internal fun updateUi(tasks: List<DownloadTask>) {
        adapter.submitList(tasks.toMutableList())
    }

    private fun updateDownloadTaskCount() {
        val view = view?.findViewById<TextView>(R.id.tv_download)
        view?.text = getString(R.string.app_camera_download_list_count).format(downloadingCount.toString(), totalCount.toString())
    }

    /**
     * The sleep hint, action text and image are set only when video is off; a null or true value
     * leaves whatever the empty view showed before.
     */
    private fun updateEmptyView() {
        view?.findViewById<View>(R.id.layout_empty)?.visibility = View.VISIBLE
        if (cameraLocalVideosViewModel.videoOnLiveData.value == false) {
            view?.findViewById<TextView>(R.id.tv_action)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.tv_tips)?.text = getString(R.string.device_card_camera_sleep_hint)
            view?.findViewById<ImageView>(R.id.iv_empty_data)?.setImageResource(R.drawable.lm_camera_sleep_state)
        }
    }

    /**
     * Injection must happen here, before initData reads cameraEntity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
    }

    /**
     * Registration is tied to the view's lifetime, matching the unregister in onDestroyView.
     */
    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Returning true marks the back press as handled after popping this fragment.
     */
    override fun onBackPressedSupport(): Boolean {
        pop()
        return true
    }

    /**
     * Runs on the main thread; only this camera's "set_video" property triggers a fresh camera
     * state query.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: DevicePropChangeEvent) {
        if (event.did != null && event.did == cameraEntity?.did && event.attr == "set_video") {
            cameraLocalVideosViewModel.queryCameraState()
        }
    }

    /**
     * One dialog instance is kept and reused: any showing copy is dismissed first, and its texts
     * and listener are set only on the first call. On confirm the local list is cleared before the
     * view model cancels every task, so the rows disappear at once.
     */
    fun showCancelConfirmDialog() {
        secondaryConfirmationDialog?.dismiss()
        if (secondaryConfirmationDialog == null) {
            secondaryConfirmationDialog = SecondaryConfirmationDialog()
            secondaryConfirmationDialog?.run {
                setUIType(1000)
                setTitle(this@LocalVideoDownloadFragment.getString(R.string.app_camera_video_management_pop_delete_all_title))
                setContentInfo(this@LocalVideoDownloadFragment.getString(R.string.app_camera_video_management_pop_delete_all_title))
                setContentColor(this@LocalVideoDownloadFragment.requireContext().resources.getColor(R.color.public_color_999999))
                setConfirmClickListener(
                    this@LocalVideoDownloadFragment.getString(R.string.device_control_delete_btn), object : OnClickListener {
                        override fun onClick(dialog: DialogFragment, text: String?) {
                            dialog.dismissAllowingStateLoss()
                            adapter.tasks.clear()
                            adapter.notifyDataSetChanged()
                            cameraLocalVideosViewModel.cancelAll()
                        }
                    })
            }
        }
        secondaryConfirmationDialog?.show(childFragmentManager, "cancelConfirmDialog")
    }
}
