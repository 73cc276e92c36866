/*
 * Provides the voice change item's four views as getters on any View. Each passes the module
 * resource id and class to ViewFinder.find on every read.
 */
package kotlinx.android.synthetic.main.lm_camera_item_voice_change.view

import android.view.View

import com.cytavel.kace.ViewFinder

/**
 * Views caches extensions for `lm_camera_item_voice_change.xml` layout file.
 */
@Suppress("ClassName")
inline val View.divider: android.view.View
  get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.divider, android.view.View::class.java)

/**
 * Here ivIcon is typed ImageView, unlike the ShapeableImageView of the multi-tag info layout, so
 * the imported package decides the type.
 */
@Suppress("ClassName")
inline val View.ivIcon: android.widget.ImageView
  get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.ivIcon, android.widget.ImageView::class.java)

@Suppress("ClassName")
inline val View.ivSelect: android.widget.ImageView
  get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.ivSelect, android.widget.ImageView::class.java)

@Suppress("ClassName")
inline val View.tv_content: android.widget.TextView
  get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_content, android.widget.TextView::class.java)
