package kotlinx.android.synthetic.main.lm_camera_portrait_bottom_controller_for_melnovik_layout.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * The receiver view is the first argument to ViewFinder.find, along with the id and the class the result is
 * typed as. Importing this package, not its parent, gives the View-receiver getters.
 */
val View.fl_bottom_frame: FrameLayout get() = ViewFinder.find(this, R.id.fl_bottom_frame, FrameLayout::class.java)

val View.iv_all_cameras: ImageView get() = ViewFinder.find(this, R.id.iv_all_cameras, ImageView::class.java)

val View.iv_record_videos: ImageView get() = ViewFinder.find(this, R.id.iv_record_videos, ImageView::class.java)

val View.iv_video_pause: ImageView get() = ViewFinder.find(this, R.id.iv_video_pause, ImageView::class.java)

val View.iv_video_screenshot: ImageView get() = ViewFinder.find(this, R.id.iv_video_screenshot, ImageView::class.java)

val View.iv_video_switch: ImageView get() = ViewFinder.find(this, R.id.iv_video_switch, ImageView::class.java)

val View.iv_voice_call: ImageView get() = ViewFinder.find(this, R.id.iv_voice_call, ImageView::class.java)

val View.root_layout: ConstraintLayout get() = ViewFinder.find(this, R.id.root_layout, ConstraintLayout::class.java)
