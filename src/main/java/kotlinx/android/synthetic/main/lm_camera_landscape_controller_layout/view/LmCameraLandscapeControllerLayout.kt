/*
 * Gives any View typed getters for the landscape camera controller's root LinearLayout and five
 * ShapeImageView buttons, each found by resource id through ViewFinder.find with the expected
 * class.
 */
package kotlinx.android.synthetic.main.lm_camera_landscape_controller_layout.view

import android.view.View
import android.widget.LinearLayout
import com.hjq.shape.view.ShapeImageView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * These properties have no backing field, so every read calls ViewFinder.find again; keep the
 * result in a local when it is used repeatedly.
 */
val View.root_layout: LinearLayout get() = ViewFinder.find(this, R.id.root_layout, LinearLayout::class.java)

val View.iv_record_videos: ShapeImageView get() = ViewFinder.find(this, R.id.iv_record_videos, ShapeImageView::class.java)

val View.iv_video_screenshot: ShapeImageView get() = ViewFinder.find(this, R.id.iv_video_screenshot, ShapeImageView::class.java)

val View.iv_video_pause: ShapeImageView get() = ViewFinder.find(this, R.id.iv_video_pause, ShapeImageView::class.java)

val View.iv_voice_call: ShapeImageView get() = ViewFinder.find(this, R.id.iv_voice_call, ShapeImageView::class.java)

val View.iv_all_cameras: ShapeImageView get() = ViewFinder.find(this, R.id.iv_all_cameras, ShapeImageView::class.java)
