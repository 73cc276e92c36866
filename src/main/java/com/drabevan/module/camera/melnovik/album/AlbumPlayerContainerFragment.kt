/*
 * Shows one downloaded gallery clip in an AlbumPlayerFragment that it places in the video
 * container, and builds the controls and actions around that player. onViewCreated runs its steps
 * in a fixed order: start the seek-bar refresh loop, wire the buttons and the tap overlay, fill in
 * the video info, then create the player and download the clip. Playback only begins from a
 * doDownload completion block, so the local copy must exist first. Zoom changes from the player's
 * ZoomEngine switch the info, fullscreen and restore-scale views and tell an optional
 * UserInputConflictHandler when interaction starts and ends. onResume plays unless the user
 * paused, onPause always pauses, and download or share actions go through doDownload and then a
 * watermark step.
 */
package com.drabevan.module.camera.melnovik.album

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Matrix
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Pair
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.media2.MediaStoreUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.api.camera.CameraConfig
import com.drabevan.api.camera.CameraEntity
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.arms.utils.AppUtils
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.commonui.loading.LoadingLayout
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.core.extensions.safeLaunch
import com.drabevan.external.utils.Callback
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.CameraLandscapeActivity
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ad.tip.AdTipProvider
import com.drabevan.module.camera.ad.tip.IDeviceInfoSource
import com.drabevan.module.camera.ad.tip.DeviceInfoSource
import com.drabevan.module.camera.ad.tip.PositionHelperFallbackSource
import com.drabevan.module.camera.ad.tip.TipController
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.melnovik.album.mutliple_tag.MultipleTagEventDetailCoordinator
import com.drabevan.module.camera.melnovik.album.mutliple_tag.MultipleTagEventDetailViewModel
import com.drabevan.module.camera.melnovik.album.playback.isMultipleTagEvent
import com.drabevan.module.camera.config.AlbumStartUtils
import com.drabevan.module.camera.databinding.LmCameraFragmentVideoLogBinding
import com.drabevan.module.camera.utils.ActivityHandler
import com.drabevan.module.camera.utils.CameraLocalStoreUtil
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.utils.JumpToPageUtil
import com.drabevan.module.camera.utils.OperationCallback
import com.drabevan.module.camera.utils.PrefUtils
import com.drabevan.module.camera.utils.TimeFormatUtils
import com.drabevan.module.camera.utils.getLayoutByOrientation
import com.drabevan.module.camera.widget.eventruler.EventIconAdapter
import com.drabevan.module.camera.widget.eventruler.IconState
import com.drabevan.module.camera.widget.eventruler.getEventIcons
import com.drabevan.module.camera.widget.eventruler.getIcon4ByVideoType
import com.drabevan.module.camera.widget.eventruler.isAIVideo
import com.drabevan.module.lock.entity.DeviceInfo
import com.drabevan.module.permission.requestImagePermissions
import com.drabevan.module.permission.requestVideoPermissions
import com.drabevan.module.player.zoomlayout.ZoomEngine
import com.drabevan.module.player.transcoder.VideoTranscoderCallback
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.abs
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.jetbrains.anko.dimen
import org.jetbrains.anko.find
import utils.ScreenSizeUtils

class AlbumPlayerContainerFragment : BaseFragment() {
    /**
     * Bound from requireView() on first use, so it may only be read once the fragment's view
     * exists.
     */
    internal val viewBinding by lazy { LmCameraFragmentVideoLogBinding.bind(requireView()) }

    /**
     * Assigned in loadVideo and cleared in onDestroyView; player calls go through it with ?. so
     * they do nothing before loadVideo or after the view is gone.
     */
    internal var mCurFragment: AlbumPlayerFragment? = null

    /**
     * Read once from the "data" argument; when it is null, most actions here return early.
     */
    private val curData: GalleryData? by lazy {
        arguments?.getParcelable("data")
    }

    /**
     * Scoped to the root fragment returned by CameraUtils2.getRootFragment, so the same instance
     * is shared with other fragments under that root.
     */
    internal val albumViewModel by viewModels<AlbumViewModel>(ownerProducer = {
        CameraUtils2.getRootFragment(this)
    })

    private val albumVideoViewModel by viewModels<AlbumVideoViewModel>(ownerProducer = {
        CameraUtils2.getRootFragment(this)
    })

    /**
     * Scoped to this fragment alone, unlike the two album view models above.
     */
    private val eventDetailViewModel by viewModels<MultipleTagEventDetailViewModel>(ownerProducer = {
        this
    })

    /**
     * Used only by changeOrientation, which sends it message 1 when the host isn't
     * CameraLandscapeActivity.
     */
    private val screenOrientationHandler by lazy { ActivityHandler(activity) }

    /**
     * Created on first use with LazyThreadSafetyMode.NONE, so it must only be touched from the
     * main thread.
     */
    private val multipleTagEventDetailCoordinator by lazy(LazyThreadSafetyMode.NONE) {
        MultipleTagEventDetailCoordinator(this, eventDetailViewModel, albumViewModel, 0.8f).apply {
            setBackground(R.drawable.lm_camera_shape_1c1c1e_topcorner_16)
        }
    }

    private val eventIconAdapter by lazy(LazyThreadSafetyMode.NONE) {
        EventIconAdapter()
    }

    /**
     * Fixed at first read: true only when the "ShowLandscape" argument is true and the device
     * model is not a portrait camera (a null model is checked as "").
     */
    internal val isLandscape by lazy {
        arguments?.getBoolean("ShowLandscape") == true
                && !CameraConfig.isPortraitCamera(curData?.deviceModel ?: "")
    }


    /**
     * Tracks ZoomEngine's zoom from onUpdate; isAtDefaultZoom compares it with 1 using the
     * threshold below.
     */
    private var currentZoom: Float = 1f
    private val defaultZoomThreshold: Float = 0.05f
    /**
     * While zoomed, the player view's parent is asked not to intercept touches so a pan isn't
     * taken over by the parent; at default zoom the parent is allowed to intercept again.
     */
    private val internalZoomListener = object : ZoomEngine.ZoomListener {
        override fun onZoomBegin(zoom: Float, coordX: Float, coordY: Float) {
            startZoom()
            mCurFragment?.videoView?.parent?.requestDisallowInterceptTouchEvent(true)
            updateFullScreenBtnState(viewBinding)
        }

        override fun onUpdate(engine: ZoomEngine, matrix: Matrix) {
            currentZoom = engine.zoom
            if (!isAtDefaultZoom()) {
                startZoom()
            } else {
                endZoom()
            }
            mCurFragment?.videoView?.parent?.requestDisallowInterceptTouchEvent(!isAtDefaultZoom())
            updateFullScreenBtnState(viewBinding)
        }

        override fun onIdle(engine: ZoomEngine) {
            if (isAtDefaultZoom()) {
                mCurFragment?.videoView?.parent?.requestDisallowInterceptTouchEvent(false)
            }
            endZoom()
        }

        private fun startZoom() {
            // Video info and full screen button only show at default zoom
            viewBinding.groupVideoInfo?.isVisible = isAtDefaultZoom()
            // Fullscreen stays hidden for portrait cameras whatever the zoom.
            viewBinding.ivFullscreen?.isVisible = isAtDefaultZoom() && !CameraConfig.isPortraitCamera(albumViewModel.model)
            viewBinding.ivRestoreScale?.isVisible = !isAtDefaultZoom()
            // Notify conflict handler that interaction started
            mUserInputConflictHandler?.onInteractionStart()
        }

        // Same visibility rules as startZoom; only the conflict-handler call differs, passing
        // whether the view has settled back at default zoom.
        private fun endZoom() {
            viewBinding.groupVideoInfo?.isVisible = isAtDefaultZoom()
            viewBinding.ivFullscreen?.isVisible = isAtDefaultZoom() && !CameraConfig.isPortraitCamera(albumViewModel.model)
            viewBinding.ivRestoreScale?.isVisible = !isAtDefaultZoom()
            // Notify conflict handler that interaction ended
            mUserInputConflictHandler?.onInteractionEnd(isAtDefaultZoom())
        }
    }

    /**
     * Set from outside through setUserInputConflictHandler; while null, zoom and event-detail
     * notifications are skipped.
     */
    private var mUserInputConflictHandler: UserInputConflictHandler? = null

    /**
     * Deleted and rescanned in onActivityResult when REQ_CODE comes back; nothing in this class
     * assigns it.
     */
    internal var mSharedFile: File? = null
    internal val REQ_CODE = 19624

    /**
     * Guards doDownload against starting a second download while one is running; each callback
     * path resets it.
     */
    private var isDownloading = false
    private var isPause = false //用户点击暂停
    /**
     * True while the user drags the seek bar, so seekBarTimer stops overwriting the thumb
     * position.
     */
    internal var isControling = false
    private var isMuted = false
    private var timerJob: Job? = null

    private fun doShare(
        mimeType: String,
        filePath: String,
    ) {
        _mActivity.requestImagePermissions(
            {
                val file = File(filePath)
                val uri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    FileProvider.getUriForFile(
                        requireContext(),
                        requireContext().packageName + ".fileprovider",
                        file
                    )
                } else {
                    Uri.fromFile(file)
                }
                val intent = Intent(Intent.ACTION_SEND)
                intent.setType(mimeType)
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                val chooserIntent =
                    Intent.createChooser(intent, requireContext().getString(R.string.common_share))
                startActivity(chooserIntent)
            },
            {},
            true
        )
    }

    private fun doFeedback() {
        // Nothing happens when there is no gallery item.
        val data = curData ?: return
        JumpToPageUtil.jumpToFAQWebPage(data)
    }

    /**
     * Does nothing in portrait. In landscape it either finishes the dedicated landscape activity
     * and drops it from AppManager, or asks the orientation handler to rotate the current
     * activity.
     */
    internal fun changeOrientation() {
        if (isLandscape) {
            if (_mActivity.javaClass == CameraLandscapeActivity::class.java) {
                _mActivity.finish()
                AppManager.getInstance().removeActivity(_mActivity)
            } else {
                screenOrientationHandler.sendEmptyMessage(1)
            }
        }
    }

    private suspend fun checkWatermarkEnabled(deviceId: String): Boolean =
        withContext(Dispatchers.IO) {
            PrefUtils.getBoolean(app, "watermark_$deviceId")
        }

    /**
     * Leaves if the fragment is detached. Confirming first removes the cached local copy through
     * awsManager, then asks the view model to delete the named video on the server; only that
     * second call's success callback dismisses the loading and reports onDeleteSuccess.
     */
    private fun doDelete() {
        if (!isAdded || activity == null) {
            return
        }
        val galleryData = curData ?: return
        SecondaryConfirmationDialog()
            .setUIType(1000)
            .setGravity(Gravity.CENTER)
            .setTitle(getString(R.string.device_camera_delete_tips_2))
            .setCancelClickListener(getString(R.string.common_cancel),
                object : OnClickListener {
                    override fun onClick(
                        dialog: DialogFragment,
                        content: String?
                    ) {
                        dialog.dismissAllowingStateLoss()
                    }
                })
            .setConfirmClickListener(getString(R.string.doorlock_delete),
                object : OnClickListener {
                    override fun onClick(
                        dialog: DialogFragment,
                        content: String?
                    ) {
                        dialog.dismissAllowingStateLoss()
                        initLoadingDialog()?.showLoading(getString(R.string.camera_delete_video_tips))

                        albumViewModel.awsManager.deleteGalleryData(
                            applicationContext,
                            galleryData,
                            albumVideoViewModel.did,
                            null
                        )
                        albumVideoViewModel.doDeleteMelnovikAwsVideoList(
                            albumVideoViewModel.did,
                            mutableListOf(galleryData.videoName),
                            {
                                dismissDialog()
                                albumViewModel.onDeleteSuccess()
                            }
                        )
                    }

                })
            .also {
                // Landscape uses a fixed px400 dialog width; portrait fills the width.
                val width = if (isLandscape) requireActivity().dimen(R.dimen.px400)
                else
                    ViewGroup.LayoutParams.MATCH_PARENT
                DialogUtils.INSTANCE.compatPadDialog(it, this,
                    DialogUtils.CompatDialogBuilder().targetDialogWidth(width)
                        .gravity(Gravity.CENTER))

            }
            .show(childFragmentManager, null)
    }

    /**
     * Not shared shows the button; a shared item shows it only when the current type set is
     * exactly {999}, so {999, 1} hides it.
     */
    private fun canShowDeleteButton(): Boolean {
        val shouldShow = !albumViewModel.isShared
        if (shouldShow) {
            return true
        }
        return albumViewModel.currentTypeLiveData.value == setOf(999) || shouldShow
    }

    /**
     * Defaults to curData; null data counts as not cached, otherwise awsManager checks the cache
     * for this device id.
     */
    private fun isFileExist(data: GalleryData? = curData): Boolean =
        if (data == null) {
            false
        } else {
            albumViewModel.awsManager.isFileCached(context, albumVideoViewModel.did, data)
        }

    /**
     * Within ±0.05 of 1 counts as default: 1.04 is default, 1.06 is zoomed.
     */
    private fun isAtDefaultZoom(): Boolean = abs(currentZoom - 1f) <= defaultZoomThreshold

    private fun isTabletByPhysicalSize(context: Context): Boolean {
        val displayMetrics = context.resources.displayMetrics
        val widthInches = displayMetrics.widthPixels / displayMetrics.xdpi
        val heightInches = displayMetrics.heightPixels / displayMetrics.ydpi
        return sqrt(widthInches * widthInches + heightInches * heightInches) >= 7.0
    }

    /**
     * Negative or zero render-view translation gives 0, and a fraction is truncated, so 37.8 gives
     * 37.
     */
    private fun getVideoTopOffset(): Int {
        val videoView = mCurFragment?.videoView ?: return 0
        val translationY = videoView.renderView.view.translationY
        return if (translationY > 0f) translationY.toInt() else 0
    }

    /**
     * Mute comes from the live data, or from the stored preference when the live data has no value
     * yet; the volume itself is applied again in playLocal once a player exists.
     */
    private fun loadVideo(viewBinding: LmCameraFragmentVideoLogBinding) {
        setMuted(albumViewModel.muteLiveData.value
            ?: PrefUtils.getBoolean(requireContext(), MUTE_KEY))
        val arguments: Bundle? = arguments

        // A fresh player fragment gets this fragment's own arguments and replaces whatever sits in
        // the container.
        val fragment: AlbumPlayerFragment = AlbumPlayerFragment()
        fragment.setArguments(arguments)

        mCurFragment = fragment
        childFragmentManager.beginTransaction()
            .replace(R.id.fl_video_container, fragment)
            .commit()

        mCurFragment?.setZoomEngineListener(internalZoomListener)
        // Playback starts only if the fragment is still resumed when the download finishes.
        doDownload(block = {
            if (isResumed) {
                playLocal()
            }
        })
    }

    /**
     * Returns early with no gallery item or while a download is running. A return of -2 from
     * downloadAwsFile runs block at once; any other result leaves isDownloading set until a
     * callback clears it.
     */
    internal fun doDownload(
        block: () -> Unit = {}
    ) {
        val galleryData = curData ?: return
        if (isDownloading) {
            return
        }
        isDownloading = true
        // Local to this call, so it only stops this callback from refreshing the token twice.
        var isRetrying = false
        val videoName = galleryData.videoName
        val result = albumViewModel.awsManager.downloadAwsFile(
            app, galleryData.awsSpec, galleryData.path, videoName, galleryData.key,
            object :
                OperationCallback {
                override fun onSuccess(code: Int) {
                    isDownloading = false
                    viewBinding.spinView.isVisible = false
                    block.invoke()
                }

                override fun onError(errorCode: Int, error: Exception) {
                    isDownloading = false
                    error.printStackTrace()
                    // Errors are ignored unless the item is still the same object as curData.
                    if (galleryData === curData) {
                        when (errorCode) {
                            -3 -> {
                                if (!isRetrying) {
                                    isRetrying = true
                                    // On -3 the token for the item's trigger time is refreshed and
                                    // the download restarts with the same block.
                                    albumViewModel.refreshToken(galleryData.triggerTime)
                                        .subscribe {
                                            if (galleryData === curData) {
                                                doDownload(block)
                                            }
                                        }
                                } else {
                                    showErrorInfo(getString(R.string.common_network_exception))
                                }
                            }

                            -1 -> {
                                showErrorInfo(getString(R.string.common_network_exception))
                            }

                            else -> {
                                // For other codes the stored object is checked: missing shows the
                                // empty-content toast, present shows the network toast.
                                if (!albumViewModel.awsManager
                                        .doesS3ObjectExist(
                                            galleryData.awsSpec,
                                            galleryData.path,
                                            galleryData.videoName
                                        )
                                ) {
                                    showErrorInfo(getString(R.string.common_null_toast))
                                } else {
                                    showErrorInfo(getString(R.string.common_network_exception))
                                }
                            }
                        }
                    }
                }
            },
            object : Callback<Pair<String, Int>> {
                // This second callback may arrive off the main thread, so spinner changes are
                // posted to the UI thread.
                override fun onSuccess(t: Pair<String, Int>) {
                    isDownloading = true
                    requireActivity().runOnUiThread {
                        viewBinding.spinView.isVisible = true
                    }
                }

                override fun onFailed(code: Int, errorMsg: String) {
                    isDownloading = false
                    requireActivity().runOnUiThread {
                        viewBinding.spinView.isVisible = false
                    }
                }
            }
        )
        if (result == -2) {
            dismissDialog()
            isDownloading = false
            block.invoke()
        } else {
            Logs.i("download file: $videoName")
            isDownloading = true
        }
    }

    /**
     * Toasts only while resumed, so errors that arrive in the background are dropped.
     */
    internal fun showErrorInfo(errorString: String) {
        if (isResumed) {
            showToast(errorString)
        }
    }

    private fun playLocal() {
        // Stops only when initPlayer reports false; with no player fragment the calls below do
        // nothing.
        if (mCurFragment?.initPlayer() == false) {
            return
        }
        // Applied here because the player didn't exist when loadVideo set the mute flag.
        mute(isMuted)
        mCurFragment?.videoView?.engine?.setMaxZoom(4f)
        // Prepared sets the seek-bar range to the duration; completion rewinds and replays, so the
        // clip loops; an error shows the play button, stops, and returns false.
        mCurFragment?.startPlay(
            { _ ->
                dismissDialog()
                viewBinding.seekBar.max = mCurFragment?.getDuration() ?: 0
                viewBinding.seekBar.progress = 0
            },
            { _ ->
                viewBinding.seekBar.progress = 0
                mCurFragment?.replay()
            },
            { mp, what, extra ->
                viewBinding.ivPlay.isVisible = true
                dismissDialog()
                mCurFragment?.stop()
                false
            }
        )
    }

    /**
     * Volume is 0 or 1 on both channels; with no player nothing changes.
     */
    private fun mute(mute: Boolean) {
        if (mute) {
            mCurFragment?.player?.setVolume(0f, 0f)
        } else {
            mCurFragment?.player?.setVolume(1f, 1f)
        }
    }

    /**
     * Keeps the flag for playLocal and persists it under MUTE_KEY so later screens start with the
     * same setting.
     */
    private fun setMuted(muted: Boolean) {
        isMuted = muted
        mute(muted)
        PrefUtils.putBoolean(context, MUTE_KEY, muted)
    }

    private fun setVideoProgress(viewBinding: LmCameraFragmentVideoLogBinding) {
        viewBinding.seekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // The time labels update only while a player exists; progress and duration are in
            // milliseconds.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                mCurFragment?.player ?: return
                viewBinding.tvProgressStart?.text = durationFormatMMSS(progress.toLong())
                viewBinding.tvProgressEnd?.text =
                    durationFormatMMSS(mCurFragment!!.getDuration().toLong())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isControling = true
            }

            // Releasing the thumb seeks and then replays, so dragging resumes playback even after
            // a pause.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isControling = false
                mCurFragment?.seekTo(seekBar.progress)
                mCurFragment?.replay()
            }
        })
    }

    /**
     * whenResumed suspends the loop while the fragment isn't resumed; every 100 ms it sets the
     * range and clamps the position, so duration 15000 with position 15020 shows 15000.
     */
    private fun seekBarTimer(viewBinding: LmCameraFragmentVideoLogBinding) {
        lifecycleScope.safeLaunch {
            whenResumed {
                // Refresh the progress while the user is not dragging the seek bar
                while (isActive) {
                    if (!isControling) {
                        val duration = mCurFragment?.getDuration() ?: 0
                        viewBinding.seekBar.max = duration
                        viewBinding.seekBar.progress =
                            (mCurFragment?.player?.currentPosition ?: 0L).toInt().coerceAtMost(duration)
                    }
                    delay(100)
                }
            }
        }
    }

    /**
     * Formats milliseconds as mm:ss in UTC so the local offset isn't added: 75000 gives "01:15".
     * Whole hours drop off, so 62 min 5 s gives "02:05".
     */
    private fun durationFormatMMSS(time: Long): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        val dateFormat = SimpleDateFormat()
        dateFormat.applyPattern("mm:ss")
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return dateFormat.format(calendar.time)
    }

    /**
     * The gallery item is captured before the download so the watermark step works on the same
     * item.
     */
    private fun doWatermarkAction(isDownload: Boolean) {
        val data = curData ?: return
        doDownload(block = {
            // Off the main thread: the watermark check waits for the cloud's answer, and the action
            // comes back to the main thread for its results.
            lifecycleScope.safeLaunch(Dispatchers.IO) {
                runWatermarkAction(data, isDownload)
            }
        })
    }


    /**
     * Wires the seek bar, the tap overlay and every button; it needs the binding from the created
     * view.
     */
    private fun videoAction(viewBinding: LmCameraFragmentVideoLogBinding) {
        setVideoProgress(viewBinding)
        handleVideoViewTouch(viewBinding)

        //事件切换
        viewBinding.ivTimeLine.clickWithFilter {
            //这里如果是横屏，就切换到竖屏
            changeOrientation()
            // After any rotation back to portrait, opens the album activity route with an
            // orientation-locked CameraEntity for the same device.
            val cameraEntity = CameraEntity(
                curData?.deviceId,
                curData?.deviceModel,
                curData?.deviceName
            ).apply {
                isLockOrientation = true
            }

            ARouter.getInstance().build("/lm_camera/MELNOVIK_CAMERA_ALBUM_ACTIVITY")
                .withString(
                    "router_fragment_target_path",
                    "/lm_camera/MELNOVIK_CAMERA_FRAGMENT"
                ).withParcelable("config", cameraEntity)
                .navigation()
        }

        updateDeleteButtonState()

        // Download and share share one path: video permission, then doWatermarkAction with true
        // for download and false for share.
        viewBinding.ivDownload.clickWithFilter {
            _mActivity.requestVideoPermissions({
                doWatermarkAction(true)
            })
        }
        viewBinding.ivShare.clickWithFilter {
            _mActivity.requestVideoPermissions({
                doWatermarkAction(false)
            })
        }

        viewBinding.tvFeedback.clickWithFilter {
            changeOrientation()
            doFeedback()
        }

        // The parent must be an AlbumGalleryPlay2Fragment; any other parent makes this cast throw.
        viewBinding.ivFullscreen?.clickWithFilter {
            (parentFragment as AlbumGalleryPlay2Fragment).run {
                jumpLandscapePage()
            }
        }

        viewBinding.ivRestoreScale?.clickWithFilter {
            // Zooming back to 1 lets the zoom listener restore the info and fullscreen views.
            mCurFragment?.videoView?.engine?.zoomTo(1f)
        }

        //播放
        viewBinding.ivPlay.clickWithFilter {
            // isPause records whether the clip was playing before the tap: a tap while playing
            // pauses and marks a user pause; otherwise it plays and clears the mark, which
            // onResume then reads.
            isPause = mCurFragment?.isPlaying() == true
            if (isPause) {
                pause()
            } else {
                play()
            }
        }

        viewBinding.ivMore?.clickWithFilter {
            viewBinding.layoutController.isVisible = !viewBinding.layoutController.isVisible
        }

        viewBinding.layoutVideoInfo?.clickWithFilter {
            // Ignored in landscape. When the event-type colour map is empty it is fetched first
            // and the detail is shown from that callback; a null item shows nothing.
            if (isLandscape) return@clickWithFilter
            if (albumViewModel.eventTypeColorMap.isEmpty()) {
                albumViewModel.queryEventTypeColor({
                    curData?.let { data ->
                        eventDetailViewModel.postIntent(
                            MultipleTagEventDetailViewModel.DetailIntent.Show(data)
                        )
                    }
                })
            } else {
                eventDetailViewModel.postIntent(
                    MultipleTagEventDetailViewModel.DetailIntent.Show(
                        curData ?: return@clickWithFilter
                    )
                )
            }
        }
    }

    /**
     * 处理跳过视频播放区域的点击事件的触摸事件
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun handleVideoViewTouch(viewBinding: LmCameraFragmentVideoLogBinding) {
        // Every event goes to the player's zoom view first so pinch and pan still work. A tap is
        // an ACTION_UP with one pointer and no movement past the touch slop, and returning true
        // keeps the whole gesture on this overlay.
        val context = requireContext()
        val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

        var downX = 0f
        var downY = 0f
        var isRealMove = false

        // Once the finger passes the slop on either axis the flag stays set until the next DOWN or
        // CANCEL; with a slop of 24, a 10 px x and 30 px y move counts as a real move.
        fun checkRealMove(event: MotionEvent): Boolean {
            if (!isRealMove) {
                val absX = abs(event.x - downX)
                val absY = abs(event.y - downY)
                if (absX > touchSlop || absY > touchSlop) {
                    isRealMove = true
                }
            }
            return isRealMove
        }

        fun forwardToZoomLayout(event: MotionEvent) {
            mCurFragment?.videoView?.dispatchTouchEvent(event)
        }

        fun handleClick(): Boolean {
            // In landscape with the controller shown, a tap toggles the controller and the more
            // button instead of playback; otherwise it acts like the play button.
            if (isLandscape && viewBinding.layoutController.isVisible) {
                viewBinding.ivMore?.let {
                    it.isVisible = !it.isVisible
                }
                viewBinding.layoutController.isVisible = !viewBinding.layoutController.isVisible
                return true
            }
            viewBinding.ivPlay.callOnClick()
            return true
        }

        viewBinding.vClick.setOnTouchListener { view, motionEvent ->
            forwardToZoomLayout(motionEvent)

            when (motionEvent.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = motionEvent.x
                    downY = motionEvent.y
                    isRealMove = false
                }

                MotionEvent.ACTION_MOVE -> {
                    checkRealMove(motionEvent)
                }

                MotionEvent.ACTION_UP -> {
                    // pointerCount at ACTION_UP includes the lifting finger, so 1 means a
                    // single-finger touch.
                    if (motionEvent.pointerCount == 1 && !isRealMove) {
                        handleClick()
                    }
                }

                MotionEvent.ACTION_CANCEL -> {
                    isRealMove = false
                }
            }

            true
        }
    }

    private fun timerHideController(viewBinding: LmCameraFragmentVideoLogBinding) {
        // Cancelling the previous job means only the latest call's three-second hide takes effect.
        timerJob?.cancel()
        timerJob = lifecycleScope.safeLaunch {
            delay(3000)
            viewBinding.groupContainer?.isVisible = false
            _mActivity.find<View>(R.id.iv_back).isVisible = false
        }
    }

    /**
     * The name comes from videoEventName for plain events and from getEventDesData with the face
     * and car maps for AI or multi-tag events. Info joins the non-blank parts with " | ", and each
     * AI tag gets "· " and two tabs between tags; the tag view hides when there are no tags.
     */
    @SuppressLint("SetTextI18n")
    private fun updateVideoInfo(viewBinding: LmCameraFragmentVideoLogBinding) {
        curData ?: return

        updateDeleteButtonState()
        viewBinding.tvVideoName?.let {
            if (!curData!!.isAIVideo() && !curData!!.isMultipleTagEvent()) {
                it.text = curData?.videoEventName ?: ""
            } else {
                it.text = AlbumStartUtils.getEventDesData(
                    curData!!, albumViewModel.faceInfoMap,
                    albumViewModel.carInfoMap
                ).text
            }
        }

        val triggerTime = curData?.triggerTime ?: -1L
        viewBinding.tvVideoContent?.text = listOf(
            TimeFormatUtils.formatFull(triggerTime),
            curData?.roomName,
            curData?.deviceName
        ).filter { !it.isNullOrBlank() }.joinToString(" | ")

        viewBinding.tvVideoTags?.let {
            it.text = curData?.videoAITags?.joinToString(separator = "\t\t") { aiTag ->
                "· $aiTag"
            }
        }
        viewBinding.tvVideoTags?.isVisible = curData?.videoAITags?.isNotEmpty() == true

        viewBinding.tvDetail?.text = getString(R.string.camera_device_more_details) + " >"

        // Posted so the detail button has been laid out and its width is real. With a width of
        // 1000, a button of 200, a gap of 8 and a tag padding of 24, maxSize = (1000 − 200 − 8) /
        // 32 = 24 by integer division.
        viewBinding.tvDetail?.post {
            if (!isAdded || activity == null) return@post
            val gap = requireActivity().dimen(R.dimen.px8)
            val tagPadding = requireActivity().dimen(R.dimen.px24)
            val screenWidth = ScreenSizeUtils.getScreenWidth(requireContext(), false) -
                    requireActivity().dimen(R.dimen.px24) * 2
            val moreBtnWidth = viewBinding.tvDetail.width

            setupRV((screenWidth - moreBtnWidth - gap) / (tagPadding + gap))
        }
    }

    /**
     * requireNotNull throws if the layout has no rvTags. Multi-tag or AI items get up to maxSize
     * icons from getEventIcons; any other item gets one icon for its video type.
     */
    private fun setupRV(maxSize: Int) {
        val rvTags = requireNotNull(viewBinding.rvTags)
        val data = curData ?: return
        rvTags.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        eventIconAdapter.maxSize = maxSize
        rvTags.adapter = eventIconAdapter
        rvTags.setHasFixedSize(true)

        val iconStates = (if (data.isMultipleTagEvent() || data.isAIVideo()) {
            getEventIcons(data.isAIVideo(), data.typeListInfo, albumViewModel.faceInfoMap,
                albumViewModel.carInfoMap,
                true,
                maxSize
            )

        } else {
            listOf(IconState.fromResource(getIcon4ByVideoType(data.videoType)))
        })

        eventIconAdapter.setData(iconStates)
    }

    private fun updateDeleteButtonState() {
        val canShow = canShowDeleteButton()
        viewBinding.ivDelete.isVisible = canShow
        // The click listener is set on every call, even while the button is hidden.
        viewBinding.ivDelete.clickWithFilter {
            doDelete()
        }
    }

    private fun updateDownloadState() {
        val isExist = isFileExist()
        viewBinding.ivDownload.let {
            it.isEnabled = !isExist
            it.alpha = if (it.isEnabled) 1f else 0.4f
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The order matters: the refresh loop and listeners come first, info next, then loadVideo
        // creates the player and starts the download, and only after that can the fullscreen
        // offset be read.
        viewBinding.run {
            seekBarTimer(this)
            videoAction(this)
            updateVideoInfo(this)
            loadVideo(this)
            updateFullScreenBtnState(this)
        }

        // Every mute value is applied and persisted; a null value counts as unmuted.
        albumViewModel.muteLiveData.observe(viewLifecycleOwner) { isMute ->
            setMuted(isMute == true)
        }
        // 观察单个设备的关闭广告事件
        val deviceId = curData?.deviceId

        // A close event hides the tip only when its device id matches this clip's device.
        LiveEventBus
            .get<String>("LIVE_EVENT_AD_TIP_CLOSE", String::class.java)
            .observe(viewLifecycleOwner) { deviceId2 ->
                if (deviceId2 == deviceId) {
                    viewBinding.llFamilyProtectPlanTip?.isVisible = false
                }
            }

        //获取广告配置参数
        try {
            // Areas "KR" and "RU" (either case) get no tip. Real device info goes first when it is
            // found, with the position-based fallback always added after it; the tip needs all
            // three views, or nothing is bound.
            viewLifecycleOwner.lifecycleScope.launch {
                val area = LumiConfigWrapper.getArea()
                if (area.equals("KR", true) || area.equals("RU", true)) {
                    return@launch
                }
                val deviceInfo: DeviceInfo? = albumViewModel.getDeviceInfoById(curData?.deviceId ?: "")
                // 检查 fragment 是否仍然附加 - 防止在视图销毁后进行副作用
                if (!isAdded) {
                    return@launch
                }
                val deviceInfoSources = mutableListOf<IDeviceInfoSource>()
                if (deviceInfo != null) {
                    deviceInfoSources.add(DeviceInfoSource(deviceInfo))
                }
                deviceInfoSources.add(PositionHelperFallbackSource(albumViewModel.did))
                val provider = AdTipProvider(deviceInfoSources)

                TipController(
                    container = viewBinding.llFamilyProtectPlanTip ?: return@launch,
                    tipText = viewBinding.tvFamilyProtectPlanTip ?: return@launch,
                    closeButton = viewBinding.ivFamilyTipClose ?: return@launch
                ).bind(
                    showProvider = { provider.getShowTip() },
                    onCloseClick = { provider.onTipClosed() }
                )
            }
        } catch (e: IllegalStateException) {
            Logs.e("AlbumPlayerContainerFragment", "Failed to launch ad tip coroutine: view may be destroyed", e)
        }

    }

    /**
     * The play button is shown only for a user pause, since pauses from onPause leave isPause
     * unchanged. In landscape the hide timer is cancelled and the controls and back button come
     * back.
     */
    fun pause() {
        if (isPause) {
            viewBinding.ivPlay.isVisible = true
        }
        viewBinding.ivPlay.setImageResource(R.drawable.lm_camera_play_normal)
        mCurFragment?.pause()
        if (isLandscape) {
            timerJob?.cancel()
            viewBinding.groupContainer?.isVisible = true
            val iv_back = _mActivity.find<View>(R.id.iv_back)
            iv_back.isVisible = true
        }

    }

    fun play() {
        viewBinding.ivPlay.setImageResource(R.drawable.lm_camera_pause_icon)
        // In portrait the button hides during playback; in landscape it stays visible until the
        // hide timer runs.
        viewBinding.ivPlay.isVisible = isLandscape
        // With no player yet the clip is downloaded and played once the download completes;
        // otherwise the existing player resumes.
        if (mCurFragment?.player == null) {
            doDownload(block = {
                if (isResumed) {
                    playLocal()
                }
            })
        } else {
            mCurFragment?.replay()
        }

        if (isLandscape) {
            timerHideController(viewBinding)
        }
    }

    fun setUserInputConflictHandler(handler: UserInputConflictHandler?) {
        mUserInputConflictHandler = handler
    }

    override fun getResLayoutId(): Int = R.layout.lm_camera_fragment_video_log

    override fun getNavigationBgColor(): Int = R.color.public_color_000000

    override fun getStatusViewBgColor(): Int = R.color.public_color_000000

    override fun isDarkMode(): Boolean = false

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is chosen for the orientation isLandscape gives, not the device's current
        // orientation; the loading view is looked up by the name "loading".
        return getLayoutByOrientation(
            _mActivity,
            getResLayoutId(),
            if (isLandscape) Configuration.ORIENTATION_LANDSCAPE else Configuration.ORIENTATION_PORTRAIT
        ).apply {
            mUiState = AppUtils.findViewByName(context, this, "loading") as LoadingLayout?
        }
    }

    override fun initObserver(savedInstanceState: Bundle?) {
        // Collects on the view's lifecycle scope, so collection stops with the view.
        eventDetailViewModel.state.filterNotNull()
            .onEach(::handleEventDetailState)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * States that carry a seek item are ignored here. A show with empty type info does nothing,
     * while a hide dismisses the sheet and reports the interaction's end with the current zoom
     * state.
     */
    private fun handleEventDetailState(state: MultipleTagEventDetailViewModel.DetailState) {
        if (state.seekItem != null) return
        if (state.isShow && state.events != null && state.events.typeListInfo.isNotEmpty()) {
            mUserInputConflictHandler?.onInteractionStart()
            multipleTagEventDetailCoordinator.show(state.events)
        } else if (!state.isShow) {
            multipleTagEventDetailCoordinator.dismiss()
            mUserInputConflictHandler?.onInteractionEnd(isAtDefaultZoom())
        }
    }


    /**
     * In landscape, back rotates to portrait and consumes the event.
     */
    override fun onBackPressedSupport(): Boolean {
        if (isLandscape) {
            changeOrientation()
            return true
        }
        return super.onBackPressedSupport()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // REQ_CODE deletes the shared file and scans its path so the media store drops the entry;
        // 4147 with RESULT_OK reports the deletion on a post.
        if (requestCode == REQ_CODE) {
            mSharedFile?.let {
                it.delete()
                MediaScannerConnection.scanFile(
                    applicationContext,
                    arrayOf(it.absolutePath),
                    null,
                    null
                )
            }
        } else if (requestCode == 4147 && resultCode == Activity.RESULT_OK) {
            post {
                albumViewModel.onDeleteSuccess()
            }
        }
    }

    /**
     * Entries with videoLen 0 whose name starts with "lock" are saved under their snapshot name.
     * The copy goes into the device's CameraLocalStoreUtil.getLgDir folder, and any exception's
     * message is shown as the failure tip.
     */
    private fun handleDownloadSuccess(file: File) {
        try {
            val data = curData ?: return
            val fileName =
                if (data.videoLen == 0 && data.videoName.startsWith("lock")) data.snapshotName else data.videoName

            MediaStoreUtils.copyFile(
                requireContext(),
                file,
                CameraLocalStoreUtil.getLgDir(albumVideoViewModel.did) + File.separator + fileName
            )
            initLoadingDialog()?.showSuccessWithTips(getString(R.string.other_download_success_tips))
        } catch (e: Exception) {
            initLoadingDialog()?.showFailureWithTips(e.message.toString())
        }
    }

    /** The loading that can't be dismissed, shown while the watermarked copy is written. */
    internal suspend fun prepareWatermark() {
        showUncancelableLoading()
    }

    /** The clip downloads or shares as it is (the camera's watermark is off). */
    internal fun showOriginalFile(isDownload: Boolean, file: File) {
        if (isDownload) handleDownloadSuccess(file) else handleShareSuccess(file)
    }

    /** The watermarked copy downloads or shares. */
    internal fun showWatermarkFile(isDownload: Boolean, file: File) {
        initLoadingDialog()?.dismiss()
        showOriginalFile(isDownload, file)
    }

    /**
     * Suspends until showWatermarkFailure returns.
     */
    internal suspend fun showWatermarkError(isDownload: Boolean, error: Exception) {
        showWatermarkFailure(isDownload, error)
    }

    /** Follows the watermark transcode (its calls come on the main thread): progress, then the copy or the failure. */
    internal fun transcodeCallback(isDownload: Boolean): VideoTranscoderCallback = object : VideoTranscoderCallback {
        override fun onStart() {}

        override fun onProgress(progress: Int) {
            // Called synchronously with run() on the callback's thread rather than posted.
            ProgressRunnable(this@AlbumPlayerContainerFragment, progress).run()
        }

        override fun onSuccess(outputFile: File) {
            showWatermarkFile(isDownload, outputFile)
        }

        override fun onError(message: String, throwable: Throwable?) {
            // A missing throwable is replaced with a RuntimeException carrying the message, so the
            // error path always receives an exception.
            ErrorNotifyRunnable(isDownload, this@AlbumPlayerContainerFragment, message,
                throwable ?: RuntimeException(message)).run()
        }

        override fun onCancelled() {
            DismissLoadingRunnable(this@AlbumPlayerContainerFragment).run()
        }
    }

    /**
     * The loading is dismissed before the share chooser opens; a failure is toasted only while
     * resumed.
     */
    private fun handleShareSuccess(file: File) = try {
        initLoadingDialog()?.dismiss()
        val filePath = file.absolutePath
        doShare("video/*", filePath)
    } catch (e: Exception) {
        showErrorInfo(e.message.toString())
    }

    /**
     * Resumes playback unless the last play-button tap paused it.
     */
    override fun onResume() {
        super.onResume()
        if (!isPause) {
            play()
        }
    }


    /**
     * isPause is left unchanged, so a clip that was playing starts again on the next onResume.
     */
    override fun onPause() {
        super.onPause()
        pause()
    }

    /**
     * Visibility here depends only on the camera model, not on zoom. The button sits px40 above
     * the video's top offset: with a top of 300 and px40 of 40 it moves to 260, and with no offset
     * to −40.
     */
    private fun updateFullScreenBtnState(viewBinding: LmCameraFragmentVideoLogBinding) {
        if (!isAdded || activity == null) {
            return
        }
        viewBinding.ivFullscreen?.isVisible = !CameraConfig.isPortraitCamera(albumViewModel.model)
        val top = getVideoTopOffset()
        viewBinding.ivFullscreen?.translationY =
            (top - requireActivity().dimen(R.dimen.px40)).toFloat()
    }

    /**
     * The player is stopped and its reference dropped before the view goes, and the coordinator is
     * destroyed while the fragment still exists.
     */
    override fun onDestroyView() {
        mCurFragment?.stop()
        mCurFragment = null
        multipleTagEventDetailCoordinator.destroy()
        super.onDestroyView()
    }

    companion object {
        /**
         * Preference key for the mute setting, read in loadVideo and written by setMuted.
         */
        const val MUTE_KEY = "mute_key"
    }
}
