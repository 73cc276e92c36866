/*
 * On a background thread, grabs the playback surface's current frame and writes it to a file
 * through the fragment. It then switches to the UI thread to show that file as a tappable
 * thumbnail and restarts a five-second DELAY_IGNORE message on the fragment's handler.
 */
package com.drabevan.module.camera.melnovik.album.playback

import android.view.View
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.drabevan.module.camera.R

class ScreenshotThread(
    private val fragment: CompoundAlbumPlaybackTopFragment,
) : Thread() {

    override fun run() {
        super.run()
        fragment.mSurfaceView?.let { surfaceView ->
            val bitmap = surfaceView.bitmapOfSource
            val activity = fragment.activity
            activity?.let {
                // If the surface yields no bitmap, bitmap!! throws and the thread ends without
                // touching the UI.
                val watermarkBitmap = fragment.saveBitmapToFile(activity.applicationContext, bitmap!!)
                activity.runOnUiThread {
                    // The activity can be destroyed while the file is being written, so view
                    // updates are skipped in that case.
                    if (activity.isDestroyed) return@runOnUiThread
                    //用glide加载图片
                    Glide.with(fragment.binding.ivThumbnail)
                        .setDefaultRequestOptions(fragment.defOptions)
                        .load(watermarkBitmap)
                        .transition(GenericTransitionOptions<Any>().transition(R.anim.lm_camera_show_fade))
                        .into(fragment.binding.ivThumbnail)
                    fragment.binding.tvThumbnail.setText(R.string.common_view)
                    fragment.binding.llyThumbnail.visibility = View.VISIBLE
                    fragment.binding.llyThumbnail.setOnClickListener(View.OnClickListener {
                        // isNeedBlockTheOperation receives a lambda that opens the gallery with
                        // the saved file. When it returns true, the pending message is removed and
                        // the thumbnail is hidden.
                        if (fragment.cameraViewModel.isNeedBlockTheOperation(fragment.activity) {
                                fragment.jumpToGallery(watermarkBitmap)
                            }) {
                            fragment.handler.removeMessages(fragment.DELAY_IGNORE)
                            fragment.binding.llyThumbnail.visibility = View.GONE
                        }
                    })
                    // Removing before sending keeps only one DELAY_IGNORE pending, so each
                    // screenshot restarts the 5000 ms delay.
                    fragment.handler.removeMessages(fragment.DELAY_IGNORE)
                    fragment.handler.sendEmptyMessageDelayed(fragment.DELAY_IGNORE, 5000L)
                }
            }
        }
    }
}
