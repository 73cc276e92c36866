/*
 * Camera player control bar that inflates one of two layouts, chosen by an XML attribute, and
 * routes taps on its five icon buttons to a single listener. Callers set the listener and then
 * drive the bar through setters that enable, hide or change the icons of the voice call, pause,
 * record and screenshot buttons. Both layouts are expected to contain every view id looked up in
 * init.
 */
package com.drabevan.module.camera

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

class CameraPlayerControllerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) :FrameLayout(context,attrs,defStyleAttr,defStyleRes) {

    companion object{
        /**
         * Value of the view-type attribute that selects the portrait layout. It is also the
         * default when no attributes are given, and any other value selects the landscape layout.
         */
        const val PORTRAIT_STYLE = 1
    }

    private val ivVoiceCall: ImageView
    private val ivVideoPause: ImageView
    private val ivRecordVideos: ImageView
    private val ivVideoScreenshot: ImageView
    private val ivAllCameras: ImageView
    private val root: ViewGroup
    /**
     * Null until setOnClickListener is called; taps before then do nothing.
     */
    private var onClickListener: ControllerOnclickListener? = null

    /**
     * Each method matches one button of the bar.
     */
    interface ControllerOnclickListener {
        /**
         * 录像
         */
        fun onRecordVideoClick()

        /**
         * 截图
         */
        fun onScreenShotClick()

        /**
         * 对讲
         */
        fun onVoiceCallClick()

        /**
         * 开始、暂停视频播放
         */
        fun onVideoPauseClick()

        /**
         * Called when the all-cameras icon is tapped.
         */
        fun onAllCameraClick()
    }

    init {
        var cls = PORTRAIT_STYLE
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs,
               R.styleable.lm_CameraPlayerControllerView
            )
            // The fallback 1 equals PORTRAIT_STYLE, so an unset attribute gives the portrait
            // layout.
            cls = typedArray.getInt(R.styleable.lm_CameraPlayerControllerView_lm_camera_view_type,1)
            // The TypedArray is recycled right after the single read.
            typedArray.recycle()
        }

        // inflate with this as root attaches the layout to this FrameLayout and returns this, so
        // the lookups below search the whole inflated tree.
        val view:View = when(cls){
            PORTRAIT_STYLE-> LayoutInflater.from(context).inflate(
                R.layout.lm_camera_portrait_bottom_controller_for_melnovik_layout,
                this
            )
            else-> LayoutInflater.from(context).inflate(
                R.layout.lm_camera_landscape_controller_layout,
                this
            )
        }

        ivVoiceCall = view.findViewById(R.id.iv_voice_call)
        ivVideoPause = view.findViewById(R.id.iv_video_pause)
        ivRecordVideos = view.findViewById(R.id.iv_record_videos)
        ivVideoScreenshot = view.findViewById(R.id.iv_video_screenshot)
        ivAllCameras = view.findViewById(R.id.iv_all_cameras)
        // root_layout is the view whose background setRootBackgroundColor changes.
        root = view.findViewById(R.id.root_layout)

        // Each handler reads the nullable listener at tap time, so a listener set or replaced
        // later still receives taps.
        ivVideoScreenshot.setOnClickListener {
            onClickListener?.onScreenShotClick()
        }
        ivRecordVideos.setOnClickListener {
            onClickListener?.onRecordVideoClick()
        }
        ivVoiceCall.setOnClickListener {
            onClickListener?.onVoiceCallClick()
        }
        ivVideoPause.setOnClickListener {
            onClickListener?.onVideoPauseClick()
        }
        ivAllCameras.setOnClickListener {
            onClickListener?.onAllCameraClick()
        }
    }

    /**
     * This overload does not replace View.setOnClickListener. It only stores the listener used by
     * the button handlers above, and passing null silences them.
     */
    fun setOnClickListener(onClickListener: ControllerOnclickListener?) {
        this.onClickListener = onClickListener
    }

    fun setRecordVideoEnable(enable: Boolean) {
        ivRecordVideos.isEnabled = enable
    }

    /**
     * Expects a color resource id, which is applied through setBackgroundResource.
     */
    fun setRootBackgroundColor(@ColorRes colorRes:Int) {
        root.setBackgroundResource(colorRes)
    }

    fun setScreenshotEnable(enable: Boolean) {
        ivVideoScreenshot.isEnabled = enable
    }

    /**
     * 暂停时显示播放图标，否则显示暂停图标
     */
    fun setVideoPause(pause: Boolean) {
        // When paused, the button shows the play icon so a tap resumes playback; otherwise it
        // shows the pause icon.
        val drawable: Drawable?
        if (pause) {
            drawable = ContextCompat.getDrawable(context, R.drawable.lm_camera_play_icon)
        } else {
            drawable = ContextCompat.getDrawable(context, R.drawable.lm_camera_pause_icon)
        }
        ivVideoPause.setImageDrawable(drawable)
    }

    fun setVideoPauseEnable(enable: Boolean) {
        ivVideoPause.isEnabled = enable
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    fun setVideoPauseVisibility(visibility: Int) {
        ivVideoPause.visibility = visibility
    }

    fun setVideoRecording(recording: Boolean) {
        // Recording shows the selected record icon, and not recording shows the normal one.
        val drawable: Drawable?
        if (recording) {
            drawable = ContextCompat.getDrawable(context, R.drawable.lm_camera_record_select_icon)
        } else {
            drawable = ContextCompat.getDrawable(context, R.drawable.lm_camera_record_icon)
        }
        ivRecordVideos.setImageDrawable(drawable)
    }

    fun setVoiceCallEnable(enable: Boolean) {
        ivVoiceCall.isEnabled = enable
    }

    fun setVoiceCallVisibility(visibility: Int) {
        ivVoiceCall.visibility = visibility
    }

    /**
     * 切换为执行状态
     */
    fun setVoiceCalling(executing: Boolean) {
        // Executing shows the selected mic icon, and idle shows the normal mic icon.
        val drawable: Drawable?
        if (executing) {
            drawable = ContextCompat.getDrawable(context, R.drawable.lm_camera_mic_selected)
        } else {
            drawable = ContextCompat.getDrawable(context, R.drawable.lm_camera_mic_icon)
        }
        ivVoiceCall.setImageDrawable(drawable)
    }

}
