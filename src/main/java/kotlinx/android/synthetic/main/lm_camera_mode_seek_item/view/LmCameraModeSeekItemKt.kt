package kotlinx.android.synthetic.main.lm_camera_mode_seek_item.view

import com.cytavel.kace.ViewFinder

/**
 * Each read calls ViewFinder.find again with the receiver, the id and the expected class. None of these
 * properties stores a result.
 */
val android.view.View.seek_bar: com.drabevan.module.camera.ui.LmCameraCustomSeekBar
  get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.seek_bar, com.drabevan.module.camera.ui.LmCameraCustomSeekBar::class.java)

val android.view.View.tv_progress: android.widget.TextView
  get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_progress, android.widget.TextView::class.java)

val android.view.View.tv_title: android.widget.TextView
  get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_title, android.widget.TextView::class.java)
