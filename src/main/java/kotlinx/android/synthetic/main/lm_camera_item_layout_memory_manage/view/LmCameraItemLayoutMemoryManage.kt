/*
 * Finds the same twelve memory-manage views under any View receiver with ViewFinder.find, which
 * gets the receiver, the R.id constant and the expected class. These getters have no backing
 * field, so each read runs the search again. Callers reading a view many times can keep the result
 * in a local variable.
 */
package kotlinx.android.synthetic.main.lm_camera_item_layout_memory_manage.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.memoryspacecell.MemoryPercentView

/**
 * The receiver is the view searched under, usually the inflated item root.
 */
val View.container: ConstraintLayout
	get() = ViewFinder.find(this, R.id.container, ConstraintLayout::class.java)

val View.iv_rect_free: ImageView
	get() = ViewFinder.find(this, R.id.iv_rect_free, ImageView::class.java)

val View.iv_rect_other: ImageView
	get() = ViewFinder.find(this, R.id.iv_rect_other, ImageView::class.java)

val View.iv_rect_used: ImageView
	get() = ViewFinder.find(this, R.id.iv_rect_used, ImageView::class.java)

/**
 * The result is typed as MemoryPercentView because that class is what gets passed to
 * ViewFinder.find.
 */
val View.memory_percent_view: MemoryPercentView
	get() = ViewFinder.find(this, R.id.memory_percent_view, MemoryPercentView::class.java)

val View.tv_free_space: TextView
	get() = ViewFinder.find(this, R.id.tv_free_space, TextView::class.java)

val View.tv_other_space: TextView
	get() = ViewFinder.find(this, R.id.tv_other_space, TextView::class.java)

val View.tv_title: TextView
	get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)

val View.tv_total_space: TextView
	get() = ViewFinder.find(this, R.id.tv_total_space, TextView::class.java)

val View.tv_used_space: TextView
	get() = ViewFinder.find(this, R.id.tv_used_space, TextView::class.java)

val View.view_line_bottom: View
	get() = ViewFinder.find(this, R.id.view_line_bottom, View::class.java)

val View.view_line_top: View
	get() = ViewFinder.find(this, R.id.view_line_top, View::class.java)
