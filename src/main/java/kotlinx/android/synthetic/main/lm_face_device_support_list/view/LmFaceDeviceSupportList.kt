/*
 * Typed lookups of clContent, ivDevice, tvName and tvHead for code that holds a View rather than a
 * Fragment or Activity; the names match the properties in the parent package, so the import
 * decides which one runs.
 */
package kotlinx.android.synthetic.main.lm_face_device_support_list.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.ViewFinder
import com.drabevan.module.facemanager.R

/**
 * These are computed getters. Each read repeats the ViewFinder.find call for the receiver view.
 */
val View.clContent: ConstraintLayout
  get() = ViewFinder.find(this, R.id.clContent, ConstraintLayout::class.java)

val View.ivDevice: ImageView
  get() = ViewFinder.find(this, R.id.ivDevice, ImageView::class.java)

val View.tvName: TextView
  get() = ViewFinder.find(this, R.id.tvName, TextView::class.java)

val View.tvHead: TextView
  get() = ViewFinder.find(this, R.id.tvHead, TextView::class.java)
