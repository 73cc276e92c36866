/*
 * Renders each CameraBottomControllerEntity as a full-width controller row: the view is built in
 * code, and each bind pushes the shared listener and every flag onto it.
 */
package com.drabevan.module.camera

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.drakeet.multitype.ItemViewBinder

/**
 * Binds the controller row of the LG camera page: a CameraPlayerControllerView showing the
 * entity's state, whose clicks go to clickListener.
 */
class CameraBottomControllerViewBinder :
    ItemViewBinder<CameraBottomControllerEntity, CameraBottomControllerViewBinder.ViewHolder>() {

    /**
     * Read at each bind, so set it first; rows bound earlier keep the old listener until rebound.
     */
    var clickListener: CameraPlayerControllerView.ControllerOnclickListener? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = CameraPlayerControllerView(parent.context)
        // The view is built without inflation, so its layout params are set here: full width, with
        // the height of its content.
        view.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CameraBottomControllerEntity) {
        holder.controller.apply {
            // Every field is reapplied on each bind, since a recycled view keeps the previous
            // entity's state.
            setOnClickListener(clickListener)
            setVoiceCalling(item.voiceCalling)
            setVideoRecording(item.recordingVideo)
            setVideoPause(item.videoPause)
            setVideoPauseEnable(item.videoPauseEnable)
            setScreenshotEnable(item.screenshotEnable)
            setRecordVideoEnable(item.recordVideoEnable)
            setVoiceCallEnable(item.voiceCallEnable)
            setVideoPauseVisibility(item.videoPauseVisibility)
            setVoiceCallVisibility(item.voiceCallVisibility)
        }
    }

    class ViewHolder(val controller: CameraPlayerControllerView) : RecyclerView.ViewHolder(controller)
}
