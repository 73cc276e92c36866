/*
 * Offers the same memory-manage layout ids as extension properties on any View. Each one is
 * resolved through ViewFinder.find with the receiver, the id and the declared class. Unlike the
 * Activity and Fragment versions, no ViewOwner is required, so they work on any View receiver.
 */
package kotlinx.android.synthetic.main.item_layout_memory_manage.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.memoryspacecell.MemoryPercentView

val View.tv_title: TextView
	get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)

val View.view_line_top: View
	get() = ViewFinder.find(this, R.id.view_line_top, View::class.java)

val View.view_line_bottom: View
	get() = ViewFinder.find(this, R.id.view_line_bottom, View::class.java)

val View.iv_rect_used: ImageView
	get() = ViewFinder.find(this, R.id.iv_rect_used, ImageView::class.java)

val View.tv_used_space: TextView
	get() = ViewFinder.find(this, R.id.tv_used_space, TextView::class.java)

val View.iv_rect_free: ImageView
	get() = ViewFinder.find(this, R.id.iv_rect_free, ImageView::class.java)

val View.tv_free_space: TextView
	get() = ViewFinder.find(this, R.id.tv_free_space, TextView::class.java)

val View.iv_rect_other: ImageView
	get() = ViewFinder.find(this, R.id.iv_rect_other, ImageView::class.java)

val View.tv_other_space: TextView
	get() = ViewFinder.find(this, R.id.tv_other_space, TextView::class.java)

/**
 * Resolved from the receiver View through ViewFinder.find. Unlike the Activity and Fragment getters, no cast
 * is involved.
 */
val View.memory_percent_view: MemoryPercentView
	get() = ViewFinder.find(this, R.id.memory_percent_view, MemoryPercentView::class.java)

/**
 * Like the others, this getter has no backing field and calls ViewFinder.find on every read, so
 * holding the result in a local avoids repeated lookups.
 */
val View.tv_total_space: TextView
	get() = ViewFinder.find(this, R.id.tv_total_space, TextView::class.java)
