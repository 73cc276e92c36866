/*
 * Voice input overlay that turns press, drag and release gestures from its SpeechTouchView into
 * record, send and cancel callbacks on a SpeechActionListener. A press applies blue styling,
 * vibrates and fades the view in, then starts recording only if opacity is still full 250 ms
 * later. Dragging outside switches to red cancel styling, and lifting fades out and reports send
 * or cancel by where the finger lifted. Alpha doubles as recording state, so only one fade
 * animator may run at a time.
 */
package com.drabevan.module.voice.view

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.module.permission.isGranted
import com.drabevan.module.permission.requestRecordPermission
import com.drabevan.module.permission.utils.PermissionUtils
import com.drabevan.module.voice.R
import com.drabevan.module.voice.utils.VibratorUtils2

@SuppressLint("ClickableViewAccessibility")
class SpeechWaveView(
    context: Context, attributeSet: AttributeSet? = null,
) : ConstraintLayout(context, attributeSet) {

    private val TAG = "SpeechWaveView"

    /**
     * Callbacks raised from the touch handlers in init; onShow comes from a plain click, the
     * others from press-and-hold.
     */
    interface SpeechActionListener {
        fun onRecord()
        fun onShow()
        fun onSend()
        fun onCancel()
    }

    /**
     * Public so hosts can push recognition or speech text into it while the overlay is showing.
     */
    val mTvAsrOrTts by lazy { findViewById<StartEllipsizedTextView>(R.id.tv_content) }
    private val waveView by lazy { findViewById<WaveformView>(R.id.wave_view) }
    private val ivVoiceBg by lazy { findViewById<SpeechTouchView>(R.id.iv_voice_bg) }
    private val ivVoice by lazy { findViewById<ImageView>(R.id.iv_voice) }
    private val tvTips by lazy { findViewById<TextView>(R.id.tv_tips) }

    /**
     * Kept so each new fade can cancel the running one; otherwise both would write alpha and the
     * end state would depend on which finished last.
     */
    private var showAnima: ObjectAnimator? = null
    private var hideAnima: ObjectAnimator? = null

    private var speechActionListener: SpeechActionListener? = null

    /**
     * Set on each return inside and cleared after vibrating, so leaving the area vibrates once per
     * crossing rather than on every outside move.
     */
    private var vibrateOnce = false

    fun setSpeechActionListener(speechActionListener: SpeechActionListener?) {
        this.speechActionListener = speechActionListener
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_speech_wave_view, this)

        ivVoiceBg.setOnSpeechTouchListener(object : SpeechTouchView.SpeechTouchListener {
            override fun downToShow() {
                showAvailableView()
                // Without permission the overlay is not shown and no record callback fires; the
                // press only requests permission.
                if (context.isGranted(PermissionUtils.PERMISSIONS_AUDIO_GROUP)) {
                    // 显示半透明的录音界面
                    mTvAsrOrTts.setAsrText(app.getString(R.string.voice_talk_guide_hint))
                    VibratorUtils2.vibrateDefault(app)

                    showAnim()

                    // The fade takes 200 ms, so after 250 ms alpha is 1.0 unless a release already
                    // started the fade-out, in which case a quick tap records nothing.
                    postDelayed({
                        if (this@SpeechWaveView.alpha == 1.0f) {
                            speechActionListener?.onRecord()
                        }
                    }, 250)
                } else {
                    // The result callback is empty, so the user must press again after granting.
                    context.requestRecordPermission({ })
                }
            }

            override fun onClick() {
                speechActionListener?.onShow()
            }

            override fun moveInside() {
                showAvailableView()
                vibrateOnce = true
            }

            override fun moveOutside() {
                showDisableView()
                if (vibrateOnce) {
                    VibratorUtils2.vibrateDefault(app)
                    vibrateOnce = false
                }

            }

            // Release handlers act only with permission, matching the press, which never showed
            // the overlay otherwise.
            override fun upFromInside() {
                if (context.isGranted(PermissionUtils.PERMISSIONS_AUDIO_GROUP)) {
                    hideAnim()
                    speechActionListener?.onSend()
                }
            }

            override fun upFromOutside() {
                if (context.isGranted(PermissionUtils.PERMISSIONS_AUDIO_GROUP)) {
                    hideAnim()
                    speechActionListener?.onCancel()
                }
            }

        })

    }

    /**
     * Starts from the current alpha rather than 1.0, so interrupting a fade-in part-way continues
     * smoothly down instead of jumping.
     */
    private fun hideAnim() {
        this.apply {
            showAnima?.cancel()
            hideAnima?.cancel()

            hideAnima = ObjectAnimator.ofFloat(this, "alpha", this.alpha, 0.0f).apply {
                duration = 200
                start()
            }
        }
    }

    private fun showAnim() {
        this.apply {
            hideAnima?.cancel()
            showAnima?.cancel()

            showAnima = ObjectAnimator.ofFloat(this, "alpha", this.alpha, 1.0f).apply {
                duration = 200
                start()
            }
        }
    }

    private fun showAvailableView() {
        ivVoice.setImageResource(R.drawable.vassistant_blue_voice)
        tvTips.text = app.getString(R.string.voice_send_cancel_hint)
        tvTips.setTextColor(
            ContextCompat.getColor(
                app,
                R.color.vassistant_color_6622242f
            )
        )
        waveView.waveColor = ContextCompat.getColor(app, R.color.vassistant_main_blue)
    }

    private fun showDisableView() {
        ivVoice.setImageResource(R.drawable.vassistant_red_voice)
        tvTips.text = app.getString(R.string.voice_cancel_hint)
        val color = ContextCompat.getColor(app, R.color.vassistant_color_ff4036)
        tvTips.setTextColor(color)
        waveView.waveColor = ContextCompat.getColor(app, R.color.vassistant_color_ff4036)
    }

    /**
     * Uses 70 percent of the given width, for example 1080 px becomes 756 px.
     */
    fun setAsrTextWidth(width: Int) {
        val layoutParams = mTvAsrOrTts.layoutParams
        layoutParams.width = (width * 0.7).toInt()
        mTvAsrOrTts.layoutParams = layoutParams
    }

    fun setClickRect(clickRect: View) {
        ivVoiceBg.setClickRect(clickRect)
    }

    fun feedVolumeData(soundVolume: Int) {
        waveView.addSample(soundVolume)
    }

    /**
     * Fades out without any listener callback and also resets the touch view's isStarted flag.
     */
    fun hide() {
        hideAnim()
        ivVoiceBg.isStarted = false
    }

    fun setInputEnable(enable: Boolean) {
        ivVoiceBg.isReplying = !enable
    }

    /**
     * True only at exactly full opacity, so a view mid-fade in either direction reports false.
     */
    fun isRecording(): Boolean {
        return this.alpha == 1.0f
    }

    fun setMainMenuModel(model: Boolean = false) {
        ivVoiceBg.isTouchEnabled = model
    }
}
