/*
 * Gives any View typed shortcuts to six children of the camera guide dialog layout. Each getter
 * passes the receiver, the id constant of the same name from the camera module, and the expected
 * widget class to ViewFinder.find, and returns that result.
 */
package kotlinx.android.synthetic.main.lm_camera_guide_dialog.view

import android.view.View

public inline val View.btn_bottom: android.widget.Button
  get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.btn_bottom, android.widget.Button::class.java)

public inline val View.dialog_container: android.widget.FrameLayout
  get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.dialog_container, android.widget.FrameLayout::class.java)

public inline val View.fl_guide: android.widget.FrameLayout
  get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.fl_guide, android.widget.FrameLayout::class.java)

public inline val View.iv_guide: android.widget.ImageView
  get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.iv_guide, android.widget.ImageView::class.java)

/**
 * The property is inline and has no backing field, so every read calls ViewFinder.find again; keep
 * a local reference when the animation view is used several times.
 */
public inline val View.lottie_guide: com.airbnb.lottie.LottieAnimationView
  get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.lottie_guide, com.airbnb.lottie.LottieAnimationView::class.java)

public inline val View.tv_guide: android.widget.TextView
  get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_guide, android.widget.TextView::class.java)
