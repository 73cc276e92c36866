/*
 * Exposes three lm_face_guide_2 widgets as read-only View properties, each getter passing the
 * receiver and an R.id to ViewFinder.find.
 */
package kotlinx.android.synthetic.main.lm_face_guide_2.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.facemanager.R

// Cached view lookups for the lm_face_guide_2 layout, resolved from a View
val View.iv_icon: ImageView get() = ViewFinder.find(this, R.id.iv_icon, ImageView::class.java)

/**
 * Extension properties have no backing field, so every read runs the lookup again; keep the result
 * in a local if it is used often.
 */
val View.tv_tips_content: TextView get() = ViewFinder.find(this, R.id.tv_tips_content, TextView::class.java)

val View.tv_tips_title: TextView get() = ViewFinder.find(this, R.id.tv_tips_title, TextView::class.java)
