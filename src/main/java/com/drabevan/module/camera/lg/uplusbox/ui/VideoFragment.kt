/*
 * Shows one item of a shared gallery list as a zoomable video page, driving a media player and
 * reporting duration, progress and play state to an OnVideoFragmentListener. newInstance puts the
 * list position and a view-model class name into the arguments. onCreate reads the position,
 * onViewCreated builds the player and binds it to the render surface, and onActivityCreated
 * resolves the shared GalleryPlayerViewModel and observes its list. Playback starts through
 * loadData, which needs both the observed item and the resumed state, so both the observer and
 * onResume call it. The isPlaying setter starts or stops progress polling and notifies the
 * listener while resumed.
 */
package com.drabevan.module.camera.lg.uplusbox.ui

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsBase
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.json.toBean
import com.drabevan.module.camera.R
import com.drabevan.module.camera.lg.uplusbox.ui.entity.GalleryData
import com.drabevan.module.camera.lg.uplusbox.ui.entity.UBoxGalleryData
import com.drabevan.module.camera.lg.uplusbox.viewmodel.GalleryPlayerViewModel
import com.drabevan.module.camera.lg.uplusbox.viewmodel.GalleryPlayerViewModelProvider
import com.drabevan.module.player.surface.RenderView
import com.drabevan.module.player.zoomlayout.ZoomEngine
import java.io.File
import java.io.FileNotFoundException
import kotlinx.android.synthetic.main.lm_camera_fragment_video.*
import player.core.AndroidMediaPlayer
import player.core.MediaPlayerBase
import retrofit2.HttpException
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

open class VideoFragment : BaseFragment() , AndroidExtensions {

    /**
     * Created in onViewCreated and released in onDestroyView, so it is only usable between those
     * two callbacks.
     */
    private lateinit var player: MediaPlayerBase

    /**
     * Index into the observed gallery list, read from the GALLERY_DATA argument in onCreate; it
     * stays 0 when there are no arguments.
     */
    private var position: Int = 0

    private var galleryPlayerViewModel: GalleryPlayerViewModel? = null
    /**
     * Set only by newInstance, never from the arguments, so a fragment built another way has no
     * listener and every callback is skipped.
     */
    private var onVideoFragmentListener: OnVideoFragmentListener? = null
    private var galleryData: GalleryData<Any, Any>? = null
    private var galleryDataList: List<GalleryData<Any, Any>>? = null
    /**
     * Last file handed to the player; loadData compares against it so loading the same file again
     * does not reset and re-prepare the player, and startPlayer treats null as nothing loaded yet.
     */
    var currentData: File? = null

    var isPlaying: Boolean = false
        set(value) {
            field = value
            if (value){
                startProgress()
            }else{
                stopProgress()
            }
            if (isResume){
                onVideoFragmentListener?.onPlayStateChange(isPlaying)
            }
        }

    var isPlayingOnPause: Boolean = false  // 在 onPause 时的播放状态

    private val handler: Handler = Handler()
    /**
     * Guards against posting mShowProgress twice; cleared by stopProgress or by the runnable
     * itself once the player stops.
     */
    private var mIsStartProgress: Boolean = false

    /**
     * True between onResume and onPause; loadData and most listener callbacks are gated on it.
     */
    var isResume: Boolean = false

    /**
     * Read at click time, so it can be set or replaced after the view exists; when null, clicks do
     * nothing.
     */
    var videoViewClickListener: View.OnClickListener? = null

    override fun getNavigationBgColor(): Int = android.R.color.black

    override fun getResLayoutId(): Int = R.layout.lm_camera_fragment_video

    private fun showToastTextCenter(context: Context, str: String) {
        val toast = Toast.makeText(context.applicationContext, str, Toast.LENGTH_SHORT)
        val systemWidth = Resources.getSystem()
        // Looks up the platform id of the toast's message text by name; when the toast has no view
        // or the id is not found, centering is skipped and the toast still shows.
        val id = systemWidth.getIdentifier("message", "id", "android")
        toast.view?.findViewById<TextView>(id)?.gravity = Gravity.CENTER
        toast.show()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        Log.d(TAG, "onActivityCreated $this")
        super.onActivityCreated(savedInstanceState)
        if (activity != null) {
            try {
                // The named class must be an activity-scoped ViewModel that implements
                // GalleryPlayerViewModelProvider, so every page of the activity shares one
                // GalleryPlayerViewModel.
                val viewModelClassName = requireArguments().getString("VIEW_MODEL_CLASS")
                // The observer below asserts that a view model exists, so the VIEW_MODEL_CLASS
                // argument is required.
                if (viewModelClassName != null){
                    val clz = Class.forName(viewModelClassName) as Class<ViewModel>
                    // Casts the activity-scoped instance to GalleryPlayerViewModelProvider and
                    // unwraps the GalleryPlayerViewModel it provides.
                    galleryPlayerViewModel = (ViewModelProviders.of(requireActivity())[clz] as GalleryPlayerViewModelProvider).get()
                }
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            }
        }

        // Each list emission re-picks the item at position, reloads its thumbnail into
        // iv_thumbnail and retries loadData, which only proceeds if the page is already resumed.
        galleryPlayerViewModel!!.getGalleryDataList().observe(viewLifecycleOwner, Observer { galleryDataList ->
            @Suppress("UNCHECKED_CAST")
            this.galleryDataList = galleryDataList as List<GalleryData<Any, Any>>?

            galleryData = this.galleryDataList?.get(position)
            // The thumbnail subscription is tied to mScopeProvider through AutoDispose, so it is
            // disposed with that scope.
            val ob = galleryData!!.thumbnail.`as`(AutoDispose.autoDisposable(mScopeProvider))
            ob.subscribe {
                Glide
                    .with(this@VideoFragment)
                    .load(it)
                    .placeholder(R.drawable.lm_camera_album_default_pic)
                    .error(R.drawable.lm_camera_album_error_pic) // 失败
                    .into(iv_thumbnail)
            }

            // 播放视频
            loadData()
        })
    }

    override fun onAttach(activity: Activity) {
        Log.d(TAG, "onAttachActivity $this")
        super.onAttach(activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d(TAG, "onCreate $this")
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            position = arguments.getInt("GALLERY_DATA")
        }
    }

    override fun onDestroy() {
        Log.d(TAG, "onDestroy $this")
        super.onDestroy()
    }

    override fun onDestroyView() {
        Log.d(TAG, "onDestroyView $this")

        video_view.releaseRenderView()
        // The player is released together with the view because onViewCreated creates it; a
        // recreated view builds a fresh one.
        player.release()

        super.onDestroyView()
    }

    override fun onDetach() {
        Log.d(TAG, "onDetach $this")
        super.onDetach()
    }

    override fun onPause() {
        Log.d(TAG, "onPause  $this")
        super.onPause()
        // isResume goes false before isPlaying is cleared, so this pause is not reported to the
        // listener through the setter.
        isResume = false

        // Captured before pausing so onResume restarts only a video that was actually playing.
        isPlayingOnPause = player.isPlaying
        player.pause()
        isPlaying = false
    }

    override fun onResume() {
        Log.d(TAG, "onResume $this")
        super.onResume()

        // Set before loadData, which returns early unless resumed.
        isResume = true

        onVideoFragmentListener?.onCurrentFragmentChange(this)

        // Reloads because the previous load subscription was disposed at ON_PAUSE; the currentData
        // check avoids re-preparing a file that is already set.
        loadData()

        if (isPlayingOnPause){
            player.start()
            isPlaying = true
        }

    }

    override fun onStart() {
        Log.d(TAG, "onStart $this")
        super.onStart()
    }

    override fun onStop() {
        Log.d(TAG, "onStop $this")
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        player = AndroidMediaPlayer(requireContext().applicationContext)
        player.init()
        player.setListener(object : MediaPlayerBase.PlayerListener {
            override fun onCompletion() {
                isPlaying = false
                if (isResume){
                    // Reports the full duration as progress so the listener ends at the end, since
                    // polling stops once the player is no longer playing.
                    onVideoFragmentListener?.onCurrentProgressChange(player.duration)
                }
            }

            override fun onError() {
                Log.e(TAG, "player error")
                isPlaying = false
            }

            override fun onInfo(what: Int, extra: Int) {
                isPlaying = player.isPlaying
                when (what) {
                    3 -> { //渲染第一帧
                        // Audio focus is requested only when the first frame arrives, and the
                        // thumbnail placeholder is hidden at the same moment.
                        requestAudioFocus(context)
                        iv_thumbnail.visibility = View.GONE
                    }
                }
            }

            override fun onPrepared() {
                isPlaying = player.isPlaying
                // Playback begins as soon as preparation ends; later onInfo or size-change
                // callbacks refresh isPlaying from the player.
                player.start()
                if (isResume){
                    onVideoFragmentListener?.onDurationChange(player.duration)
                }
            }

            override fun onVideoSizeChanged(width: Int, height: Int) {
                video_view.applyVideoSize(width, height)
                isPlaying = player.isPlaying
            }
        })

        video_view.renderView.setOnSurfaceListener(object : RenderView.SurfaceListener {

            override fun onSurfaceAvailable(surfaceTexture: SurfaceTexture?) {
            }

            override fun onSurfaceCreate(surface: Surface?) {
                // The player renders only once the render view creates its surface; the texture
                // callbacks are left empty.
                player.setSurface(surface)
            }

            override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture?) {
            }
        })

        video_view.setMaxZoom(3.0f, 0)
        video_view.setOverPinchable(false)
        video_view.setOnClickListener { videoViewClickListener?.onClick(it) }
        // Every zoom callback is empty, so this listener has no effect on playback.
        video_view.engine.addListener(object : ZoomEngine.ZoomListener {
            override fun onFling(
                engine: ZoomEngine,
                e1: MotionEvent?,
                e2: MotionEvent?,
                velocityX: Float,
                velocityY: Float
            ) {
            }

            override fun onIdle(engine: ZoomEngine) {
            }

            override fun onScroll(
                engine: ZoomEngine,
                e1: MotionEvent,
                e2: MotionEvent,
                distanceX: Float,
                distanceY: Float
            ) {
            }

            override fun onUpdate(engine: ZoomEngine, matrix: Matrix) {
            }
        })
    }

    fun pausePlayer()
    {
        player.pause()
        isPlaying = player.isPlaying
    }

    fun startPlayer()
    {
        // With no file yet, loading is triggered instead, and onPrepared then starts playback.
        if (currentData == null) {
            loadData()
            return
        }

        player.start()
        isPlaying = player.isPlaying
    }

    fun seekTo(duration: Long) {
        player.seekTo(duration)
    }

    fun resetZoom(){
        video_view.engine.resetZoom()
    }

    private fun loadData() {
        // Needs both a resumed page and a selected item; whichever of onResume or the list
        // observer comes second starts the load.
        if (!isResume || galleryData == null) return

        val currentGalleryData = galleryData
        if (currentGalleryData is UBoxGalleryData){
            // UBox 数据自带视频时长（秒）
            post {
                val video = (currentGalleryData as UBoxGalleryData).video

                if (video != null){
                    // Converts seconds to milliseconds; for example, a videoLen of 12 reports
                    // 12000.
                    video.videoLen?.let { onVideoFragmentListener?.onDurationChange(it * 1000L) }
                }
            }
        }

        // Bound to ON_PAUSE, so a load still running when the page pauses is dropped and redone by
        // the next onResume.
        val ob = galleryData!!.getData().`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_PAUSE)))
        ob.subscribe({
            if (it is File) {
                // File equality compares paths, so the file already prepared is skipped; a new
                // file resets the player before preparing asynchronously.
                if (it != currentData){
                    currentData = it
                    player.reset()
                    player.setDataSource(Uri.fromFile(it).toString(), null)
                    player.prepareAsync()
                }
            } else {
                throw IllegalArgumentException(it.javaClass.simpleName + " type is not support")
            }
        }, {
            // An HTTP error shows the message field of its JSON error body and a missing file
            // shows a not-found text; any other error, or an HTTP error with no usable message,
            // ends in the centered network-exception toast.
            if (it is HttpException) {
                val responseBody = it.response()?.errorBody()
                responseBody?.apply {
                    val errMessage = toBean(string(), JsonObject::class.java)?.get("message")?.asString
                    if (!errMessage.isNullOrEmpty()) {
                        showToast(errMessage)
                        return@subscribe
                    }
                }
            }else if (it is FileNotFoundException){
                showToast(getApp().getString(R.string.camera_lg_ubox_video_is_not_exist))
                return@subscribe
            }

            showToastTextCenter(getApp(), getApp().getString(R.string.common_network_exception))
        })
    }

    fun requestAudioFocus(context: Context?): Boolean {
        if (context == null) return false
        val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Requests lasting focus for the music stream with no change listener; the result is true
        // only when focus is granted.
        val result = am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    private val mShowProgress = object : Runnable {
        override fun run() {
            // Reports the position and reschedules itself every 16 ms while playing; once the
            // player stops, it clears the flag so startProgress can post it again.
            if (player.isPlaying) {
                val pos = player.currentPosition
                if (isResume){
                    onVideoFragmentListener?.onCurrentProgressChange(pos)
                }
                handler.postDelayed(this, 16)
            } else {
                mIsStartProgress = false
            }
        }
    }

    private fun startProgress() {
        // Returns early if polling is already scheduled, so repeated isPlaying = true assignments
        // do not stack runnables.
        if (mIsStartProgress) {
            return
        }
        post(mShowProgress)
        mIsStartProgress = true
    }

    private fun stopProgress() {
        if (!mIsStartProgress) {
            return
        }
        // Removing the pending callback ends the loop, and clearing the flag lets the next start
        // post it anew.
        handler.removeCallbacks(mShowProgress)
        mIsStartProgress = false
    }

    companion object {
        val TAG: String = VideoFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(listener: OnVideoFragmentListener,
                        position: Int,
                        viewModelClassName: String
        ): VideoFragment {
            val fragment = VideoFragment()
            val args = Bundle()
            args.putInt("GALLERY_DATA", position)
            args.putString("VIEW_MODEL_CLASS", viewModelClassName)
            fragment.arguments = args
            // The listener is stored on the instance, not in the Bundle, so it is not restored
            // when the system recreates the fragment from its arguments.
            fragment.onVideoFragmentListener = listener
            return fragment
        }

    }

    final override fun <T : View> findViewByIdCached(owner: AndroidExtensionsBase, id: Int, viewClass: Class<T>): T? {
        // Routes synthetic view lookups such as video_view and iv_thumbnail through
        // androidExtensionsImpl.
        return androidExtensionsImpl.findViewByIdCached(owner, id, viewClass)
    }

    private val androidExtensionsImpl: AndroidExtensionsImpl = AndroidExtensionsImpl()

    /**
     * 暴露回调
     */
    interface OnVideoFragmentListener{
        // Called from onResume, letting the host track which page is resumed.
        fun onCurrentFragmentChange(fragment: VideoFragment)
        // Receives videoLen × 1000 for UBox items and player.duration once prepared.
        fun onDurationChange(duration:Long)
        // Receives the polled player position, or the duration on completion.
        fun onCurrentProgressChange(duration:Long)
        // Fired by the isPlaying setter only while resumed.
        fun onPlayStateChange(isPlaying: Boolean)
    }
}
