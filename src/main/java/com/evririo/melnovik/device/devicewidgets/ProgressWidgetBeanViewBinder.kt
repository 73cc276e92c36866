/*
 * Shows a ProgressWidgetBean as a SeekBar with a title and a numeric label. Each holder installs
 * one internal SeekBar listener at creation. That listener updates the label and forwards every
 * callback to whichever external listener the binder last assigned, so the external listener can
 * change without re-registering on the SeekBar. Binding puts the bean in the SeekBar's tag, where
 * the seekBar argument passed to the forwarded callbacks can reach it.
 */
package com.evririo.melnovik.device.devicewidgets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evririo.melnovik.R
import me.drakeet.multitype.ItemViewBinder

class ProgressWidgetBeanViewBinder(var onSeekBarChangeListener: SeekBar.OnSeekBarChangeListener?) : ItemViewBinder<ProgressWidgetBean?, ProgressWidgetBeanViewBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: ProgressWidgetBean) {
        holder.bind(item)
        // This is assigned after bind, so the onProgressChanged raised by bind's progress
        // assignment goes to the listener from an earlier bind of this holder, or to none on its
        // first bind.
        holder.seekBarChangeListener = onSeekBarChangeListener
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.widget_progress_layout, parent, false)
        return ViewHolder(itemView)
    }

     open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
         var seekBarChangeListener: SeekBar.OnSeekBarChangeListener? = null
         var sbProgress: SeekBar = itemView.findViewById(R.id.sb_progress)
         var tvHint: TextView = itemView.findViewById(R.id.tv_hint)
         var tvHintDetail: TextView = itemView.findViewById(R.id.tv_hint_detail)
         init {
             val listener = object : SeekBar.OnSeekBarChangeListener{
                 override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                     // The label follows every change, whether it comes from the user or from
                     // code.
                     tvHintDetail.text = "$progress"

                     seekBarChangeListener?.onProgressChanged(seekBar, progress, fromUser)
                 }

                 override fun onStartTrackingTouch(seekBar: SeekBar?) {
                     seekBarChangeListener?.onStartTrackingTouch(seekBar)
                 }

                 override fun onStopTrackingTouch(seekBar: SeekBar?) {
                     seekBarChangeListener?.onStopTrackingTouch(seekBar)
                 }

             }
             sbProgress.setOnSeekBarChangeListener(listener)
             // Asks the grandparent not to intercept touches so a drag stays on the bar. Returning
             // false lets the SeekBar still handle the touch itself.
             sbProgress.setOnTouchListener { v, event ->
                 if (event != null && v !=null){
                     //拖动时不让scroll view 拦截
                     v.parent?.parent?.requestDisallowInterceptTouchEvent(true)
                 }

                 return@setOnTouchListener false
             }
         }
         fun bind(bean: ProgressWidgetBean) {
             // The tag is set before the progress, so a callback fired by the progress change
             // already sees the new bean.
             sbProgress.tag = bean
             tvHint.text = bean.hintTitle
             sbProgress.progress = bean.currentProgress
             // The SeekBar clamps progress to its range, but the label shows the raw value. If
             // currentProgress exceeds the bar's max, the bar sits at max while the label reads
             // the larger number.
             tvHintDetail.text = "${bean.currentProgress}"
        }
    }

 }
