/*
 * Gives any View typed getters for four children of the multi-tag info item layout. Each passes
 * the receiver, the module resource id and the expected class to ViewFinder.find. Nothing is
 * stored here, so every read repeats the lookup.
 */
package kotlinx.android.synthetic.main.lm_camera_item_view_multi_tag_info.view

import android.view.View

import com.cytavel.kace.ViewFinder

/**
 * Views caches extensions for `lm_camera_item_view_multi_tag_info.xml` layout file.
 */
@Suppress("ClassName")
inline val View.ivIcon: com.google.android.material.imageview.ShapeableImageView
  get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.ivIcon, com.google.android.material.imageview.ShapeableImageView::class.java)

@Suppress("ClassName")
inline val View.vDivider: android.view.View
  get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.vDivider, android.view.View::class.java)

@Suppress("ClassName")
inline val View.tvTime: android.widget.TextView
  get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.tvTime, android.widget.TextView::class.java)

@Suppress("ClassName")
inline val View.rv_sub_events: androidx.recyclerview.widget.RecyclerView
  get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.rv_sub_events, androidx.recyclerview.widget.RecyclerView::class.java)
