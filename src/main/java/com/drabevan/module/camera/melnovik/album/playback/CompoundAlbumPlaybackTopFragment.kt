package com.drabevan.module.camera.melnovik.album.playback

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.media2.MediaStoreUtils
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.drabevan.arms.base.ui.fragment.BaseSupportFragment
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.core.extensions.safeLaunch
import com.drabevan.module.camera.R
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.config.AlbumConfigEntity
import com.drabevan.module.camera.databinding.LmCameraAlbumPlaybackTopFragmentBinding
import com.drabevan.module.camera.melnovik.album.AlbumFragment
import com.drabevan.module.camera.melnovik.album.AlbumViewModel
import com.drabevan.module.camera.melnovik.album.entity.ItemEntity
import com.drabevan.module.camera.utils.CameraLocalStoreUtil
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.utils.GalleryDownloader
import com.drabevan.module.camera.viewmodel.CameraViewModel
import com.drabevan.module.permission.requestImagePermissions
import com.drabevan.module.player.surface.VideoView
import com.drabevan.module.player.transcoder.TranscodeConfig
import com.drabevan.module.player.transcoder.TranscodeHelper
import com.drabevan.module.player.transcoder.VideoTranscoderCallback
import com.drabevan.module.player.transcoder.VideoTranscoderManager
import com.uber.autodispose.AutoDispose
import java.io.File
import java.io.FileOutputStream

/**
 * The cloud playback's top page: the picture of the clip chosen below (the album's current item),
 * its controls, which slide away and back ([animationList], [action]), a screenshot with its
 * thumbnail ([ScreenshotThread]), and the clip's download and share, through the camera's
 * watermark when the camera has it on ([WatermarkActionResultHandler] and the transcode
 * runnables).
 */
open class CompoundAlbumPlaybackTopFragment : BaseFragment() {

    /** Shared with the root fragment; the timeline page hands its own album model instead. */
    open val albumViewModel: AlbumViewModel by viewModels(ownerProducer = { CameraUtils2.getRootFragment(this) })

    val cameraViewModel by viewModels<CameraViewModel>(ownerProducer = { CameraUtils2.getRootFragment(this) })

    lateinit var binding: LmCameraAlbumPlaybackTopFragmentBinding

    /** The clip shown (the album's current item). */
    var mCurData: GalleryData? = null

    val mSurfaceView: VideoView?
        get() = if (::binding.isInitialized) binding.surfaceView else null

    /** The controls' slides still running; a new slide cancels them. */
    val animationList = mutableListOf<Animation>()

    /** No slide runs. */
    val idle = 0
    private val hiding = 1
    private val showing = 2

    /** [idle], or the direction the controls are sliding. */
    var action = idle

    /** The message that hides the screenshot thumbnail. */
    val DELAY_IGNORE = 1

    /** The request code of the share; its result removes the shared copy. */
    val REQ_CODE = 19624

    /** The copy handed to the share, removed once the share returns. */
    var mSharedFile: File? = null

    val defOptions: RequestOptions = RequestOptions().centerCrop().priority(Priority.LOW)

    val handler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == DELAY_IGNORE) {
            binding.llyThumbnail.visibility = View.GONE
            true
        } else {
            false
        }
    }

    private val hideControlsRunnable = Runnable { hideControls() }

    override fun getResLayoutId(): Int = R.layout.lm_camera_album_playback_top_fragment

    override fun getNavigationBgColor(): Int = android.R.color.black

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = LmCameraAlbumPlaybackTopFragmentBinding.bind(view)
        binding.surfaceView.setOnClickListener { toggleControls() }
        binding.ivScreenshot.setOnClickListener { ScreenshotThread(this).start() }
        binding.ivLandscapeVideoScreenshot.setOnClickListener { ScreenshotThread(this).start() }
        binding.btDownload.setOnClickListener { mCurData?.let { doWatermarkAction(it, true) } }
        binding.btShare.setOnClickListener { mCurData?.let { doWatermarkAction(it, false) } }
        albumViewModel.currentPlayItemLiveData.observe(viewLifecycleOwner) { item: ItemEntity<*>? ->
            mCurData = item?.userData as? GalleryData
            showControlsThenAutoHide()
        }
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * Saves a screenshot as a picture of the camera's photo folder and returns its path ("" when
     * it can't be written).
     */
    fun saveBitmapToFile(context: Context, bitmap: Bitmap): String {
        val dir = File(CameraLocalStoreUtil.getPhotoDir(albumViewModel.did))
        if (!dir.exists() && !dir.mkdirs()) return ""
        val file = File(dir, "IMG_${System.currentTimeMillis()}.jpg")
        return try {
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), null, null)
            file.absolutePath
        } catch (e: Exception) {
            ""
        }
    }

    /** Opens a saved screenshot in the album's local player and closes the thumbnail. */
    fun jumpToGallery(filePath: String) {
        handler.removeMessages(DELAY_IGNORE)
        binding.llyThumbnail.visibility = View.GONE
        val entity = AlbumConfigEntity(
            cameraViewModel.did, cameraViewModel.model, filePath, cameraViewModel.isShared,
            cameraViewModel.configEntity?.isLockOrientation ?: false
        )
        AlbumFragment.launchLocalPlayer(CameraUtils2.getRootFragment(this) as? BaseSupportFragment, entity)
    }

    /** Puts a downloaded clip in the phone's album; the current clip's download button shows it saved. */
    fun saveToLocal(did: String, data: GalleryData, isCurrent: Boolean) {
        val saved = GalleryDownloader.saveToAlbum(applicationContext, did, data) >= 0
        if (isCurrent && saved && ::binding.isInitialized) {
            binding.btDownload.isSelected = true
        }
    }

    /** Shows a failed download or share (code -1) in the loading dialog, any other as a toast. */
    fun showErrorInfo(code: Int, errorText: String) {
        if (code == -1) {
            mLoadingDialog = initLoadingDialog()
            mLoadingDialog?.showFailureWithTips(errorText)
        } else if (isResumed) {
            showToast(errorText)
        }
    }

    /**
     * Fetches [data]'s clip, then downloads or shares it: with the camera's watermark on it goes
     * through [startWatermarkTranscode]; a plain download saves the cloud file itself.
     */
    private fun doWatermarkAction(data: GalleryData, isDownload: Boolean) {
        lifecycleScope.safeLaunch {
            val enabled = checkWatermarkEnabled(albumViewModel.did)
            if (isDownload && !enabled) {
                _mActivity.requestImagePermissions(DownloadVideoHandler(data, this@CompoundAlbumPlaybackTopFragment))
                return@safeLaunch
            }
            mLoadingDialog = initLoadingDialog()
            mLoadingDialog?.showLoading(getString(R.string.common_loading))
            val original = File(albumViewModel.awsManager.buildCachePath(applicationContext, data.path, data.videoName))
            albumViewModel.awsManager.downloadAwsObservable(applicationContext, data.awsSpec, data.path, data.videoName, data.key)
                .`as`(AutoDispose.autoDisposable(mScopeProvider))
                .subscribe { code ->
                    WatermarkActionResultHandler(enabled, this@CompoundAlbumPlaybackTopFragment, original, isDownload).invoke(code)
                }
        }
    }

    /**
     * Writes the watermarked copy of [originalFile] (kept beside it and reused), showing the
     * progress, then downloads or shares it.
     */
    fun startWatermarkTranscode(originalFile: File, isDownload: Boolean) {
        val watermarkFile = TranscodeHelper.getWatermarkFile(originalFile)
        if (watermarkFile.exists()) {
            if (isDownload) handleDownloadSuccess(watermarkFile) else handleShareSuccess(watermarkFile)
            return
        }
        val logo = TranscodeHelper.loadWatermarkFromResource(requireContext(), R.drawable.lm_camera_watermark_logo)
        val config = TranscodeConfig(originalFile, watermarkFile, logo, 0.95f, 0.95f, 1.0f)
        WatermarkTranscodeProgressRunnable(this, 0).run()
        VideoTranscoderManager.instance.startTranscode(config, object : VideoTranscoderCallback {
            override fun onStart() {}

            override fun onProgress(progress: Int) {
                handler.post(WatermarkTranscodeProgressRunnable(this@CompoundAlbumPlaybackTopFragment, progress))
            }

            override fun onSuccess(outputFile: File) {
                handler.post {
                    initLoadingDialog()?.dismiss()
                    if (isDownload) handleDownloadSuccess(outputFile) else handleShareSuccess(outputFile)
                }
            }

            override fun onError(message: String, throwable: Throwable?) {
                handler.post(WatermarkTranscodeErrorRunnable(this@CompoundAlbumPlaybackTopFragment, isDownload))
            }

            override fun onCancelled() {
                handler.post(WatermarkTranscodeCancelledRunnable(this@CompoundAlbumPlaybackTopFragment))
            }
        })
    }

    /** Copies a downloaded (or watermarked) clip into the camera's folder and says so. */
    fun handleDownloadSuccess(file: File) {
        val data = mCurData ?: return
        try {
            MediaStoreUtils.copyFile(
                requireContext(), file,
                CameraLocalStoreUtil.getLgDir(albumViewModel.did) + File.separator + data.videoName
            )
            showLoadingSuccess(getString(R.string.other_download_success_tips))
            saveToLocal(albumViewModel.did, data, true)
        } catch (e: Exception) {
            showErrorInfo(-1, e.message.toString())
        }
    }

    /** Hands a clip to the system share (once pictures may be read) through its share copy. */
    fun handleShareSuccess(file: File) {
        initLoadingDialog()?.dismiss()
        _mActivity.requestImagePermissions(ShareReadyCallback(file.absolutePath, this, "video/*"))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQ_CODE) {
            mSharedFile?.let {
                it.delete()
                MediaScannerConnection.scanFile(applicationContext, arrayOf(it.absolutePath), null, null)
            }
            mSharedFile = null
        }
    }

    private fun toggleControls() {
        if (binding.topControlLayout.visibility == View.VISIBLE) {
            handler.removeCallbacks(hideControlsRunnable)
            hideControls()
        } else {
            showControlsThenAutoHide()
        }
    }

    private fun showControlsThenAutoHide() {
        showControls()
        handler.removeCallbacks(hideControlsRunnable)
        handler.postDelayed(hideControlsRunnable, 3000L)
    }

    private fun cancelSlides() {
        for (animation in animationList) {
            animation.setAnimationListener(null)
            animation.cancel()
        }
        animationList.clear()
        action = idle
    }

    private fun hideControls() {
        if (action == hiding || !::binding.isInitialized) return
        cancelSlides()
        val top = binding.topControlLayout
        val bottom = binding.bottomControlLayout
        if (top.visibility == View.VISIBLE) {
            action = hiding
            animateAndControl(top, 0f, -top.height.toFloat(), true)
            animateAndControl(bottom, 0f, bottom.height.toFloat(), true)
        }
    }

    private fun showControls() {
        if (action == showing || !::binding.isInitialized) return
        cancelSlides()
        val top = binding.topControlLayout
        val bottom = binding.bottomControlLayout
        if (top.visibility != View.VISIBLE) {
            action = showing
            animateAndControl(top, -top.height.toFloat(), 0f, false)
            animateAndControl(bottom, bottom.height.toFloat(), 0f, false)
        }
    }

    /** A 300 ms vertical slide of [view]; a hiding slide leaves the view gone. */
    private fun animateAndControl(view: View, fromYDelta: Float, toYDelta: Float, isHide: Boolean) {
        val animation = TranslateAnimation(0f, 0f, fromYDelta, toYDelta)
        animationList.add(animation)
        animation.setAnimationListener(AnimateAndControlListener(isHide, view, this))
        animation.duration = 300L
        view.visibility = View.VISIBLE
        view.startAnimation(animation)
    }
}
