/*
 * Gives any View read-only properties that each look up one child view by id through
 * ViewFinder.find, passing the expected class so the result comes back typed as a MaterialButton,
 * ImageView or TextView. The ids come from three different R classes, and every read repeats the
 * lookup.
 */
package kotlinx.android.synthetic.main.view_common_error.view

import android.view.View

@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
val View.btn_action: com.google.android.material.button.MaterialButton
  get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.melnovik.assistant.R.id.btn_action, com.google.android.material.button.MaterialButton::class.java)

/**
 * This id and the one below come from R classes other than the one used for the rest of this file.
 */
@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
val View.iv_back: android.widget.ImageView
  get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.arn.R.id.iv_back, android.widget.ImageView::class.java)

@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
val View.iv_err_img: android.widget.ImageView
  get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.rm.ui.R.id.iv_err_img, android.widget.ImageView::class.java)

@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
val View.tv_main: android.widget.TextView
  get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.melnovik.assistant.R.id.tv_main, android.widget.TextView::class.java)

@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
val View.tv_sub: android.widget.TextView
  get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.melnovik.assistant.R.id.tv_sub, android.widget.TextView::class.java)
