/*
 * Exposes the child views of one item layout as typed read-only properties on any View, so code
 * holding the inflated item root can reach its labels, rectangle images and percentage view by
 * name. Every getter is inline and passes ViewFinder.find the receiver, an id from the camera
 * module's R class and the expected class. Because nothing stores the result, each read runs the
 * lookup again.
 */
package kotlinx.android.synthetic.main.lm_camera_item_layout_memory_manage.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.memoryspacecell.MemoryPercentView

public val View.container: ConstraintLayout
  inline get() = ViewFinder.find(this, R.id.container, ConstraintLayout::class.java)

public val View.iv_rect_free: ImageView
  inline get() = ViewFinder.find(this, R.id.iv_rect_free, ImageView::class.java)

public val View.iv_rect_other: ImageView
  inline get() = ViewFinder.find(this, R.id.iv_rect_other, ImageView::class.java)

public val View.iv_rect_used: ImageView
  inline get() = ViewFinder.find(this, R.id.iv_rect_used, ImageView::class.java)

/**
 * MemoryPercentView is this module's own widget, so the layout must declare this id as that class
 * for the requested class to agree with the property's declared type.
 */
public val View.memory_percent_view: MemoryPercentView
  inline get() = ViewFinder.find(this, R.id.memory_percent_view, MemoryPercentView::class.java)

public val View.tv_free_space: TextView
  inline get() = ViewFinder.find(this, R.id.tv_free_space, TextView::class.java)

public val View.tv_other_space: TextView
  inline get() = ViewFinder.find(this, R.id.tv_other_space, TextView::class.java)

public val View.tv_title: TextView
  inline get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)

public val View.tv_total_space: TextView
  inline get() = ViewFinder.find(this, R.id.tv_total_space, TextView::class.java)

public val View.tv_used_space: TextView
  inline get() = ViewFinder.find(this, R.id.tv_used_space, TextView::class.java)

/**
 * R.id.view_line_bottom is one shared constant, also used by the life-helper accessors, so which
 * child comes back depends only on the receiver handed to ViewFinder.find.
 */
public val View.view_line_bottom: View
  inline get() = ViewFinder.find(this, R.id.view_line_bottom, View::class.java)

public val View.view_line_top: View
  inline get() = ViewFinder.find(this, R.id.view_line_top, View::class.java)
