/*
 * Drives one slider row of a device config list, where the slider is a two-part curtain seek bar.
 * bind copies the range, type and progress from a DoubleSliderSeekBarBean into the seek bar. The
 * slider's callbacks then feed updateProgress, which shows the percentage and a gray divider only
 * while the bar is being tracked. The final value is written back to the bean only when a slide
 * ends. Touch start and end turn parent interception off and on, so the list does not scroll while
 * the curtain is dragged.
 */
package com.evririo.melnovik.device.configview.widget

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drabevan.external.LumiConfigWrapper
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.seekbar.BitpartiteCurtainSeekbarView
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel

class DoubleSliderSeekBarViewHolder(itemView: View, viewModel: DeviceViewModel) : RecyclerView.ViewHolder(itemView) {

    lateinit var title: TextView
    lateinit var subTitle: TextView
    lateinit var devider: View
    lateinit var seekbarBg: View
    lateinit var seekBarView: BitpartiteCurtainSeekbarView
    /**
     * Last bean passed to bind; while it is null, a finished slide updates only the label and
     * commits nothing.
     */
    var doubleSliderSeekBarBean: DoubleSliderSeekBarBean? = null

    init {
        title = itemView.findViewById(R.id.title)
        subTitle = itemView.findViewById(R.id.sub_title)
        devider = itemView.findViewById(R.id.divider)
        seekbarBg = itemView.findViewById(R.id.seek_bar_bg)
        seekBarView = itemView.findViewById(R.id.seekbar_cell_layout)
        seekBarView.isShake = true
        seekBarView.setOnProgressChangeListener(object : BitpartiteCurtainSeekbarView.OnProgressChangeListener {
            override fun onAnimEnd() { }

            override fun onAnimStart() { }

            override fun onSlide(progress: Int, isFinish: Boolean,isTrack : Boolean) {
                // Runs on every slide step; the label is filled only while seekBarView.isTracking
                // is true.
                updateProgress(seekBarView.isTracking,progress)
            }

            override fun onSlideEnd(progress: Int) {
                // Only a finished slide commits to the bean, so intermediate positions never reach
                // it.
                doubleSliderSeekBarBean?.changeProgress(progress)
                // Reads progress and tracking back from the view after the commit; if tracking has
                // already stopped, this clears the label.
                updateProgress(seekBarView.isTracking, seekBarView.progress)
            }

            override fun onSlideStart() {
                updateProgress(seekBarView.isTracking, seekBarView.progress)
            }
        })

        //滑动窗帘时是否拦截parent滑动
        seekBarView.setOnInterceptTouchEventListener(object : BitpartiteCurtainSeekbarView.TouchListener {
            override fun onEndTouch() {
                // Gives touch interception back to the parent once the finger leaves the curtain.
                seekBarView.parent.requestDisallowInterceptTouchEvent(false)

            }

            override fun onStartTouch() {
                // Stops the parent from taking the drag, so a drag on the curtain moves the
                // curtain and not the list.
                seekBarView.parent.requestDisallowInterceptTouchEvent(true)
            }

        })
    }


    /**
     * 绑定基础数据
     */
    fun bind(bean: DoubleSliderSeekBarBean) {
        doubleSliderSeekBarBean = bean
        // The range is applied before the progress, so the progress is placed against this bean's
        // min and max.
        seekBarView.setRange(bean.minProgress,bean.maxProgress)
        seekBarView.setType(bean.type)
        seekBarView.setProgress(bean.progress)
        // Holders are reused, so when uiElements is null the title, label and enabled state keep
        // whatever the previously bound bean set.
        bean.uiElements?.let {uiElements ->
            title.text = uiElements[0].title
            updateProgress(seekBarView.isTracking,bean.progress)
            // An offline device gets a disabled slider.
            seekBarView.isEnabled = bean.isOnLine
        }
    }

    /**
     * Example: with isTouch true and progress 40, the subtitle becomes 40 followed by the
     * common_unit_percent_sign string; with false, the subtitle is emptied and the divider is made
     * transparent.
     */
    fun updateProgress(isTouch : Boolean , progress : Int) {
        if (isTouch){
            subTitle.text = "$progress${LumiConfigWrapper.getApp().getString(R.string.common_unit_percent_sign)}"
            devider.setBackgroundColor(LumiConfigWrapper.getApp().resources.getColor(R.color.gray_D8D8D8))
        }else{
            subTitle.text = ""
            devider.setBackgroundColor(LumiConfigWrapper.getApp().resources.getColor(R.color.transparent))
        }
    }
}
