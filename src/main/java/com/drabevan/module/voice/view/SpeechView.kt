/*
 * A compound view that inflates the speech layout into itself and exposes its content, tips,
 * volume and animation children, each looked up lazily. Tapping the volume label steps the shared
 * recorder's volume threshold and shows the new value.
 */
package com.drabevan.module.voice.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.voice.R
import com.drabevan.module.voice.manager.AudioRecordManager

class SpeechView(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    val mTvAsrOrTts: LimitLengthTextView by lazy { findViewById(R.id.tv_content) }
    val mTvTips: TextView by lazy { findViewById(R.id.tv_tips) }
    val mTvVolume: TextView by lazy { findViewById(R.id.tv_volume) }
    val animContainer: RelativeLayout by lazy { findViewById(R.id.anim_container) }

    init {
        // Inflation has to come before any of the lazy lookups run, because findViewById finds
        // nothing until the children exist.
        LayoutInflater.from(context).inflate(R.layout.layout_speech_view, this)

        mTvVolume.clickWithFilter {
            AudioRecordManager.instance.run {
                // Raises the threshold by 15 and wraps to 40 once it is above 70. Starting from
                // 40, taps give 55, 70, 85, then 40.
                if (normalVolume > 70) {
                    normalVolume = 40
                } else {
                    normalVolume += 15
                }
                mTvVolume.text = "音量阈值: $normalVolume"
            }
        }
    }
}
